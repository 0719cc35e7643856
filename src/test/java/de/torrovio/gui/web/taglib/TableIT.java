/*
 * Integration checks for the table and navigator tags: each test requests sample or test pages
 * through the inherited get helper and searches the returned HTML for exact markup fragments. The
 * table tests cover header widths, rows that are open, closed or have unloaded children, function
 * columns, sorting and error messages. Some tests send several requests in a row and rely on state
 * kept between them, such as the current page or the sort order. A fresh session before each test
 * keeps that state from leaking between tests.
 */
package de.torrovio.gui.web.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Tabelle und Navigator der Beispielseite, jeweils in einer neuen Sitzung.
 */
public class TableIT extends JspTestSupport {

	/**
	 * Runs before every test, so the paging and sort state always starts from the sample page's
	 * defaults.
	 */
	@Before
	public void sitzung() {
		neueSitzung();
	}

	@Test
	public void tabelleMitKopfZeilenUndBaum() throws Exception {
		String html = get("/tabelle.jsp");
		// Breite: 3 Spalten + 2 Funktionsspalten + Trenner
		assertTrue(html.contains("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"696\" bgcolor=\"#FFFFFF\" align=\"center\">"));
		assertTrue(html.contains("<td width=\"280\" class=\"tabellenkopf\">Bezeichnung</td>"));
		assertTrue(html.contains("<td width=\"200\" class=\"tabellenkopf\">Art</td>"));
		// Zeilen: geöffnete, geschlossene und unbekannte Kinder, Icon je Typ, Zellen je Typ
		assertTrue(html.contains("<span id=\"table1node0content\" style=\"display:block;\">"));
		// A node whose children are known but closed is rendered hidden and switched on the client
		// by toggleNode.
		assertTrue(html.contains("<span id=\"table1node1content\" style=\"display:none;\">"));
		assertTrue(html.contains("<a href=\"javascript:toggleNode('table1node1');\"><span id=\"table1node1openIcon\" style=\"display:none;\">"));
		assertTrue(html.contains("<a href=\"tabelle.do?action=open&node=2\">"));
		assertFalse(html.contains("table1node2content"));
		assertTrue(html.contains("<td id=\"table1node0iconCell\" width=\"18\" class=\"tabellenStrukturZelleUngrade\" valign=\"top\" style=\"background-image:url(/images/tree/tree-structure-line-anfang.gif);"));
		assertTrue(html.contains("<img border=\"0\" src=\"/images/icons/object/mappe.gif\" width=\"18\" height=\"18\" alt=\"\" />"));
		assertTrue(html.contains("Ordner mit 2 Eintr&auml;gen"));
		// A folder whose entry count is unknown shows a question mark rather than a number.
		assertTrue(html.contains("Ordner mit ? Eintr&auml;gen"));
		assertTrue(html.contains(">dokument</td>"));
		assertTrue(html.contains("ohne Art"));
		assertTrue(html.contains("300 EUR"));
	}

	@Test
	public void spalteOhneKopfUndZeileOhneWerte() throws Exception {
		// The test page renders a column with an empty header and rows with and without values.
		String html = get("/test/zellen.jsp");
		assertTrue(html.contains("<td width=\"100\" class=\"tabellenkopf\"></td>"));
		// die Werte der vorigen Zeile bleiben nicht stehen
		assertTrue(html.contains("[A]</td>"));
		// A row without a value prints null, which shows that A from the earlier row was not
		// carried over.
		assertTrue(html.contains("[null]</td>"));
	}

	@Test
	public void funktionsspaltenMitLinksUndTabIndex() throws Exception {
		String html = get("/tabelle.jsp");
		assertTrue(html.contains("<a href=\"tabelle.do?function=bearbeiten&node=0\" tabindex=\"10\"><img border=\"0\" src=\"/images/icons/bearbeiten.gif\" height=\"18\" alt=\"Bearbeiten\""));
		// Ordner dürfen nicht gelöscht werden
		assertTrue(html.contains("<td valign=\"top\" align=\"left\" width=\"20\" class=\"tabellenIconZelle\"><img border=\"0\" src=\"/images/icons/loeschen_inaktiv.gif\" height=\"18\" alt=\"L&ouml;schen\" /></td>"));
		assertTrue(html.contains("<a href=\"tabelle.do?function=loeschen&node=0.0\" tabindex=\"13\">"));
		assertTrue(get("/tabelle.do?function=loeschen&node=0.0").contains("Funktion loeschen f\u00fcr Zeile 0.0"));
	}

