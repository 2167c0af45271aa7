<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>No access</title></head>
<body><h3>You have no access to this page.</h3></body>
</html>
