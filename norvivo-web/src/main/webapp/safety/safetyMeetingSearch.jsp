<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Safety meetings</title></head>
<body>
<h3>Safety meetings</h3>
<html:errors/>
<html:messages id="msg" message="true"><div class="message"><bean:write name="msg"/></div></html:messages>
<html:form action="/safetyMeetingSearch">
  <table>
    <tr><td>Employer</td><td><html:select property="searchCriteria.eventSearch.consumerPartyRoleId">
      <html:option value=""/>
      <html:optionsCollection property="internalEmployerOptions" value="partyRoleId" label="partyName"/></html:select></td></tr>
    <tr><td>Period including</td><td><html:text property="searchCriteria.eventSearch.asOfDate"/></td></tr>
    <tr><td>Meeting after</td><td><html:text property="searchCriteria.meetingDateTimeAfter"/></td></tr>
    <tr><td>Meeting before</td><td><html:text property="searchCriteria.meetingDateTimeBefore"/></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
  <html:submit property="reqCode" value="reset"/>
</html:form>

<logic:notEmpty name="safetyMeetingSearchForm" property="searchResultsDatagrid">
<table border="1" id="meetings">
  <tr><th>ID</th><th>Employer</th><th>Period</th><th>Location</th><th>Status</th></tr>
  <logic:iterate name="safetyMeetingSearchForm" property="searchResultsDatagrid.data" id="row">
  <tr>
    <td><html:link action="/safetyMeeting?reqCode=get" paramId="meetingId" paramName="row" paramProperty="meetingId"><bean:write name="row" property="meetingId"/></html:link></td>
    <td><bean:write name="row" property="event.consumerPartyName"/></td>
    <td><bean:write name="row" property="meetingPeriodDisplay"/></td>
    <td><bean:write name="row" property="meetingLocation" ignore="true"/></td>
    <td><bean:write name="row" property="event.resource.statusDisplayDesc" ignore="true"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
