/*
 * Renders a table's rows, optionally as a tree, as HTML by evaluating the tag body once per row.
 * doStartTag sets up the traversal state and opens the first row. Each doAfterBody call then
 * flushes the body output, appends function cells and closes that row's own table, and either
 * opens the next row or stops. The first body pass is the headline; after it, the model's rows are
 * visited depth-first through currentLevel, currentPosition and currentRowList, which together
 * form a cursor with one slot per tree level. Child tags read the cursor through the
 * package-private getters and register the column order via setNextCellOrderedColumn.
 */
package de.torrovio.gui.web.taglib.table;

import de.torrovio.gui.web.taglib.BaseTag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

public final class ContentTag extends BaseTag {
    /**
     * Page-scope attribute names under which updateStatusVariables publishes the running row index
     * and the dotted node name for the body to read.
     */
    public static String PAGE_SCOPE_ROW_INDEX_BEAN_NAME = "currentRowIndex";
    public static String PAGE_SCOPE_ROW_ID_BEAN_NAME = "currentRowID";

    private TableTag parent;

    // alles was tree ist...
    private boolean headlineMode; // für die headline werden andere spaltenweiten etc. benutzt
    /**
     * Reset to true after every row by doAfterBody; the setter lets body tags clear it.
     */
    private boolean firstCellInRow;
    /**
     * Depth of the row under the cursor, 0 for root rows; it indexes currentPosition and
     * currentRowList.
     */
    private int currentLevel;
    /**
     * Running count of data rows rendered across all levels; it is 0 for both the headline and the
     * first data row, and it feeds the tab index arithmetic.
     */
    private int currentRowIndex;
    /**
     * Per level, the index of the current row within that level's list in currentRowList; entries
     * above currentLevel are stale.
     */
    private int[] currentPosition;
    private TableRow currentRow;
    /**
     * Per level, the sibling list being walked: level 0 holds the model's root rows, and each
     * deeper level holds the children of the row one level up.
     */
    private TableRow[][] currentRowList;
    /**
     * Columns in the order body tags register them; its length is the definition's column count,
     * and slot 0 sizes the first cell of each data row.
     */
    private Column[] cellOrderedColumns;
    private int cellOrderedColumnsIndex;
    /**
     * 1-based number of this table among the content tags on the page, used to make the HTML ids
     * of tree nodes unique.
     */
    private int tableNumberOnPage;

    @Override
    public int doStartTag() throws JspException {
        parent = (TableTag) ensureParent(TableTag.class);

        // cellOrderedColumnsIndex is reset only here, so registration via setNextCellOrderedColumn
        // fills the array from slot 0.
        cellOrderedColumns = new Column[parent.getDefinition().getColumns().length];
        cellOrderedColumnsIndex = 0;

        // The counter is kept as a String in page scope, so the first table gets 1, the next 2,
        // and so on; a non-numeric value there throws NumberFormatException.
        if (pageContext.getAttribute("guiStyleguide.tableNumberOnPage")==null) {
            tableNumberOnPage=1;
        } else {
            tableNumberOnPage=Integer.parseInt((String)pageContext.getAttribute("guiStyleguide.tableNumberOnPage"))+1;
        }
        pageContext.setAttribute("guiStyleguide.tableNumberOnPage",Integer.toString(tableNumberOnPage));

        // tree stuff
        headlineMode=true;
        firstCellInRow=true;
        // One cursor slot per level; a tree deeper than getLevelCount() would overflow these
        // arrays in increaseCurrentPosition.
        currentPosition=new int[parent.getLevelCount()];
        currentRowList=new TableRow[parent.getLevelCount()][0];
        currentLevel=0;
        currentRowIndex=0;
        currentPosition[currentLevel]=0;
        currentRowList[currentLevel]=parent.getModel().getRows();

        // With no root rows nothing is written, not even the table; otherwise the cursor already
        // points at row 0 for the first data pass after the headline.
        if (currentRowList[currentLevel].length>0) {
            updateStatusVariables();
        } else {
            return SKIP_BODY;
        }

        try {
            Writer out = getOutputWriter();
            // Opens the headline row; the first body pass writes the headline cells into it.
            formatter.createOpenTableTag(parent.getWidth());
            out.write("\n\t<tr>\n");
        } catch (IOException e) {
            throw new JspException(e.toString());
        }

        return EVAL_BODY_TAG;
    }

