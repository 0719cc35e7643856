package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

/**
 * Renders one breadcrumb row plus two one-pixel foot lines from a BreadcrumbLinks bean found by
 * name and scope.
 */
public class BreadcrumbTag extends BaseTag
{

	/** Name der Bean (muss das Interface BreadcrumbLinks implementieren) */
	private String name;

	/** Scope in dem sich die Bean befindet */
	private String scope;

	/** CSS-Klasse */
	private String styleClass = "breadcrumb";

	/**
	 * Erstellt das Breadcrumb (Über eine Bean komme ich an die Eintragsliste)
	 * 
	 * @return start tag
	 */
	public int doStartTag() throws JspException
	{

		Writer out = getOutputWriter();

		try
		{
			// Liste auslesen
			BreadcrumbLinks linkListe = (BreadcrumbLinks) getAttribute(name,
					scope);
			// A missing bean fails the page instead of rendering nothing; a bean of another type
			// ends as a JspException through the ClassCastException catch.
			if (linkListe != null)
			{
				// An empty array still writes the empty row and the foot lines.
				BreadcrumbLink[] links = linkListe.getLinks();

				out.write("\t<tr>\n");
				out.write("\t\t<td height=\"18\" class=\"");
				out.write(styleClass);
				out.write("\">\n");

				//Erstelle Eintrag
				for (int i = 0; i < links.length; i++)
				{
					// Only the first entry gets a leading spacer instead of a separator.
					createEntry(out, links[i], (i == 0));
				}
				out.write("\t\t</td>\n");
				out.write("\t</tr>\n");
				createFootLines(out);
			} else
			{
				throw new JspException(
						"Es konnte kein Objekt mit dem Namen " + name
								+ " gefunden werden");
			}

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		} catch (ClassCastException e)
		{
			throw new JspException(e.toString());
		}

		return SKIP_BODY;
	}

	/**
	 * Erstellt einen Eintrag
	 * 
	 * @param out
	 * @param entry
	 * @param isFirst
	 * @throws IOException
	 */
	private void createEntry(Writer out, BreadcrumbLink entry, boolean isFirst) throws IOException
	{

		// Pfeil setzen
		if (isFirst)
		{
			// Spacer einfügen
			out.write("\t\t\t");
			// The first entry is indented 10 px; later ones get 5 px, "&gt;", 5 px.
			formatter.createXgifTag(10, 1);
		} else
		{
			formatter.createXgifTag(5, 1);
			out.write("&gt;");
			formatter.createXgifTag(5, 1);
		}

		// Eintrag setzen
		if (entry.isEnabled())
		{
			out.write("<a href=\"");
			out.write(entry.getLink());
			out.write("\">");
			out.write(entry.getName());
			out.write("</a>");
		} else
		{
			// Entries that are not enabled show their name without a link.
			out.write(entry.getName());
		}
	}

	/**
	 * Schreibt zwei Linien unter die Breadcrumb
	 * 
	 * @param out
	 * @throws IOException
	 */
	private void createFootLines(Writer out) throws IOException
	{

		// A dark line followed by a white line, each one pixel high.
		out.write("\t<tr>\n");
		out.write("\t\t<td height=\"1\" bgcolor=\"#097A36\">");
		formatter.createXgifTag(10, 1);
		out.write("</td>\n");
		out.write("\t</tr>");

		out.write("\t<tr>\n");
		out.write("\t\t<td height=\"1\" bgcolor=\"#FFFFFF\">");
		formatter.createXgifTag(10, 1);
		out.write("</td>\n");
		out.write("\t</tr>");

	}

	//## Getter & Setter

	public String getName()
	{
		return name;
	}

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

	public String getStyleClass()
	{
		return styleClass;
	}

	public void setStyleClass(String styleClass)
	{
		this.styleClass = styleClass;
	}

}
