<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Jurisdiction agencies</title></head>
<body>
<h3>Jurisdiction agencies</h3>
<html:errors/>
<html:form action="/jurisdictionAgency">
  <table>
    <tr><td>Agency name</td><td><html:text property="UIService.searchAgencyName"/></td></tr>
  </table>
  <html:submit property="reqCode" value="searchAgency"/>
</html:form>
<html:link action="/jurisdictionAgency?reqCode=createAgency&amp;uiMode=admin">New agency</html:link>

<logic:notEmpty name="jurisdictionAgencyForm" property="UIService.searchAgencyResults">
<table border="1" id="agencies">
  <tr><th>ID</th><th>Name</th><th>Type</th></tr>
  <logic:iterate name="jurisdictionAgencyForm" property="UIService.searchAgencyResults" id="row">
  <tr>
    <td><html:link action="/jurisdictionAgency?reqCode=getAgency" paramId="agencyOrgId" paramName="row" paramProperty="agencyId"><bean:write name="row" property="agencyId"/></html:link></td>
    <td><bean:write name="row" property="agencyName"/></td>
    <td><bean:write name="row" property="agencyType" ignore="true"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>

<logic:notEmpty name="jurisdictionAgencyForm" property="UIService.agencyOrgId">
<h4>Agency <bean:write name="jurisdictionAgencyForm" property="UIService.agency.agencyId"/></h4>
<html:form action="/jurisdictionAgency">
  <table>
    <tr><td>Name</td><td><html:text property="UIService.agency.agencyName"/></td></tr>
    <tr><td>Type</td><td><html:select property="UIService.agency.agencyType">
      <html:option value="-1"/>
      <html:optionsCollection property="UIService.agencyTypeList" value="description" label="displayDescription"/></html:select></td></tr>
    <tr><td>Parent agency id</td><td><html:text property="UIService.agency.parentAgencyOrgId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveAgency"/>
</html:form>
</logic:notEmpty>
</body>
</html>
