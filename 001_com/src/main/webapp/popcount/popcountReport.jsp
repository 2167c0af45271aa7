<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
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
</body>
</html>
