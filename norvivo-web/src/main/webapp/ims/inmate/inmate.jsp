<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Inmate case file</title></head>
<body>
<h3>Inmate case file</h3>
<html:errors/>

<html:form action="/inmate">
  <table>
    <tr><td>Last name</td><td><html:text property="inmateSearchUI.inmateSearch.lastName"/></td></tr>
    <tr><td>First name</td><td><html:text property="inmateSearchUI.inmateSearch.firstName"/></td></tr>
    <tr><td>Inmate id</td><td><html:text property="inmateSearchUI.inmateSearch.permanentId"/></td></tr>
  </table>
  <html:submit property="reqCode" value="searchInmates"/>
  <html:submit property="reqCode" value="resetInmateSearch"/>
</html:form>

<logic:notEmpty name="inmateForm" property="inmateSearchUI.inmateSearchResults">
<table border="1" id="inmates">
  <tr><th>Inmate id</th><th>Name</th></tr>
  <logic:iterate name="inmateForm" property="inmateSearchUI.inmateSearchResults" id="row">
  <tr>
    <td><html:link action="/inmate?reqCode=getInmate" paramId="inmateId" paramName="row" paramProperty="permanentId"><bean:write name="row" property="permanentId"/></html:link></td>
    <td><bean:write name="row" property="lastName"/>, <bean:write name="row" property="firstName"/></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEmpty>

<logic:notEmpty name="inmateForm" property="inmateUI.inmate">
<h4>Inmate <bean:write name="inmateForm" property="inmateUI.inmate.permanentId"/>:
  <bean:write name="inmateForm" property="inmateUI.inmate.lastName"/>, <bean:write name="inmateForm" property="inmateUI.inmate.firstName"/>
  (mode <bean:write name="inmateForm" property="inmateUI.UIMode"/>)</h4>
<p><html:link action="/inmate?reqCode=setUIMode&amp;uiMode=stgNotes">Notes</html:link>
  <html:link action="/inmate?reqCode=setUIMode&amp;uiMode=stgEvals">STG packet</html:link>
  <html:link action="/inmate?reqCode=setUIMode&amp;uiMode=atEdit">Addictions treatment</html:link>
  <html:link action="/inmate?reqCode=setUIMode&amp;uiMode=discView">Discipline</html:link>
  <html:link action="/inmate?reqCode=setUIMode&amp;uiMode=grevView">Grievances</html:link>
  <html:link action="/inmate?reqCode=setUIMode&amp;uiMode=view">Attributes</html:link>
  <html:img action="/inmateImage?thumbnail=true" paramId="inmateId" paramName="inmateForm" paramProperty="inmateUI.inmateId" alt="photo"/></p>

<logic:equal name="inmateForm" property="inmateUI.UIMode" value="view">
<html:form action="/inmate">
  <table id="attributes">
  <logic:iterate name="inmateForm" property="inmateUI.editableInmateAttrList" id="attr" indexId="i">
    <tr><td><bean:write name="attr" property="attributeType.name"/></td>
      <td><input type="text" name="inmateUI.attrValueString[<%= i %>]" value="<bean:write name="attr" property="attrValueString"/>"/></td></tr>
  </logic:iterate>
  </table>
  <html:submit property="reqCode" value="saveInmateAttributes"/>
</html:form>
</logic:equal>

<logic:notEmpty name="inmateForm" property="inmateUI.interactionService">
<table border="1" id="interactions">
  <tr><th>Id</th><th>Type</th><th>Date</th><th>Name</th><th>Status</th></tr>
  <logic:iterate name="inmateForm" property="inmateUI.interactionService.interactionList" id="item">
  <tr>
    <td><html:link action="/inmate?reqCode=selectInteraction" paramId="selectInteractionId" paramName="item" paramProperty="interactionId"><bean:write name="item" property="interactionId"/></html:link></td>
    <td><bean:write name="item" property="intTypeDisplayDesc"/></td>
    <td><bean:write name="item" property="interactionTimestamp"/></td>
    <td><bean:write name="item" property="interactionName"/></td>
    <td><bean:write name="item" property="interactionStatus"/></td>
  </tr>
  </logic:iterate>
</table>

<html:form action="/inmate">
  <table>
    <tr><td>New item</td><td>
      <html:select property="inmateUI.interactionService.newInteractionStructureId">
        <html:optionsCollection property="inmateUI.interactionService.createCandidatesList" value="structureId" label="levelDisplayDescription"/>
      </html:select></td></tr>
    <tr><td>Date</td><td><html:text property="inmateUI.interactionService.newInteractionTimestamp"/></td></tr>
  </table>
  <html:submit property="reqCode" value="createInteraction"/>
</html:form>

<logic:notEmpty name="inmateForm" property="inmateUI.interactionService.interactionId">
<html:form action="/inmate">
  <h4>Item <bean:write name="inmateForm" property="inmateUI.interactionService.interactionId"/></h4>
  <table>
    <tr><td>Name</td><td><html:text property="inmateUI.interactionService.interactionHelper.interaction.interactionName"/></td></tr>
    <logic:equal name="inmateForm" property="inmateUI.interactionService.interactionHelper.interactionClassName" value="com.norvivo.ims.common.info.InmateNoteInteraction">
    <tr><td>Note</td><td><html:textarea property="inmateUI.interactionService.interactionHelper.interaction.noteText"/></td></tr>
    </logic:equal>
  </table>
  <p>Status <bean:write name="inmateForm" property="inmateUI.interactionService.interactionHelper.interaction.interactionStatus"/></p>
  <html:submit property="reqCode" value="saveInteraction"/>
  <html:submit property="reqCode" value="deleteInteraction"/>
  <html:submit property="reqCode" value="viewInteraction"/>
  <html:submit property="reqCode" value="viewInteractionPDF"/>
  <html:submit property="reqCode" value="convertInteractionFile"/>
  <html:submit property="reqCode" value="browseInteractionLibrary"/>
</html:form>

<html:form action="/inmate" method="post" enctype="multipart/form-data">
  <html:file property="theFile"/>
  <html:hidden property="reqCode" value="uploadInteractionFile"/>
  <html:submit value="Upload"/>
</html:form>

<logic:equal name="inmateForm" property="inmateUI.interactionService.workflowViewable" value="true">
<html:form action="/inmate">
  <table id="workflow">
    <logic:iterate name="inmateForm" property="inmateUI.interactionService.workflowEntry.currentSteps" id="step">
    <tr><td>Step</td><td><bean:write name="step" property="stepDescriptor.name"/> owner <bean:write name="step" property="step.owner"/></td></tr>
    </logic:iterate>
    <tr><td>Action</td><td>
      <html:select property="inmateUI.interactionService.workflowEntry.selectedActionId">
        <html:optionsCollection property="inmateUI.interactionService.workflowEntry.availableActions" value="actionId" label="name"/>
      </html:select></td></tr>
    <tr><td>Comment</td><td><html:textarea property="inmateUI.interactionService.workflowEntry.selectedComment"/></td></tr>
  </table>
  <html:submit property="reqCode" value="doInteractionWorkflowAction"/>
</html:form>
</logic:equal>
</logic:notEmpty>
</logic:notEmpty>
</logic:notEmpty>
</body>
</html>
