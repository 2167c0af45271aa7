<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>5-1 Incident Workflow Configuration</title></head>
<body>
<h3>5-1 Incident Workflow Configuration</h3>
<html:errors/>
<logic:notEmpty name="incidentWFConfigForm" property="incidentConfigSVC">
<html:form action="/incidentWFConfig">
  Facility: <html:select property="incidentConfigSVC.selectedConfigId">
    <html:optionsCollection name="incidentWFConfigForm" property="incidentConfigSVC.updateConfigList" value="configurationId" label="organization.name"/>
  </html:select>
  <html:submit property="reqCode" value="init"/>
</html:form>

<logic:notEmpty name="incidentWFConfigForm" property="incidentConfigSVC.stepOwnerGroups">
<h4>Step owner groups</h4>
<table border="1" id="stepOwnerGroups">
  <tr><th>Group</th><th>Name</th><th>Members</th></tr>
  <logic:iterate name="incidentWFConfigForm" property="incidentConfigSVC.stepOwnerGroups.dynamicGroupList" id="grp">
  <tr><td class="groupId"><bean:write name="grp" property="groupId"/></td><td><bean:write name="grp" property="displayName"/></td>
    <td class="members"><logic:iterate name="grp" property="assignedUsers" id="usr"><bean:write name="usr" property="loginName"/> </logic:iterate></td></tr>
  </logic:iterate>
</table>
<html:form action="/incidentWFConfig">
  <html:hidden property="reqCode" value="modifyStepOwnerGroupMembers"/>
  Group <input type="text" name="incidentConfigSVC.stepOwnerGroups.dynaGroupGroupId"/>
  User <input type="text" name="incidentConfigSVC.stepOwnerGroups.dynaGroupLoginName"/>
  <select name="incidentConfigSVC.stepOwnerGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>

<logic:notEmpty name="incidentWFConfigForm" property="incidentConfigSVC.statusTransitionNotifyGroups">
<h4>Status transition notification groups</h4>
<table border="1" id="statusTransitionNotifyGroups">
  <tr><th>Group</th><th>Name</th><th>Members</th></tr>
  <logic:iterate name="incidentWFConfigForm" property="incidentConfigSVC.statusTransitionNotifyGroups.dynamicGroupList" id="grp">
  <tr><td class="groupId"><bean:write name="grp" property="groupId"/></td><td><bean:write name="grp" property="displayName"/></td>
    <td class="members"><logic:iterate name="grp" property="assignedUsers" id="usr"><bean:write name="usr" property="loginName"/> </logic:iterate></td></tr>
  </logic:iterate>
</table>
<html:form action="/incidentWFConfig">
  <html:hidden property="reqCode" value="modifyStepTransitionGroupMembers"/>
  Group <input type="text" name="incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupGroupId"/>
  User <input type="text" name="incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupLoginName"/>
  <select name="incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:notEmpty>
</body>
</html>
