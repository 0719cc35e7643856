// Oeffnet und schliesst einen Knoten im Baum oder in der Tabelle; mit url
// erfaehrt es auch der Server ueber den Server-Informationskanal.
function toggleNode(id, url) {
	var content = document.getElementById(id + 'content');
	var open = content.style.display == 'none';
	content.style.display = open ? 'block' : 'none';
	document.getElementById(id + 'openIcon').style.display = open ? 'block' : 'none';
	document.getElementById(id + 'closeIcon').style.display = open ? 'none' : 'block';
	document.getElementById(id + 'iconCell').style.backgroundImage = 'url(' + (open ? '$uri.tree.structure.line.anfang$' : '$uri.tree.structure.line.einzeln$') + ')';
	if(url) {
		top.sendServerInformation(url);
	}
}
