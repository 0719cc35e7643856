package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Komponente f&uuml;r eines Checkbox
 * @jsp.tag
 *   name="checkbox"
 *   body-content="JSP"
 */
public class CheckboxTag extends org.apache.struts.taglib.html.CheckboxTag implements StrutsInputTag {
	//	-------------------- Attribute ----------------------------------------
	private String width;
	/** Gibt an, ob die Tagbeschreibung zur Erstellung eines aktiven oder deaktivierten Stylesheets verwendet wird. */
	private boolean editable = true;
	/**
	 * Datei des Stylesheets, das f&uuml;r das Bearbeitungsfeld verwendet wird, wenn dieses aktiv ist.
	 */
	private String styleClassAktiv = "formularFeldAktiv";
	/**
	 * Datei des Stylesheets, das f&uuml;r das Bearbeitungsfeld verwendet wird, wenn dieses deaktiviert ist.
	 */
	private String styleClassInaktiv = "formularFeldInaktiv";
	/** Hilfsobjekt zur Strukturierung der JSP-Methoden */
	private TagUtility utility;

	//	-------------------- Konstruktor --------------------------------------
	/**
	 *  Standardkonstruktor
	 */
	public CheckboxTag() {
		
	}

	//	-------------------- Arbeitsmethoden ----------------------------------
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// This must run first. The utility supplies the parent form and the writer, and doEndTag
		// reuses this field, so doEndTag depends on doStartTag having run.
		utility = Utility.prepare(this);
		((FormTag) utility.getParent(FormTag.class)).registerElementForErrorMark(getProperty(),getStyleId());
		
		JspWriter out = utility.getOutputWriter();
		
		// These fixed values override any style or value given in the JSP. A checked box always
		// submits "true".
		this.setStyle("border-style: none; border-width: 0px;");
		this.setValue("true");
		
		
		try {
			// The width is printed unchanged into the table attribute. It is required in the tag
			// description.
			out.print("<table width=\"");
			out.print(width);
			out.print("\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" id=\"");
			out.print(getStyleId());
			out.print("\">");
			out.println("\t<tr>");
			out.print("\t\t<td>");

			// The style id is cleared only after it was registered for error marking and printed
			// on the wrapping table. That way the Struts input is rendered without an id, and the
			// id appears only on the table.
			setStyleId(null);
			// The Struts return value is ignored. The body is always included.
			super.doStartTag();
			
			out.println("</td>");
			// The body becomes the label in the second cell, styled with the inherited Struts
			// styleClass.
			out.print("\t\t<td style=\"width:100%;\" class=\""+getStyleClass()+"\">");
			
			return EVAL_BODY_INCLUDE;
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}


	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		JspWriter out = utility.getOutputWriter();
		
		try {
			// Any buffered body text is written into the label cell and then cleared, so it is not
			// written again.
			if (bodyContent != null) {
				out.print(bodyContent.getString());
				bodyContent.clear();
			}
			out.println("</td>");
			out.println("\t</tr>");
			out.print("</table>");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
		
		// This runs after the table is closed, so anything the Struts tag writes here follows the
		// closing table tag.
		super.doEndTag();

		return EVAL_PAGE;
	}


	//	-------------------- Getter/Setter ------------------------------------
	/**
	 * Gibt die Breite des Checkboxes zur&uuml;ck.
	 * @return Returns the width.
	 */
	public String getWidth() {
		return width;
	}
	/**
	 * Breite des Checkboxes.
	 * @param width The width to set.
	 * @jsp.attribute 
	 *   description="Breite des Checkboxes."
	 *   required="true"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setWidth(String width) {
		this.width = width;
	}
	/**
	 * Gibt an, ob die Tagbeschreibung zur Erstellung eines aktiven oder deaktivierten Stylesheets verwendet wird. 
	 * @return Returns the editable.
	 */
	public boolean getEditable() {
		return editable;
	}
	/**
	 * Status, ob die Tagbeschreibung zur Erstellung eines aktiven oder deaktivierten Stylesheets verwendet wird.
	 * @param editable The editable to set.
	 * @jsp.attribute 
	 *   description="Status, ob die Tagbeschreibung zur Erstellung eines aktiven oder deaktivierten Stylesheets verwendet wird."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="boolean"
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Gibt den Namen der Stylesheets zur&uuml;ck, das f&uuml;r das Bearbeitungsfeld verwendet wird, wenn dieses deaktiviert ist. 
	 * @return Returns the styleClassInaktiv.
	 */
	public String getStyleClassInaktiv() {
		return styleClassInaktiv;
	}
	/**
	 * Stylesheets, d.h. der Name der Stylebeschreibung ohne ".css", das f&uuml;r das Bearbeitungsfeld verwendet wird, 
	 * wenn dieses deaktiviert ist (default: "formularFeldInaktiv").
	 * @param styleClassInaktiv The styleClass to set.
	 * @jsp.attribute 
	 *   description="Stylesheets, d.h. der Name der Stylebeschreibung ohne '.css', das f&uuml;r das Bearbeitungsfeld verwendet wird, wenn dieses deaktiviert ist (default: 'formularFeldInaktiv')"
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStyleClassInaktiv(String styleClassInaktiv) {
		this.styleClassInaktiv = styleClassInaktiv;
	}

	/**
	 * Gibt den Namen der Stylesheets zur&uuml;ck, das f&uuml;r das Bearbeitungsfeld verwendet wird, wenn dieses aktiv ist. 
	 * @return Returns the styleClassAktiv.
	 */
	public String getStyleClassAktiv() {
		return styleClassAktiv;
	}
	/**
	 * Stylesheets, d.h. der Name der Stylebeschreibung ohne ".css", das f&uuml;r das Bearbeitungsfeld verwendet wird, 
	 * wenn dieses aktiv ist (default: "formularFeldAktiv").
	 * @param styleClassAktiv The styleClass to set.
	 * @jsp.attribute 
	 *   description="Stylesheets, d.h. der Name der Stylebeschreibung ohne '.css', das f&uuml;r das Bearbeitungsfeld verwendet wird, wenn dieses aktiv ist (default: 'formularFeldAktiv')"
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStyleClassAktiv(String styleClassAktiv) {
		this.styleClassAktiv = styleClassAktiv;
	}

	/* (non-Javadoc)
	 * @see de.torrovio.gui.web.taglib.form.StrutsInputTag#getPageContext()
	 */
	public PageContext getPageContext() {
		return pageContext;
	}
}
