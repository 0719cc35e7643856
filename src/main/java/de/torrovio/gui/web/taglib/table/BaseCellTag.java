/*
 * Abstract base for the cell tags of a table row. doStartTag finds the enclosing ContentTag and
 * TableTag, takes the column definition from its own column attribute or from the surrounding
 * ChoiceTag, and decides whether the cell matches the current row's type. A chosen cell writes a
 * separator and then either a headline cell with a sort link or an opening data cell, and doEndTag
 * closes it again. Subclasses render values through getObjectOutput, which escapes HTML and turns
 * newlines into line breaks.
 */
package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

/**
 * Hilfsklasse zur Generierung eines Zelleninhalts.
 */
abstract class BaseCellTag extends BaseTag {

	private String column;
	private String type;
	
	protected ContentTag contentParent;
	protected TableTag tableParent;
	protected Column columnDefinition;
	/**
	 * Set on every start tag; true when this cell matches the current row, and it decides whether
	 * doEndTag writes the closing td.
	 */
	protected boolean isChoosen;

	/**
	 * Methode für die Tag-Methoden "doStartTag" von den verschiedenen
	 * Cell-Tags. Die Methode sucht sich alle nötigen Eltern heraus, ermittelt
	 * ob sie arbeiten muß und führt dann noch die Preprocessingroutine durch.
	 * 
	 * @return Rückgabewert: ob die nächste Methode ausgeführt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	public int doStartTag() throws JspException {

		// Entweder sind wir direkt Tochter des Content-Tags (dann sind wir
		// zuständig)
		// oder Tochter des ChoiceTags (dann wird uns geholfen)
		contentParent = (ContentTag) ensureParent(ContentTag.class);
		tableParent = (TableTag) ensureParent(TableTag.class);
		ChoiceTag choiceParent = (ChoiceTag) getParent(ChoiceTag.class);

		if(choiceParent != null) {
			if(column != null)
				throw new JspException("Das Attribut 'column' ist nicht erlaubt, wenn ein Cell-Tag in einem Choice-Tag verwendet wird.");
			// The cast uses the direct parent, so inside a choice the cell must sit directly in
			// the ChoiceTag, which supplies the column name.
			columnDefinition = getDefinition().getColumn(((ChoiceTag) this.getParent()).getColumn());
			// Without a type attribute, only rows whose type is null match; with type="sum", only
			// rows whose type equals "sum" match.
			if(type == null) {
				isChoosen = contentParent.getCurrentRow().getType() == null;
			} else if(contentParent.getCurrentRow().getType() == null) {
				isChoosen = false;
			} else {
				isChoosen = contentParent.getCurrentRow().getType().equals(type);
			}
			// Tells the ChoiceTag that a matching cell exists, so its doEndTag does not throw.
			if(isChoosen)
				choiceParent.noticeCellProcessing();
		} else {
			isChoosen = true;
			if(type != null)
				throw new JspException("Das Attribut 'type' ist nicht erlaubt, wenn ein Cell-Tag in einem Content-Tag verwendet wird.");
			if(column == null)
				throw new JspException("Das Attribut 'column' ist obligatorisch, wenn ein Cell-Tag in einem Content-Tag verwendet wird.");
			columnDefinition = getDefinition().getColumn(column);
		}

		// Fails when the column name has no entry in the table's Definition.
		if(columnDefinition == null)
			throw new JspException("Für eine Spalte mit dem Namen '" + column + "' ist keine Definition vorhanden.");

		// A cell that does not match the row type writes nothing and skips its body.
		return isChoosen ? doPreProcessing() : SKIP_BODY;
	}

	/**
	 * Methode für die Routine am Ende des doStartTags. Sie kann den Inhalt
	 * überspringen, wenn es sich um ein Kopf-Tag handelt.
	 * 
	 * @return Rückgabewert: ob die nächste Methode ausgeführt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	private int doPreProcessing() throws JspException {
		Writer out = getOutputWriter();
		try {
			// Every cell except the first in the row is preceded by a white separator cell.
			if(!contentParent.isFirstCellInRow())
				createSeparator(out);

			// In headline mode the column is registered with the ContentTag, and a headline cell
			// is written instead of the body.
			if(contentParent.isHeadlineMode()) {
				contentParent.setNextCellOrderedColumn(columnDefinition);
				createHeadlineCell(out);
			} else {
				if(!contentParent.isFirstCellInRow()) {
					createOpenCell(out);
				}
			}

		} catch(IOException ex) {
			throw new JspException(ex.toString());
		}

		// Setze das erste Mal auf false, danach stimmt der Flag immer.
		contentParent.setFirstCellInRow(false);

		// The body is evaluated only for data rows; headline cells already wrote their content.
		return (contentParent.isHeadlineMode()) ? SKIP_BODY : EVAL_BODY_TAG;
	}

	/**
	 * Methode für das Tag-Ende.
	 * 
	 * @return Rückgabewert: ob die nächste Methode ausgeführt wird oder nicht.
	 * @exception javax.servlet.jsp.JspException
	 *                   Exception beim Schreiben.
	 */
	public int doEndTag() throws JspException {
		// Cells that were not chosen opened no td, so none is closed here.
		if(isChoosen) {
			Writer out = getOutputWriter();
			try {
				out.write("</td>\n");
			} catch(IOException ex) {
				throw new JspException(ex.toString());
			}
		}

		return EVAL_PAGE;
	}

