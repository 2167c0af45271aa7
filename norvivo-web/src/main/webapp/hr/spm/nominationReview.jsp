<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>Nomination Review</title></head>
<body>
<h3 id="nominationReview">Nomination Review</h3>
<html:errors/>
<bean:parameter id="interactionId" name="interactionId" value=""/>
<bean:parameter id="employeeId" name="employeeId" value=""/>
<p>Nomination <span id="interactionId"><bean:write name="interactionId"/></span>
 of employee <span id="employeeId"><bean:write name="employeeId"/></span></p>
</body>
</html>
