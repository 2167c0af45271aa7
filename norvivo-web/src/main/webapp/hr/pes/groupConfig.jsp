<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Evaluation Group Configuration</title></head>
<body>
<h3>Evaluation Group Configuration</h3>
<html:errors/>
<html:form action="/pesGroupConfig">
  Facility:
  <html:select property="configOrgId" styleId="configOrgId">
    <logic:notEmpty name="pesGroupConfigForm" property="configOrgList">
    <html:optionsCollection property="configOrgList" value="partyId" label="name"/>
    </logic:notEmpty>
  </html:select>
  <html:hidden property="reqCode" value="get"/>
  <html:submit value="Select"/>
</html:form>

<logic:present name="pesGroupConfigForm" property="configOrgId">
<h4>Administration groups</h4>
<table border="1" id="adminGroups">
  <tr><th>Group</th><th>Name</th><th>Members</th></tr>
  <logic:iterate name="pesGroupConfigForm" property="pesAdminDynaGroups.dynamicGroupList" id="grp">
  <tr><td class="groupId"><bean:write name="grp" property="groupId"/></td><td><bean:write name="grp" property="displayName"/></td>
    <td class="members"><logic:iterate name="grp" property="assignedUsers" id="usr"><bean:write name="usr" property="loginName"/> </logic:iterate></td></tr>
  </logic:iterate>
</table>
<html:form action="/pesGroupConfig">
  <html:hidden property="reqCode" value="modifyADMINGroupMembers"/>
  Group <input type="text" name="pesAdminDynaGroups.dynaGroupGroupId"/>
  User <input type="text" name="pesAdminDynaGroups.dynaGroupLoginName"/>
  <select name="pesAdminDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>

<h4>Report groups</h4>
<table border="1" id="reportGroups">
  <tr><th>Group</th><th>Name</th><th>Members</th></tr>
  <logic:iterate name="pesGroupConfigForm" property="pesReportDynaGroups.dynamicGroupList" id="grp">
  <tr><td class="groupId"><bean:write name="grp" property="groupId"/></td><td><bean:write name="grp" property="displayName"/></td>
    <td class="members"><logic:iterate name="grp" property="assignedUsers" id="usr"><bean:write name="usr" property="loginName"/> </logic:iterate></td></tr>
  </logic:iterate>
</table>
<html:form action="/pesGroupConfig">
  <html:hidden property="reqCode" value="modifyREPORTGroupMembers"/>
  Group <input type="text" name="pesReportDynaGroups.dynaGroupGroupId"/>
  User <input type="text" name="pesReportDynaGroups.dynaGroupLoginName"/>
  <select name="pesReportDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:present>
</body>
</html>
