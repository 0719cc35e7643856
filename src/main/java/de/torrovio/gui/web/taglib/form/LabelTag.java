package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Diese Klasse dient zur Generierung von Labels.
 * @see de.torrovio.gui.web.taglib.form.FormTag
 */
public class LabelTag extends BaseTag{
	/**
	 * Namen der Formularelemente, getrennt durch Leerzeichen, Komma oder Semikolon.
	 */
	private String properties;
	/**
	 * Registriert das Label fuer die Fehlermarkierung und oeffnet das <CODE>span</CODE>-Element.
	 * @return	konstante, die Abarbeitung zu steuern.
	 */
	@SuppressWarnings( "deprecation")
	public int doStartTag() throws JspException{
		// All listed form elements are registered with this enclosing form.
		FormTag parentTag	= ( FormTag) ensureParent( FormTag.class);
		// One id per label, shared by every element named in properties, so an error on any of
		// them marks the same label.
		String labelId	= parentTag.getNextStyleId();
		// Null properties make the tokenizer throw; an empty string registers nothing. Repeated
		// separators such as ", " produce no empty names.
		StringTokenizer formularElementNameList	= new StringTokenizer( properties, " ,;");
		while(  formularElementNameList.hasMoreTokens()){
			String formularElementName	= formularElementNameList.nextToken();
			parentTag.registerLabelForErrorMark( formularElementName, labelId);
		}
		// Schreiben
		JspWriter out	= getOutputWriter();
		try {
			out.print   ( "<span class=\"formularLabel\" id=\"");
			out.print      ( labelId);
			out.print      ( "\">");
			// The body is written straight into the open span, which doEndTag closes.
			return EVAL_BODY_INCLUDE;
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
	}
	/**
	 * Schliesst das <CODE>span</CODE>-Element.
	 * @return	Zu erledigen, was nach der Koerperauswertung fehlt.
	 */
	public int doEndTag() throws JspException{
		JspWriter out	= getOutputWriter();
		try {
			out.print      ( "</span>");
			return EVAL_PAGE;
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
	}
	/**
	 * Gibt die Namen der Formularelemente zurueck.
	 */
	public String getProperties(){
		return properties;
	}
	/**
	 * Setzt die Namen der Formularelemente, getrennt durch Leerzeichen, Komma oder Semikolon.
	 * @param value	Liste der Namen.
	 */
	public void setProperties(String value){
		properties	= value;
	}
}
