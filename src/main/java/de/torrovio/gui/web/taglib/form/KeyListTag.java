package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.struts.taglib.html.SelectTag;

/**
 * Diese Klasse dient zur Generierung einer Keyliste.
 * Der Eingabefeld enthaltende Teil wird explizit erzeugt.
 * @see de.torrovio.gui.web.taglib.form.FormTag
 */
public class KeyListTag extends SelectTag implements StrutsInputTag{
	/**
	 * Format des <code>onchange</code> Events der Auswahlliste.<BR>
	 * {0} Name des Keys.<BR>
	 * {1} Name des Textfeldes.
	 */
	private final static String ONCHANGE_FORMAT		= "updateKeyListInputFieldAfterSelection(''{0}'', ''{1}'')";
	/**
	 * Format des <code>onchange</code> und des <code>onkeyup</code> Events des Eingabefelds.<BR>
	 * {0} Name des Keys.<BR>
	 * {1} Name des Textfeldes.
	 */
	private final static String ONKEYUP_FORMAT		= "updateKeyListInputFieldAfterInput(''{0}'', ''{1}'')";
	/**
	 * Breite des Eingabefelds.
	 */
	private String	keyWidth;
	/**
	 * Breite der Labelliste.
	 */
	private String	labelWidth;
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
	 * Erzeugt ein Element, das zwei nebeneinander stehende Elemente enthaelt: Textfeld und Dropbox.
	 * @exception JspException wenn nicht erstellt werden konnte.
	 * @return Konstanten, die Abarbeitung zu steuern.
	 */
	public int doStartTag() throws JspException{
		// Must run first: the parent lookup and the output writer below both come from the utility
		// it returns.
		utility		= Utility.prepare( this);
		// Fehlermarkenregistrierung.
		( ( FormTag) utility.getParent( FormTag.class)).registerElementForErrorMark( getProperty(), getStyleId());
		// Neuladenregistrierung
		( ( FormTag) utility.getParent( FormTag.class)).registerElementForKeyListUpdate( getStyleId());
		// Alles explizit ausfuellen.
		JspWriter out	= utility.getOutputWriter();
		// Applies to the select that super.doStartTag renders, not to the surrounding table, so
		// the label list gets labelWidth pixels.
		setStyle( new StringBuffer( "width:").append( labelWidth).append( "px;").toString());
		// Both ids derive from the outer id, e.g. "kunde" gives "kunde.key" and "kunde.langtext";
		// String.valueOf turns a null id into "null.key".
		String inputStyleId	= new StringBuffer( String.valueOf( getStyleId())).append( ".key").toString();
		String selectStyleId	= new StringBuffer( String.valueOf( getStyleId())).append( ".langtext").toString();
		// MessageFormat treats a single quote as an escape, so the doubled quotes yield literal
		// ones, e.g. updateKeyListInputFieldAfterSelection('kunde.key', 'kunde.langtext').
		setOnchange( MessageFormat.format( ONCHANGE_FORMAT, new Object[] { inputStyleId, selectStyleId}));
		String onChangeOrKeyupAtInput	= MessageFormat.format( ONKEYUP_FORMAT, new Object[] { inputStyleId, selectStyleId});
		try {
			// Tabelle
			out.print      ( "<table width=\"");
			// Both widths must be integer strings; null or non-numeric values throw
			// NumberFormatException, which the IOException handler does not catch. Example: 80 and
			// 200 give a table width of 280.
			out.print      (Integer.toString( Integer.parseInt( keyWidth) + Integer.parseInt( labelWidth)));
			out.print      ( "\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" id=\"");
			// The table keeps the original id, the one registered with the FormTag above; it must
			// be written before the id is replaced further down.
			out.print      ( getStyleId());
			out.print      ( "\">");
			// Erste Tabellenzeile
			out.println    ( "	<tr>");
			// Erste Tabellenzelle
			out.print      ( "		<td width=\"");
			out.print      ( keyWidth);
			out.print      ( "\"><input");
			// A read-only input still carries the update handlers, so only typing is blocked.
			if( 	!editable )
				out.print      ( " readonly=\"readonly\"");
			out.print      ( " onChange=\"");
			out.print      ( onChangeOrKeyupAtInput);
			out.print      ( "\" onKeyup=\"");
			out.print      ( onChangeOrKeyupAtInput);
			out.print      ( "\" id=\"");
			out.print      ( inputStyleId);
			out.print      ( "\" type=\"text\" class=\"");
			out.print      ( getStyleClass());
			out.print      ( "\" style=\"width:");
			out.print      ( keyWidth);
			out.print      ( "px;\" /></td>\n");
			// Zweite Tabellenzelle
			out.print		( "		<td width=\"");
			out.print      ( labelWidth);
			out.print		( "\">");
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
		// Replaced only after the table is written, so the select gets the ".langtext" id that the
		// JavaScript calls refer to.
		setStyleId( selectStyleId);
		// Opens the select inside the second cell; doEndTag closes that cell after the select is
		// finished.
		return super.doStartTag();
	}
	/**
	 * Schliesst Tabellenzelle, Tabellenzeile und Tabelle.
	 * @return	Zu erledigen, was nach der Koerperauswertung fehlt.
	 */
	public int doEndTag() throws JspException{
		// Has to finish the select before the cell and table are closed; its return value is
		// ignored.
		super.doEndTag();
		// Writes through the page context directly, not through the utility used in doStartTag.
		JspWriter out	= pageContext.getOut();
		try {
			// Zweite Tabellenzelle, erste Tabellenzeile und Tabelle
			out.println    ( "</td>\n\t</tr>\n</table>");
			return EVAL_PAGE;
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
	}
	/**
	 * Kommt vom JSP-Autorprogramm.
	 */
	public String getKeyWidth(){
		return keyWidth;
	}
	/**
	 * Gibt Breite an.
	 * @param width	neue Breite.
	 */
	public void setKeyWidth(String width){
		this.keyWidth = width;
	}
	/**
	 * Kommt vom JSP-Autorprogramm.
	 */
	public String getLabelWidth(){
		return labelWidth;
	}
	/**
	 * Gibt Breite an.
	 * @param width	neue Breite.
	 */
	public void setLabelWidth(String width){
		this.labelWidth = width;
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
