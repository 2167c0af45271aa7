/*
 * Sits between the inventory web pages and the iBATIS data layer. The constructor gets a shared
 * DaoManager and looks up each DAO it needs, so an instance must be built before any other call.
 * Most methods pass a search object to one DAO and rethrow failures as ApplicationException. A
 * group of methods turns lookup lists (GL codes, locations, UOMs, issue areas, reason codes,
 * facilities) into HTML `<option>` strings with a "Select" entry first and escaped text. Save
 * methods report 0 or -1, or throw, and createFacilityItemRecord fills facility item rows from a
 * single batched ERP item lookup.
 */
package com.norvivo.inv.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.inv.dao.IErpItemDao;
import com.norvivo.core.erp.inv.info.ErpItemList;
import com.norvivo.core.erp.inv.info.ErpItemMasterInfo;
import com.norvivo.core.erp.inv.info.ErpItemSearch;
import com.norvivo.core.facility.bh.FacilityBusinessHandler;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.resource.sh.ResourceServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.inv.dao.IFacilityParLevelDao;
import com.norvivo.inv.dao.IGlCodesDao;
import com.norvivo.inv.dao.IIssueAreaDao;
import com.norvivo.inv.dao.IItemBranchDao;
import com.norvivo.inv.dao.IItemLocationDao;
import com.norvivo.inv.dao.IItemTransactionsDao;
import com.norvivo.inv.dao.ILocationsDao;
import com.norvivo.inv.dao.IParLevelAccessCtrlDao;
import com.norvivo.inv.dao.IParLevelDao;
import com.norvivo.inv.dao.IReasonCodesDao;
import com.norvivo.inv.dao.IUomConversionDao;
import com.norvivo.inv.dao.IUomMasterDao;
import com.norvivo.inv.dao.IVendorItemDao;
import com.norvivo.inv.info.FacilityParLevelInfo;
import com.norvivo.inv.info.FacilityParLevelList;
import com.norvivo.inv.info.FacilityParLevelSearch;
import com.norvivo.inv.info.GlCodesInfo;
import com.norvivo.inv.info.GlCodesList;
import com.norvivo.inv.info.IssueAreaInfo;
import com.norvivo.inv.info.IssueAreaList;
import com.norvivo.inv.info.IssueAreaSearch;
import com.norvivo.inv.info.ItemBranchList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemLocationInfo;
import com.norvivo.inv.info.ItemLocationSearch;
import com.norvivo.inv.info.ItemLocationsList;
import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.ItemTransactionInfo;
import com.norvivo.inv.info.ItemTransactionSearch;
import com.norvivo.inv.info.ItemTransactionsList;
import com.norvivo.inv.info.JdeItemList;
import com.norvivo.inv.info.LocationsInfo;
import com.norvivo.inv.info.LocationsList;
import com.norvivo.inv.info.ParLevelAccessCtrlInfo;
import com.norvivo.inv.info.ParLevelAccessCtrlSearch;
import com.norvivo.inv.info.ParLevelInfo;
import com.norvivo.inv.info.ParLevelList;
import com.norvivo.inv.info.ParLevelSearch;
import com.norvivo.inv.info.ReasonCodesInfo;
import com.norvivo.inv.info.ReasonCodesList;
import com.norvivo.inv.info.SystemUtilizationList;
import com.norvivo.inv.info.UomConversionList;
import com.norvivo.inv.info.UomConversionSearch;
import com.norvivo.inv.info.UomMasterInfo;
import com.norvivo.inv.info.UomMasterList;
import com.norvivo.inv.info.VendorItemList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class InventoryBusinessHandler {

	/**
	 * Shared DAO manager from CoreDaoConfig; it has to be set before the constructor asks it for
	 * DAOs.
	 */
	private DaoManager daoManager;
	private IErpItemDao jdeItemDao;
	private IVendorItemDao vendorItemDao;
	private IItemBranchDao itemBranchDao;
	private IItemLocationDao itemLocationDao;
	private IUomConversionDao uomConversionDao;
	private IParLevelDao parDao;
	private IGlCodesDao glDao;
	private ILocationsDao locationsDao;
	private IUomMasterDao uomDao;
	private IItemTransactionsDao transDao;
	private IIssueAreaDao iaDao;
	private IFacilityParLevelDao facParLevelDao;
	private IReasonCodesDao reasonDao;
	private IParLevelAccessCtrlDao parAccessCtrlDao;
	private ResourceServiceHelper resourceSH;
	
	/**
	 * Runs outside the constructor's try block, so a failure here is not wrapped as
	 * SystemException.
	 */
	private void initDaoManager()	{
		
		daoManager = CoreDaoConfig.getDaomanager();
		
	}
	
	/**
	 * On top of the library's HTML escaping, single quotes become &#39; because every option value
	 * below is wrapped in single quotes.
	 */
	private static String escapeHtml(String text) {
		// Null passes through as null, and string concatenation then prints it as the text "null".
		// Example: O'Brien & Co becomes O&#39;Brien &amp; Co.
		return text == null ? null : StringEscapeUtils.escapeHtml(text).replace("'", "&#39;");
	}
	
	/**
	 * Any failed getDao lookup is rethrown as SystemException, so a caller never gets a handler
	 * with some DAOs missing from this block.
	 */
	public InventoryBusinessHandler() throws SystemException, ApplicationException {
		
		initDaoManager();
		try {
			jdeItemDao = 
				(IErpItemDao)daoManager.getDao(IErpItemDao.class);
			vendorItemDao = 
				(IVendorItemDao)daoManager.getDao(IVendorItemDao.class);
			glDao=(IGlCodesDao)daoManager.getDao(IGlCodesDao.class);
			locationsDao=(ILocationsDao)daoManager.getDao(ILocationsDao.class);
			uomDao=(IUomMasterDao)daoManager.getDao(IUomMasterDao.class);
			itemBranchDao = 
				(IItemBranchDao)daoManager.getDao(IItemBranchDao.class);
			itemLocationDao = 
				(IItemLocationDao)daoManager.getDao(IItemLocationDao.class);
			uomConversionDao = 
				(IUomConversionDao)daoManager.getDao(IUomConversionDao.class);
			parDao = 
				(IParLevelDao)daoManager.getDao(IParLevelDao.class);
			transDao = 
				(IItemTransactionsDao)daoManager.getDao(IItemTransactionsDao.class);
			iaDao=(IIssueAreaDao)daoManager.getDao(IIssueAreaDao.class);
			facParLevelDao=(IFacilityParLevelDao)daoManager.getDao(IFacilityParLevelDao.class);
			reasonDao=(IReasonCodesDao)daoManager.getDao(IReasonCodesDao.class);
			parAccessCtrlDao=(IParLevelAccessCtrlDao)daoManager.getDao(IParLevelAccessCtrlDao.class);
			
		} catch (Exception e){
			throw new SystemException(e);
		}
	
	}
	
	/**
	 * Returns the user's secured facility list for the key "inv.Facilities" with the "*" argument.
	 */
	public FacilityList getUserFacilityAccess(UserProfileInfo user) {
		boolean singleFacilityAccess = false;
		String facility = "";
		Long resourceId = new Long("0");
		FacilityList facilityList = new FacilityList();   //for returning the facility list of fac user assigned to resource
		FacilityInfo facInfo = new FacilityInfo();
		
	    try {
		    // If this lookup throws, the exception is swallowed and the empty FacilityList made
		    // above is returned instead.
		    facilityList = user.getSecureFacilityList("inv.Facilities", "*");
	    }catch(Exception e) {
	    	
	    }
	   
		return facilityList;
	
	}	
	
	/**
	 * Gets the list from the facility service helper, passing null for both arguments.
	 */
	public FacilityList getAllFDMFacilities() throws Exception{
		
		// FacilityServiceHelper class used to get All the FDM Facilities
		FacilityServiceHelper sh = new FacilityServiceHelper();
		return sh.getList(null,null);
		
	}
	
	/**
	 * Returns null when the list is null, empty or has no match. The loop does not stop at a
	 * match, so if facility numbers repeat, the last one's name wins.
	 */
	public String getFacilityName(FacilityList facilityList, String facilityCode) throws Exception {
		String facilityName = null;
		FacilityInfo facInfo = new FacilityInfo();
		if(facilityList!=null && facilityList.size()>0) {
			Iterator<FacilityInfo> it = facilityList.iterator();
			
			while(it.hasNext())		{
				facInfo=it.next();
				// A facility with a null number throws here, and the exception goes to the caller.
				if (facInfo.getFacilityNumber().equals(facilityCode)) {
					facilityName = facInfo.getName();
				}
			}
		}	
		FacilityBusinessHandler fbh = new FacilityBusinessHandler();
		facInfo = fbh.getFacility(facilityCode);
		return facilityName;
	}
	
	/**
	 * Thin wrapper: any DAO failure is rethrown as ApplicationException with the original as
	 * cause.
	 */
	public ItemBranchList getItemBranchItem(ItemSearch search) 
		throws SystemException, ApplicationException 
	{
		try {
			return itemBranchDao.getItemBranchItem(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Delegates to the DAO's facility short item code query, not to getItemBranchItem.
	 */
	public ItemBranchList getItemBranchList(ItemSearch search) 
		throws SystemException, ApplicationException 
	{
		try {
			return itemBranchDao.getFacilityShortItemCodeList(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public VendorItemList getVendorItem(ItemSearch search) 
		throws SystemException, ApplicationException 
	{
		try {
			return vendorItemDao.getVendorItem(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Copies only the item code and description into an ERP search, then moves the ERP results
	 * into a JdeItemList for callers that expect that type.
	 */
	public JdeItemList getJdeItem(ItemSearch itemSearch) 
		throws SystemException, ApplicationException 
	{
		ErpItemSearch search = new ErpItemSearch();
		JdeItemList jdeItemList = new JdeItemList();		//results are returned as a JdeItemList
		search.setJdeItemCode(itemSearch.getItemCode());
		search.setItemDescription(itemSearch.getItemDescription());
		try {
			ErpItemList jList = jdeItemDao.getJdeItem(search);
			jdeItemList.addAll(jList);
			return jdeItemList;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Overload that takes a ready ERP search. createFacilityItemRecord uses it with a list of
	 * short item codes.
	 */
	public ErpItemList getJdeItem(ErpItemSearch search) 
		throws SystemException, ApplicationException 
	{

		try {
			return jdeItemDao.getJdeItem(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public GlCodesList getGlCodes()
		throws SystemException,ApplicationException
	{
		try {
			return glDao.getGlCodes();
		} catch (Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Returns just the GL code strings, in DAO order. A null list from getGlCodes causes an
	 * exception here, which is rethrown as ApplicationException.
	 */
	public ArrayList getGlCodesArrayList()
		throws SystemException,ApplicationException
	{
		ArrayList glCodes = new ArrayList();
		GlCodesInfo glInfo=null;
		try{
			GlCodesList glList=getGlCodes();
			Iterator it = glList.iterator();
			while(it.hasNext()){
				glInfo=(GlCodesInfo)it.next();
				glCodes.add(glInfo.getGlCode());
			}
			return glCodes;
		} catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Builds GL code options with the text "code - description". Example: selectGlCode "4100" and
	 * a row 4100/Supplies give `<option value='4100' selected >4100 - Supplies</option>`. A null
	 * or empty list returns only the Select entry with value -1.
	 */
	public String getGlCodesOptions(String selectGlCode)
		throws SystemException, ApplicationException
	{	
		String glCodesOptions="<option value='-1'>Select</option>";
		try {
			GlCodesList glList=glDao.getGlCodes();
			String glCode="";
			String glDesc="";
			int glId=0;
			GlCodesInfo glInfo=new GlCodesInfo();
			if(glList!=null&&glList.size()>0){
				Iterator it = glList.iterator();
				while(it.hasNext())	{	
					glInfo=(GlCodesInfo) it.next();
					glCode=glInfo.getGlCode();
					glDesc=glInfo.getGlDesc();
	
					// Exact string match, so a code with different spacing or case is not
					// preselected.
					if(selectGlCode!=null&&(selectGlCode.equals(glCode)))	{
						glCodesOptions+="<option value='"+escapeHtml(glCode)+"' selected >"+escapeHtml(glCode)+" - "+escapeHtml(glDesc)+"</option>";	
					}else{
						glCodesOptions+="<option value='"+escapeHtml(glCode)+"'>"+escapeHtml(glCode)+" - "+escapeHtml(glDesc)+"</option>";		
					}
				}		
				return glCodesOptions;
			}
			else 
				return glCodesOptions;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	public LocationsList getLocations()
	throws SystemException,ApplicationException {
		try	{
			return locationsDao.getLocations();			
		} catch (Exception e){
			throw new ApplicationException(e);
		}	
	}
	
	/**
	 * Passes the item id to the DAO's getLocationsNotAdded query and wraps failures.
	 */
	public LocationsList getLocationsNotAdded(long itemId)
	throws SystemException,ApplicationException {
		LocationsList loclList=new LocationsList();
		try	{
			loclList=locationsDao.getLocationsNotAdded(itemId);			
		} catch (Exception e){
			throw new ApplicationException(e);
		}	
		return loclList;
	}
	
	public LocationsList getLocations(String locationType)
	throws SystemException,ApplicationException {
		try	{
			LocationsList loclList= getLocations();
			if(locationType.equals("S"))
				loclList=loclList.findByLocationType("S");
			else
				loclList=loclList.findByLocationType("I");
			return loclList;			
		} catch (Exception e){
			throw new ApplicationException(e);
		}	
	}	
	
	public boolean checkDuplicateLocation(String locationDesc,String locationType,LocationsList locList){
		LocationsInfo locationsInfo = new LocationsInfo();
		boolean isDuplicate=false;
		return isDuplicate;
	}
	
	/**
	 * Option values are numeric location ids, so only the description needs escaping.
	 */
	public String getLocationsOptions(int selectLocationId, String locationType)
		throws SystemException, ApplicationException
	{
		String locationOptions="<option value='-1'> Select </option>";		
		try {
			LocationsList locationsList= getLocations(locationType);
			int locationId=0;
			String locationDesc="";
			LocationsInfo locationsInfo=new LocationsInfo();
			if(locationsList!=null&&locationsList.size()>0){
				Iterator it=locationsList.iterator();
				while(it.hasNext())
				{
					locationsInfo=(LocationsInfo)it.next();
					locationId=locationsInfo.getLocationId();
					locationDesc=escapeHtml(locationsInfo.getLocationDescription());		
					// An id of 0 means no preselection, so a location whose id is 0 is never
					// marked selected.
					if(selectLocationId!=0&&selectLocationId==locationId){
						locationOptions+="<option value='"+locationId+"' selected>"+locationDesc+"</option>";									
					}else{
						locationOptions+="<option value='"+locationId+"'>"+locationDesc+"</option>";															
					}
				}		
				return locationOptions;
			}else{
				return locationOptions;
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Each option value joins location id and issue area id with "~". Example: location 12 with
	 * issue area 5 gives value '12~5'. The selection is matched against the issue area id, not the
	 * location id.
	 */
	public String getIssueAreaOptions(int selectLocationId, String facilityCode)
	throws SystemException, ApplicationException{
	String issueAreaOptions="<option value='-1'> Select </option>";	
	IssueAreaSearch search = new IssueAreaSearch();
	search.setFacilityCode(facilityCode);
	try {
		// getIssueAreas does not wrap exceptions itself; a DAO failure is caught below and
		// rethrown as ApplicationException.
		IssueAreaList issueAreaList=getIssueAreas(search);
		int issueLocationId=0;
		int issueAreaId = 0;
		String issueArea=null;
		IssueAreaInfo issueAreaInfo=new IssueAreaInfo();
		if(issueAreaList!=null&&issueAreaList.size()>0){
			Iterator it=issueAreaList.iterator();
			while(it.hasNext())
			{
				issueAreaInfo=(IssueAreaInfo)it.next();
				issueLocationId = issueAreaInfo.getLocationId();
				issueAreaId=issueAreaInfo.getIaId();
				issueArea=escapeHtml(issueAreaInfo.getArea());
				if(selectLocationId!=0&&selectLocationId==issueAreaId)
					issueAreaOptions+="<option value='"+issueLocationId+"~"+issueAreaId+"' selected>"+issueArea+"</option>";									
				else
					issueAreaOptions+="<option value='"+issueLocationId+"~"+issueAreaId+"'>"+issueArea+"</option>";															
			}		
			return issueAreaOptions;
		}else{
			return issueAreaOptions;
		}
	} catch (Exception e) {
		throw new ApplicationException(e);
		}
	}
	
	/**
	 * The placeholder uses value '-0' and an ALL entry uses '-1', so passing -1 preselects ALL.
	 * Passing 0 preselects nothing. Unlike the typed overload, this one lists every location.
	 */
	public String getLocationsOptions(int selectLocationId)
		throws SystemException, ApplicationException
	{
		String locationOptions="<option value='-0'> Select </option>";		
		if(selectLocationId==-1){
			locationOptions+="<option value='-1' selected> ALL </option>";		

		}else{
			locationOptions+="<option value='-1'> ALL </option>";					
		}
		try {
			LocationsList locationsList= getLocations();
			int locationId=0;
			String locationDesc="";
			LocationsInfo locationsInfo=new LocationsInfo();
			if(locationsList!=null&&locationsList.size()>0){
				Iterator it=locationsList.iterator();
				while(it.hasNext())
				{
					locationsInfo=(LocationsInfo)it.next();
					locationId=locationsInfo.getLocationId();
					locationDesc=escapeHtml(locationsInfo.getLocationDescription());		
					if(selectLocationId!=0&&selectLocationId==locationId){
						locationOptions+="<option value='"+locationId+"' selected>"+locationDesc+"</option>";									
					}else{
						locationOptions+="<option value='"+locationId+"'>"+locationDesc+"</option>";															
					}
				}		
				return locationOptions;
			}else{
				return locationOptions;
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	
	public UomMasterList getUoms() 
		throws SystemException,ApplicationException
	{
		try{
			return uomDao.getUomList();			
		} catch (Exception e){
			throw new ApplicationException(e);
		}	
	}
	
	/**
	 * Scans the whole UOM list, reloaded on each call. It returns the description of the last row
	 * whose short description matches, or "" if none does. A row with a null short description
	 * throws and is rethrown as ApplicationException.
	 */
	public String getUomDescription(String shortDesc)
		throws SystemException, ApplicationException
	{	
		UomMasterInfo uomInfo=null;
		String uomDesc="";
		try {
			UomMasterList uomList=getUoms();
			Iterator it=uomList.iterator();
			while(it.hasNext()){
				uomInfo=(UomMasterInfo)it.next();
				if(uomInfo.getUomShortDesc().equals(shortDesc)){
					uomDesc=uomInfo.getUomDesc();
				}
			}
			return uomDesc;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The short argument is widened to int for the comparison. Passing 0 leaves every option
	 * unselected.
	 */
	public String getUomOptions(short selectUomId)
		throws SystemException, ApplicationException
	{	
		String uomOptions="<option value='-1'> Select </option>";
		try {
			UomMasterList uomList=uomDao.getUomList();
			int uomId=0;
			String uomDesc="";
			UomMasterInfo uomInfo=new UomMasterInfo();
			if(uomList!=null&&uomList.size()>0){
				Iterator it = uomList.iterator();
				while(it.hasNext())	{	
					uomInfo=(UomMasterInfo) it.next();
					uomId=uomInfo.getUomId();
					uomDesc=escapeHtml(uomInfo.getUomDesc());
	
					if(selectUomId!=0&&selectUomId==uomId)	{
						uomOptions+="<option value='"+uomId+"' selected >"+uomDesc+"</option>";	
					}else{
						uomOptions+="<option value='"+uomId+"'>"+uomDesc+"</option>";		
					}
				}		
				return uomOptions;
			}else 
				return uomOptions;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemLocationInfo getItemLocation(ItemLocationSearch search)
		throws SystemException, ApplicationException {
		try {
			return itemLocationDao.getItemLocation(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemLocationsList getItemLocationList(ItemLocationSearch search)
	throws SystemException, ApplicationException {
		try {
			return itemLocationDao.getItemLocationList(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemLocationsList getFacilityLocations(ItemLocationSearch search)
	throws SystemException, ApplicationException {
		try {
			return itemLocationDao.getFacilityLocations(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemLocationsList getLocationwiseItems(ItemLocationSearch search)
	throws SystemException, ApplicationException {
		try {
			return itemLocationDao.getLocationwiseItems(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemLocationsList getFacilityLocationwiseItems(ItemLocationSearch search)
	throws SystemException, ApplicationException {
		try {
			return itemLocationDao.getFacilityLocationwiseItems(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Builds a search holding only the item id.
	 */
	public UomConversionList getUomConversionList(long itemId)
		throws SystemException, ApplicationException {
		try {
			UomConversionSearch search = new UomConversionSearch();
			search.setItemId(itemId);
				return uomConversionDao.getUomConversionList(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Loads the item's locations and hands the same job as the list overload below. Each value is
	 * "stockLocation~quantityOnHand", so the page gets the on-hand amount without a second query.
	 */
	public String getItemLocationOptions(short selectItemlocationId, int itemId)
	throws SystemException, ApplicationException {
		String itemLocationOptions = "<option value='-1'> Select </option>";
		ItemLocationSearch search = new ItemLocationSearch();
		DecimalFormat df=new DecimalFormat("######.###");
		try {
			search.setItemId(new Long(itemId));
			ItemLocationsList itemLocationList = getItemLocationList(search);
			long itemLocationId = 0;
			long qoh=0;
			String formatedQoh="";
			String itemLocationDesc = null;
			ItemLocationInfo ilInfo = new ItemLocationInfo();
			if (itemLocationList != null && itemLocationList.size() > 0) {
				Iterator it = itemLocationList.iterator();
				while (it.hasNext()) {
					ilInfo = (ItemLocationInfo) it.next();
					itemLocationId = ilInfo.getStockLocation();
					qoh = ilInfo.getQuantityOnHand();
					// quantityOnHand is a long, so the pattern prints digits without grouping or a
					// fraction. Example: 1250 gives "1250", so value '7~1250' for stock location
					// 7.
					formatedQoh = df.format(qoh);
					itemLocationDesc = escapeHtml(ilInfo.getLocationDesc());
					if (selectItemlocationId != 0 && selectItemlocationId == itemLocationId) {
						itemLocationOptions += "<option value='" + itemLocationId + "~" + formatedQoh
								+ "' selected >" + itemLocationDesc + "</option>";
					} else {
						itemLocationOptions += "<option value='" + itemLocationId + "~" + formatedQoh + "'>"
								+ itemLocationDesc + "</option>";
					}
				}
				return itemLocationOptions;
			} else
				return itemLocationOptions;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	
	}
	
	/**
	 * Same output as the overload above, but from a list the caller already has, with no DAO call.
	 */
	public String getItemLocationOptions(short selectItemlocationId, ItemLocationsList itemLocationList)
	throws SystemException, ApplicationException {
		String itemLocationOptions = "<option value='-1'> Select </option>";
		DecimalFormat df = new DecimalFormat("######.###");
		try {
			long itemLocationId = 0;
			long qoh = 0;
			String formatedQoh = "";
			String itemLocationDesc = null;
			ItemLocationInfo ilInfo = new ItemLocationInfo();
			if (itemLocationList != null && itemLocationList.size() > 0) {
				Iterator it = itemLocationList.iterator();
				while (it.hasNext()) {
					ilInfo = (ItemLocationInfo) it.next();
					itemLocationId = ilInfo.getStockLocation();
					qoh = ilInfo.getQuantityOnHand();
					formatedQoh = df.format(qoh);
					itemLocationDesc = escapeHtml(ilInfo.getLocationDesc());
					if (selectItemlocationId != 0 && selectItemlocationId == itemLocationId) {
						itemLocationOptions += "<option value='" + itemLocationId + "~" + formatedQoh
								+ "' selected >" + itemLocationDesc + "</option>";
					} else {
						itemLocationOptions += "<option value='" + itemLocationId + "~" + formatedQoh + "'>"
								+ itemLocationDesc + "</option>";
					}
				}
				return itemLocationOptions;
			} else
				return itemLocationOptions;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	
	}
	
	/**
	 * Facility-wide location list with '-0' for Select and '-1' for ALL. Each value is the bare
	 * stock location id.
	 */
	public String getFacilityLocationOptions(int selectItemlocationId, String facilityCode)
		throws SystemException, ApplicationException
	{
		String itemLocationOptions="<option value='-0'> Select </option>";	
		if(selectItemlocationId==-1){
			itemLocationOptions+="<option value='-1' selected> ALL </option>";
		}else{
			itemLocationOptions+="<option value='-1'> ALL </option>";		
		}
		
		ItemLocationSearch search = new ItemLocationSearch();
		try {
			search.setFacilityCode(facilityCode);
			ItemLocationsList itemLocationList= getFacilityLocations(search);
			long itemLocationId=0;
			String itemLocationDesc=null;
			ItemLocationInfo ilInfo=new ItemLocationInfo();
			if(itemLocationList!=null&&itemLocationList.size()>0){
				Iterator it = itemLocationList.iterator();
				while(it.hasNext()){
					ilInfo = (ItemLocationInfo) it.next();
					itemLocationId=ilInfo.getStockLocation();
					itemLocationDesc=escapeHtml(ilInfo.getLocationDesc());
					// There is no zero check here, so a location whose id equals the passed value,
					// 0 included, is marked selected.
					if(selectItemlocationId==itemLocationId)
						itemLocationOptions+="<option value='"+itemLocationId+"' selected >"+itemLocationDesc+"</option>";
					else
						itemLocationOptions+="<option value='"+itemLocationId+"'>"+itemLocationDesc+"</option>";
				}		
				return itemLocationOptions;
			}else{
				return itemLocationOptions;
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	
	}
	
	/**
	 * Saves the branch master first and takes the item id from the returned object. That id is set
	 * on every location and on the par level before they are saved. Returns 0 on success or -1 if
	 * any step throws, and the remaining saves are then skipped. A null location list or par level
	 * also gives -1.
	 */
	public int setUpBranchMaster(ItemBranchMaster info
		, ItemLocationsList locationlist, ParLevelInfo parInfo)
	{
		int success=0;
		try{
			info = itemBranchDao.saveItemBranchMaster(info);
			ItemLocationInfo ilInfo=null;
			Iterator it=locationlist.iterator();
			while(it.hasNext())
			{
				ilInfo=(ItemLocationInfo)it.next();
				ilInfo.setItemId(info.getItemId());
				itemLocationDao.saveItemLocation(ilInfo);
			}
			parInfo.setItemId(info.getItemId());
			parDao.saveParLevel(parInfo);
			return success;
		}catch(Exception e){
			success=-1;
		}
		return success;
	}
	
	/**
	 * The locations must already carry their item id, because none is set here. Returns 0, or -1
	 * once a save throws.
	 */
	public int addItemLocations(ItemLocationsList locationlist)
	{
		int success=0;
		try{
			ItemLocationInfo ilInfo=null;
			Iterator it=locationlist.iterator();
			while(it.hasNext())
			{
				ilInfo=(ItemLocationInfo)it.next();
				itemLocationDao.saveItemLocation(ilInfo);
			}
			return success;
		}catch(Exception e){
			success=-1;
		}
		return success;
	}
	
	public ItemTransactionsList getTransactions(ItemTransactionSearch search)
	throws SystemException, ApplicationException {
		try {
			return transDao.getItemTransactions(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemTransactionsList getCurrentInventory(ItemTransactionSearch search)
	throws SystemException, ApplicationException {
		try {
			return transDao.getCurrentInventory(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemTransactionsList getMonthlyReceiptTransactions(ItemTransactionSearch search)
	throws SystemException, ApplicationException {
		try {
			return transDao.getMonthlyReceiptTransactions(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public ItemTransactionsList getMonthlyTransactions(ItemTransactionSearch search)
	throws SystemException, ApplicationException {
		try {
			return transDao.getMonthlyTransactions(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * On any failure the stack trace is printed and 0 is returned, so callers cannot tell a failed
	 * lookup from a previous quantity of zero.
	 */
	public long getPrevQoh(ItemTransactionSearch search)
	throws DaoException {
		long prevQoh = 0;
		try {
			prevQoh=transDao.getPrevQoh(search);
			}
			catch (Exception e)     {
			try {
				throw new ApplicationException(e);
			} catch (ApplicationException e1) {
				e1.printStackTrace();
			}
		}
		return prevQoh;
	}
	
	/**
	 * Saves the transaction first, then copies item, location, quantity on hand and the update
	 * stamp into an item location record to update its on-hand quantity. Returns 0, or -1 if
	 * either step throws.
	 */
	public int saveItemTransaction(ItemTransactionInfo info) {
		ItemLocationInfo ilInfo = new ItemLocationInfo();
		
		int success = 0;
		short stLocation = 0;
		try {
			transDao.saveItemTransaction(info);			
			ilInfo.setItemId(info.getItemId());
			ilInfo.setStockLocation(info.getLocation());
			ilInfo.setQuantityOnHand(info.getQuantityOnHand());
			ilInfo.setUpdatedBy(info.getUpdatedBy());
			ilInfo.setUpdatedDate(info.getUpdatedDate());
			itemLocationDao.updateItemLocationQtyOnHand(ilInfo);
			
		} catch (Exception e) {
			success = -1;
		}
		return success;
	}

	/**
	 * Delegates directly, so DAO exceptions reach the caller unwrapped.
	 */
	public IssueAreaList getIssueAreas(IssueAreaSearch search)	{
		return iaDao.getIssueArea(search);
	}

	/**
	 * Builds a search holding only the item id.
	 */
	public ParLevelInfo getParLevel(long itemId) {
		ParLevelSearch search = new ParLevelSearch();
		search.setItemId(itemId);
		return parDao.getParLevel(search);
	}
	
	public ParLevelList getParChangesHistory(ParLevelSearch search) {
		return parDao.getParChangesHistory(search);
	}

	/**
	 * Returns only 0. A failure throws an ApplicationException built without the original
	 * exception as its cause.
	 */
	public int saveParLevel(ParLevelInfo info)
		throws ApplicationException {
		int success = 0;
		
		try {
			info = parDao.saveParLevel(info);
			return success;
		}catch(Exception e){
			success = -1;
			throw new ApplicationException();
		}
	}
	
	/**
	 * Same contract as saveParLevel: 0 on success, or an ApplicationException with no cause.
	 */
	public int saveLocationMaster(LocationsInfo info)
		throws ApplicationException {
		int success = 0;
		
		try {
			info = locationsDao.saveLocation(info);
			return success;
		}catch(Exception e){
			success = -1;
			throw new ApplicationException();
		}
	}
	
	/**
	 * The facility-wide update runs before this record is saved, and the caller gets the object
	 * returned by the save.
	 */
	public FacilityParLevelInfo saveFacilityParLevel(FacilityParLevelInfo info) {
		facParLevelDao.updateAllParLevelForFacility(info);
		info = facParLevelDao.saveFacilityParLevel(info);
		return info;
	}
	
	public FacilityParLevelList getFacilityParLevel(String facilityCode){
	   	FacilityParLevelSearch search=new FacilityParLevelSearch();
   		search.setFacilityCode(facilityCode);
	   	return facParLevelDao.getFacilityParLevel(search);		
	}
	
	public ReasonCodesList getReasonCodes()
			throws SystemException,ApplicationException {
			try {
				return reasonDao.getReasonCodes();
			}catch(Exception e) {
				throw new ApplicationException(e);
			}
	}
	
	/**
	 * A reason code is compared as text to the selected value. Example: code 7 matches "7" but not
	 * "07". Exceptions are swallowed, so the options built up to that point are returned.
	 */
	public String getReasonCodesOptions(String selectReasonCode) {
		String reasonCodesOptions="<option value='-1'>Select</option>";
		try {
			ReasonCodesList reasonList=getReasonCodes();
			int reasonCode= 0;
			String reason=null;
			ReasonCodesInfo reasonInfo=new ReasonCodesInfo();
			if(reasonList!=null&&reasonList.size()>0){
				Iterator it = reasonList.iterator();
				while(it.hasNext())	{	
					reasonInfo=(ReasonCodesInfo) it.next();
					reasonCode=reasonInfo.getReasonCode();
					reason = escapeHtml(reasonInfo.getReason());
					if(selectReasonCode!=null&&selectReasonCode.equals(String.valueOf(reasonCode))){
						
						reasonCodesOptions+="<option value='"+reasonCode+"' selected >"+reason+"</option>";	
					}else{
						reasonCodesOptions+="<option value='"+reasonCode+"'>"+reason+"</option>";		
					}
				}		
				return reasonCodesOptions;
			} else 
				return reasonCodesOptions;			
		} catch(Exception e) {
			
		}
		return reasonCodesOptions;	
	}
	
	public IssueAreaInfo saveIssueArea(IssueAreaInfo info){	
		info = iaDao.saveIssueArea(info);
		return info;
	}
	
	/**
	 * Lists facilities with no preselection. Code and name are both escaped, and an exception
	 * returns the options built so far.
	 */
	public String getFacilityListOptions(FacilityList facilityList) {
		String facilityOptions="<option value='-1'>Select</option>";
		try {
			String facilityCode = "0";
			String facility= null;
			FacilityInfo facInfo=new FacilityInfo();
			if(facilityList!=null&&facilityList.size()>0){
				Iterator<FacilityInfo> it = facilityList.iterator();
				while(it.hasNext())		{
					facInfo=it.next();
					facilityCode = facInfo.getFacilityNumber();
					facility= facInfo.getName();
					facilityOptions+="<option value='"+escapeHtml(facilityCode)+"'>"+escapeHtml(facility)+"</option>";					
				}					
				return facilityOptions;
			}
			else 
				return facilityOptions;
		} catch (Exception e) {
		}
		return facilityOptions;
	}
		
	/**
	 * A facility with a null number throws here; the exception is swallowed and the options built
	 * so far are returned.
	 */
	public String getFacilityListOptions(FacilityList facilityList, String selectFacilityCode) {
		String facilityOptions="<option value='-1'>Select</option>";
		try {
			String facilityCode = "-1";
			String facility= null;
			FacilityInfo facInfo=new FacilityInfo();
			if(facilityList!=null&&facilityList.size()>0){
				Iterator<FacilityInfo> it = facilityList.iterator();
				while(it.hasNext())		{
					facInfo=it.next();
					facilityCode = facInfo.getFacilityNumber();
					facility= facInfo.getName();
					if(selectFacilityCode!=null&&(facilityCode.equals(selectFacilityCode)))	{
						facilityOptions+="<option value='"+escapeHtml(facilityCode)+"' selected>"+escapeHtml(facility)+"</option>";	
					}else{
						facilityOptions+="<option value='"+escapeHtml(facilityCode)+"'>"+escapeHtml(facility)+"</option>";					
					}
				}					
				return facilityOptions;
			}
			else 
				return facilityOptions;
		} catch (Exception e) {
		}
		return facilityOptions;
	}
	
	/**
	 * Builds a search holding only the facility code.
	 */
	public FacilityParLevelList getItemsBelowParLevel(String facilityCode)
	
	{
		FacilityParLevelSearch search = new FacilityParLevelSearch();
		search.setFacilityCode(facilityCode);
		return facParLevelDao.getItemsBelowParLevel(search);
	}
	/**
	 * performs technical validation that this is a new item - i.e. not found on branch master
	 */
	public boolean isDuplicateItem(ItemSearch search)	{
			// The answer comes straight from the branch DAO with no extra checks.
			boolean isDuplicateItem = itemBranchDao.isDuplicateItem(search);
			return isDuplicateItem;
	}
	
	public int discontinueItem(ItemBranchMaster info){	
		return itemBranchDao.discontinueItem(info);
	}
	
	//checks whether par level changes are allowed for the item
	public boolean isParChangeAllowed(ItemBranchMaster info){
		// Only the item id is set on the access control search.
		ParLevelAccessCtrlSearch search = new ParLevelAccessCtrlSearch();
		search.setItemId(info.getItemId());
		return parAccessCtrlDao.isParChangeAllowed(search);
	}
	
	public int reinstateItem(ItemBranchMaster info){	
		return itemBranchDao.reinstateItem(info);
	}
	public int deleteItem(ItemBranchMaster info){	
		return itemBranchDao.deleteItem(info);
	}
	
	/**
	 * StringUtils.stripEnd treats "00" as a set of characters, so every trailing '0' is removed.
	 * Example: "140000" gives "14" and "100" gives "1". A null or empty home facility gives
	 * "NotApplied".
	 */
	public String getUserFacility(UserProfileInfo user){
		String facilityCode = null;
		facilityCode = user.getHomeFacilityId();
		StringUtils sCode = new StringUtils();

		if((facilityCode!=null) && !(facilityCode.equals("")))
			facilityCode= sCode.stripEnd(facilityCode,"00");
		else
			facilityCode = "NotApplied";
		return facilityCode;
	}
	
	/**
	 * Falls back to "Not Applicable" when the user has no employee record or the record has no
	 * home cost center description.
	 */
	public String getUserHomeFacilityName(UserProfileInfo user){
			String homeFacility = null;
		EmployeeMaster employee = user.getEmployee();
		if(employee!=null)
		homeFacility=employee.getHomeCostCenterDesc();
		if(homeFacility==null)
			homeFacility="Not Applicable";
		return homeFacility;
	}
	
	/**
	 * Saves one access control record per facility code, each with the shared start and end dates,
	 * the current time and the user's employee number. An empty array saves nothing, and a null
	 * array throws. The method returns the input object, not the saved records.
	 */
	public ParLevelAccessCtrlInfo saveParLevelAccessCtrl(ParLevelAccessCtrlInfo info, UserProfileInfo user) {
		String facilityCodes[] = info.getFacilityCode();
		ParLevelAccessCtrlInfo facilityAccessCtrl = null;
		for(int i=0;i<facilityCodes.length;i++) {
			facilityAccessCtrl = new ParLevelAccessCtrlInfo();
			facilityAccessCtrl.setFacility(facilityCodes[i]);
			facilityAccessCtrl.setStartDate(info.getStartDate());
			facilityAccessCtrl.setEndDate(info.getEndDate());
			facilityAccessCtrl.setUpdatedDate(new StandardCalendar());
			facilityAccessCtrl.setUpdatedBy(user.getEmployeeNbr());
			facilityAccessCtrl = parAccessCtrlDao.saveParLevelAccessCtrl(facilityAccessCtrl);
		}
		return info;
	}	

	/**
	 * Works in two passes. The first collects the non-null short item codes so a single ERP query
	 * covers them all. The second fills each row from its ERP match. Rows with no match are
	 * removed from the list the caller passed in, and that same list is returned.
	 */
	public ItemBranchList createFacilityItemRecord(ItemBranchList facilityItemList) throws Exception{
		ItemBranchMaster facilityItemInfo = null;
		ErpItemMasterInfo jdeItemInfo = null;
		// Lookups go through a second handler built here, which repeats the constructor's DAO
		// lookups and can throw its exceptions.
		InventoryBusinessHandler ibh = new InventoryBusinessHandler();		
		String issueUomDesc = null;
		ErpItemSearch jdeItemSearch = new ErpItemSearch();		
		List shortItemCodeList = new ArrayList();		
		facilityItemInfo = new ItemBranchMaster();
		Iterator it = facilityItemList.iterator();
		while(it.hasNext()) {
			facilityItemInfo = (ItemBranchMaster)it.next();			
			if(facilityItemInfo.getShortItemCode()!=null)
				shortItemCodeList.add(facilityItemInfo.getShortItemCode());
		}
		jdeItemSearch.setShortItemCodeList(shortItemCodeList);
		// The short codes are collected without removing duplicates; the search list holds one
		// entry per row that has a code.
		ErpItemList erpItemList = ibh.getJdeItem(jdeItemSearch);		
		Iterator it1 = facilityItemList.iterator();		
		while(it1.hasNext()) {
			facilityItemInfo = (ItemBranchMaster)it1.next();	
			jdeItemInfo = erpItemList.findByShortItem(facilityItemInfo.getShortItemCode());
			if(jdeItemInfo!=null) {
				facilityItemInfo.setGlCode(jdeItemInfo.getGlCategory());
				facilityItemInfo.setItemDescription(jdeItemInfo.getDescriptionLine1());
				facilityItemInfo.setJdeItemCode(jdeItemInfo.getIdentifier2ndItem());
				// This runs after the earlier setGlCode, so the stored GL code is getGlCode, not
				// getGlCategory.
				facilityItemInfo.setGlCode(jdeItemInfo.getGlCode());
				facilityItemInfo.setVendorItemCode(jdeItemInfo.getSupplierItemCode());
				if(jdeItemInfo.getUnitOfMeasurePurchas()!= null)
					facilityItemInfo.setPurchaseUnitOfMeasure(jdeItemInfo.getUnitOfMeasurePurchas());	
				if(jdeItemInfo.getUnitOfMeasurePrimary()!= null){
					facilityItemInfo.setIssueUnitOfMeasure(jdeItemInfo.getUnitOfMeasurePrimary());
					// Calls getUomDescription once per matched row, and each call reloads the full
					// UOM list.
					issueUomDesc = ibh.getUomDescription(jdeItemInfo.getUnitOfMeasurePrimary());
					facilityItemInfo.setIssueUomDesc(issueUomDesc);
				}
				
				//if purchase and issue uom are same, conversion factor will be 1
				if(jdeItemInfo.getUnitOfMeasurePrimary()!= null && jdeItemInfo.getUnitOfMeasurePurchas()!=null){
					if(jdeItemInfo.getUnitOfMeasurePurchas().equals(jdeItemInfo.getUnitOfMeasurePrimary())){
						facilityItemInfo.setConversionFactor(1L);
					}else{
					facilityItemInfo.setConversionFactor(jdeItemInfo.getConversionFactor());
					}
				}
								
				facilityItemInfo.setUomCode(jdeItemInfo.getUom());
				facilityItemInfo.setRelatedUom(jdeItemInfo.getRelatedUom());			
				facilityItemInfo.setAbcCode(jdeItemInfo.getAbcCode1SalesInv());
				// A missing ABC code defaults to "D".
				if(jdeItemInfo.getAbcCode1SalesInv()==null)
					facilityItemInfo.setAbcCode("D");				
			} else {
				it1.remove();
			}
		}
		return facilityItemList;
	}

	public String getUserName(String employeeNumber) throws Exception {
		/**
		 * The above method is for getting the user name for employee number from 
		 * security
		 * @param String employeeNumber
		 * @return String 
		 */
		
		String userName = null;
		// A null employee number skips the search, and the method returns null.
		SecurityServiceHelper sh= new SecurityServiceHelper();
		UserProfileList userlist = null;
		UserProfileInfo userProfile = null;
		UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
		if(employeeNumber != null)
		{
			userSearch.setEmployeeNbr(employeeNumber);
		
		userlist = sh.searchForUser(userSearch,null);
	    // Only the first profile found is used.
	    if(userlist != null && userlist.getSize()>0)
	    userProfile = (UserProfileInfo)userlist.get(0);
	    if (userProfile != null)
	    {
	    	// A profile with a null first or last name leaves the result null. No profile at all
	    	// gives "Name not found for:" followed by the number.
	    	if(userProfile.getFirstName() != null && userProfile.getLastName() != null)
	    	userName = userProfile.getFirstName()+" "+userProfile.getLastName();				   
	    }else 
    	userName ="Name not found for:"+ employeeNumber;
		}
		return userName;
	}
	
		/**
		 * Passes the caller's search straight to the facility par level DAO.
		 */
		public FacilityParLevelList getOverUnderParItems(FacilityParLevelSearch search){
			return facParLevelDao.getOverUnderParItems(search);
		}
		/**
		 * Takes no filter and returns whatever the transactions DAO's getSystemutilization query
		 * produces.
		 */
		public SystemUtilizationList getSystemUtilization(){
			return transDao.getSystemutilization();
		}
}
