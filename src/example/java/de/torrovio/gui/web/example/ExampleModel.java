/*
 * Example data that serves as both tree model and table model over one roots array, so the tree
 * and the table show the same nodes in the same order. ExampleAction calls handle with a dotted
 * index path for open, select and inform, and calls sort for the table header. Nodes are changed
 * in place, so their state lasts as long as this model object does.
 */
package de.torrovio.gui.web.example;

import java.util.Arrays;
import java.util.Comparator;
import java.util.StringTokenizer;

import de.torrovio.gui.web.taglib.table.TableModel;
import de.torrovio.gui.web.taglib.table.TableRow;
import de.torrovio.gui.web.taglib.treeview.TreeModel;
import de.torrovio.gui.web.taglib.treeview.TreeNode;

/**
 * Beispieldaten für Baum und Tabelle: Knoten mit geöffneten, geschlossenen und
 * noch unbekannten Kindern; die Spalte "bezeichnung" ist sortierbar.
 */
public class ExampleModel implements TreeModel, TableModel {
	/**
	 * getRootNodes and getRows both return this same array, so a reorder by sort shows up in both
	 * views.
	 */
	private ExampleNode[] roots;
	private int sortDirection = SORT_DIRECTION_NONE;

	public ExampleModel() {
		ExampleNode offen = new ExampleNode("Vertr\u00e4ge", "ordner", "300", new ExampleNode[] {
			new ExampleNode("Mietvertrag", "dokument", "100", new ExampleNode[0]),
			new ExampleNode("Kaufvertrag", null, "200", new ExampleNode[0])});
		offen.show = true;
		offen.getChild(0).selected = true;
		ExampleNode geschlossen = new ExampleNode("Rechnungen", "ordner", "50", new ExampleNode[] {
			new ExampleNode("Rechnung 1", "dokument", "50", new ExampleNode[0])});
		ExampleNode keinLink = new ExampleNode("Notiz", null, "0", new ExampleNode[0]);
		keinLink.link = false;
		// "Archiv" gets null children, meaning unknown until opened; "Notiz" shows without a link.
		roots = new ExampleNode[] {offen, geschlossen, new ExampleNode("Archiv", "ordner", "0", null), keinLink};
	}

	/**
	 * Beantwortet die Links des Controllers zu einem Knoten.
	 */
	void handle(String action, String name) {
		// The path is resolved against the current order of roots, so after a sort the same path
		// can point at a different node.
		ExampleNode node = find(name);
		if(action.equals("open")) {
			// Loading comes before show, so an unknown node such as "Archiv" has its two children
			// when it expands.
			node.load();
			node.show = true;
		} else if(action.equals("inform")) {
			// inform only toggles expansion and never loads children.
			node.show = !node.show;
		} else {
			// All selections in the whole tree are cleared first, so only one node stays selected.
			unselect(roots);
			node.selected = true;
		}
	}

	/**
	 * Sortiert die obersten Zeilen nach ihrer Bezeichnung.
	 */
	void sort(String direction) {
		// The comparison is String.compareTo on the value, which makes it case-sensitive and
		// ascending.
		Arrays.sort(roots, new Comparator() {
			public int compare(Object a, Object b) {
				return ((ExampleNode)a).getValue().compareTo(((ExampleNode)b).getValue());
			}
		});
		// Every column reports this one direction through getColumnSortDirection.
		sortDirection = SORT_DIRECTION_ASCENDING;
		if("descending".equals(direction)) {
			// Descending reverses the ascending result in place. With four roots, positions 0↔3
			// and 1↔2 swap; with an odd count the middle element stays put.
			for(int i = 0; i < roots.length / 2; i++) {
				ExampleNode node = roots[i];
				roots[i] = roots[roots.length - 1 - i];
				roots[roots.length - 1 - i] = node;
			}
			sortDirection = SORT_DIRECTION_DESCENDING;
		}
	}

	private ExampleNode find(String name) {
		// For "0.1", the first token indexes roots and each later token a child, giving
		// roots[0].getChild(1). A non-numeric token throws NumberFormatException, and an index
		// outside the array throws ArrayIndexOutOfBoundsException.
		StringTokenizer tokenizer = new StringTokenizer(name, ".");
		ExampleNode node = roots[Integer.parseInt(tokenizer.nextToken())];
		while(tokenizer.hasMoreTokens()) {
			node = node.getChild(Integer.parseInt(tokenizer.nextToken()));
		}
		return node;
	}

	private void unselect(TreeNode[] nodes) {
		// The null check covers unloaded nodes, whose getChildNodes returns null.
		for(int i = 0; nodes != null && i < nodes.length; i++) {
			((ExampleNode)nodes[i]).selected = false;
			unselect(nodes[i].getChildNodes());
		}
	}

	public String getHeadline() {return "Ablage";}
	public TreeNode[] getRootNodes() {return roots;}
	public int getRootNodeCount() {return roots.length;}
	/**
	 * "bezeichnung" is the only sortable column.
	 */
	public boolean isColumnSortable(String name) {return name.equals("bezeichnung");}
	public int getColumnSortDirection(String name) {return sortDirection;}
	public TableRow[] getRows() {return roots;}
	public int getRowCount() {return roots.length;}
}
