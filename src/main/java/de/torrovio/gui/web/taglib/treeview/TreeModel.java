package de.torrovio.gui.web.taglib.treeview;

/**
 * Implementierende Klasse wird an einen Treeview-Tag übergeben.
 * Das TreeModel enthält beliebig viele TreeNodes.
 */
public interface TreeModel
{
	/**
	 * @return liefert die Überschrift des Baums.
	 */
	String getHeadline();

	/**
	 * @return liefert alle Wurzelknoten
	 */
	TreeNode[] getRootNodes();

	/**
	 * @return liefert die Anzahl an zugehörigen Wurzelknoten
	 */
	int getRootNodeCount();
}
