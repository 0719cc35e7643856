/*
 * Writes one option of a pull-down menu inside a MenuTag: the opening option element at start, the
 * body as its label, and the closing element at end. isActive decides whether the option carries
 * its link. That choice comes from the disabled attribute or from a Boolean bean looked up by name
 * and scope.
 */
package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public class MenuOptionTag extends BaseTag
{

	private String link;
	private String name;
	private String scope;
	private boolean disabled = false;

	//###########################
	//Start Tag 
	//###########################
	public int doStartTag() throws JspException
	{

		ensureParent(MenuTag.class);

		Writer out = getOutputWriter();

		try
		{
			boolean active = isActive();

			out.write("\t<option value=\"");
			// An active option takes the link as its value. An inactive one gets "#" plus a green
			// inline colour, and the quote written next closes the style attribute.
			if (active)
			{
				out.write(link);
			} else
			{
				out.write("#\" style=\"color:#84C9A2;");
			}
			out.write("\">");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		return EVAL_BODY_INCLUDE;
	}

	// ###########################
	// End Tag
	// ###########################
	public int doEndTag() throws JspException
	{

		Writer out = getOutputWriter();
		try
		{
			out.write("</option>\n");
		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		return EVAL_PAGE;

	}

	// ###########################
	// Hilfsmethoden
	// ###########################

	/**
	 * Prüft ob der Eintrag aktiv ist. Deaktivierung statisch über disabled oder
	 * dynamisch über eine Boolean-Bean
	 * 
	 * @return true, wenn der Eintrag aktiv ist
	 */
	private boolean isActive() throws JspException
	{

		// Interne Deaktivierung
		if (disabled)
		{
			// A static disable wins over any bean value.
			return false;
		}

		// Dynamische Deaktivierung
		if (null != name)
		{
			try
			{
				// A missing bean or a non-Boolean value both end in a JspException instead of a
				// default.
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
		// With no bean name and no static disable, the option is active.
		return true;
	}

	//## Getter und Setter

	public String getName()
	{
		return name;
	}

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

	public boolean getDisabled()
	{
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}
}
