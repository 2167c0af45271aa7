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
<html:form action="/hsTaxonomy">
  <table>
    <tr><td>Taxonomy code</td><td><html:text property="HSTaxonomy.taxonomyCode"/></td></tr>
    <tr><td>Type code</td><td><html:text property="HSTaxonomy.typeCode"/></td></tr>
    <tr><td>Classification code</td><td><html:text property="HSTaxonomy.classificationCode"/></td></tr>
    <tr><td>Specialty code</td><td><html:text property="HSTaxonomy.specialtyCode"/></td></tr>
    <tr><td>Description</td><td><html:text property="HSTaxonomy.descripiton"/></td></tr>
    <tr><td>Description source</td><td><html:text property="HSTaxonomy.descriptionSource"/></td></tr>
    <tr><td>Credential</td><td><html:text property="HSTaxonomy.credentialDescription"/></td></tr>
    <tr><td>Entity type id</td><td><html:text property="HSTaxonomy.entityTypeId"/></td></tr>
    <tr><td>Active</td><td><html:text property="HSTaxonomy.activeFlag"/></td></tr>
    <tr><td>Displayed</td><td><html:text property="HSTaxonomy.displayFlag"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
  <html:submit property="reqCode" value="delete"/>
</html:form>

<h4>Privileges</h4>
<ul id="privileges">
<logic:notEmpty name="hsTaxonomyForm" property="HSTaxonomy.associatedPrivilegeList">
<logic:iterate name="hsTaxonomyForm" property="HSTaxonomy.associatedPrivilegeList" id="priv">
  <li><bean:write name="priv" property="name"/></li>
</logic:iterate>
</logic:notEmpty>
</ul>
</body>
</html>
