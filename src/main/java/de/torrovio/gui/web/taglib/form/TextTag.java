package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Diese Klasse dient zur Generierung von Textfeldern.
 * @see de.torrovio.gui.web.taglib.form.FormTag
 * @see org.apache.struts.taglib.html.TextTag
 */
public class TextTag extends org.apache.struts.taglib.html.TextTag implements StrutsInputTag{
	/**
	 * Breite des Eingabefelds.
	 */
	private String	width;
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
	 * Liste von Funktionen, die fuer Icons erzeugt werden.<br>
	 * Elementtyp: Function.
	 */
	private Collection functions;
	/**
	 * Funktion, fuer die ein Icon neben dem Textfeld erzeugt wird.
	 */
	private class Function{
		/**
		 * Der Link.
		 */
		private String	link;
		/**
		 * Pfad der Grafik.
		 */
		private String	image;
		/**
		 * Name des Attributs, das angibt, ob die Funktion aktiv ist.
		 */
		private String	name;
		/**
		 * Bereich, wo zu suchen ist.
		 */
		private String scope;
		/**
		 * Tooltip.
		 */
		private String	alt;
		/**
		 * Ob die Funktion immer deaktiviert ist.
		 */
		private boolean disabled;
		/**
		 * Standardkonstruktor.
		 * @param link der Funktionenlink.
		 * @param image Pfad des Icons.
		 * @param name Name des Attributs, das angibt, ob die Funktion aktiv ist.
		 * @param scope Bereich, wo zu suchen ist.
		 * @param alt Tooltip
		 * @param disabled ob die Funktion immer deaktiviert ist.
		 */
		Function( String link, String image, String name, String scope, String alt, boolean disabled){
			this.link	= link;
			this.image	= image;
			this.name	= name;
			this.scope	= scope;
			this.alt	= alt;
			this.disabled	= disabled;
		}
		/**
		 * Bestimmt, ob die Funktion aktiv ist. Ist kein Attributname gegeben, ist sie aktiv,
		 * sonst entscheidet der Wert des Attributs.
		 * @return Ob Link in diesem Moment moeglich ist.
		 * @exception  JspException  wenn kein Objekt mit diesem Namen gefunden wurde oder es kein Boolean ist.
		 */
		private boolean isEnabled() throws JspException{
			// An always-disabled function ignores the attribute.
			if( disabled)
				return false;
			if( name != null){
				try {
					// The attribute must hold a Boolean: a missing one and any other type are both
					// reported as JspException.
					Boolean status	= ( Boolean) utility.getAttribute( name, scope);
					if( status != null)
						return status.booleanValue();
					else
						throw new JspException( new StringBuffer( "Es konnte kein Objekt mit dem Namen ").append( name).append( " gefunden werden").toString());
				} catch( ClassCastException e) {
					throw new JspException( e.toString());
				}
			} else
				return true;
		}
		/**
		 * Schreibt das Icon der Funktion, bei aktiver Funktion mit Link.
		 * @param   out         wohin es zu schreiben.
		 * @throws IOException wenn nicht geschrieben werden konnte.
		 */
		private void createFunctionIcon( JspWriter out)  throws IOException, JspException{
			// getFunctionWidth counts 16 pixels per icon, this 2-pixel spacer plus the 14-pixel
			// image, and 2 for the final spacer; changing either size requires changing that
			// method too.
			utility.getFormatter().createXgifTag( 2, 14);
			// isEnabled is evaluated three times per icon; the opening and closing link tags only
			// match if the attribute does not change in between.
			if( isEnabled()){
				out.print( "<a href=\"");
				out.print( link);
				out.print( "\">");
 			}
 			// A disabled function gets its icon drawn in the inactive form and without a link.
 			utility.getFormatter().createImageTag( image, !isEnabled(), true, alt, 14, 14);
 			if( isEnabled())
 				out.print( "</a>");
 		}
	}
	/**
	 * Generiert ein Element, das ein Textfeld enthaelt.
	 * @exception JspException wenn nicht erstellt werden konnte.
	 * @return Konstanten, die Abarbeitung zu steuern.
	 */
	public int doStartTag() throws JspException{
		// Recreated on every start, so functions from an earlier use of the tag do not carry over;
		// registerFunction only works between doStartTag and doEndTag.
		functions	= new ArrayList();
		// Fehlermarkenregistrierung.
		utility		= Utility.prepare( this);
		( ( FormTag) utility.getParent( FormTag.class)).registerElementForErrorMark( getProperty(), getStyleId());
		// Alles explizit ausfuellen.
		JspWriter out	= utility.getOutputWriter();
		// Read-only rather than disabled, because a disabled field would not be submitted with the
		// form.
		setReadonly( !this.editable);
		setDisabled( false);
		setStyle( "border-style: none; border-width: 0px; width:100%;");
		try {
			// Tabelle
			out.print      ( "<table width=\"");
			out.print      ( width);
			out.print      ( "\" cellpadding=\"0\" cellspacing=\"0\" style=\"border-style: solid; border-width: 1px; border-color: #808080 #FFFFFF #FFFFFF #808080; background-color: ");
			// Grey marks a non-editable field; the icon cell in doEndTag uses the same colours.
			if( editable)
				out.print      ( "#FFFFFF");
			else
				out.print      ( "#E9E9E9");
			out.print      ( ";\" id=\"");
				out.print      ( getStyleId());
			out.print      ( "\">");
			// Erste Tabellenzeile
			out.println    ( "	<tr>");
			// Erste Tabellenzelle
			out.print		( "		<td style=\"border-style: solid none solid solid; border-width: 1px 0px 1px 1px; border-color: #000000 #C0C0C0 #C0C0C0 #000000;\">");
			// The id stays on the table only; the input is rendered without one.
			setStyleId( null);
			super.doStartTag();
			out.println    ( "</td>");
			// Nested tags in the body can call registerFunction before doEndTag writes the icon
			// cell.
			return EVAL_BODY_INCLUDE;
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
	}
	/**
	 * Generiert die Zelle mit den Icons der registrierten Funktionen und schliesst die Tabelle.
	 * @exception JspException wenn nicht berechnet werden konnte.
	 * @return Konstanten, die Abarbeitung zu steuern.
	 */
	public int doEndTag() throws JspException{
		JspWriter out	= utility.getOutputWriter();
		try {
			out.print      ( "		<td style=\"width: ");
			// Example: three functions give 3 * 16 + 2 = 50 pixels; with none the cell is still 2
			// pixels wide.
			out.print      ( this.getFunctionWidth());
			out.print      ( "px; white-space: nowrap; vertical-align: middle; border-style: solid solid solid none; border-width: 1px 1px 1px 0px; border-color: #000000 #C0C0C0 #C0C0C0 #000000; background-color: ");
			// White only for an editable field without icons; with icons the cell is always grey.
			if( functions.isEmpty() && editable)
				out.print      ( "#FFFFFF");
			else
				out.print      ( "#E9E9E9");
			out.print      ( "\">");
			createFunctionIcons( out);
			out.println    ( "</td>");
			// Erste Tabellenzeile
			out.println    ( "	</tr>");
			out.print      ( "</table>");
		} catch( IOException e) {
			throw new JspException( e.getMessage());
		}
		// Called after the table is closed; its return value is ignored.
		super.doEndTag();
		return EVAL_PAGE;
	}
 	/**
	 * Registriert eine Funktion, fuer die ein Icon erzeugt wird.
	 * @param link der Funktionenlink.
	 * @param image Pfad des Icons.
	 * @param name Name des Attributs, das angibt, ob die Funktion aktiv ist; null, falls es keines gibt.
	 * @param scope Bereich, wo zu suchen ist.
	 * @param alt Tooltip.
	 * @param disabled ob die Funktion immer deaktiviert ist.
	 */
	void registerFunction( String link, String image, String name, String scope, String alt, boolean disabled){
		functions.add( new Function( link, image, name, scope, alt, disabled));
	}
	/**
	 * Ermittelt Breite der Icons, die in der Zelle landen.
	 * @return	in Pixeln.
	 */
	private int getFunctionWidth(){
		// 16 pixels per icon (spacer plus image) and 2 for the closing spacer from
		// createFunctionIcons.
		return functions.size() * 16 + 2;
	}
	/**
	 * Schreibt die Icons aller registrierten Funktionen.
	 * @param out wohin es zu schreiben.
	 * @throws IOException wenn nicht geschrieben werden konnte.
	 */
	private void createFunctionIcons( JspWriter out) throws IOException, JspException{
		Iterator i	= functions.iterator();
		while( i.hasNext()){
			Function function	= ( Function) i.next();
			function.createFunctionIcon( out);
		}
		utility.getFormatter().createXgifTag( 2, 14);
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
