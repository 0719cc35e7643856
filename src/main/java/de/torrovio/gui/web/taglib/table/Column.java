/*
 * Holds a column's name, width and headline, set only by the constructor and read by the cell tags
 * when rendering.
 */
package de.torrovio.gui.web.taglib.table;

/**
 * Hilfsklasse, um eine Spaltendefinition zu speichern.
 */
class Column {

	private String name;
	private int width;
	private String headline;

	Column(String name, int width, String headline) {
		this.name = name;
		this.width = width;
		this.headline = headline;
	}

	String getName() {
		return name;
	}

	int getWidth() {
		return width;
	}

	String getHeadline() {
		return headline;
	}
}
