<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Safety tasks</title></head>
<body>
<h3>Safety tasks</h3>
<html:errors/>
<html:messages id="msg" message="true"><div class="message"><bean:write name="msg"/></div></html:messages>
<html:form action="/safetyTaskSearch">
  <table>
    <tr><td>Employer</td><td><html:select property="searchCriteria.employerRoleSearch.partyRoleId">
      <html:option value=""/>
      <html:optionsCollection property="internalEmployerOptions" value="partyRoleId" label="partyName"/></html:select></td></tr>
    <tr><td>Including text</td><td><html:text property="searchCriteria.taskSearch.includingText"/></td></tr>
    <tr><td>Status</td><td><html:text property="searchCriteria.taskSearch.resourceStatusDesc"/></td></tr>
    <tr><td>Physical area id</td><td><html:text property="searchCriteria.facilityPhysicalAreaId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
  <html:submit property="reqCode" value="reset"/>
</html:form>

<logic:notEmpty name="safetyTaskSearchForm" property="searchResultsDatagrid">
<table border="1" id="tasks">
  <tr><th>ID</th><th>Title</th><th>Text</th><th>Status</th><th>Due</th></tr>
  <logic:iterate name="safetyTaskSearchForm" property="searchResultsDatagrid.data" id="row">
  <tr>
    <td><html:link action="/safetyTask?reqCode=get" paramId="taskId" paramName="row" paramProperty="taskId"><bean:write name="row" property="taskId"/></html:link></td>
    <td><bean:write name="row" property="title"/></td>
    <td><bean:write name="row" property="task.text"/></td>
    <td><bean:write name="row" property="task.statusDisplayDesc"/></td>
    <td><bean:write name="row" property="task.dueDate" ignore="true"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
