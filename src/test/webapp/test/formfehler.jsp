<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<% String fall = request.getParameter("fall"); %>
<click:form action="/form.do" name="exampleForm" type="de.torrovio.gui.web.example.ExampleForm" scope="request" styleName="test">
<% if("button".equals(fall)) { %><click:button link="index.jsp" submit="speichern">X</click:button><% } %>
<% if("list".equals(fall)) { %><click:list property="sprache" width="100" height="1"/><% } %>
<% if("leer".equals(fall)) { %>[<click:checkbox property="aktiv" width="300"/>][<click:radiobutton property="geschlecht" value="w" width="300"/>]<% } %>
<% if("textfunction".equals(fall)) { %><click:text property="name"><click:textfunction image="a.gif" name="fehlt"/></click:text><% } %>
</click:form>
