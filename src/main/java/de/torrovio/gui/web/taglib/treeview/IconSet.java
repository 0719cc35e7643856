/*
 * Holds the four icon paths for one node type, one per combination of selected or unselected and
 * active or inactive; values are set once in the constructor and only read afterwards.
 */
package de.torrovio.gui.web.taglib.treeview;

/**
 * Ein Iconset enthält die Pfade zu allen möglichen Icons, die
 * für einen Knotentyp verwendet werden können.
 */
class IconSet
{
	private String iconSelectedAktiv;
	private String iconUnselectedAktiv;
	private String iconSelectedInaktiv;
	private String iconUnselectedInaktiv;

	/**
	 * Arguments come in the order selected-active, unselected-active, selected-inactive,
	 * unselected-inactive, which IconSetTag follows.
	 */
	IconSet(String iconSelectedAktiv, String iconUnselectedAktiv,
			String iconSelectedInaktiv, String iconUnselectedInaktiv)
	{
		this.iconSelectedAktiv = iconSelectedAktiv;
		this.iconSelectedInaktiv = iconSelectedInaktiv;
		this.iconUnselectedAktiv = iconUnselectedAktiv;
		this.iconUnselectedInaktiv = iconUnselectedInaktiv;
	}

	String getIconSelectedAktiv()
	{
		return iconSelectedAktiv;
	}

	String getIconUnselectedAktiv()
	{
		return iconUnselectedAktiv;
	}

	String getIconSelectedInaktiv()
	{
		return iconSelectedInaktiv;
	}

	String getIconUnselectedInaktiv()
	{
		return iconUnselectedInaktiv;
	}
}
