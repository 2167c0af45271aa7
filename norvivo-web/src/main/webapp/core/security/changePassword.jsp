<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Change password</title></head>
<body>
<h3>Change password</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<form method="post" action="<%= request.getContextPath() %>/core/changePassword.do">
  <input type="hidden" name="reqCode" value="changePassword"/>
  <table>
    <tr><td>Login name</td><td><input type="text" name="loginName"/></td></tr>
    <tr><td>Old password</td><td><input type="password" name="oldPassword"/></td></tr>
    <tr><td>New password</td><td><input type="password" name="newPassword"/></td></tr>
    <tr><td>Confirm new password</td><td><input type="password" name="newConfirmationPassword"/></td></tr>
  </table>
  <input type="submit" value="Change password"/>
</form>
</body>
</html>
