// Zeigt Meldungen in der Meldungsebene; oeffnet und schliesst gemanagte Zusatzfenster.
function errorwindow(message) {
	var frame = window.promptermessageframe;
	var element = frame ? frame.document.getElementById('message') : null;
	if(element == null) {
		window.setTimeout(function() { errorwindow(message); }, 50);
		return;
	}
	element.innerHTML = message;
	document.getElementById('messageprompter').style.display = 'block';
}
function closeerrorwindow() {
	document.getElementById('messageprompter').style.display = 'none';
}
function openwindow(url) {
	window.extrawindowframe.location.href = url;
	document.getElementById('fog').style.display = 'block';
	document.getElementById('extrawindow').style.display = 'block';
}
function closewindow() {
	document.getElementById('extrawindow').style.display = 'none';
	document.getElementById('fog').style.display = 'none';
	window.extrawindowframe.location.href = 'about:blank';
}
