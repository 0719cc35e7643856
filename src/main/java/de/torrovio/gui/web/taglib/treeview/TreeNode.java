package de.torrovio.gui.web.taglib.treeview;

/**
 * Implementierende Klasse wird an den Treeview-Tag
 * übergeben. Ein TreeNode enthält beliebig viele
 * Kindknoten vom gleichen Typ
 *
 */
public interface TreeNode
{
	/**
	 * Count for child nodes that are not known. TreeNodeAdapter returns it when getChildNodes
	 * yields null.
	 */
	public static final int UNKNOWN = -1;

	/**
	 * Liefert den beschreibenden Wert des Treenodes.
	 */
	String getValue();

	/**
	 * @return liefert den Typ des Knotens
	 */
	String getType();

	boolean showChildNodes();

	boolean isSelected();

	boolean isLink();

	boolean hasChildNodes();

	TreeNode[] getChildNodes();

	int getChildNodeCount();
}
