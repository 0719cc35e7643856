<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<% request.setAttribute("modell", new de.torrovio.gui.web.example.ExampleModel()); %>
[<click:treeview name="modell" controllerLink="b.do"/>]
