/*
 * Renders a Struts textarea wrapped in a one-cell table inside an enclosing FormTag. doStartTag
 * first lets Utility.prepare set the style class, disabled state, style id and key handler. It
 * then registers the field with the form for error marking and writes the table opening, and only
 * after that does the inherited tag write the textarea. doEndTag lets the inherited tag finish and
 * then closes the cell, row and table.
 */
package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class TextareaTag extends org.apache.struts.taglib.html.TextareaTag implements StrutsInputTag
{
    
    /**
     * Pixel sizes held as text, used both as the table width and in the inline CSS, so "300" gives
     * width="300" and "width: 300px".
     */
    private String width;
    private String height;
    /**
     * Default true; when false the field is made read-only here and disabled by Utility.prepare.
     */
    private boolean editable = true;
    /**
     * These two class names are read by Utility.prepare, which takes Aktiv when editable and
     * Inaktiv otherwise.
     */
    private String styleClassInaktiv = "formularFeldInaktiv";
    private String styleClassAktiv = "formularFeldAktiv";

    private TagUtility utility;
    
    /**
     * Start auf Feldebene
     * - Feld im FormTag registrieren
     * - umschliessende Tabelle ausgeben
     * 
     */
    public int doStartTag() throws JspException
    {
        // Must run first: the style id it assigns is used by the error-mark registration and as
        // the table id below.
        utility = Utility.prepare( this );
        
         /// ID & EventHandler
         // Location in formTag mitnotieren
        ((FormTag) utility.getParent(FormTag.class)).registerElementForErrorMark(getProperty(), getStyleId());

        JspWriter out = utility.getOutputWriter();
        
        // Drops the default-button key handler that prepare may just have set, so the textarea
        // gets none.
        setOnkeydown(null);
        // With width "300" and height "80" this builds "width: 300px; height: 80px;".
        setStyle( new StringBuffer("width: ").append(width).append("px; height: ").append(height).append("px;").toString() );
       
        setReadonly(!editable);
        
        try
        {
            out.print("<table width=\"");
            out.print(width);
            out.print("\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" id=\"");
            out.print(getStyleId());
            out.print("\">");
                out.println("\t<tr>");
                out.print("\t\t<td>");
        }
        catch (IOException e){throw new JspException(e.getMessage());}
        // Cleared after it is written as the table id, so the textarea written by super.doStartTag
        // carries no copy of that id.
        setStyleId(null);
        
        super.doStartTag();
        // The inherited return value is ignored and the tag body is never evaluated.
        return SKIP_BODY;
    }
    
    public int doEndTag() throws JspException
    {
        // The inherited end tag runs first, so the closing table tags follow the textarea output.
        super.doEndTag();
        JspWriter out = utility.getOutputWriter();
        try
        {
        out.println("</td>\n\t</tr>\n</table>");
        }
        catch (IOException e){throw new JspException(e.getMessage());}
        return EVAL_PAGE;
    }
    
    
    
    
    /// Setter Getter
    public String getWidth()
    {
        return width;
    }
    public void setWidth(String width)
    {
        this.width = width;
    }
    public String getHeight()
    {
        return height;
    }
    public void setHeight(String height)
    {
        this.height = height;
    }
    public boolean getEditable()
    {
        return editable;
    }
    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }
    public String getStyleClassInaktiv()
    {
        return styleClassInaktiv;
    }
    public void setStyleClassInaktiv( String styleClassInaktiv )
    {
        this.styleClassInaktiv = styleClassInaktiv;
    }
    public String getStyleClassAktiv()
    {
        return styleClassAktiv;
    }
    public void setStyleClassAktiv( String styleClassAktiv )
    {
        this.styleClassAktiv = styleClassAktiv;
    }
    
    /**
     * Exposes the inherited pageContext to code that holds this tag only as a StrutsInputTag.
     */
    public PageContext getPageContext()
    {
        return pageContext;
    }
}
