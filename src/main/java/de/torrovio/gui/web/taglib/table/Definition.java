/*
 * Holds a table's configuration: columns and functions in insertion order, each also indexed by
 * name, row-type icons with a default fallback, and tab index settings. Tags build it up through
 * the add methods, and ContentTag reads it while rendering.
 */
package de.torrovio.gui.web.taglib.table;

import java.util.HashMap;
import java.util.Map;

class Definition {

    /**
     * Values for tabIndexDirection, which this class only stores.
     */
    static int TAB_INDEX_DIRECTION_HORIZONTAL = 0;
    static int TAB_INDEX_DIRECTION_VERTICAL = 1;

    private Column[] columns = new Column[0];
    private Function[] functions = new Function[0];
    private Map icons = new HashMap();
    private Map columnIndex = new HashMap();
    private Map functionIndex = new HashMap();
    private String defaultIcon;
    private int tabIndexWidth;
    private int firstTabIndex;
    private int tabIndexDirection;
    private boolean hasTabIndex;

    /**
     * Delegates to the full constructor, which sets hasTabIndex to true, so the flag must be
     * cleared afterwards; swapping the two lines would report a tab index.
     */
    Definition(String defaultIcon) {
        this(defaultIcon, 0, 0, 0);
        hasTabIndex = false;
    }

    Definition(String defaultIcon, int tabIndexWidth, int firstTabIndex, int tabIndexDirection) {
        this.defaultIcon=defaultIcon;
        hasTabIndex = true;
        this.tabIndexWidth=tabIndexWidth;
        this.firstTabIndex=firstTabIndex;
        this.tabIndexDirection=tabIndexDirection;
    }

    void addColumn(String name, int width, String headline) {
        addColumn(new Column(name, width, headline));
    }

    /**
     * Grows the array by copying on each add. A duplicate name keeps both array entries, but the
     * name index points to the latest one.
     */
    void addColumn(Column column) {
        Column[] newList = new Column[columns.length+1];
        for (int i=0; i<columns.length; i++) {
            newList[i]=columns[i];
        }
        newList[columns.length]=column;
        columns=newList;
        columnIndex.put(column.getName(), column);
    }

    Column getColumn(String name) {
        return (Column)columnIndex.get(name);
    }

    Column[] getColumns() {
        return columns;
    }

    void addFunction(String name, String image, String link, String alt, int columnWidth) {
        addFunction(new Function(name, image, link, alt, columnWidth));
    }

    void addFunction(Function function) {
        Function[] newList = new Function[functions.length+1];
        for (int i=0; i<functions.length; i++) {
            newList[i]=functions[i];
        }
        newList[functions.length]=function;
        functions=newList;
        functionIndex.put(function.getName(), function);
    }

    Function getFunction(String name) {
        return (Function)functionIndex.get(name);
    }

    Function[] getFunctions() {
        return functions;
    }

    void addIcon(String name, String image) {
        icons.put(name, image);
    }

    /**
     * Unregistered types, including null, fall back to the default icon.
     */
    String getIcon(String name) {
        String icon = (String)icons.get(name);
        if (icon==null) {
            return getDefaultIcon();
        } else {
            return icon;
        }
    }

    String getDefaultIcon() {
        return defaultIcon;
    }

    int getTabIndexWidth() {
        return tabIndexWidth;
    }

    int getFirstTabIndex() {
        return firstTabIndex;
    }

    int getTabIndexDirection() {
        return tabIndexDirection;
    }

    boolean hasTabIndex() {
        return hasTabIndex;
    }

}
