/*
 * Edits par level access control settings. get builds the facility dropdown from the facilities
 * the user may access, caches the form in the session as "parCtrlForm" and shows the view. save
 * stamps the submitted settings with the user's employee number and the current time, hands them
 * with the user to saveParLevelAccessCtrl, and shows the same view again.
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
import com.norvivo.inv.form.ParLevelAccessCtrlForm;
import com.norvivo.inv.info.ParLevelAccessCtrlInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ParLevelAccessCtrlActions extends CoreDispatchAction {

    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_RESET = "reset";

    @Override
    public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        ParLevelAccessCtrlForm parCtrlForm = (ParLevelAccessCtrlForm)form;

        //Get the facilities associated with the users profile
        UserProfileInfo user = (UserProfileInfo) session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
	FacilityList facList = null;
	InventoryBusinessHandler ibh = new InventoryBusinessHandler();
	facList = ibh.getUserFacilityAccess(user);

	// No facility is preselected here, unlike the search screen, which passes a chosen facility
	// code.
	String facilityOptions = ibh.getFacilityListOptions(facList);
	parCtrlForm.setFacilityOptions(facilityOptions);

	session.setAttribute("parCtrlForm",parCtrlForm);

        return view(mapping, form, request, response);
    }

    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        ParLevelAccessCtrlForm facParForm = (ParLevelAccessCtrlForm)form;
        ParLevelAccessCtrlInfo parInfo = facParForm.getParAccessCtrlInfo();

	HttpSession session = request.getSession();
	UserProfileInfo user = (UserProfileInfo)session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
	// The user profile must be in the session; if it is missing, getEmployeeNbr is called on null
	// and fails before anything is saved.
	String updatedBy = user.getEmployeeNbr();
	StandardCalendar updatedDate = new StandardCalendar();
	parInfo.setUpdatedBy(updatedBy);
	parInfo.setUpdatedDate(updatedDate);

	InventoryBusinessHandler ibh = new InventoryBusinessHandler();
	// The result is not inspected; any exception from the handler leaves save through its throws
	// clause, and the view is not shown.
	ibh.saveParLevelAccessCtrl(parInfo,user);

		return view(mapping, form, request, response);
	}

	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
	}
}
