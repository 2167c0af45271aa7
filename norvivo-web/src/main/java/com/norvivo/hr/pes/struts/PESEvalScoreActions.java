package com.norvivo.hr.pes.struts;

import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.pas.info.role.EvaluationScoreFilterConfig;
import com.norvivo.core.pas.info.role.EvaluationScoreSave;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * The evaluator's fields of the evaluation screen (eval.jsp), while it shows them (isShowEvalEdit):
 * saveEvalScore hands those posted of the evaluator comments, employee comments, overall and
 * average score and rating id of the evaluation shown (pesForm) to EvaluationScoreSave, the
 * filter-builder list that saves them, and shows the evaluation again as stored.
 */
public class PESEvalScoreActions extends CoreDispatchAction {

	public ActionForward saveEvalScore(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PESForm theForm = (PESForm) form;
		// the screen's own rule: otherwise the evaluation stays as it is
		if (!theForm.getEvalUI().isShowEvalEdit()) {
			return mapping.findForward("success");
		}
		Map listParams = new HashMap();
		listParams.put("evaluatorComments", request.getParameter("evaluatorComments"));
		listParams.put("evaluateeComments", request.getParameter("evaluateeComments"));
		// Scores and the rating id are trimmed to null, so a blank field is saved as null rather
		// than as spaces.
		listParams.put("overallScore", StringUtils.trimToNull(request.getParameter("overallScore")));
		listParams.put("averageScore", StringUtils.trimToNull(request.getParameter("averageScore")));
		String ratingId = StringUtils.trimToNull(request.getParameter("competencyRatingId"));
		// A rating id that is not a whole number throws NumberFormatException out of the action.
		listParams.put("competencyRatingId", ratingId == null ? null : new Integer(ratingId));
		// only the fields posted are saved
		listParams.keySet().retainAll(request.getParameterMap().keySet());
		// The retainAll above dropped every key the request didn't post, including keys put as
		// null. The evaluation id is added after it so it is always included.
		listParams.put("interactionId", theForm.getEvalUI().getEvaluationId());
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName", EvaluationScoreSave.class.getName());
		filterInfo.put("configClassName", EvaluationScoreFilterConfig.class.getName());
		filterInfo.put("listParams", listParams);
		Map result = new FilterUtil().getDataList(filterInfo);
		// A save error is shown as a global message, and the forward is the same either way.
		if (result.get("errorMsg") != null) {
			CoreActionMessages errors = getActionErrors(request);
			errors.add(CoreActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.empty.error", result.get("errorMsg")));
			this.saveErrors(request, errors);
		}
		theForm.getEvalUI().isEvalReloadRequired();
		return mapping.findForward("success");
	}
}
