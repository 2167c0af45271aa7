<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Event schedules</title></head>
<body>
<h3>Event schedules</h3>
<html:errors/>
<p><html:link action="/eventSched?reqCode=setUIMode&amp;uiMode=eventSchedSearch">Schedules</html:link>
 | <html:link action="/eventSched?reqCode=setUIMode&amp;uiMode=eventAssignSearch">Assignments</html:link>
 (mode <bean:write name="eventSchedForm" property="eventSchedUI.UIMode"/>)</p>

<logic:equal name="eventSchedForm" property="eventSchedUI.searchMode" value="true">
<html:form action="/eventSched">
  <table>
    <tr><td>Facility</td><td>
      <html:select property="eventSchedUI.facilityOrgId">
        <html:optionsCollection property="eventSchedUI.facilityList" value="partyId" label="name"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="setUIMode"/>
  <logic:equal name="eventSchedForm" property="eventSchedUI.eventSchedCreateVisible" value="true">
  <html:submit property="reqCode" value="createEventSched"/>
  </logic:equal>
</html:form>
<table border="1" id="eventScheds">
  <tr><th>What</th><th>Type</th><th>When</th><th>Effective</th><th>Expires</th></tr>
  <logic:notEmpty name="eventSchedForm" property="eventSchedUI.eventSchedList">
  <logic:iterate name="eventSchedForm" property="eventSchedUI.eventSchedList" id="row">
  <tr>
    <td><logic:equal name="eventSchedForm" property="eventSchedUI.UIMode" value="eventAssignSearch">
        <html:link action="/eventSched?reqCode=selectEventAssign" paramId="selectEventSchedId" paramName="row" paramProperty="schedId"><bean:write name="row" property="eventName"/></html:link>
        </logic:equal><logic:notEqual name="eventSchedForm" property="eventSchedUI.UIMode" value="eventAssignSearch">
        <html:link action="/eventSched?reqCode=selectEventSched" paramId="selectEventSchedId" paramName="row" paramProperty="schedId"><bean:write name="row" property="eventName"/></html:link>
        </logic:notEqual></td>
    <td><bean:write name="row" property="eventType.typeName"/></td>
    <td><bean:write name="row" property="repeatRule"/></td>
    <td><bean:write name="row" property="effectiveDate"/></td>
    <td><bean:write name="row" property="expirationDate"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
</logic:equal>

