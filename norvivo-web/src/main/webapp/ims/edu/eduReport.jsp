<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Education reports</title></head>
<body>
<h3>Education reports</h3>
<html:errors/>
<html:form action="/eduReport">
  <table>
    <tr><td>Report</td><td>
      <html:select property="selectedReport">
        <html:optionsCollection property="reportOptions" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Facility</td><td>
      <html:select property="selectedFacilityId">
        <logic:notEmpty name="eduReportForm" property="eduFacilities">
        <html:optionsCollection property="eduFacilities" value="partyId" label="name"/>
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
    <tr><td>Assessment</td><td>
      <html:select property="selectedAssessment">
        <logic:iterate id="assessmentType" name="eduReportForm" property="eduAssessmentTypes">
        <option value="EduEvalInt_<bean:write name="assessmentType" property="description"/>"><bean:write name="assessmentType" property="displayDescription"/></option>
        </logic:iterate>
      </html:select></td></tr>
    <tr><td>Days since test</td><td><html:text property="daysSinceTest"/></td></tr>
  </table>
  <html:submit property="reqCode" value="buildReport"/>
</html:form>
<logic:equal name="eduReportForm" property="displayReport" value="true">
<p id="report"><html:link action="/eduReport?reqCode=generateHtml">HTML</html:link>
 | <html:link action="/eduReport?reqCode=generatePDF">PDF</html:link></p>
</logic:equal>
<logic:equal name="eduReportForm" property="displayReportTool" value="true">
<p id="reportTool">Report tool: <bean:write name="eduReportForm" property="reportToolRuleKey"/></p>
</logic:equal>
</body>
</html>
