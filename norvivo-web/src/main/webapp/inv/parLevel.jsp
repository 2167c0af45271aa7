<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>Par level</title></head>
<body>
<h3>Par level of <bean:write name="parLevelForm" property="itemCode"/> <bean:write name="parLevelForm" property="itemDescription"/></h3>
<html:form action="/parLevel">
  <html:hidden property="parInfo.itemId"/>
  <table>
    <tr><td>Issue UOM</td><td><bean:write name="parLevelForm" property="parInfo.issueUom"/></td></tr>
    <tr><td>Par maximum</td><td><html:text property="parInfo.parMaxQty"/></td></tr>
    <tr><td>Reorder point</td><td><html:text property="parInfo.parReorder"/></td></tr>
    <tr><td>Par minimum</td><td><html:text property="parInfo.parMinQty"/></td></tr>
    <tr><td>Safety stock</td><td><html:text property="parInfo.safetyStock"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
</body>
</html>
