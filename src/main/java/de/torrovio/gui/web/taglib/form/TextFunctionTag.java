package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Registriert beim umgebenden Textfeld eine Funktion, fuer die ein Icon
 * neben dem Textfeld erzeugt wird.
 * @see de.torrovio.gui.web.taglib.form.TextTag
 */
public class TextFunctionTag extends BaseTag{
	/**
	 * Der Link.
	 */
	private String	link;
	/**
	 * Pfad der Grafik.
	 */
	private String	image;
	/**
	 * Name des Attributs, das angibt, ob die Funktion aktiv ist.
	 */
	private String	name;
	/**
	 * Bereich, wo zu suchen ist.
	 */
	private String	scope;
	/**
	 * Tooltip.
	 */
	private String	alt	= "";
	/**
	 * Ob die Funktion immer deaktiviert ist.
	 */
	private boolean	disabled	= false;
	/**
	 * Registriert die Funktion beim umgebenden Textfeld.
	 * @return	konstante, die Abarbeitung zu steuern.
	 */
	public int doStartTag() throws JspException{
		// The function is handed to the enclosing TextTag, which renders the icon. This tag writes
		// nothing itself.
		TextTag parentTag	= ( TextTag) ensureParent( TextTag.class);
		// Attribute values are passed as they stand at this point. The tooltip is empty unless alt
		// is set, and the icon is enabled unless disabled is set.
		parentTag.registerFunction( link, image, name, scope, alt, disabled);
		// The body is skipped because the tag carries everything in its attributes.
		return SKIP_BODY;
	}
	public String getLink(){
		return link;
	}
	public void setLink(String link){
		this.link = link;
	}
	public String getImage(){
		return image;
	}
	public void setImage(String image){
		this.image = image;
	}
	public String getName(){
		return name;
	}
	public void setName(String name){
		this.name = name;
	}
	public String getScope(){
		return scope;
	}
	public void setScope(String scope){
		this.scope = scope;
	}
	public String getAlt(){
		return alt;
	}
	public void setAlt(String alt){
		this.alt = alt;
	}
	public boolean getDisabled(){
		return disabled;
	}
	public void setDisabled(boolean disabled){
		this.disabled = disabled;
	}
}
