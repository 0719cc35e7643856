package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

/**
 * Erzeugt ein HTML-Fenster für den Statusbereich,
 * in dem der Inhalt des Tags ausgegeben wird.
 * <p>
 * Der Tag kann innerhalb des Tags
 * &lt;informationarea ... &gt; ... &lt;/informationarea&gt;
 * verwendet werden.
 *
 */
public class StatusTag extends BaseTag {

	/**
	 *  Standard-Style für Statustag.
	 */
	private String styleClass;

	/**
	 * Höhe und Breite des Fensters, vom übergeordneten
	 * Informationsbereich übernommen.
	 */
	private int height;
	private int width;

	/**
	 * Erzeugt einen neuen StatusTag, dessen benutzter Stil über
	 * "contentHervorgehoben" beschrieben wird.
	 */
	public StatusTag() {
		super();
		// This class applies unless the page sets styleClass.
		styleClass = "contentHervorgehoben";
	}

	/**
	 * Verarbeitet das Start-Tag &lt;status&gt;. Erzeugt die 
	 * Fensterdarstellung.
	 */
	public int doStartTag() throws JspException {
		// ------------------------
		// Übernimmt das übergeordnete Informationsbereichs-Tag
		// ------------------------
		InformationareaTag parent = (InformationareaTag)ensureParent(
			InformationareaTag.class);

		// Erzeugt die HTML-Ausgabe des Elements.

		Writer out = getOutputWriter();
		try	{
			width = parent.getStateWidth();
			height = parent.getHeight();

			out.write("<td>");
			formatter.createOpenTableTag(width, "#CCCCCC");
			
			out.write("<tr>");
			out.write("<td width=\"6\">");
			formatter.createXgifTag(6,8);
			out.write("</td>");
			// Two 6 px side columns leave width-12. For example, width 300 gives 288.
			out.write("<td width=\""+(width-12)+"\">");
			formatter.createXgifTag(width-12,8);
			out.write("</td>");			
			out.write("<td width=\"6\">");
			formatter.createXgifTag(6,8);
			out.write("</td>");				
			out.write("</tr>");
			out.write("<tr>");			
			out.write("<td width=\"6\">");
			// The 8 px top row and the 6 px bottom row leave height-14. For example, height 80
			// gives 66.
			formatter.createXgifTag(6,(height-14));
			out.write("</td>");				
			out.write("<td valign=\"top\" width=\""+(width-12)+"\" class=\"");
			out.write(styleClass);
			out.write("\">");
		}
		catch(IOException e) {
			throw new JspException(e.toString());
		}
		// The body is written straight into the cell opened above. doEndTag closes it using the
		// width and height stored here.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Verarbeitet das Ende-Tag &lt;/status&gt;.
	 */
	public int doEndTag() throws JspException {
		Writer out = getOutputWriter();
		try {
			out.write("</td>");
			out.write("<td width=\"6\">");
			formatter.createXgifTag(6,(height-14));
			out.write("</td>");				
			out.write("</tr>");
			out.write("<tr>");			
			out.write("<td width=\"6\">");
			formatter.createXgifTag(6,6);
			out.write("</td>");
			out.write("<td width=\""+(width-12)+"\">");
			formatter.createXgifTag(width-12,6);
			out.write("</td>");	
			out.write("<td width=\"6\">");
			formatter.createXgifTag(6,6);
			out.write("</td>");				
		out.write("</tr>");
		out.write("</table>"); 
		
			out.write("</td>");
			return EVAL_PAGE;
		}
		catch(IOException e) {
			throw new JspException(e.toString());
		}
	}

	public String getStyleClass() {return styleClass;}
	public void setStyleClass(String styleClass) {this.styleClass = styleClass;}
}
