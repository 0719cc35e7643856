<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<jsp:useBean id="baum" class="de.torrovio.gui.web.example.ExampleModel" scope="session"/>
<click:page title="Baumansicht">
<click:header headline="headline.gif" logoLink="index.jsp"/>
<click:treeview name="baum" scope="session" controllerLink="baum.do" verbose="true">
	<click:iconset type="dokument" iconSelectedAktiv="icons/object/dokument-selected.gif" iconUnselectedAktiv="icons/object/dokument.gif"
		iconSelectedInaktiv="icons/object/dokument-selected.gif" iconUnselectedInaktiv="icons/object/dokument.gif"/>
	<click:contentarea>
		<click:workplace><span id="meldung"><%= request.getAttribute("meldung") == null ? "Kein Knoten gew&auml;hlt" : request.getAttribute("meldung") %></span></click:workplace>
	</click:contentarea>
</click:treeview>
</click:page>
