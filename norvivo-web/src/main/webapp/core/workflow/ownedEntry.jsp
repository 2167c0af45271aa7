<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Workflow Entry</title></head>
<body>
<h3>Workflow Entry</h3>
<html:errors/>
<logic:notEmpty name="ownedEntryForm" property="wfEntry">
<p>Entry <b id="entryTitle"><bean:write name="ownedEntryForm" property="wfEntry.entryTitle"/></b>
 (<span id="workflowName"><bean:write name="ownedEntryForm" property="wfEntry.workflowEntry.workflowName"/></span>),
 state: <span id="entryState"><bean:write name="ownedEntryForm" property="wfEntry.entryStateDescription"/></span></p>
<p><bean:write name="ownedEntryForm" property="wfEntry.entrySummary"/></p>

<h4>Current steps</h4>
<table border="1" id="currentSteps">
  <tr><th>Step</th><th>Owner</th><th>Started</th><th>Comment</th></tr>
  <logic:iterate name="ownedEntryForm" property="wfEntry.currentSteps" id="step">
  <tr>
    <td class="stepName"><bean:write name="step" property="stepDescriptor.name"/></td>
    <td><bean:write name="step" property="step.owner"/></td>
    <td><bean:write name="step" property="formattedStartDate"/></td>
    <td><bean:write name="step" property="stepCallerComment"/></td>
  </tr>
  </logic:iterate>
</table>

<logic:notEmpty name="ownedEntryForm" property="wfEntry.availableActions">
<html:form action="/ownedEntry">
  <html:hidden property="reqCode" value="doWorkflowAction"/>
  <html:select property="wfEntry.selectedActionId">
    <html:optionsCollection name="ownedEntryForm" property="wfEntry.availableActions" value="actionId" label="name"/>
  </html:select>
  Comment: <html:text property="wfEntry.selectedComment"/>
  <html:submit value="Perform"/>
</html:form>
</logic:notEmpty>

<h4>History</h4>
<table border="1" id="historySteps">
  <tr><th>Step</th><th>Owner</th><th>Finished</th><th>Comment</th></tr>
  <logic:iterate name="ownedEntryForm" property="wfEntry.historySteps" id="step">
  <tr>
    <td><bean:write name="step" property="stepDescriptor.name"/></td>
    <td><bean:write name="step" property="step.caller"/></td>
    <td><bean:write name="step" property="formattedFinishDate"/></td>
    <td><bean:write name="step" property="stepCallerComment"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
