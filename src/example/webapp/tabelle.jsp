<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<jsp:useBean id="tabelle" class="de.torrovio.gui.web.example.ExampleModel" scope="session"/>
<jsp:useBean id="navigator" class="de.torrovio.gui.web.example.ExampleNavigator" scope="session"/>
<click:page title="Tabelle">
<click:header headline="headline.gif" logoLink="index.jsp"/>
<click:contentarea>
<p class="contentHervorgehoben" id="meldung"><%= request.getAttribute("meldung") == null ? "" : request.getAttribute("meldung") %></p>
<click:table name="tabelle" scope="session" controllerLink="tabelle.do" firstTabIndex="10">
	<click:definition>
		<click:column name="bezeichnung" width="300">Bezeichnung</click:column>
		<click:column name="art" width="200">Art</click:column>
		<click:column name="betrag" width="150">Betrag</click:column>
		<click:icon type="ordner" image="icons/object/mappe.gif"/>
		<click:icon type="dokument" image="icons/object/schriftstueck.gif"/>
		<click:function name="bearbeiten" image="icons/bearbeiten.gif" link="tabelle.do" alt="Bearbeiten" width="20"/>
		<click:function name="loeschen" image="icons/loeschen.gif" link="tabelle.do" alt="L&ouml;schen" width="20"/>
	</click:definition>
	<click:content>
		<click:simplecell column="bezeichnung"/>
		<click:choice column="art">
			<click:containercell type="ordner" mapping="1:anzahl">Ordner mit <%= pageContext.getAttribute("anzahl") %> Eintr&auml;gen</click:containercell>
			<click:simplecell type="dokument"/>
			<click:patterncell>ohne Art</click:patterncell>
		</click:choice>
		<click:patterncell column="betrag">{0} EUR</click:patterncell>
	</click:content>
</click:table>
<click:navigator name="navigator" scope="session" controllerLink="tabelle.do">{0} Eintr&auml;ge</click:navigator>
</click:contentarea>
</click:page>
