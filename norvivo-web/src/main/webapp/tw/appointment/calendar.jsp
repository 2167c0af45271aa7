<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Appointment Calendar</title></head>
<body>
<h3>Appointment Calendar</h3>
<html:errors/>
<logic:present name="calForm">
  <logic:iterate name="calForm" property="err.messages" id="m"><p class="error"><bean:write name="m"/></p></logic:iterate>
  <p>Calendar application: <bean:write name="calForm" property="config.appRoot"/></p>
</logic:present>
<p id="user"><bean:write name="twApptSchedForm" property="apptSched.user.fullName"/>:
  <bean:write name="twApptSchedForm" property="apptSched.schedBeginDate"/> - <bean:write name="twApptSchedForm" property="apptSched.schedEndDate"/>
  <a href="appointmentSchedule.do?reqCode=switchToEditView">Schedule</a></p>
<table border="1" id="calendar">
  <tr><th>Id</th><th>Time</th><th>Patient</th><th>Provider</th><th>Type</th><th>Status</th><th>Set status</th></tr>
  <logic:iterate name="twApptSchedForm" property="apptSched.appointmentList" id="a">
  <tr><td><bean:write name="a" property="appointmentID"/></td><td><bean:write name="a" property="appointmentTimeSpanDisplay"/></td>
      <td><bean:write name="a" property="patient.displayName"/> (<bean:write name="a" property="patientMRN"/>)</td>
      <td><bean:write name="a" property="provider.displayName"/></td><td><bean:write name="a" property="typeEntryName"/></td>
      <td><bean:write name="a" property="statusEntryName"/></td>
      <td><logic:iterate name="twApptSchedForm" property="appointmentStatusOptions" id="s">
        <a href="appointmentSchedule.do?reqCode=modifyApptStatus&amp;cal=true&amp;apptId=<bean:write name="a" property="appointmentID"/>&amp;apptStat=<bean:write name="s" property="description"/>"><bean:write name="s" property="displayDescription"/></a>
      </logic:iterate></td></tr>
  </logic:iterate>
</table>
</body>
</html>
