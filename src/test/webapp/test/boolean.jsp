<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<% request.setAttribute("text", "kein Boolean"); %>
[<click:boolean name="<%= request.getParameter(\"name\") %>" scope="<%= request.getParameter(\"scope\") %>"><click:true>wahr</click:true><click:false>falsch</click:false><click:null>kein Wert</click:null></click:boolean>]
