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
  </table>
  <html:submit property="reqCode" value="setUIMode"/>
</html:form>
<table border="1" id="events">
  <tr><th>Event</th><th>Start</th><th>End</th><th>Status</th></tr>
  <logic:iterate name="eventForm" property="eventUI.eventList" id="row">
  <tr>
    <td><html:link action="/event?reqCode=selectEvent" paramId="selectEventId" paramName="row" paramProperty="eventId"><bean:write name="row" property="eventName"/></html:link></td>
    <td><bean:write name="row" property="startTimestamp"/></td>
    <td><bean:write name="row" property="endTimestamp"/></td>
    <td><bean:write name="row" property="statusDisplayDesc"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:equal>

<logic:notEmpty name="eventForm" property="eventUI.event">
<html:form action="/event">
  <h4><bean:write name="eventForm" property="eventUI.event.eventName"/></h4>
  <table>
    <tr><td>Status</td><td>
      <html:select property="eventUI.eventStatusId">
        <html:optionsCollection property="eventUI.eventStatusOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="saveEvent"/>
</html:form>
</logic:notEmpty>
</body>
</html>
