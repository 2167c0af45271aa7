/*
 * Drives the item-branch screens, where an ERP item is set up at a facility and given stock
 * locations. setupItem and getItemLocation prepare the form from lists already held in the session
 * ("erpItemList", "itemBranchList"), store it back as "itemForm" and forward to "success".
 * checkDuplicate, save and addLocation instead write a small JSON text straight to the response
 * and return null. save and addLocation both split form entries of the form "location~glCode" into
 * ItemLocationInfo rows stamped with the user's employee number and the current time. They pass
 * these rows to InventoryBusinessHandler and treat a result of 0 as success.
 */
package com.norvivo.inv.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.inv.info.ErpItemList;
import com.norvivo.core.erp.inv.info.ErpItemMasterInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.inv.bh.InventoryBusinessHandler;
import com.norvivo.inv.form.ItemBranchForm;
import com.norvivo.inv.info.GlCodesInfo;
import com.norvivo.inv.info.GlCodesList;
import com.norvivo.inv.info.ItemBranchList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemLocationInfo;
import com.norvivo.inv.info.ItemLocationSearch;
import com.norvivo.inv.info.ItemLocationsList;
import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.LocationsList;
import com.norvivo.inv.info.ParLevelInfo;
import com.norvivo.inv.info.UomMasterList;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ItemBranchActions extends CoreDispatchAction {

	public ItemBranchActions() {
	}

	/**
	 * Reports whether the item in the "itemId" parameter, matched as the ERP item code, already
	 * exists at a facility. The facility is the "facilityId" parameter unless it is absent or
	 * "-1", in which case the user's own facility from the business handler is used. The reply is
	 * {'status':'0'} when the item is not a duplicate and status '-1' with a message otherwise. An
	 * exception from the check is reported as status '-1' with its toString text instead of
	 * propagating.
	 */
	public ActionForward checkDuplicate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String itemId = request.getParameter("itemId");
		String facilityid = request.getParameter("facilityId");
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		long item_id = 0;
		UserProfileInfo user = (UserProfileInfo) session
				.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		String facilityCode = null;
		facilityCode = ibh.getUserFacility(user);

		ItemSearch search = new ItemSearch();
		if (facilityid != null && !facilityid.equals("-1")) {
			facilityCode = facilityid;
		}
		search.setFacilityCode(facilityCode);

		search.setJdeItemCode(itemId);
		String jsonResponse;
		try {
			boolean isDuplicateItem = false;
			isDuplicateItem = ibh.isDuplicateItem(search);
			if (!isDuplicateItem)
				jsonResponse = "{'status':'0'}";
			else
				jsonResponse = "{'status':'-1','error':'Item already exists for selected facility'}";

		} catch (Exception e) {

			jsonResponse = "{'status':'-1','error':'" + e.toString() + "'}";

		}
		// Writes the JSON straight to the response; returning null tells Struts that no forward
		// page is rendered.
		response.setContentType("text/json");
		ServletOutputStream out = response.getOutputStream();
		out.print(jsonResponse);
		return null;
	}

	/**
	 * Prepares the form for setting up a new item-branch record from an ERP item chosen by its
	 * short item number in "itemId". An empty itemId looks up a null short item code. A
	 * non-numeric itemId throws NumberFormatException out of the method.
	 */
	public ActionForward setupItem(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String itemId = request.getParameter("itemId");

		Integer shortItemCode = null;
		if (itemId != null && !itemId.equals(""))
			shortItemCode = new Integer(itemId);
		ItemBranchForm itemForm = (ItemBranchForm) form;
		ItemBranchMaster itemInfo = new ItemBranchMaster();
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		ErpItemList jList = null;
		ErpItemMasterInfo jInfo = null;

		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		String glCodesOptions = null;
		jList = (ErpItemList) request.getSession().getAttribute("erpItemList");
		// Needs "erpItemList" already stored in the session by an earlier step; without it jList
		// is null and this line throws.
		jInfo = jList.findByShortItem(shortItemCode);

		itemForm.setJdeItemInfo(jInfo);

		LocationsList locationList = ibh.getLocations("S");
		itemForm.setLocationsList(locationList);

		if (itemInfo.getGlCode() != null)
			glCodesOptions = ibh.getGlCodesOptions(itemInfo.getGlCode());
		else {
			glCodesOptions = ibh.getGlCodesOptions(null);
		}
		itemForm.setGlCodesOptions(glCodesOptions);
		// setupItem leaves the add-location flag off; getItemLocation turns it on when locations
		// are added to an existing item.
		itemForm.setAddItemLocationFlag(false);
		UserProfileInfo user = (UserProfileInfo) session
				.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		FacilityList facList = null;
		String facilityOptions = null;
		String facilityCode = null;

		facList = ibh.getUserFacilityAccess(user);
		facilityCode = ibh.getUserFacility(user);
		// The user's facility is exposed as request attribute "homefacilityid" and is also passed
		// as the selected code when the facility options are built.
		request.setAttribute("homefacilityid", facilityCode);
		facList = ibh.getUserFacilityAccess(user);
		facilityOptions = ibh.getFacilityListOptions(facList, facilityCode);
		itemForm.setFacilityOptions(facilityOptions);
		session.setAttribute("itemForm", itemForm);
		return mapping.findForward("success");
	}

	/**
	 * Creates the item-branch record from the form together with its locations and par level. The
	 * form must already hold the ERP item set by setupItem, because this method reads that item's
	 * short item number and default GL code. The record's status is set to "Y" and stamped with
	 * the user and the time. Any exception inside the try, including bad location entries, becomes
	 * a status '-1' JSON reply rather than an error page.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ItemLocationsList ilList = new ItemLocationsList();
		ItemLocationInfo itemLocationInfo = null;
		ParLevelInfo parInfo = null;

		HttpSession session = request.getSession();
		ItemBranchForm itemForm = (ItemBranchForm) form;
		ErpItemMasterInfo jdeItemInfo = itemForm.getJdeItemInfo();

		ItemBranchMaster itemInfo = itemForm.getItemInfo();
		parInfo = itemForm.getParInfo();
		itemInfo.setShortItemCode(jdeItemInfo.getIdentifierShortItem());
		itemInfo.getLocation();
		String[] glCodes = itemInfo.getGlCodes();
		UserProfileInfo user = (UserProfileInfo) session
				.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		String updatedBy = "";
		if (user != null)
			updatedBy = user.getEmployeeNbr();
		String jsonResponse = "";
		StandardCalendar updatedDate = new StandardCalendar();
		try {
			InventoryBusinessHandler ibh = new InventoryBusinessHandler();
			String facilityCode = itemInfo.getFacilityCode();
			// "-1" stands for no facility picked in the form. The code that is kept is the one
			// getUserFacility returns for the user.
			if (facilityCode.equals("-1")) {
				facilityCode = user.getHomeFacilityId();
				facilityCode = ibh.getUserFacility(user);
			}
			itemInfo.setItemStatus("Y");
			itemInfo.setUpdatedBy(updatedBy);
			itemInfo.setUpdatedDate(updatedDate);
			itemInfo.setFacilityCode(facilityCode);
			// each entry has the form "location~glCode"
			for (int i = 0; i < glCodes.length; i++) {
				String locationAndGlCode = glCodes[i];
				if (locationAndGlCode != null && !locationAndGlCode.equals("")) {
					// Example: "12~-1" gives location "12" and GL code "-1", which the next step
					// replaces with the ERP item's GL code, while "12~40" keeps "40". An entry
					// with no "~" makes the location substring throw, and a non-numeric location
					// fails parseInt; both end in the error reply.
					String glCode = locationAndGlCode.substring(locationAndGlCode.indexOf("~") + 1, locationAndGlCode
							.length());
					String location = locationAndGlCode.substring(0, locationAndGlCode.indexOf("~"));
					if (glCode.equals("-1"))
						glCode = jdeItemInfo.getGlCode();
					int loc = Integer.parseInt(location);
					itemLocationInfo = new ItemLocationInfo();

					itemLocationInfo.setStockLocation(loc);
					itemLocationInfo.setGlCode(glCode);
					itemLocationInfo.setFacilityCode(facilityCode);
					itemLocationInfo.setUpdatedBy(updatedBy);
					itemLocationInfo.setUpdatedDate(updatedDate);
					ilList.add(itemLocationInfo);
				}
			}

			parInfo.setUpdatedBy(updatedBy);
			parInfo.setUpdatedDate(updatedDate);

			// A result of 0 is the only value treated as success; any other value sends the
			// failure message.
			int success = ibh.setUpBranchMaster(itemInfo, ilList, parInfo);

			if (success == 0)
				jsonResponse = "{'status':'0','message':'Item added for selected facility'}";
			else
				jsonResponse = "{'status':'-1','error':'Item could not be added for selected facility'}";

			response.setContentType("text/json");
			ServletOutputStream out = response.getOutputStream();
			out.print(jsonResponse);

		} catch (Exception e) {

			jsonResponse = "{'status':'-1','error':'" + e.toString() + "'}";
			// A failure while writing the error reply is ignored, and the method still returns
			// null.
			try {
				response.setContentType("text/json");
				response.getOutputStream().print(jsonResponse);
			} catch (Exception ex) {
			}

		}
		return null;
	}

	/**
	 * Loads an existing item-branch record so locations can be added to it: its current locations,
	 * the locations it does not have yet, and the GL code options. The record comes from
	 * "itemBranchList" in the session by the numeric "itemId", which is 0 when absent. Its
	 * description and ERP item code are overwritten with the "itemDesc" and "jdeItemCode" request
	 * parameters before the form is stored as "itemForm".
	 */
	public ActionForward getItemLocation(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		HttpSession session = request.getSession();
		String itemId = request.getParameter("itemId");
		String reqCode = request.getParameter("reqCode");
		String itemDesc = request.getParameter("itemDesc");
		String jdeItemCode = request.getParameter("jdeItemCode");
		long item_id = 0;

		if (itemId != null && !itemId.equals(""))
			item_id = Long.parseLong(itemId);

		ItemBranchForm itemForm = (ItemBranchForm) form;
		ItemBranchMaster itemInfo = null;

		ItemLocationSearch search = new ItemLocationSearch();
		search.setItemId(item_id);

		ItemLocationsList list = ibh.getItemLocationList(search);

		LocationsList locationsNotAdded = ibh.getLocationsNotAdded(item_id);

		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		String glCodesOptions = null;
		glCodesOptions = ibh.getGlCodesOptions(null);
		itemForm.setGlCodesOptions(glCodesOptions);

		itemForm.setItemLocationList(list);
		itemForm.setLocationsList(locationsNotAdded);
		itemForm.setAddItemLocationFlag(true);
		ItemBranchList itemsList = (ItemBranchList) session
				.getAttribute("itemBranchList");
		// Needs "itemBranchList" already in the session; without it itemsList is null and this
		// line throws.
		itemInfo = itemsList.findByItemId(item_id);
		itemInfo.setItemDescription(itemDesc);
		itemInfo.setJdeItemCode(jdeItemCode);

		itemForm.setItemInfo(itemInfo);
		session.setAttribute("itemForm", itemForm);
		return mapping.findForward("success");
	}

	/**
	 * Adds stock locations to the existing item given by "itemId", using the same
	 * "location~glCode" entries that save parses. Unlike save, the facility always comes from
	 * getUserFacility, and each row carries the item id. A GL code of "-1" falls back to the form
	 * item's own GL code rather than the ERP item's. A missing user profile throws before the try,
	 * so it is not turned into a JSON reply.
	 */
	public ActionForward addLocation(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		String itemId = request.getParameter("itemId");
		long item_id = 0;

		if (itemId != null && !itemId.equals(""))
			item_id = Long.parseLong(itemId);

		ItemLocationsList ilList = new ItemLocationsList();
		ItemLocationInfo itemLocationInfo = null;

		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		HttpSession session = request.getSession();
		ItemBranchForm itemForm = (ItemBranchForm) form;
		ItemBranchMaster itemInfo = itemForm.getItemInfo();

		UserProfileInfo user = (UserProfileInfo) session
				.getAttribute(HtmlConstants.SESSION_USER_PROFILE);

		String updatedBy = user.getEmployeeNbr();
		StandardCalendar updatedDate = new StandardCalendar();
		String facilityCode = null;
		String jsonResponse = "";
		try {
			InventoryBusinessHandler ibh = new InventoryBusinessHandler();
			facilityCode = ibh.getUserFacility(user);

			itemInfo.getLocation();
			String[] glCodes = itemInfo.getGlCodes();
			// each entry has the form "location~glCode"
			for (int i = 0; i < glCodes.length; i++) {
				String locationAndGlCode = glCodes[i];
				if (locationAndGlCode != null && !locationAndGlCode.equals("")) {
					String glCode = locationAndGlCode.substring(locationAndGlCode.indexOf("~") + 1, locationAndGlCode
							.length());
					String location = locationAndGlCode.substring(0, locationAndGlCode.indexOf("~"));
					if (glCode.equals("-1"))
						glCode = itemInfo.getGlCode();
					int loc = Integer.parseInt(location);
					itemLocationInfo = new ItemLocationInfo();
					itemLocationInfo.setItemId(item_id);
					itemLocationInfo.setStockLocation(loc);
					itemLocationInfo.setGlCode(glCode);
					itemLocationInfo.setFacilityCode(facilityCode);
					itemLocationInfo.setUpdatedBy(updatedBy);
					itemLocationInfo.setUpdatedDate(updatedDate);
					ilList.add(itemLocationInfo);
				}
			}

			// A result of 0 is the only value treated as success.
			int success = ibh.addItemLocations(ilList);
			if (success == 0)
				jsonResponse = "{'status':'0','message':'Location added for selected item'}";
			else
				jsonResponse = "{'status':'-1','error':'Location could not be added for selected item'}";

			response.setContentType("text/json");
			ServletOutputStream out = response.getOutputStream();
			out.print(jsonResponse);

		} catch (Exception e) {

			jsonResponse = "{'status':'-1','error':'" + e.toString() + "'}";
			try {
				response.setContentType("text/json");
				response.getOutputStream().print(jsonResponse);
			} catch (Exception ex) {
			}

		}
		return null;
	}

	/**
	 * Copies an ERP item's second item code, description, buyer and units of measure onto
	 * itemInfo, and sets its item code to "NA". Each non-empty unit short description (stocking,
	 * purchasing, production) is looked up in the UOM master to set the stock, order and issue UOM
	 * ids. Empty descriptions leave those fields as they were.
	 */
	private ItemBranchMaster createJdeItemBranchRecord(ErpItemMasterInfo jInfo,
			ItemBranchMaster itemInfo) throws Exception {
		itemInfo.setJdeItemCode(jInfo.getIdentifier2ndItem());
		itemInfo.setItemDescription(jInfo.getDescriptionLine1());
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		UomMasterList uomList = ibh.getUoms();
		GlCodesList glCodesList = ibh.getGlCodes();
		short uomId = 0;
		String glCode = "";
		GlCodesInfo glCodesInfo = null;
		int glId = 0;
		if (jInfo.getUnitOfMeasureStocki() != null
				&& !jInfo.getUnitOfMeasureStocki().equals("")) {
			uomId = uomList.findByShortDesc(jInfo.getUnitOfMeasureStocki())
					.getUomId();
			itemInfo.setStockUom(uomId);
		}
		if (jInfo.getUnitOfMeasurePurchas() != null
				&& !jInfo.getUnitOfMeasurePurchas().equals("")) {
			uomId = uomList.findByShortDesc(jInfo.getUnitOfMeasurePurchas())
					.getUomId();
			itemInfo.setOrderUom(uomId);
		}
		if (jInfo.getUnitOfMeasureProduction() != null
				&& !jInfo.getUnitOfMeasureProduction().equals("")) {
			uomId = uomList
					.findByShortDesc(jInfo.getUnitOfMeasureProduction())
					.getUomId();
			itemInfo.setIssueUom(uomId);
		}
		// The GL category maps to a GL code row. When that row is found with a non-zero id, for
		// example id 7, glCode becomes "7" and the code value is copied. When no row is found,
		// glCode becomes null and the code value empty. A null category leaves both untouched.
		if (jInfo.getGlCategory() != null) {
			glCodesInfo = glCodesList.findByGlCategory(jInfo.getGlCategory());
			if (glCodesInfo != null) {
				glId = glCodesInfo.getGlId();
				glCode = glCodesInfo.getGlCode();
			}
			if (glId != 0)
				itemInfo.setGlCode(Integer.toString(glId));
			else {
				itemInfo.setGlCode(null);
			}
			itemInfo.setGlCodeValue(glCode);
		}
		itemInfo.setBuyerNumber(jInfo.getBuyer());
		itemInfo.setItemCode("NA");

		return itemInfo;
	}

	/**
	 * Left empty: no form data is copied into a session object for this action.
	 */
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,
			CoreActionForm coreForm, HttpServletRequest request) {

	}

}
