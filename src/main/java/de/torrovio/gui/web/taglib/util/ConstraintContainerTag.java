package de.torrovio.gui.web.taglib.util;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.RequestUtils;

/**
 * Stellt den Kind-Tags (ConstraintTag) die Bean bzw. deren Property
 * zur Prüfung bereit. Der Inhalt wird immer ausgewertet.
 */
public abstract class ConstraintContainerTag extends BaseTag
{

	private String name;
	private String property;
	private String scope;

	/**
	 * Liefert die Bean bzw. deren Property oder null, wenn es keine gibt.
	 */
	public Object getBean()
	{
		try
		{
			return RequestUtils.lookup(pageContext, name, property, scope);
		}
		catch (JspException e)
		{
			// A failed lookup becomes null, so child tags treat a missing bean like a null value
			// and no exception reaches the page.
			return null;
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

	public String getProperty()
	{
		return property;
	}

	public void setProperty(String property)
	{
		this.property = property;
	}

	public String getScope()
	{
		return scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}
}
