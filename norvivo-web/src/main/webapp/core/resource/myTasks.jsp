<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>My tasks</title></head>
<body>
<h3>My tasks</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<logic:present name="myTasksForm" property="myTasks">
<table border="1">
  <tr><th>Title</th><th>Status</th><th>Due</th><th>Conclusion</th><th></th></tr>
  <logic:iterate id="task" name="myTasksForm" property="myTasks.myTaskList" type="com.norvivo.core.resource.info.CoreTaskInfo">
  <tr>
    <td><bean:write name="task" property="title"/></td>
    <td><bean:write name="task" property="statusDisplayDesc"/></td>
    <td><bean:write name="task" property="dueDate" ignore="true"/></td>
    <td><bean:write name="task" property="conclusion" ignore="true"/></td>
    <td><html:link action="/myTasks?reqCode=loadSelectedTask" paramId="taskId" paramName="task" paramProperty="resourceId">Open</html:link></td>
  </tr>
  </logic:iterate>
</table>
</logic:present>
<logic:present name="myTasksForm" property="selectedTask">
<h4>Task: <bean:write name="myTasksForm" property="selectedTask.title"/></h4>
<p><bean:write name="myTasksForm" property="selectedTask.text" ignore="true"/></p>
<html:form action="/myTasks" method="post">
  <table>
    <tr><td>Status</td><td><html:select property="selectedTask.statusId"><html:optionsCollection property="selectedTask.statusOptions" value="ID" label="displayDescription"/></html:select></td></tr>
    <tr><td>Note</td><td><html:text property="selectedTask.note"/></td></tr>
    <tr><td>Conclusion</td><td><html:text property="selectedTask.conclusion"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</logic:present>
</body>
</html>
