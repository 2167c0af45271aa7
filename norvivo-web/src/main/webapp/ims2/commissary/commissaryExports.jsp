<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Commissary exports</title></head>
<body>
<h3>Commissary exports</h3>
<html:errors/>
<form action="commissaryExports.do" method="post">
  <table>
    <tr><td>Silverdale sales from (mm/dd/yyyy)</td><td><input type="text" name="silverDaleSalesFromDate"/></td></tr>
    <tr><td>to</td><td><input type="text" name="silverDaleSalesToDate"/></td></tr>
  </table>
  <input type="submit" name="reqCode" value="exportSilverDaleSales"/>
</form>
</body>
</html>
