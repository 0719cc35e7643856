package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.struts.taglib.html.SelectTag;

/**
 * Diese Klasse dient zur Generierung einer Liste.
 * @see de.torrovio.gui.web.taglib.form.FormTag
 */
public class ListTag extends SelectTag implements StrutsInputTag{
	/**
	 * Breite.
	 */
	private String	width;
	/**
	 * Hoehe.
	 */
	private String	height;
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
	 * Erzeugt eine Tabelle, die eine mehrzeilige Auswahlliste enthaelt.
	 * @exception JspException wenn nicht erstellt werden konnte.
	 * @return Konstanten, die Abarbeitung zu steuern.
	 */
	public int doStartTag() throws JspException{
		// Fehlermarkenregistrierung.
		utility		= Utility.prepare( this);
		( ( FormTag) utility.getParent( FormTag.class)).registerElementForErrorMark( getProperty(), getStyleId());
		// Alles explizit ausfuellen.
		JspWriter out	= utility.getOutputWriter();
		// Applies to the select rendered by super.doStartTag; the table below gets the same width
		// without a unit.
		setStyle( new StringBuffer( "width: ").append( width).append( "px;").toString());
		// Height must be an integer string; null or non-numeric values throw
		// NumberFormatException.
		int hoehe	= Integer.parseInt( height);
		// A select with size 1 would render as a dropdown rather than a list, hence the minimum of
		// 2.
		if( hoehe < 2){
			throw new JspException( "Die Höhe einer Liste muss mindestens 2 sein.");
		}
		// Passes the parsed value on, so e.g. "05" is written as "5".
		setSize( Integer.toString( hoehe));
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
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
		// After the table has taken the id, the select is rendered without one; only the table
		// carries the id registered for error marking.
		setStyleId( null);
		super.doStartTag();
		// The return value of the superclass is ignored; the body is always written directly into
		// the cell, between the select tags the superclass writes.
		return EVAL_BODY_INCLUDE;
	}
	/**
	 * Schliesst Tabellenzelle, Tabellenzeile und Tabelle.
	 * @return	Zu erledigen, was nach der Koerperauswertung fehlt.
	 */
	public int doEndTag() throws JspException{
		// Closes the select before the cell and table; depends on utility having been set in
		// doStartTag.
		super.doEndTag();
		JspWriter out	= utility.getOutputWriter();
		try {
			// Tabellenzelle, erste Tabellenzeile und Tabelle
			out.println    ( "</td>\n\t</tr>\n</table>");
			return EVAL_PAGE;
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
	}
	/**
	 * Kommt vom JSP-Autorprogramm.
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
	/**
	 * Kommt vom JSP-Autorprogramm.
	 */
	public String getHeight(){
		return height;
	}
	/**
	 * Gibt Höhe an.
	 * @param height	neue Höhe, mindestens 2.
	 */
	public void setHeight(String height){
		this.height = height;
	}
	/**
	 * Kommt vom JSP-Autorprogramm.
	 */
	public boolean getEditable(){
		return editable;
	}
	public void setEditable(boolean editable){
		this.editable = editable;
	}
	/**
	 * Kommt vom JSP-Autorprogramm.
	 */
	public String getStyleClassInaktiv(){
		return styleClassInaktiv;
	}
	/**
	 * Gibt <CODE>style</CODE>-Namen an.
	 * @param styleClassInaktiv	neuer <CODE>style</CODE>-Name.
	 */
	public void setStyleClassInaktiv(String styleClassInaktiv){
		this.styleClassInaktiv = styleClassInaktiv;
	}
	/**
	 * Kommt vom JSP-Autorprogramm.
	 */
	public String getStyleClassAktiv(){
		return styleClassAktiv;
	}
	/**
	 * Gibt <CODE>style</CODE>-Namen an.
	 * @param styleClassAktiv	neuer <CODE>style</CODE>-Name.
	 */
	public void setStyleClassAktiv(String styleClassAktiv){
		this.styleClassAktiv = styleClassAktiv;
	}
	public PageContext getPageContext(){
		return this.pageContext;
	}
}
