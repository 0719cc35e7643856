package de.torrovio.gui.web.taglib.page;

/**
 * Ein LayoutContainer ist ein Element das Informationen über das Standardlayout
 * beinhaltet, z. B. die Breite der Seite (PageTag, WindowTag)
 *  
 */
public interface LayoutContainer
{

	/**
	 * Liefert die Breite des Containers
	 * 
	 * @return width
	 */
	public int getWidth();
}
