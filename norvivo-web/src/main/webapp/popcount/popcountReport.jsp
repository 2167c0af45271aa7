<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Population count report</title></head>
<body>
<h3>Population count report</h3>
<html:errors/>
<html:form action="/popcountReport">
  <table>
    <tr><td>Month of</td><td><input type="text" name="startRangeDate" value="<bean:write name="popcountReportForm" property="startRangeDate.dateAsString"/>"/></td></tr>
  </table>
  <html:submit property="reqCode" value="getPopcountReport"/>
</html:form>
<html:form action="/popcountReport">
  <table>
    <tr><td>Facility id</td><td><html:text property="UIService.facilityPartyId"/></td></tr>
    <tr><td>Count date</td><td><input type="text" name="UIService.countTransaction.countDate" value="<bean:write name="popcountReportForm" property="UIService.countTransaction.countDate.dateAsString"/>"/></td></tr>
  </table>
  <html:submit property="reqCode" value="getPopCountReportByFacilityAgency"/>
</html:form>
<logic:equal name="popcountReportForm" property="showReport" value="true">
<p id="msg"><bean:write name="popcountReportForm" property="msg"/></p>
<table border="1" id="counts">
  <tr><th>Agency</th><th>Count rule</th><th>Prior day</th><th>Count</th></tr>
  <logic:iterate name="popcountReportForm" property="UIService.countTransactionList" id="row">
  <tr><td><bean:write name="row" property="agencyId"/></td><td><bean:write name="row" property="ruleDescription"/></td>
    <td><bean:write name="row" property="priorDayCount"/></td><td><bean:write name="row" property="verifiedCount"/></td></tr>
  </logic:iterate>
</table>
</logic:equal>
</body>
</html>
