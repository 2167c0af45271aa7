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
    <tr><td>Workflow</td><td><html:text property="uiService.selectedItem.workflowName"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveSelectedItem"/>
</html:form>
<p><html:link action="/erm?reqCode=addItemToOpenRequest" paramId="selectItemId" paramName="ermForm" paramProperty="uiService.selectedItemId">Add to my request</html:link></p>
</logic:notEmpty>

<logic:equal name="ermForm" property="uiService.displayOpenRequest" value="true">
<h4>Open request</h4>
<table border="1" id="openRequest">
  <tr><th>Item</th><th>Status</th><th></th></tr>
  <logic:iterate name="ermForm" property="uiService.openRequest.requestItemList" id="ri">
  <tr>
    <td><bean:write name="ri" property="item.name"/></td>
    <td><bean:write name="ri" property="status"/></td>
    <td><html:link action="/erm?reqCode=deleteItemFromOpenRequest" paramId="uiService.selectedRequestItemId" paramName="ri" paramProperty="requestItemId">remove</html:link></td>
  </tr>
  </logic:iterate>
</table>
<html:form action="/erm">
  Requested for: <html:text property="requestForUserSuggest"/> <html:submit property="reqCode" value="setRequestForUser"/>
  <span id="requestFor"><bean:write name="ermForm" property="uiService.openRequest.requestForUserId"/></span>
  <html:submit property="reqCode" value="saveOpenRequest"/>
  <html:submit property="reqCode" value="orderOpenRequest"/>
</html:form>
</logic:equal>

<logic:notEmpty name="ermForm" property="uiService.requestSearchMode">
<h4>Requests: <bean:write name="ermForm" property="uiService.requestSearchModeDesc"/></h4>
<ul id="requests">
<logic:iterate name="ermForm" property="uiService.requestList" id="req">
  <li><html:link action="/erm?reqCode=selectRequest" paramId="selectRequestId" paramName="req" paramProperty="requestId"><bean:write name="req" property="requestId"/></html:link>
    <bean:write name="req" property="status"/></li>
</logic:iterate>
</ul>
</logic:notEmpty>

<logic:notEmpty name="ermForm" property="uiService.selectedRequestId">
<h4>Request <bean:write name="ermForm" property="uiService.selectedRequestId"/></h4>
<table border="1" id="requestItems">
  <tr><th>Item</th><th>Status</th><th>Workflow</th></tr>
  <logic:iterate name="ermForm" property="uiService.selectedRequest.requestItemList" id="ri" indexId="i">
  <tr>
    <td><bean:write name="ri" property="item.name"/></td>
    <td id="status<bean:write name="ri" property="requestItemId"/>"><bean:write name="ri" property="status"/></td>
    <td><logic:equal name="ri" property="workflowUpdatable" value="true">
    <html:form action="/erm">
      <input type="hidden" name="uiService.selectedRequestItemId" value="<bean:write name="ri" property="requestItemId"/>"/>
      <select name="uiService.selectedRequest.requestItemList[<%= i %>].workflowEntry.selectedActionId">
        <logic:iterate name="ri" property="workflowEntry.availableActions" id="act">
        <option value="<bean:write name="act" property="actionId"/>"><bean:write name="act" property="name"/></option>
        </logic:iterate>
      </select>
      <input type="text" name="uiService.selectedRequest.requestItemList[<%= i %>].workflowEntry.selectedComment"/>
      <html:submit property="reqCode" value="doWorkflowAction"/>
    </html:form>
    </logic:equal></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>

<logic:equal name="ermForm" property="uiService.adminMode" value="true">
<logic:notEmpty name="ermForm" property="wfConfigService">
<h4>Workflow step owners</h4>
<html:form action="/erm">
  Facility: <html:select property="wfConfigService.wfConfigOrgId">
    <html:optionsCollection property="wfConfigService.wfConfigOrgList" value="partyId" label="name"/></html:select>
  <logic:notEmpty name="ermForm" property="selectedItemWFStepConfigDG">
  <table border="1" id="stepConfig">
    <tr><th>Step</th><th>Owner group</th></tr>
    <logic:iterate name="ermForm" property="selectedItemWFStepConfigDG.data" id="step" indexId="i">
    <tr><td><bean:write name="step" property="wfStepName"/></td>
      <td><input type="text" name="selectedItemWFStepConfigDG.stepOwnersDynaGroupId[<%= i %>]" value="<bean:write name="step" property="stepOwnersDynaGroupId"/>"/></td></tr>
    </logic:iterate>
  </table>
  <html:submit property="reqCode" value="saveSelectedItem"/>
  </logic:notEmpty>
</html:form>
<logic:notEmpty name="ermForm" property="wfConfigService.selectedItemId">
<logic:iterate name="ermForm" property="wfConfigService.wfStepOwnerGroups.dynamicGroupList" id="group">
<h4><bean:write name="group" property="displayName"/> (step <bean:write name="group" property="groupId"/>)</h4>
<ul id="stepOwners<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member"><li><bean:write name="member" property="loginName"/></li></logic:iterate>
</ul>
</logic:iterate>
<html:form action="/erm">
  <input type="hidden" name="reqCode" value="modifyStepOwnerGroupMembers"/>
  Step <input type="text" name="wfConfigService.wfStepOwnerGroups.dynaGroupGroupId"/>
  User <input type="text" name="wfConfigService.wfStepOwnerGroups.dynaGroupLoginName"/>
  <select name="wfConfigService.wfStepOwnerGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:notEmpty>
</logic:equal>

<html:form action="/erm">
  <html:submit property="reqCode" value="createNewCategory"/>
  <html:submit property="reqCode" value="createNewItem"/>
</html:form>
</body>
</html>
