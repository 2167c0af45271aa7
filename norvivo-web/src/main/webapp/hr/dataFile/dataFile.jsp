<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>HR Data Files</title></head>
<body>
<h3>HR Data Files: <span id="fileGroup"><bean:write name="dataFileForm" property="fileGroup" ignore="true"/></span></h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/dataFile">
  Environment:
  <html:select property="selectedEnvironment" styleId="selectedEnvironment">
    <html:optionsCollection property="environmentOptions" value="ID" label="description"/>
  </html:select>
  File:
  <html:select property="requestedFile" styleId="requestedFile">
    <html:optionsCollection property="requestedFileOptions" value="ID" label="description"/>
  </html:select>
  <html:submit property="reqCode" value="downloadFile"/>
</html:form>
</body>
</html>
