<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>STG reports</title></head>
<body>
<h3>STG reports</h3>
<html:errors/>
<html:form action="/stgReport">
  <table>
    <tr><td>Report</td><td>
      <html:select property="selectedReport">
        <html:optionsCollection property="reportOptions" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Facility</td><td>
      <html:select property="selectedFacilityId">
        <logic:notEmpty name="stgReportForm" property="facilities">
        <html:optionsCollection property="facilities" value="ID" label="displayDescription"/>
        </logic:notEmpty>
      </html:select></td></tr>
    <tr><td>Date</td><td><html:text property="startDate"/></td></tr>
  </table>
  <html:submit property="reqCode" value="buildReport"/>
</html:form>
<logic:equal name="stgReportForm" property="displayReport" value="true">
<p id="report"><html:link action="/stgReport?reqCode=generateHtml">HTML</html:link>
 | <html:link action="/stgReport?reqCode=generatePDF">PDF</html:link></p>
</logic:equal>
<logic:equal name="stgReportForm" property="displayReportTool" value="true">
<p id="reportTool">Report tool: <bean:write name="stgReportForm" property="reportToolRuleKey"/>
 <a href="<%= request.getContextPath() %>/filterBuilderReport?format=HTML&amp;contentDisp=inline">HTML</a>
 | <a href="<%= request.getContextPath() %>/filterBuilderReport?format=XLS">Excel</a></p>
</logic:equal>
</body>
</html>
