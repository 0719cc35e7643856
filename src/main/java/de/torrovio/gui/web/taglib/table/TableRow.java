/*
 * Row contract: cell values by column name, function enablement, a type and child rows for trees.
 */
package de.torrovio.gui.web.taglib.table;

public interface TableRow
{
	static final int UNKNOWN = -1;

	Object[] getCellValue(String name);

	boolean isFunctionEnabled(String name);
	
	String getType();
	
	boolean hasChildRows();
	boolean showChildRows();

	TableRow[] getChildRows();
	int getChildRowCount();
}
