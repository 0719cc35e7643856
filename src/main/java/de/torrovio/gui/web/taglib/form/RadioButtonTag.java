package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.struts.taglib.html.RadioTag;

/**
 * Diese Klasse dient zur Generierung von Radiobuttonenliste.
 * @see de.torrovio.gui.web.taglib.form.FormTag
 */
public class RadioButtonTag extends RadioTag implements StrutsInputTag{
	/**
	 * Breite.
	 */
	private String width;
	/**
	 * Waehlt aus, in welchem Zustand das Textfeld fuer die benutzereigene Eingabe auf der JSP-Seite ist.
	 */
	private boolean editable	= true;
	/**
	 * Der Stil, bei dem die Eingabe aktiv ist.
	 */
	private String	styleClassAktiv		= "formularFeldAktiv";
	/**
	 * Der Stil, bei dem die Eingabe nicht aktiv ist.
	 */
	private String	styleClassInaktiv	= "formularFeldInaktiv";
	/**
	 * Loggen/Formatieren des Tags.
	 */
	private TagUtility utility;
	/**
	 * Generiert ein Element, das zwei nebeneinander stehende Zellen enthaelt: Radiobutton und Text.
	 * Der Inhalt der zweiten Zelle wird zwischen diesem Tag und seinem abschliessenden Tag ausgefuellt.
	 * @exception JspException wenn nicht erstellt werden konnte.
	 * @return Konstanten, die Abarbeitung zu steuern.
	 */
	public int doStartTag() throws JspException{
		utility		= Utility.prepare( this);
		// Fehlermarkenregistrierung.
		( ( FormTag) utility.getParent( FormTag.class)).registerElementForErrorMark( getProperty(), getStyleId());
		// Alles explizit ausfuellen.
		JspWriter out	= utility.getOutputWriter();
		// Removes the radio button's own border; layout comes from the table.
		setStyle( "border-style: none; border-width: 0px;");
		try {
			// Tabelle
			out.print      ( "<table width=\"");
			out.print      ( width);
			out.print      ( "\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" id=\"");
				out.print      ( getStyleId());
			out.print      ( "\">");
			// Erste Tabellenzeile
			out.println    ( "	<tr>");
			// Erste Tabellenzelle
			out.print		( "		<td>");
			// The id belongs to the table alone; the radio input is rendered without one.
			setStyleId( null);
			super.doStartTag();
			// Erste Tabellenzelle
			out.println    ( "</td>");
			// Zweite Tabellenzelle
			out.print		( "		<td style=\"width:100%;\" class=\""+getStyleClass()+"\">");
			// The tag body becomes the text in the second cell, which doEndTag closes.
			return EVAL_BODY_INCLUDE;
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
	}
	/**
	 * Gibt nach der Koerperbearbeitung den Koerper aus und schliesst die Tabelle.
	 */
	public int doEndTag() throws JspException{
		// Requires doStartTag to have set utility.
		JspWriter out	= utility.getOutputWriter();
		try {
			// Only a buffered body has content here; it is copied into the second cell and the
			// buffer is emptied afterwards.
			if( super.bodyContent != null) {
				out.print( super.bodyContent.getString());
				super.bodyContent.clear();
			}
			// Zweite Tabellenzelle
			out.println    ( "</td>");
			// Erste Tabellenzeile
			out.println    ( "	</tr>");
			out.print      ( "</table>");
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
		// Runs only after the table is closed; its return value is ignored.
		super.doEndTag();
		return EVAL_PAGE;
	}
	/**
	 * Kommt vom JSP-Tag-Programm.
	 */
	public String getWidth(){
		return width;
	}
	/**
	 * Gibt Breite an.
	 * @param width	neue Breite.
	 */
	public void setWidth(String width){
		this.width = width;
	}
	public boolean getEditable(){
		return editable;
	}
	public void setEditable(boolean editable){
		this.editable = editable;
	}
	public String getStyleClassAktiv(){
		return styleClassAktiv;
	}
	public String getStyleClassInaktiv(){
		return styleClassInaktiv;
	}
	public void setStyleClassAktiv(String styleClassAktiv){
		this.styleClassAktiv = styleClassAktiv;
	}
	public void setStyleClassInaktiv(String styleClassInaktiv){
		this.styleClassInaktiv = styleClassInaktiv;
	}
	public PageContext getPageContext(){
		return this.pageContext;
	}
}
