<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Organization</title></head>
<body>
<h3>Organization</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/organization" method="post">
  <table>
    <tr><td>Party id</td><td><bean:write name="organizationForm" property="organization.partyId" ignore="true"/></td></tr>
    <tr><td>Name</td><td><html:text property="organization.name"/></td></tr>
    <tr><td>Internal (Y/N)</td><td><html:text property="organization.internalInd"/></td></tr>
    <tr><td>Time zone</td><td><html:text property="organization.timeZoneId"/></td></tr>
    <tr><td>Division</td><td><html:text property="organization.division"/></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
  <html:submit property="reqCode" value="delete"/>
</html:form>
<h4>Addresses</h4>
<table border="1">
  <tr><th>Type</th><th>Address</th><th>County</th></tr>
  <logic:iterate id="addr" name="organizationForm" property="organization.addressList" type="com.norvivo.core.party.info.CorePartyAddressInfo">
  <tr><td><bean:write name="addr" property="addressTypeDesc"/></td><td><bean:write name="addr" property="fullAddressDisplay" filter="false"/></td><td><bean:write name="addr" property="county"/></td></tr>
  </logic:iterate>
</table>
<h4>Phones</h4>
<table border="1">
  <tr><th>Type</th><th>Number</th></tr>
  <logic:iterate id="tel" name="organizationForm" property="organization.telecomList" type="com.norvivo.core.party.info.CorePartyTelecomInfo">
  <tr><td><bean:write name="tel" property="telecomTypeDispDesc"/></td><td><bean:write name="tel" property="number"/></td></tr>
  </logic:iterate>
</table>
<h4>E-mail</h4>
<table border="1">
  <tr><th>Type</th><th>Address</th></tr>
  <logic:iterate id="email" name="organizationForm" property="organization.emailList" type="com.norvivo.core.party.info.CorePartyEmailInfo">
  <tr><td><bean:write name="email" property="emailTypeDispDesc"/></td><td><bean:write name="email" property="address"/></td></tr>
  </logic:iterate>
</table>
<h4>Roles</h4>
<ul>
  <logic:iterate id="role" name="organizationForm" property="organization.roleList" type="com.norvivo.core.party.info.CorePartyRoleInfo">
  <li><bean:write name="role" property="roleTypeDispDesc"/></li>
  </logic:iterate>
</ul>
<h4>Alternate ids</h4>
<ul>
  <logic:iterate id="altId" name="organizationForm" property="organization.altIdList" type="com.norvivo.core.party.info.CorePartyAltIdInfo">
  <li><bean:write name="altId" property="altIdTypeDisplayDesc"/>: <bean:write name="altId" property="altIdValue"/></li>
  </logic:iterate>
</ul>
<h4>Accreditations</h4>
<ul>
  <logic:iterate id="accred" name="organizationForm" property="organization.accreditationList" type="com.norvivo.core.organization.info.CoreOrgAccreditationInfo">
  <li><bean:write name="accred" property="accreditationTypeDesc"/></li>
  </logic:iterate>
</ul>
<p><html:link action="/organizationSearch?reqCode=organizationSearch">Organizations</html:link></p>
</body>
</html>
