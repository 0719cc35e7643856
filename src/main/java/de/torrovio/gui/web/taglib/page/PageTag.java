package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.resource.ResourceManager;

import java.io.IOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.RequestUtils;

/**
 * Tag-Handler für das Kind-Tag &lt;page&gt; des
 * Tags &lt;baselayout&gt;.
 */
public final class PageTag extends BaseTag implements LayoutContainer {

	/**
	 * Der Titel der HTML-Seite.
	 */
	private String title = null;

	/**
	 * Der Name des Attributs, das den Seitentitel aus
	 * einem definierten Guelitigkeitsbereich (request,
	 * session, etc.) liefert.
	 */
	private String name = null;

	/**
	 * Der Guelitigkeitsbereich, in dem sich das Attribut
	 * mit dem Namen befindet.
	 */
	private String scope = null;

	/**
	 * Beim ersten Aufruf wird das Java-Script generiert
	 * und gespeichert.
	 */
	private String javaScript;
	/**
	 * Beim ersten Aufruf wird der HTML-Code für die 
	 * Layer generiert und gespeichert.
	 */
	private String layers;

	/**
	 * Die Liste der Java-Script-Datein, die im Kopf
	 * der HTML-Datei stehen werden, wenn dieser Tag
	 * abgearbeitet wird.
	 */
	private static final String[] JAVA_SCRIPT_RESOURCES = {
		// Enthält die Callbackmethoden des Komponenten Channel.
		"/ServerInformationChannel.js",
		// Script, das den Aufruf von gemanagten Fenstern
		// ermöglicht.
		"/PageWindowScript.js",
		// Script, das von Komponenten zum Kennzeichnen er-
		// zeugter Fehler verwendet wird.
		"/ErrorMarkScript.js",
		// Script, um Scrollfunktionalität bei Listenboxen
		// zu erzeugen.
		"/KeyListInputElementScript.js",
		// Script, um Pulldown-Menüs anzuzeigen.
		"/PulldownMenuScript.js",
		// Enthält Methoden für das Event-Handling im Baum.
		"/TreeControllerScript.js"};

	/**
	 * Liste der Resource-Dateien, aus denen die selbsterzeugten
	 * Layer generiert werden.
	 */
	private static final String[] LAYER_RESOURCES = {
		// Enthält die Grundstruktur der Daten, die zwischen
		// Server und Client synchronisiert werden.
		"/ServerInformationChannel.html",
		// Layer, um Fenster mit Extra-Fenstern darzustellen,
		// die z.B. zum Anzeigen bestimmter Formulare verwen-
		// det werden.
		"/ExtraWindow.html",
		// Layer, um Meldungen auf dem Client darzustellen.
		"/MessagePrompterWindow.html",
		// Layer, um bei langwierigen Server-Operationen den
		// Fortschritt oder das Symbol für Laden anzuzeigen.
		"/ProcessWindow.html"};

	/**
	 * Liest die Text-Dateien mit den angegebenen Namen aus
	 * den Resourcen aus.
	 *
	 * @param resources Namen der Resourcen, die geladen
	 * werden sollen.
	 * @return Der aneinandergehängte Inhalt der Text-Dateien.
	 */
	private String readResources(String[] resources) {
		// Contents are appended in array order with no separator between files, so the array order
		// is the order in the output.
		ResourceManager rm = ResourceManager.getInstance(utility);
		StringBuffer inhalt = new StringBuffer();
		for(int i = 0; i < resources.length; i++)
			inhalt.append(rm.getResource(resources[i]));
		return inhalt.toString();
	}

	/**
	 * Liefert die Java-Script-Funktionalität; dieses muß
	 * für jede Seite mit Komponenten geladen werden. Die
	 * Resourcen werden nur beim ersten Aufruf gelesen.
	 *
	 * @return Java-Script für die HTML-Seite.
	 */
	private String getJavaScript() {
		// The result is cached per handler instance. A container that reuses this handler serves
		// the cached text without reading the resources again.
		if(javaScript == null) {
			// The HTML comment hides the script from browsers that don't know the script element.
			// The closing "//-->" is a JavaScript line comment, so the "-->" is not parsed as
			// code.
			StringBuffer script = new StringBuffer(
				"<script type=\"text/javascript\">\n<!--\n");
			script.append(readResources(JAVA_SCRIPT_RESOURCES));
			script.append("//-->\n</script>");
			javaScript = script.toString();
		}
		return javaScript;
	}

