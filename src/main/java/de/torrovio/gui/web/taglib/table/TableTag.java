/*
 * Outer tag of a table: it looks up a TableModel by name and scope, builds a Definition, and lets
 * its body render directly. Width and tree depth are computed lazily on first request and cached
 * in fields reset to -1 at each start, so columns added after the first getWidth call are not
 * counted. The package-private accessors getModel, getDefinition, getWidth, isTree and
 * getLevelCount expose this shared state to other classes in the package.
 */
package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.page.ContentareaTag;
import de.torrovio.gui.web.taglib.page.LayoutContainer;
import de.torrovio.gui.web.taglib.page.WorkplaceTag;

import javax.servlet.jsp.JspException;

public final class TableTag extends BaseTag
{
	private int width;
	private int levelCount;
	private Definition definition;
	private TableModel model;
	
	private String name;
	private String scope;
	private String controllerLink;
	
	/**
	 * Forces tree rendering even when every row is top-level.
	 */
	private boolean showAsTree = false;
	private String iconUnsorted = "table/unsorted.gif";
	private String iconAscending = "table/ascending.gif";
	private String iconDescending = "table/descending.gif";
	private String defaultIcon = "icons/object/mappe.gif";
	private String styleClassUngrade = "tabellenzelleUngrade";
	private String styleClassGrade = "tabellenzelleGrade";
	private String styleClassHeadline = "tabellenkopf";
	private String styleClassIcon = "tabellenIconZelle";
	/**
	 * When null, no tab indexes are set up; otherwise both it and tabIndexWidth must parse as
	 * integers.
	 */
	private String firstTabIndex;
	private String tabIndexWidth = "1";
	private String tabIndexDirection = "horizontal";
	
	
	private LayoutContainer parentLayoutContainer;
	
