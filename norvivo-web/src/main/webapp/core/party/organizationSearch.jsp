<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Organizations</title></head>
<body>
<h3>Organizations</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/organizationSearch" method="post">
  <table>
    <tr><td>Name</td><td><html:text property="searchCriteria.name"/></td></tr>
    <tr><td>Division</td><td><html:text property="searchCriteria.division"/></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
</html:form>
<logic:notEmpty name="organizationSearchForm" property="searchResultsDatagrid">
<table border="1">
  <tr><th>Name</th><th>Division</th><th>Internal</th><th></th></tr>
  <logic:iterate name="organizationSearchForm" property="searchResultsDatagrid.data" id="row" type="com.norvivo.core.organization.info.CoreOrganizationInfo">
  <tr>
    <td><bean:write name="row" property="name"/></td>
    <td><bean:write name="row" property="division"/></td>
    <td><bean:write name="row" property="internalInd"/></td>
    <td><html:link action="/organization?reqCode=get&amp;mode=edit" paramId="partyId" paramName="row" paramProperty="partyId">Open</html:link></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
