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
 * Tag-Handler für das Kind-Tag &lt;window&gt; des
 * Tags &lt;baselayout&gt;.  Der Aufbau weicht etwas von dem im
 * äquivalenten PageTag ab.  Für den Quelltext gilt im wesentlichen
 * das gleiche wie für PageTag.
 */
public final class WindowTag extends BaseTag implements LayoutContainer {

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
	public String getName() {return name;}
	public String getScope() {return scope;}
	public String getTitle() {return title;}
	public void setName(String name) {this.name = name;}
	public void setScope(String scope) {this.scope = scope;}
	public void setTitle(String title) {this.title = title;}

	/**
	 * Die Breite, Höhe des Fensters.
	 */
	private int width;
	private int height;

	/**
	 * Die maximale und minimale Breite eines Fensters.
	 */
	private static final int WIDTH_MIN = 250;
	/**
	 * The bounds are checked only in setWidth.
	 */
	private static final int WIDTH_MAX = 707;

	/**
	 * Beim ersten Aufruf wird das Java-Script generiert
	 * und gespeichert.
	 */
	private String javaScript;
	/**
	 * Die Liste der Java-Script-Dateien, die im Kopf
	 * der HTML-Datei stehen werden, wenn dieser Tag
	 * abgearbeitet wird.
	 */
	private static final String[] JAVA_SCRIPT_RESOURCES = {
		// Script, um Pulldown-Menüs in Zusatzfenstern
		// anzuzeigen.
		"/ExtraWindowScript.js",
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
	 * Verarbeitet den Start-Tag: schreibt Doctype, den
	 * Dokumentkopf und den Beginn des Dokumentkörpers.
	 */
	public int doStartTag() throws JspException {
		JspWriter out = getOutputWriter();
		// ------------------------
		// Setzt den Fenstertitel, so wie er übergeben wurde. Fehlt
		// dieser, so wird "Kein Titel" verwendet.
		// ------------------------
		String title = this.title;
		if(title == null) {
			title = (String)getAttribute(name, scope);
		}
		if(title == null) {
			title = "Kein Titel";
		}

		try {
			out.println(DOCTYPE);
			out.println("<html>");
			// ------------------------
			// Schreibt Kopfzeileninformationen
			// ------------------------
			out.println("<head>");
			// The document title is fixed here. The resolved title is passed to adjust() when the
			// window loads.
			out.println("<title>Zusatzfenster</title>");
			writeMetaTags(out);
			writeLinkTags(out);
			// --------------------------------------------
			// Schreibt die JavaScript-Funktionalität.
			// --------------------------------------------
			out.println(this.getJavaScript());
			out.println("</head>");
			// ------------------------
			// Schreibt den Beginn des Dokumentkörpers; beim Laden
			// werden Größe und Titel des Fensters angepaßt.
			// ------------------------
			out.print("<body style=\"background-color: #E9E9E9; margin: 0px; padding: 0px;\" onLoad=\"adjust(");
			// Without a call to setWidth, 0 is passed. The height is passed unchecked.
			out.print(width);
			out.print(", ");
			out.print(height);
			out.print(", '");
			out.print(title);
			out.print("')\">");
		}
		catch(IOException e) {
			throw new JspException(e);
		}
		// Whether the body is evaluated is left to BaseTag.
		return super.doStartTag();
	}

	private void writeMetaTags(JspWriter out) throws IOException {
		out.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />");
		out.println("<meta http-equiv=\"Expires\" CONTENT=\"0\" />");
		out.println("<meta http-equiv=\"Cache-Control\" CONTENT=\"no-cache\" />");
		out.println("<meta http-equiv=\"Pragma\" CONTENT=\"no-cache\" />");
	}

	private void writeLinkTags(JspWriter out) throws IOException {
		// Each configured value under "file.css." becomes one stylesheet link, in the order
		// returned.
		String[] cssFiles = config.getValues("file.css.");
		for(int i = 0; i < cssFiles.length; i++) {
			out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\"");
			out.print(formatter.createCSSLink(cssFiles[i]));
			out.println("\" />");
		}
	}

