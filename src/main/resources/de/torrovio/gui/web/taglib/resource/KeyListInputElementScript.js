// Haelt das Schluesselfeld und die Auswahlliste einer Keyliste im Gleichklang.
function updateKeyListInputFieldAfterSelection(keyId, selectId) {
	var select = document.getElementById(selectId);
	document.getElementById(keyId).value = select.selectedIndex < 0 ? '' : select.options[select.selectedIndex].value;
}
function updateKeyListInputFieldAfterInput(keyId, selectId) {
	var key = document.getElementById(keyId).value;
	var select = document.getElementById(selectId);
	select.selectedIndex = -1;
	for(var i = 0; i < select.options.length; i++) {
		if(select.options[i].value == key) {
			select.selectedIndex = i;
		}
	}
}