	/**
	 * Liefert den HTML-Code für das Anzeigen der Layer zum
	 * Darstellen von Teilen der Benutzungsschnittstelle.
	 *
	 * @return HTML-Code für die Layer.
	 */
	private String getLayer() {
		// Layers are cached per instance like the script, and are written without an enclosing
		// element.
		if(layers == null)
			layers = readResources(LAYER_RESOURCES);
		return layers;
	}

	/**
	 * Verarbeitet den Start-Tag: schreibt Doctype, den
	 * Dokumentkopf und den Beginn des Dokumentkörpers.
	 */
	public int doStartTag() throws JspException {
		JspWriter out = getOutputWriter();
		try {
			// The doctype must come first. The head is written in full, scripts included, before
			// the body opens.
			out.println(DOCTYPE);
			out.println("<html>");
			// ------------------------
			// Schreibt Kopfzeileninformationen
			// ------------------------
			out.println("<head>");
			writeTitleTag(out);
			writeMetaTags(out);
			writeLinkTags(out);
			// ------------------------------------------------
			// Schreibt die JavaScript-Funktionalität. Diese steht
			// im Dokument-Kopf, so daß alle Funktionen, die für den
			// Aufbau der Bildschirmmaske notwendig sind, direkt beim
			// Aufbau im Dokumentkörper verfügbar sind.
			// ------------------------------------------------
			out.println(this.getJavaScript());
			out.println("</head>");
			// ------------------------
			// Schreibt den Beginn des Dokumentkörpers.
			// ------------------------
			out.println("<body style=\"margin: 6px; padding: 0px;\">");
			// Layers come directly after the body tag, so they precede everything the tag body
			// produces.
			out.println(this.getLayer());
		}
		catch(IOException e) {
			throw new JspException(e);
		}
		// Whether the body is evaluated is left to BaseTag.
		return super.doStartTag();
	}

	/**
	 * Precedence: the explicit title attribute, then the attribute found by name and scope, then
	 * "Kein Titel".
	 */
	private void writeTitleTag(JspWriter out) throws IOException {
		String title = this.title;
		if(title == null) {
			// The scoped value must be a String. Any other type raises ClassCastException.
			title = (String)getAttribute(name, scope);
		}
		if(title == null) {
			title = "Kein Titel";
		}
		out.print("<title>");
		out.print(title);
		out.println("</title>");
	}

	private void writeMetaTags(JspWriter out) throws IOException {
		out.println(
			"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">");
		out.println("<meta http-equiv=\"Expires\" CONTENT=\"0\">");
		out.println("<meta http-equiv=\"Cache-Control\" CONTENT=\"no-cache\">");
		out.println("<meta http-equiv=\"Pragma\" CONTENT=\"no-cache\">");
	}

	private void writeLinkTags(JspWriter out) throws IOException {
		// Every configured value under the prefix "file.css." becomes one stylesheet link, in the
		// order returned. An empty array writes no links.
		String[] cssFiles = config.getValues("file.css.");
		for(int i = 0; i < cssFiles.length; i++) {
			out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\"");
			out.print(formatter.createCSSLink(cssFiles[i]));
			out.println("\">");
		}
	}

	/**
	 * Verarbeitet das Ende des &lt;page&gt;-Elements. Liegen
	 * im Request Struts-Fehlermeldungen vor, so wird ein
	 * Skript ausgegeben, das diese im Client anzeigt.
	 */
	public int doEndTag() throws JspException {
		JspWriter out = getOutputWriter();
		try {
			// ------------------------
			// Übernimmt die Fehlerliste aus dem Request und speichert
			// diese zwischen.
			// ------------------------
			ActionErrors fehlerliste = null;
			// This is the request key under which Struts stores ActionErrors. A different type
			// there ends the tag with a JspException carrying only the message text.
			try {
				fehlerliste = (ActionErrors)super.pageContext
					.getRequest().getAttribute(
					"org.apache.struts.action.ERROR");
			}
			catch(java.lang.ClassCastException cce) {
				throw new JspException(cce.toString());
			}
			// ------------------------
			// Setzt die Javascriptfehlerliste in die Bildschirmmaske.
			// ------------------------
			if(fehlerliste != null && !fehlerliste.empty()) {
				createStrutsErrorOutputScript(fehlerliste, out);
			}
			// ------------------------
			// Schließt die html-Seite ab.
			// ------------------------
			out.println("</body>");
			out.println("</html>");
		}
		catch(IOException e) {
			throw new JspException(e);
		}
		return super.doEndTag();
	}

