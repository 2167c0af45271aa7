<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Event reports</title></head>
<body>
<h3>Event reports</h3>
<html:errors/>
<html:form action="/eventReport">
  <table>
    <tr><td>Report</td><td>
      <html:select property="selectedReport">
        <html:optionsCollection property="reportOptions" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Facility</td><td>
      <html:select property="selectedFacilityId">
        <logic:notEmpty name="eventReportForm" property="facilities">
        <html:optionsCollection property="facilities" value="partyId" label="name"/>
        </logic:notEmpty>
      </html:select></td></tr>
    <tr><td>Month</td><td>
      <html:select property="selectedMonth">
        <html:optionsCollection property="monthOptions" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Year</td><td>
      <html:select property="selectedYear">
        <html:optionsCollection property="yearOptions" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Date</td><td><html:text property="startDate"/></td></tr>
  </table>
  <html:submit property="reqCode" value="buildReport"/>
</html:form>
<logic:equal name="eventReportForm" property="displayWorkbook" value="true">
<p id="workbook"><html:link action="/eventReport?reqCode=generateExcel">Excel</html:link>
 | <html:link action="/eventReport?reqCode=generateHtml">HTML</html:link></p>
</logic:equal>
<logic:equal name="eventReportForm" property="displayReport" value="true">
<p id="report"><html:link action="/eventReport?reqCode=generateHtml">HTML</html:link>
 | <html:link action="/eventReport?reqCode=generatePDF">PDF</html:link></p>
</logic:equal>
<logic:equal name="eventReportForm" property="displayReportTool" value="true">
<p id="reportTool">Report tool: <bean:write name="eventReportForm" property="reportToolRuleKey"/></p>
</logic:equal>
</body>
</html>
