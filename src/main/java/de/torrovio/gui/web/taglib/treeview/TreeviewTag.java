/*
 * Renders a JSP custom tag as a two-column HTML table. The left column holds a clickable tree
 * built from a TreeModel, which is looked up by name and scope. The right column holds the tag's
 * buffered body. doStartTag opens the outer table and writes the tree headline. doEndTag then
 * writes the recursive node tables, the footer, the body cell and the closing tags, so the two
 * calls must run in that order. A per-page counter kept in the page context gives each tree on a
 * page its own HTML id prefix. Icons come from IconSets registered per node type through
 * registerIconSet, with leaf and node defaults as the fallback.
 */
package de.torrovio.gui.web.taglib.treeview;

import de.torrovio.gui.web.taglib.BaseTag;
import de.torrovio.gui.web.taglib.page.PageTag;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

public class TreeviewTag extends BaseTag {
	
	/**
	 * When true, each toggle link passes a second argument to toggleNode: a controller link with
	 * action "inform" for that node.
	 */
	private boolean verbose = false;
	
	private String name;
	private String scope;
	private String controllerLink;
	
	/**
	 * Default icon paths are read only in doStartTag, when the two default IconSets are built, so
	 * setting them after the start has no effect on the current rendering.
	 */
	private String defaultNodeIconUnselectedAktiv = "icons/object/mappe.gif";
	private String defaultNodeIconSelectedAktiv = "icons/object/mappe-selected.gif";
	private String defaultNodeIconUnselectedInaktiv = "icons/object/mappe.gif";
	private String defaultNodeIconSelectedInaktiv = "icons/object/mappe-selected.gif";
	private String defaultLeafIconUnselectedAktiv = "icons/object/schriftstueck.gif";
	private String defaultLeafIconSelectedAktiv = "icons/object/schriftstueck-selected.gif";
	private String defaultLeafIconUnselectedInaktiv = "icons/object/schriftstueck.gif";
	private String defaultLeafIconSelectedInaktiv = "icons/object/schriftstueck-selected.gif";
	
	private String styleClassNode = "treeview";
	private String styleClassNodeSelected = "treeviewSelected";
	private String styleClassHeadline = "contentHervorgehoben";
	
	private TreeModel model;
	/**
	 * One-based index of this tree among the treeviews already rendered on the page; every
	 * generated HTML id starts with it.
	 */
	private int treeviewNumberOnPage;
	private IconSet defaultLeafIconSet;
	private IconSet defaultNodeIconSet;
	/**
	 * Maps a node type name to an IconSet; getIconPath compares each node's getType() against
	 * these keys.
	 */
	private Map typeIconSets;
	
	public int doStartTag() throws JspException {
		// A new map is created on each start, so icon sets registered for an earlier rendering by
		// the same instance are dropped; registrations must happen after this point, for example
		// during the body, to be used in doEndTag.
		typeIconSets = new HashMap();
		defaultLeafIconSet = new IconSet(defaultLeafIconSelectedAktiv, defaultLeafIconUnselectedAktiv, defaultLeafIconSelectedInaktiv, defaultLeafIconUnselectedInaktiv);
		defaultNodeIconSet = new IconSet(defaultNodeIconSelectedAktiv, defaultNodeIconUnselectedAktiv, defaultNodeIconSelectedInaktiv, defaultNodeIconUnselectedInaktiv);
		
		try {
			// A missing attribute ends in a JspException naming it, and an attribute of another
			// type surfaces as a wrapped ClassCastException.
			model = (TreeModel)getAttribute(name, scope);
			if(model == null) {
				throw new JspException("Es konnte kein Objekt mit dem Namen " + name + " gefunden werden");
			}
		} catch(ClassCastException e) {
			throw new JspException(e.toString());
		}
		
		// The counter is stored as a String. The first tree on a page gets 1; a second tree reads
		// "1" and stores "2", so its ids begin "treeview2node".
		if(pageContext.getAttribute("guiStyleguide.treeviewNumberOnPage") == null) {
			treeviewNumberOnPage = 1;
		} else {
			treeviewNumberOnPage = Integer.parseInt((String)pageContext.getAttribute("guiStyleguide.treeviewNumberOnPage")) + 1;
		}
		pageContext.setAttribute("guiStyleguide.treeviewNumberOnPage", Integer.toString(treeviewNumberOnPage));
		
		Writer out = getOutputWriter();
		try {
			// The outer table and the left cell opened here stay open until doEndTag closes them.
			formatter.createOpenTableTag(out, PageTag.getDefaultWidth());
			out.write("\n" +
					"	<tr>\n" +
					"		<td width=\"220\" valign=\"top\" bgcolor=\"#CCCCCC\">\n");
			
			createTreeHeadline(out);
		} catch(IOException e) {
			throw new JspException(e.toString());
		}
		
		// Buffering the body lets doEndTag write it into the right cell after the tree, even
		// though the body is evaluated before the tree is drawn.
		return EVAL_BODY_BUFFERED;
	}
	