	public int doStartTag() throws JspException
	{
		// Only a content area or workplace may enclose a table; its width is the upper bound
		// checked in getWidth.
		parentLayoutContainer = (LayoutContainer)ensureParent(new Class[]{ContentareaTag.class, WorkplaceTag.class});
		width = -1; // Marker, dass diese Weite noch nicht berechnet wurde
		levelCount = -1; // Marker, dass diese Zahl noch nicht berechnet wurde
		
		try
		{
			// A stored object of the wrong type surfaces as ClassCastException and is rethrown as
			// JspException.
			model = (TableModel)getAttribute(name, scope);
			if(model == null)
				throw new JspException(new StringBuffer().append("Es konnte kein Objekt mit dem Namen ").append(name).append(" gefunden werden").toString());
		}
		catch(ClassCastException e)
		{
			throw new JspException(e.toString());
      }
		
		if(firstTabIndex == null)
			definition = new Definition(defaultIcon);
		else
		{
			// The direction is compared case-insensitively, and horizontal is the only accepted
			// value; Integer.parseInt throws NumberFormatException for a non-numeric width or
			// start index.
			if(tabIndexDirection.toLowerCase().equals("horizontal"))
				definition = new Definition(defaultIcon, Integer.parseInt(tabIndexWidth), Integer.parseInt(firstTabIndex), Definition.TAB_INDEX_DIRECTION_HORIZONTAL);
			else
				throw new JspException("Als Tab-Index-Direction wird derzeit nur der Wert 'horizontal' unterstützt.");
		}

		// The body is written straight through, without buffering.
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * Sums column widths, function column widths and 2 pixels per column, minus 2 when there are
	 * no functions. Columns of 100, 150 and 50 without functions give 6-2+300=304; adding one
	 * 20-pixel function gives 6+300+20=326. With no columns the width is 0.
	 */
	int getWidth() throws JspException
	{
		if(width == -1)
		{
			Column[] spalten = definition.getColumns();
			if(spalten.length > 0)
			{
				Function[] funktionen = definition.getFunctions();
				width = spalten.length * 2;
				if(funktionen.length == 0)
					width = width - 2;
				for(int i = 0; i < spalten.length; i++)
					width += spalten[i].getWidth();
				for(int i = 0; i < funktionen.length; i++)
					width += funktionen[i].getColumnWidth();
			}
			else
				width = 0;
			// A table wider than its parent container aborts rendering, reporting the computed and
			// the permitted width.
			if(width > parentLayoutContainer.getWidth())
				throw new JspException(new StringBuffer().append("Die Tabelle ist mit ").append(width).append(" Pixeln zu Breit. Sie darf maximal ")
						.append(parentLayoutContainer.getWidth()).append(" Pixel breit sein.").toString());
		}
		return width;
	}
	
	/**
	 * A table counts as a tree when any row has children, which means more than one level, or when
	 * showAsTree is set.
	 */
	boolean isTree()
	{
		if(getLevelCount() > 1)
			return true;
		if(showAsTree)
			return true;
		return false;
	}
	
	/**
	 * An empty model still yields 1, since the first recursion level is always recorded.
	 */
	int getLevelCount()
	{
		if(levelCount == -1)
			inspectLevelCount(model.getRows(), 0);
		return levelCount;
	}
	
	/**
	 * Depth-first walk that raises levelCount to the deepest level reached; e.g. a top row whose
	 * child has its own child yields 3. Rows that report zero or UNKNOWN children are treated as
	 * leaves.
	 */
	private void inspectLevelCount(TableRow[] zeilen, int parentLevel)
	{
		final int myLevel = parentLevel + 1;
		if(myLevel > levelCount)
			levelCount = myLevel;
		for(int i = 0; i < zeilen.length; i++)
		{
			if(zeilen[i].getChildRowCount() > 0)
				inspectLevelCount(zeilen[i].getChildRows(), myLevel);
		}
	}
	
	TableModel getModel()
	{
		return model;
	}
	
	Definition getDefinition()
	{
		return definition;
	}
	
	public String getName()
	{
		return name;
	};
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getScope()
	{
		return scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}
	
	public String getControllerLink()
	{
		return controllerLink;
	};
	
	public void setControllerLink(String controllerLink)
	{
		this.controllerLink = controllerLink;
	}
	
	public String getIconUnsorted()
	{
		return iconUnsorted;
	}

	public void setIconUnsorted(String iconUnsorted)
	{
		this.iconUnsorted = iconUnsorted;
	}

	public String getIconAscending()
	{
		return iconAscending;
	}

	public void setIconAscending(String iconAscending)
	{
		this.iconAscending = iconAscending;
	}

	public String getIconDescending()
	{
		return iconDescending;
	}

	public void setIconDescending(String iconDescending)
	{
		this.iconDescending = iconDescending;
	}

	public String getStyleClassUngrade()
	{
		return styleClassUngrade;
	}

	public void setStyleClassUngrade(String styleClassUngrade)
	{
		this.styleClassUngrade = styleClassUngrade;
	}

	public String getStyleClassGrade()
	{
		return styleClassGrade;
	}

	public void setStyleClassGrade(String styleClassGrade)
	{
		this.styleClassGrade = styleClassGrade;
	}

	public String getStyleClassHeadline()
	{
		return styleClassHeadline;
	}

	public void setStyleClassHeadline(String styleClassHeadline)
	{
		this.styleClassHeadline = styleClassHeadline;
	}

	public String getStyleClassIcon()
	{
		return styleClassIcon;
	}

	public void setStyleClassIcon(String styleClassIcon)
	{
		this.styleClassIcon = styleClassIcon;
	}

	public String getDefaultIcon()
	{
		return defaultIcon;
	}

	public void setDefaultIcon(String defaultIcon)
	{
		this.defaultIcon = defaultIcon;
	}

	public String getFirstTabIndex()
	{
		return firstTabIndex;
	}

	public void setFirstTabIndex(String firstTabIndex)
	{
		this.firstTabIndex = firstTabIndex;
	}

	public String getTabIndexWidth()
	{
		return tabIndexWidth;
	}

	public void setTabIndexWidth(String tabIndexWidth)
	{
		this.tabIndexWidth = tabIndexWidth;
	}

	public String getTabIndexDirection()
	{
		return tabIndexDirection;
	}

	public void setTabIndexDirection(String tabIndexDirection)
	{
		this.tabIndexDirection = tabIndexDirection;
	}

	public boolean isShowAsTree()
	{
		return showAsTree;
	}

	public void setShowAsTree(boolean showAsTree)
	{
		this.showAsTree = showAsTree;
	}
}
