/*
 * Writes one cell of an IconMenuTag row: a separator image 18 pixels high followed by a 10-by-18
 * spacer.
 */
package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public class MenuSeparatorIconTag extends BaseTag
{

	/**
	 * Default image path; the image attribute replaces it.
	 */
	private String image = "icons/menu/separator.gif";

	public int doStartTag() throws JspException
	{

		ensureParent(IconMenuTag.class);

		Writer out = getOutputWriter();

		try
		{

			out.write("<td>");
			formatter.createImageTag(image, 0, 18);
			formatter.createXgifTag(10, 18);
			out.write("</td>");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		return SKIP_BODY;
	}
	
	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

}
