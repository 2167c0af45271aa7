<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>User group</title></head>
<body>
<h3>User group</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="save"/>
  <table>
    <tr><td>Group id</td><td><bean:write name="userGroupForm" property="userGroup.groupId"/></td></tr>
    <tr><td>Display name</td><td><html:text property="userGroup.displayName"/></td></tr>
    <tr><td>Description</td><td><html:text property="userGroup.description"/></td></tr>
  </table>
  <input type="submit" value="Save"/>
</html:form>
<h4>Access control</h4>
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="loadSelectedAccessControl"/>
<table border="1">
  <tr><th></th><th>Target</th><th>Privilege</th><th>Filters</th></tr>
  <logic:iterate id="ac" name="userGroupForm" property="userGroup.accessControlList" type="com.norvivo.core.security.info.AccessControlInfo" indexId="i">
  <tr><td><input type="checkbox" name="accessControlDataGrid.dataState[<%= i %>]" value="selected"/></td><td><bean:write name="ac" property="privilege.privilegeTargetName"/></td><td><bean:write name="ac" property="privilege.privilegeType"/></td>
      <td><logic:iterate id="acf" name="ac" property="accessControlFilterList" type="com.norvivo.core.security.info.AccessControlFilterInfo"><bean:write name="acf" property="privilegeFilter.privilegeFilterType"/> <bean:write name="acf" property="filterOperator"/> <bean:write name="acf" property="filterValue"/> </logic:iterate></td></tr>
  </logic:iterate>
</table>
  <input type="submit" value="Show filters"/>
</html:form>
<logic:present name="userGroupForm" property="selectedAccessControl">
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="deleteFilter"/>
  Filters of <bean:write name="userGroupForm" property="selectedAccessControl.privilege.privilegeTargetName"/>:
  <logic:iterate id="acf" name="userGroupForm" property="selectedAccessControl.accessControlFilterList" type="com.norvivo.core.security.info.AccessControlFilterInfo" indexId="j">
  <input type="checkbox" name="selectedAccessControlFiltersDataGrid.dataState[<%= j %>]" value="selected"/> <bean:write name="acf" property="privilegeFilter.privilegeFilterType"/> <bean:write name="acf" property="filterOperator"/> <bean:write name="acf" property="filterValue"/>
  </logic:iterate>
  <input type="submit" value="Remove filter"/> (Save keeps it)
</html:form>
</logic:present>
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="createAccessControl"/>
  <input type="submit" value="Add access control"/> (the first privilege not yet granted; Save keeps it)
</html:form>
<h4>Users</h4>
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="unassignUser"/>
<table border="1">
  <tr><th></th><th>Login name</th><th>Last name</th><th>First name</th></tr>
  <logic:iterate id="user" name="userGroupForm" property="userGroup.assignedUsers" type="com.norvivo.core.security.info.UserProfileInfo" indexId="i">
  <tr><td><input type="checkbox" name="assignedUsersDataGrid.dataState[<%= i %>]" value="selected"/></td><td><bean:write name="user" property="loginName"/></td><td><bean:write name="user" property="lastName"/></td><td><bean:write name="user" property="firstName"/></td></tr>
  </logic:iterate>
</table>
  <input type="submit" value="Unassign user"/> (Save keeps it)
</html:form>
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="assignUser"/>
  Login name <html:text property="assignedLoginName"/> <input type="submit" value="Assign user"/>
  <html:link action="/userGroup?reqCode=assignUserSearch">Search users</html:link>
</html:form>
<h4>Groups</h4>
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="unassignGroup"/>
<ul>
  <logic:iterate id="group" name="userGroupForm" property="userGroup.assignedUserGroups" type="com.norvivo.core.security.info.UserGroupInfo" indexId="i">
  <li><input type="checkbox" name="assignedGroupsDataGrid.dataState[<%= i %>]" value="selected"/> <bean:write name="group" property="groupId"/></li>
  </logic:iterate>
</ul>
  <input type="submit" value="Unassign group"/> (Save keeps it)
</html:form>
<html:form action="/userGroup" method="post">
  <input type="hidden" name="reqCode" value="assignGroup"/>
  Group id <html:text property="assignedGroupId"/> <input type="submit" value="Assign group"/>
  <html:link action="/userGroup?reqCode=assignGroupSearch">Search groups</html:link>
</html:form>
<p><html:link action="/userGroupSearch?reqCode=groupSearch">User groups</html:link></p>
</body>
</html>
