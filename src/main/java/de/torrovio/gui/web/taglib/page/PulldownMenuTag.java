package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

/**
 * Menüleiste mit Pulldown-Menüs als Zeile im Kopfbereich. Die Kind-Tags
 * &lt;menu&gt; schreiben ihre Zellen in die einzige Zeile dieser Leiste.
 */
public class PulldownMenuTag extends BaseTag
{

	// ###########################
	// Start Tag
	// ###########################
	public int doStartTag() throws JspException
	{

		Writer out = getOutputWriter();

		try
		{
			// Opens a row and a cell of the surrounding table, then a nested table with one row.
			// Child tags add their cells to that row.
			out.write("\t<tr>\n");
			out.write("\t\t<td>");
			formatter.createOpenTableTag(false);
			out.write("<tr>\n");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		// The body is written directly, so the child cells land between start and end markup.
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
			// Closes the four opened elements in reverse order.
			out.write("</tr></table></td>\n");
			out.write("\t</tr>\n");
		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		return EVAL_PAGE;
	}

}
