package de.torrovio.gui.web.taglib;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

/**
 * Erzeugt HTML-Fragmente (Links, Tabellen, Bilder) für die Tags.
 */
public final class Formatter {
	/**
	 * Nutzt das TagUtility für Ausgabe und Konfigurationseinsicht
	 */
	private final TagUtility utility;

	/**
	 * Erzeugt ein neues Formatter-Objekt
	 * 
	 * @param utilityObject
	 */
	Formatter(TagUtility utilityObject) {
		super();
		utility = utilityObject;
	}

	/**
	 * Erzeugt einen Link mit Übergabe von Parametern
	 * 
	 * @param link
	 * @param parameter Array aus Parameter (namen und Wert)
	 * @throws IOException
	 */
	public void createLink(String link, String[][] parameter) throws IOException {
		createLink(utility.getOutputWriter(), link, parameter);
	}

	/**
	 * Erzeugt einen Link mit Übergabe von Parametern
	 * 
	 * @param out Zielwriter 
	 * @param link
	 * @param parameter Array aus Parameter (namen und Wert)
	 * @throws IOException
	 */
	public void createLink(Writer out, String link, String[][] parameter) throws IOException {
		// zuerst den Linknamen
		if (!link.toLowerCase().startsWith("javascript:")) {
			// kein Javascript Link
			out.write(link);
			// Names and values are written unencoded. Example: "a.jsp" with {{"x","1"},{"y","2"}}
			// gives "a.jsp?x=1&y=2", and "a.jsp?z=0" gives "a.jsp?z=0&x=1&y=2".
			for (int i=0; (i<parameter.length) && (parameter.length > 0); i++) {
				// Den Link dazufügen
				if ( (i == 0) && (link.indexOf('?') < 0) ) {
					// "?" appears only before the first pair, and only if the link has no query
					// yet.
					out.write("?");
				} else {
					out.write("&");
				}
				out.write(parameter[i][0]);
				out.write("=");
				out.write(parameter[i][1]);
			}
		} else {
			// Wenn es ein JavaScript Link ist, dann werden alle Parameter
			// in EINEM String übergeben
			if (parameter.length > 0) {
				// All pairs become one string joined by "&amp;". Example: x=1, y=2 gives
				// "x=1&amp;y=2".
				StringBuffer buffer = new StringBuffer();
				for (int i=0; i<parameter.length; i++) {
					if (i > 0) {
						buffer.append("&amp;");					
					}
					buffer.append(parameter[i][0]);
					buffer.append("=");
					buffer.append(parameter[i][1]);
				}
				String parameterString = buffer.toString();

				// dann Startparameter suchen
				int position = link.lastIndexOf(")");
				if (position < 0) {
					// Wenn keine Parameter
					out.write(link);
					out.write("('");
					out.write(parameterString);
					out.write("')");
				} else {
					// Parameter gefunden. String nach dem Parameter anhängen
					out.write(link.substring(0, position));
					// A comma separates it from existing arguments. Example:
					// "javascript:open('a')" gives "javascript:open('a','x=1')", but
					// "javascript:open()" gives "javascript:open('x=1')".
					if (!link.substring(0, position).trim().endsWith("(")) {
						out.write(",");
					}
					out.write("'");
					out.write(parameterString);
					out.write("'");
					out.write(link.substring(position));
				}
			} else {
				// Without parameters the JavaScript link is written unchanged.
				out.write(link);
			}
		}
	}

	/**
	 * Erzeugt das Tag <table>. Es erzeugt eine transparente Tabelle ohne
	 * Breitenangabe.
	 * 
	 * @param center Gibt an, ob eine zentrierte Tabelle erzeugt werden soll
	 */
	public void createOpenTableTag(boolean center) throws IOException {
		createOpenTableTag(utility.getOutputWriter(), center);
	}
	
	/**
	 * Erzeugt das Tag <table>. Es erzeugt eine transparente Tabelle ohne
	 * Breitenangabe.
	 *
	 * @param out
	 * @param center Gibt an, ob eine zentrierte Tabelle erzeugt werden soll
	 */
	public void createOpenTableTag(Writer out, boolean center) throws IOException {
		// Width 0 and a null colour leave out both the width and bgcolor attributes.
		createOpenTableTag(out, 0, null, center);
	}	

