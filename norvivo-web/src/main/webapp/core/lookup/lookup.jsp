<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Lookup</title></head>
<body>
<h3><bean:write name="lookupForm" property="recordType"/></h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/lookup">
  <logic:notEmpty name="lookupForm" property="lookUp">
  <table>
    <tr><td>ID</td><td id="lookUpId"><bean:write name="lookupForm" property="lookUp.ID"/><html:hidden property="lookUp.ID"/></td></tr>
    <tr><td>Lookup type</td><td>
      <html:select property="lookUp.lookupTypeId">
        <html:optionsCollection property="lookUpTypeList" value="ID" label="displayDescription"/>
      </html:select></td></tr>
    <tr><td>Description</td><td><html:text property="lookUp.description"/></td></tr>
    <tr><td>Display description</td><td><html:text property="lookUp.displayDescription"/></td></tr>
    <tr><td>Active</td><td><html:select property="lookUp.activeFlag"><html:optionsCollection property="yesNoOptions" value="ID" label="description"/></html:select></td></tr>
    <tr><td>Displayed</td><td><html:select property="lookUp.displayFlag"><html:optionsCollection property="yesNoOptions" value="ID" label="description"/></html:select></td></tr>
    <tr><td>Order</td><td><html:text property="lookUp.sequenceOrder"/></td></tr>
  </table>
  </logic:notEmpty>
  <logic:notEmpty name="lookupForm" property="lookUpType">
  <table>
    <tr><td>ID</td><td id="lookUpTypeId"><bean:write name="lookupForm" property="lookUpType.ID"/><html:hidden property="lookUpType.ID"/></td></tr>
    <tr><td>Description</td><td><html:text property="lookUpType.description"/></td></tr>
    <tr><td>Display description</td><td><html:text property="lookUpType.displayDescription"/></td></tr>
    <tr><td>Active</td><td><html:select property="lookUpType.activeFlag"><html:optionsCollection property="yesNoOptions" value="ID" label="description"/></html:select></td></tr>
    <tr><td>Displayed</td><td><html:select property="lookUpType.displayFlag"><html:optionsCollection property="yesNoOptions" value="ID" label="description"/></html:select></td></tr>
  </table>
  </logic:notEmpty>
  <html:submit property="reqCode" value="save"/>
  <html:submit property="reqCode" value="search"/>
</html:form>
</body>
</html>
