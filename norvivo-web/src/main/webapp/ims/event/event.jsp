<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Events</title></head>
<body>
<h3>Events</h3>
<html:errors/>
<p><html:link action="/event?reqCode=setUIMode&amp;uiMode=eventSearch">Search</html:link>
 (mode <bean:write name="eventForm" property="eventUI.UIMode"/>)</p>

<logic:equal name="eventForm" property="eventUI.searchMode" value="true">
<html:form action="/event">
  <table>
    <tr><td>Facility</td><td>
      <html:select property="eventUI.facilityOrgId">
        <html:optionsCollection property="eventUI.facilityList" value="partyId" label="name"/>
      </html:select></td></tr>
    <tr><td>Day</td><td><html:text property="eventUI.selectedDate"/></td></tr>
    <tr><td>Status of the events</td><td>
      <html:select property="eventUI.multiEventStatusId">
        <html:option value="">-</html:option>
        <html:optionsCollection property="eventUI.multiEventStatusOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="setUIMode"/>
  <html:submit property="reqCode" value="saveMultiEventStatus"/>
  <html:submit property="reqCode" value="generateDailyEventRoster"/>
  <html:submit property="reqCode" value="generateEventCallSheetName"/>
  <html:submit property="reqCode" value="generateEventCallSheetHousing"/>
  <html:submit property="reqCode" value="showInmateRoster"/>
</html:form>
<table border="1" id="events">
  <tr><th>Event</th><th>Start</th><th>End</th><th>Status</th></tr>
  <logic:notEmpty name="eventForm" property="eventUI.filteredEventList">
  <logic:iterate name="eventForm" property="eventUI.filteredEventList" id="row">
  <tr>
    <td><html:link action="/event?reqCode=selectEvent" paramId="selectEventId" paramName="row" paramProperty="eventId"><bean:write name="row" property="eventName"/></html:link></td>
    <td><bean:write name="row" property="startTimestamp"/></td>
    <td><bean:write name="row" property="endTimestamp"/></td>
    <td><bean:write name="row" property="statusDisplayDesc"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
</logic:equal>

<logic:notEmpty name="eventForm" property="eventUI.event">
<html:form action="/event">
  <h4>Event <bean:write name="eventForm" property="eventUI.event.eventId"/>:
      <bean:write name="eventForm" property="eventUI.event.eventName"/>
      (<bean:write name="eventForm" property="eventUI.event.statusDisplayDesc"/>)</h4>
  <table>
    <tr><td>Status</td><td>
      <html:select property="eventUI.eventStatusId">
        <html:optionsCollection property="eventUI.eventStatusOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
    <logic:notEmpty name="eventForm" property="eventUI.eventCancelledReasonsOpts">
    <tr><td>Cancel reason</td><td>
      <html:select property="eventUI.eventCancelReasonId">
        <html:optionsCollection property="eventUI.eventCancelledReasonsOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
    </logic:notEmpty>
  </table>
  <html:submit property="reqCode" value="saveEvent"/>
  <html:submit property="reqCode" value="generateEventRoster"/>

  <h4>Inmates</h4>
  <table border="1" id="attendInmates">
    <tr><th>Inmate</th><th>Role</th><th>Attendance</th><th>Absence</th></tr>
    <logic:notEmpty name="eventForm" property="eventUI.eventAttendInmateList">
    <logic:iterate name="eventForm" property="eventUI.eventAttendInmateList" id="att">
    <tr>
      <td><html:link action="/event?reqCode=selectEventAttendInmate" paramId="eventAttendInmateId" paramName="att" paramProperty="attendId"><bean:write name="att" property="inmateId"/></html:link></td>
      <td><bean:write name="att" property="eventTypeRoleName"/></td>
      <td><bean:write name="att" property="attendanceType"/></td>
      <td><bean:write name="att" property="absenceDisplayDesc"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <logic:notEmpty name="eventForm" property="eventUI.eventAttendInmate">
  <table>
    <tr><td>Attendance</td><td>
      <html:select property="eventUI.eventAttendInmateAType">
        <html:optionsCollection property="eventUI.eventAttendInmateATypeOpts" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Absence reason</td><td>
      <html:select property="eventUI.eventAttendInmateAbsRsn">
        <html:optionsCollection property="eventUI.eventAttendInmateAbsOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="saveEventAttendInmate"/>
  <html:submit property="reqCode" value="deleteEventAttendInmate"/>
  </logic:notEmpty>
  <table>
    <tr><td>Inmate id</td><td><html:text property="eventUI.newAttendInmateId"/></td></tr>
    <tr><td>Role</td><td>
      <html:select property="eventUI.newAttendInmateRoleId">
        <html:optionsCollection property="eventUI.eventAttendInmateRoleOpts" value="typeRoleId" label="roleName"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="createEventAttendInmate"/>

  <h4>Staff</h4>
  <table border="1" id="attendStaff">
    <tr><th>Staff</th><th>Attendance</th><th>Absence</th></tr>
    <logic:notEmpty name="eventForm" property="eventUI.eventAttendStaffList">
    <logic:iterate name="eventForm" property="eventUI.eventAttendStaffList" id="satt">
    <tr>
      <td><html:link action="/event?reqCode=selectEventAttendStaff" paramId="selectEventAttendStaffId" paramName="satt" paramProperty="attendanceId"><logic:notEmpty name="satt" property="staffId"><bean:write name="satt" property="staffProvider.name"/></logic:notEmpty></html:link></td>
      <td><bean:write name="satt" property="attendanceType"/></td>
      <td><bean:write name="satt" property="absenceDisplayDesc"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <logic:notEmpty name="eventForm" property="eventUI.eventAttendStaff">
  <table>
    <tr><td>Staff</td><td>
      <html:select property="eventUI.eventAttendStaff.staffId">
        <html:optionsCollection property="eventUI.eventAttendStaffOpts" value="providerId" label="name"/>
      </html:select></td></tr>
    <tr><td>Attendance</td><td>
      <html:select property="eventUI.eventAttendStaffAType">
        <html:optionsCollection property="eventUI.eventAttendStaffATypeOpts" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Absence reason</td><td>
      <html:select property="eventUI.eventAttendStaffAbsRsn">
        <html:optionsCollection property="eventUI.eventAttendStaffAbsOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="saveEventAttendStaff"/>
  <html:submit property="reqCode" value="deleteEventAttendStaff"/>
  </logic:notEmpty>
  <html:submit property="reqCode" value="createEventAttendStaff"/>
</html:form>
</logic:notEmpty>
</body>
</html>
