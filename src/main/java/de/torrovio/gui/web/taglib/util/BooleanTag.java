/*
 * Adds nothing to ConstraintContainerTag; nested ConstraintTag bodies test its getBean() value.
 */
package de.torrovio.gui.web.taglib.util;

public final class BooleanTag extends ConstraintContainerTag
{
}
