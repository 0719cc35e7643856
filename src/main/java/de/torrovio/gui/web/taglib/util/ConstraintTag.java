package de.torrovio.gui.web.taglib.util;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * doStartTag is final, so subclasses decide only through processBody.
 */
public abstract class ConstraintTag extends BaseTag
{

    /**
     * Process the start tag.
     */
    public final int doStartTag() throws JspException
    {
        // The enclosing tag must be a ConstraintContainerTag, or this cast throws
        // ClassCastException.
        ConstraintContainerTag	parent = (ConstraintContainerTag)this.getParent();

        if (processBody(parent.getBean()))
            return EVAL_BODY_INCLUDE;
        else
            return SKIP_BODY;
    }

    /**
	 * Determines whether to include body based on the bean
	 * @param bean the bean
	 * @return true if should		<code>EVAL_BODY_INCLUDE</code>; otherwise <code>SKIP_BODY</code>. 
	 */
    public abstract boolean processBody(Object bean);

}
