/*
 * Tag nested in a TableTag that hands the table's Definition to child tags such as IconTag; its
 * body is included directly.
 */
package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Definiert die verwendeten Images und ihre Eigenschaften.
 *
 */
public final class DefinitionTag extends BaseTag {

    private TableTag tableParent;

    public int doStartTag() throws JspException {
        tableParent = (TableTag) ensureParent(TableTag.class);

        return EVAL_BODY_INCLUDE;
    }

    Definition getDefinition() {
        return tableParent.getDefinition();
    }

}
