<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Safety meeting</title></head>
<body>
<h3>Safety meeting <bean:write name="safetyMeetingForm" property="safetyMeeting.meetingId" ignore="true"/>:
  <bean:write name="safetyMeetingForm" property="safetyMeeting.facilityAndPeriodRangeDesc" ignore="true"/></h3>
<html:errors/>
<html:messages id="msg" message="true"><div class="message"><bean:write name="msg"/></div></html:messages>
<html:form action="/safetyMeeting">
  <table>
    <tr><td>Employer</td><td><html:select property="safetyMeeting.event.consumerPartyRoleId">
      <html:option value=""/>
      <html:optionsCollection property="internalEmployerOptions" value="partyRoleId" label="partyName"/></html:select></td></tr>
    <tr><td>Committee</td><td><html:select property="safetyMeeting.event.supplierPartyRoleId">
      <html:option value=""/>
      <html:optionsCollection property="internalCommitteeOptions" value="partyRoleId" label="partyName"/></html:select></td></tr>
    <tr><td>Period beginning</td><td><html:text property="safetyMeeting.event.beginDate"/></td></tr>
    <tr><td>Period ending</td><td><html:text property="safetyMeeting.event.endDate"/></td></tr>
    <tr><td>Status</td><td><html:text property="safetyMeeting.event.resource.statusDesc"/>
      (<bean:write name="safetyMeetingForm" property="safetyMeeting.event.resource.statusDisplayDesc" ignore="true"/>)</td></tr>
    <tr><td>Meeting date/time</td><td><html:text property="safetyMeeting.meetingDateTime"/></td></tr>
    <tr><td>Location</td><td><html:text property="safetyMeeting.meetingLocation"/></td></tr>
    <tr><td>Add participant (ERP number)</td><td><html:text property="addParticipantEmpNbr"/>
      <html:submit property="reqCode" value="addParticipant"/></td></tr>
    <tr><td>Add safety issue (id)</td><td><html:text property="addSafetyIssueId"/>
      <html:submit property="reqCode" value="addSafetyIssue"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
  <html:submit property="reqCode" value="emailAgenda"/>
</html:form>

<table border="1" id="participants">
  <tr><th>Participant</th><th>Name</th></tr>
  <logic:iterate name="safetyMeetingForm" property="safetyMeeting.participantList" id="row">
  <tr><td><bean:write name="row" property="employeeErpNbr"/></td><td><bean:write name="row" property="employee.alphaName" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<table border="1" id="issues">
  <tr><th>Safety issue</th><th>Description</th></tr>
  <logic:iterate name="safetyMeetingForm" property="safetyMeeting.safetyIssueReviewList" id="row">
  <tr><td><bean:write name="row" property="issueId"/></td><td><bean:write name="row" property="issue.description" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<table border="1" id="tasks">
  <tr><th>Task</th><th>Text</th></tr>
  <logic:iterate name="safetyMeetingForm" property="safetyMeeting.safetyTaskList" id="row">
  <tr><td><bean:write name="row" property="taskId"/></td><td><bean:write name="row" property="task.text" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<html:link action="/safetyMeeting?reqCode=downloadXML&amp;format=minutes">Minutes (XML)</html:link>
<html:link action="/safetyMeeting?reqCode=downloadPDF&amp;format=minutes">Minutes (PDF)</html:link>
<html:link action="/safetyMeeting?reqCode=downloadPDF&amp;format=agenda">Agenda (PDF)</html:link>
</body>
</html>
