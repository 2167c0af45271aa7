<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Case-file group members</title></head>
<body>
<h3>Case-file group members (<bean:write name="inmateConfigForm" property="configMode"/>)</h3>
<html:errors/>
<logic:notEmpty name="inmateConfigForm" property="configOrgId">
<p>Facility: <span id="configOrg"><bean:write name="inmateConfigForm" property="configOrg.name"/></span></p>
<logic:equal name="inmateConfigForm" property="configMode" value="STG">
<logic:iterate name="inmateConfigForm" property="stgDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifySTGGroupMembers"/>
  <input type="hidden" name="stgDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="stgDynaGroups.dynaGroupLoginName"/>
  <select name="stgDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
<logic:equal name="inmateConfigForm" property="configMode" value="AT">
<logic:iterate name="inmateConfigForm" property="atDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifyATGroupMembers"/>
  <input type="hidden" name="atDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="atDynaGroups.dynaGroupLoginName"/>
  <select name="atDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
<logic:equal name="inmateConfigForm" property="configMode" value="EDU">
<logic:iterate name="inmateConfigForm" property="eduDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifyEDUGroupMembers"/>
  <input type="hidden" name="eduDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="eduDynaGroups.dynaGroupLoginName"/>
  <select name="eduDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
<logic:equal name="inmateConfigForm" property="configMode" value="MS">
<logic:iterate name="inmateConfigForm" property="msDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifyMSGroupMembers"/>
  <input type="hidden" name="msDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="msDynaGroups.dynaGroupLoginName"/>
  <select name="msDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
<logic:equal name="inmateConfigForm" property="configMode" value="GREV">
<logic:iterate name="inmateConfigForm" property="grevDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifyGREVGroupMembers"/>
  <input type="hidden" name="grevDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="grevDynaGroups.dynaGroupLoginName"/>
  <select name="grevDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
<logic:equal name="inmateConfigForm" property="configMode" value="DISC">
<logic:iterate name="inmateConfigForm" property="discDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifyDISCGroupMembers"/>
  <input type="hidden" name="discDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="discDynaGroups.dynaGroupLoginName"/>
  <select name="discDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
<logic:equal name="inmateConfigForm" property="configMode" value="EVENT">
<logic:iterate name="inmateConfigForm" property="eventDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifyEventGroupMembers"/>
  <input type="hidden" name="eventDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="eventDynaGroups.dynaGroupLoginName"/>
  <select name="eventDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
<logic:equal name="inmateConfigForm" property="configMode" value="POPCOUNT">
<logic:iterate name="inmateConfigForm" property="popcountDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/inmateConfig">
  <input type="hidden" name="reqCode" value="modifyPopcountGroupMembers"/>
  <input type="hidden" name="popcountDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="popcountDynaGroups.dynaGroupLoginName"/>
  <select name="popcountDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:equal>
</logic:notEmpty>
</body>
</html>
