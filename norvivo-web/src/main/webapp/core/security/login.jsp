<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Login</title></head>
<body>
<h3>Login</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/autoLogin" method="post">
  <input type="hidden" name="reqCode" value="login"/>
  <html:hidden property="returnURL"/>
  <table>
    <tr><td>Login name</td><td><html:text property="loginName"/></td></tr>
    <tr><td>Password</td><td><html:password property="password" redisplay="false"/></td></tr>
  </table>
  <input type="submit" value="Login"/>
</html:form>
</body>
</html>
