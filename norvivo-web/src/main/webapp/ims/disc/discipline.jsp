<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Discipline cases</title></head>
<body>
<h3>Discipline cases</h3>
<html:errors/>
<html:form action="/discipline">
  <table>
    <tr><td>Facility</td><td>
      <html:select property="discUI.facilityOrgId">
        <html:optionsCollection property="discUI.facilityList" value="partyId" label="name"/>
      </html:select></td></tr>
    <tr><td>Number</td><td><html:text property="discUI.fuzzyDiscNbr"/></td></tr>
    <tr><td>Status</td><td><html:text property="discUI.status"/></td></tr>
  </table>
  <html:submit property="reqCode" value="search"/>
  <html:submit property="reqCode" value="resetSearch"/>
</html:form>

<logic:notEmpty name="disciplineForm" property="discUI.intList">
<table border="1" id="cases">
  <tr><th>Inmate</th><th>Number</th><th>Date</th><th>Status</th></tr>
  <logic:iterate name="disciplineForm" property="discUI.intList" id="row">
  <tr>
    <td><a href="discipline.do?reqCode=selectInt&amp;selectIntId=<bean:write name="row" property="interactionId"/>"><bean:write name="row" property="inmateId"/></a></td>
    <td><bean:write name="row" property="disciplineNbr"/></td>
    <td><bean:write name="row" property="interactionTimestamp"/></td>
    <td><bean:write name="row" property="interactionStatus"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<h4>New case</h4>
<form action="discipline.do" method="get">
  Inmate id <input type="text" name="inmateId"/>
  <input type="hidden" name="reqCode" value="setNewIntInmate"/><input type="submit" value="Select inmate"/>
</form>
<logic:notEmpty name="disciplineForm" property="discUI.newIntInmateId">
  <html:form action="/discipline">Inmate <bean:write name="disciplineForm" property="discUI.newIntInmateId"/>
    <html:submit property="reqCode" value="createInt"/></html:form>
</logic:notEmpty>

<logic:notEmpty name="disciplineForm" property="discUI.intService">
<h4>Case <bean:write name="disciplineForm" property="discUI.intService.interactionId"/></h4>
<html:form action="/discipline">
  <table>
    <tr><td>Inmate</td><td><bean:write name="disciplineForm" property="discUI.intService.inmateId"/></td></tr>
    <tr><td>Number</td><td><html:text property="discUI.intService.interactionHelper.interaction.disciplineNbr"/></td></tr>
    <tr><td>Offense</td><td><html:select property="discUI.intService.interactionHelper.interaction.offenseCatId">
      <html:optionsCollection property="discUI.discOffenseOpts" value="ID" label="displayDescription"/></html:select></td></tr>
    <tr><td>Location id</td><td><html:text property="discUI.intService.interactionHelper.interaction.offenseLocationId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveInt"/>
  <html:submit property="reqCode" value="deleteInt"/>
  <html:submit property="reqCode" value="createDiscLibrary"/>
  <html:submit property="reqCode" value="editDiscLibrary"/>
  <html:submit property="reqCode" value="viewDiscLibrary"/>
  <html:submit property="reqCode" value="deleteDiscLibrary"/>
</html:form>
</logic:notEmpty>
</body>
</html>
