package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Komponente f&uuml;r eine Schaltfl&auml;che in Formularen
 * @jsp.tag
 *   name="button"
 *   body-content="JSP"
 */
public class ButtonTag extends BaseTag {
	//	-------------------- Attribute ----------------------------------------
	/** Gibt an, ob die Schaltfl&auml;che deaktiert oder aktiviert ist. */
	private boolean disabled = false;
	/** Link, die beim Dr&uuml;cken auf die Schaltfl&auml;che aufgerufen wird */
	private String link;
	/** Name des Button-Einsprungs, der beim Dr&uuml;cken auf die Schaltfl&auml;che aktiviert wird.*/
	private String submit;
	/**
	 * Datei des Stylesheets, das f&uuml;r die Schaltfl&auml;che verwendet wird, wenn diese aktiv ist.
	 */
	private String styleClass = "button";
	/**
	 * Datei des Stylesheets, das f&uuml;r die Schaltfl&auml;che verwendet wird, wenn diese deaktiviert ist.
	 */
	private String styleClassInaktiv = "buttonInaktiv";


	//	-------------------- Konstruktor --------------------------------------
	/**
	 *  Standardkonstruktor
	 */
	public ButtonTag() {
		
	}

	//	-------------------- Arbeitsmethoden ----------------------------------
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		JspWriter out = getOutputWriter();
		// The button must sit inside a FormTag. That form's style id names the JavaScript
		// functions submit_<id> and reset_<id>, which FormTag.doEndTag writes.
		FormTag surroundingFormTag = (FormTag)ensureParent(FormTag.class);
		
		try {
			formatter.createXgifTag(1,12);

			out.print("<span class=\"");
			if (disabled) {
				out.print(styleClassInaktiv);
			} else {
				out.print(styleClass);
			}
			out.print("\">");
			
			// A disabled button gets no anchor: only the span with the inactive class and the
			// body. doEndTag tests the same flag to decide whether to close the anchor, so
			// disabled must not change between start and end.
			if (!disabled) {
				out.print("<a href=\"");
				
				// Only one of link and submit may be set. Setting both raises a JspException.
				if (link != null) {
					if (submit != null) {
						throw new JspException("Es darf nur eines der Attribute 'link' und 'submit' angegeben werden.");
					} else {
						out.print(link);
					}
				} else {
					// Without a link the href calls the form's script. For example, form style id
					// "formular_kunde" with submit "save" gives
					// javascript:submit_formular_kunde('save'). With neither attribute, the button
					// resets the form.
					out.print("javascript:");
					if (submit != null) {
						out.print("submit_"+surroundingFormTag.getStyleId()+"('"+submit+"')");
					} else {
						out.print("reset_"+surroundingFormTag.getStyleId()+"()");
					}
				}
				out.print("\">");
			}
			
			// The body is written straight into the anchor (or into the bare span when disabled)
			// as the button label.
			return EVAL_BODY_INCLUDE;
		} catch (IOException e) {
			// Only the text of the IOException is kept, not the exception itself.
			throw new JspException(e.toString());
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		JspWriter out = getOutputWriter();

		try {
			// This must mirror the disabled test in doStartTag so the anchor opened there is
			// closed here.
			if (!disabled) {
				out.print("</a>");
			}
			out.print("</span>");
			
			return EVAL_PAGE;
		} catch (IOException e) {
			throw new JspException(e.toString());
		}
	}
	
	
	//	-------------------- Getter/Setter ------------------------------------
	/**
	 * Gibt an, ob die Schaltfl&auml;che deaktiert oder aktiviert ist. 
	 * @return Returns the disabled.
	 */
	public boolean getDisabled() {
		return disabled;
	}
	/**
	 * Status, ob die Schaltfl&auml;che deaktiert oder aktiviert ist.
	 * @param disabled The disabled to set.
	 * @jsp.attribute 
	 *   description="Status, ob die Schaltfl&auml;che deaktiert oder aktiviert ist."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="boolean"
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	/**
	 * Gibt die Link, die beim Dr&uuml;cken auf die Schaltfl&auml;che aufgerufen wird. 
	 * @return Returns the link.
	 */
	public String getLink() {
		return link;
	}
	/**
	 * Link, die beim Dr&uuml;cken auf die Schaltfl&auml;che aufgerufen wird. 
	 * @param link The link to set.
	 * @jsp.attribute 
	 *   description="Link, die beim Dr&uuml;cken auf die Schaltfl&auml;che aufgerufen wird."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setLink(String link) {
		this.link = link;
	}
	/**
	 * Gibt den Namen des Button-Einsprungs zur&uuml;ck, der beim Dr&uuml;cken auf die Schaltfl&auml;che aktiviert wird.
	 * @return Returns the submit.
	 */
	public String getSubmit() {
		return submit;
	}
	/**
	 * Name des Button-Einsprungs, der beim Dr&uuml;cken auf die Schaltfl&auml;che aktiviert wird. 
	 * @param submit The Name des Button-Einsprungs submit to set.
	 * @jsp.attribute 
	 *   description="Name des Button-Einsprungs, der beim Dr&uuml;cken auf die Schaltfl&auml;che aktiviert wird."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setSubmit(String submit) {
		this.submit = submit;
	}
	/**
	 * Gibt den Namen der Stylesheets zur&uuml;ck, das f&uuml;r die Schaltfl&auml;che verwendet wird, wenn diese aktiv ist. 
	 * @return Returns the styleClass.
	 */
	public String getStyleClass() {
		return styleClass;
	}
	/**
	 * Stylesheets, d.h. der Name der Stylebeschreibung ohne ".css", das f&uuml;r die Schaltfl&auml;che verwendet wird, 
	 * wenn diese aktiv ist (default: "button").
	 * @param styleClass The styleClass to set.
	 * @jsp.attribute 
	 *   description="Stylebeschreibung, die f&uuml;r die Schaltfl&auml;che verwendet wird, wenn diese aktiv ist (default: 'button')"
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	/**
	 * Gibt den Namen der Stylesheets zur&uuml;ck, das f&uuml;r die Schaltfl&auml;che verwendet wird, wenn diese deaktiviert ist. 
	 * @return Returns the styleClassInaktiv.
	 */
	public String getStyleClassInaktiv() {
		return styleClassInaktiv;
	}
	/**
	 * Stylesheets, d.h. der Name der Stylebeschreibung ohne ".css", das f&uuml;r die Schaltfl&auml;che verwendet wird, 
	 * wenn diese deaktiviert ist (default: "buttonInaktiv").
	 * @param styleClassInaktiv The styleClass to set.
	 * @jsp.attribute 
	 *   description="Stylesheets, d.h. der Name der Stylebeschreibung ohne '.css', das f&uuml;r die Schaltfl&auml;che verwendet wird, wenn diese deaktiviert ist (default: 'buttonInaktiv')"
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStyleClassInaktiv(String styleClassInaktiv) {
		this.styleClassInaktiv = styleClassInaktiv;
	}

	
}
