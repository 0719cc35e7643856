package de.torrovio.gui.web.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Basisklasse für eigene Tags mit Zugriff auf TagUtility, Konfiguration und Formatter.
 */
public abstract class BaseTag extends BodyTagSupport implements Tag {
	/**
	 * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
	 */
	public int doAfterBody() throws JspException {
		// Ends body processing after one pass, so the body is never evaluated repeatedly.
		return SKIP_BODY;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// The body is written straight to the current writer, not buffered in a BodyContent, so
		// subclasses see no captured body text.
		return EVAL_BODY_INCLUDE;
	}
	
	
	
	
	// Eigene Methoden

	protected final TagUtility utility = new TagUtility(this);
	/**
	 * Field initializers run in textual order, so these depend on utility being assigned first;
	 * moving them above it would read a null reference.
	 */
	protected final Configuration config = utility.getConfiguration();
	protected final Formatter formatter = utility.getFormatter();
	
	/**
	 * Liefert den PageContext
	 * 
	 * @return
	 */
	public final PageContext getPageContext() {
		// Null until the container calls setPageContext, so nothing built in the field
		// initializers may call this.
		return pageContext;
	}

	/**
	 * Liefert das in der Datei definierte Tag (this zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird null geliefert.
	 * 
	 * @param type Der Typ des Parent-Tags
	 * @return
	 */
	protected final Tag getParent(Class type) {
		// Matches only tags of exactly this class, never this tag itself.
		return utility.getParent(type);
	}

	/**
	 * Liefert das in der Datei definierte Tag (this zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird null geliefert.
	 * 
	 * @param types Die Typen der Parent-Tags
	 * @return
	 */
	protected final Tag getParent(Class[] types) {
		return utility.getParent(types);
	}

	/**
	 * Liefert das in der Datei definierte Tag (this zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird eine JspException geworfen.
	 * 
	 * @param type Der Typ des Parent-Tags
	 * @return
	 */
	protected final Tag ensureParent(Class type) throws JspException {
		return utility.ensureParent(type);
	}

	/**
	 * Liefert das in der Datei definierte Tag (this zählt nicht), das als
	 * Parent von diesem Tag definiert ist. Wurde kein Parent mit dem
	 * entsprechenden Typ gefunden, dann wird eine JspException geworfen.
	 * 
	 * @param types Die Typen der Parent-Tags
	 * @return
	 */
	protected final Tag ensureParent(Class[] types) throws JspException {
		// The exception message names this tag's class and every requested type.
		return utility.ensureParent(types);
	}

	/**
	 * Liefert den Writer, auf dem die Ausgabe dieses Tags erfolgen soll.
	 * 
	 * @return
	 */
	protected final JspWriter getOutputWriter() {
		return utility.getOutputWriter();
	}

	/**
	 * Liefert ein Attribut aus dem PageContext
	 * 
	 * @param name
	 * @param scope
	 * @return
	 */
	protected final Object getAttribute(String name, String scope) {
		return utility.getAttribute(name, scope);
	}
}
