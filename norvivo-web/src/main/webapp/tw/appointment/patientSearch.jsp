<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Patient Search</title></head>
<body>
<h3>Patient Search</h3>
<html:errors/>
<html:form action="/appointmentSchedule">
  <input type="hidden" name="reqCode" value="patientSearch"/>
  <table>
    <tr><td>Last name</td><td><html:text property="apptSched.patientSearch.lastName"/></td></tr>
    <tr><td>MRN</td><td><html:text property="apptSched.patientSearch.MRN"/></td></tr>
    <tr><td>SSN</td><td><html:text property="apptSched.patientSearch.SSN"/></td></tr>
    <tr><td>Agency number</td><td><html:text property="apptSched.patientSearch.agencyNbr"/></td></tr>
  </table>
  <html:submit value="Search"/>
</html:form>
<table border="1" id="patients">
  <tr><th>MRN</th><th>Patient</th><th>Agency number</th></tr>
  <logic:iterate name="twApptSchedForm" property="apptSched.patientList" id="p">
  <tr><td><bean:write name="p" property="MRN"/></td><td><bean:write name="p" property="displayName"/></td>
      <td><bean:write name="p" property="agencyNbr"/></td></tr>
  </logic:iterate>
</table>
<a href="appointmentSchedule.do?reqCode=view">Schedule</a>
</body>
</html>
