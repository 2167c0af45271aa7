<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Resource requests</title></head>
<body>
<h3>Resource requests</h3>
<html:errors/>
<p><html:link action="/erm?reqCode=selectCategory&amp;selectCategoryId=home">Home</html:link></p>

<h4>Categories</h4>
<ul id="categories">
<logic:iterate name="ermForm" property="uiService.categoryList" id="cat">
  <li><html:link action="/erm?reqCode=selectCategory" paramId="selectCategoryId" paramName="cat" paramProperty="categoryId"><bean:write name="cat" property="name"/></html:link></li>
</logic:iterate>
</ul>

<logic:notEmpty name="ermForm" property="uiService.selectedCategoryId">
<h4>Category</h4>
<html:form action="/erm">
  <table>
    <tr><td>Qualified name</td><td id="qualifiedName"><bean:write name="ermForm" property="uiService.selectedCategory.qualifiedName"/></td></tr>
    <tr><td>Name</td><td><html:text property="uiService.selectedCategory.name"/></td></tr>
    <tr><td>Description</td><td><html:text property="uiService.selectedCategory.description"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveSelectedCategory"/>
</html:form>
</logic:notEmpty>

<logic:notEmpty name="ermForm" property="uiService.selectedCategoryId">
<h4>Items</h4>
<ul id="items">
<logic:iterate name="ermForm" property="uiService.itemList" id="item">
  <li><html:link action="/erm?reqCode=selectItem" paramId="selectItemId" paramName="item" paramProperty="itemId"><bean:write name="item" property="name"/></html:link></li>
</logic:iterate>
</ul>
</logic:notEmpty>

<logic:notEmpty name="ermForm" property="uiService.selectedItemId">
<h4>Item</h4>
<html:form action="/erm">
  <table>
    <tr><td>Qualified name</td><td id="itemQualifiedName"><bean:write name="ermForm" property="uiService.selectedItem.qualifiedName"/></td></tr>
    <tr><td>Name</td><td><html:text property="uiService.selectedItem.name"/></td></tr>
    <tr><td>Reference</td><td><html:text property="uiService.selectedItem.reference"/></td></tr>
    <tr><td>Description</td><td><html:text property="uiService.selectedItem.description"/></td></tr>
    <tr><td>Standard cost</td><td><html:text property="uiService.selectedItem.standardCost"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveSelectedItem"/>
</html:form>
</logic:notEmpty>

<html:form action="/erm">
  <html:submit property="reqCode" value="createNewCategory"/>
  <html:submit property="reqCode" value="createNewItem"/>
</html:form>
</body>
</html>
