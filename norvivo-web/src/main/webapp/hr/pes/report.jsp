<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Performance Evaluation Reports</title></head>
<body>
<h3>Performance Evaluation Reports</h3>
<html:errors/>
<html:form action="/pesReport">
  Report:
  <html:select property="selectedReport" styleId="selectedReport">
    <html:optionsCollection property="reportOptions" value="ID" label="description"/>
  </html:select>
  <html:submit property="reqCode" value="chooseReport"/>
  Evaluation cycle:
  <html:select property="selectedEvalProcessId" styleId="selectedEvalProcessId">
    <html:option value="">--</html:option>
    <html:optionsCollection property="evalProcessConfigList" value="processId" label="title"/>
  </html:select>
  Facility:
  <html:select property="selectedFacilityId" styleId="selectedFacilityId">
    <html:option value="">--</html:option>
    <logic:notEmpty name="pesReportForm" property="facilities">
    <html:optionsCollection property="facilities" value="partyId" label="name"/>
    </logic:notEmpty>
  </html:select>
  <html:submit property="reqCode" value="buildReport"/>
</html:form>
<logic:equal name="pesReportForm" property="displayReport" value="true">
<a href="pesReport.do?reqCode=generateHtml">HTML</a>
<a href="pesReport.do?reqCode=generatePDF">PDF</a>
<a href="pesReport.do?reqCode=generateExcel">Excel</a>
</logic:equal>
</body>
</html>
