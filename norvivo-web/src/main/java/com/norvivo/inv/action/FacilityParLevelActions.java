/*
 * Serves the facility par-level screen through Struts dispatch. get fills the form with the
 * facilities the session user may access and keeps the form in the session. save stamps the form's
 * par-level record with the user and the current time, then hands it to InventoryBusinessHandler.
 * Both read the user profile from the session under HtmlConstants.SESSION_USER_PROFILE, so a
 * logged-in profile must be present there, and both finish by rendering through the inherited view
 * method.
 */
package com.norvivo.inv.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.inv.bh.InventoryBusinessHandler;
import com.norvivo.inv.form.FacilityParLevelForm;
import com.norvivo.inv.info.FacilityParLevelInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FacilityParLevelActions extends CoreDispatchAction {

	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_RESET = "reset";

	public FacilityParLevelActions() {
	}

	public ActionForward get(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		FacilityParLevelForm facParForm = (FacilityParLevelForm) form;
		UserProfileInfo user = (UserProfileInfo) session
				.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		FacilityList facList = null;

		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		facList = ibh.getUserFacilityAccess(user);
		String facilityOptions = ibh.getFacilityListOptions(facList);
		facParForm.setFacilityOptions(facilityOptions);
		// Stored under "facParForm" so later requests in the same session can reach this form with
		// its facility options already filled in.
		session.setAttribute("facParForm", facParForm);
		return view(mapping, form, request, response);
	}

	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		FacilityParLevelForm facParForm = (FacilityParLevelForm) form;
		FacilityParLevelInfo parInfo = facParForm.getFacilityParLevelInfo();
		HttpSession session = request.getSession();
		UserProfileInfo user = (UserProfileInfo) session
				.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		String updatedBy = user.getEmployeeNbr();
		StandardCalendar updatedDate = new StandardCalendar();
		// The audit user is the employee number with "_fscAdmin" appended, so employee "1234" is
		// recorded as "1234_fscAdmin". The date is the moment this request runs. A missing profile
		// in the session makes the line above throw before anything is saved.
		parInfo.setUpdatedBy(updatedBy + "_fscAdmin");
		parInfo.setUpdatedDate(updatedDate);
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		ibh.saveFacilityParLevel(parInfo);
		return view(mapping, form, request, response);
	}

	/**
	 * Left empty: this action copies nothing from its form into a session object.
	 */
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,
			CoreActionForm coreForm, HttpServletRequest request) {
	}

}
