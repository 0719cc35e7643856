package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.Tag;

/**
 * Gemeinsame Schnittstelle fuer das Erstellen eigener Tags, die von denen von Struts ausgehen.
 */
interface StrutsInputTag extends Tag{
	/**
	 * The setters are already provided by the Struts base tags; implementations only add the
	 * active and inactive style names and the edit state.
	 */
	public String getStyleClassAktiv();
	public String getStyleClassInaktiv();
	public boolean getEditable();
	public void setStyleClass( String styleClass);
	public void setStyleId( String id);
	public void setOnkeydown( String onkeydownCode);
	public void setDisabled( boolean disabled);
}
