<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<%
	// Meldungstexte sind die Schluessel selbst; {0} nimmt den Parameter wert auf
	request.setAttribute("org.apache.struts.action.MESSAGE", new org.apache.struts.util.MessageResources(null, null) {
		public String getMessage(java.util.Locale locale, String key) {return key;}
	});
	org.apache.struts.action.ActionErrors fehler = new org.apache.struts.action.ActionErrors();
	fehler.add("name", new org.apache.struts.action.ActionError("Der Name {0} ist unbekannt.", request.getParameter("wert")));
	request.setAttribute("org.apache.struts.action.ERROR", fehler);
%>
<% if(request.getParameter("width") == null) { %><click:page/><% } else { %><click:window width="400"/><% } %>
