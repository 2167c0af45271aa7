<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Evaluation Cycle</title></head>
<body>
<h3>Evaluation Cycle</h3>
<html:errors/>
<html:form action="/pesEvalProc">
  Evaluation cycle:
  <html:select property="selectedEvalProcessId" styleId="selectedEvalProcessId">
    <html:option value="">--</html:option>
    <html:optionsCollection property="evalProcessConfigList" value="processId" label="title"/>
  </html:select>
  Facility:
  <html:select property="selectedEvalProcFacId" styleId="selectedEvalProcFacId">
    <html:option value="">--</html:option>
    <logic:notEmpty name="pesForm" property="evalProcFacilities">
    <html:optionsCollection property="evalProcFacilities" value="partyId" label="name"/>
    </logic:notEmpty>
  </html:select>
  <html:submit property="reqCode" value="getEvalProcEmployees"/>
</html:form>
<logic:present name="pesForm" property="selectedEvalProcessId">
<img src="pesEvalProc.do?reqCode=getEvalProcGanttChart" alt="Stages"/>
</logic:present>
<logic:present name="filterInfo" scope="session">
<table border="1" id="employees">
  <tr><th>Employee</th><th>Job</th></tr>
  <logic:iterate name="filterInfo" property="listParams.theList" id="emp" scope="session">
  <tr><td><bean:write name="emp" property="formattedName"/></td><td><bean:write name="emp" property="jobCode"/></td></tr>
  </logic:iterate>
</table>
</logic:present>
</body>
</html>