    public int doAfterBody() throws JspException {
        try {
            // Body output is buffered, so it is copied to the enclosing writer and cleared,
            // letting each pass start empty.
            Writer out = getPreviousOut();

            if (bodyContent != null) {
                out.write(bodyContent.getString());
                bodyContent.clearBody();
            }

            // Function cells follow the body's own cells and come before the row is closed.
            createFunctionCells(out);
            firstCellInRow=true;

            // The headline gets a second row of thin separators so the lines above and below run
            // unbroken.
            if (isHeadlineMode()) {
                out.write("\t</tr>\n\t<tr>\n");
                // zweite headlinezeile für durchgehende oben & unten linie
                createNewHeadlineRowSeparator(out);
            } 

            // Every row is a table of its own, so cell widths are repeated explicitly in each one.
            out.write("\t</tr>\n</table>\n");

            // The cursor is not advanced after the headline: row 0, prepared in doStartTag, comes
            // next with a height-1 plain separator. Later rows use height 2, which draws tree
            // hierarchy lines in the separator.
            if (isHeadlineMode()) {
                headlineMode=false;
                createNewRowOpening(out,1);
                return EVAL_BODY_TAG;
            } else {
                // increaseCurrentPosition moves the cursor depth-first and writes any opening or
                // closing spans; false means the last row is done.
                if (increaseCurrentPosition(out)) {
                    currentRowIndex++;
                    updateStatusVariables();
                    createNewRowOpening(out,2);
                    return EVAL_BODY_TAG;
                }
            }
        } catch (IOException e) {
            throw new JspException(e.toString());
        }

        return SKIP_BODY;
    }

    /**
     * Mirrors the headline layout: a 2-wide separator goes between columns, and sortable columns
     * are split into width minus 20 plus 20, so width 100 gives 80 and 20.
     */
    private void createNewHeadlineRowSeparator(Writer out) throws IOException {
        Function[] funktionen = parent.getDefinition().getFunctions();

        for (int i=0; i<cellOrderedColumns.length; i++) {
            if (i>0) {
                createSeparator(out, 1);
            }
            if (parent.getModel().isColumnSortable(cellOrderedColumns[i].getName())) {
                createSeparator(out, cellOrderedColumns[i].getWidth()-20, 1);
                createSeparator(out, 20, 1);
            } else {
                createSeparator(out, cellOrderedColumns[i].getWidth(), 1);
            }
        }
        if (funktionen.length>0) {
            createSeparator(out, 1);
        } else {
            return;
        }
        for (int i=0; i<funktionen.length; i++) {
            createSeparator(out, funktionen[i].getColumnWidth(), 1);
        }
    }

    /**
     * Separator row above a data row, keeping the cell widths of the row below. In a tree it adds
     * one 18-wide cell per level 0..currentLevel plus one for the icon, and subtracts them from
     * the first column: at level 1 that is 3 cells, so a 200-wide first column becomes 146. Height
     * 1 gives plain cells; other heights draw hierarchy line images.
     */
    private void createNewRowSeparator(Writer out, int height) throws IOException {
        Function[] funktionen = parent.getDefinition().getFunctions();

        int ersteZeileBreiteAbzug=0;

        if (parent.isTree()) {
            for (int i=0; i<currentLevel+1; i++) {
                if (height==1) {
                    createSeparator(out, 18, height);
                } else {
                    createHierarchieSeparator(out, i);
                }
                ersteZeileBreiteAbzug=ersteZeileBreiteAbzug+18;
            }
            // die iconcell soll auch noch was wegnehmen
            createSeparator(out, 18, height);
            ersteZeileBreiteAbzug=ersteZeileBreiteAbzug+18;
        }

        for (int i=0; i<cellOrderedColumns.length; i++) {
            if (i>0) {
                createSeparator(out, height);
                createSeparator(out, cellOrderedColumns[i].getWidth(), height);
            } else {
                createSeparator(out, cellOrderedColumns[i].getWidth()-ersteZeileBreiteAbzug, height);
            }
        }

        // Without functions nothing follows the columns; otherwise a 2-wide gap comes first, then
        // one cell per function width, matching createFunctionCells.
        if (funktionen.length>0) {
            createSeparator(out, height);
        } else {
            return;
        }

        for (int i=0; i<funktionen.length; i++) {
            createSeparator(out, funktionen[i].getColumnWidth(), height);
        }
    }

