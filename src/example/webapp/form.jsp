<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<% request.setAttribute("kalenderAus", Boolean.FALSE); %>
<click:page title="Formular">
<click:contentarea>
<click:workplace>
<click:form action="/form.do" name="exampleForm" type="de.torrovio.gui.web.example.ExampleForm" scope="request"
	styleName="beispiel" defaultSubmitButton="speichern" startupFocusField="name">
<click:groupbox headline="Person" outerWidth="600">
<table border="0" cellpadding="2" cellspacing="0">
	<tr><td><click:label properties="name">Name *</click:label></td>
		<td><click:text property="name" width="300">
			<click:textfunction link="javascript:alert('Suche');" image="icons/suchen.gif" alt="Suchen"/>
			<click:textfunction link="javascript:alert('Kalender');" image="icons/kalender.gif" alt="Kalender" name="kalenderAus" scope="request"/>
		</click:text></td></tr>
	<tr><td><click:label properties="vorname">Vorname *</click:label></td><td><click:text property="vorname" width="300"/></td></tr>
	<tr><td><click:label properties="kennung">Kennung</click:label></td><td><click:text property="kennung" width="100" editable="false"/></td></tr>
	<tr><td><click:label properties="passwort">Passwort</click:label></td><td><click:password property="passwort" width="200"/></td></tr>
	<tr><td><click:label properties="bemerkung">Bemerkung</click:label></td><td><click:textarea property="bemerkung" width="300" height="60"/></td></tr>
	<tr><td><click:label properties="aktiv, geschlecht">Status</click:label></td>
		<td><click:checkbox property="aktiv" width="300">aktiv</click:checkbox>
			<click:radiobutton property="geschlecht" value="w" width="300">weiblich</click:radiobutton>
			<click:radiobutton property="geschlecht" value="m" width="300">m&auml;nnlich</click:radiobutton></td></tr>
	<tr><td><click:label properties="land">Land</click:label></td>
		<td><click:dropdownlist property="land" width="200">
			<html:option value="de">Deutschland</html:option>
			<html:option value="at">&Ouml;sterreich</html:option>
			<html:option value="ch">Schweiz</html:option>
		</click:dropdownlist></td></tr>
	<tr><td><click:label properties="sprache">Sprache</click:label></td>
		<td><click:list property="sprache" width="200" height="3">
			<html:option value="de">Deutsch</html:option>
			<html:option value="en">Englisch</html:option>
			<html:option value="fr">Franz&ouml;sisch</html:option>
		</click:list></td></tr>
	<tr><td><click:label properties="waehrung">W&auml;hrung</click:label></td>
		<td><click:keylist property="waehrung" keyWidth="60" labelWidth="200">
			<html:option value="EUR">Euro</html:option>
			<html:option value="CHF">Schweizer Franken</html:option>
			<html:option value="USD">US-Dollar</html:option>
		</click:keylist></td></tr>
</table>
</click:groupbox>
<click:button submit="speichern">Speichern</click:button>
<click:button>Zur&uuml;cksetzen</click:button>
<click:button link="index.jsp">Startseite</click:button>
<click:button disabled="true">Gesperrt</click:button>
</click:form>
</click:workplace>
</click:contentarea>
</click:page>
