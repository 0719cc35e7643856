/*
 * Supplies the rows and per-column sort state a table renders; getColumnSortDirection returns one
 * of the three SORT_DIRECTION constants.
 */
package de.torrovio.gui.web.taglib.table;

public interface TableModel
{
	static final int SORT_DIRECTION_NONE = 0;
	static final int SORT_DIRECTION_ASCENDING = 1;
	static final int SORT_DIRECTION_DESCENDING = 2;

	boolean isColumnSortable(String name);
	int getColumnSortDirection(String name);
   
   TableRow[] getRows();
   int getRowCount();
}
