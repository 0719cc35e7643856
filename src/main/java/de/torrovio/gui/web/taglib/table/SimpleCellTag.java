/*
 * Renders a table cell that ignores its body and writes the first value of the current row's cell
 * through createObjectOutput, only outside headline mode and when isChoosen is set, before the
 * base class ends the tag.
 */
package de.torrovio.gui.web.taglib.table;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public final class SimpleCellTag extends BaseCellTag
{
	public int doStartTag() throws JspException
	{
		super.doStartTag();
      return (SKIP_BODY);
	}

   /**
	 * Gibt außerhalb der Headline den ersten Wert der Zelle aus.
	 */
	public int doEndTag() throws JspException
	{
		if(!contentParent.isHeadlineMode() && isChoosen)
		{
			try
			{
				Writer out = getOutputWriter();
				Object[] value = contentParent.getCurrentRow().getCellValue(columnDefinition.getName());
				if(value != null && value.length > 0)
					createObjectOutput(out, value[0]);
			}
			catch(IOException e)
			{
				throw new JspException(e.toString());
			}
		}
		return super.doEndTag();
	}
}
