/*
 * Exposes inmate, booking, charge, alias, billing, commissary, image, bail, clothing, location and
 * threat-group operations by forwarding each call, with its arguments unchanged, to one
 * InmateBusinessHandler held per instance. Construction builds that handler, optionally from a
 * context string, and the only state is that handler reference plus a static logger. Every public
 * method except validateInfo reaches the handler through a private accessor, which throws
 * ApplicationException when construction failed. Handler results and exceptions come back to the
 * caller unchanged, so the only call order needed is constructing the helper first.
 */
package com.norvivo.ims.ims2.inmate.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.image.Image;
import com.norvivo.core.image.ImageList;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.ims2.inmate.info.AuditSearch;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationInfo;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationList;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationSearch;
import com.norvivo.ims.ims2.inmate.info.FacilityList;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceSearch;
import com.norvivo.ims.ims2.inmate.info.InmateHousingInfo;
import com.norvivo.ims.ims2.inmate.info.InmateList;
import com.norvivo.ims.ims2.inmate.info.InmateSearch;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryInfo;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryList;
import com.norvivo.ims.ims2.inmate.info.LocationHistorySearch;
import com.norvivo.ims.ims2.inmate.info.STGInfo;
import com.norvivo.ims.ims2.inmate.info.STGList;
import com.norvivo.ims.ims2.inmate.info.STGSearch;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFSearch;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasSearch;
import com.norvivo.ims.ims2.inmate.info.bail.BailInfo;
import com.norvivo.ims.ims2.inmate.info.bail.BailList;
import com.norvivo.ims.ims2.inmate.info.bail.BailSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionList;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionSearch;
import com.norvivo.ims.ims2.inmate.info.contract.ContractList;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSearch;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothing;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingList;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingSearch;
import com.norvivo.ims.ims2.inmate.info.property.IssuedClothing;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooList;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooSearch;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the IServiceHelper contract. validateInfo is the only member marked as an override,
 * and the rest form the helper's own forwarding API.
 */
public class InmateServiceHelper implements IServiceHelper {

	/**
	 * Static, so one logger is shared by every instance. In this class it is written to only when
	 * a constructor fails to build the handler.
	 */
	private static Log m_logger = LogFactory.getLog(InmateServiceHelper.class);
	/**
	 * Assigned only inside the two constructors and never reassigned, so an instance whose handler
	 * failed to build stays that way for its whole life. A new helper must be created to try
	 * again.
	 */
	private InmateBusinessHandler inmateBusinessHandler;

	public InmateServiceHelper() {
		// If the handler constructor throws, the error is logged with its cause and the field stays
		// null. Construction still succeeds, and the first delegating call then fails with an
		// ApplicationException.
		try {
			inmateBusinessHandler = new InmateBusinessHandler();
		} catch (ApplicationException e) {
			// The caught exception object is passed to the logger, so its message and stack
			// trace are recorded.
			m_logger.error("ApplicationException error occurred creating InmateBusinessHandler() ", e);
		}
	}

	/**
	 * Works like the no-argument constructor, except that the context string is handed to the
	 * handler's constructor. A null context is passed on as is, and string concatenation writes it
	 * into the log message as "null".
	 */
	public InmateServiceHelper(String context) {
		try {
			inmateBusinessHandler = new InmateBusinessHandler(context);
		} catch (ApplicationException e) {
			// The value that was passed is logged with the cause, so the log shows which context
			// failed.
			m_logger.error("ApplicationException error occurred creating InmateBusinessHandler(" + context + ") ", e);
		}
	}

	/**
	 * Each forwarding method below has this shape: get the handler, which throws if it was never
	 * built, then pass the arguments through and return whatever the handler returns. This class
	 * does no null checks or copying of its own.
	 */
	public PreBookInfo getPreBook(Integer id) throws ApplicationException {
		return getInmateBusinessHandler().getPreBook(id);
	}

