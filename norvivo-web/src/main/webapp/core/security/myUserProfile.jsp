<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>My user profile</title></head>
<body>
<h3>My user profile</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<table>
  <tr><td>Login name</td><td><bean:write name="userProfileForm" property="userProfile.loginName"/></td></tr>
  <tr><td>First name</td><td><bean:write name="userProfileForm" property="userProfile.firstName"/></td></tr>
  <tr><td>Last name</td><td><bean:write name="userProfileForm" property="userProfile.lastName"/></td></tr>
  <tr><td>Employee number</td><td><bean:write name="userProfileForm" property="userProfile.employeeNbr"/></td></tr>
  <tr><td>E-mail</td><td><bean:write name="userProfileForm" property="userProfile.email"/></td></tr>
</table>
<h4>Member of</h4>
<ul>
  <logic:iterate id="group" name="userProfileForm" property="userProfile.memberUserGroups" type="com.norvivo.core.security.info.UserGroupInfo">
  <li><bean:write name="group" property="groupId"/> (<bean:write name="group" property="displayName"/>)</li>
  </logic:iterate>
</ul>
<p><html:link page="/security/changePassword.jsp">Change password</html:link></p>
</body>
</html>
