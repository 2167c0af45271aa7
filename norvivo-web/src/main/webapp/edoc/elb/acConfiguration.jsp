<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Entry control configuration</title></head>
<body>
<h3>Entry control configuration</h3>
<html:errors/>
<logic:notEmpty name="elbACConfigurationForm" property="configOrgId">
<p>Facility: <span id="configOrg"><bean:write name="elbACConfigurationForm" property="configOrg.name"/></span></p>
<logic:iterate name="elbACConfigurationForm" property="acDynaGroups.dynamicGroupList" id="group">
<logic:notEmpty name="group">
<h4><bean:write name="group" property="displayName"/></h4>
<ul id="<bean:write name="group" property="groupId"/>">
  <logic:iterate name="group" property="assignedUsers" id="member">
  <li><bean:write name="member" property="loginName"/></li>
  </logic:iterate>
</ul>
<html:form action="/elbACConfiguration">
  <input type="hidden" name="reqCode" value="modifyViewReportGroupMembers"/>
  <input type="hidden" name="acDynaGroups.dynaGroupGroupId" value="<bean:write name="group" property="groupId"/>"/>
  <input type="text" name="acDynaGroups.dynaGroupLoginName"/>
  <select name="acDynaGroups.dynaGroupAction"><option value="add">add</option><option value="remove">remove</option></select>
  <html:submit value="Apply"/>
</html:form>
</logic:notEmpty>
</logic:iterate>
</logic:notEmpty>
</body>
</html>