	public PreBookInfo savePreBook(PreBookInfo info) throws ApplicationException {
		return getInmateBusinessHandler().savePreBook(info);
	}

	public Integer findPreBookId(PreBookSearch pbSearch) throws ApplicationException {
		return getInmateBusinessHandler().findPreBookId(pbSearch);
	}

	public BookingInfo getBooking(Integer bookingId) throws ApplicationException {
		return getInmateBusinessHandler().getBooking(bookingId);
	}

	public BookingList searchBooking(BookingSearch bSearch) throws ApplicationException {
		return getInmateBusinessHandler().searchBooking(bSearch);
	}

	public InmateList searchInmate(InmateSearch search) throws ApplicationException {
		return getInmateBusinessHandler().searchInmate(search);
	}

	/**
	 * Takes the same BookingSearch type as searchBooking, but gets back a single Integer from the
	 * handler instead of a list.
	 */
	public Integer getLatestBookingId(BookingSearch bSearch) throws ApplicationException {
		return getInmateBusinessHandler().getLatestBookingId(bSearch);
	}

	/**
	 * The HashMap is raw, so its key and value types are not checked at compile time. Callers must
	 * cast entries to whatever types the handler puts in.
	 */
	public HashMap getCurrentBookingMap(BookingSearch bSearch) throws ApplicationException {
		return getInmateBusinessHandler().getCurrentBookingMap(bSearch);
	}

	/**
	 * The result is the BookingInfo the handler returns, which need not be the same object that
	 * was passed in.
	 */
	public BookingInfo saveBooking(BookingInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveBooking(info);
	}

	public ChargeInfo getCharge(Integer sysId) throws ApplicationException {
		return getInmateBusinessHandler().getCharge(sysId);
	}

	public ChargeInfo saveCharge(ChargeInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveCharge(info);
	}

	public ChargeList getCharges(ChargeSearch cSearch) throws ApplicationException {
		return getInmateBusinessHandler().getCharges(cSearch);
	}

	/**
	 * The whole list goes to the handler in one call, and the handler decides whether its items
	 * are saved together or one by one.
	 */
	public ChargeList saveCharges(ChargeList infos) throws ApplicationException {
		return getInmateBusinessHandler().saveCharges(infos);
	}

	public XAliasInfo getAlias(Integer sysId) throws ApplicationException {
		return getInmateBusinessHandler().getAlias(sysId);
	}

	public XAliasInfo saveAlias(XAliasInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveAlias(info);
	}

	public XAliasList getAliases(XAliasSearch aSearch) throws ApplicationException {
		return getInmateBusinessHandler().getAliases(aSearch);
	}

	public XAliasList saveAliases(XAliasList infos) throws ApplicationException {
		return getInmateBusinessHandler().saveAliases(infos);
	}

	public ScarMarkTatooInfo getSMT(Integer sysId) throws ApplicationException {
		return getInmateBusinessHandler().getSMT(sysId);
	}

	public ScarMarkTatooInfo saveSMT(ScarMarkTatooInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveSMT(info);
	}

	public ScarMarkTatooList getSMTs(ScarMarkTatooSearch smtSearch) throws ApplicationException {
		return getInmateBusinessHandler().getSMTs(smtSearch);
	}

	public ScarMarkTatooList saveSMTs(ScarMarkTatooList infos) throws ApplicationException {
		return getInmateBusinessHandler().saveSMTs(infos);
	}

	/**
	 * Keyed by booking id, unlike getAlias and getSMT above, which take the sysId of a single
	 * record.
	 */
	public SocialDetailInfo getSocialDetail(Integer bookingId) throws ApplicationException {
		return getInmateBusinessHandler().getSocialDetail(bookingId);
	}

	public SocialDetailInfo saveSocialDetail(SocialDetailInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveSocialDetail(info);
	}

