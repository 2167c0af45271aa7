<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>5-1 Incident Reports</title></head>
<body>
<h3><logic:equal name="incident51SearchForm" property="myIncidentMode" value="true">My incidents</logic:equal><logic:notEqual name="incident51SearchForm" property="myIncidentMode" value="true">Search incident reports</logic:notEqual></h3>
<html:errors/>
<html:form action="/incident51Search">
  <table>
    <tr><td>Incident No.</td><td><html:text property="searchCriteria.incidentRptNbr"/></td></tr>
    <tr><td>Type</td><td><html:text property="searchCriteria.incidentType"/></td></tr>
    <tr><td>Status</td><td><html:text property="searchCriteria.incidentStatus"/></td></tr>
    <tr><td>Involved person</td><td><html:text property="selectedInvolvedSuggest"/> <html:submit property="reqCode" value="addSuggestedInvolvedPerson"/>
      <logic:iterate name="incident51SearchForm" property="searchCriteria.involvedPersonSuggestList" id="sug"><span class="involvedSuggest"><bean:write name="sug"/></span> </logic:iterate></td></tr>
  </table>
  <html:submit property="reqCode" value="submitSearch"/>
  <html:submit property="reqCode" value="create"/>
</html:form>
<table border="1" id="results">
  <tr><th>Incident No.</th><th>Type</th><th>Status</th><th>Date</th></tr>
  <logic:notEmpty name="incident51SearchForm" property="searchResults">
  <logic:iterate name="incident51SearchForm" property="searchResults" id="rpt">
  <tr><td class="incidentNbr"><html:link action="/incidentRpt51?reqCode=get&amp;mode=edit" paramId="incidentNbr" paramName="rpt" paramProperty="incidentRptNbr"><bean:write name="rpt" property="incidentRptNbr"/></html:link></td>
    <td><bean:write name="rpt" property="incidentType"/></td><td><bean:write name="rpt" property="incidentStatus"/></td>
    <td><bean:write name="rpt" property="incidentDateTime" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
</body>
</html>
