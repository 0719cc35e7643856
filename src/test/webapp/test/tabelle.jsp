<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<% String fall = request.getParameter("fall"); request.setAttribute("modell", new de.torrovio.gui.web.example.ExampleModel()); %>
<click:contentarea>
<click:table name="modell" controllerLink="t.do" firstTabIndex="1" tabIndexDirection="<%= \"richtung\".equals(fall) ? \"vertical\" : \"horizontal\" %>">
	<click:definition>
		<click:column name="bezeichnung" width="<%= \"breit\".equals(fall) ? \"1000\" : \"100\" %>">B</click:column>
		<click:column name="art" width="100">A</click:column>
	</click:definition>
	<click:content>
		<click:simplecell column="bezeichnung" type="<%= \"type\".equals(fall) ? \"ordner\" : null %>"/>
		<click:choice column="art"><click:simplecell type="ordner"/><% if(!"choice".equals(fall)) { %><click:simplecell type="dokument"/><click:simplecell/><% } %></click:choice>
	</click:content>
</click:table>
</click:contentarea>
