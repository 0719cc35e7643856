package de.torrovio.gui.web.taglib.page;

/**
 * Standardimplementierung einer Suchoption aus
 * Schlüssel und angezeigtem Text.
 *
 */
public class SearchoptionAdapter implements Searchoption {

	private String key;
	private String text;

	/**
	 * Erzeugt eine neue Suchoption.
	 *
	 * @param key Schlüssel der Suchoption.
	 * @param text Text der Suchoption.
	 */
	public SearchoptionAdapter(String key, String text) {
		// Key and text are stored as given, without checks; null is kept too.
		this.key = key;
		this.text = text;
	}

	public String getKey() {return key;}
	public String getText() {return text;}
}
