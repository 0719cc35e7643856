<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<click:window title="Zusatzfenster" width="400" height="120">
<click:contentarea>
<click:workplace>
	Inhalt des Zusatzfensters.
	<a href="javascript:top.closewindow();">Schlie&szlig;en</a>
</click:workplace>
</click:contentarea>
</click:window>