	/**
	 * Erzeugt das zentrierte Tag <table>. Diese Funktion
	 * erzeugt eine weisse, opake Tabelle mit der Breite <tt>width</tt>.
	 * 
	 * @param width
	 */
	public void createOpenTableTag(int width) throws IOException {
		createOpenTableTag(utility.getOutputWriter(), width);
	}

	/**
	 * Erzeugt das zentrierte Tag <table>. Diese Funktion
	 * erzeugt eine weisse, opake Tabelle mit der Breite <tt>width</tt>.
	 *
	 * @param out
	 * @param width
	 */
	public void createOpenTableTag(Writer out, int width) throws IOException {
		// Uses a white background.
		createOpenTableTag(out, width, "#FFFFFF");
	}

	/**
	 * Erzeugt das zentrierte Tag <table>. Diese Funktion
	 * erzeugt eine Tabelle mit der Breite <tt>width</tt> und der Hintergrundfarbe
	 * <tt>backgroundColor</tt>.
	 * 
	 * @param width
	 * @param backgroundColor
	 */
	public void createOpenTableTag(int width, String backgroundColor) throws IOException {
		createOpenTableTag(utility.getOutputWriter(), width, backgroundColor);
	}

	/**
	 * Erzeugt das zentrierte Tag <table>. Diese Funktion
	 * erzeugt eine Tabelle mit der Breite <tt>width</tt> und der Hintergrundfarbe
	 * <tt>backgroundColor</tt>.
	 * 
	 * @param out
	 * @param width
	 * @param backgroundColor
	 */
	public void createOpenTableTag(Writer out, int width, String backgroundColor) throws IOException {
		createOpenTableTag(out, width, backgroundColor, true);
	}

	/**
	 * Erzeugt das Tag <table>. Diese Funktion
	 * erzeugt eine Tabelle mit der Breite <tt>width</tt> und der Hintergrundfarbe
	 * <tt>backgroundColor</tt>.
	 * 
	 * @param width
	 * @param backgroundColor
	 * @param center Gibt an, ob eine zentrierte Tabelle erzeugt werden soll
	 */
	public void createOpenTableTag(int width, String backgroundColor, boolean center) throws IOException {
		createOpenTableTag(utility.getOutputWriter(), width, backgroundColor, center);
	}
	
	/**
	 * Erzeugt das Tag <table>. Diese Funktion
	 * erzeugt eine Tabelle mit der Breite <tt>width</tt> und der Hintergrundfarbe
	 * <tt>backgroundColor</tt>.
	 *
	 * @param out
	 * @param width
	 * @param backgroundColor
	 * @param center Gibt an, ob eine zentrierte Tabelle erzeugt werden soll
	 */
	public void createOpenTableTag(Writer out, int width, String backgroundColor, boolean center) throws IOException {
		// The cellpadding value is left open; each optional attribute first closes the previous
		// quote, and the final write closes the last one. Example: 600, "#FFFFFF", centred gives
		// <table border="0" cellspacing="0" cellpadding="0" width="600" bgcolor="#FFFFFF"
		// align="center">.
		out.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0");
		// Widths of zero or less are omitted.
		if (width > 0) {
			out.write("\" width=\"");
			out.write(Integer.toString(width));		
		}
		if (backgroundColor != null) {
			out.write("\" bgcolor=\"");
			out.write(backgroundColor);		
		}	
		if (center) {
			out.write("\" align=\"center");		
		}
		out.write("\">");
	}

	/**
	 * Erzeugt ein transparentes Bild für Abstandssteuerung. 
	 * 
	 * @param width
	 * @param height
	 */
	public void createXgifTag(int width, int height) throws IOException {
		createXgifTag(utility.getOutputWriter(), width, height);
	}

	/**
	 * Erzeugt ein transparentes Bild für Abstandssteuerung. 
	 *
	 * @param out
	 * @param width
	 * @param height
	 */
	public void createXgifTag(Writer out, int width, int height) throws IOException {
		createXgifTag(out, width, height, null, null);
	}

	/**
	 * Erzeugt ein transparentes Bild für Abstandssteuerung. 
	 * 
	 * @param width
	 * @param height
	 * @param usemap
	 */
	public void createXgifTag(int width, int height, String usemap) throws IOException {
		createXgifTag(utility.getOutputWriter(), width, height, null, usemap);
	}

