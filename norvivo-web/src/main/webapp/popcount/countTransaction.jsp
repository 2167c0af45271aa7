<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Daily population count</title></head>
<body>
<h3>Daily population count</h3>
<html:errors/>
<html:form action="/countTransaction">
  <table>
    <tr><td>Facility id</td><td><html:text property="UIService.facilityPartyId"/></td></tr>
    <tr><td>Count date</td><td><bean:write name="countTransactionForm" property="UIService.countTransaction.countDate.dateAsString"/></td></tr>
  </table>
  <html:submit property="reqCode" value="getDailyPopcount"/>
<logic:equal name="countTransactionForm" property="displayCountTransactions" value="true">
<table border="1" id="counts">
  <tr><th>Agency</th><th>Count rule</th><th>Prior day</th><th>Count</th><th>Entered by</th></tr>
  <logic:iterate name="countTransactionForm" property="UIService.countTransactionList" id="row" indexId="i">
  <tr>
    <td><bean:write name="row" property="agencyId"/></td>
    <td><bean:write name="row" property="ruleDescription"/></td>
    <td><bean:write name="row" property="priorDayCount"/></td>
    <td><input type="text" name="UIService.countTransactionList[<%= i %>].verifiedCount" value="<bean:write name="row" property="verifiedCount"/>"/></td>
    <td><bean:write name="row" property="createdBy"/></td>
  </tr>
  </logic:iterate>
</table>
  <html:submit property="reqCode" value="saveCountTransaction"/>
</logic:equal>
</html:form>
</body>
</html>