<logic:notEmpty name="eventSchedForm" property="eventSchedUI.eventSched">
<html:form action="/eventSched">
  <h4>Schedule <bean:write name="eventSchedForm" property="eventSchedUI.eventSched.schedId"/>:
      <bean:write name="eventSchedForm" property="eventSchedUI.eventSched.eventName"/></h4>

  <logic:equal name="eventSchedForm" property="eventSchedUI.UIMode" value="eventSchedAdmin">
  <table>
    <tr><td>Type</td><td>
      <html:select property="eventSchedUI.eventSchedTypeId">
        <html:optionsCollection property="eventSchedUI.eventTypeOpts" value="typeId" label="typeName"/>
      </html:select></td></tr>
    <tr><td>What, when, repeat (iCalendar)</td><td>
      <html:textarea property="eventSchedUI.eventSchedIcal" rows="12" cols="70"/></td></tr>
  </table>

  <table border="1" id="schedRoles">
    <tr><th>Role</th><th>Min</th><th>Max</th></tr>
    <logic:notEmpty name="eventSchedForm" property="eventSchedUI.eventSched.roleList">
    <logic:iterate name="eventSchedForm" property="eventSchedUI.eventSched.roleList" id="role">
    <tr>
      <td><html:link action="/eventSched?reqCode=selectEventSchedRole" paramId="selectEventSchedRoleId" paramName="role" paramProperty="schedRoleId"><bean:write name="role" property="roleName"/></html:link></td>
      <td><bean:write name="role" property="minHeadcount"/></td>
      <td><bean:write name="role" property="maxHeadcount"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <logic:notEmpty name="eventSchedForm" property="eventSchedUI.eventSchedRole">
  <table>
    <tr><td>Role</td><td>
      <html:select property="eventSchedUI.eventSchedRole.typeRoleId">
        <html:optionsCollection property="eventSchedUI.eventTypeRoleOpts" value="typeRoleId" label="roleName"/>
      </html:select></td></tr>
    <tr><td>Min headcount</td><td><html:text property="eventSchedUI.eventSchedRole.minHeadcount"/></td></tr>
    <tr><td>Max headcount</td><td><html:text property="eventSchedUI.eventSchedRole.maxHeadcount"/></td></tr>
    <tr><td>Credit minutes</td><td><html:text property="eventSchedUI.eventSchedRole.creditMinutes"/></td></tr>
  </table>
  </logic:notEmpty>

  <table border="1" id="schedStaff">
    <tr><th>Staff</th><th>Effective</th><th>Expires</th></tr>
    <logic:notEmpty name="eventSchedForm" property="eventSchedUI.eventSched.staffList">
    <logic:iterate name="eventSchedForm" property="eventSchedUI.eventSched.staffList" id="staff">
    <tr>
      <td><html:link action="/eventSched?reqCode=selectEventSchedStaff" paramId="selectEventSchedStaffId" paramName="staff" paramProperty="schedStaffId"><logic:notEmpty name="staff" property="staffId"><bean:write name="staff" property="staffProvider.name"/></logic:notEmpty></html:link></td>
      <td><bean:write name="staff" property="effectiveDate"/></td>
      <td><bean:write name="staff" property="expirationDate"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <logic:notEmpty name="eventSchedForm" property="eventSchedUI.eventSchedStaff">
  <table>
    <tr><td>Staff</td><td>
      <html:select property="eventSchedUI.eventSchedStaff.staffId">
        <html:optionsCollection property="eventSchedUI.eventStaffOpts" value="providerId" label="name"/>
      </html:select></td></tr>
  </table>
  </logic:notEmpty>

  <html:submit property="reqCode" value="saveEventSched"/>
  <html:submit property="reqCode" value="createEventSchedRole"/>
  <html:submit property="reqCode" value="deleteEventSchedRole"/>
  <html:submit property="reqCode" value="createEventSchedStaff"/>
  <html:submit property="reqCode" value="deleteEventSchedStaff"/>
  <html:submit property="reqCode" value="copyEventSchedToNew"/>
  <html:submit property="reqCode" value="deleteEventSched"/>
  </logic:equal>

  <logic:equal name="eventSchedForm" property="eventSchedUI.UIMode" value="eventAssignAdmin">
  <table border="1" id="assignments">
    <tr><th>Inmate</th><th>Role</th><th>From</th><th>To</th></tr>
    <logic:notEmpty name="eventSchedForm" property="eventSchedUI.assignmentList">
    <logic:iterate name="eventSchedForm" property="eventSchedUI.assignmentList" id="asgn">
    <tr>
      <td><html:link action="/eventSched?reqCode=selectInmateAssignment" paramId="selectAssignId" paramName="asgn" paramProperty="interactionId"><bean:write name="asgn" property="inmateId"/></html:link></td>
      <td><bean:write name="asgn" property="eventSchedRole.roleName"/></td>
      <td><bean:write name="asgn" property="eventAssignStartDate"/></td>
      <td><bean:write name="asgn" property="eventAssignEndDate"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <table>
    <tr><td>Inmate id</td><td><html:text property="eventSchedUI.newAssignmentInmateId"/></td></tr>
    <tr><td>Role</td><td>
      <html:select property="eventSchedUI.newAssignmentRoleId">
        <html:optionsCollection property="eventSchedUI.eventSched.roleList" value="schedRoleId" label="roleName"/>
      </html:select></td></tr>
  </table>
  <logic:notEmpty name="eventSchedForm" property="eventSchedUI.eventAssignment">
  <table>
    <tr><td>Assigned from</td><td><html:text property="eventSchedUI.eventAssignment.eventAssignStartDate"/></td></tr>
    <tr><td>Assigned to</td><td><html:text property="eventSchedUI.eventAssignment.eventAssignEndDate"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveInmateAssignment"/>
  <html:submit property="reqCode" value="deleteInmateAssignment"/>
  </logic:notEmpty>
  <html:submit property="reqCode" value="createEventAssignment"/>

  <table border="1" id="waitingList">
    <tr><th>Inmate</th><th>Registered for</th><th>From</th></tr>
    <logic:notEmpty name="eventSchedForm" property="eventSchedUI.waitingList">
    <logic:iterate name="eventSchedForm" property="eventSchedUI.waitingList" id="reg">
    <tr>
      <td><html:link action="/eventSched?reqCode=selectInmateRegistration" paramId="selectRegisterId" paramName="reg" paramProperty="interactionId"><bean:write name="reg" property="inmateId"/></html:link></td>
      <td><bean:write name="reg" property="registeredForDesc"/></td>
      <td><bean:write name="reg" property="startDate"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <logic:notEmpty name="eventSchedForm" property="eventSchedUI.registration">
  <table>
    <tr><td>Assign to role</td><td>
      <html:select property="eventSchedUI.newRegistrationRoleId">
        <html:optionsCollection property="eventSchedUI.registerRoleList" value="schedRoleId" label="roleName"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="saveInmateRegistration"/>
  <html:submit property="reqCode" value="deleteInmateRegistration"/>
  <html:submit property="reqCode" value="createEventAsgnFromReg"/>
  </logic:notEmpty>
  <table>
    <tr><td>Register For</td><td>
      <html:select property="eventSchedUI.newRegisterForCode">
        <html:optionsCollection property="eventSchedUI.registerForOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="createEventRegistration"/>
  </logic:equal>
</html:form>
</logic:notEmpty>
</body>
</html>
