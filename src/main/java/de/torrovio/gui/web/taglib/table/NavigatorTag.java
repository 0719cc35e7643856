/*
 * Renders a one-row paging bar for a Navigator found under a named attribute: a caption built from
 * the tag body, a current-page-of-total indicator, previous and next arrows, and a drop-down to
 * jump to any page. doStartTag looks up the model, computes the page count once, and opens the
 * table and the caption span. doAfterBody writes the body with the total row count filled in.
 * doEndTag closes the caption and writes the remaining cells. The model, page count and parent
 * container live in fields because all three phases and the private builders read them. Every
 * navigation link is built from controllerLink with an action parameter of previous, next or goto.
 */
package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.form.GroupBoxTag;
import de.torrovio.gui.web.taglib.page.ContentareaTag;
import de.torrovio.gui.web.taglib.page.LayoutContainer;
import de.torrovio.gui.web.taglib.page.WorkplaceTag;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.jsp.JspException;

public final class NavigatorTag extends BaseTag
{
	/**
	 * Attribute name and scope that doStartTag uses to look up the Navigator.
	 */
	private String name;
	private String scope;
	/**
	 * Base link for all navigation actions; a value starting with javascript: (in any case) makes
	 * the page chooser emit inline script instead of a location change.
	 */
	private String controllerLink;
	private String styleClassContent = "contentHervorgehoben";
	private String styleClassButtonActive = "button";
	private String styleClassButtonInactive = "buttonInaktiv";
	private String styleClassFormField = "formularFeldAktiv";
	
	/**
	 * Set in doStartTag and read by doAfterBody, doEndTag and the builders, so those only work
	 * after a successful start.
	 */
	private Navigator model;
	private int pageCount;
	private LayoutContainer parentLayoutContainer;
	
	
	public int doStartTag() throws JspException
	{
		// Fails unless the tag sits inside a content area, workplace or group box; the parent's
		// width is passed on to size the outer table.
		parentLayoutContainer = (LayoutContainer)ensureParent(new Class[]{ContentareaTag.class, WorkplaceTag.class, GroupBoxTag.class});
		try
		{
			// A stored object of another type raises ClassCastException, which is rethrown below
			// as JspException.
			model = (Navigator)getAttribute(name, scope);
			if(model == null)
				throw new JspException(new StringBuffer().append("Es konnte kein Objekt mit dem Namen ").append(name).append(" gefunden werden").toString());
		}
		catch(ClassCastException e)
		{
			throw new JspException(e.toString());
        }
		pageCount = calculatePageCount(); // Quasi konstant
		// A current page beyond the last page stops rendering, e.g. page 4 when there are 3 pages.
		if(pageCount < model.getCurrentPage())
			throw new JspException("Die Nummer der aktuellen Seite ist größer als die Anzahl der Seiten.");

		try
        {
			Writer out = getOutputWriter();
			formatter.createOpenTableTag(parentLayoutContainer.getWidth());
			
			out.write("\n" + "\t" + "<tr><td align=\"left\">");
			out.write("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\"><tr>" + "\n");
			
			// Linker Rand
			createSeparatorField(out, 6);
			
			// Beschreibungstext
			out.write("\t\t" + "<td valign=\"middle\" nowrap=\"nowrap\">");
			out.write("<span class=\"");
			out.write(styleClassContent);
			out.write("\">");
			
			// The body is buffered so doAfterBody can treat it as a MessageFormat pattern instead
			// of writing it directly.
			return EVAL_BODY_BUFFERED;
        }
        catch(IOException e)
        {
			throw new JspException(e.toString());
        }
	}

	public int doAfterBody() throws JspException
	{
		try
		{
			Writer out = getPreviousOut(); 
			// In the body text, {0} receives the total row count, e.g. "{0} rows" with 42 rows
			// gives "42 rows"; MessageFormat applies locale number grouping to larger counts.
			out.write(MessageFormat.format(bodyContent.getString(), new Object[]{new Integer(model.getTotalRowCount()) }));
			// Returning SKIP_BODY means the body is evaluated only once.
			return SKIP_BODY;
		}
		catch(IOException e)
		{
			throw new JspException(e.toString());
		}
	}	
	
