<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Appointment Schedule</title></head>
<body>
<h3>Appointment Schedule</h3>
<%-- the actions' messages "dynamicKey_" + text are shown as the text --%>
<html:messages id="msg"><p class="error"><%= ((String) msg).replaceAll("^\\?\\?\\?(\\w+\\.)?dynamicKey_(.*)\\?\\?\\?$", "$2") %></p></html:messages>
<html:messages id="msg" message="true"><p class="message"><%= ((String) msg).replaceAll("^\\?\\?\\?(\\w+\\.)?dynamicKey_(.*)\\?\\?\\?$", "$2") %></p></html:messages>
<p id="user"><bean:write name="twApptSchedForm" property="apptSched.user.fullName"/>,
  <bean:write name="twApptSchedForm" property="apptSched.selectedSystemApplication.systemName"/>:
  <bean:write name="twApptSchedForm" property="apptSched.schedBeginDate"/> - <bean:write name="twApptSchedForm" property="apptSched.schedEndDate"/>
  <a href="appointmentSchedule.do?reqCode=logout">Sign out</a></p>

<p><a href="appointmentSchedule.do?reqCode=patientSearch">Patient search</a> |
  <a href="appointmentSchedule.do?reqCode=setupCalendar">Calendar</a> |
  <logic:equal name="twApptSchedForm" property="massApptChangeMode" value="false"><a href="appointmentSchedule.do?reqCode=switchToMassChangeMode">Mass change</a></logic:equal>
  <logic:equal name="twApptSchedForm" property="massApptChangeMode" value="true"><a href="appointmentSchedule.do?reqCode=switchToSingleChangeMode">Single change</a></logic:equal></p>

<html:form action="/appointmentSchedule">
<input type="hidden" name="selectedApptDataGridName" value="appointmentDataGrid"/>
<table border="1" id="appointments">
  <tr><th></th><th>Id</th><th>Time</th><th>Patient</th><th>Provider</th><th>Type</th><th>Status</th></tr>
  <logic:iterate name="twApptSchedForm" property="appointmentDataGrid.data" id="a" indexId="i">
  <tr><td><input type="checkbox" name="appointmentDataGrid.dataState[<%= i %>]" value="selected"/></td>
      <td><bean:write name="a" property="appointmentID"/></td><td><bean:write name="a" property="appointmentTimeSpanDisplay"/></td>
      <td><bean:write name="a" property="patient.displayName"/> (<bean:write name="a" property="patientMRN"/>)
          <img src="patientPhoto.do?sysId=<bean:write name="a" property="patient.booking.bookingId"/>" height="40"/></td>
      <td><bean:write name="a" property="provider.displayName"/></td><td><bean:write name="a" property="typeEntryName"/></td>
      <td><bean:write name="a" property="statusEntryName"/></td></tr>
  </logic:iterate>
</table>
<logic:equal name="twApptSchedForm" property="massApptChangeMode" value="false">
  <button type="submit" name="reqCode" value="loadSelectedAppointment">Open the selected appointment</button>
</logic:equal>
<logic:equal name="twApptSchedForm" property="massApptChangeMode" value="true">
  <table id="massChange">
    <tr><td>Date (MM/dd/yyyy)</td><td><html:text property="massApptChangeDate"/></td></tr>
    <tr><td>Time (hour, minute, AM/PM)</td><td><html:select property="massApptChangeTimeHour"><html:option value=""/>
      <html:optionsCollection property="hourOptions" value="ID" label="description"/></html:select>
      <html:select property="massApptChangeTimeMinute"><html:option value=""/><html:optionsCollection property="minuteOptions" value="ID" label="description"/></html:select>
      <html:select property="massApptChangeTimeAMPM"><html:option value=""/><html:optionsCollection property="ampmOptions" value="ID" label="description"/></html:select></td></tr>
    <tr><td>Duration (minutes)</td><td><html:text property="massApptChangeDuration"/></td></tr>
    <tr><td>Provider</td><td><html:select property="massApptChangeProviderId"><html:option value=""/>
      <html:optionsCollection property="apptSched.providerList" value="personId" label="displayName"/></html:select></td></tr>
    <tr><td>Type</td><td><html:select property="massApptChangeTypeId"><html:option value=""/>
      <html:optionsCollection property="appointmentTypeOptions" value="ID" label="displayDescription"/></html:select></td></tr>
    <tr><td>Status</td><td><html:select property="massApptChangeStatusId"><html:option value=""/>
      <html:optionsCollection property="appointmentStatusOptions" value="ID" label="displayDescription"/></html:select></td></tr>
  </table>
  <button type="submit" name="reqCode" value="massChangeAppointments">Change the selected appointments</button>
</logic:equal>
</html:form>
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
