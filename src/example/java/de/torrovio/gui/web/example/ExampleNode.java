/*
 * One node that is both a tree node and a table row. The TreeNode and TableRow methods read the
 * same fields, so show controls both the expanded tree branch and the visible child rows.
 * ExampleModel writes show, selected and link directly.
 */
package de.torrovio.gui.web.example;

import de.torrovio.gui.web.taglib.table.TableRow;
import de.torrovio.gui.web.taglib.treeview.TreeNode;

/**
 * Knoten der Beispieldaten, zugleich Knoten des Baums und Zeile der Tabelle.
 * Kinder null heißt: noch nicht bekannt, erst das Öffnen lädt sie.
 */
public class ExampleNode implements TreeNode, TableRow {
	private String value;
	private String type;
	private String betrag;
	private ExampleNode[] children;
	boolean show = false;
	boolean selected = false;
	boolean link = true;

	public ExampleNode(String value, String type, String betrag, ExampleNode[] children) {
		this.value = value;
		this.type = type;
		this.betrag = betrag;
		this.children = children;
	}

	/**
	 * Lädt die bis dahin unbekannten Kinder.
	 */
	void load() {
		// Children are created only while they are null, so opening a node twice keeps the same
		// children, and an empty array stays empty.
		if(children == null) {
			// The children take the parent's name: opening "Archiv" yields "Archiv 1" (10) and
			// "Archiv 2" (20).
			children = new ExampleNode[] {
				new ExampleNode(value + " 1", "dokument", "10", new ExampleNode[0]),
				new ExampleNode(value + " 2", "dokument", "20", new ExampleNode[0])};
		}
	}

	ExampleNode getChild(int index) {return children[index];}

	public String getValue() {return value;}
	public String getType() {return type;}
	public boolean showChildNodes() {return show;}
	public boolean isSelected() {return selected;}
	public boolean isLink() {return link;}
	public boolean hasChildNodes() {return getChildNodeCount() > 0;}
	public TreeNode[] getChildNodes() {return children;}
	/**
	 * Null children are reported as TreeNode.UNKNOWN rather than 0.
	 */
	public int getChildNodeCount() {return children == null ? TreeNode.UNKNOWN : children.length;}

	public Object[] getCellValue(String name) {
		if(name.equals("art")) {
			// The "art" column returns two values, the type and the child count, with "?" for
			// unknown. For example, "Verträge" gives {"ordner", "2"}.
			return new Object[] {type, children == null ? "?" : String.valueOf(children.length)};
		}
		// Any name other than "art" and "betrag", including "bezeichnung", returns the node value.
		return new Object[] {name.equals("betrag") ? betrag : value};
	}
	/** Ordner dürfen nicht gelöscht werden. */
	public boolean isFunctionEnabled(String name) {return !(name.equals("loeschen") && "ordner".equals(type));}
	public boolean hasChildRows() {return hasChildNodes();}
	public boolean showChildRows() {return show;}
	public TableRow[] getChildRows() {return children;}
	public int getChildRowCount() {return getChildNodeCount();}
}
