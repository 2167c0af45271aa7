package com.norvivo.ims.ims2.inmate.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.image.ImageList;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationInfo;
import com.norvivo.ims.ims2.inmate.info.FacilityList;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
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
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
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
import java.util.HashMap;
import java.util.List;

/**
 * Interface for all Inmate Business Handling classes This class services the
 * business edits for ALL Inmate entities.
 * 
 */
public interface IInmateBusinessHandler extends IBusinessHandler {

	// Pre Book Methods

	/**
	 * Retrieve an individual PreBookInfo
	 * 
	 * @param pbookId PreBookInfo primary key
	 * @throws ApplicationException
	 */
	public PreBookInfo getPreBook(Integer pbookId) throws ApplicationException;

	/**
	 * Creates or saves a PreBookInfo
	 * 
	 * @param PreBookInfo w/of w/o primary key set
	 * @throws ApplicationException
	 */
	public PreBookInfo savePreBook(PreBookInfo pbInfo)
			throws ApplicationException;

	/**
	 * Retrieve an individual bookinginfo
	 * 
	 * @param bookingId primary key
	 * @return a Booking Info representing the retrieved data
	 * @throws ApplicationException
	 */
	public BookingInfo getBooking(Integer bookingId)
			throws ApplicationException;

	/**
	 * Retrieves a pre-booking id based on the given parameters. Null if not
	 * found.
	 * 
	 * @param psearch contains search information
	 * @return Integer represents the found identifier or null if not found
	 * @throws ApplicationException
	 */
	public Integer findPreBookId(PreBookSearch psearch)
			throws ApplicationException;

	/**
	 * Retrieves latest booking Id based on search. This method is not to be
	 * confused with the find method which returns ALL bookings matching the
	 * parameters. Parms are custid || sysid and customerLevel {c,s,f)
	 * 
	 * @param bsearch booking search
	 * @return Integer booking identifier
	 * @throws ApplicationException
	 */
	public Integer getLatestBookingId(BookingSearch bsearch)
			throws ApplicationException;

	/**
	 * Pseudo finds currently booked, Bought Out and/or released booking
	 * informaton based on the given scope which inturn determins the required
	 * number of latest bookings to obtain. poulates the CBBookings map with the
	 * results of bookInfo objects. If Nothing found, Map contains NO records.
	 * 
	 * @param scope user req scope
	 * @return HashMap the map upon completion or null
	 * @throws ApplicationException
	 */
	public HashMap getCurrentBookingMap(BookingSearch scope)
			throws ApplicationException;

	/**
	 * Retrieves a list of Western Union facilities.
	 * 
	 * @return Array list of Western Union facilities or null
	 * @throws ApplicationException
	 */
	public ArrayList getWesternUnionFacilities() throws ApplicationException;

	/**
	 * Retrieves a list of Wachovia facilities.
	 * 
	 * @return Array list of Wachovia facilities or null
	 * @throws ApplicationException
	 */
	public ArrayList getWachoviaFacilities() throws ApplicationException;

	/**
	 * Creates, saves or updates a booking information object.
	 * 
	 * @param book - object to save
	 * @return a book info or raises an application exception if invalid
	 * @throws ApplicationException
	 */
	public BookingInfo saveBooking(BookingInfo book)
			throws ApplicationException;

	/**
	 * Retrieves data related to a booking charge
	 * 
	 * @param bookingChargeId BookingCharge primary key
	 * @return ChargeInfo the populated charge data
	 */
	public ChargeInfo getCharge(Integer bookingChargeId)
			throws ApplicationException;

	/**
	 * Obtains, creates and/or saves a booking charge.
	 * 
	 * @param ChargeInfo object to be saved
	 * @return ChargeInfo the object after persisting
	 * @throws ApplicationException
	 */
	public ChargeInfo saveCharge(ChargeInfo chgObj)
			throws ApplicationException;

	/**
	 * Search for charges using ChargeSearch object as search filter.
	 * 
	 * @param ChargeSearch object
	 * @return a list of individual charge information object
	 * @throws ApplicationException
	 */
	public ChargeList getCharges(ChargeSearch criteria)
			throws ApplicationException;

	/**
	 * Creates, saves or updates a list of charge information objects.
	 * 
	 * @param chgObj - list to save
	 * @return the charge list or raises an application exception if invalid
	 * @throws ApplicationException
	 */
	public ChargeList saveCharges(ChargeList chgObj)
			throws ApplicationException;

