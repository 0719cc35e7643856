/*
 * Default TableRow whose child-row methods derive from getChildRows: a null array counts as
 * UNKNOWN, and only a positive count means the row has children.
 */
package de.torrovio.gui.web.taglib.table;

public abstract class TableRowAdapter implements TableRow
{
	public Object[] getCellValue(String name)
	{
		// Until overridden, every cell shows one placeholder string.
		return new String[] { "empty cell" };
	}

	public boolean isFunctionEnabled(String name)
	{
		return true;
	}
	
	public String getType()
	{
		return null;
	}
	
	public boolean hasChildRows()
	{
		if(getChildRowCount() > 0) 
			return true;
		else
			return false;
	}

	public boolean showChildRows()
	{
		return false;
	}
	
	public TableRow[] getChildRows()
	{
		return new TableRow[]{};
	}

	public int getChildRowCount()
	{
		if(getChildRows() == null)
			return UNKNOWN;
		else
			return getChildRows().length;
	}
}
