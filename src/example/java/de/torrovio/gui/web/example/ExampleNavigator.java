package de.torrovio.gui.web.example;

import de.torrovio.gui.web.taglib.table.Navigator;

/**
 * Navigator der Beispieltabelle: 95 Zeilen zu je 20 pro Seite.
 */
public class ExampleNavigator implements Navigator {
	private int currentPage = 1;

	/**
	 * 95 rows at 20 per page make five pages, the last with 15 rows.
	 */
	public int getTotalRowCount() {return 95;}
	public int getRowsPerPage() {return 20;}
	public int getCurrentPage() {return currentPage;}

	/**
	 * Blättert zurück, vor oder auf die angegebene Seite.
	 */
	void go(String action, String page) {
		if("previous".equals(action)) {
			currentPage--;
		} else if("next".equals(action)) {
			currentPage++;
		} else {
			// Any other action reads the page parameter; a non-numeric value throws
			// NumberFormatException.
			currentPage = Integer.parseInt(page);
		}
	}
}
