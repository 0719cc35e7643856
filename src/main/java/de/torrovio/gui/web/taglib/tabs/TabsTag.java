/*
 * Renders a tab bar as HTML tables inside a content area. doStartTag takes the width from the
 * enclosing ContentareaTag and starts an empty tab list. While the body is evaluated, each nested
 * TabTag adds its Tab through registerTab from its own doEndTag. doAfterBody then writes, to the
 * writer outside the buffered body, a header table of three rows for the tabs, any leftover body
 * text, and a closing one-pixel line table. The three row builders walk the same list and must
 * emit equal cell counts so the columns line up.
 */
package de.torrovio.gui.web.taglib.tabs;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.page.ContentareaTag;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;

/**
 * Erzeugt eine Liste von Tabs.
 * <p>
 * Innerhalb dieses Tags dürfen nur Tags vom Typ <code>&lt;click:tab&gt;</code>
 * vorkommen.
 * <p>
 * Dieser Tag muss ein direktes Kind von <code>&lt;click:contentarea&gt;</code> sein.
 * <p>
 * Stylesheet-Inhalte
 * <p><code>.reiterAktiv { font-family: Arial, Helvetica, sans-serif; font-size: 12px; color: #003366 }
 * .reiterAusgewaehlt { font-family: Arial, Helvetica, sans-serif; font-size: 12px; color: #003366; font-weight: bold }
 * .reiterInaktiv { font-family: Arial, Helvetica, sans-serif; font-size: 12px; color: #AAAAAA }
 * .reiterLinie { length:1px; background-color:#CCCCCC }</code>
 * @see de.torrovio.gui.web.taglib.page.ContentareaTag
 * @see TabTag
 */
public class TabsTag extends BaseTag
{
	/**
	 * Tab objects in the order their tags were closed, which is their left-to-right order on the
	 * page; recreated in every doStartTag.
	 */
	private Collection entries;
	private int width;
	private String styleClassSelected = "reiterAusgewaehlt";
	private String styleClassActive = "reiterAktiv";
	private String styleClassInactive = "reiterInaktiv";
	private String styleClassLine = "reiterLinie";
	/**
	 * One-based position of the selected tab, kept as text and parsed by createContentRow and
	 * createLowerPixelRow, so it must be a valid integer by the time the body ends.
	 */
	private String active;

	/**
	 * Prüft, ob der Tag valide ist.
	 */
	public int doStartTag() throws JspException
	{
		// ensureParent yields the enclosing ContentareaTag; its width is reused for both tables
		// written in doAfterBody.
		width =  ((ContentareaTag)ensureParent( ContentareaTag.class )).getWidth();
		// A fresh list keeps tabs from an earlier use of this tag instance out of the output.
		entries = new ArrayList();
		return EVAL_BODY_BUFFERED;
	}

	public int doAfterBody() throws JspException
	{
		// Tab markup goes to the page writer, not into this tag's buffered body, which is cleared
		// below.
		Writer out = getPreviousOut();

		try
		{
			String inhalt = "";
			if ( bodyContent != null )  // kann null liefern falls body ""
			{
				inhalt = bodyContent.getString();
				bodyContent.clearBody();
			}

			// Header table: upper border row, label row, and a lower row that opens the selected
			// tab onto the content beneath it.
			formatter.createOpenTableTag(out, width, "#CCCCCC");
			createUpperPixelRow(out);
			createContentRow(out);
			createLowerPixelRow(out);
			out.write("</table>\n");

			// Only text outside the child tab tags remains here, since each TabTag hands its label
			// to registerTab and writes nothing itself.
			out.write(inhalt);

			formatter.createOpenTableTag(out, width);
			out.write("\t<tr>\n\t\t<td class=\""); out.write(styleClassLine); out.write("\" height=\"1\">");
			formatter.createXgifTag(out, 10, 1);
			out.write("</td>\n\t</tr>\n</table>\n");

			// The body is evaluated once; every tab has registered by this point.
			return SKIP_BODY;
		}
		catch (IOException e)
		{
			throw new JspException(e.toString());
		}
	}

	private void createUpperPixelRow( Writer out ) throws IOException
	{
		out.write("\t<tr>\n");

		int counter = 0;

		// Only the number of entries matters, and next() in the update clause merely advances.
		// Each tab adds a separator cell (not before the first), a label cell and a one-pixel line
		// cell, and a 100% filler ends the row: 3 tabs give 2+3+3+1 = 9 cells, the same count as
		// the two rows below.
		for ( Iterator iterator = entries.iterator(); iterator.hasNext(); iterator.next(), counter++ )
		{
			if ( counter > 0 )
			{
				out.write("\t\t<td bgcolor=\"#FFFFFF\" width=\"2\" height=\"1\">");
				formatter.createXgifTag(out, 2, 1);
				out.write("</td>\n");
			}

			out.write("\t\t<td class=\""); out.write(styleClassLine); out.write("\" height=\"1\">");
			formatter.createXgifTag(out, 1, 1);
			out.write("</td>\n");

			out.write("\t\t<td class=\""); out.write(styleClassLine); out.write("\" width=\"1\" height=\"1\">");
			formatter.createXgifTag(out, 1, 1);
			out.write("</td>\n");
		}

		out.write("\t\t<td bgcolor=\"#CCCCCC\" width=\"100%\" height=\"1\">");
		formatter.createXgifTag(out, 1, 1);
		out.write("</td>\n");
		out.write("\t</tr>\n");
	}

