<%@ page import="de.torrovio.gui.web.taglib.table.*" %>
<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<%!
	static class Zeile extends TableRowAdapter {
		private Object[] werte;
		Zeile(Object[] werte) {this.werte = werte;}
		public Object[] getCellValue(String name) {return werte;}
	}
%>
<% request.setAttribute("zeilen", new TableModelAdapter() {
	public TableRow[] getRows() {return new TableRow[] {new Zeile(new Object[] {"A"}), new Zeile(null)};}
}); %>
<click:contentarea>
<click:table name="zeilen" controllerLink="z.do">
	<click:definition><click:column name="wert" width="100"/></click:definition>
	<click:content><click:containercell column="wert" mapping="0:wert">[<%= pageContext.getAttribute("wert") %>]</click:containercell></click:content>
</click:table>
</click:contentarea>
