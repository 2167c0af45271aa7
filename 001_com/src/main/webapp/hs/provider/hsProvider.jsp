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
</body>
</html>