	/**
	 * Erzeugt ein transparentes Bild für Abstandssteuerung. 
	 * 
	 * @param width
	 * @param height
	 * @param style
	 * @param usemap
	 */
	public void createXgifTag(int width, int height, String style, String usemap) throws IOException {
		createXgifTag(utility.getOutputWriter(), width, height, style, usemap);
	}

	/**
	 * Erzeugt ein transparentes Bild für Abstandssteuerung. 
	 *
	 * @param out
	 * @param width
	 * @param height
	 * @param style
	 * @param usemap
	 */
	public void createXgifTag(Writer out, int width, int height, String style, String usemap) throws IOException {
		out.write("<img border=\"0\" src=\"");
		// The image file comes from the "file.transparent" configuration key.
		out.write(createImageLink(utility.getConfiguration().getValue("file.transparent")));
		// Width and height are always written, even when zero.
		out.write("\" width=\"");
		out.write(Integer.toString(width));
		out.write("\" height=\"");
		out.write(Integer.toString(height));
		out.write("\" alt=\"\"");

		if (style != null) {
			out.write(" style=\"");
			out.write(style);
			out.write("\"");
		}

		if (usemap != null) {
			// The "#" is added here, so callers pass only the map name.
			out.write(" usemap=\"#");
			out.write(usemap);
			out.write("\"");
		}
		out.write(" />");
	}

	/**
	 * Erzeugt ein IMG-Tag ohne Alternativtext. Es wird auch ohne MouseOver Effekt erzeugt
	 * 
	 * @param image
	 * @param width
	 * @param height
	 */
	public void createImageTag(String image, int width, int height) throws IOException {
		createImageTag(utility.getOutputWriter(), image, width, height);
	}

	/**
	 * Erzeugt ein IMG-Tag ohne Alternativtext. Es wird auch ohne MouseOver Effekt erzeugt
	 * 
	 * @param out
	 * @param image
	 * @param width
	 * @param height
	 */
	public void createImageTag(Writer out, String image, int width, int height) throws IOException {
		// Writes an empty alt attribute.
		createImageTag(out, image, "", width, height);
	}

	/**
	 * Erzeugt ein IMG-Tag mit Alternativtext. Es wird auch ohne MouseOver Effekt erzeugt
	 * 
	 * @param image
	 * @param alt
	 * @param width
	 * @param height
	 */
	public void createImageTag(String image, String alt, int width, int height) throws IOException {
		createImageTag(utility.getOutputWriter(), image, alt, width, height);
	}

	/**
	 * Erzeugt ein IMG-Tag mit Alternativtext. Es wird auch ohne MouseOver Effekt erzeugt
	 * 
	 * @param out
	 * @param image
	 * @param alt
	 * @param width
	 * @param height
	 */
	public void createImageTag(Writer out, String image, String alt, int width, int height) throws IOException {
		createImageTag(out, image, false, alt, width, height);
	}

	/**
	 * Erzeugt ein IMG-Tag mit Alternativtext.
	 * 
	 * @param image
	 * @param mouseOverEffect
	 * @param alt
	 * @param width
	 * @param height
	 */
	public void createImageTag(String image, boolean mouseOverEffect, String alt, int width, int height) throws IOException {
		createImageTag(utility.getOutputWriter(), image, mouseOverEffect, alt, width, height);
	}

	/**
	 * Erzeugt ein IMG-Tag mit Alternativtext.
	 * 
	 * @param out
	 * @param image Image mit vollständigem Dateinamen, aber ohne Pfad
	 * @param mouseOverEffect
	 * @param alt
	 * @param width
	 * @param height
	 */
	public void createImageTag(Writer out, String image, boolean mouseOverEffect, String alt, int width, int height) throws IOException {
		createImageTag(out, image, false, mouseOverEffect, alt, width, height);
	}

	/**
	 * Erzeugt ein IMG-Tag mit Alternativtext.
	 * 
	 * @param image Image mit vollständigem Dateinamen, aber ohne Pfad
	 * @param inactive Wenn true, dann wird ein inaktives Image angezeigt (ohne MouseOver)
	 * @param mouseOverEffect
	 * @param alt
	 * @param width
	 * @param height
	 */
	public void createImageTag(String image, boolean inactive, boolean mouseOverEffect, String alt, int width, int height) throws IOException {
		createImageTag(utility.getOutputWriter(), image, inactive, mouseOverEffect, alt, width, height);
	}

