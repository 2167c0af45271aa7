/*
 * Runs the inventory item search screen and a few small endpoints that change a single item. get
 * builds a fresh ItemSearch and the facility and GL dropdowns. It then either forwards to the
 * empty search page or, when setup is "false", runs searchItem at once for the user's own
 * facility. searchItem clears earlier results from the session and normalises the criteria. It
 * then queries either the ERP item master (stored as "erpItemList") or the facility item records
 * (stored as "itemBranchList"), keeping the form in the session for the view. discontinue,
 * reinstate, delete and validateParLevelEdit each read an itemId parameter, make one
 * InventoryBusinessHandler call, print a small JSON status string and return null, so Struts does
 * no forward.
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
import com.norvivo.core.erp.inv.info.ErpItemSearch;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.inv.bh.InventoryBusinessHandler;
import com.norvivo.inv.form.SearchItemForm;
import com.norvivo.inv.info.ItemBranchList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.ItemTransactionSearch;

import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ItemSearchActions extends CoreDispatchAction {

	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
    public static final String REQCODE_CREATE = "create";
    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_RESET = "reset";
    private static final String FORWARD_CREATE_POPCOUNT = "createPopcount";
    private static final String FORWARD_VIEWEDIT_POPCOUNT = "viewEditPopcount";

	/**
	 * Kept on the action instance rather than the request. createFacilityItemRecord walks
	 * facilityItemList and looks up each entry in erpItemList, so both must be set before it runs;
	 * the constructor leaves both null through init.
	 */
	private ItemBranchList facilityItemList;
    private ErpItemList erpItemList;

    private void init() {
		facilityItemList = null;
		erpItemList = null;
    }

    /**
     * Drops the previous result lists and report type from the session so a new search never shows
     * stale rows. get and searchItem both call it first and ignore its null result.
     */
    @Override
    protected ActionForward reset(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) {
        // reset item list
		HttpSession session = request.getSession();
		// Under the Servlet API, setting an attribute to null has the same effect as removing it,
		// so after this method all three keys are absent.
		if(session.getAttribute("itemBranchList") != null)
			session.setAttribute("itemBranchList",null);
		if(session.getAttribute("erpItemList") != null)
			session.setAttribute("erpItemList",null);
		if(session.getAttribute("reportType") != null)
				session.removeAttribute("reportType");
		return null;
    }

    @Override
    public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
    	
    	// Starts from a clean session: old results are cleared before the new empty criteria
    	// object replaces the one on the form.
    	reset(mapping, form, request, response);
		String setup = request.getParameter("setup");
		String homeFacilityName = null;
		HttpSession session = request.getSession();
		SearchItemForm searchForm = (SearchItemForm) form;
		ItemSearch search = new ItemSearch();
		searchForm.setItemSearchCriteria(search);

		//Get the facilities associated with the users profile
		UserProfileInfo user = (UserProfileInfo) session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		FacilityList facList = null;
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		homeFacilityName = ibh.getUserHomeFacilityName(user);

		// The home facility name is cached for the page; searchItem also falls back to it when no
		// facility is chosen.
		session.setAttribute("homeFacilityName",homeFacilityName);
		facList = ibh.getUserFacilityAccess(user);
		String facilityCode = ibh.getUserFacility(user);

		String facilityOptions = ibh.getFacilityListOptions(facList);
		searchForm.setFacilityOptions(facilityOptions);
		// "-1" is the same value searchItem treats as no GL code selected, so the dropdown opens
		// on that entry.
		String glCodesOptions = ibh.getGlCodesOptions("-1");
		searchForm.setGlCodeOptions(glCodesOptions);

		session.setAttribute("searchItemForm", searchForm);
		// Saved so that later searchItem calls without a setup parameter reuse this mode (see the
		// fallback in searchItem).
		session.setAttribute("setup", setup);

		// Only the exact string "false" triggers an immediate search. It uses the user's facility,
		// a blank description and no GL code, item code or location. Any other value, including a
		// missing parameter, just shows the search page.
		if("false".equals(setup)) {
			search.setFacilityCode(facilityCode);
			searchForm.setItemSearchCriteria(search);

			search.setItemDescription("");
			search.setGlCode(null);
			search.setJdeItemCode(null);
			search.setStLocation(null);
			searchForm.setItemSearchCriteria(search);

			// searchItem reads setup from the request again; "false" is not "true", so it takes
			// the facility item branch.
			return searchItem(mapping, searchForm, request, response);
		}

		return mapping.findForward("success");
	}

    /**
     * Clears old results, resolves the setup mode, fills in defaults for facility, GL code and
     * location, then runs exactly one of two queries capped at 200 rows. The chosen list goes into
     * the session before forwarding to the view.
     */
    public ActionForward searchItem(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

    	reset(mapping, form, request, response);
		String reportType = request.getParameter("reportType");
		ItemTransactionSearch transactionSearch = new ItemTransactionSearch();
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		HttpSession session = request.getSession();

		// reset has just removed reportType, so it survives only when this request supplies it
		// again.
		if(reportType != null)
			session.setAttribute("reportType",reportType);
		session.setAttribute("transactionSearch", transactionSearch);
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		//Get the facilities associated with the users profile
		UserProfileInfo user = (UserProfileInfo) session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);

		SearchItemForm searchForm = (SearchItemForm) form;

		String setup = request.getParameter("setup");
		// A request with no or empty setup inherits the mode stored by get. For example, get
		// called with setup=true followed by a plain search submit still searches the ERP item
		// master.
		if((setup == null || setup.equals("")) && session.getAttribute("setup") != null)
			setup = session.getAttribute("setup").toString();

		session.setAttribute("setup", setup);

		// Get the search criteria submitted
		ItemSearch search = searchForm.getItemSearchCriteria();
        String facilityCode = null;
        String facilityName = null;
        String homeFacilityName = null;
        FacilityList facList = null;
        String facilityOptions = null;
        String glCode = search.getGlCode();
		// The options are built from the raw value before "-1" is blanked below, so the dropdown
		// keeps its no-selection entry while the query sees an empty GL code.
		String glCodesOptions = ibh.getGlCodesOptions(glCode);
		searchForm.setGlCodeOptions(glCodesOptions);

		searchForm.setItemSearchCriteria(search);

		//Get the facilities associated with the users profile
		facList = ibh.getUserFacilityAccess(user);

		if(glCode != null && glCode.equals("-1"))
			search.setGlCode("");

		homeFacilityName = ibh.getUserHomeFacilityName(user);

	    session.setAttribute("homeFacilityName",homeFacilityName);
        facilityCode = search.getFacilityCode();
		// A null or "-1" facility means none was picked. In that case the user's own facility is
		// written back into the criteria, so the query and the location options both use it, and
		// the home facility name is shown.
		if(facilityCode != null && !facilityCode.equals("-1")) {
			facilityOptions = ibh.getFacilityListOptions(facList,facilityCode);
			facilityName = ibh.getFacilityName(facList,facilityCode);
			
		}
		else {  // No facility code passed in,
				// default to the users facility code, home facility
			facilityCode = ibh.getUserFacility(user);
			search.setFacilityCode(facilityCode);
            facilityName = homeFacilityName;
			facilityOptions = ibh.getFacilityListOptions(facList,facilityCode);
		}
		session.setAttribute("facilityName",facilityName);
		session.setAttribute("homeFacilityName",homeFacilityName);
       //set the search dropdown list on the search form bean

		searchForm.setFacilityOptions(facilityOptions);

		String jdeItemCode = search.getJdeItemCode();
		String itemDesc = search.getItemDescription();
		String supplierItemCode = search.getVendorItemCode();

		//Check for empty strings
		if(jdeItemCode != null && jdeItemCode.equals(""))
			jdeItemCode = null;
		if(itemDesc != null && itemDesc.equals(""))
			itemDesc = null;
		if(supplierItemCode != null && supplierItemCode.equals(""))
			supplierItemCode = null;

		List glCodeList = ibh.getGlCodesArrayList();

		ErpItemSearch jdeItemSearch = new ErpItemSearch();
		ErpItemList erpItemList = null;
		ItemBranchList facilityItemList = null;
		//In setup mode, perform a search against JDE for item information
		if(setup != null && !setup.equals("") && setup.equals("true")) {
			jdeItemSearch.setLineType("B");
			// The criteria come straight from the search object, so the GL code here is already ""
			// when the dropdown was left at "-1".
			jdeItemSearch.setItemCode(search.getJdeItemCode());
			jdeItemSearch.setItemDescription(search.getItemDescription());
			jdeItemSearch.setVendorItemCode(search.getVendorItemCode());
			jdeItemSearch.setGlCode(search.getGlCode());
			jdeItemSearch.setGlCodeList(glCodeList);
			jdeItemSearch.setMaxResults(new Integer(200));

			erpItemList = ibh.getJdeItem(jdeItemSearch);
			// Only the ERP list is stored; itemBranchList stays absent because reset removed it.
			request.getSession().setAttribute("erpItemList",erpItemList);
		}
		else {
	    	String stLocation = search.getStLocation();
            if (stLocation == null)
                stLocation = "-1";
			// null and "-0" are both mapped to "-1" before parsing. Any other non-numeric text
			// makes parseInt throw NumberFormatException, which leaves the method. For example,
			// "12" becomes location 12, preselected in the options.
			if(stLocation != null && stLocation.equals("-0"))
				stLocation = "-1";
			int stLoc = Integer.parseInt(stLocation);
			String locationOptions = ibh.getFacilityLocationOptions(stLoc,facilityCode);
			searchForm.setLocationOptions(locationOptions);

			// "-1" only marks the dropdown default; it is cleared to "" in the criteria so the
			// query is not filtered by location.
			if(stLocation != null && stLocation.equals("-1"))
				search.setStLocation("");

			search.setMaxResults(200);
			//Get the Facility item list
			facilityItemList = ibh.getItemBranchItem(search);
			request.getSession().setAttribute("itemBranchList",facilityItemList);
			// erpItemList is still null on this branch, so this keeps the ERP key absent from the
			// session.
			request.getSession().setAttribute("erpItemList",erpItemList);
		}
		search.setItemDescription(search.getItemDescription());
		searchForm.setItemSearchCriteria(search);
		session.setAttribute("searchItemForm",searchForm);

		return mapping.findForward(getViewForward());
    }

    /**
     * Sends item status "N" for the given id. The response is {'status':'0'} when discontinueItem
     * returns a count above zero; otherwise it is status -1 with a help desk message.
     */
    public ActionForward discontinue(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
	String itemId = request.getParameter("itemId");
	ItemBranchMaster itemInfo = new ItemBranchMaster();
	// A missing or empty itemId leaves the id unset. Non-numeric text throws NumberFormatException
	// from new Long before the try block is reached.
	if(itemId != null && !itemId.equals(""))
		itemInfo.setItemId(new Long(itemId));
	itemInfo.setItemStatus("N");

	ServletOutputStream out = null;
	InventoryBusinessHandler ibh = null;
	String jsonResponse;
	try{
	    ibh = new InventoryBusinessHandler();
	    int res = ibh.discontinueItem(itemInfo);
	    if(res > 0){
	    	jsonResponse = "{'status':'0'}";
	    }else{
	    	jsonResponse = "{'status':'-1','error':'There was an unexpected error discontinuing the selected Item. Please contact Help Desk.'}";
	    }
	    
	    response.setContentType("text/json");
	    out = response.getOutputStream();
	    		
	    out.print(jsonResponse);
	}catch (Exception e) {
		jsonResponse = "{'status':'-1','error':'"+e.toString()+"'}";
	}
	return null;
    }

    /**
     * Asks isParChangeAllowed for the item and answers status 0 when par levels may be edited,
     * otherwise status -1 with a message.
     */
    public ActionForward validateParLevelEdit(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
	StandardCalendar today = new StandardCalendar();
	String itemId = request.getParameter("itemId");
	ItemBranchMaster itemInfo = new ItemBranchMaster();
	if(itemId != null && !itemId.equals(""))
		itemInfo.setItemId(new Long(itemId));
	ServletOutputStream out = null;
	InventoryBusinessHandler ibh = null;
	String jsonResponse;
	try{
	    ibh = new InventoryBusinessHandler();
	    boolean res = ibh.isParChangeAllowed(itemInfo);
	    if(res){
	    	jsonResponse = "{'status':'0'}";
	    }else{
	    	jsonResponse = "{'status':'-1','error':'Par levels can not be changed at this time. Please contact adminisrtator.'}";
	    }
	    
	    response.setContentType("text/json");
	    out = response.getOutputStream();
	    out.print(jsonResponse);
	}catch (Exception e) {
		jsonResponse = "{'status':'-1','error':'"+e.toString()+"'}";
	}
	return null;
    }

    /**
     * Mirrors discontinue with status "Y"; a count above zero from reinstateItem is reported as
     * success.
     */
    public ActionForward reinstate(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws Exception {
	String itemId = request.getParameter("itemId");
	ItemBranchMaster itemInfo = new ItemBranchMaster();
	if(itemId != null && !itemId.equals(""))
		itemInfo.setItemId(new Long(itemId));
	itemInfo.setItemStatus("Y");

	ServletOutputStream out = null;
	InventoryBusinessHandler ibh = null;
	String jsonResponse;
	try{
	    ibh = new InventoryBusinessHandler();
	    int res = ibh.reinstateItem(itemInfo);
	    if(res > 0){
	    	jsonResponse = "{'status':'0'}";
	    }else{
	    	jsonResponse = "{'status':'-1','error':'There was an unexpected error reinstating the selected Item. Please contact Help Desk.'}";
	    }
	    
	    response.setContentType("text/json");
	    out = response.getOutputStream();
	    		
	    out.print(jsonResponse);
	}catch (Exception e) {
		jsonResponse = "{'status':'-1','error':'"+e.toString()+"'}";
	}
	return null;
    }

    /**
     * No status is set; deleteItem must return a count above zero for success, and zero is
     * reported to the user as the item probably having transactions.
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws Exception {
	String itemId = request.getParameter("itemId");
	ItemBranchMaster itemInfo = new ItemBranchMaster();
	if(itemId != null && !itemId.equals(""))
		itemInfo.setItemId(new Long(itemId));

	ServletOutputStream out = null;
	InventoryBusinessHandler ibh = null;
	String jsonResponse;
	try{
	    ibh = new InventoryBusinessHandler();
	    int res = ibh.deleteItem(itemInfo);
	    if(res > 0){
	    	jsonResponse = "{'status':'0'}";
	    }else{
	    	jsonResponse = "{'status':'-1','error':'Can not delete item. Transactions for the item may be present'}";
	    }
	    
	    response.setContentType("text/json");
	    out = response.getOutputStream();
	    		
	    out.print(jsonResponse);
	}catch (Exception e) {
		jsonResponse = "{'status':'-1','error':'"+e.toString()+"'}";

	}
	return null;
   }

    @Override
    protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm,
	    HttpServletRequest request) {
	ItemSearch info = (ItemSearch)sessionObject;
	SearchItemForm form = (SearchItemForm) coreForm;
	HttpSession session = request.getSession();
    }

    @Override
    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm,
	    HttpServletRequest request) {
	ItemSearch info = (ItemSearch)sessionObject;
	SearchItemForm form = (SearchItemForm) coreForm;
    }

    /**
     * Fills each facility item with description, codes, units of measure, conversion factor and
     * ABC code from the ERP record that matches its short item code. Items with no match are
     * removed from facilityItemList in place.
     */
    private void createFacilityItemRecord() throws Exception {
		ItemBranchMaster facilityItemInfo = null;
		ErpItemMasterInfo jdeItemInfo = null;

		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		String issueUomDesc = null;
		//Iterator through the facility item list and get the jdeItemInfo for
		//each record; records without JDE information are removed
		for(Iterator it = facilityItemList.iterator(); it.hasNext(); ) {
			facilityItemInfo = (ItemBranchMaster)it.next();

			//Get the jdeItemInfo from the shortItemCode
			jdeItemInfo = erpItemList.findByShortItem(facilityItemInfo.getShortItemCode());
			if(jdeItemInfo != null) {

				facilityItemInfo.setGlCode(jdeItemInfo.getGlCategory());

				//Set the item description and the JDE item code
				facilityItemInfo.setItemDescription(jdeItemInfo.getDescriptionLine1());
				facilityItemInfo.setJdeItemCode(jdeItemInfo.getIdentifier2ndItem());
				facilityItemInfo.setGlCode(jdeItemInfo.getGlCode());
				//Set the vendor item code
				facilityItemInfo.setVendorItemCode(jdeItemInfo.getSupplierItemCode());
				//Set the purchase uom and description

				if(jdeItemInfo.getUnitOfMeasurePurchas() != null) {
					facilityItemInfo.setPurchaseUnitOfMeasure(jdeItemInfo.getUnitOfMeasurePurchas());
					// Each unit of measure code is turned into display text by its own handler
					// lookup, done once per item.
					String orderUomDesc = ibh.getUomDescription(jdeItemInfo.getUnitOfMeasurePurchas());
					facilityItemInfo.setOrderUomDesc(orderUomDesc);
				}

				//Set the issue uom and description
				if(jdeItemInfo.getUnitOfMeasurePrimary() != null) {
					facilityItemInfo.setIssueUnitOfMeasure(jdeItemInfo.getUnitOfMeasurePrimary());
					issueUomDesc = ibh.getUomDescription(jdeItemInfo.getUnitOfMeasurePrimary());
					facilityItemInfo.setIssueUomDesc(issueUomDesc);
				}
				//Same purchase and primary uom means a conversion factor of 1
				if((jdeItemInfo.getUnitOfMeasurePrimary() != null && jdeItemInfo.getUnitOfMeasurePurchas() != null)) {
					if(jdeItemInfo.getUnitOfMeasurePurchas().equals(jdeItemInfo.getUnitOfMeasurePrimary())) {
						facilityItemInfo.setConversionFactor(1L);
					}else
						facilityItemInfo.setConversionFactor(jdeItemInfo.getConversionFactor());
				}

				//Set the uom and ABC code
				facilityItemInfo.setUomCode(jdeItemInfo.getUom());
				facilityItemInfo.setRelatedUom(jdeItemInfo.getRelatedUom());
				facilityItemInfo.setAbcCode(jdeItemInfo.getAbcCode1SalesInv());
				// An item with no ERP ABC code gets "D" instead of null.
				if(jdeItemInfo.getAbcCode1SalesInv() == null)
					facilityItemInfo.setAbcCode("D");
			}
			else {
				// Removing through the iterator is what allows the list to shrink while it is
				// being walked; removing through the list itself would make the next call to next
				// throw ConcurrentModificationException.
				it.remove();
			}
		}
	}
    
    public ItemSearchActions() {
		init();
    }
}
