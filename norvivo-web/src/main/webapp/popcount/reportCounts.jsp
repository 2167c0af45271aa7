<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Report population counts</title></head>
<body>
<h3>Report population counts</h3>
<html:errors/>
<html:form action="/reportCounts">
  <table>
    <tr><td>Month of</td><td><input type="text" name="startRangeDate" value="<bean:write name="reportCountsForm" property="startRangeDate.dateAsString"/>"/></td></tr>
  </table>
  <html:submit property="reqCode" value="getPopcountReport"/>
</html:form>
<html:form action="/reportCounts">
  <table>
    <tr><td>Facilities</td><td><html:select property="facilityPartyIds" multiple="true">
      <html:option value="-1">All</html:option>
      <logic:notEmpty name="reportCountsForm" property="facilityOrgList">
      <html:optionsCollection property="facilityOrgList" value="partyId" label="name"/>
      </logic:notEmpty></html:select></td></tr>
    <tr><td>Month</td><td><html:select property="reportMonth"><html:optionsCollection property="monthList" value="valueId" label="name"/></html:select></td></tr>
    <tr><td>Year</td><td><html:select property="reportYear"><html:optionsCollection property="yearList" value="valueId" label="name"/></html:select></td></tr>
    <tr><td>Agency type</td><td><html:select property="agencyType"><html:option value="-1">All</html:option>
      <html:optionsCollection property="UISvc.agencyTypeList" value="description" label="displayDescription"/></html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="getPopCountReportByFacilityAgency"/>
</html:form>
<logic:equal name="reportCountsForm" property="displayReportTool" value="true">
<p id="reportTool">Report tool: <bean:write name="reportCountsForm" property="filterRuleKey"/>
 <a href="<%= request.getContextPath() %>/filterBuilderReport?format=HTML&amp;contentDisp=inline">HTML</a>
 | <a href="<%= request.getContextPath() %>/filterBuilderReport?format=XLS">Excel</a></p>
</logic:equal>
</body>
</html>
