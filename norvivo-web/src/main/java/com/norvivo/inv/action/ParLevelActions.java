/*
 * Struts dispatch action for an item's par levels. setParLevel builds a ParLevelInfo for the
 * requested item, fills in defaults and item details from the session's itemBranchList, stores the
 * form in the session and shows the view. save persists the ParLevelInfo held by the bound form
 * and writes a JSON-like status to the response. setParLevelForFacility persists the same object
 * and shows the view again. setParLevel needs the session to already hold the user profile and an
 * itemBranchList that contains the item.
 */
package com.norvivo.inv.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.inv.bh.InventoryBusinessHandler;
import com.norvivo.inv.form.ParLevelForm;
import com.norvivo.inv.info.ItemBranchList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ParLevelInfo;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ParLevelActions extends CoreDispatchAction {
	//Req Codes Declaration
	public static final String REQCODE_CREATE = "setParLevel";
	/**
	 * Request code strings; REQCODE_CREATE matches the setParLevel method name rather than the
	 * word create.
	 */
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_RESET = "reset";
	/**
	 * Prepares the par level screen for one item. A missing or empty itemId parameter leaves
	 * itemId at 0, and a non-numeric one throws NumberFormatException. The id is also exposed to
	 * the view as the itemId request attribute.
	 */
	public ActionForward setParLevel(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		//Initialisations
		int itemId = 0;
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		if((request.getParameter("itemId") != null) && !(request.getParameter("itemId").equals(""))){
			itemId = Integer.parseInt(request.getParameter("itemId"));
		}
		request.setAttribute("itemId", itemId);
		ParLevelInfo parInfo = null;
		// getParLevel may return null when the item has no par level yet. A fresh ParLevelInfo is
		// used then, and null max and reorder quantities default to 0 so the form always shows
		// numbers.
		parInfo = ibh.getParLevel(itemId);
		if (parInfo==null) {//Create a new ParLevelInfo, if not available for this item
			parInfo = new ParLevelInfo();
		}
		// The item id is set even on a loaded record, so a new record is keyed to the requested
		// item.
		parInfo.setItemId(new Long(itemId));
		if (parInfo.getParMaxQty() == null) {//Create an empty Par Max Qty, if nothing found
			parInfo.setParMaxQty(new Integer(0));
		}
		if (parInfo.getParReorder() == null) {//Create an empty Par Reorder Point, if nothing found
			parInfo.setParReorder(new Integer(0));
		}
		HttpSession session = request.getSession();
		//Get user information
		UserProfileInfo user = (UserProfileInfo)session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		ItemBranchList itemBranchList = (ItemBranchList) session.getAttribute("itemBranchList");
		// The item must be in the session list, because the result is used below for the issue
		// unit and description.
		ItemBranchMaster itemInfo = itemBranchList.findByItemId(itemId);
		String updatedBy = user.getEmployeeNbr();
		// Audit fields are stamped with the current user's employee number and the current time
		// each time the screen is opened, before anything is saved.
		StandardCalendar updatedDate = new StandardCalendar();
		parInfo.setUpdatedBy(updatedBy);
		parInfo.setUpdatedDate(updatedDate);
		parInfo.setIssueUom(itemInfo.getIssueUomDesc());
		ParLevelForm parLevelForm = (ParLevelForm) form;
		parLevelForm.setParInfo(parInfo);
		parLevelForm.setItemDescription(itemInfo.getItemDescription());
		String itemCode = "";
		// Item code choice: getItemCode unless it is null or the text NA, else getJdeItemCode
		// unless that is null or NA, else an empty string. Example: item code NA with JDE code
		// 4412 shows 4412.
		if(itemInfo == null || itemInfo.getItemCode() == null || itemInfo.getItemCode().equals("NA")) {
			if(itemInfo.getJdeItemCode() != null && !itemInfo.getJdeItemCode().equals("NA")) {
				itemCode = itemInfo.getJdeItemCode();
			}
		}else {
				itemCode = itemInfo.getItemCode();
			}
		parLevelForm.setItemCode(itemCode);
		
		// Kept in the session under parLevelForm in addition to being bound to the request.
		session.setAttribute("parLevelForm", parLevelForm);
		return view(mapping, form, request, response);
	}
	
	/**
	 * Persists the form's ParLevelInfo and writes the outcome straight to the response. Returning
	 * null tells Struts the response is already complete, so no forward follows.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		ParLevelForm parForm = (ParLevelForm) form;
		//retrieve parInfo object from the parForm
		ParLevelInfo parInfo = parForm.getParInfo();
		HttpSession session = request.getSession();
		String jsonResponse = null;
		try {
			InventoryBusinessHandler ibh = new InventoryBusinessHandler();
			int success = ibh.saveParLevel(parInfo);
			// saveParLevel returning 0 means success; any other value is reported as status -1.
			if(success == 0) {
				jsonResponse = "{'status':'0','message':'Par levels saved successfully'}";
			}else {
				jsonResponse = "{'status':'-1','error':'Par levels could not be saved'}";
			}
			response.setContentType("text/json");
			ServletOutputStream out = response.getOutputStream();
			out.print(jsonResponse);
		}catch(Exception e) {
			jsonResponse = "{'status':'-1','error':'"+e.toString()+"'}";
			response.setContentType("text/json");
			response.getOutputStream().print(jsonResponse);
		}
		
				return null; 
	}
	/**
	 * Saves the form's ParLevelInfo like save does, but ignores the returned status and renders
	 * the view instead of writing a body.
	 */
	public ActionForward setParLevelForFacility(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		ParLevelForm parForm = (ParLevelForm) form;
		//retrieve parInfo object from the parForm
		ParLevelInfo parInfo = parForm.getParInfo();
		HttpSession session = request.getSession();
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		ibh.saveParLevel(parInfo);
		return view(mapping, form, request, response);
	}
	/**
	 * Left empty, so nothing is copied from the form into a session object for this action.
	 */
	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,CoreActionForm coreForm, HttpServletRequest request) {
	}
}
