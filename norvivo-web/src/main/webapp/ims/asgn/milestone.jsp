<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Milestone types</title></head>
<body>
<h3>Milestone types</h3>
<html:errors/>
<p><html:link action="/milestone?reqCode=setUIMode&amp;uiMode=milestoneTypeSearch">Search</html:link></p>

<table border="1" id="milestoneTypes">
  <tr><th>Number</th><th>Title</th><th>Sub-title</th><th>Effective</th><th>Expires</th></tr>
  <logic:iterate name="milestoneForm" property="milestoneUI.milestoneTypeList" id="row">
  <tr>
    <td><bean:write name="row" property="milestoneNbr"/></td>
    <td><html:link action="/milestone?reqCode=selectMilestoneType" paramId="selectMilestoneTypeId" paramName="row" paramProperty="milestoneTypeId"><bean:write name="row" property="milestoneTitle"/></html:link></td>
    <td><bean:write name="row" property="milestoneSubTitle"/></td>
    <td><bean:write name="row" property="effectiveDate"/></td>
    <td><bean:write name="row" property="expirationDate"/></td>
  </tr>
  </logic:iterate>
</table>

<html:form action="/milestone">
  <logic:notEmpty name="milestoneForm" property="milestoneUI.milestoneType">
  <h4>Milestone type <bean:write name="milestoneForm" property="milestoneUI.milestoneType.milestoneTypeId"/></h4>
  <table>
    <tr><td>Number</td><td><html:text property="milestoneUI.milestoneType.milestoneNbr"/></td></tr>
    <tr><td>Title</td><td><html:text property="milestoneUI.milestoneType.milestoneTitle"/></td></tr>
    <tr><td>Sub-title</td><td><html:text property="milestoneUI.milestoneType.milestoneSubTitle"/></td></tr>
    <tr><td>Note</td><td><html:textarea property="milestoneUI.milestoneType.milestoneNote"/></td></tr>
  </table>
  <logic:notEmpty name="milestoneForm" property="milestoneUI.milestoneType.stepList">
  <table border="1" id="milestoneSteps">
    <tr><th>Seq</th><th>Step</th></tr>
    <logic:iterate name="milestoneForm" property="milestoneUI.milestoneType.stepList" id="step">
    <tr>
      <td><bean:write name="step" property="milestoneStepSeq"/></td>
      <td><html:link action="/milestone?reqCode=selectMilestoneStep" paramId="selectMilestoneStepId" paramName="step" paramProperty="milestoneStepId"><bean:write name="step" property="milestoneStepDesc"/></html:link></td>
    </tr>
    </logic:iterate>
  </table>
  </logic:notEmpty>
  <logic:notEmpty name="milestoneForm" property="milestoneUI.milestoneTypeStep">
  <table>
    <tr><td>Step seq</td><td><html:text property="milestoneUI.milestoneTypeStep.milestoneStepSeq"/></td></tr>
    <tr><td>Step</td><td><html:text property="milestoneUI.milestoneTypeStep.milestoneStepDesc"/></td></tr>
  </table>
  </logic:notEmpty>
  <logic:notEmpty name="milestoneForm" property="milestoneUI.milestoneType.agencyAttrList">
  <table border="1" id="milestoneAttrs">
    <tr><th>Agency milestone number</th><th>Agency</th></tr>
    <logic:iterate name="milestoneForm" property="milestoneUI.milestoneType.agencyAttrList" id="attr">
    <tr>
      <td><html:link action="/milestone?reqCode=selectMilestoneAttr" paramId="selectMilestoneAttrId" paramName="attr" paramProperty="milestoneAttrId">#<bean:write name="attr" property="agencyMilestoneNbr"/></html:link></td>
      <td><logic:notEmpty name="attr" property="agencyId"><bean:write name="attr" property="agency.agencyName"/></logic:notEmpty></td>
    </tr>
    </logic:iterate>
  </table>
  </logic:notEmpty>
  <logic:notEmpty name="milestoneForm" property="milestoneUI.milestoneTypeAgencyAttr">
  <table>
    <tr><td>Agency</td><td>
      <html:select property="milestoneUI.milestoneTypeAgencyAttr.agencyId">
        <html:optionsCollection property="milestoneUI.parentAgencyList" value="agencyId" label="agencyName"/>
      </html:select></td></tr>
    <tr><td>Agency milestone number</td><td><html:text property="milestoneUI.milestoneTypeAgencyAttr.agencyMilestoneNbr"/></td></tr>
  </table>
  </logic:notEmpty>
  <html:submit property="reqCode" value="saveMilestoneType"/>
  <html:submit property="reqCode" value="createMilestoneAttr"/>
  <html:submit property="reqCode" value="createMilestoneStep"/>
  </logic:notEmpty>
  <html:submit property="reqCode" value="createMilestoneType"/>
</html:form>
</body>
</html>
