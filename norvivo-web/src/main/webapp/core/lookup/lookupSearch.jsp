<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Lookup tables</title></head>
<body>
<h3>Lookup tables</h3>
<html:errors/>
<html:form action="/lookupSearch">
  <table>
    <tr><td>Table</td><td>
      <html:select property="searchCriteria.tableName">
        <html:option value="LOOKUP">LOOKUP</html:option>
        <html:option value="LOOKUP_TYPE">LOOKUP_TYPE</html:option>
      </html:select></td></tr>
    <tr><td>Lookup type</td><td>
      <html:select property="searchCriteria.lookupTypeId">
        <html:option value="">(any)</html:option>
        <html:optionsCollection property="lookUpTypeList" value="ID" label="displayDescription"/>
      </html:select></td></tr>
    <tr><td>Description</td><td><html:text property="searchCriteria.description"/></td></tr>
    <tr><td>Display description</td><td><html:text property="searchCriteria.displayDescription"/></td></tr>
    <tr><td>Active</td><td>
      <html:select property="searchCriteria.activeFlag">
        <html:option value="">(any)</html:option>
        <html:optionsCollection property="yesNoOptions" value="ID" label="description"/>
      </html:select></td></tr>
    <tr><td>Displayed</td><td>
      <html:select property="searchCriteria.displayFlag">
        <html:option value="">(any)</html:option>
        <html:optionsCollection property="yesNoOptions" value="ID" label="description"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
  <html:submit property="reqCode" value="reset"/>
</html:form>

<logic:notEmpty name="lookupSearchForm" property="resultsDataGrid">
<table border="1" id="lookups">
  <tr><th>ID</th><th>Type</th><th>Description</th><th>Display description</th><th>Active</th><th>Displayed</th><th>Order</th></tr>
  <logic:iterate name="lookupSearchForm" property="resultsDataGrid.data" id="row">
  <tr>
    <td><html:link action="/lookup?reqCode=get" paramId="lookUpID" paramName="row" paramProperty="ID"><bean:write name="row" property="ID"/></html:link></td>
    <td><bean:write name="row" property="lookupTypeDesc"/></td>
    <td><bean:write name="row" property="description"/></td>
    <td><bean:write name="row" property="displayDescription"/></td>
    <td><bean:write name="row" property="activeFlag"/></td>
    <td><bean:write name="row" property="displayFlag"/></td>
    <td><bean:write name="row" property="sequenceOrder"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>

<logic:notEmpty name="lookupSearchForm" property="resultsDataGridLookUpType">
<table border="1" id="lookupTypes">
  <tr><th>ID</th><th>Description</th><th>Display description</th><th>Active</th><th>Displayed</th></tr>
  <logic:iterate name="lookupSearchForm" property="resultsDataGridLookUpType.data" id="row">
  <tr>
    <td><html:link action="/lookup?reqCode=get" paramId="lookUpTypeID" paramName="row" paramProperty="ID"><bean:write name="row" property="ID"/></html:link></td>
    <td><bean:write name="row" property="description"/></td>
    <td><bean:write name="row" property="displayDescription"/></td>
    <td><bean:write name="row" property="activeFlag"/></td>
    <td><bean:write name="row" property="displayFlag"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
