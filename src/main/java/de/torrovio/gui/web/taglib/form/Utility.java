/*
 * Shared setup for form input tags. It applies the style and disabled state that follow from
 * editable, then takes the style id and the default-button key handler from the enclosing FormTag.
 */
package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.TagUtility;

import javax.servlet.jsp.JspException;

final class Utility
{

	static TagUtility prepare(final StrutsInputTag tag) throws JspException
	{

		if (tag.getEditable())
		{
			tag.setStyleClass(tag.getStyleClassAktiv());
		} else
		{
			tag.setStyleClass(tag.getStyleClassInaktiv());
		}

		tag.setDisabled(!tag.getEditable());

		final TagUtility utility = new TagUtility(tag);
		final FormTag form = (FormTag) utility.ensureParent(FormTag.class);

		// die folgenden Daten liefert der Parent... FormTag
		tag.setStyleId(form.getNextStyleId());
		String szDefaultName = form.getDefaultSubmitButton();
		// The key handler is set only when the form names a non-empty default button. For example,
		// form style id "f1" and button "save" give default_button_f1('save').
		if (null != szDefaultName && szDefaultName.length() > 0)
		{
			tag.setOnkeydown(new StringBuffer("default_button_").append(
			form.getStyleId()).append("('").append(
			szDefaultName).append("')").toString());
		}

		return utility;
	}
}
