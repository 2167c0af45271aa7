<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Persons</title></head>
<body>
<h3>Persons</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/personSearch" method="post">
  <table>
    <tr><td>Last name</td><td><html:text property="searchCriteria.lastName"/></td></tr>
    <tr><td>First name</td><td><html:text property="searchCriteria.firstName"/></td></tr>
    <tr><td>Middle name</td><td><html:text property="searchCriteria.middleName"/></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
</html:form>
<logic:notEmpty name="personSearchForm" property="searchResultsDatagrid">
<table border="1">
  <tr><th>Name</th><th>Title</th><th></th></tr>
  <logic:iterate name="personSearchForm" property="searchResultsDatagrid.data" id="row" type="com.norvivo.core.person.info.CorePersonInfo">
  <tr>
    <td><bean:write name="row" property="fullName"/></td>
    <td><bean:write name="row" property="profTitle"/></td>
    <td><html:link action="/person?reqCode=get&amp;mode=edit" paramId="partyId" paramName="row" paramProperty="partyId">Open</html:link></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