    /**
     * Opens a data row: its table, the separator row, the tree cells and the first column's cell,
     * which is left open for the body to fill; doAfterBody closes it. It needs a registered column
     * in cellOrderedColumns[0].
     */
    private void createNewRowOpening(Writer out, int separatorHeight) throws IOException, JspException {
        formatter.createOpenTableTag(out, parent.getWidth());
        out.write("\n\t<tr>\n");

        // oberste schmale zeile aus trennstrichen
        createNewRowSeparator(out, separatorHeight);

        out.write("\t</tr>\n\t<tr>\n");

        // Same deduction as in createNewRowSeparator: 18 for the icon plus 18 per level.
        int ersteZeileBreiteAbzug=0;

        if (parent.isTree()) {
            // icon+hierarchieebenencounttausend in die erste zelle...
            ersteZeileBreiteAbzug=ersteZeileBreiteAbzug+18; // breite fürs bild
            for (int i=0; i<currentLevel+1; i++) {
                createHierarchieCell(out, i);
                ersteZeileBreiteAbzug=ersteZeileBreiteAbzug+18;
            }
            // icon stuff nachgestupst
            createIconCell(out);
        }

        // ersteZeileBreiteAbzug falls die erste zelle bei tree anders groß sein muss weil icon+ebenen resevriert werden muss
        out.write("\t\t<td width=\"");
        out.write(Integer.toString(cellOrderedColumns[0].getWidth()-ersteZeileBreiteAbzug));
        out.write("\" class=\"");
        // The stripe class follows the root row's position, so a whole subtree shares its root's
        // stripe.
        if (getCurrentRootPosition()%2==0) {
            out.write(parent.getStyleClassUngrade());
        } else {
            out.write(parent.getStyleClassGrade());
        }
        out.write("\" valign=\"top\" align=\"left\">");
    }

    /**
     * On the current level the mitte image is always used. On an ancestor level it shows mitte
     * while that ancestor still has later siblings, and einzeln once it is the last.
     */
    private void createHierarchieSeparator(Writer out, int level) throws IOException {
        out.write("\t\t<td width=\"18\" bgcolor=\"#FFFFFF\" style=\"background-image:url(");
        if (level==currentLevel) {
            out.write(formatter.createImageLink("tree/tree-structure-line-mitte.gif"));
        } else {
            if (currentPosition[level]<currentRowList[level].length-1) {
                out.write(formatter.createImageLink("tree/tree-structure-line-mitte.gif"));
            } else {
                out.write(formatter.createImageLink("tree/tree-structure-line-einzeln.gif"));
            }
        }
        out.write("); background-repeat:no-repeat; background-position:0px 0px;\">");
        formatter.createXgifTag(out, 18, 2);
        out.write("</td>\n");
    }

