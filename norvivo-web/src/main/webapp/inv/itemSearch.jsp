<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Item search</title></head>
<body>
<h3>Item search: <bean:write name="facilityName" scope="session" ignore="true"/></h3>
<html:form action="/itemSearch">
  <table>
    <tr><td>Facility</td><td><select name="itemSearchCriteria.facilityCode">
      <bean:write name="searchItemForm" property="facilityOptions" filter="false" ignore="true"/></select></td></tr>
    <tr><td>JDE item code</td><td><html:text property="itemSearchCriteria.jdeItemCode"/></td></tr>
    <tr><td>Description</td><td><html:text property="itemSearchCriteria.itemDescription"/></td></tr>
    <tr><td>Supplier item code</td><td><html:text property="itemSearchCriteria.vendorItemCode"/></td></tr>
    <tr><td>GL code</td><td><select name="itemSearchCriteria.glCode">
      <bean:write name="searchItemForm" property="glCodeOptions" filter="false" ignore="true"/></select></td></tr>
    <tr><td>Stock location</td><td><select name="itemSearchCriteria.stLocation">
      <bean:write name="searchItemForm" property="locationOptions" filter="false" ignore="true"/></select></td></tr>
  </table>
  <html:submit property="reqCode" value="searchItem"/>
</html:form>

<logic:notEmpty name="itemBranchList" scope="session">
<table border="1" id="items">
  <tr><th>ID</th><th>JDE item</th><th>Description</th><th>GL code</th><th>Issue UOM</th><th>Status</th></tr>
  <logic:iterate name="itemBranchList" scope="session" id="row">
  <tr>
    <td><html:link action="/parLevel?reqCode=setParLevel" paramId="itemId" paramName="row" paramProperty="itemId"><bean:write name="row" property="itemId"/></html:link></td>
    <td><bean:write name="row" property="jdeItemCode"/></td>
    <td><bean:write name="row" property="itemDescription"/></td>
    <td><bean:write name="row" property="glCode"/></td>
    <td><bean:write name="row" property="issueUomDesc"/></td>
    <td><bean:write name="row" property="itemStatus"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="erpItemList" scope="session">
<table border="1" id="erpItems">
  <tr><th>Short item</th><th>JDE item</th><th>Description</th><th>GL code</th></tr>
  <logic:iterate name="erpItemList" scope="session" id="erp">
  <tr>
    <td><html:link action="/itemBranch?reqCode=setupItem" paramId="itemId" paramName="erp" paramProperty="identifierShortItem"><bean:write name="erp" property="identifierShortItem"/></html:link></td>
    <td><bean:write name="erp" property="identifier2ndItem"/></td>
    <td><bean:write name="erp" property="descriptionLine1"/></td>
    <td><bean:write name="erp" property="glCode"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
