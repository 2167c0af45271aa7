<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Performance Evaluation</title></head>
<body>
<h3>Performance Evaluation</h3>
<html:errors/>
<logic:present name="pesForm" property="evalUI">
<table border="1" id="evaluation">
  <tr><th>Employee</th><td id="employee"><bean:write name="pesForm" property="evalUI.eval.employeeAlphaName"/></td></tr>
  <tr><th>Cycle</th><td><bean:write name="pesForm" property="evalUI.eval.evalProcessName"/></td></tr>
  <tr><th>Status</th><td id="status"><bean:write name="pesForm" property="evalUI.eval.interactionStatus"/></td></tr>
  <tr><th>Evaluator</th><td id="evaluator"><bean:write name="pesForm" property="evalUI.eval.evaluatorAlphaName"/></td></tr>
  <tr><th>Primary approver</th><td id="approver"><bean:write name="pesForm" property="evalUI.eval.approverAlphaName"/></td></tr>
  <tr><th>Release approver</th><td id="releaseApprover"><bean:write name="pesForm" property="evalUI.eval.releaseApproverAplhaName"/></td></tr>
  <tr><th>Evaluator comments</th><td><bean:write name="pesForm" property="evalUI.eval.evaluatorComments"/></td></tr>
  <tr><th>Employee comments</th><td id="evaluateeComments"><bean:write name="pesForm" property="evalUI.eval.evaluateeComments"/></td></tr>
</table>

<logic:equal name="pesForm" property="evalUI.showEvalWFEntry" value="true">
<html:form action="/pesEval">
  Action:
  <html:select property="evalUI.evalWFEntry.selectedActionId" styleId="selectedActionId">
    <html:optionsCollection property="evalUI.evalWFEntry.availableActions" value="actionId" label="name"/>
  </html:select>
  Note/Comment: <html:textarea property="evalUI.evalWFEntry.selectedComment"/>
  <html:submit property="reqCode" value="doEvalWFAction"/>
</html:form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvalEdit" value="true">
<form action="pesEvalScore.do" method="post" id="evalScore">
  <input type="hidden" name="reqCode" value="saveEvalScore"/>
  <input type="hidden" name="evaluateeComments" value="<bean:write name="pesForm" property="evalUI.eval.evaluateeComments"/>"/>
  Evaluator comments: <textarea name="evaluatorComments"><bean:write name="pesForm" property="evalUI.eval.evaluatorComments"/></textarea>
  Overall score: <input type="text" name="overallScore" value="<bean:write name="pesForm" property="evalUI.eval.overallScore"/>"/>
  Average score: <input type="text" name="averageScore" value="<bean:write name="pesForm" property="evalUI.eval.averageScore"/>"/>
  Rating id: <input type="text" name="competencyRatingId" value="<bean:write name="pesForm" property="evalUI.eval.ratingId"/>"/>
  <input type="submit" value="Save"/>
</form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvaluateeCommentEdit" value="true">
<html:form action="/pesEval">
  Employee comments: <html:textarea property="evalUI.eval.evaluateeComments"/>
  <html:submit property="reqCode" value="saveEvaluateeComments"/>
</html:form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvaluateeSignedComments" value="true">
<html:form action="/pesEval">
  Employee comments: <html:textarea property="evalUI.eval.evaluateeComments"/>
  Employee password: <html:password property="evalUI.evaluateeCommentsPwd" value=""/>
  <html:submit property="reqCode" value="saveEvaluateeSignedComments"/>
</html:form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvaluateeSign" value="true">
<html:form action="/pesEval">
  Employee password: <html:password property="evalUI.evaluateeSignPwd" value=""/>
  <html:submit property="reqCode" value="doEvaluateeSign"/>
</html:form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvaluateeSignRefuse" value="true">
<html:form action="/pesEval">
  Evaluator password (employee refuses to sign): <html:password property="evalUI.evaluateeSignRefusePwd" value=""/>
  <html:submit property="reqCode" value="doEvaluateeSignRefuse"/>
</html:form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvaluatorSign" value="true">
<html:form action="/pesEval">
  Evaluator password: <html:password property="evalUI.evaluatorSignPwd" value=""/>
  <html:submit property="reqCode" value="doEvaluatorSign"/>
</html:form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvalRolesEdit" value="true">
<html:form action="/pesEval">
  Evaluator: <html:text property="evalUI.evaluatorSearch.selectedEmployeeSuggest"/>
  <html:submit property="reqCode" value="updateEvaluator"/>
</html:form>
<html:form action="/pesEval">
  Primary approver: <html:text property="evalUI.primaryApproverSearch.selectedEmployeeSuggest"/>
  <html:submit property="reqCode" value="updatePrimaryApprover"/>
</html:form>
<html:form action="/pesEval">
  Release approver: <html:text property="evalUI.releaseApproverSearch.selectedEmployeeSuggest"/>
  <html:submit property="reqCode" value="updateReleaseApprover"/>
</html:form>
</logic:equal>

<logic:equal name="pesForm" property="evalUI.showEvalHTML" value="true">
<a href="pesEval.do?reqCode=downloadEvalHTML">Summary (HTML)</a>
<a href="pesEval.do?reqCode=downloadEvalPDF">Summary (PDF)</a>
</logic:equal>
<logic:equal name="pesForm" property="evalUI.showSearchLink" value="true">
<a href="pesEvalSearch.do?reqCode=initEvalSearch">Search</a>
</logic:equal>
<logic:equal name="pesForm" property="evalUI.showOwnedLink" value="true">
<a href="pesOwnedEvals.do?reqCode=initOwnedEvals">My evaluations</a>
</logic:equal>
</logic:present>
</body>
</html>
