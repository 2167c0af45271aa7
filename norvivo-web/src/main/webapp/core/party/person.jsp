<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Person</title></head>
<body>
<h3>Person</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<html:form action="/person" method="post">
  <table>
    <tr><td>Party id</td><td><bean:write name="personForm" property="person.partyId" ignore="true"/></td></tr>
    <tr><td>Prefix</td><td><html:text property="person.namePrefix"/></td></tr>
    <tr><td>First name</td><td><html:text property="person.firstName"/></td></tr>
    <tr><td>Middle name</td><td><html:text property="person.middleName"/></td></tr>
    <tr><td>Last name</td><td><html:text property="person.lastName"/></td></tr>
    <tr><td>Suffix</td><td><html:text property="person.nameSuffix"/></td></tr>
    <tr><td>Title</td><td><html:text property="person.profTitle"/></td></tr>
    <tr><td>Gender</td><td><html:text property="person.gender"/></td></tr>
    <tr><td>Birth date</td><td><bean:write name="personForm" property="person.birthDate" ignore="true"/></td></tr>
    <tr><td>Internal (Y/N)</td><td><html:select property="person.internalInd"><html:optionsCollection property="yesNoOptions" value="ID" label="description"/></html:select></td></tr>
  </table>
  <html:submit property="reqCode" value="save"/>
  <html:submit property="reqCode" value="delete"/>
</html:form>
<h4>Addresses</h4>
<table border="1">
  <tr><th>Type</th><th>Address</th></tr>
  <logic:iterate id="addr" name="personForm" property="person.addressList" type="com.norvivo.core.party.info.CorePartyAddressInfo">
  <tr><td><bean:write name="addr" property="addressTypeDesc"/></td><td><bean:write name="addr" property="fullAddressDisplay" filter="false"/></td></tr>
  </logic:iterate>
</table>
<h4>Phones</h4>
<table border="1">
  <tr><th>Type</th><th>Number</th></tr>
  <logic:iterate id="tel" name="personForm" property="person.telecomList" type="com.norvivo.core.party.info.CorePartyTelecomInfo">
  <tr><td><bean:write name="tel" property="telecomTypeDispDesc"/></td><td><bean:write name="tel" property="number"/></td></tr>
  </logic:iterate>
</table>
<h4>E-mail</h4>
<table border="1">
  <tr><th>Type</th><th>Address</th></tr>
  <logic:iterate id="email" name="personForm" property="person.emailList" type="com.norvivo.core.party.info.CorePartyEmailInfo">
  <tr><td><bean:write name="email" property="emailTypeDispDesc"/></td><td><bean:write name="email" property="address"/></td></tr>
  </logic:iterate>
</table>
<h4>Roles</h4>
<ul>
  <logic:iterate id="role" name="personForm" property="person.roleList" type="com.norvivo.core.party.info.CorePartyRoleInfo">
  <li><bean:write name="role" property="roleTypeDispDesc"/></li>
  </logic:iterate>
</ul>
<p><html:link action="/personSearch?reqCode=personSearch">Persons</html:link></p>
</body>
</html>
