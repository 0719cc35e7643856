package de.torrovio.gui.web.taglib;

import javax.servlet.jsp.PageContext;

/**
 * Erweitert javax.servlet.jsp.tagext.Tag um den Zugriff auf den PageContext.
 */
public interface Tag extends javax.servlet.jsp.tagext.Tag {
	/**
	 * Liefert den PageContext, falls er gebraucht wird.
	 * 
	 * @return
	 */
	public PageContext getPageContext();
}
