package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

/**
 * Icon entry inside an IconMenuTag; an inactive icon is shown without a link.
 */
public class MenuIconTag extends BaseTag
{

	private String name;
	private String scope;
	private String alt;
	private String link;
	private String image;
	private boolean disabled = false;

	public int doStartTag() throws JspException
	{

		ensureParent(IconMenuTag.class);

		Writer out = getOutputWriter();

		try
		{

			boolean active = isActive();

			out.write("<td>");
			if (active)
			{
				// Link nur erzeugen wenn aktiv
				out.write("<a href=\"");
				out.write(link);
				out.write("\">");
			}
			// The image is always written; only the anchor around it depends on the active state.
			formatter.createImageTag(image, !active, true, alt, 0, 18);

			if (active)
			{
				out.write("</a>");
			}
			// A 10 px spacer separates this icon from the next.
			formatter.createXgifTag(10, 18);
			out.write("</td>");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		return SKIP_BODY;
	}

	/**
	 * Prüft ob der Eintrag aktiv ist. Deaktivierung statisch über disabled oder
	 * dynamisch über eine Boolean-Bean
	 * 
	 * @return true, wenn der Eintrag aktiv ist
	 */
	private boolean isActive() throws JspException
	{
		/** Interne Deaktivierung */
		if (disabled)
		{
			// A static disable wins over any bean value.
			return false;
		}

		/** Dynamische Deaktivierung */
		if (null != name)
		{
			try
			{
				// With a name set, the bean must be a Boolean; a missing bean or another type
				// raises a JspException. Without a name the entry is active.
				Boolean status = (Boolean) getAttribute(name, scope);
				if (null != status)
				{
					return status.booleanValue();
				} else
				{
					throw new JspException(
							"Es konnte kein Objekt mit dem Namen " + name
									+ " gefunden werden");
				}
			} catch (ClassCastException e)
			{
				throw new JspException(e.toString());
			}

		}

		return true;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getAlt()
	{
		return alt;
	}

	public void setAlt(String alt)
	{
		this.alt = alt;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public boolean getDisabled()
	{
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	/**
	 * Liefert den Scope in dem die Bean für die Aktiv-Abfrage enthalten ist
	 * 
	 * @return scope
	 */
	public String getScope()
	{
		return scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}
}
