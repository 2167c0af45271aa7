<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Provider taxonomy</title></head>
<body>
<h3>Provider taxonomy</h3>
<html:errors/>
<html:messages id="msg" message="true"><bean:write name="msg"/></html:messages>
<html:form action="/hsTaxonomySearch">
  <table>
    <tr><td>Taxonomy code</td><td><html:text property="searchCriteria.taxonomyCode"/></td></tr>
    <tr><td>Type</td><td>
      <html:select property="searchCriteria.typeCode">
        <html:option value="">(any)</html:option>
        <html:optionsCollection property="taxonomyTypeCodeOptions" value="typeCode" label="descripiton"/>
      </html:select></td></tr>
    <tr><td>Classification code</td><td><html:text property="searchCriteria.classificationCode"/></td></tr>
    <tr><td>Specialty code</td><td><html:text property="searchCriteria.specialtyCode"/></td></tr>
    <tr><td>Privilege</td><td>
      <html:select property="searchCriteria.privilegeSearch.privilegeId">
        <html:option value="">(any)</html:option>
        <html:optionsCollection property="privilegeOptions" value="privilegeId" label="name"/>
      </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
  <html:submit property="reqCode" value="reset"/>
</html:form>

<logic:notEmpty name="hsTaxonomySearchForm" property="searchResultsDatagrid">
<bean:define id="grid" name="hsTaxonomySearchForm" property="searchResultsDatagrid" type="fr.calvedex.struts.taglib.layout.datagrid.DatagridImpl"/>
<table border="1" id="taxonomies">
  <tr><th>Code</th><th>Type</th><th>Classification</th><th>Specialty</th><th>Entity type</th><th>Privileges</th></tr>
  <logic:iterate collection="<%= grid.getData() %>" id="row">
  <tr>
    <td><html:link action="/hsTaxonomy?reqCode=get" paramId="taxonomyCode" paramName="row" paramProperty="taxonomyCode"><bean:write name="row" property="taxonomyCode"/></html:link></td>
    <td><bean:write name="row" property="typeDescription"/></td>
    <td><bean:write name="row" property="classificationDescription"/></td>
    <td><bean:write name="row" property="specialtyDescription"/></td>
    <td><bean:write name="row" property="entityType"/></td>
    <td><logic:iterate name="row" property="associatedPrivilegeList" id="priv"><bean:write name="priv" property="name"/> </logic:iterate></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