	public PhysicalDetailInfo getPhysicalDetail(Integer bookingId) throws ApplicationException {
		return getInmateBusinessHandler().getPhysicalDetail(bookingId);
	}

	public PhysicalDetailInfo savePhysicalDetail(PhysicalDetailInfo info) throws ApplicationException {
		return getInmateBusinessHandler().savePhysicalDetail(info);
	}

	/**
	 * Takes a Long id, while most other single-record lookups here take an Integer.
	 */
	public BillingAllocationInfo getBillingAllocation(Long billingAllocationSysId) throws ApplicationException {
		return getInmateBusinessHandler().getBillingAllocation(billingAllocationSysId);
	}

	public BillingAllocationList getBillingAllocations(BillingAllocationSearch search) throws ApplicationException {
		return getInmateBusinessHandler().getBillingAllocations(search);
	}

	public BillingAllocationInfo saveBillingAllocation(BillingAllocationInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveBillingAllocation(info);
	}

	public BillingAllocationList saveBillingAllocations(BillingAllocationList infos) throws ApplicationException {
		return getInmateBusinessHandler().saveBillingAllocations(infos);
	}

	/**
	 * Takes no arguments and caches nothing, so each call goes to the handler.
	 */
	public Integer getTemporaryPTFBatchSeq() throws ApplicationException {
		return getInmateBusinessHandler().getTemporaryPTFBatchSeq();
	}

	/**
	 * The two invalid-record reads use their own handler methods, while the save methods below
	 * accept any TemporaryPTFInfo. The handler decides which records count as invalid.
	 */
	public TemporaryPTFInfo getInvalidTemporaryPTF(Integer sysId) throws ApplicationException {
		return getInmateBusinessHandler().getInvalidTemporaryPTF(sysId);
	}

	public TemporaryPTFList searchInvalidTemporaryPTF(TemporaryPTFSearch search) throws ApplicationException {
		return getInmateBusinessHandler().searchInvalidTemporaryPTF(search);
	}

	public TemporaryPTFInfo saveTemporaryPTF(TemporaryPTFInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveTemporaryPTF(info);
	}

	public TemporaryPTFList saveTemporaryPTFs(TemporaryPTFList infos) throws ApplicationException {
		return getInmateBusinessHandler().saveTemporaryPTFs(infos);
	}

	public InmateBalanceInfo getInmateBalance(Integer bookingId) throws ApplicationException {
		return getInmateBusinessHandler().getInmateBalance(bookingId);
	}

	public InmateBalanceInfo saveInmateBalance(InmateBalanceInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveInmateBalance(info);
	}
	
	/**
	 * Overloads saveInmateBalance. The compiler picks this version when the argument's static type
	 * is InmateBalanceList, and it returns the handler's list rather than a single info.
	 */
	public InmateBalanceList saveInmateBalance(InmateBalanceList inmateBalanceList) throws ApplicationException {
		return getInmateBusinessHandler().saveInmateBalance(inmateBalanceList);
	}

	public InmateBalanceList getInmateBalances(InmateBalanceSearch bSearch) throws ApplicationException {
		return getInmateBusinessHandler().getInmateBalances(bSearch);
	}

	/**
	 * A transaction is found by four values together. They are forwarded in the same order, so the
	 * handler's reading of sysId, rnum, tdate and transcode applies to all four.
	 */
	public InmateTransactionInfo getInmateTransaction(Integer sysId, String rnum, Date tdate, String transcode)
			throws ApplicationException {
		return getInmateBusinessHandler().getInmateTransaction(sysId, rnum, tdate, transcode);
	}

	public InmateTransactionList searchInmateTransaction(InmateTransactionSearch search) throws ApplicationException {
		return getInmateBusinessHandler().searchInmateTransaction(search);
	}

	public InmateTransactionInfo saveInmateTransaction(InmateTransactionInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveInmateTransaction(info);
	}

