<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Entry control</title></head>
<body>
<h3>Entry control</h3>
<jsp:useBean id="entryPurposes" class="com.norvivo.edoc.elb.ac.info.EntryPurposeList"/>
<html:errors/>

<logic:notEmpty name="elbAccessControlForm" property="inOutSvc">
<html:form action="/elbAccessControl">
  <table>
    <tr><td>Facility</td><td><html:select property="inOutSvc.selectedConfigId">
      <html:optionsCollection property="inOutSvc.userConfigList" value="configurationId" label="coreOrg.name"/></html:select></td></tr>
    <tr><td>Badge</td><td><html:text property="inOutSvc.selectedBadgeNbr"/></td></tr>
  </table>
  <logic:notEmpty name="elbAccessControlForm" property="inOutSvc.selectedPerson">
  <h4>Person</h4>
  <table id="selectedPerson">
    <tr><td>Source</td><td id="personSource"><bean:write name="elbAccessControlForm" property="inOutSvc.selectedPerson.sourceSystem"/></td></tr>
    <tr><td>Checked in</td><td id="personCheckedIn"><bean:write name="elbAccessControlForm" property="inOutSvc.selectedPersonCheckedIn"/></td></tr>
    <logic:equal name="elbAccessControlForm" property="inOutSvc.selectedPersonEditable" value="true">
    <tr><td>Last name</td><td><html:text property="inOutSvc.selectedPerson.corePerson.lastName"/></td></tr>
    <tr><td>First name</td><td><html:text property="inOutSvc.selectedPerson.corePerson.firstName"/></td></tr>
    <tr><td>Middle name</td><td><html:text property="inOutSvc.selectedPerson.corePerson.middleName"/></td></tr>
    <tr><td>Driver licence</td><td><html:text property="inOutSvc.selectedPerson.corePerson.driverLicenseId.altIdValue"/></td></tr>
    <tr><td>Entry purpose</td><td><html:select property="inOutSvc.selectedEntryPurpose">
      <html:optionsCollection name="entryPurposes" value="ID" label="description"/></html:select></td></tr>
    </logic:equal>
    <logic:notEqual name="elbAccessControlForm" property="inOutSvc.selectedPersonEditable" value="true">
    <tr><td>Name</td><td id="personName"><bean:write name="elbAccessControlForm" property="inOutSvc.selectedPerson.suggestString"/></td></tr>
    </logic:notEqual>
    <tr><td>On file</td><td><html:text property="inOutSvc.selectedPersonSuggest" size="60"/>
      (type-ahead: <html:link action="/elbACPersonSuggest?suggestFor=checkIn">persons</html:link>)</td></tr>
    <tr><td>Comment</td><td><html:text property="inOutSvc.selectedEntryComment"/></td></tr>
  </table>
  <html:submit property="reqCode" value="checkInOutSelectedPerson"/>
  <html:submit property="reqCode" value="saveSelectedInOutPerson"/>
  <html:submit property="reqCode" value="selectInOutSuggestedPerson"/>
  <html:submit property="reqCode" value="resetSelectedInOutPerson"/>
  </logic:notEmpty>
  <p>
    <html:checkbox property="displayWhosInLog"/> Who is in
    <html:checkbox property="displayTodaysLog"/> Today's log
    <html:checkbox property="displayBadgePool"/> Badge pool
    <html:checkbox property="displayWhosInInmateVisitLog"/> Inmate visitors in
    <html:checkbox property="displayTodaysInmateVisitLog"/> Today's inmate visits
    <html:submit property="reqCode" value="view"/>
  </p>

  <logic:equal name="elbAccessControlForm" property="displayBadgePool" value="true">
  <logic:notEmpty name="elbAccessControlForm" property="tempBadgePoolGrid">
  <h4>Temporary badges</h4>
  <table border="1" id="badgePool">
    <tr><th>Remove</th><th>Badge</th><th>Color</th><th>Assigned to</th></tr>
    <logic:iterate name="elbAccessControlForm" property="tempBadgePoolGrid.data" id="badge" indexId="i">
    <tr>
      <td><input type="checkbox" name="tempBadgePoolGrid.dataState[<%= i %>]" value="removed"/></td>
      <td><bean:write name="badge" property="badgeNbr"/></td>
      <td><bean:write name="badge" property="badgeColor"/></td>
      <td><bean:write name="badge" property="currentlyAssignedToHtml"/></td>
    </tr>
    </logic:iterate>
    <bean:size id="badgeCount" name="elbAccessControlForm" property="tempBadgePoolGrid.data"/>
    <tr>
      <td>new</td>
      <td><input type="text" name="tempBadgePoolGrid.badgeNbr[<%= badgeCount %>]"/></td>
      <td><input type="text" name="tempBadgePoolGrid.badgeColor[<%= badgeCount %>]"/></td>
      <td></td>
    </tr>
  </table>
  <html:submit property="reqCode" value="saveTempBadgePool"/>
  </logic:notEmpty>
  </logic:equal>
</html:form>

