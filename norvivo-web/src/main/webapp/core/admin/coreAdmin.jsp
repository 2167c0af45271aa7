<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>System administration</title></head>
<body>
<h3>System administration</h3>
<html:errors/>
<p id="result">Done.</p>
<ul>
  <li><html:link action="/coreAdmin?reqCode=initSystemProperties">Reload system properties</html:link></li>
  <li><html:link action="/coreAdmin?reqCode=initSystemLookups">Reload lookup tables</html:link></li>
  <li><html:link action="/coreAdmin?reqCode=precompileJsps">Precompile JSPs</html:link></li>
  <li><html:link action="/coreAdmin?reqCode=keepAlive">Keep the session alive</html:link></li>
</ul>
</body>
</html>