	/**
	 * Forwards to the handler's singularly named createBalanceTransaction, with the credit
	 * sequence before the debit sequence. Swapping the two Integer arguments would still compile,
	 * so their order must be kept.
	 */
	public TemporaryPTFList createBalanceTransactions(InmateBalanceList balanceList, Integer batchCreditSequence,
			Integer batchDebitSequence, StandardCalendar batchDate) throws ApplicationException {
		return getInmateBusinessHandler().createBalanceTransaction(balanceList, batchCreditSequence, batchDebitSequence, batchDate);
	}

	/**
	 * countAuditSysIds and getAuditSysIds take the same AuditSearch, so the same criteria give
	 * both a Long count and a raw List whose element type the handler sets.
	 */
	public Long countAuditSysIds(AuditSearch search) throws ApplicationException {
		return getInmateBusinessHandler().countAuditSysIds(search);
	}

	public List getAuditSysIds(AuditSearch search) throws ApplicationException {
		return getInmateBusinessHandler().getAuditSysIds(search);
	}

	/**
	 * Returns null for every argument without touching the handler. That makes it the one public
	 * method that still returns normally after a failed construction, and callers never get a
	 * Status object from it.
	 */
	@Override
	public Status validateInfo(IInfo aInfo) {
		return null;
	}

	public Inmate getInmate(Integer bookingId) throws ApplicationException {
		return getInmateBusinessHandler().getInmate(bookingId);
	}

	/**
	 * The ArrayList is raw, so callers must cast its elements to the type the handler stores.
	 */
	public ArrayList getWesternUnionFacilities() throws ApplicationException {
		return getInmateBusinessHandler().getWesternUnionFacilities();
	}

	/**
	 * Takes no filter: the facility set comes entirely from the handler, like
	 * getWesternUnionFacilities above.
	 */
	public ArrayList getWachoviaFacilities() throws ApplicationException {
		return getInmateBusinessHandler().getWachoviaFacilities();
	}

	/**
	 * All public methods reach the handler through this accessor. After a failed constructor it
	 * throws an ApplicationException instead of returning null.
	 */
	private InmateBusinessHandler getInmateBusinessHandler() throws ApplicationException {
		// Checked on every call rather than once, which costs one comparison and keeps every
		// forwarding method from dereferencing a null handler.
		if (inmateBusinessHandler == null) {
			throw new ApplicationException("InmateBusinessHandler could not be created");
		}
		return inmateBusinessHandler;
	}

	/**
	 * The Long argument is forwarded as given, while saveInmateHousing below takes the whole
	 * InmateHousingInfo instead of a key.
	 */
	public InmateHousingInfo getInmateHousing(Long banner) throws ApplicationException {
		return getInmateBusinessHandler().getInmateHousing(banner);
	}
	
	public InmateHousingInfo saveInmateHousing(InmateHousingInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveInmateHousing(info);
	}

	/**
	 * Reuses BookingSearch for a photo-based listing, and the handler alone interprets the search
	 * criteria.
	 */
	public BookingList getRecentlyPhotographedInmates(BookingSearch bSearch) throws ApplicationException {
		return getInmateBusinessHandler().getRecentlyPhotographedInmates(bSearch);
	}

	/**
	 * Returns a single Image, while getImages below returns an ImageList for the same
	 * BookingSearch type.
	 */
	public Image getLatestImage(BookingSearch search) throws ApplicationException{
		return getInmateBusinessHandler().getLatestImage(search);
	}

	public ImageList getImages(BookingSearch search) throws ApplicationException{
		return getInmateBusinessHandler().getImages(search);
	}

	/**
	 * Unlike the BookingSearch image lookups above, this method and getLatestFrontImage take a
	 * string identifier plus a raw List of agency ids, both forwarded unchanged.
	 */
	public ImageList getImagesByCID(String cid, List agencyIdList) throws ApplicationException{
		return getInmateBusinessHandler().getImagesByCID(cid, agencyIdList);
	}

