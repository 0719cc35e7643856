package de.torrovio.gui.web.taglib.table;

/**
 * Stellvertreter-Objekt, das kein Paging bereitstellt, weil es immer eine
 * Gesamtanzahl von 0 Zeilen zurückgibt.
 *
 */
public class NavigatorAdapter implements Navigator {

    public int getTotalRowCount() {
        return 0;
    }

    public int getRowsPerPage() {
        // Fixed values of 20 rows per page on page 1, which go with a total of 0 rows.
        return 20;
    }

    public int getCurrentPage() {
        return 1;
    }

}
