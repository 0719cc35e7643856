/*
 * Integration tests for the example page /seite.jsp and a few sibling pages. They cover the header
 * image map, the pulldown and icon menus, the breadcrumb, the area widths, the search form and the
 * tabs, all by substring checks on the fetched HTML. /test/ohnebean.jsp supplies the case where a
 * tag refers to a bean that is not there.
 */
package de.torrovio.gui.web.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Kopfbereich, Menüleisten, Breadcrumb, Layout-Bereiche, Suchformular und Reiter der Beispielseite.
 */
public class PageElementsIT extends JspTestSupport {

	@Test
	public void kopfbereichMitImagemapUndKopfbild() throws Exception {
		String html = get("/seite.jsp");
		assertTrue(html.contains("<area shape=\"rect\" coords=\"9,7,56,24\" href=\"index.jsp\" alt=\"Startseite\" target=\"_top\" />"));
		assertTrue(html.contains("<td height=\"27\" background=\"/images/headline.gif\"><img border=\"0\" src=\"/images/transparent.gif\" width=\"60\" height=\"27\" alt=\"\" usemap=\"#headlineMap\" />"
			+ "<img border=\"0\" src=\"/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/environment-headline.gif\""));
	}

	@Test
	public void pulldownMenueMitGesperrtenOptionen() throws Exception {
		String html = get("/seite.jsp");
		// This is exactly what PulldownMenuTag.doStartTag writes: an indented row, a cell, the
		// opened inner table, then its one row.
		assertTrue(html.contains("<tr>\n\t\t<td><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n"));
		assertTrue(html.contains("<td><select class=\"pulldownMenu\" name=\"Seiten\" onChange=\"pulldownLink(this,this.selectedIndex);\">"));
		assertTrue(html.contains("<option value=\"form.jsp\">Formular</option>"));
		// gesperrt durch das Attribut disabled und durch die Boolean-Bean
		assertTrue(html.contains("<option value=\"#\" style=\"color:#84C9A2;\">Tabelle</option>"));
		// A locked option gets the value "#" and the grey-green color #84C9A2 instead of its
		// target page.
		assertTrue(html.contains("<option value=\"#\" style=\"color:#84C9A2;\">Baum</option>"));
		assertTrue(html.contains("function pulldownLink(select, index)"));
	}

	@Test
	public void iconMenueMitHoverUndInaktivenIcons() throws Exception {
		String html = get("/seite.jsp");
		// The icon swaps to its "_aktiv" image on mouse-over.
		assertTrue(html.contains("<td><a href=\"index.jsp\"><img border=\"0\" src=\"/images/icons/menu/start.gif\" height=\"18\" alt=\"Startseite\" onMouseOver=\"this.src='/images/icons/menu/start_aktiv.gif';\""));
		assertTrue(html.contains("<td><img border=\"0\" src=\"/images/icons/menu/separator.gif\" height=\"18\" alt=\"\" />"));
		assertTrue(html.contains("<td><img border=\"0\" src=\"/images/icons/menu/drucken_inaktiv.gif\" height=\"18\" alt=\"Drucken\" />"));
		assertTrue(html.contains("<td><img border=\"0\" src=\"/images/icons/menu/suchen_inaktiv.gif\" height=\"18\" alt=\"Suchen\" />"));
		// The locked search icon must produce no link to its target at all.
		assertFalse(html.contains("href=\"suche.do\""));
	}

	@Test
	public void breadcrumbAusBean() throws Exception {
		String html = get("/seite.jsp");
		assertTrue(html.contains("<a href=\"index.jsp\">Start</a>"));
		assertTrue(html.contains("&gt;<img border=\"0\" src=\"/images/transparent.gif\" width=\"5\" height=\"1\" alt=\"\" />Seitenelemente"));
	}

	@Test
	public void fehlendeBeanIstEinFehler() throws Exception {
		// Each tag is rendered once against a missing bean named "fehlt", and the tag name is the
		// failure message, so a failing case names its tag.
		String[] tags = {"menuoption", "menuicon", "breadcrumb", "tab"};
		for(int i = 0; i < tags.length; i++) {
			assertTrue(tags[i], get("/test/ohnebean.jsp?tag=" + tags[i]).contains("JspException: Es konnte kein Objekt mit dem Namen fehlt gefunden werden"));
		}
	}

	@Test
	public void breitenAusSeiteFensterUndBaum() throws Exception {
		String html = get("/seite.jsp");
		// Informationsbereich mit Suche: Status 929 - 177
		assertTrue(html.contains("<td><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"752\" bgcolor=\"#CCCCCC\""));
		// 177 is the width of the search part beside the 752-pixel status part.
		assertTrue(html.contains("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"177\" bgcolor=\"#CCCCCC\""));
		// 929 is the full content width of the page.
		assertTrue(html.contains("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"929\" bgcolor=\"#E9E9E9\""));
		// 400 is the width that fenster.jsp requests for its window.
		assertTrue(get("/fenster.jsp").contains("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"400\" bgcolor=\"#E9E9E9\""));
		// neben dem Baum 929 - 222
		assertTrue(get("/baum.jsp").contains("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"707\" bgcolor=\"#E9E9E9\""));
	}

	@Test
	public void suchoptionenAusInhaltUndModell() throws Exception {
		String html = get("/seite.jsp");
		assertTrue(html.contains("<form action=\"suche.do\" method=\"get\" id=\"such_form\">"));
		// The options keep their order, and the first one, "titel", is preselected.
		assertTrue(html.contains("<option value=\"titel\" selected=\"selected\">Titel</option>\n<option value=\"text\">Volltext</option>\n<option value=\"alle\">Alle Bereiche</option>\n</select>"));
		// The search reaches ExampleAction's "sucheingabe" branch, which echoes the term and the
		// chosen option.
		assertTrue(get("/suche.do?sucheingabe=Vertrag&suchauswahl=alle").contains("Suche nach Vertrag (alle)"));
	}

	@Test
	public void reiterAktivGesperrtUndPerBean() throws Exception {
		// With reiter=2 the second tab is selected and shown as plain text. The first becomes a
		// link back with reiter=1, and both locked tabs have no link.
		String html = get("/seite.jsp?reiter=2");
		assertTrue(html.contains("<td nowrap=\"nowrap\" class=\"reiterAktiv\"><a href=\"seite.jsp?reiter=1\">&Uuml;bersicht</a></td>"));
		assertTrue(html.contains("<td nowrap=\"nowrap\" class=\"reiterAusgewaehlt\">Details</td>"));
		assertTrue(html.contains("<td nowrap=\"nowrap\" class=\"reiterInaktiv\">Gesperrt</td>"));
		assertTrue(html.contains("<td nowrap=\"nowrap\" class=\"reiterInaktiv\">Per Bean gesperrt</td>"));
		assertTrue(html.contains("Inhalt des Reiters 2"));
	}
}
