<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>User profile</title></head>
<body>
<h3>User profile</h3>
<img src="<%= request.getContextPath() %>/core/userProfilePhotoDownload.do" alt="photograph"/>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/userProfile" method="post">
  <input type="hidden" name="reqCode" value="save"/>
  <table>
    <tr><td>Login name</td><td><html:text property="userProfile.loginName"/></td></tr>
    <tr><td>Password</td><td><html:password property="userProfile.password" redisplay="false"/></td></tr>
    <tr><td>First name</td><td><html:text property="userProfile.firstName"/></td></tr>
    <tr><td>Last name</td><td><html:text property="userProfile.lastName"/></td></tr>
    <tr><td>Employee number</td><td><html:text property="userProfile.employeeNbr"/></td></tr>
    <tr><td>E-mail</td><td><html:text property="userProfile.email"/></td></tr>
    <tr><td>Business phone</td><td><html:text property="userProfile.businessPhone"/></td></tr>
  </table>
  <input type="submit" value="Save"/>
</html:form>
<h4>Access control</h4>
<html:form action="/userProfile" method="post">
  <input type="hidden" name="reqCode" value="loadSelectedAccessControl"/>
<table border="1">
  <tr><th></th><th>Target</th><th>Privilege</th><th>Filters</th></tr>
  <logic:iterate id="ac" name="userProfileForm" property="userProfile.accessControlList" type="com.norvivo.core.security.info.AccessControlInfo" indexId="i">
  <tr><td><input type="checkbox" name="accessControlDataGrid.dataState[<%= i %>]" value="selected"/></td><td><bean:write name="ac" property="privilege.privilegeTargetName"/></td><td><bean:write name="ac" property="privilege.privilegeType"/></td>
      <td><logic:iterate id="acf" name="ac" property="accessControlFilterList" type="com.norvivo.core.security.info.AccessControlFilterInfo"><bean:write name="acf" property="privilegeFilter.privilegeFilterType"/> <bean:write name="acf" property="filterOperator"/> <bean:write name="acf" property="filterValue"/> </logic:iterate></td></tr>
  </logic:iterate>
</table>
  <input type="submit" value="Show filters"/>
</html:form>
<logic:present name="userProfileForm" property="selectedAccessControl">
<html:form action="/userProfile" method="post">
  <input type="hidden" name="reqCode" value="deleteFilter"/>
  Filters of <bean:write name="userProfileForm" property="selectedAccessControl.privilege.privilegeTargetName"/>:
  <logic:iterate id="acf" name="userProfileForm" property="selectedAccessControl.accessControlFilterList" type="com.norvivo.core.security.info.AccessControlFilterInfo" indexId="j">
  <input type="checkbox" name="selectedAccessControlFiltersDataGrid.dataState[<%= j %>]" value="selected"/> <bean:write name="acf" property="privilegeFilter.privilegeFilterType"/> <bean:write name="acf" property="filterOperator"/> <bean:write name="acf" property="filterValue"/>
  </logic:iterate>
  <input type="submit" value="Remove filter"/> (Save keeps it)
</html:form>
</logic:present>
<html:form action="/userProfile" method="post">
  <input type="hidden" name="reqCode" value="createAccessControl"/>
  <input type="submit" value="Add access control"/> (the first privilege not yet granted; Save keeps it)
</html:form>
<h4>Member of</h4>
<html:form action="/userProfile" method="post">
  <input type="hidden" name="reqCode" value="unassignGroup"/>
<table border="1">
  <tr><th></th><th>Group id</th><th>Display name</th></tr>
  <logic:iterate id="group" name="userProfileForm" property="userProfile.memberUserGroups" type="com.norvivo.core.security.info.UserGroupInfo" indexId="i">
  <tr><td><input type="checkbox" name="memberGroupsDataGrid.dataState[<%= i %>]" value="selected"/></td><td><bean:write name="group" property="groupId"/></td><td><bean:write name="group" property="displayName"/></td></tr>
  </logic:iterate>
</table>
  <input type="submit" value="Unassign group"/> (Save keeps it)
</html:form>
<html:form action="/userProfile" method="post">
  <input type="hidden" name="reqCode" value="assignGroup"/>
  Group id <html:text property="assignedGroupId"/> <input type="submit" value="Assign group"/>
  <html:link action="/userProfile?reqCode=assignGroupSearch">Search groups</html:link>
</html:form>
<p><html:link action="/userProfileSearch?reqCode=userProfileSearch">Users</html:link></p>
</body>
</html>
