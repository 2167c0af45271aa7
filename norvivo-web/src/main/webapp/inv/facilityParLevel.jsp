<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Facility par level</title></head>
<body>
<h3>Change the par levels of a facility</h3>
<html:form action="/facilityParLevel">
  <table>
    <tr><td>Facility</td><td><select name="facilityParLevelInfo.facilityCode">
      <bean:write name="facParForm" property="facilityOptions" filter="false" ignore="true"/></select></td></tr>
    <tr><td>Change (%)</td><td><html:text property="facilityParLevelInfo.percentChange"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</body>
</html>
