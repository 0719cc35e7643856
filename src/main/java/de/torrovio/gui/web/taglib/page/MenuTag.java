/*
 * Opens a select inside a PulldownMenuTag. Its first two options are a caption showing the name
 * and a dashed separator, and nested option tags write the rest. At end the tag closes the select
 * and its cell and adds a spacer cell 3 by 18 pixels.
 */
package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public class MenuTag extends BaseTag
{

	private String styleClass = "pulldownMenu";
	/**
	 * The default handler passes the select element and its selected index to the page's
	 * pulldownLink script function.
	 */
	private String onChange = "pulldownLink(this,this.selectedIndex);";
	private String name;

	// ###########################
	// Start Tag
	// ###########################	
	public int doStartTag() throws JspException
	{

		ensureParent(PulldownMenuTag.class);

		Writer out = getOutputWriter();

		try
		{
			// Select Erstellen
			out.write("<td><select class=\"");
			out.write(styleClass);
			out.write("\" name=\"");
			// The name serves both as the select's form name and, below, as the caption option's
			// text.
			out.write(name);
			out.write("\" onChange=\"");
			out.write(onChange);
			out.write("\">\n");

			out.write("\t<option value=\"#\">");
			out.write(name);
			out.write("</option>\n");
			out.write("\t<option value=\"#\">------------------</option>\n");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		// Body options land between the opening select written here and the closing tags from
		// doEndTag.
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
			out.write("</select></td>\n");
			out.write("<td>");
			formatter.createXgifTag(3, 18);
			out.write("</td>\n");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		return EVAL_PAGE;
	}

	//## Getter und Setter
	public String getOnChange()
	{
		return onChange;
	}

	public void setOnChange(String onChange)
	{
		this.onChange = onChange;
	}

	public String getStyleClass()
	{
		return styleClass;
	}

	public void setStyleClass(String styleClass)
	{
		this.styleClass = styleClass;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

}
