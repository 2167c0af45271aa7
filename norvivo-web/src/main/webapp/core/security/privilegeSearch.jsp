<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Privileges</title></head>
<body>
<h3>Privileges</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/privilegeSearch" method="post">
  <input type="hidden" name="reqCode" value="submitSearch"/>
  <table>
    <tr><td>Target</td><td><html:text property="privilegeSearch.privilegeTargetName"/></td></tr>
    <tr><td>Privilege type</td><td><html:text property="privilegeSearch.privilegeType"/></td></tr>
    <tr><td>Status</td><td><html:text property="privilegeSearch.privilegeStatus"/></td></tr>
    <tr><td>Description</td><td><html:text property="privilegeSearch.privilegeDescription"/></td></tr>
  </table>
  <input type="submit" value="Search"/>
  <html:link action="/privilegeSearch?reqCode=create">New privilege</html:link>
</html:form>
<logic:notEmpty name="privilegeSearchForm" property="searchResults">
<table border="1">
  <tr><th>Target</th><th>Type</th><th>Status</th><th>Description</th><th></th></tr>
  <logic:iterate id="priv" name="privilegeSearchForm" property="searchResults" type="com.norvivo.core.security.info.PrivilegeInfo">
  <tr>
    <td><bean:write name="priv" property="privilegeTargetName"/></td>
    <td><bean:write name="priv" property="privilegeType"/></td>
    <td><bean:write name="priv" property="privilegeStatus"/></td>
    <td><bean:write name="priv" property="privilegeDescription"/></td>
    <td><html:link action="/privilege?reqCode=get&amp;mode=edit" paramId="privilegeId" paramName="priv" paramProperty="privilegeId">Open</html:link></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
