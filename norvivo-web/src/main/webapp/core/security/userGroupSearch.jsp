<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>User groups</title></head>
<body>
<h3>User groups</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/userGroupSearch" method="post">
  <input type="hidden" name="reqCode" value="submitSearch"/>
  <table>
    <tr><td>Group id</td><td><html:text property="userGroupSearch.groupId"/></td></tr>
    <tr><td>Display name</td><td><html:text property="userGroupSearch.displayName"/></td></tr>
    <tr><td>Description</td><td><html:text property="userGroupSearch.description"/></td></tr>
  </table>
  <input type="submit" value="Search"/>
</html:form>
<logic:notEmpty name="userGroupSearchForm" property="searchResults">
<table border="1">
  <tr><th>Group id</th><th>Display name</th><th>Description</th><th></th></tr>
  <logic:iterate id="group" name="userGroupSearchForm" property="searchResults" type="com.norvivo.core.security.info.UserGroupInfo">
  <tr>
    <td><bean:write name="group" property="groupId"/></td>
    <td><bean:write name="group" property="displayName"/></td>
    <td><bean:write name="group" property="description"/></td>
    <td><logic:equal name="userGroupSearchForm" property="userGroupSearch.searchType" value="assignUserToGroup">
          <html:link action="/userProfile?reqCode=assignGroup" paramId="assignedGroupId" paramName="group" paramProperty="groupId">Assign to the user</html:link>
        </logic:equal>
        <logic:equal name="userGroupSearchForm" property="userGroupSearch.searchType" value="assignGroupToGroup">
          <html:link action="/userGroup?reqCode=assignGroup" paramId="assignedGroupId" paramName="group" paramProperty="groupId">Assign to the group</html:link>
        </logic:equal>
        <logic:notEqual name="userGroupSearchForm" property="popupMode" value="true">
          <html:link action="/userGroup?reqCode=get&amp;mode=edit" paramId="groupId" paramName="group" paramProperty="groupId">Open</html:link>
        </logic:notEqual></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
