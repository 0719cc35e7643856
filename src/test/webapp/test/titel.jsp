<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<% request.setAttribute("seitentitel", "Titel aus der Bean"); %>
<click:page title="<%= request.getParameter(\"title\") %>" name="<%= request.getParameter(\"name\") %>" scope="request"/>
