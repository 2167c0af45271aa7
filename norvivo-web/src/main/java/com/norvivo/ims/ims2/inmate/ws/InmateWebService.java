/*
 * Exposes inmate record operations (pre-bookings, bookings, charges, aliases, scar/mark/tattoo
 * records, social and physical details, billing allocations, balances, transactions) as
 * web-service methods that all delegate to one InmateServiceHelper built in the constructor. Each
 * method turns the helper's list types into typed arrays or back, and wraps any exception in an
 * AxisFault with a message. Where the wire type differs from the helper's type, BeanUtils copies
 * same-named properties between them. getInmate and saveInmate combine the single-record methods:
 * the booking comes first, then each child record is read or saved using the booking id as its
 * sysId.
 */
package com.norvivo.ims.ims2.inmate.ws;

import com.norvivo.core.common.services.CoreWebService;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationInfo;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationList;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationSearch;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceSearch;
import com.norvivo.ims.ims2.inmate.info.InmateList;
import com.norvivo.ims.ims2.inmate.info.InmateSearch;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionList;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionSearch;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooList;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.ims2.inmate.ws.info.InmateBalanceSearchWS;
import com.norvivo.ims.ims2.inmate.ws.info.InmateWSInfo;
import com.norvivo.ims.ims2.inmate.ws.info.prebook.PreBookWSInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import org.apache.axis2.AxisFault;
import org.apache.commons.beanutils.BeanUtils;

/**
 * Has no state of its own except the helper. Every public method here catches Exception, so a
 * checked or runtime failure inside the try reaches a client as an AxisFault carrying the original
 * as its cause.
 */
public class InmateWebService extends CoreWebService {

	/**
	 * Set once by initialize during construction and never reassigned, so all calls on one service
	 * instance share the same helper.
	 */
	private InmateServiceHelper inmateHelper;
	
	/**
	 * Called only from the constructor. Every public method reaches the helper through
	 * getInmateHelper and relies on this having run first.
	 */
	private void initialize(){
		inmateHelper = new InmateServiceHelper();
	}
	
	/**
	 * The id arrives as text and is parsed with new Integer. A null or non-numeric id throws
	 * NumberFormatException, which surfaces as the AxisFault below. The helper's PreBookInfo is
	 * copied property by property into a new PreBookWSInfo, so only properties whose names exist
	 * on both classes carry over.
	 */
	public PreBookWSInfo getPreBook(String id) throws AxisFault {
		try {
			PreBookInfo info = getInmateHelper().getPreBook(new Integer(id));
			PreBookWSInfo wsInfo = new PreBookWSInfo();
			BeanUtils.copyProperties(wsInfo, info);
			return wsInfo;
		} catch (Exception e){
			throw new AxisFault("Error getting Prebook", e);
		}
	}
	
	/**
	 * Copies twice: wire object to PreBookInfo before the save, then the helper's returned object
	 * into a fresh PreBookWSInfo. The caller therefore sees whatever the helper set during the
	 * save, not just its own input echoed back.
	 */
	public PreBookWSInfo savePreBook(PreBookWSInfo wsInfo) throws AxisFault {
		try {
			PreBookInfo preBookInfo = new PreBookInfo();
			BeanUtils.copyProperties(preBookInfo, wsInfo);
			preBookInfo = getInmateHelper().savePreBook(preBookInfo);
			PreBookWSInfo wsSavedInfo = new PreBookWSInfo();
			BeanUtils.copyProperties(wsSavedInfo, preBookInfo);
			return wsSavedInfo;
		} catch (Exception e){
			throw new AxisFault("Error Saving Prebook", e);
		}
	}
	
	/**
	 * Unlike getPreBook, the helper's BookingInfo is returned as is, with no wire-type copy. The
	 * String id is parsed the same way.
	 */
	public BookingInfo getBooking(String id) throws AxisFault {
		try {
			return getInmateHelper().getBooking(new Integer(id));
		} catch (Exception e){
			throw new AxisFault("Error getting Booking", e);
		}
	}
	
	/**
	 * Returns the helper's result rather than the argument, so values the helper assigns on save
	 * reach the caller. saveInmate depends on this to read the booking id.
	 */
	public BookingInfo saveBooking(BookingInfo info) throws AxisFault {
		try {
			info = getInmateHelper().saveBooking(info);
			return info;
		} catch (Exception e){
			throw new AxisFault("Error getting booking", e);
		}
	}
	
