/*
 * Bodiless tag that builds an IconSet from its four icon attributes and hands it, keyed by its
 * type, to the enclosing TreeviewTag. Attribute setters run before doStartTag, so the IconSet
 * created there sees their values, and any icon attribute left out reaches the IconSet as null.
 * Registration happens in doStartTag alone; the tag writes no output of its own.
 */
package de.torrovio.gui.web.taglib.treeview;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Definiert ein neues IconSet mit einem <code>type</code>.
 * WICHTIG: Beschreibung der neuen Icons fehlt noch!
 *
 * Nach den rootTags, also nicht zwischen rootTag und den Treenodes.
 */
public class IconSetTag extends BaseTag
{
	private String iconSelectedAktiv;
	private String iconUnselectedAktiv;
	private String iconSelectedInaktiv;
	private String iconUnselectedInaktiv;
	/**
	 * Key under which the new IconSet is registered with the TreeviewTag.
	 */
	private String type;

	/**
	 * Prüft, ob der Tag valide ist.
	 */
	public int doStartTag() throws JspException
	{
		((TreeviewTag)ensureParent( TreeviewTag.class )).registerIconSet( type, new IconSet( iconSelectedAktiv, iconUnselectedAktiv, iconSelectedInaktiv, iconUnselectedInaktiv ) );
		// Any body is ignored; registering the set is the tag's only effect.
		return SKIP_BODY;
	}


	public String getIconSelectedAktiv()
	{
		return iconSelectedAktiv;
	}

	public void setIconSelectedAktiv(String iconSelectedAktiv)
	{
		this.iconSelectedAktiv = iconSelectedAktiv;
	}

	public String getIconUnselectedAktiv()
	{
		return iconUnselectedAktiv;
	}

	public void setIconUnselectedAktiv(String iconUnselectedAktiv)
	{
		this.iconUnselectedAktiv = iconUnselectedAktiv;
	}

	public String getIconSelectedInaktiv()
	{
		return iconSelectedInaktiv;
	}

	public void setIconSelectedInaktiv(String iconSelectedInaktiv)
	{
		this.iconSelectedInaktiv = iconSelectedInaktiv;
	}

	public String getIconUnselectedInaktiv()
	{
		return iconUnselectedInaktiv;
	}

	public void setIconUnselectedInaktiv(String iconUnselectedInaktiv)
	{
		this.iconUnselectedInaktiv = iconUnselectedInaktiv;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
