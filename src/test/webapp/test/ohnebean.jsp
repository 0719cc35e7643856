<%@ taglib uri="urn:de.torrovio.gui.web.taglib" prefix="click" %>
<% String tag = request.getParameter("tag"); %>
<click:header>
<% if("menuoption".equals(tag)) { %><click:pulldownmenu><click:menu name="Menue"><click:menuoption link="a.jsp" name="fehlt">A</click:menuoption></click:menu></click:pulldownmenu><% } %>
<% if("menuicon".equals(tag)) { %><click:iconmenu><click:menuicon image="a.gif" alt="A" link="a.jsp" name="fehlt"/></click:iconmenu><% } %>
<% if("breadcrumb".equals(tag)) { %><click:breadcrumb name="fehlt"/><% } %>
</click:header>
<% if("tab".equals(tag)) { %><click:contentarea><click:tabs active="1"><click:tab link="a.jsp" name="fehlt">A</click:tab></click:tabs></click:contentarea><% } %>