	public ChargeInfo getCharge(String id) throws AxisFault {
		try {
			return getInmateHelper().getCharge(new Integer(id));
		} catch (Exception e){
			throw new AxisFault("Error getting Charge", e);
		}
	}
	
	/**
	 * The helper's ChargeList becomes a typed array sized to the list. A search with no matches
	 * gives a zero-length array, not null.
	 */
	public ChargeInfo[] getCharges(ChargeSearch cSearch) throws AxisFault {
		try {
			ChargeList infosList = getInmateHelper().getCharges(cSearch);
			return (ChargeInfo[])infosList.toArray(new ChargeInfo[infosList.size()]);
		} catch (Exception e){
			throw new AxisFault("Error getting Charges", e);
		}
	
	}
	
	/**
	 * The list is built before the try, so anything addArray throws reaches the caller as is
	 * rather than as an AxisFault. Only the helper call is wrapped.
	 */
	public ChargeInfo[] saveCharges(ChargeInfo[] infos) throws AxisFault {
		ChargeList infosList = new ChargeList();
		infosList.addArray(infos);
		try {
			infosList = getInmateHelper().saveCharges(infosList);
		} catch (Exception e){
			throw new AxisFault("Error saving Charges Information", e);
		}
		return (ChargeInfo[])infosList.toArray(new ChargeInfo[infosList.size()]);
	}
	
	public ChargeInfo saveCharge(ChargeInfo info) throws AxisFault {
		try {
			info = getInmateHelper().saveCharge(info);
			return info;
		} catch (Exception e){
			throw new AxisFault("Error saving Charge", e);
		}
	}
	
	public XAliasInfo[] getAliases(XAliasSearch aSearch) throws AxisFault {
		try {
			XAliasList infosList = getInmateHelper().getAliases(aSearch);
			return (XAliasInfo[])infosList.toArray(new XAliasInfo[infosList.size()]);
		} catch (Exception e){
			throw new AxisFault("Error getting Aliases", e);
		}
	
	}
	
	/**
	 * Takes the key as an Integer directly, so no string parsing happens here, unlike getBooking
	 * and getCharge.
	 */
	public XAliasInfo getAlias(Integer xKey) throws AxisFault {
		try {
			return getInmateHelper().getAlias(xKey);
		} catch (Exception e){
			throw new AxisFault("Error getting Alias", e);
		}
	}
	
	/**
	 * Same shape as saveCharges: the array is wrapped in an XAliasList outside the try, then
	 * saved, and the helper's returned list is turned back into an array.
	 */
	public XAliasInfo[] saveAliases(XAliasInfo[] infos) throws AxisFault {
		XAliasList infosList = new XAliasList();
		infosList.addArray(infos);
		try {
			infosList = getInmateHelper().saveAliases(infosList);
		} catch (Exception e){
			throw new AxisFault("Error saving Aliases Information", e);
		}
		return (XAliasInfo[])infosList.toArray(new XAliasInfo[infosList.size()]);
	}
	
	/**
	 * Searches scar, mark and tattoo records by the given criteria and returns them as an array
	 * sized to the helper's list.
	 */
	public ScarMarkTatooInfo[] getSMTs(ScarMarkTatooSearch smtSearch) throws AxisFault {
		try {
			ScarMarkTatooList infosList = getInmateHelper().getSMTs(smtSearch);
			return (ScarMarkTatooInfo[])infosList.toArray(new ScarMarkTatooInfo[infosList.size()]);
		} catch (Exception e){
			throw new AxisFault("Error Scars, Marks, and Tatoos", e);
		}
	}
	
	
	/**
	 * Here the array conversion sits inside the try, so a failure during conversion is also
	 * wrapped in an AxisFault.
	 */
	public ScarMarkTatooInfo[] saveSMTs(ScarMarkTatooInfo[] infos) throws AxisFault {
		ScarMarkTatooList infosList = new ScarMarkTatooList();
		infosList.addArray(infos);
		try {
			infosList = getInmateHelper().saveSMTs(infosList);
			return (ScarMarkTatooInfo[])infosList.toArray(new ScarMarkTatooInfo[infosList.size()]);
		} catch (Exception e){
			throw new AxisFault("Error saving Scars, Marks, and Tatoo", e);
		}
	}
	