	/**
	 * Verarbeitet das Ende des &lt;window&gt;-Elements. Liegen
	 * im Request Struts-Fehlermeldungen vor, so wird ein
	 * Skript ausgegeben, das diese im Client anzeigt.
	 */
	public int doEndTag() throws JspException {
		// Erzeugt die HTML-Ausgabe des Elements.
		JspWriter out = getOutputWriter();
		try {
			// ------------------------
			// Übernimmt die Fehlerliste aus dem Request und speichert
			// diese zwischen.
			// ------------------------
			ActionErrors fehlerliste = null;
			try {
				// This is the Struts request key for ActionErrors. A different type there ends the
				// tag with a JspException.
				fehlerliste = (ActionErrors)super.pageContext.
					getRequest().getAttribute("org.apache.struts.action.ERROR");
			}
			catch(java.lang.ClassCastException e) {
				throw new JspException(e.toString());
			}
			// ------------------------
			// Setzt die Javascriptfehlerliste in die Bildschirmmaske.
			// ------------------------
			if(fehlerliste != null && !fehlerliste.empty()) {
				// A missing or empty error list writes no script.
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
		// Duplicates are dropped by resolved message text. The first occurrence keeps its
		// position.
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
			currentMessage = RequestUtils.message(super.pageContext, bundle, locale,
								  current.getKey(), current.getValues());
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
		// ------------------------
		// Wartet, bis das Meldungsfenster geladen ist, und
		// markiert dann die fehlerhaften Felder.
		// ------------------------
		out.write("\tif(top.promptermessageframe.document.getElementById('message') != null) {\n");
		// The interval is cleared only once the frame is ready, so marking and the error window
		// happen once.
		out.write("\t\twindow.clearInterval(showHarpoonErrorListInterval);\n");
		i = fehlerliste.properties();
		while(i.hasNext()) {
			String current = (String)i.next();
			// Global errors belong to no field and are not marked.
			if(current.equals("org.apache.struts.action.GLOBAL_ERROR"))
				continue;
			out.write("\t\tErrorMark.mark('");
			out.write(current);
			out.write("');\n");
		}
		out.write("\t\terrorwindow('");
		// The same escaping as on pages: the value stays the same, but quotes, backslashes, line
		// breaks and angle brackets cannot break the script.
		out.write(PageTag.escapeJavaScript(meldung.toString()));
		out.write("');\n");
		out.write("\t}\n");
		out.write("}\n");
		// The string is evaluated in global scope. The variable is assigned before the first tick
		// reads it.
		out.write("var showHarpoonErrorListInterval = window.setInterval('showHarpoonErrorList()', 50);\n");
		out.write("//-->\n");
		out.write("</script>\n");
	}

	/**
	 * Liefert das Java-Script-Fragment, das im HTML-Dokument
	 * im Kopfteil bei den &lt;script&gt;-Skripten eingetragen
	 * wird.  <p>Die Seiteninhalte, die als Java-Skript geladen
	 * werden, sind unter JAVA_SCRIPT_RESOURCES angegeben. Wenn
	 * die Seite später geladen wird, werden die Daten nicht
	 * neu geladen, sondern bleiben unverändert, da sie sich
	 * nicht zur Laufzeit ändern.
	 *
	 * @return Java-Script für die HTML-Seite.
	 */
	private String getJavaScript() {
		// The script is cached per handler instance. Windows get no layers.
		if(javaScript == null) {
			StringBuffer script = new StringBuffer(
				"<script type=\"text/javascript\">\n<!--\n");
			script.append(readResources(JAVA_SCRIPT_RESOURCES));
			script.append("//-->\n</script>");
			javaScript = script.toString();
		}
		return javaScript;
	}

	/**
	 * Liest die Text-Dateien mit den angegebenen Namen aus
	 * den Resourcen aus.
	 *
	 * @param resources Namen der Resourcen, die geladen
	 * werden sollen.
	 * @return Der aneinandergehängte Inhalt der Text-Dateien.
	 */
	private String readResources(String[] resources) {
		// Contents are appended in array order with no separator.
		ResourceManager rm = ResourceManager.getInstance(utility);
		StringBuffer inhalt = new StringBuffer();
		for(int i = 0; i < resources.length; i++)
			inhalt.append(rm.getResource(resources[i]));
		return inhalt.toString();
	}

	/**
	 * Liefert die Breite des Fensters, die über setWidth
	 * gesetzt wurde.
	 *
	 * @see de.torrovio.gui.web.taglib.page.LayoutContainer#getWidth()
	 */
	public int getWidth() {return width;}

	/**
	 * Setzt die Breite des Fensters.  Diese muß zwischen
	 * WIDTH_MIN und WIDTH_MAX liegen.
	 *
	 * @param width Neue Breite.
	 * @exception JspException Wird geworfen, wenn die
	 *  Breite unter- bzw. überschritten wird.
	 */
	public void setWidth(int width) throws JspException {
		// The bounds are inclusive: 250 and 707 pass, 249 and 708 are rejected. The setter throws,
		// so a bad width fails while the container sets attributes.
		if(width < WIDTH_MIN || width > WIDTH_MAX) {
			throw new JspException("Die Breite eines Fensters muß " +
				"zwischen " + WIDTH_MIN + " und " +
				WIDTH_MAX + " liegen.");
		}
		this.width = width;
	}

	/**
	 * Liefert die aktuelle Höhe des Fensters zurück.
	 */
	public int getHeight() {return height;}

	/**
	 * Setzt die Höhe des Fensters.  Eine Überprüfung wird nicht
	 * durchgeführt.
	 *
	 * @param height Neue Höhe.
	 */
	public void setHeight(int height) {this.height = height;}
	
	/**
	 * With this system identifier, browsers use almost-standards mode, unlike the page doctype
	 * without one.
	 */
	private static final String DOCTYPE =
		"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3c.org/TR/html4/loose.dtd\">";
}
