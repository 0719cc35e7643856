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
		ErrorMark.style(ErrorMark.fields[property], 'outline', '2px solid #FF0000');
		ErrorMark.style(ErrorMark.labels[property], 'color', '#FF0000');
	},
	style: function(ids, name, value) {
		for(var i = 0; ids && i < ids.length; i++) {
			var element = document.getElementById(ids[i]);
			if(element != null) {
				element.style[name] = value;
			}
		}
	}
};