	public int doEndTag() throws JspException {
		Writer out = getOutputWriter();
		
		try {
			// Stays empty when no body was evaluated; otherwise the buffer is read and then
			// cleared so its text is written only once, into the right cell.
			String inhalt = "";
			if(bodyContent != null){
				inhalt = bodyContent.getString();
				bodyContent.clearBody();
			}
			
			// The tree rows are written only now, so node names and icon sets registered during
			// the body are already in place.
			createTreeContent(out);
			createTreeFooter(out);
			
			out.write("\n" +
					"		</td>\n" +
					"		<td width=\"2\" bgcolor=\"#FFFFFF\">");
			formatter.createXgifTag(out, 2, 10);
			
			out.write("</td>\n" +
					"		<td width=\"707\" valign=\"top\" bgcolor=\"#E9E9E9\">\n");
			out.write(inhalt);
			
			out.write("\n" +
					"		</td>\n" +
					"	</tr>\n" +
					"</table>\n");
		} catch(IOException e) {
			throw new JspException(e.toString());
		}
		
		return EVAL_PAGE;
	}
	
	/**
	 * A later registration under the same name replaces the earlier one.
	 */
	void registerIconSet(String name, IconSet icons) {
		typeIconSets.put(name, icons);
	}
	
	private String getHtmlId(String nodeName) {
		return getHtmlId(nodeName, "");
	}
	
	/**
	 * Builds ids shared with the page script, such as tree 2, node "0.1", postfix "content" giving
	 * "treeview2node0.1content"; the postfixes used are "", "content", "iconCell", "closeIcon" and
	 * "openIcon".
	 */
	private String getHtmlId(String nodeName, String postfix) {
		return new StringBuffer("treeview").append(Integer.toString(treeviewNumberOnPage)).append("node").append(nodeName).append(postfix).toString();
	}
	
	private void createTreeContent(Writer out) throws IOException {
		// Root nodes are named "0", "1", and so on; each starts a one-entry isLast array and only
		// index 0 counts as first.
		if(model.getRootNodeCount() > 0) {
			TreeNode[] children = model.getRootNodes();
			for(int i = 0; i < children.length; i++) {
				createTablesForNode(out, new boolean[] {i == children.length - 1}, i == 0, children[i], Integer.toString(i));
			}
		}
	}
	
	/**
	 * Writes one 220-pixel table per node, then its children recursively. isLast holds one entry
	 * per depth telling whether the ancestor at that depth (the last entry is the node itself) is
	 * the last among its siblings. name is the dotted index path, such as "0.2.1", used in links
	 * and ids.
	 */
	private void createTablesForNode(Writer out, boolean[] isLast, boolean isFirst, TreeNode currentNode, String name) throws IOException {
		formatter.createOpenTableTag(out, 220, "#CCCCCC");
		
		out.write("\n" +
				"	<tr>\n");
		
		out.write("		<td width=\"6\">");
		formatter.createXgifTag(out, 6, 10);
		out.write("</td>\n");
		
		// Each depth column is 18 pixels wide and the icon cell adds 18 more. The text cell gets
		// what is left of 208, which is 220 minus the two 6-pixel spacers. For a depth-2 node this
		// is 208 - (36 + 18) = 154.
		int hierarchieBreite = createHierarchieCells(out, isLast, isFirst, currentNode, name) + 18;
		
		createIconCell(out, currentNode, isLast.length, isFirst, isLast[isLast.length - 1], name);
		
		out.write("		<td valign=\"top\" width=\"");
		out.write(Integer.toString(208 - hierarchieBreite));
		out.write("\" style=\"padding:4px;\" class=\"");
		if(currentNode.isSelected()) {
			out.write(styleClassNodeSelected);
		} else {
			out.write(styleClassNode);
		}
		out.write("\">");
		
		// Linked nodes send action "select" with the node's path to the controller.
		if(currentNode.isLink()) {
			out.write("<a href=\"");
			formatter.createLink(out, controllerLink, new String[][] {{"action", "select"}, {"node", name}});
			out.write("\">");
		}
		writeValue(out, currentNode.getValue());
		if(currentNode.isLink()) {
			out.write("</a>");
		}
		out.write("</td>\n");
		
		out.write("		<td width=\"6\">");
		formatter.createXgifTag(out, 6, 10);
		out.write("</td>\n");
		out.write("	</tr>\n");
		
		out.write("</table>\n");
		
		// Children are wrapped in a span whose "content" id the toggle script targets; it is
		// visible initially only when showChildNodes() is true.
		if(currentNode.getChildNodeCount() > 0) {
			out.write("<span id=\"");
			out.write(getHtmlId(name, "content"));
			out.write("\" style=\"display:");
			if(currentNode.showChildNodes()) {
				out.write("block");
			} else {
				out.write("none");
			}
			out.write(";\">");
			
			TreeNode[] children = currentNode.getChildNodes();
			for(int i = 0; i < children.length; i++) {
				// Each child gets its own copy extended by one entry, so siblings never share or
				// overwrite their parent's array.
				boolean[] newIsLast = new boolean[isLast.length + 1];
				for(int j = 0; j < isLast.length; j++) {
					newIsLast[j] = isLast[j];
				}
				newIsLast[isLast.length] = (i == children.length - 1);
				createTablesForNode(out, newIsLast, i == 0, children[i], new StringBuffer(String.valueOf(name)).append(".").append(Integer.toString(i)).toString());
			}
		
			out.write("</span>");
		}
	}
	
