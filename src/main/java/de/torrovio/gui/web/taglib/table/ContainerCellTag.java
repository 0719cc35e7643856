package de.torrovio.gui.web.taglib.table;

import java.io.IOException;
import java.io.Writer;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

/**
 * Taghandler für Zellen der Tabelle.
 * Die Werte der Zelle werden als Seitenattribute bereitgestellt.
 *
 */
public final class ContainerCellTag extends BaseCellTag {

	private String mapping = "0:currentValue";

	/**
	 * Methode für die Tag-Methode "doStartTag". Setzt die Werte der Zelle
	 * gemäß Mapping als Seitenattribute.
	 *
	 * @return Rückgabewert: ob die nächste Methode ausgeführt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	@Override
	public int doStartTag() throws JspException {
		// Attributes are set only for a chosen cell outside headline mode, when the body will run.
		int result = super.doStartTag();

		if(result != SKIP_BODY) {

                        // Mapping auf die Wertliste parsen
			StringTokenizer st = new StringTokenizer(mapping, ";, ");

                        // Wertliste holen; ohne Wertliste werden die Attribute entfernt
			Object[] values = super.contentParent.getCurrentRow().getCellValue(super.columnDefinition.getName());
			// Entries are separated by ';', ',' or spaces, each written as position:name. The
			// default exposes value 0 as currentValue.
			while(st.hasMoreTokens()) {

                                // Position und Name heraussuchen
				StringTokenizer st2 = new StringTokenizer(st.nextToken(), ":");
				// The position must be an integer, and each entry needs a name after the colon;
				// otherwise parsing throws.
				int position = Integer.parseInt(st2.nextToken());
				// A missing value list or a position beyond its end removes the attribute, so no
				// value from an earlier row stays visible.
				if(values != null && position < values.length) {
					if(values[position] == null) {
                                            // Bei null-Werten das Attribut entfernen
						pageContext.removeAttribute(st2.nextToken());
					} else {
						pageContext.setAttribute(st2.nextToken(), values[position]);
					}
				} else {
					pageContext.removeAttribute(st2.nextToken());
				}
			}
		}
		return result;
	}

	/**
	 * Methode für die Ausgabe des Zelleninhalts.
	 *
	 * @return Rückgabewert: Integer mit SKIP_BODY.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	@Override
	public int doAfterBody() throws JspException {
		try {
			Writer out = getPreviousOut();
			// Copies the buffered body to the enclosing writer. Returning SKIP_BODY evaluates the
			// body only once.
			out.write(bodyContent.getString());

		} catch(IOException ex) {
			throw new JspException(ex.toString());
		}
		return SKIP_BODY;
	}

        /**
         * Das Mapping beschreibt die auszulesenden Werte und die zugehörigen
         * Attributnamen.
         * Aufbau Mapping:
         * Wertelistenposition1:AttributName1;Wertelistenposition2:AttributName2;...
         * Z.b.: mapping="0:bezeichnung;1:schluessel;2:id"
         * Die Werte stehen dann unter den Namen bezeichnung, schluessel und id
         * als Seitenattribute zur Verfügung.
         *
         * @return Abbildung der Werte auf die Attributnamen.
         */
	public String getMapping() {
		return mapping;
	}

	/**
         * Das Mapping beschreibt die auszulesenden Werte und die zugehörigen
         * Attributnamen.
         * Aufbau Mapping:
         * Wertelistenposition1:AttributName1;Wertelistenposition2:AttributName2;...
         * Z.b.: mapping="0:bezeichnung;1:schluessel;2:id"
         * Die Werte stehen dann unter den Namen bezeichnung, schluessel und id
         * als Seitenattribute zur Verfügung.
         *
         * @param mappingPar Abbildung der Werte auf die Attributnamen.
	 */
	public void setMapping(String mappingPar) {
		this.mapping = mappingPar;
	}
}