	@Test
	public void sortierlinksJeRichtung() throws Exception {
		// With no sort applied, the column shows the unsorted icon and links to an ascending sort.
		assertTrue(get("/tabelle.jsp").contains("<a href=\"tabelle.do?action=sort&direction=ascending&column=bezeichnung\"><img border=\"0\" src=\"/images/table/unsorted.gif\""));
		String html = get("/tabelle.do?action=sort&direction=ascending&column=bezeichnung");
		assertTrue(html.contains("<a href=\"tabelle.do?action=sort&direction=descending&column=bezeichnung\"><img border=\"0\" src=\"/images/table/ascending.gif\""));
		assertTrue(html.indexOf("Archiv</td>") < html.indexOf("Rechnungen</td>"));
		html = get("/tabelle.do?action=sort&direction=descending&column=bezeichnung");
		assertTrue(html.contains("<a href=\"tabelle.do?action=sort&direction=ascending&column=bezeichnung\"><img border=\"0\" src=\"/images/table/descending.gif\""));
		assertTrue(html.indexOf("Archiv</td>") > html.indexOf("Rechnungen</td>"));
	}

	@Test
	public void fehlerfaelleDerTabelle() throws Exception {
		assertTrue(get("/test/tabelle.jsp").contains("<td width=\"80\" class=\"tabellenkopf\">B</td>"));
		// The test layout is 1102 pixels wide, which is over the 929-pixel limit, so the tag fails
		// and the exception text appears in the page.
		assertTrue(get("/test/tabelle.jsp?fall=breit").contains("JspException: Die Tabelle ist mit 1102 Pixeln zu Breit. Sie darf maximal 929 Pixel breit sein."));
		assertTrue(get("/test/tabelle.jsp?fall=choice").contains("konnte keine Zellendefinition f"));
		assertTrue(get("/test/tabelle.jsp?fall=type").contains("JspException: Das Attribut"));
		assertTrue(get("/test/tabelle.jsp?fall=richtung").contains("JspException: Als Tab-Index-Direction wird derzeit nur"));
	}

	@Test
	public void navigatorBlaettertUeberDenController() throws Exception {
		String html = get("/tabelle.jsp");
		// 95 entries at 20 per page gives ceil(95/20) = 5 pages.
		assertTrue(html.contains("95 Eintr&auml;ge"));
		assertTrue(html.contains("Seite 1 von 5"));
		// On the first page the back button is inactive text, while the forward button is a link
		// to the controller.
		assertTrue(html.contains("<span class=\"buttonInaktiv\">&lt;</span>"));
		assertTrue(html.contains("<a href=\"tabelle.do?action=next\">&gt;</a>"));
		// Each request changes the page kept in the session: next goes from 1 to 2, goto jumps to
		// 5 where forward is inactive, and previous then goes to 4.
		assertTrue(get("/tabelle.do?action=next").contains("Seite 2 von 5"));
		assertTrue(get("/tabelle.do?action=goto&page=5").contains("<span class=\"buttonInaktiv\">&gt;</span>"));
		assertTrue(get("/tabelle.do?action=previous").contains("Seite 4 von 5"));
	}

	@Test
	public void seitenzahlUndAuswahlDesNavigators() throws Exception {
		// The page count is rounded up at 20 rows per page: 20 gives 1 page, 100 gives 5 and 101
		// gives 6.
		assertTrue(get("/test/navigator.jsp?gesamt=20&seite=1&link=n.do").contains("Seite 1 von 1"));
		assertTrue(get("/test/navigator.jsp?gesamt=100&seite=1&link=n.do").contains("Seite 1 von 5"));
		String html = get("/test/navigator.jsp?gesamt=101&seite=2&link=n.do");
		assertTrue(html.contains("Seite 2 von 6"));
		assertTrue(html.contains("101 Zeilen"));
		// Choosing the page already shown evaluates to true and does nothing. Any other choice
		// sends the browser to the link with action=goto and the chosen page.
		assertTrue(html.contains("onchange=\"this.options[this.options.selectedIndex].value=='2'?true:window.location.href='n.do?action=goto&page='+this.options[this.options.selectedIndex].value\">"));
		assertTrue(html.contains("<option value=\"2\" selected>2</option>"));
		// When the link is a javascript: call, the query string is passed to that function with
		// the ampersand escaped as &amp;.
		assertTrue(get("/test/navigator.jsp?gesamt=101&seite=2&link=javascript:blaettern()").contains(
			"?true:blaettern('action=goto&amp;page='+this.options[this.options.selectedIndex].value+'')\">"));
		// With 95 rows there are only 5 pages, so asking for page 6 raises the error.
		assertTrue(get("/test/navigator.jsp?gesamt=95&seite=6&link=n.do").contains("JspException: Die Nummer der aktuellen Seite ist gr"));
	}
}
