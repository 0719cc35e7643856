package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Diese Klasse dient zur Generierung von Passwortfeldern.<p/>
 * Die Vorgaenge sind im wesentlichen gleich.
 * @see de.torrovio.gui.web.taglib.form.TextTag
 */
public class PasswordTag extends org.apache.struts.taglib.html.PasswordTag implements StrutsInputTag{
	/**
	 * Breite des Eingabefelds.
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
	 * Erzeugt eine Tabelle, die ein Passwortfeld enthaelt.
	 * @exception JspException wenn nicht erstellt werden konnte.
	 * @return Konstanten, die Abarbeitung zu steuern.
	 */
	public int doStartTag() throws JspException{
		utility		= Utility.prepare( this);
		// Fehlermarkenregistrierung.
		( ( FormTag) utility.getParent( FormTag.class)).registerElementForErrorMark( getProperty(), getStyleId());
		// Alles explizit ausfuellen.
		setStyle( "border-style: none; border-width: 0px; width:100%;");
		// The current property value is never written back into the password field.
		setRedisplay( false);
		JspWriter out	= utility.getOutputWriter();
		try {
			// Tabelle
			out.print      ( "<table width=\"");
			// Written as given, without a unit; a null width is printed as "null".
			out.print      ( width);
			out.print      ( "\" cellpadding=\"0\" cellspacing=\"0\" style=\"border-style: solid; border-width: 1px; border-color: #808080 #FFFFFF #FFFFFF #808080; background-color: #FFFFFF;\" id=\"");
				out.print      ( getStyleId());
			out.print      ( "\">");
			// Erste Tabellenzeile
			out.println    ( "	<tr>");
			// Erste Tabellenzelle
			out.print		( "		<td style=\"border-style: solid solid solid solid; border-width: 1px 1px 1px 1px; border-color: #000000 #C0C0C0 #C0C0C0 #000000;\">");
			// The id stays on the table only, so the input element gets none.
			setStyleId( null);
			// The whole table, including the input, is finished here, so any tag body appears
			// after the table; the return value of the superclass is ignored.
			super.doStartTag();
			// Erste Tabellenzelle
			out.println    ( "</td>");
			// Erste Tabellenzeile
			out.println    ( "	</tr>");
			out.print      ( "</table>");
			return EVAL_BODY_INCLUDE;
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}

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

	public PageContext getPageContext(){
		return this.pageContext;
	}
	public boolean getEditable(){
		return editable;
	}
	public String getStyleClassAktiv(){
		return styleClassAktiv;
	}
	public String getStyleClassInaktiv(){
		return styleClassInaktiv;
	}
	public void setEditable(boolean editable){
		this.editable = editable;
	}
	public void setStyleClassAktiv(String styleClassAktiv){
		this.styleClassAktiv = styleClassAktiv;
	}
	public void setStyleClassInaktiv(String styleClassInaktiv){
		this.styleClassInaktiv = styleClassInaktiv;
	}
}
