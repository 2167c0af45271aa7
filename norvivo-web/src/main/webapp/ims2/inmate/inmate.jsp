<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Inmate</title></head>
<body>
<h3>Inmate</h3>
<html:errors/>
<html:messages id="msg" message="true"><p><bean:write name="msg"/></p></html:messages>
<form action="inmate.do" method="get">
  <input type="hidden" name="reqCode" value="get"/>
  Booking id <input type="text" name="inmateId"/> <input type="submit" value="get"/>
</form>

<logic:present name="inmateForm" property="inmate.booking">
<bean:define id="b" name="inmateForm" property="inmate.booking"/>
<img id="photo" src="inmateImage.do?sysId=<bean:write name="b" property="bookingId"/>&amp;thumbnail=true"/>
<table id="booking">
  <tr><td>Booking id</td><td><bean:write name="b" property="bookingId"/></td></tr>
  <tr><td>Customer id</td><td><bean:write name="b" property="customerId"/></td></tr>
  <tr><td>Name</td><td><bean:write name="b" property="fullName"/></td></tr>
  <tr><td>Facility</td><td><bean:write name="b" property="JLocat"/></td></tr>
  <tr><td>Birth date</td><td><bean:write name="b" property="birthDate"/></td></tr>
  <tr><td>Sex / race</td><td><bean:write name="b" property="sexCode"/> / <bean:write name="b" property="raceCode"/></td></tr>
  <tr><td>Committed</td><td><bean:write name="b" property="commitDate"/> <bean:write name="b" property="commitTime"/></td></tr>
  <tr><td>Location</td><td><bean:write name="b" property="location"/></td></tr>
</table>

<h4>Charges</h4>
<table border="1" id="charges">
  <tr><th>Code</th><th>Case</th><th>Description</th><th>Grade</th><th>Bail</th></tr>
  <logic:iterate name="inmateForm" property="inmate.chargeList" id="c">
  <tr><td><bean:write name="c" property="chargeCode"/></td><td><bean:write name="c" property="caseNumber"/></td>
      <td><bean:write name="c" property="chargeDescription"/></td><td><bean:write name="c" property="offenseGrade"/></td>
      <td><bean:write name="c" property="BAmount"/></td></tr>
  </logic:iterate>
</table>

<h4>Aliases</h4>
<table border="1" id="aliases">
  <logic:iterate name="inmateForm" property="inmate.XAliasList" id="a">
  <tr><td><bean:write name="a" property="lastName"/></td><td><bean:write name="a" property="firstName"/></td><td><bean:write name="a" property="middle"/></td></tr>
  </logic:iterate>
</table>

<h4>Scars, marks, tattoos</h4>
<table border="1" id="smts">
  <logic:iterate name="inmateForm" property="inmate.scarMarkTatooList" id="s">
  <tr><td><bean:write name="s" property="SMTCode"/></td><td><bean:write name="s" property="SMTDescription"/></td><td><bean:write name="s" property="SMTInfo"/></td></tr>
  </logic:iterate>
</table>

<h4>Details</h4>
<table id="details">
  <logic:present name="inmateForm" property="inmate.physicalDetail">
  <tr><td>Height / weight</td><td><bean:write name="inmateForm" property="inmate.physicalDetail.heightCode"/> / <bean:write name="inmateForm" property="inmate.physicalDetail.weightCode"/></td></tr>
  <tr><td>Eyes / hair</td><td><bean:write name="inmateForm" property="inmate.physicalDetail.eyeColorCode"/> / <bean:write name="inmateForm" property="inmate.physicalDetail.hairColorCode"/></td></tr>
  </logic:present>
  <logic:present name="inmateForm" property="inmate.socialDetail">
  <tr><td>Legal residence</td><td><bean:write name="inmateForm" property="inmate.socialDetail.legalCity"/> <bean:write name="inmateForm" property="inmate.socialDetail.legalStateCode"/></td></tr>
  <tr><td>Place of birth</td><td><bean:write name="inmateForm" property="inmate.socialDetail.placeOfBirth"/></td></tr>
  </logic:present>
  <logic:present name="inmateForm" property="inmate.housingInfo">
  <tr><td>Housing</td><td><bean:write name="inmateForm" property="inmate.housingInfo.facility"/> <bean:write name="inmateForm" property="inmate.housingInfo.block"/>
      cell <bean:write name="inmateForm" property="inmate.housingInfo.cell"/> bed <bean:write name="inmateForm" property="inmate.housingInfo.bed"/></td></tr>
  </logic:present>
</table>

<h4>Clothing</h4>
<table border="1" id="clothing">
  <logic:iterate name="inmateForm" property="inmate.inmateClothingList" id="cl">
  <tr><td><bean:write name="cl" property="itemDescription"/></td><td><bean:write name="cl" property="quantity"/></td><td><bean:write name="cl" property="issueCondition"/></td></tr>
  </logic:iterate>
</table>
<logic:present name="inmateForm" property="inmate.issuedClothing">
<p id="sizes">Pants <bean:write name="inmateForm" property="inmate.issuedClothing.pants"/>, shirt <bean:write name="inmateForm" property="inmate.issuedClothing.shirt"/>,
  shoes <bean:write name="inmateForm" property="inmate.issuedClothing.shoes"/></p>
</logic:present>

<h4>Sign the property receipt</h4>
<form action="inmate.do" method="post" id="sign">
  <input type="hidden" name="reqCode" value="sign"/>
  Inmate signature (Base64 JPEG) <textarea name="inmatejpegstr"></textarea>
  Officer signature (Base64 JPEG) <textarea name="userjpegstr"></textarea>
  <input type="submit" value="sign"/>
</form>
</logic:present>
</body>
</html>
