<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<%
	request.setAttribute("wahr", Boolean.TRUE);
	request.setAttribute("falsch", Boolean.FALSE);
	de.torrovio.gui.web.example.ExampleForm person = new de.torrovio.gui.web.example.ExampleForm();
	person.setAktiv(true);
	request.setAttribute("person", person);
%>
<click:page title="Boolesche Tags">
<click:contentarea>
<click:workplace>
<table border="0" cellpadding="4" cellspacing="0">
<% String[][] faelle = {{"wahr", null}, {"falsch", null}, {"fehlt", null}, {"person", "aktiv"}};
   for(int i = 0; i < faelle.length; i++) { %>
	<tr><td><%= faelle[i][0] %><%= faelle[i][1] == null ? "" : "." + faelle[i][1] %></td>
		<td id="bild<%= i %>"><click:booleanimage name="<%= faelle[i][0] %>" property="<%= faelle[i][1] %>" trueAlt="ja" falseAlt="nein">kein Wert</click:booleanimage></td>
		<td id="text<%= i %>"><click:boolean name="<%= faelle[i][0] %>" property="<%= faelle[i][1] %>"><click:true>wahr</click:true><click:false>falsch</click:false><click:null>kein Wert</click:null></click:boolean></td></tr>
<% } %>
</table>
</click:workplace>
</click:contentarea>
</click:page>
