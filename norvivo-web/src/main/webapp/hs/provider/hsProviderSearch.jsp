<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Health-services providers</title></head>
<body>
<h3>Health-services providers</h3>
<html:errors/>
<html:messages id="msg" message="true"><bean:write name="msg"/></html:messages>
<html:form action="/hsProviderSearch">
  <table>
    <tr><td>Name</td><td><html:text property="searchCriteria.providerName"/></td></tr>
    <tr><td>Entity type</td><td><html:text property="searchCriteria.providerEntityTypeDesc"/></td></tr>
    <tr><td>Taxonomy code</td><td><html:text property="searchCriteria.providerTaxonomyCode"/></td></tr>
    <tr><td>Agreement status</td><td><html:text property="searchCriteria.serviceAgreementSearch.agreementStatusDesc"/></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
</html:form>

<logic:notEmpty name="hsProviderSearchForm" property="searchResultsDatagrid">
<bean:define id="grid" name="hsProviderSearchForm" property="searchResultsDatagrid" type="fr.calvedex.struts.taglib.layout.datagrid.DatagridImpl"/>
<table border="1" id="providers">
  <tr><th>Name</th><th>Entity type</th></tr>
  <logic:iterate collection="<%= grid.getData() %>" id="row">
  <tr>
    <td><html:link action="/hsProvider?reqCode=get" paramId="providerId" paramName="row" paramProperty="providerId"><bean:write name="row" property="name"/></html:link></td>
    <td><bean:write name="row" property="entityTypeDesc"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
