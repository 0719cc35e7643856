package de.torrovio.gui.web.taglib.resource;

import de.torrovio.gui.web.taglib.Configuration;
import de.torrovio.gui.web.taglib.TagUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Klasse, welche verschiedene Ressourcen, wie z.B. HTML-Seiten oder
 * JavaScript-Dateien, verwaltet.
 *
 * Die Funktionen der Klasse sind: <ul> <li>Zusammensetzen von URLs und
 * anderen Ressourcen innerhalb von Ressourcendateien zur Laufzeit anhand
 * des Kontext-Pfades und der Konfiguration.</li> <li>Bereitstellung von
 * Ressourcendateien aus dem Klassenpfad als Text.</li>
 * </ul>
 */
public final class ResourceManager {

	/**
	 * Liste von Schlüssel-Wert-Paaren für verschiedene Basisinformationen,
	 * die für die Ableitung weiterer Resourcen verwendet werden.
	 *
	 * Schlüssel ist ein nicht-null String, der Wert ein beliebiges
	 * nicht-null Objekt. Im Rahmen dieser Klasse werden nur Werte vom Typ
	 * String vorkommen.
	 */
	private final Map arguments;
	
	/**
	 * Liste von Schlüssel-Wert-Paaren für verschiedene Ressourcen, die für die
	 * Abfrage als Text mit der Methode <tt>getResource(String)</tt> verwendet
	 * werden.
	 *
	 * Die Schlüssel sind die Namen der Ressourcendateien, die Werte die
	 * Inhalte der Dateien nachdem sie eingelesen und bearbeitet wurden.
	 */
	private final Map resources;
	
	/**
	 * Instanz dieser Klasse (Singleton).
	 */
	private static ResourceManager instance;