	/**
	 * Looked up by an Integer id. getInmate passes the booking id here, matching the sysId that
	 * saveInmate sets on the social detail.
	 */
	public SocialDetailInfo getSocialDetail(Integer id) throws AxisFault {
		try {
			return getInmateHelper().getSocialDetail(id);
		} catch (Exception e){
			throw new AxisFault("Error Social Detail Information", e);
		}
	}
	
	
	public SocialDetailInfo saveSocialDetail(SocialDetailInfo info) throws AxisFault {
		try {
			info = getInmateHelper().saveSocialDetail(info);
			return info;
		} catch (Exception e){
			throw new AxisFault("Error saving Social Detail Information", e);
		}
	}	
	
	/**
	 * Same pattern as getSocialDetail. getInmate passes the booking id here too.
	 */
	public PhysicalDetailInfo getPhysicalDetail(Integer id) throws AxisFault {
		try {
			return getInmateHelper().getPhysicalDetail(id);
		} catch (Exception e){
			throw new AxisFault("Error Physical Detail Information", e);
		}
	}
	
	
	public PhysicalDetailInfo savePhysicalDetail(PhysicalDetailInfo info) throws AxisFault {
		try {
			info = getInmateHelper().savePhysicalDetail(info);
			return info;
		} catch (Exception e){
			throw new AxisFault("Error saving Physical Detail Information", e);
		}
	}
	
	/**
	 * The booking id is a Long here, while the booking, charge and detail methods use Integer ids.
	 */
	public BillingAllocationInfo getBillingAllocation(Long bookingId) throws AxisFault {
		try {
			return getInmateHelper().getBillingAllocation(bookingId);
		} catch (Exception e){
			throw new AxisFault("Error getting BillingAllocation Information", e);
		}
	}
	
	public BillingAllocationInfo[] getBillingAllocations(BillingAllocationSearch search) throws AxisFault {
		try {
			BillingAllocationList infosList = getInmateHelper().getBillingAllocations(search);
			return (BillingAllocationInfo[])infosList.toArray(new BillingAllocationInfo[infosList.size()]);
		} catch (Exception e){
			throw new AxisFault("Error Scars, Marks, and Tatoos", e);
		}
	}
	
	public BillingAllocationInfo saveBillingAllocation(BillingAllocationInfo billingAllocation) throws AxisFault {
		try {
			return getInmateHelper().saveBillingAllocation(billingAllocation);
		} catch (Exception e){
			throw new AxisFault("Error saving BillingAllocation Information", e);
		}
	}
	
	/**
	 * Hands the whole list to the helper in one call, unlike saveInmateBalances, which saves
	 * element by element.
	 */
	public BillingAllocationInfo[] saveBillingAllocations(BillingAllocationInfo[] infos) throws AxisFault {
		BillingAllocationList infosList = new BillingAllocationList();
		infosList.addArray(infos);
		try {
			infosList = getInmateHelper().saveBillingAllocations(infosList);
		} catch (Exception e){
			throw new AxisFault("Error saving BillingAllocation Information", e);
		}
		return (BillingAllocationInfo[])infosList.toArray(new BillingAllocationInfo[infosList.size()]);
	}
	
	public TemporaryPTFInfo saveTemporaryPTF(TemporaryPTFInfo temporaryPTF) throws AxisFault{
		try{
			return getInmateHelper().saveTemporaryPTF(temporaryPTF);
		}catch (Exception e){
			throw new AxisFault("Error saving TemporaryPTF Information", e);
		}
	}
	
	/**
	 * Same batch pattern: wrap the array in a TemporaryPTFList, save it through the helper, and
	 * return the helper's list as an array.
	 */
	public TemporaryPTFInfo[] saveTemporaryPTFs(TemporaryPTFInfo[] temporaryPTFs) throws AxisFault{
		TemporaryPTFList infosList = new TemporaryPTFList();
		infosList.addArray(temporaryPTFs);
		try{
			infosList = getInmateHelper().saveTemporaryPTFs(infosList);
		}catch (Exception e){
			throw new AxisFault("Error saving TemporaryPTF Information", e);
		}
		return (TemporaryPTFInfo[])infosList.toArray(new TemporaryPTFInfo[infosList.size()]);
	
	}
	