	/**
	 * Splits the value on newlines and joins the escaped pieces with "<br />". StringTokenizer
	 * skips empty tokens, so "a\n\nb" yields "a<br />b" and leading or trailing newlines add no
	 * break.
	 */
	private void writeValue(Writer out, String value) throws IOException {
 		StringTokenizer tokenizer = new StringTokenizer(value, "\n");
 		boolean isFirst = true;
 		while(tokenizer.hasMoreTokens()) {
			if(isFirst) {
				isFirst = false;
			} else {
				out.write("<br />");
			}
			writeEscaped(out, tokenizer.nextToken());
		}
 	}
	
	/**
	 * Replaces the five HTML-special characters with entities and copies every other character
	 * unchanged.
	 */
	private void writeEscaped(Writer out, String text) throws IOException {
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
				case '<': out.write("&lt;"); break;
				case '>': out.write("&gt;"); break;
				case '&': out.write("&amp;"); break;
				case '"': out.write("&quot;"); break;
				case '\'': out.write("&#39;"); break;
				default: out.write(c);
			}
		}
	}
	
	private void createIconCell(Writer out, TreeNode currentNode, int level, boolean isFirst, boolean isLast, String currentNodeName) throws IOException {
		out.write("		<td id=\"");
		out.write(getHtmlId(currentNodeName, "iconCell"));
		out.write("\" valign=\"top\" width=\"18\" style=\"background-image:url(");
		
		// The "anfang" background is used only for an expanded node with children; all other nodes
		// get the "einzeln" image.
		if(currentNode.hasChildNodes() && currentNode.showChildNodes()) {
			out.write(formatter.createImageLink("tree/tree-structure-line-anfang.gif"));
		} else {
			out.write(formatter.createImageLink("tree/tree-structure-line-einzeln.gif"));
		}
		
		out.write("); background-repeat:no-repeat; background-position:0px 0px; padding-top:2px;\">");
		formatter.createImageTag(out, getIconPath(currentNode), 18, 18);
		out.write("</td>\n");
	}
	
	/**
	 * A node type with no registered set falls back by child count: exactly 0 uses the leaf
	 * defaults, and any other count uses the node defaults.
	 */
	private String getIconPath(TreeNode node) {
		IconSet icons = null;
		if(node.getType() != null) {
			icons = (IconSet)typeIconSets.get(node.getType());
		}
		if(icons == null) {
			if(node.getChildNodeCount() == 0) {
				icons = defaultLeafIconSet;
			} else {
				icons = defaultNodeIconSet;
			}
		}
		return getIconPath(node, icons);
	}
	
	/**
	 * Selection picks the selected or unselected image, and isLink picks the "Aktiv" over the
	 * "Inaktiv" variant.
	 */
	private String getIconPath(TreeNode node, IconSet icons) {
		if(node.isSelected()) {
			if(node.isLink()) {
				return icons.getIconSelectedAktiv();
			} else {
				return icons.getIconSelectedInaktiv();
			}
		} else {
			if(node.isLink()) {
				return icons.getIconUnselectedAktiv();
			} else {
				return icons.getIconUnselectedInaktiv();
			}
		}
	}
	
	/**
	 * Writes one 18-pixel cell per depth and returns 18 times the depth. Ancestor columns show
	 * "einzeln" where that ancestor was last and "mitte" otherwise. The node's own column shows
	 * "ende" or "mitte", except for the first root node, which gets "einzeln" or "anfang". For
	 * example, isLast {false, true} yields "mitte" and then "ende".
	 */
	private int createHierarchieCells(Writer out, boolean[] isLast, boolean isFirst, TreeNode currentNode, String currentNodeName) throws IOException {
		int breite = 0;
		String backgroundImage = "";
		for(int i = 0; i < isLast.length; i++) {
			if(i < isLast.length - 1) {
				if(isLast[i]) {
					backgroundImage = "tree/tree-structure-line-einzeln.gif";
				} else {
					backgroundImage = "tree/tree-structure-line-mitte.gif";
				}
			} else {
				if(isLast[i]) {
					if(isFirst && i == 0) {
						backgroundImage = "tree/tree-structure-line-einzeln.gif";
					} else {
						backgroundImage = "tree/tree-structure-line-ende.gif";
					}
				} else {
					if(isFirst && i == 0) {
						backgroundImage = "tree/tree-structure-line-anfang.gif";
					} else {
						backgroundImage = "tree/tree-structure-line-mitte.gif";
					}
				}
			}
			out.write("		<td valign=\"top\" width=\"18\" style=\"background-image:url(");
			out.write(formatter.createImageLink(backgroundImage));
			out.write("); background-repeat:no-repeat; background-position:0px 0px;\">");
			// Only the node's own column carries a control. An UNKNOWN child count becomes a
			// server link with action "open". Known children become a client-side toggle. Anything
			// else gets the leaf image.
			if(i == isLast.length - 1) {
				if(currentNode.getChildNodeCount() == TreeNode.UNKNOWN) {
					out.write("<a href=\"");
					formatter.createLink(out, controllerLink, new String[][] {{"action", "open"}, {"node", currentNodeName}});
					out.write("\">");
					formatter.createImageTag(out, "tree/tree-structure-close-node.gif", true, "Unterpunkte einblenden", 18, 22);
					out.write("</a>");
				} else if(currentNode.hasChildNodes()) {
					out.write("<a href=\"javascript:toggleNode('");
					out.write(getHtmlId(currentNodeName));
					if(verbose) {
						out.write("', '");
						formatter.createLink(out, controllerLink, new String[][] {{"action", "inform"}, {"node", currentNodeName}});
					}
					// Exactly one of the two icon spans is visible, the opposite of the content
					// span's visibility, so the script can swap them together.
					out.write("');\"><span id=\"");
					out.write(getHtmlId(currentNodeName, "closeIcon"));
					out.write("\" style=\"display:");
					if(currentNode.showChildNodes()) {
						out.write("none");
					} else {
						out.write("block");
					}
					out.write(";\">");
					formatter.createImageTag(out, "tree/tree-structure-close-node.gif", true, "Unterpunkte einblenden", 18, 22);
					out.write("</span><span id=\"");
					out.write(getHtmlId(currentNodeName, "openIcon"));
					out.write("\" style=\"display:");
					if(currentNode.showChildNodes()) {
						out.write("block");
					} else {
						out.write("none");
					}
					out.write(";\">");
					formatter.createImageTag(out, "tree/tree-structure-open-node.gif", true, "Unterpunkte ausblenden", 18, 22);
					out.write("</span></a>");
				} else {
					formatter.createImageTag(out, "tree/tree-structure-leaf.gif", 18, 22);
				}
			} else {
				// Ancestor columns carry only a transparent spacer over their line background.
				formatter.createXgifTag(out, 18, 22);
			}
			out.write("</td>\n");
			breite += 18;
		}
		return breite;
	}
	
	private void createTreeHeadline(Writer out) throws IOException {
		formatter.createOpenTableTag(out, 220, "#CCCCCC");
		out.write("\n" +
				"	<tr>\n" +
				"		<td width=\"6\" height=\"35\">");
		formatter.createXgifTag(out, 6, 35);
		
		out.write("</td>\n" +
				"		<td width=\"208\" height=\"35\" valign=\"middle\" class=\"");
		out.write(styleClassHeadline);
		out.write("\">");
		// Escaped directly rather than passed through writeValue, so newlines in the headline are
		// not turned into breaks.
		writeEscaped(out, model.getHeadline());
		out.write("</td>\n");
		
		out.write("		<td width=\"6\" height=\"35\">");
		formatter.createXgifTag(out, 6, 35);
		out.write("</td>\n");
		
		out.write("	</tr>\n" +
				"</table>\n");
	}
	
	private void createTreeFooter(Writer out) throws IOException {
		formatter.createOpenTableTag(out, 220, "#CCCCCC");
		out.write("\n" +
				"	<tr>\n" +
				"		<td width=\"220\" height=\"10\">");
		// The footer is a fixed 10-pixel spacer row closing off the tree column.
		formatter.createXgifTag(out, 220, 10);
		
		out.write("</td>\n" +
				"	</tr>\n" +
				"</table>\n");
	}
	
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getScope() {
		return scope;
	}
	
	public void setScope(String scope) {
		this.scope = scope;
	}
	
	public String getControllerLink() {
		return controllerLink;
	}
	
	public void setControllerLink(String controllerLink) {
		this.controllerLink = controllerLink;
	}
	
	public String getStyleClassNode() {
		return styleClassNode;
	}
	
	public void setStyleClassNode(String styleClassNode) {
		this.styleClassNode = styleClassNode;
	}

	public String getStyleClassHeadline() {
		return styleClassHeadline;
	}

	public void setStyleClassHeadline(String styleClassHeadline) {
		this.styleClassHeadline = styleClassHeadline;
	}

	public String getDefaultNodeIconUnselectedAktiv() {
		return defaultNodeIconUnselectedAktiv;
	}

	public void setDefaultNodeIconUnselectedAktiv(
			String defaultNodeIconUnselectedAktiv) {
		this.defaultNodeIconUnselectedAktiv = defaultNodeIconUnselectedAktiv;
	}

	public String getDefaultNodeIconSelectedAktiv() {
		return defaultNodeIconSelectedAktiv;
	}

	public void setDefaultNodeIconSelectedAktiv(
			String defaultNodeIconSelectedAktiv) {
		this.defaultNodeIconSelectedAktiv = defaultNodeIconSelectedAktiv;
	}

	public String getDefaultNodeIconUnselectedInaktiv() {
		return defaultNodeIconUnselectedInaktiv;
	}

	public void setDefaultNodeIconUnselectedInaktiv(
			String defaultNodeIconUnselectedInaktiv) {
		this.defaultNodeIconUnselectedInaktiv = defaultNodeIconUnselectedInaktiv;
	}

	public String getDefaultNodeIconSelectedInaktiv() {
		return defaultNodeIconSelectedInaktiv;
	}

	public void setDefaultNodeIconSelectedInaktiv(
			String defaultNodeIconSelectedInaktiv) {
		this.defaultNodeIconSelectedInaktiv = defaultNodeIconSelectedInaktiv;
	}

	public String getDefaultLeafIconUnselectedAktiv() {
		return defaultLeafIconUnselectedAktiv;
	}

	public void setDefaultLeafIconUnselectedAktiv(
			String defaultLeafIconUnselectedAktiv) {
		this.defaultLeafIconUnselectedAktiv = defaultLeafIconUnselectedAktiv;
	}

	public String getDefaultLeafIconSelectedAktiv() {
		return defaultLeafIconSelectedAktiv;
	}

	public void setDefaultLeafIconSelectedAktiv(
			String defaultLeafIconSelectedAktiv) {
		this.defaultLeafIconSelectedAktiv = defaultLeafIconSelectedAktiv;
	}

	public String getDefaultLeafIconUnselectedInaktiv() {
		return defaultLeafIconUnselectedInaktiv;
	}

	public void setDefaultLeafIconUnselectedInaktiv(
			String defaultLeafIconUnselectedInaktiv) {
		this.defaultLeafIconUnselectedInaktiv = defaultLeafIconUnselectedInaktiv;
	}

	public String getDefaultLeafIconSelectedInaktiv() {
		return defaultLeafIconSelectedInaktiv;
	}

	public void setDefaultLeafIconSelectedInaktiv(
			String defaultLeafIconSelectedInaktiv) {
		this.defaultLeafIconSelectedInaktiv = defaultLeafIconSelectedInaktiv;
	}

	public String getStyleClassNodeSelected() {
		return styleClassNodeSelected;
	}

	public void setStyleClassNodeSelected(String styleClassNodeSelected) {
		this.styleClassNodeSelected = styleClassNodeSelected;
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}
	
}
