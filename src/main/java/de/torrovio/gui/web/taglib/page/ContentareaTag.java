/*
 * Fixes the usable content width at tag start and offers it to nested tags through getWidth. The
 * width comes from the nearest PageTag or WindowTag, or from the page default when neither
 * encloses it.
 */
package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.treeview.TreeviewTag;

import javax.servlet.jsp.JspException;

public class ContentareaTag extends BaseTag implements LayoutContainer
{

	private int width;

	// ###########################
	// Start Tag
	// ###########################
	public int doStartTag() throws JspException
	{
		TreeviewTag tree = (TreeviewTag) getParent(TreeviewTag.class);

		LayoutContainer container = (LayoutContainer) getParent(new Class[] {
				PageTag.class, WindowTag.class });

		if (null != container)
		{
			width = container.getWidth();
		} else
		{
			width = PageTag.getDefaultWidth();
		}

		// An enclosing TreeviewTag takes 222 pixels, so a container width of 780 leaves 558.
		if (null != tree)
		{
			// Tree
			width -= 222;
		}

		// The body is written directly, and width keeps this value for the whole body.
		return EVAL_BODY_INCLUDE;
	}

	// ###########################
	// End Tag
	// ###########################
	public int doEndTag() throws JspException
	{

		return EVAL_PAGE;
	}

	/**
	 * Liefert die Breite der Content Area
	 * 
	 * @return width
	 */
	public int getWidth()
	{
		return width;
	}

}
