package de.torrovio.gui.web.taglib.page;

import java.util.ArrayList;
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
public class SearchformModelAdapter implements SearchformModel {

	private List options;

	/**
	 * Erzeugt ein neues Adaptern-Objekt SearchformModelAdapter
	 * mit einer leeren Liste von Optionen.
	 *
	 */
	public SearchformModelAdapter() {
		this(new ArrayList());
	}

	/**
	 * Erzeugt ein neues Adaptern-Objekt SearchformModelAdapter,
	 * in dem die Optionen in der übergebenen Liste gespeichert
	 * werden.
	 *
	 * @param options Liste aller Suchoptionen für dieses Element.
	 */
	public SearchformModelAdapter(List options) {
		// The given list is stored as is. Later additions write into it, and outside changes to it
		// show up here.
		this.options = options;
	}

	public void addOptions(List options) {
		// Options are inserted at the front, so added options come before existing ones and the
		// first of them becomes the preselected one.
		this.options.addAll(0, options);
	}

	public void addOption(Searchoption option) {
		// Each single add goes to the front, so the option added last is listed first.
		options.add(0, option);
	}
	
	public Searchoption[] getOptions() {
		return (Searchoption[])options.toArray(new Searchoption[0]);
	}
}
