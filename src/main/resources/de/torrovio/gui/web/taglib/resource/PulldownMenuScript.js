// Geht zum Link der im Pulldown-Menue gewaehlten Option.
function pulldownLink(select, index) {
	var link = select.options[index].value;
	if(link != '#') {
		window.location.href = link;
	}
}
