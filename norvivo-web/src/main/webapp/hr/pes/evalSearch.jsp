<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Evaluation Search</title></head>
<body>
<h3>Evaluation Search</h3>
<html:errors/>
<html:form action="/pesEvalSearch">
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
  <html:submit property="reqCode" value="doEvalSearch"/>
</html:form>
<table border="1" id="evaluations">
  <tr><th>Employee</th><th>Job</th><th>Department</th><th>Evaluator</th><th>Phase</th><th>Status</th></tr>
  <logic:notEmpty name="pesForm" property="evalSearchResults">
  <logic:iterate name="pesForm" property="evalSearchResults" id="eval">
  <tr>
    <td><a href="pesEval.do?reqCode=getEval&amp;showSearch=true&amp;interactionId=<bean:write name="eval" property="interactionId"/>"><bean:write name="eval" property="employeeAlphaName"/></a></td>
    <td><bean:write name="eval" property="jobCodeIdDesc"/></td>
    <td><bean:write name="eval" property="departmentDesc"/></td>
    <td><bean:write name="eval" property="evaluatorAlphaName"/></td>
    <td><bean:write name="eval" property="processPhase"/></td>
    <td><bean:write name="eval" property="interactionStatus"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
</body>
</html>
