<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<click:page title="Beispiele der Tag-Bibliothek">
<click:header headline="headline.gif" logoLink="index.jsp" logoLinkAlt="Startseite">
</click:header>
<click:contentarea>
<click:workplace>
<ul>
	<li><a href="seite.jsp">Kopfbereich, Men&uuml;leisten, Breadcrumb, Layout, Suchformular und Reiter</a></li>
	<li><a href="form.jsp">Formular mit allen Feldarten</a></li>
	<li><a href="fehler.jsp">Formular mit Pflichtfeld und Fehlermeldungen</a></li>
	<li><a href="javascript:openwindow('fenster.jsp');">Zusatzfenster &ouml;ffnen</a></li>
	<li><a href="tabelle.jsp">Tabelle und Navigator</a></li>
	<li><a href="baum.jsp">Baumansicht</a></li>
	<li><a href="boolean.jsp">Boolesche Tags</a></li>
</ul>
</click:workplace>
</click:contentarea>
</click:page>
