<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>Appointment Schedule - Sign in</title></head>
<body>
<h3>Appointment Schedule - Sign in</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<html:form action="/appointmentSchedule">
  <input type="hidden" name="reqCode" value="login"/>
  <table>
    <tr><td>Clinic system (host:port)</td><td><html:text property="apptSched.environment"/></td></tr>
    <tr><td>User name</td><td><html:text property="apptSched.user.username"/></td></tr>
    <tr><td>Password</td><td><html:password property="apptSched.user.password" redisplay="false"/></td></tr>
  </table>
  <html:submit value="Sign in"/>
</html:form>
</body>
</html>
