<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>Event calendar</title></head>
<body>
<h3>Calendar <bean:write name="org.bedework.calsvci" property="ICalendars.preferredView"/></h3>
<html:errors/>
<p><html:link action="/event?reqCode=setUIMode&amp;uiMode=eventSearch">Events</html:link></p>
<table>
  <tr><td>View period</td><td><bean:write name="org.bedework.calsvci" property="ICalendars.preferredViewPeriod"/></td></tr>
  <tr><td>Skin</td><td><bean:write name="org.bedework.calsvci" property="ICalendars.defaultSkin"/></td></tr>
  <tr><td>Calendar application</td><td><bean:write name="calForm" property="config.appRoot"/></td></tr>
</table>
</body>
</html>
