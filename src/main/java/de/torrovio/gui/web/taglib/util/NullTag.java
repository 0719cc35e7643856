/*
 * Includes the body only when the parent container's bean is null.
 */
package de.torrovio.gui.web.taglib.util;

public final class NullTag extends ConstraintTag
{
    public boolean processBody(Object bean)
    {
        if (bean==null)
            return true;
        else
            return false;
	}
}
