<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Privilege</title></head>
<body>
<h3>Privilege</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/privilege" method="post">
  <input type="hidden" name="reqCode" value="save"/>
  <table>
    <tr><td>Target</td><td><html:select property="privilege.privilegeTargetId">
      <html:optionsCollection property="targetList" value="targetId" label="targetName"/></html:select></td></tr>
    <tr><td>Privilege type</td><td><html:text property="privilege.privilegeType"/></td></tr>
    <tr><td>Status</td><td><html:text property="privilege.privilegeStatus"/></td></tr>
    <tr><td>Description</td><td><html:text property="privilege.privilegeDescription"/></td></tr>
  </table>
  <input type="submit" value="Save"/>
</html:form>
<h4>Filter types</h4>
<ul>
  <logic:iterate id="filter" name="privilegeForm" property="privilege.privilegeFilterList" type="com.norvivo.core.security.info.PrivilegeFilterInfo">
  <li><bean:write name="filter" property="privilegeFilterType"/>
      <html:link action="/privilege?reqCode=deleteFilter" paramId="selectedFilterId" paramName="filter" paramProperty="privilegeFilterId">Remove</html:link></li>
  </logic:iterate>
</ul>
<html:form action="/privilege" method="post">
  <input type="hidden" name="reqCode" value="addFilter"/>
  Filter type <html:text property="newFilterType"/> <input type="submit" value="Add filter type"/>
</html:form>
<p><html:link action="/privilegeSearch?reqCode=privilegeSearch">Privileges</html:link></p>
</body>
</html>
