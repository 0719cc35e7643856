package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * Tagklasse zur Auswahl einer Zellendefinition anhand des Zeilentyps.
 */
public final class ChoiceTag extends BaseTag {

	private String column;
	private boolean hasFoundResponsibleCell = false;

	/**
	 * Methode für das Tag-Beginn.
	 * 
	 * @return Rückgabewert: ob die nächste Methode ausgefuehrt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	public int doStartTag() throws JspException {
		// Reset on every start because the choice is evaluated again for each row, and a match
		// from a previous row must not count.
		hasFoundResponsibleCell = false;
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Methode für das Tag-Ende.
	 * 
	 * @return Rückgabewert: ob die nächste Methode ausgeführt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception, wenn keine passende Zelle gefunden wurde.
	 */
	public int doEndTag() throws JspException {
		// Every row must be handled by one of the nested cells. Otherwise rendering fails with a
		// message naming the column and the row type.
		if(!hasFoundResponsibleCell) {
			String meldung = "F\u00fcr die Spalte mit dem Namen '" + column + "' konnte keine Zellendefinition f\u00fcr ";
			String type = ((ContentTag) ensureParent(ContentTag.class)).getCurrentRow().getType();
			if(type == null)
				meldung = meldung + "den Standard-Type (null)";
			else
				meldung = meldung + "den Type '" + type + "'";
			meldung = meldung + " im Choice-Tag gefunden werden.";
			throw new JspException(meldung);
		}
		return super.doEndTag();
	}

	/**
	 * Funktion zur Zwischenschaltung eines Flags, das anzeigt, dass ein
	 * Childtag bearbeitet wurde.
	 */
	void noticeCellProcessing() {
		hasFoundResponsibleCell = true;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}
}
