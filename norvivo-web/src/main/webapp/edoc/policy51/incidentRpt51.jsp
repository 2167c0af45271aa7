<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>5-1 Incident Report</title></head>
<body>
<h3>5-1 Incident Report</h3>
<html:errors/>
<html:form action="/incidentRpt51">
  <table>
    <tr><td>Incident No.</td><td id="incidentNumber"><bean:write name="incident51Form" property="report.incidentNumber" ignore="true"/></td></tr>
    <tr><td>Status</td><td id="incidentStatus"><bean:write name="incident51Form" property="report.incidentStatus" ignore="true"/></td></tr>
    <tr><td>Type</td><td id="incidentType"><bean:write name="incident51Form" property="report.incidentType" ignore="true"/></td></tr>
    <tr><td>Facility</td><td><html:select property="report.selectedFacilityId">
      <html:optionsCollection name="incident51Form" property="facilityOptions" value="partyId" label="name"/></html:select></td></tr>
    <tr><td>Location id</td><td><html:text property="report.selectedLocationId"/></td></tr>
    <tr><td>Detailed location</td><td><html:text property="report.detailedLocation"/></td></tr>
    <tr><td>Hour / minute</td><td><html:text property="report.incidentTimeHour" size="2"/> : <html:text property="report.incidentTimeMinute" size="2"/></td></tr>
    <tr><td>Description</td><td><html:textarea property="report.incidentDescription"/></td></tr>
  </table>

  <h4>Priority list</h4>
  <ul id="categories">
  <logic:iterate name="incident51Form" property="report.categoryTypeList" id="cat">
    <li><bean:write name="cat" property="displayDescription"/></li>
  </logic:iterate>
  </ul>
  <html:select property="addedCategoryTypeId">
    <html:optionsCollection name="incident51Form" property="categoryOptions" value="categoryTypeId" label="displayDescription"/>
  </html:select>
  <html:submit property="reqCode" value="addPriority"/>

  <h4>Involved persons</h4>
  <table border="1" id="involvedPersons">
    <tr><th>Type</th><th>Role</th><th>ID</th><th>Last name</th><th>First name</th></tr>
    <logic:iterate name="incident51Form" property="report.involvedPersonList" id="person">
    <tr><td><bean:write name="person" property="personType"/></td><td><bean:write name="person" property="personInvolvementType"/></td>
      <td><bean:write name="person" property="personIdNumber"/></td><td><bean:write name="person" property="lastName"/></td>
      <td><bean:write name="person" property="firstName"/></td></tr>
    </logic:iterate>
  </table>
  Type <html:text property="newInvolvedPersonType"/> Role <html:text property="newInvolvedPersonRole"/>
  <html:submit property="reqCode" value="addInvolvedPerson"/>
  <logic:notEmpty name="incident51Form" property="selectedInvolvedPerson">
  <p>Selected person: ID <html:text property="selectedInvolvedPerson.personIdNumber"/>
    Last name <html:text property="selectedInvolvedPerson.lastName"/>
    First name <html:text property="selectedInvolvedPerson.firstName"/></p>
  </logic:notEmpty>

  <h4>Signatures (5-1A)</h4>
  <ul id="signatures51A">
  <logic:iterate name="incident51Form" property="report.signatureList" id="sig">
    <li><bean:write name="sig" property="loginName"/> <bean:write name="sig" property="firstName" ignore="true"/> <bean:write name="sig" property="lastName" ignore="true"/></li>
  </logic:iterate>
  </ul>

  <logic:notEmpty name="incident51Form" property="report.force">
  <h4>Use of force (5-1D) signatures</h4>
  <ul id="signatures51D"><logic:iterate name="incident51Form" property="report.force.signatureList" id="sig"><li><bean:write name="sig" property="loginName"/></li></logic:iterate></ul>
  </logic:notEmpty>
  <logic:notEmpty name="incident51Form" property="report.deathInmateList">
  <h4>Death of an inmate (5-1F)</h4>
  <logic:iterate name="incident51Form" property="report.deathInmateList" id="death">
  <div><bean:write name="death" property="deathSubject.personIdNumber" ignore="true"/> signatures:
  <ul class="signatures51F"><logic:iterate name="death" property="signatureList" id="sig"><li><bean:write name="sig" property="loginName"/></li></logic:iterate></ul></div>
  </logic:iterate>
  <logic:notEmpty name="incident51Form" property="selectedDeathInmate">
  Deceased inmate ID <html:text property="selectedDeathInmate.deathSubject.personIdNumber"/>
  <html:submit property="reqCode" value="setSelectedDeathInmate"/>
  </logic:notEmpty>
  </logic:notEmpty>
  <logic:notEmpty name="incident51Form" property="report.investigation">
  <h4>Investigation (5-1G) signatures</h4>
  <ul id="signatures51G"><logic:iterate name="incident51Form" property="report.investigation.signatureList" id="sig"><li><bean:write name="sig" property="loginName"/></li></logic:iterate></ul>
  </logic:notEmpty>
  <logic:notEmpty name="incident51Form" property="report.review">
  <h4>Administrative review (5-1H) signatures</h4>
  <ul id="signatures51H"><logic:iterate name="incident51Form" property="report.review.signatureList" id="sig"><li><bean:write name="sig" property="loginName"/></li></logic:iterate></ul>
  </logic:notEmpty>
  <logic:notEmpty name="incident51Form" property="report.debriefing">
  <h4>Debriefing (5-1I) signatures</h4>
  <ul id="signatures51I"><logic:iterate name="incident51Form" property="report.debriefing.signatureList" id="sig"><li><bean:write name="sig" property="loginName"/></li></logic:iterate></ul>
  </logic:notEmpty>
  <logic:notEmpty name="incident51Form" property="report.priorityChangeRequestList">
  <h4>Priority change requests (5-1K)</h4>
  <table border="1" id="priorityChangeRequests">
    <tr><th>Status</th><th>Response</th><th>From</th><th>To</th></tr>
    <logic:iterate name="incident51Form" property="report.priorityChangeRequestList" id="pcr">
    <tr><td><bean:write name="pcr" property="requestStatus"/></td><td><bean:write name="pcr" property="response"/></td>
      <td><bean:write name="pcr" property="fromCategoryTypeIds"/></td><td><bean:write name="pcr" property="toCategoryTypeIds"/></td></tr>
    </logic:iterate>
  </table>
  </logic:notEmpty>

  <html:submit property="reqCode" value="saveData"/>
  <html:submit property="reqCode" value="sign51A"/>
  <html:submit property="reqCode" value="sign51B"/>
  <html:submit property="reqCode" value="sign51D"/>
  <html:submit property="reqCode" value="sign51F"/>
  <html:submit property="reqCode" value="sign51G"/>
  <html:submit property="reqCode" value="sign51H"/>
  <html:submit property="reqCode" value="sign51I"/>
  <html:submit property="reqCode" value="sign51PREAChecklist"/>
  <html:submit property="reqCode" value="sign51PriorityChange"/>
</html:form>

<logic:notEmpty name="incident51Form" property="report.workflowEntry">
<h4>Workflow</h4>
<table border="1" id="currentSteps">
  <tr><th>Step</th><th>Owner</th></tr>
  <logic:iterate name="incident51Form" property="report.workflowEntry.currentSteps" id="step">
  <tr><td class="stepName"><bean:write name="step" property="stepDescriptor.name"/></td><td class="stepOwner"><bean:write name="step" property="step.owner"/></td></tr>
  </logic:iterate>
</table>
<logic:notEmpty name="incident51Form" property="report.workflowEntry.availableActions">
<html:form action="/incidentRpt51">
  <html:hidden property="reqCode" value="doWorkflowAction"/>
  <html:select property="report.workflowEntry.selectedActionId">
    <html:optionsCollection name="incident51Form" property="report.workflowEntry.availableActions" value="actionId" label="name"/>
  </html:select>
  Owner: <html:text property="report.workflowEntry.selectedOwner"/>
  Comment: <html:text property="report.workflowEntry.selectedComment"/>
  <html:submit value="Perform"/>
</html:form>
</logic:notEmpty>
</logic:notEmpty>
</body>
</html>
