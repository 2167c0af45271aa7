<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Item transaction</title></head>
<body>
<h3>Transaction of <bean:write name="transactionForm" property="itemInfo.jdeItemCode"/> <bean:write name="transactionForm" property="itemInfo.itemDescription"/></h3>
<html:form action="/transaction">
  <html:hidden property="transactionInfo.itemId"/>
  <input type="hidden" name="facilityCode" value="<bean:write name="facilityid" scope="request" ignore="true"/>"/>
  <table>
    <tr><td>Type</td><td><html:select property="transactionInfo.transactionType">
      <html:option value="1">Receipt</html:option>
      <html:option value="2">Issue</html:option>
      <html:option value="3">Initialization</html:option>
      <html:option value="4">Adjustment</html:option>
    </html:select></td></tr>
    <tr><td>Stock location</td><td><select name="transactionInfo.stockLocation">
      <bean:write name="transactionForm" property="itemStockLocationOptions" filter="false"/></select></td></tr>
    <tr><td>Issue location</td><td><select name="transactionInfo.issueLocation">
      <bean:write name="transactionForm" property="issueLocationOptions" filter="false"/></select></td></tr>
    <tr><td>Issue area</td><td><select name="transactionInfo.issueAreaLocation">
      <bean:write name="transactionForm" property="issueAreaOptions" filter="false"/></select></td></tr>
    <tr><td>Reason</td><td><select name="transactionInfo.reasonCode">
      <bean:write name="transactionForm" property="reasonCodeOptions" filter="false"/></select></td></tr>
    <tr><td>Beginning balance</td><td><bean:write name="transactionForm" property="transactionInfo.beginningBal"/>
      <html:hidden property="transactionInfo.beginningBal"/></td></tr>
    <tr><td>Quantity (order UOM <bean:write name="transactionForm" property="orderUomDesc" ignore="true"/>,
      issue UOM <bean:write name="transactionForm" property="issueUomDesc" ignore="true"/>)</td>
      <td><html:text property="transactionInfo.transactionQuantity"/></td></tr>
    <tr><td>Quantity on hand after</td><td><html:text property="transactionInfo.quantityOnHand"/></td></tr>
    <tr><td>Notes</td><td><html:text property="transactionInfo.notes"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
</html:form>
<h4>New issue area</h4>
<form action="transaction.do" method="post">
  <input type="hidden" name="reqCode" value="addIssueArea"/>
  <select name="issueLocation"><bean:write name="transactionForm" property="issueLocationOptions" filter="false"/></select>
  <input type="text" name="areaDesc"/> <input type="submit" value="addIssueArea"/>
</form>
</body>
</html>
