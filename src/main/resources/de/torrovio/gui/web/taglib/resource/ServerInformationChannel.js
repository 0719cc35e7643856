// Sendet eine URL ueber den verborgenen Rahmen an den Server, ohne die Seite zu verlassen.
function sendServerInformation(url) {
	window.serverinformationchannel.location.href = url;
}
