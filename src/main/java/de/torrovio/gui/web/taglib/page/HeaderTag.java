/*
 * Writes the page header. It starts with an image map when a logo link is set, then opens a white
 * table as wide as the enclosing PageTag, or the default width. The first row shows the headline
 * image as the cell background plus a fixed headline graphic, followed by a 3-pixel spacer row.
 * The table is left open so the tag body adds rows inside it, and doEndTag closes it.
 */
package de.torrovio.gui.web.taglib.page;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.resource.ResourceManager;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public class HeaderTag extends BaseTag
{

	/**
	 * When set, an image map is written and the headline spacer is given the map name; otherwise
	 * neither happens.
	 */
	private String logoLink;
	private String logoLinkAlt;
	private String logoLinkTarget;
	private String headline;

	// ###########################
	// Start Tag 
	// ###########################
	public int doStartTag() throws JspException
	{

		Writer out = getOutputWriter();

		try
		{

			// Erstelle Imagemap
			if (null != logoLink)
			{
				// The map is named headlineMap, the same name later passed to the spacer image in
				// the headline cell.
				createImageMap(out);
			}

			PageTag page = (PageTag) getParent(PageTag.class);

			if (page != null)
			{
				//Block öffnen
				formatter.createOpenTableTag(page.getWidth(), "#FFFFFF");
			} else
			{
				//Block öffnen
				formatter.createOpenTableTag(PageTag.getDefaultWidth(), "#FFFFFF");
			}
			out.write("\n\t<tr>\n");
			out.write("\t\t<td height=\"27\" background=\"");
			// The formatter turns the headline attribute into an image URL used as the cell
			// background.
			out.write(formatter.createImageLink(headline));
			out.write("\">");

			// Image Map unterstützen
			if (null != logoLink)
			{
				formatter.createXgifTag(60, 27, "headlineMap");
			} else
			{
				formatter.createXgifTag(60, 27);
			}

			// Headline-Grafik
			out.write("<img border=\"0\" src=\"");
			// The graphic's path is prefixed with the resources URI taken from the ResourceManager
			// arguments.
			out.write((String) ResourceManager.getInstance(utility)
					.getArguments().get("uri.resources"));
			out
					.write("/environment-headline.gif\" width=\"300\" height=\"27\" alt=\"\" />");
			out.write("</td>\n");
			out.write("\t</tr>\n");
			out.write("\t<tr>\n");
			out.write("\t\t<td>");
			formatter.createXgifTag(10, 3);
			out.write("</td>\n");
			out.write("\t</tr>");

		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}

		// The table stays open for the body rows.
		return EVAL_BODY_INCLUDE;
	}

	// ###########################
	// End Tag
	// ###########################	
	public int doEndTag() throws JspException
	{

		Writer out = getOutputWriter();
		try
		{
			out.write("</table>\n");
		} catch (IOException e)
		{
			throw new JspException(e.toString());
		}
		return EVAL_PAGE;

	}

	// ############################
	// Hilfsmethoden
	// ############################

	/**
	 * Erstellt die Zeilen für eine ImageMap
	 * 
	 * @param out
	 * @throws IOException
	 */
	private void createImageMap(Writer out) throws IOException
	{

		out.write("<map name=\"headlineMap\">\n");
		out.write("\t<area shape=\"rect\" coords=\"9,7,56,24\" href=\"");
		out.write(logoLink);
		out.write("\" alt=\"");
		// Without alt text the alt attribute is written empty.
		if (null != logoLinkAlt)
		{
			out.write(logoLinkAlt);
		}
		if (null != logoLinkTarget)
		{
			// Closes the alt value and opens a target attribute; the quote written after this
			// block ends whichever attribute came last.
			out.write("\" target=\"");
			out.write(logoLinkTarget);
		}
		out.write("\" />\n");
		out.write("</map>\n");

	}

	//## Getter & Setter
	public String getLogoLink()
	{
		return logoLink;
	}

	public void setLogoLink(String logoLink)
	{
		this.logoLink = logoLink;
	}

	public String getLogoLinkAlt()
	{
		return logoLinkAlt;
	}

	public void setLogoLinkAlt(String logoLinkAlt)
	{
		this.logoLinkAlt = logoLinkAlt;
	}

	public String getLogoLinkTarget()
	{
		return logoLinkTarget;
	}

	public void setLogoLinkTarget(String logoLinkTarget)
	{
		this.logoLinkTarget = logoLinkTarget;
	}

	public String getHeadline()
	{
		return headline;
	}

	public void setHeadline(String headline)
	{
		this.headline = headline;
	}

}
