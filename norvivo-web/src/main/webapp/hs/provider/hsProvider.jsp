<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Health-services provider</title></head>
<body>
<h3>Health-services provider</h3>
<html:errors/>
<html:messages id="msg" message="true"><bean:write name="msg"/></html:messages>
<html:form action="/hsProvider">
  <table>
    <tr><td>New provider badge number</td><td><html:text property="newProviderBadgeNbr"/>
      <html:submit property="reqCode" value="initIndividualProvider"/></td></tr>
  </table>
  <logic:notEmpty name="hsProviderForm" property="HSProvider">
  <table>
    <tr><td>Provider id</td><td id="providerId"><bean:write name="hsProviderForm" property="HSProvider.providerId"/></td></tr>
    <tr><td>Name</td><td id="providerName"><bean:write name="hsProviderForm" property="HSProvider.name"/></td></tr>
    <tr><td>Entity type</td><td><bean:write name="hsProviderForm" property="HSProvider.entityTypeDesc"/></td></tr>
  </table>

  <h4>Service agreements</h4>
  <table border="1" id="agreements">
    <tr><th>Name</th><th>Number</th><th>Status</th><th>Consumer</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.serviceAgreementList" id="agree">
    <tr><td><bean:write name="agree" property="agreementName"/></td><td><bean:write name="agree" property="agreementNumber"/></td>
      <td><bean:write name="agree" property="statusDesc"/></td><td><bean:write name="agree" property="consumerPartyName"/></td></tr>
    </logic:iterate>
  </table>
  <logic:notEmpty name="hsProviderForm" property="selectedAgreement">
  <table>
    <tr><td>Agreement name</td><td><html:text property="selectedAgreement.agreementName"/></td></tr>
    <tr><td>Agreement number</td><td><html:text property="selectedAgreement.agreementNumber"/></td></tr>
    <tr><td>Status</td><td><html:text property="selectedAgreement.statusDesc"/></td></tr>
    <tr><td>Consumer</td><td><html:text property="selectedAgreement.consumerPartyName"/></td></tr>
    <tr><td>Begin date</td><td><html:text property="selectedAgreement.beginDate"/></td></tr>
    <tr><td>Termination date</td><td><html:text property="selectedAgreement.terminationDate"/></td></tr>
  </table>
  </logic:notEmpty>
  <html:submit property="reqCode" value="createAgreement"/>

  <logic:notEmpty name="hsProviderForm" property="HSProvider.individualProvider">
  <h4>Peer reviews</h4>
  <table border="1" id="peerReviews">
    <tr><th>Id</th><th>Event</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.individualProvider.peerReviewList" id="pr">
    <tr><td><bean:write name="pr" property="peerReviewId"/></td><td><bean:write name="pr" property="event.eventId"/></td></tr>
    </logic:iterate>
  </table>
  <html:submit property="reqCode" value="createPeerReview"/>
  <h4>Credential reviews</h4>
  <table border="1" id="credReviews">
    <tr><th>Id</th><th>Event</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.individualProvider.credReviewList" id="cr">
    <tr><td><bean:write name="cr" property="credReviewId"/></td><td><bean:write name="cr" property="event.eventId"/></td></tr>
    </logic:iterate>
  </table>
  <html:submit property="reqCode" value="createCredReview"/>

  </logic:notEmpty>

  <html:submit property="reqCode" value="save"/>
  <html:submit property="reqCode" value="delete"/>
  </logic:notEmpty>
</html:form>
<logic:notEmpty name="hsProviderForm" property="HSProvider">
<logic:notEmpty name="hsProviderForm" property="HSProvider.individualProvider">
<%-- each list takes a new row in the next free grid index of its own form; its save stores it --%>
  <h4>Education</h4>
  <table border="1" id="education">
    <tr><th>Institution</th><th>Degree</th><th>Specialty</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.individualProvider.educationList" id="row">
    <tr><td><bean:write name="row" property="partyRelationship.toRole.partyName"/></td><td><bean:write name="row" property="degree"/></td>
      <td><bean:write name="row" property="specialty"/></td></tr>
    </logic:iterate>
  </table>
<html:form action="/hsProvider">
  <bean:size id="nEdu" name="hsProviderForm" property="HSProvider.individualProvider.educationList"/>
  Institution <select name="educationDataGrid.toPartyRoleId[<%= nEdu %>]"><logic:iterate name="hsProviderForm" property="educationInstOptions" id="opt">
    <option value="<bean:write name="opt" property="partyRoleId"/>"><bean:write name="opt" property="partyName"/></option></logic:iterate></select>
  Degree <input name="educationDataGrid.degree[<%= nEdu %>]"/> Specialty <input name="educationDataGrid.specialty[<%= nEdu %>]"/>
  <html:submit property="reqCode" value="save"/>
</html:form>
  <h4>Work history</h4>
  <table border="1" id="workHistory">
    <tr><th>Employer</th><th>Activities</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.individualProvider.workHistList" id="row">
    <tr><td><bean:write name="row" property="partyRelationship.toRole.partyName"/></td><td><bean:write name="row" property="activitiesDesc"/></td></tr>
    </logic:iterate>
  </table>