	private void createSeparator(Writer out) throws IOException {
		out.write("\t\t<td width=\"2\" bgcolor=\"#FFFFFF\">");
		// The separator is an image 2 pixels wide and 10 high, matching the cell width of 2.
		formatter.createXgifTag(out, 2, 10);
		out.write("</td>\n");
	}

	private void createOpenCell(Writer out) throws IOException {
		out.write("\t\t<td width=\"");
		out.write(Integer.toString(columnDefinition.getWidth()));
		out.write("\" class=\"");
		// Rows alternate style by root position: positions 0 and 2 get the ungrade class, position
		// 1 gets the grade class.
		if(contentParent.getCurrentRootPosition() % 2 == 0) {
			out.write(tableParent.getStyleClassUngrade());
		} else {
			out.write(tableParent.getStyleClassGrade());
		}
		out.write("\" valign=\"top\" align=\"left\">");
	}

	private void createHeadlineCell(Writer out) throws IOException {
		out.write("\t\t<td width=\"");
		// A sortable column gives 20 pixels to a separate sort-icon cell, so width 120 becomes 100
		// plus 20.
		if(tableParent.getModel().isColumnSortable(columnDefinition.getName()))
			out.write(Integer.toString(columnDefinition.getWidth() - 20));
		else
			out.write(Integer.toString(columnDefinition.getWidth()));
		out.write("\" class=\"");
		out.write(tableParent.getStyleClassHeadline());
		out.write("\">");
		out.write(columnDefinition.getHeadline());
		if(tableParent.getModel().isColumnSortable(columnDefinition.getName())) {
			out.write("</td>\n\t\t<td width=\"20\" class=\"");
			out.write(tableParent.getStyleClassHeadline());
			out.write("\">");
			// The link asks for the next direction: unsorted and descending lead to ascending,
			// ascending leads to descending.
			switch(tableParent.getModel().getColumnSortDirection(columnDefinition.getName())) {
				case TableModel.SORT_DIRECTION_NONE: // unsorted, as yet
					out.write("<a href=\"");
					formatter.createLink(
						out,
						tableParent.getControllerLink(),
						new String[][] { { "action", "sort" }, { "direction", "ascending" }, {
							"column",
							columnDefinition.getName()}});
					out.write("\">");
					formatter.createImageTag(
						out,
						tableParent.getIconUnsorted(),
						true,
						"Aufsteigend sortieren",
						12,
						11);
					out.write("</a>");
					break;
				case TableModel.SORT_DIRECTION_ASCENDING: // sorted ascending
					out.write("<a href=\"");
					formatter.createLink(
						out,
						tableParent.getControllerLink(),
						new String[][] { { "action", "sort" }, { "direction", "descending" }, {
							"column",
							columnDefinition.getName()}});
					out.write("\">");
					formatter.createImageTag(
						out,
						tableParent.getIconAscending(),
						true,
						"Absteigend sortieren",
						12,
						11);
					out.write("</a>");
					break;
				case TableModel.SORT_DIRECTION_DESCENDING: // sorted descending
					out.write("<a href=\"");
					formatter.createLink(
						out,
						tableParent.getControllerLink(),
						new String[][] { { "action", "sort" }, { "direction", "ascending" }, {
							"column",
							columnDefinition.getName()}});
					out.write("\">");
					formatter.createImageTag(
						out,
						tableParent.getIconDescending(),
						true,
						"Aufsteigend sortieren",
						12,
						11);
					out.write("</a>");
					break;
			}
		}
	}

	protected void createObjectOutput(Writer out, Object inhalt) throws IOException {
		out.write(getObjectOutput(inhalt));
	}

	/**
	 * Returns an empty string for null. StringTokenizer drops empty lines, so "a\n\nb" becomes
	 * "a<br />b", and each line is escaped on its own.
	 */
	protected String getObjectOutput(Object object) {
		if(object != null) {
			StringTokenizer st = null;
			StringBuffer answer = new StringBuffer();
			Class clazz = object.getClass();
			if(clazz == String.class) {
				st = new StringTokenizer((String) object, "\n");
			} else {
				st = new StringTokenizer(object.toString(), "\n");
			}
			boolean first = true;
			while(st.hasMoreTokens()) {
				if(first) {
					first = false;
				} else {
					answer.append("<br />");
				}
				answer.append(escapeHtml(st.nextToken()));
			}

			return answer.toString();
		}
		return "";
	}

	/**
	 * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b; all other
	 * characters are copied unchanged.
	 */
	private static String escapeHtml(String text) {
		StringBuffer escaped = new StringBuffer(text.length());
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * A cell may sit in a ContentTag directly or in a ChoiceTag.
	 */
	protected Class[] getAllowedParentTypes() {
		return new Class[] {ContentTag.class, ChoiceTag.class};
	}
	
	protected Definition getDefinition() {
		return tableParent.getDefinition();
	}	

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