	public int doEndTag() throws JspException
	{
		try
		{
			Writer out = getOutputWriter();
			// Closes the caption span opened at the end of doStartTag, so the formatted body ends
			// up inside it.
			out.write("</span></td>" + "\n");
			
			// Mittlerer Raum
			createSeparatorField(out, 30);

			// Angabe der aktuellen Seitennummer und Seitenanzahl
			{
				out.write("\t\t" + "<td valign=\"middle\" nowrap=\"nowrap\">");
				out.write("<span class=\"");
				out.write(styleClassContent);
				out.write("\">");

				out.write("Seite ");
				out.write(Integer.toString(model.getCurrentPage()));
				out.write(" von ");
				out.write(Integer.toString(pageCount));

				out.write("</span></td>" + "\n");
			}

			// Mittlerer Raum
			createSeparatorField(out, 6);
	
			createPreviousPageButton(out);
			createSeparatorField(out, 6);
			
			createNextPageButton(out);
			createSeparatorField(out, 24);
			
			createPageChooser(out);

			out.write("\t" + "</tr></table></td></tr>" + "\n");
			out.write("</table>" + "\n");
			return EVAL_PAGE;
		}
		catch(IOException e)
		{
			throw new JspException(e.toString());
		}
	}
	
	private void createPreviousPageButton(Writer out) throws IOException
	{
		// Page 1 has no predecessor, so on that page its arrow is rendered with the inactive class
		// and no link.
		boolean previousButtonActive = model.getCurrentPage() > 1;
		out.write("\t\t" + "<td valign=\"middle\" nowrap=\"nowrap\">" + "\n");

		out.write("\t\t\t" + "<span class=\"");
		if(previousButtonActive)
			out.write(styleClassButtonActive);
		else
			out.write(styleClassButtonInactive);
		out.write("\">");

		if(previousButtonActive)
		{
			out.write("<a href=\"");
			formatter.createLink(out, controllerLink, new String[][]{{"action", "previous"}});
			out.write("\">");
		}
		out.write("&lt;");
		if(previousButtonActive)
			out.write("</a>");

		out.write("</span>" + "\n");
		out.write("\t\t" + "</td>" + "\n");
	}
	
	private void createNextPageButton(Writer out) throws IOException
	{
		// Active only before the last page, so with a single page both arrows are inactive.
		boolean nextButtonActive = model.getCurrentPage() < pageCount;
		out.write("\t\t" + "<td valign=\"middle\" nowrap=\"nowrap\">" + "\n");

		out.write("\t\t\t" + "<span class=\"");
		if(nextButtonActive)
			out.write(styleClassButtonActive);
		else
			out.write(styleClassButtonInactive);
		out.write("\">");

		if(nextButtonActive)
		{
			out.write("<a href=\"");
			formatter.createLink(out, controllerLink, new String[][]{{"action", "next"}});
			out.write("\">");
		}
		out.write("&gt;");
		if(nextButtonActive)
			out.write("</a>");

		out.write("</span>" + "\n");
		out.write("\t\t" + "</td>" + "\n");
	}	
	