	/**
	 * Erzeugt ein IMG-Tag mit Alternativtext.
	 * 
	 * @param out
	 * @param image Image mit vollständigem Dateinamen, aber ohne Pfad
	 * @param inactive Wenn true, dann wird ein inaktives Image angezeigt (ohne MouseOver)
	 * @param mouseOverEffect
	 * @param alt
	 * @param width
	 * @param height
	 */
	public void createImageTag(Writer out, String image, boolean inactive, boolean mouseOverEffect, String alt, int width, int height) throws IOException {
		out.write("<img border=\"0\" src=\"");
		if (inactive) {
			// Inactive images use the name with the configured extension inserted before the last
			// dot, and never get a mouseover.
			out.write(createImageLink(extendFilename(image, utility.getConfiguration().getValue("extension.inactice"))));
		} else {
			out.write(createImageLink(image));
		}
		
		// Unlike createXgifTag, width and height are written only when positive.
		if (width > 0) {
			out.write("\" width=\"");
			out.write(Integer.toString(width));
		}
		
		if (height > 0) {
			out.write("\" height=\"");
			out.write(Integer.toString(height));
		}
		
		out.write("\" alt=\"");
		// The alt text is written as given, without escaping.
		out.write(alt);
		out.write("\"");
		// The mouseover swaps to the active variant and onMouseOut restores the plain image.
		if (mouseOverEffect && !inactive) {
			// Nur wenn der Effekt gewünscht wird
			out.write(" onMouseOver=\"this.src='");
			out.write(createImageLink(extendFilename(image, utility.getConfiguration().getValue("extension.active"))));
			out.write("';\" onMouseOut=\"this.src='");
			out.write(createImageLink(image));
			out.write("';\"");
		}
		out.write(" />");
	}

	/**
	 * Liefert die volle URL eines Images aufgrund des übergebenen Dateinamens aus der
	 * Konfiguration.
	 * 
	 * @param filename
	 * @return
	 */
	public String createImageLink(String filename) {
		// The path prefix comes from the "base.image" key.
		return createResourceLink(utility.getConfiguration().getValue("base.image"), filename);
	}

	/**
	 * Liefert die volle URL einer CSS-Datei aufgrund des übergebenen Dateinamens aus der
	 * Konfiguration.
	 * 
	 * @param filename
	 * @return
	 */
	public String createCSSLink(String filename) {
		return createResourceLink(utility.getConfiguration().getValue("base.css"), filename);		
	}

	/**
	 * Liefert den Link zu einem Image oder einer CSS-Datei.
	 * 
	 * @param prefix
	 * @param filename
	 * @return
	 */
	private String createResourceLink(String prefix, String filename) {
		StringBuffer answer = new StringBuffer();
		// Needs the page context, so this works only while the tag is being processed.
		HttpServletRequest request = (HttpServletRequest) utility.getTag().getPageContext().getRequest();
		// The parts are concatenated without separators, so the prefix must supply the slashes.
		// Example: "/app" + "/images/" + "a.gif" gives "/app/images/a.gif"; a missing prefix
		// appends the text "null".
		answer.append(request.getContextPath());
		answer.append(prefix);
		answer.append(filename);

		return answer.toString();
	}

	/**
	 * Erzeugt aufgrund der Erweiterung einen neuen Dateinamen, bei dem die Endung erweitert wird.
	 * die Endung wird verändert, indem vor dem letzten Punkt die Erweiterung eingefügt wird. 
	 * Beispiel mit der Erweiterung "_01":
	 * 		aus "grafik.gif" wird "grafik_01.gif"
	 * 
	 * @param filename
	 * @param extension
	 * @return
	 */
	private String extendFilename(String filename, String extension) {
		// The last dot counts: "a.b.gif" with "_01" gives "a.b_01.gif". A name without a dot is
		// returned unchanged.
		int punktPosition = filename.lastIndexOf('.');
		if (punktPosition < 0) {
			return filename;
		} else {
			return new StringBuffer(filename.substring(0, punktPosition)).append(extension).append(filename.substring(punktPosition)).toString();
		}		
	}
}
