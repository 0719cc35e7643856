/*
 * Renders a table cell by using the evaluated body as a MessageFormat pattern, filling {0}, {1}
 * and so on with the current row's values for this column, each first turned into a string by
 * getObjectOutput.
 */
package de.torrovio.gui.web.taglib.table;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.jsp.JspException;

public final class PatternCellTag extends BaseCellTag
{
	/**
	 * Verarbeitet den bereits ausgewerteten Body-Content
	 */
	public int doAfterBody() throws JspException
	{
		try
		{
			Writer out = getPreviousOut();
			Object[] original = contentParent.getCurrentRow().getCellValue(columnDefinition.getName());
			// A null cell writes nothing.
			if(original != null)
			{
				String[] translated = new String[original.length];
				for(int i = 0; i < original.length; i++)
					translated[i] = getObjectOutput(original[i]);
				out.write(MessageFormat.format(bodyContent.getString(), (Object[])translated));
				return SKIP_BODY;
			}
			else
				return SKIP_BODY;
		}
		catch(IOException e)
		{
			throw new JspException(e.toString());
		}
	}
}
