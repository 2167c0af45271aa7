<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Verify population count</title></head>
<body>
<h3>Verify population count</h3>
<html:errors/>
<html:form action="/verifyCount">
  <table>
    <tr><td>Facility id</td><td><html:text property="UIService.facilityPartyId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="getVerfyCount"/>
<logic:equal name="verifyCountForm" property="displayVerifyCount" value="true">
<table border="1" id="counts">
  <tr><th>Date</th><th>Agency</th><th>Count rule</th><th>Count</th><th>Verified by</th></tr>
  <logic:iterate name="verifyCountForm" property="verifyCountList" id="row" indexId="i">
  <tr>
    <td><bean:write name="row" property="countDate.dateAsString"/></td>
    <td><bean:write name="row" property="agencyId"/></td>
    <td><bean:write name="row" property="ruleDescription"/></td>
    <td><input type="text" name="verifyCountList[<%= i %>].verifiedCount" value="<bean:write name="row" property="verifiedCount"/>"/></td>
    <td><bean:write name="row" property="verifiedBy"/></td>
  </tr>
  </logic:iterate>
</table>
  <html:submit property="reqCode" value="saveVerifyCountTransaction"/>
</logic:equal>
</html:form>
</body>
</html>