<logic:equal name="elbAccessControlForm" property="displayWhosInLog" value="true">
<logic:notEmpty name="elbAccessControlForm" property="whosInACLogEntryGrid">
<h4>Who is in</h4>
<table border="1" id="whosIn">
  <tr><th>Badge</th><th>Person</th><th>Purpose</th><th>In</th></tr>
  <logic:iterate name="elbAccessControlForm" property="whosInACLogEntryGrid.data" id="entry">
  <tr>
    <td><bean:write name="entry" property="person.assignedBadge.badgeNbr"/></td>
    <td><bean:write name="entry" property="person.corePerson.lastName"/>, <bean:write name="entry" property="person.corePerson.firstName"/></td>
    <td><bean:write name="entry" property="entryPurpose"/></td>
    <td><bean:write name="entry" property="timestampInClient"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</logic:equal>

<logic:equal name="elbAccessControlForm" property="displayTodaysLog" value="true">
<logic:notEmpty name="elbAccessControlForm" property="ACLogEntryGrid">
<h4>Today's log</h4>
<table border="1" id="todaysLog">
  <tr><th>Badge</th><th>Person</th><th>In</th><th>Out</th></tr>
  <logic:iterate name="elbAccessControlForm" property="ACLogEntryGrid.data" id="entry">
  <tr>
    <td><bean:write name="entry" property="person.assignedBadge.badgeNbr"/></td>
    <td><bean:write name="entry" property="person.corePerson.lastName"/>, <bean:write name="entry" property="person.corePerson.firstName"/></td>
    <td><bean:write name="entry" property="timestampInClient"/></td>
    <td><bean:write name="entry" property="timestampOutClient"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</logic:equal>

<logic:equal name="elbAccessControlForm" property="displayWhosInInmateVisitLog" value="true">
<logic:notEmpty name="elbAccessControlForm" property="whosInInmateVisitLogGrid">
<h4>Inmate visitors in</h4>
<table border="1" id="whosInInmateVisit">
  <tr><th>Person</th><th>Purpose</th><th>Comment</th><th>In</th><th>Out</th></tr>
  <logic:iterate name="elbAccessControlForm" property="whosInInmateVisitLogGrid.data" id="entry">
  <tr>
    <td><bean:write name="entry" property="person.corePerson.lastName"/>, <bean:write name="entry" property="person.corePerson.firstName"/></td>
    <td><bean:write name="entry" property="entryPurpose"/></td>
    <td><bean:write name="entry" property="entryComment"/></td>
    <td><bean:write name="entry" property="timestampInClient"/></td>
    <td><bean:write name="entry" property="timestampOutClient"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</logic:equal>

<logic:equal name="elbAccessControlForm" property="displayTodaysInmateVisitLog" value="true">
<logic:notEmpty name="elbAccessControlForm" property="todaysInmateVisitLogGrid">
<h4>Today's inmate visits</h4>
<table border="1" id="todaysInmateVisit">
  <tr><th>Person</th><th>Purpose</th><th>Comment</th><th>In</th><th>Out</th></tr>
  <logic:iterate name="elbAccessControlForm" property="todaysInmateVisitLogGrid.data" id="entry">
  <tr>
    <td><bean:write name="entry" property="person.corePerson.lastName"/>, <bean:write name="entry" property="person.corePerson.firstName"/></td>
    <td><bean:write name="entry" property="entryPurpose"/></td>
    <td><bean:write name="entry" property="entryComment"/></td>
    <td><bean:write name="entry" property="timestampInClient"/></td>
    <td><bean:write name="entry" property="timestampOutClient"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</logic:equal>
</logic:notEmpty>

<logic:notEmpty name="elbAccessControlForm" property="reportSvc">
<h4>Entry-control report</h4>
<html:form action="/elbAccessControl">
  <table>
    <tr><td>Facility</td><td><html:select property="reportSvc.selectedConfigId">
      <html:optionsCollection property="reportSvc.userConfigList" value="configurationId" label="coreOrg.name"/></html:select></td></tr>
    <tr><td>Format</td><td><html:select property="reportSvc.reportFormat">
      <html:option value="byOrganization">By facility</html:option><html:option value="byPerson">By person</html:option></html:select></td></tr>
    <tr><td>Log date begin</td><td><html:text property="reportSvc.entryDateBegin"/></td></tr>
    <tr><td>Log date end</td><td><html:text property="reportSvc.entryDateEnd"/></td></tr>
    <tr><td>Badge colors</td><td><logic:iterate name="elbAccessControlForm" property="reportSvc.badgeColorOpts" id="color">
      <html:multibox property="reportSvc.badgeColorValues"><bean:write name="color" property="ID"/></html:multibox><bean:write name="color" property="description"/>
      </logic:iterate></td></tr>
    <tr><td>File type</td><td><html:select property="reportSvc.reportFileType">
      <html:option value="html">HTML</html:option><html:option value="pdf">PDF</html:option>
      <html:option value="rtf">RTF</html:option><html:option value="xls">Excel</html:option></html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="generateReport"/>
</html:form>
<logic:notEmpty name="elbAccessControlForm" property="reportSvc.reportFile">
<p><html:link action="/EntryControlReportDownload?formProp=reportSvc.reportFile&amp;dispType=attachment">Download the report</html:link></p>
</logic:notEmpty>
</logic:notEmpty>
</body>
</html>
