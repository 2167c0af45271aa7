<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Par level access</title></head>
<body>
<h3>Periods in which par levels may change</h3>
<html:form action="/parLevelAccessCtrl">
  <table>
    <tr><td>Facilities</td><td><select name="parAccessCtrlInfo.facilityCode" multiple="multiple">
      <bean:write name="parCtrlForm" property="facilityOptions" filter="false" ignore="true"/></select></td></tr>
    <tr><td>Start date</td><td><html:text property="parAccessCtrlInfo.startDate"/></td></tr>
    <tr><td>End date</td><td><html:text property="parAccessCtrlInfo.endDate"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</body>
</html>
