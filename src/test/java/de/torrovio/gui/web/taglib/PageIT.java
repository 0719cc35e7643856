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
		String html = get("/");
		assertTrue(html.contains("<title>Beispiele der Tag-Bibliothek</title>"));
		assertTrue(html.contains("<map name=\"headlineMap\">"));
		assertTrue(html.contains("background=\"/images/headline.gif\""));
		assertTrue(html.contains("/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet/environment-headline.gif"));
	}

	@Test
	public void titelAusAttributBeanOderStandard() throws Exception {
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
		assertEquals(2, html.split("rel=\"stylesheet\"").length - 1);
	}
}
