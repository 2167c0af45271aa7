<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>ccanet</title><base href="<%= request.getContextPath() %>/"/></head>
<body>
<h3>ccanet</h3>
<ul>
  <li><a href="core/lookupSearch.do?reqCode=get">Lookup tables</a></li>
  <li><a href="core/scheduler.do?reqCode=get">Scheduler console</a></li>
  <li><a href="core/coreAdmin.do?reqCode=initSystemProperties">Reload system properties</a></li>
  <li><a href="core/coreAdmin.do?reqCode=initSystemLookups">Reload lookup tables</a></li>
  <li><a href="core/coreAdmin.do?reqCode=precompileJsps">Precompile JSPs</a></li>
  <li><a href="core/security/changePassword.jsp">Change password</a></li>
  <li><a href="core/myUserProfile.do?reqCode=get">My user profile</a></li>
  <li><a href="core/userProfileSearch.do?reqCode=userProfileSearch">Users</a></li>
  <li><a href="core/userGroupSearch.do?reqCode=groupSearch">User groups</a></li>
  <li><a href="core/privilegeSearch.do?reqCode=privilegeSearch">Privileges</a></li>
  <li><a href="core/autoLogin.do?reqCode=login">Login</a> / <a href="core/logout.do">Logout</a></li>
</ul>
</body>
</html>
