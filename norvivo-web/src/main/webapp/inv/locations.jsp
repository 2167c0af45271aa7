<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Locations</title></head>
<body>
<h3>Locations</h3>
<html:form action="/locations">
  <table>
    <tr><td>Description</td><td><html:text property="locationsInfo.locationDescription"/></td></tr>
    <tr><td>Type</td><td>
      <html:select property="locationsInfo.locationType">
        <html:option value="S">Stock</html:option>
        <html:option value="I">Issue</html:option>
        <html:option value="B">Both</html:option>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>

<table border="1" id="locations">
  <tr><th>ID</th><th>Type</th><th>Description</th><th>Updated by</th></tr>
  <logic:notEmpty name="locationsList" scope="session">
  <logic:iterate name="locationsList" scope="session" id="row">
  <tr>
    <td><bean:write name="row" property="locationId"/></td>
    <td><bean:write name="row" property="locationType"/></td>
    <td><bean:write name="row" property="locationDescription"/></td>
    <td><bean:write name="row" property="updatedBy"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
</body>
</html>
