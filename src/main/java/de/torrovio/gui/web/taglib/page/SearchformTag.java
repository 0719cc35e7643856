package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * Erzeugt das Suchformular mit den im Modell abgelegten
 * Auswahlelementen für den Such.
 * <p>
 * Das Formular wird per GET an den Controller-Link
 * geschickt.
 * <p>
 * Beispiel:
 * <br>&lt;searchform name="model"/&gt;
 * &lt;searchoption key="sql"&gt;Such-Option-1&lt;/searchoption&gt;
 * &lt;searchoption key="text"&gt;Such-Option-2&lt;/searchoption&gt;
 * <br>&lt;/searchform&gt;
 * 
 */
public final class SearchformTag extends BaseTag {

	/**
	 * Der Link aufs Controller-Servlet (.do).
	 */
	private String controllerLink;
	/**
	 * Der Name des Attributs, das eine Liste von
	 * Suchoption-Elementen enthält; diese wird im
	 * Suchformular auf der Indexseite im
	 * Suchoption-Pulldown-Menü verwendet.
	 */
	private String name;
	/**
	 * Der Gültigkeitsbereich, in dem sich das Attribut
	 * mit dem Namen befindet.
	 */
	private String scope;
	/**
	 * Höhe und Breite des Suchformulars, vom übergeordneten
	 * Informationsbereich übernommen.
	 */
	private int height;
	private int width;
	/**
	 * Enthält alle Suchoptionen, die im Such-Element in
	 * der Index-Seite im Tag enthalten waren.
	 */
	private List bodyOptions;

	/**
	 * Wird vom einzelnen Search-Element-Tag aufgerufen, um
	 * die entsprechende Option in der Liste zu speichern.
	 *
	 * @param key Schlüssel für diese Suchoption.
	 * @param text Text der Suchoption (im Informationshinweis).
	 */
	void addBodyOption(String key, String text) {
		// Options are kept in the order the child tags finish.
		this.addBodyOption(new SearchoptionAdapter(key, text));
	}

	/**
	 * Wird vom einzelnen Search-Element aufgerufen, um die
	 * entsprechende Option in der Liste zu speichern.
	 *
	 * @param option Such-Options-Adapter, in dem die Daten
	 * für diese Option gespeichert werden.
	 */
	void addBodyOption(Searchoption option) {
		bodyOptions.add(option);
	}

	/**
	 * Verarbeitet das Start-Tag &lt;searchform&gt;. Erzeugt ein
	 * HTML-Formular mit einer GET-Übertragung, das Eingabefeld
	 * und den Beginn der Pulldown-Liste für die Optionen.
	 */
	public int doStartTag() throws JspException {
		// Fails unless nested in an informationarea tag, which supplies width and height.
		InformationareaTag parent = (InformationareaTag)ensureParent(InformationareaTag.class);
												   
		// Erzeugt die HTML-Ausgabe des Elements.  
		
		bodyOptions = new ArrayList();
		Writer out = getOutputWriter();
		try		{			
			width = parent.getSearchformWidth();
			height = parent.getHeight();

			out.write("<td>");
			out.write("<form action=\""+controllerLink+"\" method=\"get\" id=\"such_form\">");
			
			formatter.createOpenTableTag(width, "#CCCCCC");
						
			out.write("<tr>");
				out.write("<td width=\"2\" rowspan=\"5\">");
					formatter.createImageTag("icons/status-separator.gif", 2, height);
				out.write("</td>");
				out.write("<td width=\"6\">");
				formatter.createXgifTag(6,6);
				out.write("</td>");
				// The 2 px separator plus two 6 px spacers leave width-14. For example, width 200
				// gives 186.
				out.write("<td width=\""+(width-14)+"\">");
				formatter.createXgifTag(width-14,6);
				out.write("</td>");
				out.write("<td width=\"6\" rowspan=\"5\">");
				formatter.createXgifTag(6,height);
				out.write("</td>");
			out.write("</tr>");
			out.write("<tr>");
				out.write("<td width=\"6\">");
				formatter.createXgifTag(6,20);
				out.write("</td>");
				out.write("<td width=\""+(width-14)+"\" valign=\"middle\">");
				
					formatter.createOpenTableTag(width-14, "#CCCCCC");
						out.write("<tr>");
						// The inner table (width-14) minus the 6 px spacer and the 24 px button
						// cell leaves width-44. For example, width 200 gives 156.
						out.write("<td width=\""+(width-44)+"\" valign=\"top\"><input type=\"text\" name=\"sucheingabe\" class=\"formularFeldAktiv\" value=\"Suchbegriff\" style=\"width: "+(width-44)+"px\"/></td>");
						  out.write("<td width=\"6\">");
							formatter.createXgifTag(6,6);
						  out.write("</td>");
						  out.write("<td style=\"text-align:right;\" width=\"24\">");
						formatter.createXgifTag(1,12);
						out.write("<span class=\"button\"><a href=\"javascript:document.forms['such_form'].submit();\">Go</a></span>");
						out.write("</td>");
						out.write("</tr>");
					out.write("</table>");
				out.write("</td>");
			out.write("</tr>");
			out.write("<tr>");
			  out.write("<td width=\"6\">");
				formatter.createXgifTag(6,6);
			  out.write("</td>");
			  out.write("<td width=\""+(width-14)+"\">");
				formatter.createXgifTag(width-14,6);
			  out.write("</td>");
			out.write("</tr>");
			out.write("<tr>");
			  out.write("<td width=\"6\">");
				formatter.createXgifTag(6,20);
			  out.write("</td>");
			  out.write("<td width=\""+(width-14)+"\">");
				// The select stays open here. Child tags only register their options, so all
				// options are known only in doEndTag.
				out.write("<select name=\"suchauswahl\" class=\"formularFeldAktiv\" style=\"width: "+(width-14)+"px\">");
			// Die Optionen werden in doEndTag ausgegeben.
			return EVAL_BODY_INCLUDE;
		}
		catch(IOException e) {
			throw new JspException(e.toString());
		}
	}

