package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.page.LayoutContainer;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * JSP-Komponente f&uuml;r eine Gruppenbox
 * @jsp.tag
 *   name="groupbox"
 *   body-content="JSP"
 */
public class GroupBoxTag extends BaseTag implements LayoutContainer {
	//	-------------------- Attribute ----------------------------------------
	private String outerWidth;
	private String height;
	/** Style des Inhalts der Gruppenbox */
	private String styleClassBody = "formularBereich";
	/** Style der Kopfzeile der Gruppenbox */
	private String styleClassHeadline = "formularBereichKopf";
	/** Gruppenbox-Bezeichner */
	private String headline;
	/** Gesamtbreite der Gruppenbox inkl. Rahmen */
	int breite;
	/** H&ouml;he des Inhaltsbereichs */
	int hoehe;
	
	
	//	-------------------- Konstruktor --------------------------------------
	/**
	 *  Standardkonstruktor
	 */
	public GroupBoxTag() {
	}

	//	-------------------- Arbeitsmethoden ----------------------------------
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		JspWriter out = getOutputWriter();
		// The group box must be nested in a FormTag. The return value is not needed.
		ensureParent(FormTag.class);
		
		// outerWidth is required and must be an integer string, or Integer.parseInt throws
		// NumberFormatException. A missing height defaults to 10.
		breite = Integer.parseInt(outerWidth);
		if (height != null) {
			hoehe = Integer.parseInt(height);
		} else {
			hoehe = 10;
		}
		try {
			// The layout has three columns: a 1px left border, a body of breite-2 and a 1px right
			// border. For example, outerWidth 300 gives a body cell of 298.
			out.print("<table width=\"");
			out.print(breite);
			out.println("\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">");
			out.print("\t<tr>\n");
			out.print("\t\t<td colspan=\"3\" width=\"");
			out.print(breite);
			out.print("\" align=\"left\"><span class=\"");
			out.print(styleClassHeadline);
			out.print("\">");
			out.print(headline);
			out.print("</span>");
			formatter.createXgifTag(1,18,"vertical-align: middle;",null);
			out.println("</td>"); 
			out.println("\t</tr>"); 
			
			// This row is the top border line between the headline and the body.
			createSeparatorRow(out);

			out.println("\t<tr>");
			out.print("\t\t<td width=\"1\" bgcolor=\"#666666\">");
			// The same hoehe is passed in doEndTag so that both border cells match.
			formatter.createXgifTag(1,hoehe);
			out.print("</td>");
			out.print("\n\t\t<td width=\"");
			out.print(breite-2);
			out.print("\" class=\"");
			out.print(styleClassBody);
			out.print("\" valign=\"top\">");

			// The body goes straight into the middle cell, which doEndTag closes.
			return EVAL_BODY_INCLUDE;
			} catch (IOException e) {
				throw new JspException(e.toString());
			}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		JspWriter out = getOutputWriter();

		try {
			out.print("</td>\n");
			out.print("\t\t<td width=\"1\" bgcolor=\"#666666\">");
			formatter.createXgifTag(1,hoehe);
			out.println("</td>");
			out.println("\t</tr>"); 
			
			// This row is the bottom border line.
			createSeparatorRow(out);
			
			out.println("</table>");
			
			return EVAL_PAGE;
		} catch (IOException e) {
			throw new JspException(e.toString());
		}
	}
	
	/**
	 * The row's cell widths always add up to breite: 1 + (breite-2) + 1.
	 */
	private void createSeparatorRow(JspWriter out) throws IOException {
		out.println("\t<tr>");
		out.print("\t\t<td width=\"1\" bgcolor=\"#666666\">");
		formatter.createXgifTag(1,1);
		out.print("</td>");
		out.print("\n\t\t<td width=\"");
		out.print(breite-2);
		out.print("\" bgcolor=\"#666666\">");
		formatter.createXgifTag(breite-2,1);
		out.print("</td>");
		out.print("\n\t\t<td width=\"1\" bgcolor=\"#666666\">");
		formatter.createXgifTag(1,1);
		out.println("</td>");
		out.println("\t</tr>"); 
	}
	
	//	-------------------- Getter/Setter ------------------------------------
	/* (non-Javadoc)
	 * @see de.torrovio.gui.web.taglib.page.LayoutContainer#getWidth()
	 */
	public int getWidth() {
		// Nested elements are given 22 less than the outer width. For example, 300 gives 278. The
		// value is meaningful only after doStartTag has parsed outerWidth.
		return breite - 22;
	}
	/**
	 * Breite der Gruppenbox inkl. Rahmen. 
	 * @return Returns the outerWidth.
	 */
	public String getOuterWidth() {
		return outerWidth;
	}
	/**
	 * Breite der Gruppenbox inkl. Rahmen. 
	 * @param outerWidth The outerWidth to set.
	 * @jsp.attribute 
	 *   description="Breite der Gruppenbox."
	 *   required="true"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setOuterWidth(String outerWidth) {
		this.outerWidth = outerWidth;
	}
	/**
	 * H&ouml;he der Gruppenbox (ohne Rahmen und Titelzeile). 
	 * @return Returns the height.
	 */
	public String getHeight() {
		return height;
	}
	/**
	 * H&ouml;he der Gruppenbox (ohne Rahmen und Titelzeile). 
	 * @param height The height to set.
	 * @jsp.attribute 
	 *   description="H&ouml;he der Gruppenbox."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setHeight(String height) {
		this.height = height;
	}
	/**
	 * Name des Stylesheetseintrags des Bodybereichs. Der Name
	 * der Stylebeschreibung ohne ".css" (default: "formularBereich").
	 * @return Returns the styleClassBody.
	 */
	public String getStyleClassBody() {
		return styleClassBody;
	}
	/**
	 * Name des Stylesheetseintrags des Bodybereichs. Der Name
	 * der Stylebeschreibung ohne ".css" (default: "formularBereich").
	 * @param styleClassBody The styleClassBody to set.
	 * @jsp.attribute 
	 *   description="Stylebeschreibung des Bodybereichs der Gruppenbox."
	 *   required="true"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStyleClassBody(String styleClassBody) {
		this.styleClassBody = styleClassBody;
	}
	/**
	 * Datei des Stylesheets, das f&uuml;r die Kopfzeile der Gruppenbox verwendet wird. Der Name
	 * der Stylebeschreibung ohne ".css" (default: "formularBereichKopf").
	 * @return Returns the styleClassHeadline.
	 */
	public String getStyleClassHeadline() {
		return styleClassHeadline;
	}
	/**
	 * Name des Stylesheetseintrags der Kopfzeile. Der Name
	 * der Stylebeschreibung ohne ".css" (default: "formularBereichKopf").
	 * @param styleClassHeadline The styleClass to set.
	 * @jsp.attribute 
	 *   description="Stylebeschreibung der Kopfzeile der Gruppenbox."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStyleClassHeadline(String styleClassHeadline) {
		this.styleClassHeadline = styleClassHeadline;
	}
	/**
	 * Bezeichner der Kopfzeile der Gruppenbox.
	 * @return Returns the headline.
	 */
	public String getHeadline() {
		return headline;
	}
	/**
	 * Bezeichner der Kopfzeile der Gruppenbox.
	 * @param headline The textValue to set.
	 * @jsp.attribute 
	 *   description="Bezeichner der Kopfzeile den Gruppenbox."
	 *   required="true"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setHeadline(String headline) {
		this.headline = headline;
	}
}
