/*
 * Immutable description of one function column: the name used as lookup key and link parameter,
 * the image, link target, alt text and column width, read by ContentTag when rendering function
 * cells.
 */
package de.torrovio.gui.web.taglib.table;

class Function {

    private String name;
    private String image;
    private String link;
    private String alt;
    private int columnWidth;

    Function(String name, String image, String link, String alt, int columnWidth) {
        this.name=name;
        this.image=image;
        this.link=link;
        this.alt=alt;
        this.columnWidth=columnWidth;
    }

    String getName() {
        return name;
    }

    String getImage() {
        return image;
    }

    String getLink() {
        return link;
    }

    String getAlt() {
        return alt;
    }

    int getColumnWidth() {
        return columnWidth;
    }

}