	public int doEndTag() throws JspException {
		Writer out = getOutputWriter();
		try {
			// Alle Optionen werden jetzt nacheinander abgearbeitet,
			// das erste ist als selected markiert.
			Searchoption[] options = getOptions();
			for(int i = 0; i < options.length; i++) {
				// The option key becomes the submitted value of "suchauswahl".
				out.write("<option value=\"" + options[i].getKey() + "\"");
				if(i == 0) {
					out.write(" selected=\"selected\"");
				}
				out.write(">" + options[i].getText() + "</option>\n");
			}
			out.write("</select>");
		out.write("</td>");
	out.write("</tr>");
	out.write("<tr>");		
		out.write("<td width=\"6\">");
			// The rows above use 6+20+6+20 = 52 px, so this spacer fills the rest of the five-row
			// span. For example, height 80 gives 28.
			formatter.createXgifTag(6,height-52);
		out.write("</td>");
		out.write("<td width=\""+(width-14)+"\">");
			formatter.createXgifTag(width-14,6);
		out.write("</td>");		
	out.write("</tr>");
out.write("</table>"); 

out.write("</form>");
out.write("</td>");
			return EVAL_PAGE;
		}
		catch(IOException e) {
			throw new JspException(e.toString());
		}
	}

	/**
	 * Liefert alle im Suchformular anzuzeigenden Optionen. Diese
	 * werden über addBodyOption() in der Liste bodyOptions
	 * gespeichert. Wurde ein Attribut angegeben, so werden die
	 * Optionen entsprechend auch dort gesucht.<br>
	 *
	 */
	private Searchoption[] getOptions() {
		SearchformModel attribute = null;
		// A null or empty name skips the lookup. A scoped value that is not a SearchformModel
		// raises ClassCastException.
		if(name != null && name.length() > 0)
			// Nur dann wird irgendetwas gelesen.
			attribute = (SearchformModel)getAttribute(name, scope);
		if(attribute == null) {
			// Wurde kein Attribute angegeben, so wird es
			// aus den Tag-Informationen ausgelesen.
			attribute = new SearchformModelAdapter(bodyOptions);
		}
		else {
			if(!bodyOptions.isEmpty()) {
				// Wurde noch etwas gefunden, so wird es ergänzt.
				attribute.addOptions(bodyOptions);
			}
		}
		return attribute.getOptions();
	}

	public String getControllerLink() {return controllerLink;}
	public String getName() {return name;}
	public String getScope() {return scope;}
	public void setControllerLink(String controllerLink) {this.controllerLink = controllerLink;}
	public void setName(String name) {this.name = name;}
	public void setScope(String scope) {this.scope = scope;}
}
