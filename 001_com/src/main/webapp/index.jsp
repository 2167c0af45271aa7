<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>ccanet</title></head>
<body>
<h3>ccanet</h3>
<ul>
  <li><a href="core/lookupSearch.do?reqCode=get">Lookup tables</a></li>
  <li><a href="core/scheduler.do?reqCode=get">Scheduler console</a></li>
  <li><a href="core/coreAdmin.do?reqCode=initSystemProperties">Reload system properties</a></li>
  <li><a href="core/coreAdmin.do?reqCode=initSystemLookups">Reload lookup tables</a></li>
  <li><a href="core/coreAdmin.do?reqCode=precompileJsps">Precompile JSPs</a></li>
  <li><a href="core/security/changePassword.jsp">Change password</a></li>
</ul>
</body>
</html>
