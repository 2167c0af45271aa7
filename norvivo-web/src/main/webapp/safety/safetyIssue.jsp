<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Safety issue</title></head>
<body>
<h3>Safety issue <bean:write name="safetyIssueForm" property="safetyIssue.issueId" ignore="true"/></h3>
<html:errors/>
<html:messages id="msg" message="true"><div class="message"><bean:write name="msg"/></div></html:messages>
<html:form action="/safetyIssue">
  <table>
    <tr><td>Description</td><td><html:textarea property="safetyIssue.description"/></td></tr>
    <tr><td>Status</td><td><html:text property="safetyIssue.issueStatusDesc"/>
      (<bean:write name="safetyIssueForm" property="safetyIssue.issueStatusDisplayDesc" ignore="true"/>)</td></tr>
    <tr><td>Employee ERP number</td><td><html:text property="safetyIssue.employeeErpNbr"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</body>
</html>
