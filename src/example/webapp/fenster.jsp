<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<click:window title="Zusatzfenster" width="400" height="120">
<click:contentarea>
<click:workplace>
<click:form action="/fenster.do" name="exampleForm" type="de.torrovio.gui.web.example.ExampleForm" scope="request" styleName="fenster">
	<click:label properties="name">Name *</click:label>
	<click:text property="name" width="200"/>
	<click:label properties="vorname">Vorname *</click:label>
	<click:text property="vorname" width="200"/>
	<click:button submit="senden">Senden</click:button>
	<click:button link="javascript:top.closewindow();">Schlie&szlig;en</click:button>
</click:form>
</click:workplace>
</click:contentarea>
</click:window>
