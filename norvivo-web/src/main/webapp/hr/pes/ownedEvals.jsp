<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>My Evaluations</title></head>
<body>
<h3>My Evaluations</h3>
<html:errors/>
<html:form action="/pesOwnedEvals">
<logic:notEmpty name="pesForm" property="ownedEvalListNest">
<logic:iterate name="pesForm" property="ownedEvalListNest" id="group" indexId="g">
  <h4><bean:write name="group" property="listName"/></h4>
  <table border="1">
  <tr><th>Employee</th><th>Action</th><th>Note</th></tr>
  <logic:iterate name="group" id="ao" indexId="i">
  <tr>
    <td><a href="pesEval.do?reqCode=getEval&amp;showOwned=true&amp;interactionId=<bean:write name="ao" property="object.interactionId"/>"><bean:write name="ao" property="object.employeeAlphaName"/></a></td>
    <td><select name="ownedEvalListNest[<%= g %>].actionIdAt[<%= i %>]">
      <logic:iterate name="group" property="actionList" id="act">
      <option value="<bean:write name="act" property="ID"/>"><bean:write name="act" property="description"/></option>
      </logic:iterate>
    </select></td>
    <td><input type="text" name="ownedEvalListNest[<%= g %>].noteAt[<%= i %>]"/></td>
  </tr>
  </logic:iterate>
  </table>
</logic:iterate>
<html:submit property="reqCode" value="submitOwnedEvals"/>
</logic:notEmpty>
</html:form>
</body>
</html>
