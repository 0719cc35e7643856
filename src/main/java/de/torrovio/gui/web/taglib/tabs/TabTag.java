package de.torrovio.gui.web.taglib.tabs;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Definiert einen Reiter für eine Tab-Leiste.
 *
 * Dieser Tag muss ein direktes Kind von <code>&lt;click:tabs&gt;</code> sein.
 *
 * Es kann ein Name und ein Scope angegeben werden, falls der Inhalt
 * des übergebenen Objektes (normalerweise ein Boolean) und das <code>disable</code>
 * Attribut überprüft werden.
 *
 * Der Inhalt des Tags darf nur aus statischem Text bestehen. Es dürfen keine Tags
 * innerhalb von <code>&lt;click:tab&gt;</code> vorkommen.
 */
public class TabTag extends BaseTag
{
	private String name;
	private String scope;
	private String link;
	private boolean disabled = false;
	private TabsTag parent;

	/**
	 * Prüft, ob er Parent-Tag ein <code>click:tabs</code>-Tag ist.
	 */
	public int doStartTag() throws JspException
	{
		// The parent reference is kept because doEndTag hands this tab over to it.
		parent = (TabsTag)ensureParent(TabsTag.class);
		// The body is buffered so that its text can be read from bodyContent in doEndTag.
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * Übergibt seine Daten an den Parent-Tag.
	 */
	public int doEndTag() throws JspException
	{
		// An empty body leaves bodyContent null, so the label becomes "".
		parent.registerTab(link, bodyContent == null ? "" : bodyContent.getString(), isActive());
		return EVAL_PAGE;
	}


	/**
	 * Liefert true, wenn der Tab aktiv und damit vom Benutzer auswählbar ist.
	 */
	private boolean isActive() throws JspException
	{
		// disabled takes precedence over the named attribute; without a name the tab is always
		// enabled.
		if ( disabled )
		{
			return false;
		}
		else
		{
			if (name != null)
			{
				try
				{
					// The attribute must hold a Boolean. If it is missing or of another type,
					// rendering ends with a JspException.
					Boolean status = (Boolean) getAttribute(name, scope);
					if (status != null)
					{
						return status.booleanValue();
					}
					else
					{
						throw new JspException("Es konnte kein Objekt mit dem Namen " + name + " gefunden werden");
					}
				}
				catch (ClassCastException e)
				{
					throw new JspException(e.toString());
				}
			}
			else
			{
				return true;
			}
		}
	}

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

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public boolean getDisabled()
	{
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}
}
