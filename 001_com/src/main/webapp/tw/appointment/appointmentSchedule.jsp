<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Appointment Schedule</title></head>
<body>
<h3>Appointment Schedule</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<p id="user"><bean:write name="twApptSchedForm" property="apptSched.user.fullName"/>,
  <bean:write name="twApptSchedForm" property="apptSched.selectedSystemApplication.systemName"/>:
  <bean:write name="twApptSchedForm" property="apptSched.schedBeginDate"/> - <bean:write name="twApptSchedForm" property="apptSched.schedEndDate"/>
  <a href="appointmentSchedule.do?reqCode=logout">Sign out</a></p>

<table border="1" id="appointments">
  <tr><th>Id</th><th>Time</th><th>Patient</th><th>Provider</th><th>Type</th><th>Status</th></tr>
  <logic:iterate name="twApptSchedForm" property="apptSched.appointmentList" id="a">
  <tr><td><bean:write name="a" property="appointmentID"/></td><td><bean:write name="a" property="appointmentTimeSpanDisplay"/></td>
      <td><bean:write name="a" property="patient.displayName"/> (<bean:write name="a" property="patientMRN"/>)
          <img src="patientPhoto.do?sysId=<bean:write name="a" property="patient.booking.bookingId"/>" height="40"/></td>
      <td><bean:write name="a" property="provider.displayName"/></td><td><bean:write name="a" property="typeEntryName"/></td>
      <td><bean:write name="a" property="statusEntryName"/></td></tr>
  </logic:iterate>
</table>
<a href="appointmentSchedule.do?reqCode=createAppointment">New appointment</a>

<logic:present name="twApptSchedForm" property="apptSched.selectedAppointment">
<h4>Appointment <bean:write name="twApptSchedForm" property="apptSched.selectedAppointment.externalApptNbr"/></h4>
<html:form action="/appointmentSchedule">
  <input type="hidden" name="reqCode" value="save"/>
  <table id="appointment">
    <tr><td>Patient MRN</td><td><html:text property="apptSched.selectedAppointment.patientMRN"/></td></tr>
    <tr><td>Provider</td><td><html:select property="apptSched.selectedAppointment.providerId">
      <html:optionsCollection property="apptSched.providerList" value="personId" label="displayName"/></html:select></td></tr>
    <tr><td>Type</td><td><html:select property="apptSched.selectedAppointment.typeId">
      <html:optionsCollection property="appointmentTypeOptions" value="ID" label="displayDescription"/></html:select></td></tr>
    <tr><td>Status</td><td><html:select property="apptSched.selectedAppointment.statusId">
      <html:optionsCollection property="appointmentStatusOptions" value="ID" label="displayDescription"/></html:select></td></tr>
    <tr><td>Location</td><td><html:select property="apptSched.selectedAppointment.locationId">
      <html:optionsCollection property="locationOptions" value="ID" label="displayDescription"/></html:select></td></tr>
    <tr><td>Time (hour 0-11, minute, AM 0 / PM 1)</td><td><html:text property="apptSched.selectedAppointment.appointmentTimeHour" size="2"/>
      <html:text property="apptSched.selectedAppointment.appointmentTimeMinute" size="2"/>
      <html:text property="apptSched.selectedAppointment.appointmentTimeAMPM" size="1"/></td></tr>
    <tr><td>Duration (minutes)</td><td><html:text property="apptSched.selectedAppointment.duration"/></td></tr>
    <tr><td>Reason</td><td><html:text property="apptSched.selectedAppointment.reason"/></td></tr>
    <tr><td>Comment</td><td><html:text property="apptSched.selectedAppointment.comment"/></td></tr>
  </table>
  <html:submit value="Save"/>
</html:form>
</logic:present>
</body>
</html>