    /**
     * Draws the line cell for one level, choosing the image by position in that level's sibling
     * list. At position 0 of level 0, an only root row gets einzeln; otherwise it gets anfang on
     * the current level and mitte on ancestors. At position 0 below the root, an only child gets
     * ende on the current level or einzeln on ancestors; otherwise it gets mitte. At later
     * positions a non-last row gets mitte, and the last gets ende on the current level or einzeln
     * on ancestors.
     */
    private void createHierarchieCell(Writer out, int level) throws IOException {
        out.write("<td width=\"18\" class=\"");
        if (getCurrentRootPosition()%2==0) {
            out.write("tabellenStrukturZelleUngrade");
        } else {
            out.write("tabellenStrukturZelleGrade");
        }
        out.write("\" valign=\"top\" style=\"background-image:url(");
        if (currentPosition[level]==0) {
            if (level==0) {
                // erste posim ersten level
                if (currentRowList[level].length==1) {
                    out.write(formatter.createImageLink("tree/tree-structure-line-einzeln.gif"));
                } else {
                    if (level==currentLevel) {
                        out.write(formatter.createImageLink("tree/tree-structure-line-anfang.gif"));
                    } else {
                        out.write(formatter.createImageLink("tree/tree-structure-line-mitte.gif"));
                    }
                }
            } else {
                // erste posim anderen level
                if (currentRowList[level].length==1) {
                    if (level==currentLevel) {
                        out.write(formatter.createImageLink("tree/tree-structure-line-ende.gif"));
                    } else {
                        out.write(formatter.createImageLink("tree/tree-structure-line-einzeln.gif"));
                    }
                } else {
                    out.write(formatter.createImageLink("tree/tree-structure-line-mitte.gif"));
                }
            }
        } else {
            // andere posim
            if (currentPosition[level]<currentRowList[level].length-1) {
                out.write(formatter.createImageLink("tree/tree-structure-line-mitte.gif"));
            } else {
                if (level==currentLevel) {
                    out.write(formatter.createImageLink("tree/tree-structure-line-ende.gif"));
                } else {
                    out.write(formatter.createImageLink("tree/tree-structure-line-einzeln.gif"));
                }
            }
        }
        out.write("); background-repeat:no-repeat; background-position:0px 0px;\">");

        // Only the current level carries the expander. An unknown child count links to the
        // controller with action open and the node name, zero shows a leaf, and known children get
        // a toggle link.
        if (level==currentLevel) {
            // -1: anzahl der unterpunkte noch unbekannt
            if (currentRow.getChildRowCount()==TableRow.UNKNOWN) {
                out.write("<a href=\"");
                formatter.createLink(out, 
                        parent.getControllerLink(), 
                        new String[][]{
                                {"action","open"}, 
                                {"node",getCurrentNodeName()}
                } 
                );
                out.write("\">");
                formatter.createImageTag(out, "tree/tree-structure-close-node.gif", true, "Unterpunkte einblenden", 18, 22);
                out.write("</a>");
            } else if (currentRow.getChildRowCount()==0) {
                formatter.createImageTag(out, "tree/tree-structure-leaf.gif", 18, 22);
            } else {
                // offene oder geschlossene arme
                out.write("<a href=\"javascript:toggleNode('");
                out.write(getCurrentNodeHtmlId());
                out.write("');\">");
                out.write("<span id=\"");
                out.write(getCurrentNodeHtmlId());
                out.write("openIcon\"");
                out.write(" style=\"display:");
                if (currentRow.showChildRows()) {
                    out.write("block");
                } else {
                    out.write("none");
                }
                out.write(";\">");
                formatter.createImageTag(out, "tree/tree-structure-open-node.gif", true, "Unterpunkte ausblenden", 18, 22);
                out.write("</span>");
                out.write("<span id=\"");
                out.write(getCurrentNodeHtmlId());
                out.write("closeIcon\"");
                out.write(" style=\"display:");
                if (currentRow.showChildRows()) {
                    out.write("none");
                } else {
                    out.write("block");
                }
                out.write(";\">");
                formatter.createImageTag(out, "tree/tree-structure-close-node.gif", true, "Unterpunkte einblenden", 18, 22);
                out.write("</span>");
                out.write("</a>");
            }
        }

        out.write("</td>");
    }

