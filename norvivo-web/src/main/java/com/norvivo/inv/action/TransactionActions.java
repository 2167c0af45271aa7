/*
 * Struts dispatch action for stock transactions on one item. create loads the item from the
 * session's itemBranchList, along with its stock locations, unit descriptions and previous
 * quantity on hand. It fills the ItemTransactionForm with these defaults and option lists, then
 * shows the view. save reads the form's ItemTransactionInfo and sets unit, locations, issue area
 * and sign by transaction type. It then stamps facility and audit data, saves, and writes a
 * JSON-like status to the response. addIssueArea saves a new issue area and returns its composite
 * id and name, which save later splits apart. Every method reads the user profile from the
 * session.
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
import com.norvivo.inv.form.ItemTransactionForm;
import com.norvivo.inv.info.IssueAreaInfo;
import com.norvivo.inv.info.ItemBranchList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemLocationSearch;
import com.norvivo.inv.info.ItemLocationsList;
import com.norvivo.inv.info.ItemTransactionInfo;
import com.norvivo.inv.info.ItemTransactionSearch;
import com.norvivo.inv.info.UomMasterInfo;
import com.norvivo.inv.info.UomMasterList;

import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TransactionActions extends CoreDispatchAction {
	//Req Codes Declaration
	public static final String REQCODE_CREATE = "create";
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_RESET = "reset";
	/**
	 * A missing or empty itemId parameter leaves 0. selectedItemLocationId stays 0, so the stock
	 * location options are built with selection id 0.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		int itemId = 0;
		short selectedItemLocationId = 0;
		// Initialisations
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		if((request.getParameter("itemId") != null) && !(request.getParameter("itemId").equals(""))){
			itemId = Integer.parseInt(request.getParameter("itemId"));
		}
	
		HttpSession session = request.getSession();
		UserProfileInfo user = (UserProfileInfo)session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		String updatedBy = user.getEmployeeNbr();
		StandardCalendar currentDate = new StandardCalendar();
		String facilityCode = null;
		String facilityid = request.getParameter("facilityid");
		user.getEmployee();
		// facilityid -1 means use the user's primary facility from getUserFacility. Any other
		// value, including null, is used as given.
		if((facilityid != null) && facilityid.equals("-1")) {
			facilityCode = ibh.getUserFacility(user);//get users primary facility
		}else {
			facilityCode = facilityid;
		}
		request.setAttribute("facilityid", facilityCode);
		ItemBranchList itemBranchList = (ItemBranchList) session.getAttribute("itemBranchList");
		ItemBranchMaster itemInfo = itemBranchList.findByItemId(itemId);
		ItemLocationSearch  ilSearch = new ItemLocationSearch();
		ilSearch.setItemId(new Long(itemId));
		ItemLocationsList ilList = ibh.getItemLocationList(ilSearch);
		String orderUomDesc = null;
		String issueUomDesc = null;
		UomMasterList uomList = ibh.getUoms();
		UomMasterInfo uomInfo = null;
		// Unit descriptions are looked up by the item's short purchase and issue unit codes. A
		// code not found in the list leaves that description null.
		uomInfo = uomList.findByShortDesc(itemInfo.getPurchaseUnitOfMeasure());
		if (uomInfo!=null) {
			orderUomDesc = uomInfo.getUomDesc();
		}
		uomInfo = uomList.findByShortDesc(itemInfo.getIssueUnitOfMeasure());
		if (uomInfo!=null) {
			issueUomDesc = uomInfo.getUomDesc();
		}
		ItemTransactionForm transactionForm = (ItemTransactionForm) form;
		ItemTransactionSearch transSearch = new ItemTransactionSearch();
		transSearch.setItemId(new Long(itemId));
		// The previous quantity on hand becomes the new transaction's beginning balance.
		long prevQoh = ibh.getPrevQoh(transSearch);
		transactionForm.setItemInfo(itemInfo);
		transactionForm.getTransactionInfo().setItemId(itemId);
		transactionForm.getTransactionInfo().setTransactionDate(currentDate);
		transactionForm.getTransactionInfo().setBeginningBal(prevQoh);
		transactionForm.setConversionFactor(itemInfo.getConversionFactor());
		transactionForm.setOrderUomDesc(orderUomDesc);
		transactionForm.setIssueUomDesc(issueUomDesc);
		// Option strings for the form: this item's stock locations, issue locations of type I, the
		// facility's issue areas and the reason codes. Each is built with selection 0 or "0".
		String itemLocations = ibh.getItemLocationOptions(selectedItemLocationId, ilList);
		transactionForm.setItemStockLocationOptions(itemLocations);
		String issueLocations = ibh.getLocationsOptions(0 ,"I");
		transactionForm.setIssueLocationOptions(issueLocations);
		String issueAreas = ibh.getIssueAreaOptions(0, facilityCode );
		transactionForm.setIssueAreaOptions(issueAreas);
		String reasonCodesOptions = ibh.getReasonCodesOptions("0");
		transactionForm.setReasonCodeOptions(reasonCodesOptions);
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		// Stored in the session as transactionForm in addition to being bound to the request.
		session.setAttribute("transactionForm", transactionForm);
		return view(mapping, form, request, response);
	}

	/**
	 * Completes the form's transaction according to its type code before saving. A type other than
	 * 1 to 4 gets only the common fields set after the branches.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String stockLocation = null;
		short stLocation = 0;
		short issueArea = 0;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		ItemTransactionForm transForm = (ItemTransactionForm) form;
		ItemTransactionInfo transactionInfo = transForm.getTransactionInfo();
		ItemBranchMaster itemInfo = transForm.getItemInfo();
		//Check to see the type of transaction
		String paramFacilityCode = request.getParameter("facilityCode");
		// The transaction type arrives as text; a null or non-numeric value throws
		// NumberFormatException before anything is saved.
		int transactionType = Integer.parseInt(transactionInfo.getTransactionType());
		stockLocation = transactionInfo.getStockLocation();
		String issueAreaLoc = transactionInfo.getIssueAreaLocation();
		// The stock location value is tilde-separated, and only its first token is used as the
		// location id. Example: 12~7 gives location 12. A null, empty or token-less value such as
		// ~ leaves 0.
		if((stockLocation!=null) && !(stockLocation.equals(""))) {
			StringTokenizer st = new StringTokenizer(stockLocation, "~");
			String locationId = null;
			if (st.countTokens() > 0) {
				locationId = st.nextToken();
			}

			if (locationId != null) {
				stLocation = Short.parseShort(locationId);
			}

		}
		//Set values for a purchase order transaction
		if (transactionType == 1) {
			// Purchases use the purchase unit and carry no issue location (-1) and an empty reason
			// code.
			transactionInfo.setTransactionUom(itemInfo.getPurchaseUnitOfMeasure());
			transactionInfo.setLocation(stLocation);
			transactionInfo.setIssueLocation(-1);
			transactionInfo.setReasonCode("");
		}
		//Set values for an Issue transaction
		if (transactionType == 2) {
			// Issues are counted in the issue unit, keep the issue location chosen on the form and
			// clear the reason code.
			transactionInfo.setTransactionUom(itemInfo.getIssueUnitOfMeasure());
			transactionInfo.setLocation(stLocation);
			transactionInfo.setIssueLocation(transactionInfo.getIssueLocation());
			transactionInfo.setReasonCode("");
			Short issueAreaObj = null;
			// The issue area value has the form locationId~areaId, the shape addIssueArea returns,
			// and the second token is the area id. Example: 5~31 gives area 31. -1 or null leaves
			// the issue area null. A value without exactly two tokens leaves issueAreaId null, and
			// parseShort then throws.
			if((issueAreaLoc!=null) && !(issueAreaLoc.equals("-1"))) {
				StringTokenizer st = new StringTokenizer(issueAreaLoc, "~");
				String issueAreaId = null;
				if (st.countTokens() == 2) {
					issueAreaId = st.nextToken();//not relevant here
					issueAreaId = st.nextToken();
				}

				issueArea = Short.parseShort(issueAreaId);
				issueAreaObj = new Short(issueArea);
			}
			
			transactionInfo.setIssueArea(issueAreaObj);
		}
		//Set values for Adjust, Transfer or Initialisation Transaction
		else if (transactionType == 3 || transactionType ==4) {
			// Types 3 and 4 use the issue unit and no issue location. For type 4 the stored
			// quantity is negated; for example, 5 becomes -5.
			transactionInfo.setLocation(stLocation);
			transactionInfo.setTransactionUom(itemInfo.getIssueUnitOfMeasure());
			transactionInfo.setIssueLocation(-1);
			if(transactionType==4){//give a minus sign if adjustment
				long negativeQty = transactionInfo.getTransactionQuantity() * -1;
				transactionInfo.setTransactionQuantity(negativeQty);
			}
		}
	
		// Quantity on hand is always kept in the issue unit, whatever unit the transaction uses.
		transactionInfo.setQohUom(itemInfo.getIssueUnitOfMeasure());
		HttpSession session = request.getSession();
		UserProfileInfo user = (UserProfileInfo)session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		String facilityCode = null;
		String jsonResponse = null;
	
		try {
			InventoryBusinessHandler ibh = new InventoryBusinessHandler();
			// A non-empty facilityCode parameter wins; otherwise the user's facility is looked up.
			if ((paramFacilityCode != null) && !paramFacilityCode.equals("")) {
				facilityCode = paramFacilityCode;
			} else {
				facilityCode = ibh.getUserFacility(user);
			}

			transactionInfo.setIttFacilitynumberhome(facilityCode);
			StandardCalendar updatedDate = new StandardCalendar();
			String updatedBy = user.getEmployeeNbr();
			transactionInfo.setUpdatedDate(updatedDate);
			transactionInfo.setUpdatedBy(updatedBy);
			// Types 1 and 2 already set an empty reason code, so this default only matters for
			// other types when the form left it null.
			if(transactionInfo.getReasonCode() == null) {
				transactionInfo.setReasonCode("");
			}
			int success = ibh.saveItemTransaction(transactionInfo);
			// 0 from saveItemTransaction means success and anything else is status -1. Exceptions
			// become status -1 with the exception text. Returning null leaves the written body as
			// the whole response.
			if(success == 0) {
				jsonResponse = "{'status':'0','message':'Transaction saved successfully'}";
			}else {
				jsonResponse = "{'status':'-1','error':'Transaction could not be saved'}";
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
	public ActionForward addLocation(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

				return null; 
	}
	public ActionForward removeLocation(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

				return null; 
	}
	/**
	 * Creates an issue area from the issueLocation and areaDesc parameters. Only an absent
	 * facilityid falls back to the user's facility; unlike create, -1 is passed through as the
	 * facility code.
	 */
	public ActionForward addIssueArea(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		UserProfileInfo user = (UserProfileInfo)session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		String updatedBy = user.getEmployeeNbr();
		StandardCalendar updatedDate = new StandardCalendar();
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();
		String facilityCode = null;
		String facilityid = request.getParameter("facilityid");
		if(facilityid == null) {
			facilityCode = ibh.getUserFacility(user);
		}else {
			facilityCode = facilityid;
		}
		
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		ItemTransactionForm transForm = (ItemTransactionForm) form;
		ItemTransactionInfo transactionInfo = transForm.getTransactionInfo();
		String issueLocationId = request.getParameter("issueLocation");
		String issueAreaDesc = request.getParameter("areaDesc");
		IssueAreaInfo info = new IssueAreaInfo();
		int ilId = 0;
		// A missing or empty issueLocation gives location id 0, and a non-numeric one throws
		// NumberFormatException.
		if((issueLocationId != null)&&!(issueLocationId.equals(""))) {
			ilId = Integer.parseInt(issueLocationId);
		}
		info.setLocationId(ilId);
		info.setArea(issueAreaDesc);
		info.setFacilityCode(facilityCode);
		info.setUpdatedBy(updatedBy);
		info.setUpdatedDate(updatedDate);
		
		// The record returned by saveIssueArea supplies the composite id locationId~iaId that save
		// later splits. Example: location 5 and area 31 give 5~31.
		info = ibh.saveIssueArea(info);
		String id = info.getLocationId()+"~"+info.getIaId();
		String area = info.getArea();
		if (area != null) {//escape so the user-entered text cannot break out of the quoted value
			area = area.replace("\\", "\\\\").replace("'", "\\'");
		}
		String jsonResponse = "{'status':'0','data':{'id':'"+id+"','area':'"+area+"'}}";
		response.setContentType("text/json");
		ServletOutputStream out = response.getOutputStream();
		out.print(jsonResponse);
		return null; 
	}
	/**
	 * Nothing is copied from the form into a session object for this action.
	 */
	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,CoreActionForm coreForm, HttpServletRequest request) {
	}
}
