/*
 * Integration tests for the page tag and its configuration as rendered by the example's Jetty.
 * They check the title sources, the stylesheets, the layers in the body, the error script written
 * for Struts errors, the window size limits, and the resource servlet that fills placeholders or
 * returns the header image.
 */
package de.torrovio.gui.web.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Das Tag page und die Konfiguration, gerendert im Jetty des Beispiels.
 */
public class PageIT extends JspTestSupport {

	@Test
	public void startseiteMitPageUndHeader() throws Exception {
		// The root path serves the start page.
		String html = get("/");
		assertTrue(html.contains("<title>Beispiele der Tag-Bibliothek</title>"));
		assertTrue(html.contains("<map name=\"headlineMap\">"));
		assertTrue(html.contains("background=\"/images/headline.gif\""));
		assertTrue(html.contains("/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/environment-headline.gif"));
	}

	@Test
	public void titelAusAttributBeanOderStandard() throws Exception {
		// The title attribute beats the bean, and the bean beats the default "Kein Titel".
		assertTrue(get("/test/titel.jsp?title=Attribut&name=seitentitel").contains("<title>Attribut</title>"));
		assertTrue(get("/test/titel.jsp?name=seitentitel").contains("<title>Titel aus der Bean</title>"));
		assertTrue(get("/test/titel.jsp").contains("<title>Kein Titel</title>"));
	}

	@Test
	public void stylesheetJeDateiMitUeberschriebenemStandard() throws Exception {
		String html = get("/test/titel.jsp");
		// file.css.allgemein überschreibt die Config.properties des Beispiels
		assertTrue(html.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/beispiel.css\">"));
		assertTrue(html.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/formulare.css\">"));
		assertFalse(html.contains("allgemein.css"));
		// Splitting on the marker gives one more piece than there are matches. "a X b X c" splits
		// into 3 pieces for 2 stylesheets.
		assertEquals(2, html.split("rel=\"stylesheet\"").length - 1);
	}

	@Test
	public void ebenenImDokumentkoerper() throws Exception {
		String html = get("/test/titel.jsp");
		// Only the part from "<body" on is searched, so matches in the head do not count.
		String body = html.substring(html.indexOf("<body"));
		assertTrue(body.contains("<iframe name=\"serverinformationchannel\""));
		assertTrue(body.contains("<div id=\"extrawindow\""));
		assertTrue(body.contains("background-image:url(/images/fog.gif)"));
		assertTrue(body.contains("src=\"/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/MessagePrompterMessage.html\""));
		assertTrue(body.contains("<div id=\"processwindow\""));
	}

	@Test
	public void strutsFehlerAlsSkriptAmSeitenende() throws Exception {
		String html = post("/fehler.do", "name=&vorname=");
		// The script part begins at its "// harpoon.errorlist" marker.
		String script = html.substring(html.indexOf("// harpoon.errorlist"));
		assertTrue(script.contains("ErrorMark.mark('name');"));
		assertTrue(script.contains("ErrorMark.mark('vorname');"));
		// The global error key must not be marked as a field.
		assertFalse(script.contains("GLOBAL_ERROR"));
		// Meldungen aus den Message-Resources, die doppelte nur einmal
		String meldung = script.substring(script.indexOf("errorwindow('"), script.indexOf("');", script.indexOf("errorwindow('")));
		String pflicht = "Bitte f\u00fcllen Sie alle Pflichtfelder aus.";
		// Both fields raise "fehler.pflichtfeld", yet the message must appear exactly once: the
		// first and last index agree. A result above 0 also means it follows the start of the
		// text.
		assertTrue(meldung.indexOf(pflicht) > 0 && meldung.indexOf(pflicht) == meldung.lastIndexOf(pflicht));
		assertTrue(meldung.contains("Das Formular enth\u00e4lt Fehler."));
		// The error script must come after the last form on the page.
		assertTrue(html.indexOf("// harpoon.errorlist") > html.lastIndexOf("</form>"));
		// A valid post produces no error list.
		assertFalse(post("/fehler.do", "name=A&vorname=B").contains("harpoon.errorlist"));
	}

	@Test
	public void meldungMitApostrophUndZeilenumbruchBleibtZeichenkette() throws Exception {
		// The URL-encoded apostrophe (%27) and line break (%0A) must come out escaped as \' and
		// \n, so the JavaScript string stays closed.
		String aufruf = "errorwindow('Der Name O\\'Neil\\nMuster ist unbekannt.');";
		assertTrue(get("/test/meldung.jsp?wert=O%27Neil%0AMuster").contains(aufruf));
		assertTrue(get("/test/meldung.jsp?wert=O%27Neil%0AMuster&width=400").contains(aufruf));
	}

	@Test
	public void fensterMitAdjustUndFehlernUeberDieObereSeite() throws Exception {
		String html = get("/fenster.jsp");
		assertTrue(html.contains("onLoad=\"adjust(400, 120, 'Zusatzfenster')\""));
		assertTrue(html.contains("function adjust(width, height, title)"));
		// Errors inside a window are written to the message frame of the top page.
		String fehler = post("/fenster.do", "name=");
		assertTrue(fehler.contains("if(top.promptermessageframe.document.getElementById('message') != null) {"));
		assertTrue(fehler.contains("ErrorMark.mark('name');"));
		String gut = post("/fenster.do", "name=Muster&vorname=Max");
		assertFalse(gut.contains("harpoon.errorlist"));
		// After a valid post, the window keeps the entered first name.
		assertTrue(gut.contains("name=\"vorname\" value=\"Max\""));
	}

	@Test
	public void fensterbreiteZwischen250Und707() throws Exception {
		// The limits 250 and 707 are inclusive: both are accepted, while 249 and 708 are rejected
		// with a JspException.
		assertTrue(get("/test/fenster.jsp?width=250").contains("onLoad=\"adjust(250, 0, 'Kein Titel')\""));
		assertTrue(get("/test/fenster.jsp?width=707").contains("adjust(707"));
		assertTrue(get("/test/fenster.jsp?width=249").contains("JspException: Die Breite eines Fensters mu"));
		assertTrue(get("/test/fenster.jsp?width=708").contains("JspException: Die Breite eines Fensters mu"));
	}

	@Test
	public void servletFuelltPlatzhalterAusKontextUndKonfiguration() throws Exception {
		String script = get("/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/TreeControllerScript.js");
		// The servlet replaces every placeholder with a path, so no dollar sign is left.
		assertTrue(script.contains("'/images/tree/tree-structure-line-anfang.gif' : '/images/tree/tree-structure-line-einzeln.gif'"));
		assertFalse(script.contains("$"));
		// Platzhalter am Anfang und nebeneinander, ein Dollarzeichen im Text
		assertEquals("/images/fog.gif/images/icons/close.gif kostet 5$\n", get("/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/Platzhalter.js"));
		// Stylesheet links inside served HTML resources use the configured stylesheet.
		assertTrue(get("/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/MessagePrompterMessage.html").contains("href=\"/css/beispiel.css\""));
	}

	@Test
	public void kopfbildOhneAnwendungsbildIstTransparent() throws Exception {
		// Both images are read as raw bytes and not as text.
		byte[] bild = bytes("/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/environment-headline.gif", null);
		byte[] transparent = bytes("/images/transparent.gif", null);
		// ISO-8859-1 maps every byte to one character, so the GIF header can be compared as text.
		assertTrue(new String(bild, "ISO-8859-1").startsWith("GIF89a"));
		assertTrue(java.util.Arrays.equals(transparent, bild));
	}
}
