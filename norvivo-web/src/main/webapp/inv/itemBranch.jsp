<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Facility item</title></head>
<body>
<logic:equal name="itemForm" property="addItemLocationFlag" value="false">
<h3>Set up <bean:write name="itemForm" property="jdeItemInfo.identifier2ndItem"/> <bean:write name="itemForm" property="jdeItemInfo.descriptionLine1"/></h3>
<html:form action="/itemBranch">
  <input type="hidden" name="itemInfo.jdeItemCode" value="<bean:write name="itemForm" property="jdeItemInfo.identifier2ndItem"/>"/>
  <input type="hidden" name="itemInfo.itemDescription" value="<bean:write name="itemForm" property="jdeItemInfo.descriptionLine1"/>"/>
  <input type="hidden" name="itemInfo.vendorItemCode" value="<bean:write name="itemForm" property="jdeItemInfo.supplierItemCode" ignore="true"/>"/>
  <input type="hidden" name="itemInfo.glCode" value="<bean:write name="itemForm" property="jdeItemInfo.glCode" ignore="true"/>"/>
  <input type="hidden" name="itemInfo.abcCode" value="<bean:write name="itemForm" property="jdeItemInfo.abcCode1SalesInv" ignore="true"/>"/>
  <input type="hidden" name="itemInfo.itemCode" value="NA"/>
  <table>
    <tr><td>Facility</td><td><select name="itemInfo.facilityCode">
      <bean:write name="itemForm" property="facilityOptions" filter="false"/></select></td></tr>
    <tr><td>Stock locations</td><td>
      <logic:iterate name="itemForm" property="locationsList" id="loc">
        <label><input type="checkbox" name="itemInfo.glCodes" value="<bean:write name="loc" property="locationId"/>~-1"/>
        <bean:write name="loc" property="locationDescription"/></label><br/>
      </logic:iterate></td></tr>
    <tr><td>Par maximum</td><td><html:text property="parInfo.parMaxQty"/></td></tr>
    <tr><td>Reorder point</td><td><html:text property="parInfo.parReorder"/></td></tr>
    <tr><td>Par minimum</td><td><html:text property="parInfo.parMinQty"/></td></tr>
    <tr><td>Safety stock</td><td><html:text property="parInfo.safetyStock"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</logic:equal>

<logic:equal name="itemForm" property="addItemLocationFlag" value="true">
<h3>Locations of <bean:write name="itemForm" property="itemInfo.jdeItemCode" ignore="true"/> <bean:write name="itemForm" property="itemInfo.itemDescription" ignore="true"/></h3>
<table border="1" id="itemLocations">
  <tr><th>Location</th><th>On hand</th><th>GL code</th></tr>
  <logic:iterate name="itemForm" property="itemLocationList" id="row">
  <tr>
    <td><bean:write name="row" property="locationDesc"/></td>
    <td><bean:write name="row" property="quantityOnHand"/></td>
    <td><bean:write name="row" property="glCode"/></td>
  </tr>
  </logic:iterate>
</table>
<form action="itemBranch.do" method="post">
  <input type="hidden" name="reqCode" value="addLocation"/>
  <input type="hidden" name="itemId" value="<bean:write name="itemForm" property="itemInfo.itemId"/>"/>
  <logic:iterate name="itemForm" property="locationsList" id="loc">
    <label><input type="checkbox" name="itemInfo.glCodes" value="<bean:write name="loc" property="locationId"/>~-1"/>
    <bean:write name="loc" property="locationDescription"/></label><br/>
  </logic:iterate>
  <input type="submit" value="addLocation"/>
</form>
</logic:equal>
</body>
</html>
