/*
 * Opens a grey table and one row as wide as the enclosing ContentareaTag, and derives sizes that
 * nested code can read through the getters. Height and search-form width depend on searchEnabled,
 * and the status part gets the remaining width. doEndTag closes the row and table that the body
 * wrote into.
 */
package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public class InformationareaTag extends BaseTag implements LayoutContainer
{

	/**
	 * Set from the tag attribute before doStartTag, which reads it to choose the sizes.
	 */
	private boolean searchEnabled = false;
	private int stateWidth;
	private int searchformWidth;
	private int width;
	private int height;

	// ###########################
	// Start Tag
	// ###########################	
	public int doStartTag() throws JspException
	{

		Writer out = getOutputWriter();

		try
		{
			//Parent ermitteln ... hier ContentareaTag Knoten
			ContentareaTag contentarea = (ContentareaTag) ensureParent(ContentareaTag.class);

			width = contentarea.getWidth();

			// Ermittle Höhe
			if (searchEnabled)
			{
				// Suche aktiviert
				searchformWidth = 177;
				height = 58;
			} else
			{
				// Suche nicht aktiviert
				searchformWidth = 0;
				height = 44;
			}

			// For example, width 558 with search gives 558 - 177 = 381; without search the status
			// part takes all 558.
			stateWidth = width - searchformWidth;

			formatter.createOpenTableTag(width, "#CCCCCC");

			out.write("\t<tr>\n");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		// The body writes its cells into the open row.
		return EVAL_BODY_INCLUDE;
	}

	// ###########################
	// End Tag
	// ###########################
	public int doEndTag() throws JspException
	{

		Writer out = getOutputWriter();
		try
		{
			out.write("\t</tr>\n");
			out.write("</table>\n");
		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}
		return EVAL_PAGE;
	}

	//## Getter & Setter

	public boolean isSearchEnabled()
	{
		return searchEnabled;
	}

	public void setSearchEnabled(boolean b)
	{
		searchEnabled = b;
	}

	public int getSearchformWidth()
	{
		return searchformWidth;
	}

	public int getStateWidth()
	{
		return stateWidth;
	}

	public int getHeight()
	{
		return height;
	}

	public int getWidth()
	{
		return width;
	}

}