	/**
	 * Retrieves a given singular alias
	 * 
	 * @param xalsid primary key
	 * @throws ApplicationException
	 */
	public XAliasInfo getAlias(Integer xalsId) throws ApplicationException;

	/**
	 * Creates, saves or updates a singular alias
	 * 
	 * @param XAliasInfo - object to persist
	 * @return Populated xalSInfo after persisting
	 * @throws ApplicationException
	 */
	public XAliasInfo saveAlias(XAliasInfo xalInfo)
			throws ApplicationException;

	/**
	 * returns an instance of the XAliasList object based on criteria
	 * XAliasSearch or null if not found
	 * 
	 * @param criteria is an XAliasSearch object
	 * @return An XAliasList object to be saved
	 */
	public XAliasList getAliases(XAliasSearch criteria)
			throws ApplicationException;

	/**
	 * Persists a given alias or series of aliases
	 * 
	 * @param xalSList - object to persist
	 * @return Populated xalSInfo after persisting
	 * @throws ApplicationException
	 */
	public XAliasList saveAliases(XAliasList xalSList)
			throws ApplicationException;

	/**
	 * Retrieves a scar, mark or tattoo based on primary key
	 * 
	 * @param smtId primary key
	 * @return SMTInfo a single smt information object
	 * @throws ApplicationException for invalid smtId
	 */
	public ScarMarkTatooInfo getSMT(Integer smtId) throws ApplicationException;

	/**
	 * Creates, saves or updates a given scar, mark or tattoo
	 * 
	 * @param SMTInfo object to save
	 * @return a smtInfo object when successful
	 * @throws ApplicationException
	 */
	public ScarMarkTatooInfo saveSMT(ScarMarkTatooInfo smtInfo)
			throws ApplicationException;

	/**
	 * return an list of ScarMarkTatooInfo (ScarMarkTatooList)
	 * 
	 * @param criteria - search criteria
	 * @return populated ScarMarkTatooList or null
	 */
	public ScarMarkTatooList getSMTs(ScarMarkTatooSearch criteria)
			throws ApplicationException;

	/**
	 * Creates, saves or updates a list of scar mark tattoo information
	 * 
	 * @param SMTList object to save
	 * @return of list of smt informationor raises an application exception if
	 *         invalid
	 * @throws ApplicationException
	 */
	public ScarMarkTatooList saveSMTs(ScarMarkTatooList smtList)
			throws ApplicationException;

	/**
	 * retrieve the social detail info record.
	 * 
	 * @param id - key
	 * @return SocialDetailInfo or null if not found
	 */
	public SocialDetailInfo getSocialDetail(Integer id)
			throws ApplicationException;

	/**
	 * Creates, saves or updates a social detail information object.
	 * 
	 * @param SocialDetailInfo - object to persist
	 * @return the saved info
	 * @throws ApplicationException
	 */
	public SocialDetailInfo saveSocialDetail(SocialDetailInfo sId)
			throws ApplicationException;

	/**
	 * retrieve the physical detail info record.
	 * 
	 * @param id - key
	 * @return PhysicalDetailInfo or null if not found
	 */
	public PhysicalDetailInfo getPhysicalDetail(Integer id)
			throws ApplicationException;

	/**
	 * Save a physical detail info record.
	 * 
	 * @param info - object to persist
	 * @return the saved info
	 * @throws ApplicationException
	 */
	public PhysicalDetailInfo savePhysicalDetail(PhysicalDetailInfo info)
			throws ApplicationException;

	// ///////////////////////////////////////////////////
	// Begin Billing Allocation
	// ///////////////////////////////////////////////////

	/**
	 * Retrieves a singular billing allocation
	 * 
	 * @param the unique id of the object to retrieve
	 * @return BillingAllocationInfo if found
	 */
	public BillingAllocationInfo getBillingAllocation(Long id)
			throws ApplicationException;

	/**
	 * Persists a single billing allocation
	 * 
	 * @param a valid object to save
	 * @return populated BillingAllocationInfo
	 * @throws ApplicationException
	 */
	public BillingAllocationInfo saveBillingAllocation(
			BillingAllocationInfo aInfo) throws ApplicationException;