	public InmateBalanceInfo saveInmateBalance(InmateBalanceInfo inmateBalance) throws AxisFault{
		try{
			return getInmateHelper().saveInmateBalance(inmateBalance);
		}catch (Exception e){
			throw new AxisFault("Error saving InmateBalance Information", e);
		}
	}
	
	public InmateBalanceInfo getInmateBalance(Integer sysid) throws AxisFault{
		try{
			return getInmateHelper().getInmateBalance(sysid);
		}catch (Exception e){
			throw new AxisFault("Error getting InmateBalance Information", e);
		}
	}
	
	
	/**
	 * InmateBalanceSearchWS holds the id filters as arrays, while InmateBalanceSearch takes lists.
	 * Both arrays are taken out and the fields set to null on the incoming search before
	 * copyProperties runs, so BeanUtils never tries to copy an array property onto a list property
	 * of the same name. The arrays are then set as lists: customerIdList {"A","B"} becomes a
	 * two-element fixed-size list, and a null array stays null. The caller's search object is left
	 * with both fields null.
	 */
	public InmateBalanceInfo[] getInmateBalances(InmateBalanceSearchWS search) throws AxisFault{
		try{
			InmateBalanceSearch balSearch = new InmateBalanceSearch();
			String[] customerIdList = search.getCustomerIdList();
			Integer[] sysIdList = search.getSysIdList();
			search.setCustomerIdList(null);
			search.setSysIdList(null);
			BeanUtils.copyProperties(balSearch,search);
			balSearch.setCustomerIdList(customerIdList == null ? null : Arrays.asList(customerIdList));
			balSearch.setSysIdList(sysIdList == null ? null : Arrays.asList(sysIdList));
			InmateBalanceList balList = getInmateHelper().getInmateBalances(balSearch);
			return (InmateBalanceInfo[])balList.toArray(new InmateBalanceInfo[balList.size()]);
		}catch (Exception e){
			throw new AxisFault("Error getting InmateBalances", e);
		}
		
	}
		
	/**
	 * Saves one balance per helper call and collects each returned record. A null or empty array
	 * gives an empty result. If element i fails, the loop stops with an AxisFault; elements before
	 * i have already been passed to the helper, and their results are not returned.
	 */
	public InmateBalanceInfo[] saveInmateBalances(InmateBalanceInfo[] inmateBalances) throws AxisFault{
		InmateBalanceList infoList = new InmateBalanceList();
		if(inmateBalances!=null && inmateBalances.length>0){
			for(int i=0;i<inmateBalances.length;i++){
				try{
					infoList.add(getInmateHelper().saveInmateBalance(inmateBalances[i]));
				}catch (Exception e){
					throw new AxisFault("Error saving InmateBalanceList Information", e);
				}
			}
		}
		return (InmateBalanceInfo[])infoList.toArray(new InmateBalanceInfo[infoList.size()]);
	}
	
	/**
	 * A transaction is identified by all four values together: sysId, rnum, date and transcode.
	 */
	public InmateTransactionInfo getInmateTransaction(Integer sysId,String rnum,Date tdate, String transcode) throws AxisFault{
		try{
			return getInmateHelper().getInmateTransaction(sysId,rnum,tdate,transcode);
		}catch (Exception e){
			throw new AxisFault("Error getting InmateTransaction Information", e);
		}
	}
	
	/**
	 * Returns the helper's matches as an array sized to its list. No matches gives an empty array.
	 */
	public InmateTransactionInfo[] searchInmateTransaction(InmateTransactionSearch inmateTransactionSearch) throws AxisFault{
		try{
			InmateTransactionList pList = getInmateHelper().searchInmateTransaction(inmateTransactionSearch);
			return (InmateTransactionInfo[]) pList.toArray(new InmateTransactionInfo[pList.size()]);
		}catch (Exception e){
			throw new AxisFault("Error getting InmateBalanceList Information", e);
		}
		
	}
	