	/**
	 * Berechnet den Inhalt eines Javascript-Skript, welches
	 * nach der Bearbeitung eines Server-Requests Fehlermeldungen
	 * aus der Struts ActionErrors-Liste ausgibt.
	 *
	 * @param fehlerliste Fehlerliste aus dem Request.
	 * @param out Der Ausgabeschreiber, um das Ergebnis der
	 *  Ausgabe zu schreiben.
	 */
	private void createStrutsErrorOutputScript(
		ActionErrors fehlerliste, Writer out)
		throws IOException, JspException {

		// ------------------------
		// Erzeugt die Meldung, die aus allen auftretenden Fehlern
		// zusammengesetzt wird.
		// ------------------------
		StringBuffer meldung = new StringBuffer();
		// Duplicates are detected by the resolved message text, not by key. The first occurrence
		// keeps its position.
		Iterator i = fehlerliste.get();
		boolean isFirst = true;
		// Liste der Meldungen, um Duplikate zu verhindern.
		Set processedErrorMessages = new HashSet();
		String currentMessage;

		// These are the Struts keys for the default message resources and the user's locale.
		String bundle = "org.apache.struts.action.MESSAGE";
		String locale = "org.apache.struts.action.LOCALE";

		while(i.hasNext()) {
			ActionError current = (ActionError)i.next();
			currentMessage = RequestUtils.message(super.pageContext,
				bundle, locale, current.getKey(), current.getValues());
			if(processedErrorMessages.contains(currentMessage)) {
				continue;
			}
			if(isFirst) {
				isFirst = false;
			}
			else {
				// Messages are joined with line breaks. For example, "A", "B", "A" gives "A<br
				// />B".
				meldung.append("<br />");
			}
			meldung.append(currentMessage);
			processedErrorMessages.add(currentMessage);
		}
		// ------------------------
		// Setzt die Skriptfehlerliste in die Bildschirmmaske.
		// ------------------------
		out.write("<script type=\"text/javascript\">\n");
		out.write("<!--\n");
		out.write("// harpoon.errorlist\n");
		out.write("function showHarpoonErrorList() {\n");
		// Markiert die fehlerhaften Felder
		out.write("\t\twindow.clearInterval(showHarpoonErrorListInterval);\n");
		// Only property names are marked. Global errors belong to no field and are skipped.
		i = fehlerliste.properties();
		while(i.hasNext()) {
			String current = (String)i.next();
			if(current.equals("org.apache.struts.action.GLOBAL_ERROR"))
				continue;
			out.write("\t\tErrorMark.mark('");
			out.write(current);
			out.write("');\n");
		}
		out.write("\t\terrorwindow('");
		out.write(escapeJavaScript(meldung.toString()));
		out.write("');\n");
		out.write("}\n");
		// The string is evaluated in global scope, so the function and the variable must be
		// global. The variable is assigned before the first tick runs.
		out.write("var showHarpoonErrorListInterval = window.setInterval('showHarpoonErrorList()', 50);\n");
		out.write("//-->\n");
		out.write("</script>\n");
	}

	/**
	 * Maskiert einen Text für eine Zeichenkette in einfachen
	 * Anführungszeichen innerhalb eines &lt;script&gt;-Blocks.
	 * Der Wert der Zeichenkette bleibt unverändert.
	 *
	 * @param text Der Text, z.B. eine Fehlermeldung.
	 * @return Der maskierte Text.
	 */
	static String escapeJavaScript(String text) {
		// text must not be null. Each character is handled on its own, so the order of the cases
		// does not matter.
		StringBuffer escaped = new StringBuffer(text.length());
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
				case '\\': escaped.append("\\\\"); break;
				case '\'': escaped.append("\\'"); break;
				case '\n': escaped.append("\\n"); break;
				case '\r': escaped.append("\\r"); break;
				// Escaping < and > keeps "</script>" from ending the block while the JavaScript
				// value stays the same. For example, "It's <b>" becomes "It\'s \x3cb\x3e".
				case '<': escaped.append("\\x3c"); break;
				case '>': escaped.append("\\x3e"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	public String getName() {return name;}
	public String getScope() {return scope;}
	public String getTitle() {return title;}
	/**
	 * Liefert die Startbreite dieser HTML-Seite.
	 *
	 * @see de.torrovio.gui.web.taglib.page.LayoutContainer#getWidth()
	 */
	public int getWidth() {return getDefaultWidth();}

	public void setName(String name) {this.name = name;}
	public void setScope(String scope) {this.scope = scope;}
	public void setTitle(String title) {this.title = title;}

	/**
	 * Liefert die Standard-Seitenbreite.
	 *
	 * @return Die Breite in Pixel (929).
	 */
	public static int getDefaultWidth() {return 929;}
	
	/**
	 * Without a system identifier, browsers render this HTML 4.01 Transitional doctype in quirks
	 * mode.
	 */
	private static final String DOCTYPE =
		"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">";
}