    /**
     * Shows the row-type icon, falling back to the definition's default icon when the type has
     * none. The background shows anfang when children are shown and einzeln otherwise.
     */
    private void createIconCell(Writer out) throws IOException {
        out.write("<td");
        out.write(" id=\"");
        out.write(getCurrentNodeHtmlId());
        out.write("iconCell\"");
        out.write(" width=\"18\" class=\"");
        if (getCurrentRootPosition()%2==0) {
            out.write("tabellenStrukturZelleUngrade");
        } else {
            out.write("tabellenStrukturZelleGrade");
        }
        out.write("\" valign=\"top\" style=\"background-image:url(");
        if (currentRow.showChildRows()) {
            out.write(formatter.createImageLink("tree/tree-structure-line-anfang.gif"));
        } else {
            out.write(formatter.createImageLink("tree/tree-structure-line-einzeln.gif"));
        }
        out.write("); background-repeat:no-repeat; background-position:0px 0px; padding-top:2px;\">");
        formatter.createImageTag(out, parent.getDefinition().getIcon(currentRow.getType()), 18, 18);
        out.write("</td>");
    }

    // sonderfunktionen spalten
    private void createFunctionCells(Writer out) throws IOException {
        // No functions means no separator either. In the headline the cells stay empty with the
        // headline class. In data rows, enabled functions link with the function and node names,
        // and disabled ones show only the image.
        Function[] funktionen = parent.getDefinition().getFunctions();
        if (funktionen.length>0) {
            createSeparator(out);
        } else {
            return;
        }
        for (int i=0; i<funktionen.length; i++) {
            out.write("\t\t<td valign=\"top\" align=\"left\" width=\"");
            out.write(Integer.toString(funktionen[i].getColumnWidth()));
            out.write("\" class=\"");
            if (isHeadlineMode()) {
                out.write(parent.getStyleClassHeadline());
            } else {
                out.write(parent.getStyleClassIcon());
            }
            out.write("\">");
            if (!isHeadlineMode()) {
                if (currentRow.isFunctionEnabled(funktionen[i].getName())) {
                    out.write("<a href=\"");
                    formatter.createLink(out, 
                            funktionen[i].getLink(), 
                            new String[][]{
                                    {"function",funktionen[i].getName()}, 
                                    {"node",getCurrentNodeName()}
                    } 
                    );
                    if (parent.getFirstTabIndex()!=null) {
                        int tabIndexWidth=Integer.parseInt(parent.getTabIndexWidth());
                        int firstTabIndex=Integer.parseInt(parent.getFirstTabIndex());
                        // Tab index per row and function: with 3 functions, width 1 and first
                        // index 100, row 2 function 1 gives 2*3*1 + 1*1 + 100 = 107. Both strings
                        // are parsed on every cell, and non-numeric values throw
                        // NumberFormatException.
                        int currentTabIndex=(currentRowIndex*funktionen.length*tabIndexWidth) + (i*tabIndexWidth)+firstTabIndex;
                        out.write("\" tabindex=\"");
                        out.write(Integer.toString(currentTabIndex));
                    }
                    out.write("\">");
                    formatter.createImageTag(out, funktionen[i].getImage(), false, true, funktionen[i].getAlt(), 0, 18);
                    out.write("</a>");
                } else {
                    formatter.createImageTag(out, funktionen[i].getImage(), true, true, funktionen[i].getAlt(), 0, 18);
                }
            }
            out.write("</td>\n");
        }
    }

    /**
     * Default gap between the column area and the function cells: 2 wide, 10 high.
     */
    private void createSeparator(Writer out) throws IOException {
        createSeparator(out, 10);
    }

    /**
     * Column gap 2 wide with the given height.
     */
    private void createSeparator(Writer out, int height) throws IOException {
        createSeparator(out, 2, height);
    }

