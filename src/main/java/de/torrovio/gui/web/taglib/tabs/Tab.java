package de.torrovio.gui.web.taglib.tabs;

/**
 * Ein Tab hat die Eigenschaft einen Link, eine Beschriftung und einen
 * Status (enabled) zu haben.
 * Dieser Status gibt an, ob der Tab vom Benutzer angeklickt werden kann
 * oder nicht.
 */
public class Tab
{
	private String link;
	private String content;
	private boolean enabled;

	/**
	 * Holds one tab as handed over by TabsTag.registerTab; there are no setters, so values are
	 * fixed at construction.
	 */
	public Tab( String link, String content, boolean enabled )
	{
		this.link = link;
		this.content = content;
		this.enabled = enabled;
	}


	public String getLink()
	{
		return link;
	}

	public String getContent()
	{
		return content;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
}