	private void createContentRow( Writer out ) throws IOException
	{
		int counter = 0;
		// For example active "2" gives 1, selecting the second registered tab; a number outside
		// 1..n selects none, and non-numeric text makes parseInt throw NumberFormatException.
		int activeNumber = Integer.parseInt( active ) - 1;

		out.write("\t<tr>\n");

		for ( Iterator iterator = entries.iterator(); iterator.hasNext(); counter++ )
		{
			Tab currentTab = (Tab)iterator.next();

			if ( counter > 0 )
			{
				out.write("\t\t<td bgcolor=\"#FFFFFF\" width=\"2\">");
				formatter.createXgifTag(out, 2, 1);
				out.write("</td>\n");
			}

			out.write("\t\t<td nowrap=\"nowrap\" class=\"");

			// Selection is checked before the enabled flag, so a disabled tab can still be shown
			// as selected.
			if ( activeNumber == counter )
			{
				out.write(styleClassSelected);
			}
			else if ( currentTab.isEnabled() )
			{
				out.write(styleClassActive);
			}
			else
			{
				out.write(styleClassInactive);
			}

			out.write("\">");

			// Only unselected, enabled tabs become links; link and label are written exactly as
			// registered.
			if ( activeNumber != counter && currentTab.isEnabled() )
			{
				out.write("<a href=\""); out.write(currentTab.getLink()); out.write("\">");
			}

			out.write(currentTab.getContent());

			if ( activeNumber != counter && currentTab.isEnabled() )
			{
				out.write("</a>");
			}

			out.write("</td>\n");

			out.write("\t\t<td class=\""); out.write(styleClassLine); out.write("\" width=\"1\">");
			formatter.createXgifTag(out, 1, 1);
			out.write("</td>\n");
		}

		out.write("\t\t<td bgcolor=\"#CCCCCC\" width=\"100%\">");
		formatter.createXgifTag(out, 1, 1);
		out.write("</td>\n");
		out.write("\t</tr>\n");
	}

	private void createLowerPixelRow( Writer out ) throws IOException
	{
		int counter = 0;
		int activeNumber = Integer.parseInt( active ) - 1;

		out.write("\t<tr>\n");

		// Under the selected tab the label cell gets a lighter colour and the separator on its
		// left turns white, so the line below that tab is broken; all other cells keep the line
		// class.
		for ( Iterator iterator = entries.iterator(); iterator.hasNext(); iterator.next(), counter++ )
		{
			if ( counter > 0 )
			{
				out.write("\t\t<td ");
				if ( activeNumber == counter )
				{
					// Both branches leave the attribute value open; the write after the if/else
					// closes the quote.
					out.write(" bgcolor=\"#FFFFFF");
				}
				else
				{
					out.write(" class=\""); out.write(styleClassLine);
				}
				out.write("\" width=\"2\" height=\"1\">");
				formatter.createXgifTag(out, 2, 1);
				out.write("</td>\n");
			}

			out.write("\t\t<td ");
			if ( activeNumber == counter )
			{
				out.write(" bgcolor=\"#E9E9E9");
			}
			else
			{
				out.write(" class=\""); out.write(styleClassLine);
			}
			out.write("\" height=\"1\">");
			formatter.createXgifTag(out, 1, 1);
			out.write("</td>\n");

			out.write("\t\t<td class=\""); out.write(styleClassLine); out.write("\" width=\"1\" height=\"1\">");
			formatter.createXgifTag(out, 1, 1);
			out.write("</td>\n");
		}

		out.write("\t\t<td class=\""); out.write(styleClassLine); out.write("\" width=\"100%\" height=\"1\">");
		formatter.createXgifTag(out, 1, 1);
		out.write("</td>\n");
		out.write("\t</tr>\n");
	}

	/**
	 * Called by each TabTag from its doEndTag; entries exists only after doStartTag, so this
	 * relies on the tab being nested inside this tag.
	 */
	void registerTab( String link, String content, boolean enabled )
	{
		entries.add( new Tab(link, content, enabled) );
	}

	/**
	 * @return Returns the styleClassSelected.
	 */
	public String getStyleClassSelected()
	{
		return styleClassSelected;
	}

	/**
	 * @param styleClassSelected The styleClassSelected to set.
	 */
	public void setStyleClassSelected(String styleClassSelected)
	{
		this.styleClassSelected = styleClassSelected;
	}

	/**
	 * @return Returns the styleClassActive.
	 */
	public String getStyleClassActive()
	{
		return styleClassActive;
	}

	/**
	 * @param styleClassActive The styleClassActive to set.
	 */
	public void setStyleClassActive(String styleClassActive)
	{
		this.styleClassActive = styleClassActive;
	}

	/**
	 * @return Returns the styleClassInactive.
	 */
	public String getStyleClassInactive()
	{
		return styleClassInactive;
	}

	/**
	 * @param styleClassInactive The styleClassInactive to set.
	 */
	public void setStyleClassInactive(String styleClassInactive)
	{
		this.styleClassInactive = styleClassInactive;
	}

	/**
	 * @return Returns the styleClassLine.
	 */
	public String getStyleClassLine()
	{
		return styleClassLine;
	}

	/**
	 * @param styleClassLine The styleClassLine to set.
	 */
	public void setStyleClassLine(String styleClassLine)
	{
		this.styleClassLine = styleClassLine;
	}

	public String getActive()
	{
		return active;
	}

	public void setActive(String active)
	{
		this.active = active;
	}
}
