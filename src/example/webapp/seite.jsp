<%@ page import="de.torrovio.gui.web.taglib.page.*" %>
<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<%!
	static class Eintrag extends BreadcrumbLinkAdapter {
		private String name, link;
		Eintrag(String name, String link) {this.name = name; this.link = link;}
		public String getName() {return name;}
		public String getLink() {return link;}
		public boolean isEnabled() {return link != null;}
	}
%>
<%
	request.setAttribute("aus", Boolean.FALSE);
	request.setAttribute("pfad", new BreadcrumbLinks() {
		public BreadcrumbLink[] getLinks() {
			return new BreadcrumbLink[] {new Eintrag("Start", "index.jsp"), new Eintrag("Beispiele", "index.jsp"), new Eintrag("Seitenelemente", null)};
		}
	});
	SearchformModel suchmodell = new SearchformModelAdapter();
	suchmodell.addOption(new SearchoptionAdapter("alle", "Alle Bereiche"));
	request.setAttribute("suchmodell", suchmodell);
	String reiter = request.getParameter("reiter") == null ? "1" : request.getParameter("reiter");
%>
<click:page title="Seitenelemente">
<click:header headline="headline.gif" logoLink="index.jsp" logoLinkAlt="Startseite" logoLinkTarget="_top">
	<click:pulldownmenu>
		<click:menu name="Seiten">
			<click:menuoption link="index.jsp">Startseite</click:menuoption>
			<click:menuseparator/>
			<click:menuoption link="form.jsp">Formular</click:menuoption>
			<click:menuoption link="tabelle.jsp" disabled="true">Tabelle</click:menuoption>
			<click:menuoption link="baum.jsp" name="aus" scope="request">Baum</click:menuoption>
		</click:menu>
		<click:menu name="Ansicht">
			<click:menuoption link="seite.jsp?reiter=2">Details</click:menuoption>
		</click:menu>
	</click:pulldownmenu>
	<click:iconmenu>
		<click:menuicon image="icons/menu/start.gif" link="index.jsp" alt="Startseite"/>
		<click:menuseparatoricon/>
		<click:menuicon image="icons/menu/drucken.gif" link="javascript:print();" alt="Drucken" disabled="true"/>
		<click:menuicon image="icons/menu/suchen.gif" link="suche.do" alt="Suchen" name="aus" scope="request"/>
	</click:iconmenu>
	<click:breadcrumb name="pfad" scope="request"/>
</click:header>
<click:contentarea>
	<click:informationarea searchEnabled="true">
		<click:status><%= request.getAttribute("meldung") == null ? "Willkommen" : request.getAttribute("meldung") %></click:status>
		<click:searchform controllerLink="suche.do" name="suchmodell" scope="request">
			<click:searchoption key="titel">Titel</click:searchoption>
			<click:searchoption key="text">Volltext</click:searchoption>
		</click:searchform>
	</click:informationarea>
	<click:tabs active="<%= reiter %>">
		<click:tab link="seite.jsp?reiter=1">&Uuml;bersicht</click:tab>
		<click:tab link="seite.jsp?reiter=2">Details</click:tab>
		<click:tab link="seite.jsp?reiter=3" disabled="true">Gesperrt</click:tab>
		<click:tab link="seite.jsp?reiter=4" name="aus" scope="request">Per Bean gesperrt</click:tab>
		<click:workplace>Inhalt des Reiters <%= reiter %></click:workplace>
	</click:tabs>
</click:contentarea>
</click:page>
