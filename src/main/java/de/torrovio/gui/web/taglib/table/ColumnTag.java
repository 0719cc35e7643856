package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Tagklasse zur Definition einer Spalte mit Name, Breite und Kopfzeileninhalt.
 */
public final class ColumnTag extends BaseTag {

	private String name;
	private String width;
	private DefinitionTag parent;

	/**
	 * Methode für den Tag-Beginn. Ermittelt das umgebende DefinitionTag.
	 * 
	 * @return Rückgabewert: ob die nächste Methode ausgefuehrt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	public int doStartTag() throws JspException {
		parent = (DefinitionTag) ensureParent(DefinitionTag.class);
		// Buffers the body so it becomes the headline instead of being written to the page.
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * Methode für das Tag-Ende. Übernimmt die Spalte mit dem Body als Kopfzeileninhalt.
	 * 
	 * @return Rückgabewert: ob die nächste Methode ausgeführt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	public int doEndTag() throws JspException {
		// width must be a decimal integer; otherwise parseInt throws NumberFormatException rather
		// than JspException. An empty body yields an empty headline.
		parent.getDefinition().addColumn(name, Integer.parseInt(width), bodyContent == null ? "" : bodyContent.getString());
		return EVAL_PAGE;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
