package de.torrovio.gui.web.taglib.page;

/**
 * One breadcrumb entry; entries that are not enabled render as plain text.
 */
public interface BreadcrumbLink
{

	/**
	 * Liefert den Namen des Eintrags
	 * 
	 * @return name
	 */
	public String getName();

	/**
	 * Liefert den Link des Eintrages
	 * 
	 * @return link
	 */
	public String getLink();

	/**
	 * Gibt an, ob der Eintrag anklickbar ist
	 * 
	 * @return boolean
	 */
	public boolean isEnabled();

}
