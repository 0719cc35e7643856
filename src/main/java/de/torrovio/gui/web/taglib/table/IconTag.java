/*
 * Registers an image for a row type in the enclosing DefinitionTag's Definition when the tag
 * starts; the body is skipped.
 */
package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Definiert ein Icon für einen Zeilentyp.
 *
 */
public class IconTag extends BaseTag {

    private String type;
    private String image;

    private DefinitionTag parent;

    /**
     * Runs at tag start, so type and image must already be set; a repeated type overwrites the
     * earlier image.
     */
    public int doStartTag() throws JspException {
        parent = (DefinitionTag) ensureParent(DefinitionTag.class);
        parent.getDefinition().addIcon(type, image);

        return SKIP_BODY;
    }

    protected Class[] getAllowedParentTypes() {
        return new Class[]{DefinitionTag.class};
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
