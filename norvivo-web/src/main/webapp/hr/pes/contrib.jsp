<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Contribution Request</title></head>
<body>
<h3>Contribution Request</h3>
<html:errors/>
<logic:present name="pesForm" property="contribUI">
<div id="message"><bean:write name="pesForm" property="contribUI.contributorMsgHTML" filter="false"/></div>
<table border="1" id="contribution">
  <tr><th>Employee</th><td><bean:write name="pesForm" property="contribUI.contrib.employeeAlphaName"/></td></tr>
  <tr><th>Requester</th><td><bean:write name="pesForm" property="contribUI.contrib.requesterAlphaName"/></td></tr>
  <tr><th>Contributor</th><td><bean:write name="pesForm" property="contribUI.contrib.contributorAlphaName"/></td></tr>
  <tr><th>Status</th><td id="status"><bean:write name="pesForm" property="contribUI.contrib.interactionStatus"/></td></tr>
  <logic:equal name="pesForm" property="contribUI.showCommentsView" value="true">
  <tr><th>Feedback</th><td id="comments"><bean:write name="pesForm" property="contribUI.contrib.contribution.comments"/></td></tr>
  </logic:equal>
</table>
<logic:equal name="pesForm" property="contribUI.showCommentsEdit" value="true">
<html:form action="/pesContrib">
  Feedback: <html:textarea property="contribUI.contrib.contribution.comments"/>
  <html:submit property="reqCode" value="saveContrib"/>
</html:form>
</logic:equal>
<logic:notEmpty name="pesForm" property="contribUI.contribWFEntry.availableActions">
<html:form action="/pesContrib">
  Action:
  <html:select property="contribUI.contribWFEntry.selectedActionId">
    <html:optionsCollection property="contribUI.contribWFEntry.availableActions" value="actionId" label="name"/>
  </html:select>
  Note/Comment: <html:textarea property="contribUI.contribWFEntry.selectedComment"/>
  <html:submit property="reqCode" value="doContribWFAction"/>
</html:form>
</logic:notEmpty>
</logic:present>
</body>
</html>