	// ///////////////////////////////////////////////////////
	// Begin InvalidTPTF
	// ///////////////////////////////////////////////////////

	/**
	 * Retrieves an invalid temporary PTF by id
	 * 
	 * @return a TemporaryPTFInfo object ooptions
	 * @throws ApplicationException
	 */
	public TemporaryPTFInfo getInvalidTemporaryPTF(Integer tptfId)
			throws ApplicationException;

	/**
	 * Retrieves invalid temporary PTFs by criteria.
	 * 
	 * @return a TemporaryPTFList
	 * @throws ApplicationException
	 */
	public TemporaryPTFList searchInvalidTemporaryPTF(
			TemporaryPTFSearch criteria) throws ApplicationException;

	/**
	 * Persists a single invalid temporary PTF object
	 * 
	 * @param object to save
	 * @return saved object or null
	 * @throws ApplicationException
	 */
	public TemporaryPTFInfo saveTemporaryPTF(TemporaryPTFInfo invalidTempPTF)
			throws ApplicationException;

	// ////////////////////////////////////////////////////////
	// Begin Inmate Balance
	// ////////////////////////////////////////////////////////

	/**
	 * Retrieves an instance of the Inmate Balance Info represented by the id
	 * 
	 * @param id unique db identifier
	 * @return InmateBalanceInfo info or null if not found
	 * @throws ApplicationException
	 */
	public InmateBalanceInfo getInmateBalance(Integer id)
			throws ApplicationException;

	/**
	 * Creates or saves the given Inmate Balance Info object
	 * 
	 * @param InmateBalanceInfo object to save
	 * @return InmateBalanceInfo info or null if not valid
	 * @throws ApplicationException
	 */
	public InmateBalanceInfo saveInmateBalance(InmateBalanceInfo info)
			throws ApplicationException;

	/**
	 * Creates a list of TemporaryPTFInfo objects based on the references
	 * Balance lists.
	 * 
	 * @param outBalanceList newer records for comparison
	 * @param inBatchCreditSeq represents where to start the credit seq
	 * @param inBatchDebitSeq represents the batch debit seq
	 * @param inBatchDate represents a date to use
	 * @return a TemporaryPTFList (an empty list) if there are none else a list
	 *         (if there are differences
	 * @throws ApplicationException
	 */
	public TemporaryPTFList createBalanceTransaction(
			InmateBalanceList outBalanceList, Integer inBatchCreditSeq,
			Integer inBatchDebitSeq, StandardCalendar inBatchDate)
			throws ApplicationException;

	// ///////////////////////////////////////////////////////
	// Begin Bail
	// ///////////////////////////////////////////////////////

	/**
	 * Retrieves a single bail record associated with a charge a <code>
	 * null</code> is returned if the bail cannot be found or is not bound to the
	 * charge
	 * 
	 * @param criteria is a unique id that reference the bail record
	 * @return BailInfo instance or null if not found
	 */
	public BailInfo getBail(Integer criteria) throws ApplicationException;

	/**
	 * Returns a List of all BailInfo objects representing bail for the given
	 * criteria.
	 * 
	 * @param chargeId which this bail applies
	 * @return list of bail objects - empty if there are none
	 */
	public BailList getBails(Integer chargeId) throws ApplicationException;

	/**
	 * Retrieves a list of BailInfo objects based on search criteria
	 * 
	 * @param criteria which defines the query to be executed
	 * @return BailList (can be empty) but not null
	 */
	public BailList searchBail(BailSearch criteria)
			throws ApplicationException;

	/**
	 * Persists or updates a BailInfo object
	 * 
	 * @param criteria represents a BailInfo object
	 * @return saved bail info
	 */
	public BailInfo saveBail(BailInfo criteria) throws ApplicationException;

	// //////////////////////////////////////////////////////////
	// Misc Business Methods
	/**
	 * Retrieves the balance audit total. This is the value of checks to a
	 * facility receive for a given time period and the balance of that which is
	 * entered into inmate personal transactions
	 * 
	 * @return the period audit count
	 * @throws ApplicationException with data access exceptions
	 */
	public Integer getPeriodAuditCount() throws ApplicationException;

	/**
	 * A list of all facilities to include state facilities and those without
	 * valid pricing within the system.
	 * 
	 * @return FacilityList can be empty but not null.
	 * @throws ApplicationException in the event of recoverable errors
	 */
	public FacilityList getFacilities() throws ApplicationException;

