<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Safety task</title></head>
<body>
<h3><bean:write name="safetyTaskForm" property="safetyTask.title" ignore="true"/></h3>
<html:errors/>
<html:messages id="msg" message="true"><div class="message"><bean:write name="msg"/></div></html:messages>
<html:form action="/safetyTask">
  <table>
    <tr><td>Employer</td><td><html:select property="safetyTask.employerRoleId">
      <html:option value=""/>
      <html:optionsCollection property="internalEmployerOptions" value="partyRoleId" label="partyName"/></html:select>
      <html:submit property="reqCode" value="changeEmployer"/></td></tr>
    <tr><td>Meeting</td><td><html:select property="safetyTask.meetingId">
      <html:option value=""/>
      <html:optionsCollection property="safetyMeetingOptions" value="meetingId" label="meetingSummaryDisplay"/></html:select></td></tr>
    <tr><td>Physical area</td><td><html:text property="safetyTask.facilityPhysicalAreaDesc"/></td></tr>
    <tr><td>Text</td><td><html:textarea property="safetyTask.task.text"/></td></tr>
    <tr><td>Status</td><td><html:text property="safetyTask.task.statusDesc"/>
      (<bean:write name="safetyTaskForm" property="safetyTask.task.statusDisplayDesc" ignore="true"/>)</td></tr>
    <tr><td>Due date</td><td><html:text property="safetyTask.task.dueDate"/></td></tr>
    <tr><td>Owner ERP number</td><td><html:text property="safetyTask.task.ownerErpAddressBookNbr"/></td></tr>
    <tr><td>Conclusion</td><td><html:textarea property="safetyTask.task.conclusion"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</body>
</html>
