<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>Facility par levels</title></head>
<body>
<h3>Facility par levels</h3>
<html:form action="/facilityParLevel">
  <table>
    <tr><td>Facility</td><td><select name="facilityParLevelInfo.facilityCode"><bean:write name="facilityParLevelForm" property="facilityOptions" filter="false" ignore="true"/></select></td></tr>
    <tr><td>Percent change</td><td><html:text property="facilityParLevelInfo.percentChange"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</body>
</html>
