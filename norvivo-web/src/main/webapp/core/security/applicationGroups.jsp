<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Application groups</title></head>
<body>
<h3>Application groups</h3>
<html:errors/>
<html:form action="/applicationGroups" method="post">
  <input type="hidden" name="reqCode" value="refresh"/>
<table border="1">
  <tr><th></th><th>Group id</th><th>Display name</th></tr>
  <logic:iterate id="group" name="applicationGroupsForm" property="appGroupList" type="com.norvivo.core.security.info.UserGroupInfo">
  <tr><td><html:radio property="selectedAppGroupId" value="<%= group.getGroupId() %>"/></td><td><bean:write name="group" property="groupId"/></td><td><bean:write name="group" property="displayName"/></td></tr>
  </logic:iterate>
</table>
  <input type="submit" value="Select"/>
</html:form>
<logic:notEmpty name="applicationGroupsForm" property="selectedAppGroupId">
<p>Selected: <bean:write name="applicationGroupsForm" property="selectedAppGroupId"/></p>
</logic:notEmpty>
</body>
</html>
