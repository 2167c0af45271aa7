<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Safety issues</title></head>
<body>
<h3>Safety issues</h3>
<html:errors/>
<html:form action="/safetyIssueSearch">
  <table>
    <tr><td>Description</td><td><html:text property="searchCriteria.description"/></td></tr>
    <tr><td>Status id</td><td><html:text property="searchCriteria.issueStatusId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
  <html:submit property="reqCode" value="reset"/>
</html:form>

<logic:notEmpty name="safetyIssueSearchForm" property="searchResultsDatagrid">
<table border="1" id="issues">
  <tr><th>ID</th><th>Description</th><th>Status</th><th>Created by</th></tr>
  <logic:iterate name="safetyIssueSearchForm" property="searchResultsDatagrid.data" id="row">
  <tr>
    <td><html:link action="/safetyIssue?reqCode=get" paramId="issueId" paramName="row" paramProperty="issueId"><bean:write name="row" property="issueId"/></html:link></td>
    <td><bean:write name="row" property="description"/></td>
    <td><bean:write name="row" property="issueStatusDisplayDesc"/></td>
    <td><bean:write name="row" property="createdBy"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
