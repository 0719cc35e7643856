// Markiert die Formularfelder und Labels einer Property, zu der Fehler gemeldet wurden.
var ErrorMark = {
	fields: {},
	labels: {},
	register: function(registry, property, id) {
		if(!registry[property]) {
			registry[property] = [];
		}
		registry[property].push(id);
	},
	registerField: function(property, id) {
		ErrorMark.register(ErrorMark.fields, property, id);
	},
	registerLabel: function(property, id) {
		ErrorMark.register(ErrorMark.labels, property, id);
	},
	mark: function(property) {
		var ids = (ErrorMark.fields[property] || []).concat(ErrorMark.labels[property] || []);
		for(var i = 0; i < ids.length; i++) {
			var element = document.getElementById(ids[i]);
			if(element != null) {
				element.style.outline = '2px solid #FF0000';
				element.style.color = '#FF0000';
			}
		}
	}
};
