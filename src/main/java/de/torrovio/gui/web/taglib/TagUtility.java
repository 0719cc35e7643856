package de.torrovio.gui.web.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Stellt Hilfsmethoden zur Verarbeitung von Tag-Eigenschaften zur Verfügung.
 */
public final class TagUtility {
	/**
	 * Das Tag, das auf dieses TagUtility zugreift
	 */
	private final Tag tag;

	/**
	 * Die Konfiguration
	 */
	private final Configuration config;

	/**
	 * Der taginterne Formatter
	 */
	private final Formatter formatter;
	
	/**
	 * Erzeugt eine neue Instanz für das Tag, auf dessen Basis alle
	 * folgenden Funktionen arbeiten.
	 * 
	 * @param tagObject Das referenzierte Tag 
	 */
	public TagUtility(Tag tagObject) {
		// Called during BaseTag field initialisation, before the page context exists, so the
		// constructor only stores references.
		tag = tagObject;
		// All tags share the one Configuration instance.
		config = Configuration.getInstance();
		// The Formatter only keeps this reference, so it is safe to hand it over before
		// construction finishes.
		formatter = new Formatter(this);
	}

	/**
	 * Liefert das in der Datei definierte Tag (das Tag selbst zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird null geliefert.
	 * 
	 * @param type Der Typ des Parent-Tags
	 * @return
	 */
	public final Tag getParent(Class type) {
		Tag answer = null;
		javax.servlet.jsp.tagext.Tag currentParent = tag;

		while ( (answer == null) && (currentParent != null) ) {
			// The walk starts at the parent, so the tag itself never matches.
			currentParent = currentParent.getParent();
			if (currentParent != null) {
				// The class must equal type exactly, so subclasses do not match. A match must
				// implement this package's Tag, or the cast fails.
				if (currentParent.getClass() == type) {
					answer = (Tag) currentParent;
				}
			}
		}
		
		return answer;
	}
	
	/**
	 * Liefert das in der Datei definierte Tag (das Tag selbst zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird null geliefert.
	 * 
	 * @param types Die Typen der Parent-Tags
	 * @return
	 */
	public final Tag getParent(Class[] types) {
		Tag answer = null;
		javax.servlet.jsp.tagext.Tag currentParent = tag;

		while ( (answer == null) && (currentParent != null) ) {
			currentParent = currentParent.getParent();
			if (currentParent != null) {
				// The nearest ancestor matching any listed type wins, whatever its position in the
				// array; an empty array always yields null.
				for (int i=0; (i<types.length) && (answer == null); i++) {
					if (currentParent.getClass() == types[i]) {
						answer = (Tag) currentParent;
					}					
				}
			}
		}
		
		return answer;
	}
	
	/**
	 * Liefert das in der Datei definierte Tag (das Tag selbst zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird eine JspException geworfen.
	 * 
	 * @param type Der Typ des Parent-Tags
	 * @return
	 */
	public final Tag ensureParent(Class type) throws JspException {
		Tag answer = getParent(type);
		
		if (answer == null) {
			// A single type is wrapped in an array to share the message format.
			throw createEnsureParentException(new Class[] {type});
		}
		
		return answer;
	}
	
	/**
	 * Liefert das in der Datei definierte Tag (das Tag selbst zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird eine JspException geworfen.
	 * 
	 * @param types Die Typen der Parent-Tags
	 * @return
	 */
	public final Tag ensureParent(Class[] types) throws JspException {
		Tag answer = getParent(types);
		
		if (answer == null) {
			throw createEnsureParentException(types);
		}
		
		return answer;
	}
	
	/**
	 * Erstellt die JspException, die gefeuert werden soll, wenn ein Parent-Tag
	 * nicht gefunden wurde.
	 * 
	 * @param types
	 * @return
	 */
	private final JspException createEnsureParentException(Class[] types) {
		StringBuffer message = new StringBuffer();
		
		message.append("Das Tag ");
		message.append(tag.getClass().getName());
		message.append(" muss in einem der folgenden Tags enthalten sein: ");
		// Example message: "Das Tag x.A muss in einem der folgenden Tags enthalten sein: x.B,
		// x.C."
		for (int i = 0; i < types.length; i++) {
			if (i > 0) {
				message.append(", ");
			}
			message.append(types[i].getName());
		}
		message.append(".");

		return new JspException(message.toString());
	}

	/**
	 * Liefert das Konfigurationsobjekt
	 * 
	 * @return
	 */
	public final Configuration getConfiguration() {
		return config;
	}
	
	/**
	 * Liefert den Formatter
	 * 
	 * @return
	 */
	public final Formatter getFormatter() {
		return formatter;
	}
	
	/**
	 * Liefert den Writer, auf dem die Ausgabe dieses Tags erfolgen soll.
	 * 
	 * @return
	 */
	public final JspWriter getOutputWriter() {
		// Fetched on every call so output follows the page context's current writer rather than a
		// cached one.
		return tag.getPageContext().getOut();
	}	

	/**
	 * Liefert ein Attribut aus dem PageContext
	 * 
	 * @param name
	 * @param scope
	 * @return
	 */
	public final Object getAttribute(String name, String scope) {
		Object answer = null;
		
		// A null name always yields null.
		if (name != null) {
			if (scope == null) {
				// With no scope, findAttribute searches the page, request, session and application
				// scopes in that order.
				answer = tag.getPageContext().findAttribute(name);
			} else {
				// An unrecognised scope leaves 0, which is none of the PageContext scope
				// constants.
				int scopeId = 0;
				// Scope names are matched case-insensitively.
				if (scope.toLowerCase().equals("page")) {
					scopeId = PageContext.PAGE_SCOPE;
				}
				if (scope.toLowerCase().equals("request")) {
					scopeId = PageContext.REQUEST_SCOPE;
				}
				if (scope.toLowerCase().equals("session")) {
					scopeId = PageContext.SESSION_SCOPE;
				}
				if (scope.toLowerCase().equals("application")) {
					scopeId = PageContext.APPLICATION_SCOPE;
				}
				
				answer = tag.getPageContext().getAttribute(name, scopeId);
			}
		}
		
		return answer;
	}

	/**
	 * Liefert das referenzierte Tag
	 * 
	 * @return
	 */
	public final Tag getTag() {
		return tag;
	}
}
