<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Event types</title></head>
<body>
<h3>Event types</h3>
<html:errors/>
<p><html:link action="/eventType?reqCode=setUIMode&amp;uiMode=eventTypeSearch">Search</html:link>
 (mode <bean:write name="eventTypeForm" property="eventTypeUI.UIMode"/>)</p>

<logic:equal name="eventTypeForm" property="eventTypeUI.searchMode" value="true">
<html:form action="/eventType">
  <table>
    <tr><td>Facility</td><td>
      <html:select property="eventTypeUI.facilityOrgId">
        <html:optionsCollection property="eventTypeUI.facilityList" value="partyId" label="name"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="setUIMode"/>
  <html:submit property="reqCode" value="createEventType"/>
</html:form>

<table border="1" id="eventTypes">
  <tr><th>Name</th><th>Facility</th><th>Category</th><th>Effective</th><th>Expires</th></tr>
  <logic:notEmpty name="eventTypeForm" property="eventTypeUI.eventTypeList">
  <logic:iterate name="eventTypeForm" property="eventTypeUI.eventTypeList" id="row">
  <tr>
    <td><html:link action="/eventType?reqCode=selectEventType" paramId="selectEventTypeId" paramName="row" paramProperty="typeId"><bean:write name="row" property="typeName"/></html:link></td>
    <td><bean:write name="row" property="facilityName"/></td>
    <td><bean:write name="row" property="categoryDisplayDesc"/></td>
    <td><bean:write name="row" property="effectiveDate"/></td>
    <td><bean:write name="row" property="expirationDate"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
</logic:equal>

<logic:notEmpty name="eventTypeForm" property="eventTypeUI.eventType">
<html:form action="/eventType">
  <h4>Event type <bean:write name="eventTypeForm" property="eventTypeUI.eventType.typeId"/></h4>
  <table>
    <tr><td>Name</td><td><html:text property="eventTypeUI.eventType.typeName"/></td></tr>
    <tr><td>Category</td><td>
      <html:select property="eventTypeUI.eventType.categoryId">
        <html:optionsCollection property="eventTypeUI.typeCatOpts" value="ID" label="displayDescription"/>
      </html:select></td></tr>
    <tr><td>Sub-category</td><td>
      <html:select property="eventTypeUI.eventType.subCategoryId">
        <html:option value="">-</html:option>
        <logic:notEmpty name="eventTypeForm" property="eventTypeUI.typeSubCatOpts">
        <html:optionsCollection property="eventTypeUI.typeSubCatOpts" value="ID" label="displayDescription"/>
        </logic:notEmpty>
      </html:select></td></tr>
    <tr><td>Expires</td><td><html:text property="eventTypeUI.eventType.expirationDate"/></td></tr>
  </table>
  <table border="1" id="eventTypeRoles">
    <tr><th>Role</th><th>Category</th><th>Effective</th><th>Expires</th></tr>
    <logic:notEmpty name="eventTypeForm" property="eventTypeUI.eventType.roleList">
    <logic:iterate name="eventTypeForm" property="eventTypeUI.eventType.roleList" id="role">
    <tr>
      <td><html:link action="/eventType?reqCode=selectEventTypeRole" paramId="selectEventTypeRoleId" paramName="role" paramProperty="typeRoleId"><bean:write name="role" property="roleName"/></html:link></td>
      <td><bean:write name="role" property="categoryDisplayDesc"/></td>
      <td><bean:write name="role" property="effectiveDate"/></td>
      <td><bean:write name="role" property="expirationDate"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <logic:notEmpty name="eventTypeForm" property="eventTypeUI.eventTypeRole">
  <table>
    <tr><td>Role name</td><td><html:text property="eventTypeUI.eventTypeRole.roleName"/></td></tr>
    <tr><td>Role sub-category</td><td>
      <html:select property="eventTypeUI.eventTypeRole.subCategoryId">
        <html:option value="">-</html:option>
        <logic:notEmpty name="eventTypeForm" property="eventTypeUI.roleSubCatOpts">
        <html:optionsCollection property="eventTypeUI.roleSubCatOpts" value="ID" label="displayDescription"/>
        </logic:notEmpty>
      </html:select></td></tr>
    <tr><td>Role expires</td><td><html:text property="eventTypeUI.eventTypeRole.expirationDate"/></td></tr>
  </table>
  <html:submit property="reqCode" value="deleteEventTypeRole"/>
  </logic:notEmpty>
  <html:submit property="reqCode" value="saveEventType"/>
  <html:submit property="reqCode" value="createEventTypeRole"/>
  <html:submit property="reqCode" value="copyEventTypeToNew"/>
  <html:submit property="reqCode" value="deleteEventType"/>
</html:form>
</logic:notEmpty>
</body>
</html>