	/**
	 * Erstellt mit dem Kontext-Pfad und einer Konfiguration, die die
	 * Dateinamen der Ressourcen beschreibt, die Schlüssel-Wert-Paare, welche
	 * in den Ressourcen ersetzt werden.
	 *
	 * @param		configuration Konfiguration mit den Dateinamen
	 * @param		ContextPath Kontext-Pfad der Anwendung
	 * @return		Abbildung der Schlüssel-Wert-Paare
	 */
	private Map createArguments(final Configuration configuration, final String ContextPath) {
		// Each URI is context path + base directory + file name. For example, "/app" with base
		// "/img/" and file "x.gif" gives "/app/img/x.gif".
		final Map answer = new HashMap();

		answer.put("uri.css.allgemein", ContextPath + configuration.getValue("base.css") + configuration.getValue("file.css.allgemein"));
		answer.put("uri.css.formulare", ContextPath + configuration.getValue("base.css") + configuration.getValue("file.css.formulare"));
		answer.put("uri.transparent", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.transparent"));
		answer.put("uri.fog", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.fog"));
		answer.put("uri.close", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.close"));
		answer.put("uri.tree.structure.line.einzeln", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.tree.structure.line.einzeln"));
		answer.put("uri.tree.structure.line.anfang", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.tree.structure.line.anfang"));
		answer.put("uri.icon.information", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.icon.information"));
		answer.put("uri.icon.fehler", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.icon.fehler"));
		answer.put("uri.icon.frage", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.icon.frage"));
		answer.put("uri.icon.sanduhr", ContextPath + configuration.getValue("base.image") + configuration.getValue("file.icon.sanduhr"));
		// Resource files can use this placeholder to refer back to the servlet that serves them.
		answer.put("uri.resources", ContextPath + "/servlet/de.torrovio.gui.web.taglib.resource.ResourceManagerServlet");
		answer.put("uri.base.image", ContextPath + configuration.getValue("base.image"));

		return answer;
	}

	/**
	 * Kapselung des Konstruktors, um die Klasse von außen nicht instantiierbar
	 * zu machen.
	 *
	 * Initialisiert die Listen <tt>arguments</tt> und <tt>resources</tt>.
	 * 
	 */
	private ResourceManager(final String ContextPath) {
		super();

		// This runs only once, so the context path of the first request fixes every URI for the
		// lifetime of the singleton.
		this.arguments = this.createArguments(Configuration.getInstance(),ContextPath);
		this.resources = new HashMap();
	}

	/**
	 * Abfrage der Singleton-Instanz. Falls keine Instanz vorhanden ist, so wird
	 * sie erzeugt.
	 * 
	 * @return Instanz dieser Klasse
	 */
	public static synchronized ResourceManager getInstance(HttpServletRequest request) {
		// Synchronized so that concurrent first requests create only one instance. Requests with a
		// different context path still get that first instance.
		if(ResourceManager.instance == null) {
			ResourceManager.instance = new ResourceManager(request.getContextPath());
		}
		return instance;
	}

	/**
	 * Abfrage der Singleton-Instanz über den Request des Tags der TagUtility.
	 * @param tagUtilitiy TagUtility des aufrufenden Tags
	 * @return Instanz dieser Klasse
	 */
	public static ResourceManager getInstance(TagUtility tagUtilitiy) {
		// The page request is assumed to be an HTTP request.
		return getInstance((HttpServletRequest)tagUtilitiy.getTag().getPageContext().getRequest());
	}

	/**
	 * Ersetzt Platzhalter der Form &#036;schluessel&#036; durch den zum
	 * Schlüssel gehörenden Wert aus <tt>arguments</tt>.
	 *
	 * @param		text Daten, welche umgewandelt werden sollen
	 *
	 * @return		möglichweise veränderter Text
	 */
	private String overwork(final String text) {

		// Holt sich die Werte aus arguments

		final StringBuffer buffer = new StringBuffer();
		// Leere Teile bleiben erhalten, damit Text und Schlüssel abwechseln
		final String[] tokens = text.split("\\$", -1);

		// With limit -1, even indices are literal text and odd indices are keys between dollar
		// signs. For example, "a$uri.fog$b" splits into "a", "uri.fog" and "b".
		for(int i = 0; i < tokens.length; i++) {
			if(i % 2 == 0) {
				buffer.append(tokens[i]);
			} else if(arguments.containsKey(tokens[i])) {
				// Unknown keys are written back with both dollar signs. An unpaired last dollar
				// stays as it is, so "a$b" yields "a$b".
				buffer.append(arguments.get(tokens[i]));
			} else {
				// Kein Schlüssel: der Text bleibt mit seinen Dollarzeichen stehen
				buffer.append('$').append(tokens[i]).append(i + 1 < tokens.length ? "$" : "");
			}
		}

		return buffer.toString();
	}

	/**
	 * Liest eine Resourcen-Datei aus dem Klassenpfad ein und legt den
	 * Inhalt in einem String ab.
	 *
	 * @param		name Name der Datei, beginnt mit einem '/'
	 *
	 * @return		Inhalt der Ressourcendatei, wie sie eingelesen wurde
	 */
	private String readResource(final String name) {
		// The name is appended directly to the package path, so it needs a leading '/'.
		final InputStream is = this.getClass().getClassLoader().getResourceAsStream("de/torrovio/gui/web/taglib/resource" + name);

		if(is != null) {
			// Decodes with the platform default charset.
			final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			final StringBuffer answer = new StringBuffer();
			String tmp;

			try {
				while((tmp = reader.readLine()) != null) {
					// readLine strips line endings and each line gets "\n" back, so CRLF becomes
					// LF and the text always ends with a newline.
					answer.append(tmp);
					answer.append("\n");
				}
			} catch(final IOException e) {
				// A read error discards the partial content and yields an empty string, the same
				// as a missing file.
				return "";
			} finally {
				try {
					reader.close();
				} catch(final IOException e) {
					// Der Inhalt ist bereits gelesen
				}
			}

			return answer.toString();
		} else {
			return "";
		}
	}

	/**
	 * Öffentliche Methode für einen vereinheitlichten Zugriff auf die Resourcen.
	 *
	 * Die Resourcen-Datei wird eingelesen, ihre Platzhalter der Form
	 * &#036;schluessel&#036; werden durch die Werte aus <tt>arguments</tt>
	 * ersetzt und das Ergebnis wird zwischengespeichert.
	 *
	 * @param		resource Name der Resourcendatei
	 *
	 * @return		bearbeiteter Inhalt der Datei, leer falls sie nicht gelesen werden konnte
	 */
	public synchronized String getResource(final String resource) {

		// Bereits bearbeitete Ressourcen werden zwischengespeichert
		String answer = (String)resources.get(resource);

		if(answer == null) {
			// A missing or unreadable file gives "". This is cached like any other result, so the
			// file is not read again for the lifetime of the instance.
			answer = this.readResource(resource);

			// Placeholders are replaced once, before caching, so callers always get the processed
			// text.
			answer = this.overwork(answer);

			if(answer != null) {
				resources.put(resource, answer);
			}
		}

		return answer;
	}

	/**
	 * Liefert die Schlüssel-Wert-Paare der Basisinformationen.
	 *
	 * @return		Map mit den Arguments
	 */
	public Map getArguments() {
		// Returns the map used by overwork, not a copy. Changes by callers affect resources
		// processed afterwards.
		return this.arguments;
	}
}
