<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Users</title></head>
<body>
<h3>Users</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/userProfileSearch" method="post">
  <input type="hidden" name="reqCode" value="submitSearch"/>
  <table>
    <tr><td>Login name</td><td><html:text property="userProfileSearch.loginName"/></td></tr>
    <tr><td>Last name</td><td><html:text property="userProfileSearch.lastName"/></td></tr>
    <tr><td>First name</td><td><html:text property="userProfileSearch.firstName"/></td></tr>
    <tr><td>Employee number</td><td><html:text property="userProfileSearch.employeeNbr"/></td></tr>
    <tr><td>E-mail</td><td><html:text property="userProfileSearch.email"/></td></tr>
  </table>
  <input type="submit" value="Search"/>
  <logic:notEqual name="userProfileSearchForm" property="popupMode" value="true">
    <html:link action="/userProfileSearch?reqCode=create">New user</html:link>
  </logic:notEqual>
</html:form>
<logic:notEmpty name="userProfileSearchForm" property="searchResults">
<table border="1">
  <tr><th>Login name</th><th>Last name</th><th>First name</th><th>E-mail</th><th></th></tr>
  <logic:iterate id="user" name="userProfileSearchForm" property="searchResults" type="com.norvivo.core.security.info.UserProfileInfo">
  <tr>
    <td><bean:write name="user" property="loginName"/></td>
    <td><bean:write name="user" property="lastName"/></td>
    <td><bean:write name="user" property="firstName"/></td>
    <td><bean:write name="user" property="email"/></td>
    <td><logic:equal name="userProfileSearchForm" property="popupMode" value="true">
          <html:link action="/userGroup?reqCode=assignUser" paramId="assignedLoginName" paramName="user" paramProperty="loginName">Assign to the group</html:link>
        </logic:equal>
        <logic:notEqual name="userProfileSearchForm" property="popupMode" value="true">
          <html:link action="/userProfile?reqCode=get&amp;mode=edit" paramId="user" paramName="user" paramProperty="loginName">Open</html:link>
        </logic:notEqual></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
