<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Population counts</title></head>
<body>
<h3><bean:write name="popcountForm" property="UISvc.UIMode"/></h3>
<html:errors/>
<html:form action="/popcount">
<logic:equal name="popcountForm" property="UISvc.UIMode" value="Count Approval">
<table border="1" id="counts">
  <tr><th>Date</th><th>Facility</th><th>Customer</th><th>Count</th><th>Approve</th></tr>
  <logic:iterate name="popcountForm" property="UISvc.countApprovalList" id="row" indexId="i">
  <tr>
    <td><bean:write name="row" property="popcountDate.dateAsString"/></td>
    <td><bean:write name="row" property="facilityName"/> (<bean:write name="row" property="facilityId"/>)</td>
    <td><bean:write name="row" property="customerName"/> (<bean:write name="row" property="customerId"/>)</td>
    <td><input type="text" name="UISvc.countApprovalAt[<%= i %>].populationCount" value="<bean:write name="row" property="populationCount"/>"/></td>
    <td><input type="checkbox" name="UISvc.countApprovalAt[<%= i %>].approved" value="true"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:equal>
<logic:equal name="popcountForm" property="UISvc.UIMode" value="Count Entry">
<table border="1" id="counts">
  <tr><th>Facility</th><th>Customer</th><th>Count</th><th>Uploaded</th></tr>
  <logic:iterate name="popcountForm" property="UISvc.countEntryList" id="row" indexId="i">
  <tr>
    <td><bean:write name="row" property="facilityName"/> (<bean:write name="row" property="facilityId"/>)</td>
    <td><bean:write name="row" property="customerName"/> (<bean:write name="row" property="customerId"/>)</td>
    <td><input type="text" name="UISvc.countEntryAt[<%= i %>].populationCount" value="<bean:write name="row" property="populationCount"/>"/></td>
    <td><bean:write name="row" property="uploaded"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:equal>
  <html:submit property="reqCode" value="saveCountList"/>
</html:form>
</body>
</html>
