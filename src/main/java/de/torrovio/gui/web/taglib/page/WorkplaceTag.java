package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

/**
 * Tagklasse zur Generierung einer Arbeitsfläche innerhalb eines ContentareaTags.
 */
public class WorkplaceTag extends BaseTag implements LayoutContainer {
	
	private String styleClass = "formularLabel";
	private int width;

	/**
	 * Methode für die Ausgabe des Anfangstexts.
	 * 
	 * @return Rückgabewert: Integer mit EVAL_BODY_INCLUDE
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	public int doStartTag() throws JspException {
		Writer out = getOutputWriter();
		try {
			ContentareaTag parent = (ContentareaTag) ensureParent(ContentareaTag.class);
			// Subtracts the 6px padding on both sides of the cell, so children get the inner
			// width. A ContentareaTag of width 600 gives 588.
			width = parent.getWidth() - 12;
			// The table itself spans the full parent width again: 588 + 12.
			formatter.createOpenTableTag(width + 12, "#E9E9E9");
			out.write("\t<tr>\n");
			out.write("\t\t<td valign=\"top\" style=\"padding:6px;\" class=\"");
			out.write(styleClass);
			out.write("\">\n");
			// The body goes straight into the open cell. doEndTag must close the cell, row and
			// table opened here.
			return EVAL_BODY_INCLUDE;
		} catch(IOException ex) {
			throw new JspException(ex.toString());
		}
	}

	/**
	 * Methode für die Ausgabe des Endtexts.
	 * 
	 * @return Rückgabewert: EVAL_PAGE
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	public int doEndTag() throws JspException {
		Writer out = getOutputWriter();
		try {
			out.write("\t\t</td>\n");
			out.write("\t</tr>\n");
			out.write("</table>\n");
			return EVAL_PAGE;
		} catch(IOException ex) {
			throw new JspException(ex.toString());
		}
	}

	/**
	 * Get die StyleClass.
	 * 
	 * @return Rückgabewert: Name der Styleclass.
	 */
	public String getStyleClass() {
		return styleClass;
	}

	/**
	 * Set die StyleClass (Stylesheet).
	 * 
	 * @param styleClass
	 *            : Name der Styleclass.
	 */
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	/**
	 * @see LayoutContainer#getWidth()
	 */
	public int getWidth() {
		return width;
	}
}