	private void createPageChooser(Writer out) throws IOException
	{
		// Beschreibungstext
		out.write("\t\t" + "<td valign=\"middle\" nowrap=\"nowrap\">");
		out.write("<span class=\"");
		out.write(styleClassContent);
		out.write("\">");
		out.write("Gehe zu");
		out.write("</span></td>" + "\n");
		
		// Mittlerer Raum
		createSeparatorField(out, 6);
		
		// Auswahlliste für die Seite
		out.write("\t\t" + "<td valign=\"middle\" nowrap=\"nowrap\">" + "\n");
		
		out.write("\t\t\t" + "<select class=\"");
		out.write(styleClassFormField);
		// The script compares the chosen value with the current page and does nothing when they
		// match; otherwise it navigates.
		out.write("\" style=\"width: 40px;\" onchange=\"this.options[this.options.selectedIndex].value=='");
		out.write(Integer.toString(model.getCurrentPage()));
		out.write("'?true:");
		// For a plain URL the page number is appended in script as an extra &page= parameter after
		// the link carrying action=goto.
		if(!controllerLink.toLowerCase().startsWith("javascript:"))
		{
			out.write("window.location.href='");
			formatter.createLink(out, controllerLink, new String[][]{{"action", "goto"}});
			out.write("&page='+this.options[this.options.selectedIndex].value");
		}
		else
		{
			StringWriter writer = new StringWriter();
			// For javascript: links the page parameter's value splices the selected option into
			// the generated script string. The scheme prefix is then cut off by its length, so the
			// rest runs directly as the onchange code.
			formatter.createLink(writer, controllerLink, new String[][]{{"action", "goto"}, {"page", "'+this.options[this.options.selectedIndex].value+'"}});
			out.write(writer.toString().substring("javascript:".length()));
		}
		out.write("\">" + "\n");
		// One option per page from 1 to pageCount, with the current page preselected; e.g. 3 pages
		// while on page 2 gives options 1, 2 and 3 with 2 selected.
		for(int i = 1; i <= pageCount; i++)
		{
			out.write("\t\t\t\t" + "<option value=\"");
			out.write(Integer.toString(i));
			out.write("\"");
			if(i == model.getCurrentPage())
				out.write(" selected");
			out.write(">");
			out.write(Integer.toString(i));
			out.write("</option>" + "\n");
		}
		out.write("\t\t\t" + "</select>" + "\n");

		out.write("\t\t" + "</td>" + "\n");
	}
	
	/**
	 * Writes a spacer cell of the given width at the fixed bar height of 34 pixels, filled by the
	 * formatter at the same size; the bar places one between its visible parts.
	 */
	private void createSeparatorField(Writer out, int width) throws IOException
	{
		out.write("\t\t" + "<td valign=\"middle\" nowrap=\"nowrap\" width=\"");
		out.write(Integer.toString(width));
		out.write("\" height=\"");
		out.write(Integer.toString(34));
		out.write("\">");
		formatter.createXgifTag(width, 34);
		out.write("</td>" + "\n");
	}
	
	/**
	 * Ceiling division of total rows by rows per page, done by rounding the row count up to a full
	 * page. With 25 rows at 10 per page the remainder is 5, the space is 25+10-5=30, so there are
	 * 3 pages; 20 rows leave remainder 0 and give 2 pages. Any total up to one page, including
	 * zero rows, yields 1.
	 */
	private int calculatePageCount()
	{
		if(model.getTotalRowCount() <= model.getRowsPerPage())
			return 1;
		int rowCountOnLastPage = model.getTotalRowCount() % model.getRowsPerPage();
		int maxRowSpaceAvailable;
		if(rowCountOnLastPage == 0)
			maxRowSpaceAvailable = model.getTotalRowCount();
		else
			maxRowSpaceAvailable = model.getTotalRowCount() + model.getRowsPerPage() - rowCountOnLastPage;
		return maxRowSpaceAvailable / model.getRowsPerPage();
	}
	
	
	public String getName()
	{
		return name;
	};
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getScope()
	{
		return scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}
	
	public String getControllerLink()
	{
		return controllerLink;
	};
	
	public void setControllerLink(String controllerLink)
	{
		this.controllerLink = controllerLink;
	}	
	
	public String getStyleClassContent()
	{
		return styleClassContent;
	};
	
	public void setStyleClassContent(String styleClassContent)
	{
		this.styleClassContent = styleClassContent;
	}

	public String getStyleClassButtonActive()
	{
		return styleClassButtonActive;
	}

	public void setStyleClassButtonActive(String styleClassButtonActive)
	{
		this.styleClassButtonActive = styleClassButtonActive;
	}

	public String getStyleClassButtonInactive()
	{
		return styleClassButtonInactive;
	}

	public void setStyleClassButtonInactive(String styleClassButtonInactive)
	{
		this.styleClassButtonInactive = styleClassButtonInactive;
	}

	public String getStyleClassFormField()
	{
		return styleClassFormField;
	}

	public void setStyleClassFormField(String styleClassFormField)
	{
		this.styleClassFormField = styleClassFormField;
	}
}
