// Passt die Ebene des Zusatzfensters der oberen Seite an dieses Fenster an.
function adjust(width, height, title) {
	var frame = top.document.getElementById('extrawindowframe');
	frame.width = width;
	frame.height = height > 0 ? height : document.body.scrollHeight;
	top.document.getElementById('extrawindow').style.width = width + 'px';
	top.document.getElementById('extrawindowtitle').innerHTML = title;
}
// Meldungen zeigt die obere Seite.
function errorwindow(message) {
	top.errorwindow(message);
}
