package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Die Optionen im Suchtag werden in der Suchauswahlbox
 * im Informationsbereich angezeigt. Diese haben einen
 * Namen, unter dem sie sichtbar sind und einen Schlüssel.
 * <p>
 * Beispiel:
 * <br>&lt;searchform name="model"/&gt;
 * &lt;searchoption key="sql"&gt;Such-Option-1&lt;/searchoption&gt;
 * &lt;searchoption key="text"&gt;Such-Option-2&lt;/searchoption&gt;
 * <br>&lt;/searchform&gt;
 *
 */
public class SearchoptionTag extends BaseTag {

	/**
	 * Der Schlüssel dieser Suchoption.
	 */
	private String key;

	/**
	 * Das übergeordnete Formular-Element, an das
	 * dieses Suchoption-Element übergibt.
	 */
	private SearchformTag parent;

	public int doStartTag() throws JspException {
		// ------------------------
		// Übernimmt das übergeordnete Suchformular.
		// ------------------------
		parent = (SearchformTag)ensureParent(SearchformTag.class);
		// The body is buffered so that its text can become the option label.
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException {
		// The option is registered only after the body is complete. A missing body gives an empty
		// label, and an unset key stays null.
		parent.addBodyOption(this.key, bodyContent == null ? "" : bodyContent.getString());
		return EVAL_PAGE;
	}

	public String getKey() {return key;}
	public void setKey(String key) {this.key = key;}
}