	public InmateTransactionInfo saveInmateTransaction(InmateTransactionInfo inmateTransaction) throws AxisFault{
		try{
			return getInmateHelper().saveInmateTransaction(inmateTransaction);
		}catch (Exception e){
			throw new AxisFault("Error saving inmateTransaction Information", e);
		}
	}
	
	/**
	 * The helper creates the temporary PTF records for the given balances, using the batch debit
	 * and credit sequences and the batch date. Its list is copied into the array through an
	 * iterator; i advances in the loop header after each element, so positions follow iteration
	 * order.
	 */
	public TemporaryPTFInfo[] createBalanceTransactions(InmateBalanceInfo[] inmateBalances,
														Integer batchDebitSequence,
														Integer batchCreditSequence,
														StandardCalendar batchDate) throws AxisFault{
		
		try{
			InmateBalanceList balanceList = new InmateBalanceList(); 
			balanceList.addArray(inmateBalances);
			TemporaryPTFList ptfList = getInmateHelper().createBalanceTransactions(balanceList,batchDebitSequence,batchCreditSequence,batchDate);
			TemporaryPTFInfo[] returnPTFs = new TemporaryPTFInfo[ptfList.size()];
			int i=0;
			for(Iterator it=ptfList.iterator();it.hasNext();i++){
				returnPTFs[i] = (TemporaryPTFInfo)it.next();
			}
			return returnPTFs;
		}catch (Exception e){
			throw new AxisFault("Error creating Inmate Balance Transactions Information", e);
		}
	}
	
	/**
	 * Wraps the single balance in a one-element array and reuses the batch path. It assumes the
	 * helper returns at least one record. With none, reading element 0 throws
	 * ArrayIndexOutOfBoundsException, which is not wrapped because this method has no try.
	 */
	public TemporaryPTFInfo createBalanceTransaction(InmateBalanceInfo inmateBalance,
											Integer batchDebitSequence,
											Integer batchCreditSequence,
											StandardCalendar batchDate) throws AxisFault{
		InmateBalanceInfo[] inmateBalances = new InmateBalanceInfo[1];
		inmateBalances[0] = inmateBalance;
		TemporaryPTFInfo[] infos = createBalanceTransactions(inmateBalances, batchDebitSequence, batchCreditSequence, batchDate);
		return infos[0];
	}
	
	/**
	 * A null bookingId returns null. An id whose booking the helper returns as null gives an empty
	 * InmateWSInfo. The public methods above are called here, so a failure in one is already an
	 * AxisFault and gets wrapped again by the outer catch.
	 */
	public InmateWSInfo getInmate(Integer bookingId) throws AxisFault {
		try {
			InmateWSInfo wsInfo = null;
			if (bookingId != null) {
				wsInfo = new InmateWSInfo();
				
				BookingInfo bi = getBooking(bookingId.toString());
				if (bi != null) {
					wsInfo.setBooking(bi);
					
					// Charges, aliases, scar/mark/tattoo records and details are all looked up
					// with the booking id as sysId, the same value saveInmate stamps on them.
					ChargeSearch cs = new ChargeSearch();
					cs.setSysId(bookingId);
					ChargeInfo[] ci = getCharges(cs);
					if (ci != null) {
						wsInfo.setChargeList(ci);
					}
					XAliasSearch xs = new XAliasSearch();
				    xs.setSysId(bookingId);
					XAliasInfo[] xis = getAliases(xs);
					if (xis != null) {
						wsInfo.setXAliasList(xis);
					}
					ScarMarkTatooSearch smts = new ScarMarkTatooSearch();
					smts.setSysId(bookingId);
					ScarMarkTatooInfo[] smt = getSMTs(smts);
					if (smts != null) {
						wsInfo.setScarMarkTatooList(smt);
					}
					SocialDetailInfo sd = getSocialDetail(bookingId);
					if (sd != null) {
						wsInfo.setSocialDetail(sd);
					}
					PhysicalDetailInfo pd = getPhysicalDetail(bookingId);
					if (pd != null) {
						wsInfo.setPhysicalDetail(pd);
					}
				}
			}
			return wsInfo;
		} catch (Exception e) {
			throw new AxisFault("Error getting Inmate", e);
		}
	}
	
