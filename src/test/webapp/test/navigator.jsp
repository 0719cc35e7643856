<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<%
	final int gesamt = Integer.parseInt(request.getParameter("gesamt"));
	final int seite = Integer.parseInt(request.getParameter("seite"));
	request.setAttribute("nav", new de.torrovio.gui.web.taglib.table.Navigator() {
		public int getTotalRowCount() {return gesamt;}
		public int getRowsPerPage() {return 20;}
		public int getCurrentPage() {return seite;}
	});
%>
<click:contentarea><click:navigator name="nav" controllerLink="<%= request.getParameter(\"link\") %>">{0} Zeilen</click:navigator></click:contentarea>
