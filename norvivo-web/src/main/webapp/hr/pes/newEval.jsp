<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>New Evaluation</title></head>
<body>
<h3>New Evaluation</h3>
<html:errors/>
<html:messages id="msg" message="true"><div class="message"><bean:write name="msg"/></div></html:messages>
<html:form action="/pesNewEval">
  Employee (suggestion "Name [ID=nnn]"):
  <html:text property="newEvaluateeSearch.selectedEmployeeSuggest" styleId="selectedEmployeeSuggest"/>
  <html:submit property="reqCode" value="setNewEvaluatee"/>
</html:form>
<logic:present name="pesForm" property="newEvaluatee">
<html:form action="/pesNewEval">
  Employee: <span id="newEvaluatee"><bean:write name="pesForm" property="newEvaluatee.formattedName"/></span>
  Evaluation cycle:
  <html:select property="newEvalProcessId" styleId="newEvalProcessId">
    <html:option value="">--</html:option>
    <html:optionsCollection property="evalProcessConfigList" value="processId" label="title"/>
  </html:select>
  <html:submit property="reqCode" value="createNewEval"/>
</html:form>
</logic:present>
</body>
</html>
