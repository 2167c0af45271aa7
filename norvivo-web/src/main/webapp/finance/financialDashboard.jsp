<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Financial dashboard</title></head>
<body>
<h3>Financial dashboard</h3>
<html:errors/>
<html:form action="/financialDashboard" target="financeReportsFrame">
  <input type="hidden" name="reqCode" value="buildReport"/>
  <table>
    <tr><td>Facility</td><td><html:select property="selectedFacilityName">
      <html:optionsCollection property="dashboardFacilities" value="name" label="name"/></html:select></td></tr>
    <tr><td>Month</td><td><html:select property="selectedMonth">
      <html:optionsCollection property="monthOptions" value="ID" label="description"/></html:select>
      <html:select property="selectedYear">
      <html:optionsCollection property="yearOptions" value="ID" label="description"/></html:select></td></tr>
    <tr><td>Report</td><td>
      <logic:iterate name="financialDashboardForm" property="reportOptions" id="option">
        <html:radio property="selectedReport" idName="option" value="ID"/><bean:write name="option" property="description"/><br/>
      </logic:iterate></td></tr>
  </table>
  <html:submit value="Show report"/>
</html:form>
<html:link action="/financialDashboard?reqCode=generatePDF">PDF</html:link>
<html:link action="/financialDashboard?reqCode=generateExcel">Excel</html:link>
<iframe name="financeReportsFrame" width="100%" height="600"></iframe>
</body>
</html>