<html:form action="/hsProvider">
  <bean:size id="nWork" name="hsProviderForm" property="HSProvider.individualProvider.workHistList"/>
  Employer <select name="workHistDataGrid.toPartyRoleId[<%= nWork %>]"><logic:iterate name="hsProviderForm" property="workHistEmployerOptions" id="opt">
    <option value="<bean:write name="opt" property="partyRoleId"/>"><bean:write name="opt" property="partyName"/></option></logic:iterate></select>
  Activities <input name="workHistDataGrid.activitiesDesc[<%= nWork %>]"/>
  <html:submit property="reqCode" value="save"/>
</html:form>
  <h4>Specialty certificates</h4>
  <table border="1" id="certificates">
    <tr><th>Board</th><th>Number</th><th>State</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.individualProvider.specialtyCertificateList" id="row">
    <tr><td><bean:write name="row" property="partyRelationship.toRole.partyName"/></td><td><bean:write name="row" property="certificateNbr"/></td>
      <td><bean:write name="row" property="state"/></td></tr>
    </logic:iterate>
  </table>
<html:form action="/hsProvider">
  <bean:size id="nCert" name="hsProviderForm" property="HSProvider.individualProvider.specialtyCertificateList"/>
  Board <select name="specialtyCertificateDataGrid.toPartyRoleId[<%= nCert %>]"><logic:iterate name="hsProviderForm" property="specialtyBoardOptions" id="opt">
    <option value="<bean:write name="opt" property="partyRoleId"/>"><bean:write name="opt" property="partyName"/></option></logic:iterate></select>
  Number <input name="specialtyCertificateDataGrid.certificateNbr[<%= nCert %>]"/> State <input name="specialtyCertificateDataGrid.state[<%= nCert %>]" size="2"/>
  <html:submit property="reqCode" value="save"/>
</html:form>
  <h4>Taxonomy</h4>
  <table border="1" id="taxonomy">
    <tr><th>Code</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.taxonomyList" id="row">
    <tr><td><bean:write name="row" property="taxonomyCode"/></td></tr>
    </logic:iterate>
  </table>
<html:form action="/hsProvider">
  <bean:size id="nTax" name="hsProviderForm" property="HSProvider.taxonomyList"/>
  Taxonomy <select name="taxonomyDataGrid.taxonomyCode[<%= nTax %>]"><logic:iterate name="hsProviderForm" property="taxonomyOptions" id="opt">
    <option value="<bean:write name="opt" property="taxonomyCode"/>"><bean:write name="opt" property="displayDescription"/></option></logic:iterate></select>
  <html:submit property="reqCode" value="save"/>
</html:form>
  <h4>Privileges</h4>
  <table border="1" id="privileges">
    <tr><th>Privilege</th><th>Effective</th><th>Status</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.individualProvider.privilegeList" id="row">
    <tr><td><bean:write name="row" property="privilegeId"/></td><td><bean:write name="row" property="effectiveDate" ignore="true"/></td>
      <td><bean:write name="row" property="statusDesc" ignore="true"/></td></tr>
    </logic:iterate>
  </table>
<html:form action="/hsProvider">
  <bean:size id="nPriv" name="hsProviderForm" property="HSProvider.individualProvider.privilegeList"/>
  Privilege <select name="privilegeDataGrid.privilegeId[<%= nPriv %>]"><logic:iterate name="hsProviderForm" property="privilegeOptions" id="opt">
    <option value="<bean:write name="opt" property="privilegeId"/>"><bean:write name="opt" property="name"/></option></logic:iterate></select>
  Effective <input name="privilegeDataGrid.effectiveDate[<%= nPriv %>]"/>
  <jsp:useBean id="privStatuses" class="com.norvivo.hs.provider.util.HSProvIndvPrivilegeStatLookUpList"/>
  Status <select name="privilegeDataGrid.statusId[<%= nPriv %>]"><logic:iterate name="privStatuses" id="opt">
    <option value="<bean:write name="opt" property="ID"/>"><bean:write name="opt" property="displayDescription"/></option></logic:iterate></select>
  <html:submit property="reqCode" value="save"/>
</html:form>
  <h4>Liability insurance</h4>
  <table border="1" id="insurance">
    <tr><th>Policy type</th><th>Coverage</th><th>Effective</th></tr>
    <logic:iterate name="hsProviderForm" property="HSProvider.individualProvider.liabilityInsList" id="row">
    <tr><td><bean:write name="row" property="policyTypeDesc"/></td><td><bean:write name="row" property="libInCoverageText"/></td><td><bean:write name="row" property="libInsEffectiveDate" ignore="true"/></td></tr>
    </logic:iterate>
  </table>
<html:form action="/hsProvider">
  <bean:size id="nIns" name="hsProviderForm" property="HSProvider.individualProvider.liabilityInsList"/>
  <jsp:useBean id="policyTypes" class="com.norvivo.hs.provider.util.HSProvInsPolicyTypeLookUpList"/>
  Policy type <select name="liabilityInsDataGrid.policyTypeId[<%= nIns %>]"><logic:iterate name="policyTypes" id="opt">
    <option value="<bean:write name="opt" property="ID"/>"><bean:write name="opt" property="displayDescription"/></option></logic:iterate></select>
  Coverage <input name="liabilityInsDataGrid.libInCoverageText[<%= nIns %>]"/> Effective <input name="liabilityInsDataGrid.libInsEffectiveDate[<%= nIns %>]"/>
  <html:submit property="reqCode" value="save"/>
</html:form>
</logic:notEmpty>
</logic:notEmpty>
</body>
</html>
