/*
 * Default TableModel with no sortable columns, no sort direction and no rows; getRowCount counts
 * getRows, so overriding getRows alone keeps both consistent.
 */
package de.torrovio.gui.web.taglib.table;

public abstract class TableModelAdapter implements TableModel
{
	public boolean isColumnSortable(String name)
	{
		return false;
	}
	
	public int getColumnSortDirection(String name)
	{
		return SORT_DIRECTION_NONE;
	}
   
   public TableRow[] getRows()
	{
		return new TableRow[0];
	}
	
	public int getRowCount() {
		return getRows().length;
	}
}
