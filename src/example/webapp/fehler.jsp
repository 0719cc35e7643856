<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<click:page title="Fehlermeldungen">
<click:contentarea>
<click:workplace>
<click:form action="/fehler.do" name="exampleForm" type="de.torrovio.gui.web.example.ExampleForm" scope="request" styleName="fehler">
	<click:label properties="name">Name *</click:label>
	<click:text property="name" width="200"/>
	<click:label properties="vorname">Vorname *</click:label>
	<click:text property="vorname" width="200"/>
	<click:button submit="senden">Senden</click:button>
</click:form>
</click:workplace>
</click:contentarea>
</click:page>
