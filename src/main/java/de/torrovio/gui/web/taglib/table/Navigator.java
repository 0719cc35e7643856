package de.torrovio.gui.web.taglib.table;

/**
 * Schnittstelle für eine Paging-Komponente.
 *
 */
public interface Navigator {

    /**  Gibt die Gesamtanzahl der anzuzeigenden Zeilen zurück. */
    public int getTotalRowCount();

    /**  Gibt an, wieviele Zeilen pro Page angezeigt werden sollen. */
    public int getRowsPerPage();

    /**  Gibt die Nummer der aktuell anzuzeigenden Page zurück. */
    public int getCurrentPage();

}
