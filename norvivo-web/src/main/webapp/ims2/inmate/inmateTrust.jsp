<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Invalid Temporary PTF Entries</title></head>
<body>
<h3>Invalid Temporary PTF Entries</h3>
<html:errors/>
<a href="inmateTrust.do?reqCode=searchInvalidTPTF">Search</a>

<table border="1" id="invalid">
  <tr><th>Entry</th><th>Inmate number</th><th>Last name</th><th>Facility</th><th>Code</th><th>Amount</th><th>Message</th></tr>
  <logic:iterate name="ims2InmateTrustForm" property="invalidTPTFList.transInInvalidTPTF" id="t">
  <tr><td><a href="inmateTrust.do?reqCode=loadSelectedInvalidTPTF&amp;invalidTPTFTranSeq=<bean:write name="t" property="invalidTPTFSequence"/>">INVALID-<bean:write name="t" property="invalidTPTFSequence"/></a></td>
    <td><bean:write name="t" property="inmateNumber"/></td><td><bean:write name="t" property="inmateLastName"/></td>
    <td><bean:write name="t" property="facilityCode"/></td><td><bean:write name="t" property="transactionCode"/></td>
    <td><bean:write name="t" property="transactionAmount"/></td><td><bean:write name="t" property="validationMessage" ignore="true"/></td></tr>
  </logic:iterate>
</table>

<table border="1" id="valid">
  <tr><th>Sequence</th><th>Inmate</th><th>Facility</th><th>Code</th><th>Amount</th><th>Reference</th><th>Batch</th></tr>
  <logic:iterate name="ims2InmateTrustForm" property="invalidTPTFList.transInTPTF" id="v">
  <tr><td>VALID-<bean:write name="v" property="tptfSequence"/></td><td><bean:write name="v" property="sysId"/></td>
    <td><bean:write name="v" property="facilityCode"/></td><td><bean:write name="v" property="transactionCode"/></td>
    <td><bean:write name="v" property="transactionAmount"/></td><td><bean:write name="v" property="referenceNumber"/></td>
    <td><bean:write name="v" property="batchDescription" ignore="true"/></td></tr>
  </logic:iterate>
</table>

<logic:present name="ims2InmateTrustForm" property="selectedInvalidTPTF">
<h4>Selected entry</h4>
<bean:define id="s" name="ims2InmateTrustForm" property="selectedInvalidTPTF"/>
<p id="selected">Inmate number <bean:write name="s" property="inmateNumber" ignore="true"/>, last name <bean:write name="s" property="inmateLastName" ignore="true"/>,
  facility <bean:write name="s" property="facilityCode" ignore="true"/>, inmate <bean:write name="s" property="sysId" ignore="true"/>
  <bean:write name="s" property="validationMessage" ignore="true"/></p>
<a href="inmateTrust.do?reqCode=loadSelectedInvalidTPTF&amp;invalidTPTFTranNav=PREVIOUS">Previous</a>
<a href="inmateTrust.do?reqCode=loadSelectedInvalidTPTF&amp;invalidTPTFTranNav=NEXT">Next</a>
<a href="inmateTrust.do?reqCode=validateInvalidTPTF">Validate</a>
<a href="inmateTrust.do?reqCode=saveInvalidTPTF">Save</a>
<a href="inmateTrust.do?reqCode=unloadSelectedInvalidTPTF">Close</a>

<h4>Find the inmate</h4>
<html:form action="/inmateTrust">
  <input type="hidden" name="reqCode" value="submitInvalidInmateSearch"/>
  Facility <html:select property="invalidInmateSearchForm.inmateSearchCriteria.bookingSearch.JLocat">
    <html:optionsCollection property="invalidInmateSearchForm.inmateSearchFacilityOptions" value="ID" label="description"/></html:select>
  Name <html:text property="invalidInmateSearchForm.inmateSearchCriteria.bookingSearch.fuzzyName"/>
  Permanent id <html:text property="invalidInmateSearchForm.inmateSearchCriteria.bookingSearch.permanentID"/>
  <html:submit value="Search"/>
</html:form>
<a href="inmateTrust.do?reqCode=resetInvalidInmateSearch">Reset</a>
<logic:present name="ims2InmateTrustForm" property="invalidInmateSearchForm.inmateSearchResults">
<table border="1" id="inmates">
  <logic:iterate name="ims2InmateTrustForm" property="invalidInmateSearchForm.inmateSearchResults" id="i">
  <bean:define id="b" name="i" property="booking"/>
  <tr><td><a href="inmateTrust.do?reqCode=setInvalidTPTFInmate&amp;inmateId=<bean:write name="b" property="bookingId"/>">Select <bean:write name="b" property="bookingId"/></a></td>
    <td><bean:write name="b" property="customerId"/></td><td><bean:write name="b" property="lastName"/></td><td><bean:write name="b" property="JLocat"/></td></tr>
  </logic:iterate>
</table>
</logic:present>
</logic:present>

<h4>New inmate search</h4>
<html:form action="/inmateTrust">
  <input type="hidden" name="reqCode" value="submitNewInmateSearch"/>
  Name <html:text property="newInmateSearchForm.inmateSearchCriteria.bookingSearch.fuzzyName"/>
  Permanent id <html:text property="newInmateSearchForm.inmateSearchCriteria.bookingSearch.permanentID"/>
  <html:submit value="Search"/>
</html:form>
<a href="inmateTrust.do?reqCode=resetNewInmateSearch">Reset</a>
<logic:present name="ims2InmateTrustForm" property="newInmateSearchForm.inmateSearchResults">
<table border="1" id="newInmates">
  <logic:iterate name="ims2InmateTrustForm" property="newInmateSearchForm.inmateSearchResults" id="n">
  <bean:define id="nb" name="n" property="booking"/>
  <tr><td><bean:write name="nb" property="bookingId"/></td><td><bean:write name="nb" property="lastName"/></td><td><bean:write name="nb" property="JLocat"/></td></tr>
  </logic:iterate>
</table>
</logic:present>
</body>
</html>
