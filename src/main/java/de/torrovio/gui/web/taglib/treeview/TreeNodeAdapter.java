package de.torrovio.gui.web.taglib.treeview;

/**
 * Adapter für TreeNodes.
 * Hier werden Standardimplementierungen für
 * komplexere Methoden der TreeNode-Schnittstelle
 * angelegt.
 *
 */
public class TreeNodeAdapter implements TreeNode
{
	/**
	 * @return Liefert einen leeren String als Standardwert zurück.
	 */
	public String getValue()
	{
		return "";
	}

	/**
	 * @return Liefert <code>null</code> als Standardwert zurück.
	 */
	public String getType()
	{
		return null;
	}

	public boolean showChildNodes()
	{
		return false;
	}

	public boolean isSelected()
	{
		return false;
	}

	public boolean isLink()
	{
		return true;
	}

	/**
	 * @see #getChildNodeCount()
	 */
	public boolean hasChildNodes()
	{
		// Both 0 and UNKNOWN (-1) yield false, so a null child array reads as a leaf.
		if ( getChildNodeCount() > 0 )
		{
			return true;
		}
		return false;
	}

	public TreeNode[] getChildNodes()
	{
		return new TreeNode[0];
	}

	public int getChildNodeCount()
	{
		TreeNode[] nodes = getChildNodes();
		// An override of getChildNodes may return null. That case is reported as UNKNOWN instead
		// of reading length.
		if ( nodes == null )
		{
			return TreeNode.UNKNOWN;
		}
		return nodes.length;
	}
}
