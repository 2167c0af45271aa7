<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Daily attendance</title></head>
<body>
<h3>Daily attendance <bean:write name="eventForm" property="eventUI.selectedDate"/></h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<p><html:link action="/event?reqCode=hideInmateRoster">Events</html:link></p>
<logic:equal name="eventForm" property="eventUI.displayAttendInmates" value="true">
<html:form action="/event">
  <table>
    <tr><td>Attendance of all</td><td>
      <html:select property="eventUI.multiInmateAttendType">
        <html:optionsCollection property="eventUI.multiInmateAttendTypeOpts" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Absence reason</td><td>
      <html:select property="eventUI.multiInmateAttendAbsReasonId">
        <html:option value="">-</html:option>
        <html:optionsCollection property="eventUI.multiInmateAttendAbsReasonOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="saveMultiAttendInmates"/>
</html:form>
<table border="1" id="roster">
  <tr><th>Inmate</th><th>Event</th><th>Role</th><th>Attendance</th></tr>
  <logic:notEmpty name="eventForm" property="eventUI.multiInmateAttendList">
  <logic:iterate name="eventForm" property="eventUI.multiInmateAttendList" id="att">
  <tr>
    <td><bean:write name="att" property="inmateId"/></td>
    <td><bean:write name="att" property="event.eventName"/></td>
    <td><bean:write name="att" property="eventTypeRoleName"/></td>
    <td><bean:write name="att" property="attendanceType"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
</logic:equal>
</body>
</html>
