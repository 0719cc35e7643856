package de.torrovio.gui.web.taglib.page;

/**
 * Bean read by BreadcrumbTag, looked up by name and scope.
 */
public interface BreadcrumbLinks
{

	/**
	 * Liefert eine BreadcrumbLink Liste
	 * 
	 * @return breadcrumbLink
	 */
	public BreadcrumbLink[] getLinks();

}
