package de.torrovio.gui.web.taglib.page;

/**
 * Eine Suchoption besteht aus einem Schlüssel (key)
 * und dem angezeigten Text.
 *
 */
public interface Searchoption {
	/**
	 * The key is sent as the value of the selected option.
	 */
	public String getKey();
	public String getText();
}
