/*
 * Supplies fallback values: an empty name, the link "#", and enabled set to true.
 */
package de.torrovio.gui.web.taglib.page;

public class BreadcrumbLinkAdapter implements BreadcrumbLink
{

	public String getName()
	{
		return "";
	}

	public String getLink()
	{
		return "#";
	}

	public boolean isEnabled()
	{
		return true;
	}

}
