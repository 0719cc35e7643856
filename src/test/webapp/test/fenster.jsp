<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<click:window width="<%= Integer.parseInt(request.getParameter(\"width\")) %>"/>
