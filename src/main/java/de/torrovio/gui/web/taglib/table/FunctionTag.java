/*
 * JSP tag that adds one function column, made of a name, an image, a link, alt text and a width,
 * to the table definition of the enclosing DefinitionTag. The container sets the attributes
 * through the setters before doStartTag. The tag writes no output and skips its body.
 */
package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Definiert eine Funktionsspalte mit Icon und Link.
 *
 */
public class FunctionTag extends BaseTag {

    private String name;
    private String image;
    private String link;
    private String alt = "";
    /**
     * The width is kept as text and converted only when the tag starts.
     */
    private String width;

    public int doStartTag() throws JspException {
        DefinitionTag parent = (DefinitionTag) ensureParent(DefinitionTag.class);
        // The width must be a decimal integer. A missing or non-numeric width makes
        // Integer.parseInt throw NumberFormatException.
        parent.getDefinition().addFunction(name, image, link, alt, Integer.parseInt(width));

        return SKIP_BODY;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

}
