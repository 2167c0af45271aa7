<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Corrections contracts</title></head>
<body>
<h3>Corrections contracts</h3>
<html:errors/>
<html:form action="/correctionsCM">
  <table>
    <tr><td>Contract number</td><td><html:text property="UIService.contractSearch.contractNumber"/></td></tr>
  </table>
  <html:submit property="reqCode" value="searchContracts"/>
  <html:link action="/correctionsCM?reqCode=createContract&amp;uiMode=admin">New contract</html:link>

<logic:notEmpty name="correctionsCMForm" property="UIService.contractSearchResults">
<table border="1" id="contracts">
  <tr><th>Number</th><th>Description</th><th>Agency</th></tr>
  <logic:iterate name="correctionsCMForm" property="UIService.contractSearchResults" id="row">
  <tr>
    <td><html:link action="/correctionsCM?reqCode=getContract" paramId="contractId" paramName="row" paramProperty="contractId"><bean:write name="row" property="contractNumber"/></html:link></td>
    <td><bean:write name="row" property="contractDescription"/></td>
    <td><bean:write name="row" property="agencyId"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>

<logic:notEmpty name="correctionsCMForm" property="UIService.contract">
<h4>Contract <bean:write name="correctionsCMForm" property="UIService.contract.contractId"/></h4>
  <table>
    <tr><td>Number</td><td><html:text property="UIService.contract.contractNumber"/></td></tr>
    <tr><td>Description</td><td><html:text property="UIService.contract.contractDescription" size="60"/></td></tr>
    <tr><td>Agency id</td><td><html:text property="UIService.contract.agencyId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveContract"/>
<table border="1" id="housing">
  <tr><th>Housing rule</th><th>Agency id</th><th>Facility id</th></tr>
  <logic:iterate name="correctionsCMForm" property="UIService.contract.housingList" id="housing">
  <tr>
    <td><html:link action="/correctionsCM?reqCode=getContractHousing" paramId="contractHousingId" paramName="housing" paramProperty="housingRuleId"><bean:write name="housing" property="housingRuleId"/></html:link></td>
    <td><bean:write name="housing" property="agencyId"/></td>
    <td><bean:write name="housing" property="facilityId"/></td>
  </tr>
  </logic:iterate>
</table>
<logic:notEmpty name="correctionsCMForm" property="contractHousingXrefDatagrid">
<h4>Cross-references of housing <bean:write name="correctionsCMForm" property="UIService.contractHousingId"/></h4>
<table border="1" id="housingXref">
  <tr><th>Remove</th><th>Id type</th><th>Id value</th><th>Status id</th></tr>
  <logic:iterate name="correctionsCMForm" property="contractHousingXrefDatagrid.data" id="xref" indexId="i">
  <tr>
    <td><input type="checkbox" name="contractHousingXrefDatagrid.dataState[<%= i %>]" value="removed"/></td>
    <td><input type="text" name="contractHousingXrefDatagrid.xrefIdType[<%= i %>]" value="<bean:write name="xref" property="xrefIdType"/>"/></td>
    <td><input type="text" name="contractHousingXrefDatagrid.xrefIdValue[<%= i %>]" value="<bean:write name="xref" property="xrefIdValue"/>"/></td>
    <td><input type="text" name="contractHousingXrefDatagrid.statusId[<%= i %>]" value="<bean:write name="xref" property="statusId"/>"/></td>
  </tr>
  </logic:iterate>
</table>
  <html:submit property="reqCode" value="addHousingXref"/>
  <html:submit property="reqCode" value="removeHousingXref"/>
  <html:submit property="reqCode" value="saveContractHousing"/>
</logic:notEmpty>
</logic:notEmpty>

<h4>Count rules</h4>
  <table>
    <tr><td>Housing agency id</td><td><html:text property="UIService.agencyId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="countRulesSearch"/>
<logic:notEmpty name="correctionsCMForm" property="UIService.countRuleList">
<table border="1" id="countRules">
  <tr><th>Housing rule</th><th>Rule</th><th>Description</th><th>Sex id</th><th>Count type id</th></tr>
  <logic:iterate name="correctionsCMForm" property="UIService.countRuleList" id="rule">
  <tr>
    <td><bean:write name="rule" property="housingRuleId"/></td>
    <td><bean:write name="rule" property="ruleId"/></td>
    <td><bean:write name="rule" property="countRuleDescription"/></td>
    <td><bean:write name="rule" property="sexId"/></td>
    <td><bean:write name="rule" property="countTypeId"/></td>
  </tr>
  </logic:iterate>
</table>
  <html:submit property="reqCode" value="createCountRule"/>
</logic:notEmpty>
<logic:notEmpty name="correctionsCMForm" property="UIService.countRule">
  <table>
    <tr><td>Description</td><td><html:text property="UIService.countRule.countRuleDescription"/></td></tr>
    <tr><td>Sex id</td><td><html:text property="UIService.countRule.sexId"/></td></tr>
    <tr><td>Count type id</td><td><html:text property="UIService.countRule.countTypeId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveCountRule"/>
</logic:notEmpty>
</html:form>
</body>
</html>
