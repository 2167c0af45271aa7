<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Grievances</title></head>
<body>
<h3>Grievances</h3>
<html:errors/>
<html:form action="/grievance">
  <table>
    <tr><td>Facility</td><td>
      <html:select property="grevUI.facilityOrgId">
        <html:optionsCollection property="grevUI.facilityList" value="partyId" label="name"/>
      </html:select></td></tr>
    <tr><td>Number</td><td><html:text property="grevUI.fuzzyGrevNbr"/></td></tr>
    <tr><td>Status</td><td><html:text property="grevUI.status"/></td></tr>
  </table>
  <html:submit property="reqCode" value="search"/>
  <html:submit property="reqCode" value="resetSearch"/>
</html:form>

<logic:notEmpty name="grievanceForm" property="grevUI.grevList">
<table border="1" id="cases">
  <tr><th>Inmate</th><th>Number</th><th>Date</th><th>Status</th></tr>
  <logic:iterate name="grievanceForm" property="grevUI.grevList" id="row">
  <tr>
    <td><a href="grievance.do?reqCode=selectGrev&amp;selectGrevId=<bean:write name="row" property="interactionId"/>"><bean:write name="row" property="inmateId"/></a></td>
    <td><bean:write name="row" property="grievanceNbr"/></td>
    <td><bean:write name="row" property="interactionTimestamp"/></td>
    <td><bean:write name="row" property="interactionStatus"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<h4>New case</h4>
<form action="grievance.do" method="get">
  Inmate id <input type="text" name="inmateId"/>
  <input type="hidden" name="reqCode" value="setNewGrevInmate"/><input type="submit" value="Select inmate"/>
</form>
<logic:notEmpty name="grievanceForm" property="grevUI.newGrevInmateId">
  <html:form action="/grievance">Inmate <bean:write name="grievanceForm" property="grevUI.newGrevInmateId"/>
    <html:submit property="reqCode" value="createGrev"/></html:form>
</logic:notEmpty>

<logic:notEmpty name="grievanceForm" property="grevUI.grevService">
<h4>Case <bean:write name="grievanceForm" property="grevUI.grevService.interactionId"/></h4>
<html:form action="/grievance">
  <table>
    <tr><td>Inmate</td><td><bean:write name="grievanceForm" property="grevUI.grevService.inmateId"/></td></tr>
    <tr><td>Number</td><td><html:text property="grevUI.grevService.interactionHelper.interaction.grievanceNbr"/></td></tr>
    <tr><td>Category</td><td><html:select property="grevUI.grevService.interactionHelper.interaction.categoryId">
      <html:optionsCollection property="grevUI.grevCategoryOpts" value="ID" label="displayDescription"/></html:select></td></tr>
    <tr><td>Housing location id</td><td><html:text property="grevUI.grevService.interactionHelper.interaction.inmateHouseLocationId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="saveGrev"/>
  <html:submit property="reqCode" value="deleteGrev"/>
  <html:submit property="reqCode" value="createGrevLibrary"/>
  <html:submit property="reqCode" value="editGrevLibrary"/>
  <html:submit property="reqCode" value="viewGrevLibrary"/>
  <html:submit property="reqCode" value="deleteGrevLibrary"/>
</html:form>
</logic:notEmpty>
</body>
</html>