	/**
	 * Each Inmate is copied into a new InmateWSInfo with BeanUtils. The array is sized from
	 * list.size(), and i fills it in iteration order.
	 */
	public InmateWSInfo[] searchInmates(InmateSearch inmateSearch) throws AxisFault {
		try {
			InmateList list = null;
			list = getInmateHelper().searchInmate(inmateSearch);
			InmateWSInfo[] wsInfos = new InmateWSInfo[list.size()];
			int i = 0;
			for(Iterator it = list.iterator(); it.hasNext();){
				Inmate info =(Inmate)it.next();
				InmateWSInfo wsInfo = new InmateWSInfo();
				BeanUtils.copyProperties(wsInfo, info);
				wsInfos[i] = wsInfo;
				i++;
			}
			return wsInfos;
		} catch (Exception e) {
			throw new AxisFault("Error searching Imate", e);
		}
	}
	
	/**
	 * A null inmate, or one without a booking, returns an empty InmateWSInfo. Children are then
	 * never saved even if they are present. The booking is saved first because every child needs
	 * the id the helper returns for it. Each part is a separate public call, so a failure partway
	 * through raises AxisFault after the earlier saves have already run.
	 */
	public InmateWSInfo saveInmate(InmateWSInfo inmate) throws AxisFault {
		try {
			
			InmateWSInfo wsSavedInfo = new InmateWSInfo();
			if (inmate != null) {
		
				BookingInfo bi = inmate.getBooking();
				if (bi != null) {
					wsSavedInfo.setBooking(saveBooking(bi));
					// child records are linked to the saved booking's id
					Integer sysId = wsSavedInfo.getBooking().getBookingId();
					ChargeInfo[] ci = inmate.getChargeList();
					if (ci != null && ci.length>0){
						for(int i=0;i<ci.length;i++){
							// Writes the booking id into the caller's own ChargeInfo objects
							// before saving. The same overwrite happens for aliases,
							// scar/mark/tattoo records and both detail objects.
							ci[i].setSysId(sysId);
						}
						wsSavedInfo.setChargeList(saveCharges(ci));
					}
					XAliasInfo[] xis = inmate.getXAliasList();
					if(xis != null && xis.length>0){
						for(int i=0;i<xis.length;i++){
							xis[i].setSysId(sysId);
						}
						wsSavedInfo.setXAliasList(saveAliases(xis));
					}
					ScarMarkTatooInfo[] smts = inmate.getScarMarkTatooList();
					if(smts != null && smts.length>0){
						for(int i=0;i<smts.length;i++){
							smts[i].setSysId(sysId);
						}
						wsSavedInfo.setScarMarkTatooList(saveSMTs(smts));
					}
					SocialDetailInfo sd = inmate.getSocialDetail();
					if(sd != null){
						sd.setSysId(sysId);
						wsSavedInfo.setSocialDetail(saveSocialDetail(sd));
					}
					PhysicalDetailInfo pd = inmate.getPhysicalDetail();
					if(pd != null){
						pd.setSysId(sysId);
						wsSavedInfo.setPhysicalDetail(savePhysicalDetail(pd));
					}
				}
				
			}
			return wsSavedInfo;
		} catch (Exception e) {
			throw new AxisFault("Error saving Inmate", e);
		}
	}
	
	/**
	 * Results come back in input order, one per element; a null element gives an empty
	 * InmateWSInfo, as saveInmate does. A null array throws NullPointerException at
	 * inmates.length, which is wrapped in an AxisFault. Each inmate is saved independently, so
	 * ones already saved stay saved if a later one fails.
	 */
	public InmateWSInfo[] saveInmates(InmateWSInfo[] inmates) throws AxisFault {
		try{
			InmateWSInfo[] savedInfos = new InmateWSInfo[inmates.length];
			for (int i = 0; i < inmates.length; i++) {
				savedInfos[i] = saveInmate(inmates[i]);
			}
			return savedInfos;
		}catch (Exception e){
			throw new AxisFault("Error saving Inmates", e);
		}
	}
	
	/**
	 * Private accessor for the field that initialize sets. It can only return null if a method
	 * runs before the constructor finishes.
	 */
	private InmateServiceHelper getInmateHelper(){
		return inmateHelper;
	}

	/**
	 * Calls super before initialize so the base class is set up first. The helper exists before
	 * any service method can be invoked.
	 */
	public InmateWebService() {
		super();
		initialize();
	}

}