	// ///////////////////////////////////////////////////////
	// Begin InmateClothing
	// ///////////////////////////////////////////////////////

	/**
	 * Retrieves an inmate clothing object by identifier.
	 * 
	 * @param identifier unique identifier
	 * @return icList or null is nothing matches the criteria and no errors occur
	 */
	public InmateClothing getInmateClothing(Integer identifier)
			throws ApplicationException;

	/**
	 * Obtains an inmate clothing list based on a clothing search.
	 * 
	 * @param criteria contains the search parms
	 * @return an icLIst it's guarenteed to not be null but can be an empty list
	 * @throws ApplicationException
	 */
	public InmateClothingList getClothing(InmateClothingSearch criteria)
			throws ApplicationException;

	/**
	 * Finds one or MANY inmate clothing associated objects based on the
	 * criteria set. (Calling this method more than once may be associated
	 * business logic.)
	 * 
	 * @param criteria for searching
	 * @return IcList or null
	 * @throws ApplicationException
	 */
	public InmateClothingList searchInmateClothing(
			InmateClothingSearch criteria) throws ApplicationException;

	// ////////////////////////////////////////////////////////////////////
	// Begin Issued Cloting Operations
	// ////////////////////////////////////////////////////////////////////

	/**
	 * This method retrieves the a populated Issued clothing object. if found
	 * else null
	 * 
	 * @param criteria represents the given id
	 * @return a pouplated IssuedClothing object if found or null if not found
	 * @throws ApplicationException if any errors ocurr
	 */
	public IssuedClothing getIssuedClothing(Integer criteria)
			throws ApplicationException;

	// ////////////////////////////////////////////////////////////
	// Begin Booking Handling
	// ////////////////////////////////////////////////////////////

	/**
	 * This methods deterines if the booing information has the most current
	 * booking information for a booking criteria that is passed in
	 * 
	 * @param criteria the booking information in question
	 * @param id Integer is the id of the booking info to be checked
	 * @return true if the booking in question is current or false if not current
	 * @throws ApplicationException with implementation specifics
	 */
	public boolean isLatestRecord(BookingSearch criteria, Integer id)
			throws ApplicationException;

	// ////////////////////////////////////////////////////////////
	// Begin Legacy Imaging
	// ////////////////////////////////////////////////////////////

	/**
	 * Retrieves a series of images for inmate (the selected CID). Returns an
	 * empty list if no images or null if the criteria does not result in a valid
	 * legacy id
	 * 
	 * @param cid represents a unique inmate id
	 * @param criteria represents a paramter array with the of sysid to retrieve
	 *        allowable values are currency, sysid, startDate and endDate if null
	 *        then all images matching the customer id are retrieved
	 * @return a list of retrieved images matching the requested criteria or null
	 *         if not valid query or system environment
	 */
	public ImageList getImagesByCID(String cid, List criteria)
			throws ApplicationException;

	/**
	 * Retrieves the Latest Front Image based on paramters
	 * 
	 * @param selectedCID unique inmate id
	 * @param criteria optional criteria, possible values are null|sysid|last
	 * @return a list holding the retrieved image
	 */
	public ImageList getLatestFrontImage(String selectedCID, List criteria)
			throws ApplicationException;

	/**
	 * Obtain contract information for all facilities associated with the given
	 * Customer Id and Period date
	 * 
	 * @param customerId Id of desired customer
	 * @param date date to determine if contract is active
	 * @return A list of active Contract info objects or null if no record found
	 */
	public ContractList getContracts(String customerId, StandardCalendar date)
			throws ApplicationException;

	/**
	 * perform a retrieval of a single threat group reords
	 * 
	 * @param threatGroupId unique db identifier
	 * @return STGInfo
	 * @throws ApplicationException
	 */
	public STGInfo getThreatGroup(Integer threatGroupId)
			throws ApplicationException;

	/**
	 * Perform a search of all severity levels based on the given criteria
	 * 
	 * @param search criteria
	 * @return a list of STG info objects matching the record has some specific
	 *         search criteria entered
	 * @throws ApplicationException
	 */
	public STGList searchThreatGroup(STGSearch inSearch)
			throws ApplicationException;
}
