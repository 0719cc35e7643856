package de.torrovio.gui.web.taglib.util;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.RequestUtils;

/**
 * Renders one of two images for a Boolean bean property. When no Boolean can be found, the tag
 * body is shown instead.
 */
public final class BooleanImageTag extends BaseTag {


	/**
	 * <code>name</code> field.
	 */
	private String name;
	/**
	 * The name of the property of the bean to use.
	 * <code>property</code> field.
	 */
	private String property;
	/**
	 * The scope to search for the bean.
	 * <code>scope</code> field.
	 */
	private String scope;
	/**
	 * The file to use if the condition is true
	 * <code>trueImage</code> field.
	 */
	private String trueImage = "icons/state/ok.gif";
	/**
	 * The file to use if the condition is false.
	 * <code>falseImage</code> field.
	 */
	private String falseImage = "icons/state/nichtok.gif";
	
	/**
	 * The default ALT value used for the true image
	 */
	private String trueAlt = "";
	/**
	 * The default ALT value used for the false image
	 */
	private String falseAlt = "";
	
	
	
	/**
	 * methods
	 */
	public int doStartTag() throws JspException
	{
		Boolean test = null;
		try
		{
			// A value that is not a Boolean throws ClassCastException here. That case and a failed
			// lookup both leave test null.
			test = (Boolean)RequestUtils.lookup(pageContext, name, property, scope);
		}
		catch (ClassCastException e)
		{
			test = null;
		}
		catch (javax.servlet.jsp.JspException e)
		{
			test = null;
		}
		
		try
		{
			if (null == test)
			{
				// A missing or non-Boolean value writes no image and includes the body as fallback
				// content.
				return EVAL_BODY_INCLUDE;
			}
			else if (test.booleanValue())
			{
				formatter.createImageTag(trueImage, trueAlt, 0, 0);
			}
			else
			{
				formatter.createImageTag(falseImage, falseAlt, 0, 0);
			}
			// Once an image is written, the body is never output.
			return SKIP_BODY;
		}
		catch(IOException e)
		{
			throw new JspException(e.getMessage());
		}
	}

	
	/**
	 * get/set
	 */
	public String getName()
	{
		return name;
	}

	public String getProperty()
	{
		return property;
	}

	public String getScope()
	{
		return scope;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public void setProperty(String property)
	{
		this.property = property;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}

	public String getFalseImage()
	{
		return falseImage;
	}

	public String getTrueImage()
	{
		return trueImage;
	}

	public void setFalseImage(String falseImage)
	{
		this.falseImage = falseImage;
	}

	public void setTrueImage(String trueImage)
	{
		this.trueImage = trueImage;
	}

	public String getFalseAlt()
	{
		return falseAlt;
	}

	public String getTrueAlt()
	{
		return trueAlt;
	}

	public void setFalseAlt(String falseAlt)
	{
		this.falseAlt = falseAlt;
	}

	public void setTrueAlt(String trueAlt)
	{
		this.trueAlt = trueAlt;
	}

}
