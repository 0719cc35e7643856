/*
 * Integration checks for the tree view and the boolean display tags, each run on a fresh session.
 * The tree tests check structure lines chosen by node position, open and closed nodes, per-type
 * icons and the selected entry. They then drive the controller through open, select and inform
 * requests and check that later pages keep that state. The boolean tests cover true, false, a
 * missing value, a value that is not a Boolean and a lookup in the wrong scope.
 */
package de.torrovio.gui.web.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Baumansicht und boolesche Tags der Beispielseiten.
 */
public class TreeIT extends JspTestSupport {

	/**
	 * The common start of a structure-line cell. Each assertion adds the image name for the node's
	 * position.
	 */
	private static final String LINIE = "<td valign=\"top\" width=\"18\" style=\"background-image:url(/images/tree/tree-structure-line-";

	@Before
	public void sitzung() {
		neueSitzung();
	}

	@Test
	public void baumMitLinienIconsUndAuswahl() throws Exception {
		String html = get("/baum.jsp");
		// Linien nach Position: erster, mittlerer und letzter Wurzelknoten, Kinder
		assertTrue(html.contains(LINIE + "anfang.gif); background-repeat:no-repeat; background-position:0px 0px;\"><a href=\"javascript:toggleNode('treeview1node0', 'baum.do?action=inform&node=0');\">"));
		assertTrue(html.contains(LINIE + "mitte.gif); background-repeat:no-repeat; background-position:0px 0px;\"><a href=\"javascript:toggleNode('treeview1node1', 'baum.do?action=inform&node=1');\">"));
		// The last root node has no children, so it shows a plain leaf image instead of a toggle
		// link.
		assertTrue(html.contains(LINIE + "ende.gif); background-repeat:no-repeat; background-position:0px 0px;\"><img border=\"0\" src=\"/images/tree/tree-structure-leaf.gif\""));
		assertTrue(html.contains("<span id=\"treeview1node0content\" style=\"display:block;\">"));
		assertTrue(html.contains("<span id=\"treeview1node1content\" style=\"display:none;\">"));
		assertTrue(html.contains("<span id=\"treeview1node1closeIcon\" style=\"display:block;\">"));
		assertTrue(html.contains("<td id=\"treeview1node0iconCell\" valign=\"top\" width=\"18\" style=\"background-image:url(/images/tree/tree-structure-line-anfang.gif);"));
		assertTrue(html.contains("<td id=\"treeview1node1iconCell\" valign=\"top\" width=\"18\" style=\"background-image:url(/images/tree/tree-structure-line-einzeln.gif);"));
		// Icons: Iconset des Typs "dokument", sonst Ordner und Blatt
		assertTrue(html.contains("src=\"/images/icons/object/dokument-selected.gif\""));
		assertTrue(html.contains("src=\"/images/icons/object/mappe.gif\""));
		assertTrue(html.contains("<td valign=\"top\" width=\"154\" style=\"padding:4px;\" class=\"treeviewSelected\"><a href=\"baum.do?action=select&node=0.0\">Mietvertrag</a>"));
		assertTrue(html.contains("<td valign=\"top\" width=\"172\" style=\"padding:4px;\" class=\"treeview\">Notiz</td>"));
		assertTrue(html.contains("<a href=\"baum.do?action=open&node=2\">"));
		assertTrue(html.contains("<td width=\"707\" valign=\"top\" bgcolor=\"#E9E9E9\">"));
		// ohne Inhalt: Baum und Tabellenende stehen trotzdem da
		String leer = get("/test/baum.jsp");
		assertTrue(leer.contains("Mietvertrag</a>"));
		assertTrue(leer.contains("<td width=\"707\" valign=\"top\" bgcolor=\"#E9E9E9\">\n\n\t\t</td>\n\t</tr>\n</table>\n]"));
	}

	@Test
	public void controllerOeffnetWaehltUndHoert() throws Exception {
		get("/baum.jsp");
		// Opening node 2 loads its children, so its content span is now rendered open.
		String html = get("/baum.do?action=open&node=2");
		assertTrue(html.contains("<span id=\"treeview1node2content\" style=\"display:block;\">"));
		assertTrue(get("/baum.do?action=select&node=2.1").contains("class=\"treeviewSelected\"><a href=\"baum.do?action=select&node=2.1\">Archiv 2</a>"));
		// erneutes Öffnen behält die bekannten Kinder und die Auswahl
		assertTrue(get("/baum.do?action=open&node=2").contains("class=\"treeviewSelected\"><a href=\"baum.do?action=select&node=2.1\">Archiv 2</a>"));
		assertFalse(get("/baum.do?action=inform&node=1").contains("<html>"));
		assertTrue(get("/baum.jsp").contains("<span id=\"treeview1node1content\" style=\"display:block;\">"));
	}

	@Test
	public void booleschePruefungen() throws Exception {
		String html = get("/boolean.jsp");
		assertTrue(html.contains("<td id=\"bild0\"><img border=\"0\" src=\"/images/icons/state/ok.gif\" alt=\"ja\" /></td>"));
		assertTrue(html.contains("<td id=\"bild1\"><img border=\"0\" src=\"/images/icons/state/nichtok.gif\" alt=\"nein\" /></td>"));
		// A missing value prints the fallback text instead of an icon.
		assertTrue(html.contains("<td id=\"bild2\">kein Wert</td>"));
		assertTrue(html.contains("<td id=\"bild3\"><img border=\"0\" src=\"/images/icons/state/ok.gif\""));
		assertTrue(html.contains("<td id=\"text0\">wahr</td>"));
		assertTrue(html.contains("<td id=\"text1\">falsch</td>"));
		assertTrue(html.contains("<td id=\"text2\">kein Wert</td>"));
		assertTrue(html.contains("<td id=\"text3\">wahr</td>"));
		// kein Boolean: weder wahr noch falsch noch null; falscher Bereich: kein Wert
		assertTrue(get("/test/boolean.jsp?name=text").contains("[]"));
		// Looking the value up in session scope finds nothing, so the fallback text is shown.
		assertTrue(get("/test/boolean.jsp?name=text&scope=session").contains("[kein Wert]"));
	}
}
