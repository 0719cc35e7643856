package de.torrovio.gui.web.taglib.page;

import java.util.List;

/**
 * Die Such-Auswahl im Suchformular des
 * Informationsbereichs wird vom Programmierer
 * definiert und in dieser Form abgespeichert,
 * so daß das Suchformular eine Liste von
 * Optionen aufweist, die beim Suchen aktiv
 * sind.
 *
 */
public interface SearchformModel {
	/**
	 * The first returned option is shown preselected in the search form.
	 */
	public Searchoption[] getOptions();
	public void addOptions(List options);
	public void addOption(Searchoption option);
}