	/**
	 * Returns an ImageList, not a single Image, even though the name points to one latest picture.
	 */
	public ImageList getLatestFrontImage(String customerId, List agencyIdList) throws ApplicationException {
		return getInmateBusinessHandler().getLatestFrontImage(customerId, agencyIdList);
	}

	public BailInfo getBail(Integer sysId) throws ApplicationException{
		return getInmateBusinessHandler().getBail(sysId);
	}

	/**
	 * Takes a booking id and returns a list, while getBail above takes the sysId of one bail
	 * record.
	 */
	public BailList getBails(Integer bookingId) throws ApplicationException{
		return getInmateBusinessHandler().getBails(bookingId);
	}

	public BailList searchBail(BailSearch bSearch) throws ApplicationException{
		return getInmateBusinessHandler().searchBail(bSearch);
	}

	public BailInfo saveBail(BailInfo info) throws ApplicationException{
		return getInmateBusinessHandler().saveBail(info);
	}

	/**
	 * Returns the Integer the handler produces, not the saved Image.
	 */
	public Integer saveInmateThumbnail(Image info) throws ApplicationException {
		return getInmateBusinessHandler().saveInmateThumbnail(info);
	}

	public InmateClothing getInmateClothing(Integer sysid) throws ApplicationException {
		return getInmateBusinessHandler().getInmateClothing(sysid);
	}

	/**
	 * A location-history record is addressed by sysId together with sentDate.
	 * removeLocationHistory below uses the same pair and returns the LocationHistoryInfo the
	 * handler gives back.
	 */
	public LocationHistoryInfo getLocationHistory(Integer sysId, StandardCalendar sentDate) throws ApplicationException {
		return getInmateBusinessHandler().getLocationHistory(sysId, sentDate);
	}

	public LocationHistoryList searchLocationHistory(LocationHistorySearch search) throws ApplicationException {
		return getInmateBusinessHandler().searchLocationHistory(search);
	}

	public InmateClothingList searchInmateClothing(InmateClothingSearch search) throws ApplicationException {
		return getInmateBusinessHandler().searchInmateClothing(search);
	}

	public IssuedClothing getIssuedClothing(Integer sysid) throws ApplicationException {
		return getInmateBusinessHandler().getIssuedClothing(sysid);
	}

	public LocationHistoryInfo saveLocationHistory(LocationHistoryInfo info) throws ApplicationException {
		return getInmateBusinessHandler().saveLocationHistory(info);
	}

	public LocationHistoryInfo removeLocationHistory(Integer sysId, StandardCalendar sentDate) throws ApplicationException {
		return getInmateBusinessHandler().removeLocationHistory(sysId, sentDate);
	}

	public FacilityList getFacilities() throws ApplicationException {
		return getInmateBusinessHandler().getFacilities();
	}

	/**
	 * Both the facility code and the as-of date go to the handler unchanged, so any date handling
	 * happens there.
	 */
	public ContractList getContracts(String jfacility, StandardCalendar asOfDate) throws ApplicationException {
		return getInmateBusinessHandler().getContracts(jfacility, asOfDate);
	}

	public STGInfo getThreatGroup(Integer id) throws ApplicationException{
		return getInmateBusinessHandler().getThreatGroup(id);
	}

	/**
	 * @param threatGroupSearch
	 * @return List of search results
	 * @throws ApplicationException
	 */
	public STGList searchThreatGroup(STGSearch threatGroupSearch) throws ApplicationException{
		// Forwards the search unchanged, and the STGList returned is whatever the handler builds.
		return getInmateBusinessHandler().searchThreatGroup(threatGroupSearch);
	}

	/**
	 * The HashMap is raw and keyed however the handler chooses. The facility string is passed
	 * through unchanged.
	 */
	public HashMap getHousingStats(String jfacility) throws ApplicationException{
		return getInmateBusinessHandler().getHousingStats(jfacility);
	}

}
