<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Inmate Search</title></head>
<body>
<h3>Inmate Search</h3>
<html:errors/>
<html:form action="/inmateSearch">
  <input type="hidden" name="reqCode" value="submitInmateSearch"/>
  <table id="criteria">
    <tr><td>Facility</td><td><html:select property="inmateSearchCriteria.bookingSearch.JLocat">
      <html:optionsCollection property="inmateSearchFacilityOptions" value="ID" label="description"/></html:select></td></tr>
    <tr><td>Name (last, first)</td><td><html:text property="inmateSearchCriteria.bookingSearch.fuzzyName"/></td></tr>
    <tr><td>First name</td><td><html:text property="inmateSearchCriteria.bookingSearch.firstName"/></td></tr>
    <tr><td>Customer id</td><td><html:text property="inmateSearchCriteria.bookingSearch.customerId"/></td></tr>
    <tr><td>Permanent id</td><td><html:text property="inmateSearchCriteria.bookingSearch.permanentID"/></td></tr>
    <tr><td>In custody as of</td><td><bean:write name="inmateSearchForm" property="inmateSearchCriteria.bookingSearch.inCustodyAsOfDate" ignore="true"/></td></tr>
  </table>
  <html:submit value="Search"/>
</html:form>
<a href="inmateSearch.do?reqCode=resetInmateSearch">Reset</a>

<logic:present name="inmateSearchForm" property="inmateSearchResults">
<table border="1" id="results">
  <tr><th>Booking id</th><th>Customer id</th><th>Name</th><th>Facility</th><th>Committed</th></tr>
  <logic:iterate name="inmateSearchForm" property="inmateSearchResults" id="i">
  <bean:define id="b" name="i" property="booking"/>
  <tr><td><a href="inmate.do?reqCode=get&amp;inmateId=<bean:write name="b" property="bookingId"/>"><bean:write name="b" property="bookingId"/></a></td>
      <td><bean:write name="b" property="customerId"/></td><td><bean:write name="b" property="fullName"/></td>
      <td><bean:write name="b" property="JLocat"/> <logic:present name="i" property="facilityOrg"><bean:write name="i" property="facilityOrg.partyName"/></logic:present></td>
      <td><bean:write name="b" property="commitDate"/></td></tr>
  </logic:iterate>
</table>
</logic:present>
</body>
</html>