    /**
     * White cell holding a spacer image of the given size; every separator is written through
     * here.
     */
    private void createSeparator(Writer out, int width, int height) throws IOException {
        out.write("\t\t<td width=\"");
        out.write(Integer.toString(width));
        out.write("\" bgcolor=\"#FFFFFF\">");
        formatter.createXgifTag(out, width, height);
        out.write("</td>\n");
    }

    /**
     * Called after each cursor move so that currentRow and the page attributes match; the body
     * reads them during the next pass.
     */
    private void updateStatusVariables() {

        currentRow=currentRowList[currentLevel][currentPosition[currentLevel]];

        // pagescope als rowid speichern
        pageContext.setAttribute(PAGE_SCOPE_ROW_INDEX_BEAN_NAME, new Integer(currentRowIndex));
        pageContext.setAttribute(PAGE_SCOPE_ROW_ID_BEAN_NAME, getCurrentNodeName());
    }

    /**
     * Dotted path of positions from the root to the current level, so positions [2,0,3] at level 2
     * give 2.0.3; slots above currentLevel are ignored.
     */
    private String getCurrentNodeName() {
        String answer = Integer.toString(currentPosition[0]);
        for (int i=1; i<=currentLevel; i++) {
            answer=answer + "." + Integer.toString(currentPosition[i]);
        }
        return answer;
    }

    /**
     * For table 1 and node 2.0.3 this gives table1node2.0.3.
     */
    private String getCurrentNodeHtmlId() {
        return "table"+Integer.toString(tableNumberOnPage)+"node" + getCurrentNodeName();
    }

    /**
     * Advances the cursor one step in depth-first pre-order and keeps the HTML nesting in step. A
     * row with a positive child count opens a content span, hidden unless showChildRows, and
     * descends to its first child, so children are rendered even when collapsed. Otherwise it
     * tries the next sibling; when a list runs out it climbs, closing one span per level, until
     * some ancestor has a next sibling. It returns false only when the root list is exhausted, by
     * which time every span is closed.
     */
    private boolean increaseCurrentPosition(Writer out) throws IOException {
        if (currentRow.getChildRowCount()>0) {
            out.write("<span id=\"");
            out.write(getCurrentNodeHtmlId());
            out.write("content\" style=\"display:");
            if (currentRow.showChildRows()) {
                out.write("block");
            } else {
                out.write("none");
            }
            out.write(";\">");
            // could be childPosis that's why descent
            currentLevel++;
            currentPosition[currentLevel]=0;
            currentRowList[currentLevel]=currentRow.getChildRows();
            return true;
        } else {
            currentPosition[currentLevel]++;
            if (currentPosition[currentLevel]<currentRowList[currentLevel].length) {
                // same level
                return true;
            } else {
                // next level step up. maybe more levels
                do {
                    if (currentLevel>0) {
                        out.write("</span>");
                        currentLevel--;
                        currentPosition[currentLevel]++;
                    } else {
                        return false;
                    }
                } while (currentPosition[currentLevel]>=currentRowList[currentLevel].length);
                return true;
            }
        }
    }

    /**
     * Fills cellOrderedColumns in call order; more calls since doStartTag than there are defined
     * columns overflow the array.
     */
    void setNextCellOrderedColumn(Column nextColumn) {
        cellOrderedColumns[cellOrderedColumnsIndex] = nextColumn;
        cellOrderedColumnsIndex++;
    }

    int getCurrentRowIndex() {
        return currentRowIndex;
    }

    int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Position of the root row the cursor is under; its parity picks the stripe style.
     */
    int getCurrentRootPosition() {
        return currentPosition[0];
    }

    TableRow getCurrentRow() {
        return currentRow;
    }

    private TableRow[] getCurrentRowList() {
        return currentRowList[currentLevel];
    }

    private int getCurrentPosition() {
        return currentPosition[currentLevel];
    }

    boolean isHeadlineMode() {
        return headlineMode;
    }

    boolean isFirstCellInRow() {
        return firstCellInRow;
    }

    void setFirstCellInRow(boolean firstCellInRow) {
        this.firstCellInRow = firstCellInRow;
    }

}
