package de.torrovio.gui.web.taglib.treeview;

/**
 * Der TreeModelAdapter bietet eine vereinfachte
 * Standardimplementatin des TreeModels
 *
 */
public class TreeModelAdapter implements TreeModel
{
	/**
	 * @return Liefert die Überschrift für den Baum (default: <code>Baum</code>)
	 */
	public String getHeadline()
	{
		return "Baum";
	}

	/**
	 * Liefert die Wurzelknoten des Baums.
	 */
	public TreeNode[] getRootNodes()
	{
		return new TreeNode[0];
	}

	public int getRootNodeCount()
	{
		// The count is derived from getRootNodes, so a subclass that overrides only that method
		// gets a matching count.
		return getRootNodes().length;
	}
}
