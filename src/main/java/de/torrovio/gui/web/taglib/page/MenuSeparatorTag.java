/*
 * Writes a dashed option as a divider inside a MenuTag select. Its value is "#", like the caption
 * options MenuTag writes, and the tag has no body.
 */
package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public class MenuSeparatorTag extends BaseTag
{

	public int doStartTag() throws JspException
	{

		ensureParent(MenuTag.class);

		Writer out = getOutputWriter();

		try
		{

			out.write("\t<option value=\"#\">------------------</option>\n");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		return SKIP_BODY;
	}

}
