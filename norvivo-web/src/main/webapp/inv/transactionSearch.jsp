<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Item transactions</title></head>
<body>
<h3>Item transactions</h3>
<html:form action="/transactionSearch">
  <table>
    <tr><td>Item id</td><td><html:text property="transactionSearchCriteria.itemId"/></td></tr>
    <tr><td>Description</td><td><html:text property="transactionSearchCriteria.itemDescription"/></td></tr>
    <tr><td>Type</td><td><html:select property="transactionSearchCriteria.transactionType">
      <html:option value="-1">All</html:option>
      <html:option value="1">Receipt</html:option>
      <html:option value="2">Issue</html:option>
      <html:option value="3">Initialization</html:option>
      <html:option value="4">Adjustment</html:option>
    </html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="searchTransaction"/>
</html:form>

<logic:notEmpty name="TransactionList" scope="session">
<table border="1" id="transactions">
  <tr><th>ID</th><th>Date</th><th>Item</th><th>Type</th><th>Location</th><th>Issue area</th><th>Quantity</th><th>Beginning</th><th>On hand</th><th>By</th></tr>
  <logic:iterate name="TransactionList" scope="session" id="row">
  <tr>
    <td><bean:write name="row" property="transactionId"/></td>
    <td><bean:write name="row" property="transactionDate"/></td>
    <td><bean:write name="row" property="itemDesc"/></td>
    <td><bean:write name="row" property="transactionTypeDesc"/></td>
    <td><bean:write name="row" property="locationDesc"/></td>
    <td><bean:write name="row" property="issueAreaDescription"/></td>
    <td><bean:write name="row" property="transactionQuantity"/></td>
    <td><bean:write name="row" property="beginningBal"/></td>
    <td><bean:write name="row" property="quantityOnHand"/></td>
    <td><bean:write name="row" property="updatedBy"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
