/*
 * Holds one account transaction record as a CoreInfo bean whose setters only assign and never call
 * registerChange. A static table maps each short transcode string to one of the numeric type
 * constants, and getTransactionCode reads the stored transcode through that table, giving 0 when
 * no entry matches. getBooking lazily loads the BookingInfo for sysId through InmateServiceHelper
 * and keeps it in the booking field, reusing it while its booking id still equals sysId.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import java.util.Date;
import java.util.HashMap;

public class InmateTransactionInfo extends CoreInfo {

	/**
	 * Type codes run from 1 to 35 with 22 and 25 unassigned, so no transcode maps to those two
	 * values; 0 is what getTransactionCode returns for an unknown code.
	 */
	public static final int CONVERSION_ADJUSTING_DEPOSIT = 1;
	public static final int AGENCY_FINES_WITHDRAWAL = 2;
	public static final int CONVERSION_ADJUSTING_WITHDRAWAL = 3;
	public static final int CASH_DEPOSIT = 4;
	public static final int COPIES = 5;
	public static final int CHECK = 6;
	public static final int COMMISSARY_PURCHASE = 7;
	public static final int CCA_RESTITUTION = 8;
	public static final int COMMISSARY_REVERSAL = 9;
	public static final int CASH_WITHDRAW = 10;
	public static final int CRIMES_VICTIM_REPARATIONS = 11;
	public static final int ESCROW_DEPOSIT = 12;
	public static final int ESCROW_WITHDRAWAL = 13;
	public static final int MISC_FINES = 14;
	public static final int MASS_INTER_FACILITY_TRANSFER = 15;
	public static final int JOB_PAY_NONREIMBURSIBLE = 16;
	public static final int MAIL_ORDER_ITEM_MAGAZINE = 17;
	public static final int MISC_COST_RECOVERY = 18;
	public static final int MEDICAL_CHARGE = 19;
	public static final int MARRIAGE_LICENSE = 20;
	public static final int MONEY_ORDER = 21;
	public static final int NOTARY = 23;
	public static final int OTHER = 24;
	public static final int POSTAGE = 26;
	public static final int PHONE_TIME_RETURN = 27;
	public static final int PHONE_TIME = 28;
	public static final int RELEASED_CASH = 29;
	public static final int RELEASED_CHECK = 30;
	public static final int TRANSFER_FROM_OLD_ACCOUNT = 31;
	public static final int TRANSFER_TO_NEW_ACCOUNT = 32;
	public static final int ABANDONED_FUNDS_RETURN = 33;
	public static final int ZERO_BALANCE_TRANSFERS = 34;
	public static final int INITIAL_BALANCE = 35;
	
	/**
	 * Raw HashMap from transcode string to Integer, filled once when the class loads; each of the
	 * 33 constants has exactly one key. Lookups are exact and case-sensitive, so "CR" gives 8 and
	 * "CRV" gives 9, while "cr" finds nothing.
	 */
	public static final HashMap TRANSACTION_MAP = new HashMap();
	static {
		TRANSACTION_MAP.put("AD", new Integer(CONVERSION_ADJUSTING_DEPOSIT));
		TRANSACTION_MAP.put("AF", new Integer(AGENCY_FINES_WITHDRAWAL));
		TRANSACTION_MAP.put("AW", new Integer(CONVERSION_ADJUSTING_WITHDRAWAL));
		TRANSACTION_MAP.put("CA", new Integer(CASH_DEPOSIT));
		TRANSACTION_MAP.put("CE", new Integer(COPIES));
		TRANSACTION_MAP.put("CK", new Integer(CHECK));
		TRANSACTION_MAP.put("CO", new Integer(COMMISSARY_PURCHASE));
		TRANSACTION_MAP.put("CR", new Integer(CCA_RESTITUTION));
		TRANSACTION_MAP.put("CRV", new Integer(COMMISSARY_REVERSAL));
		TRANSACTION_MAP.put("CS", new Integer(CASH_WITHDRAW));
		TRANSACTION_MAP.put("CV", new Integer(CRIMES_VICTIM_REPARATIONS));
		TRANSACTION_MAP.put("ESD", new Integer(ESCROW_DEPOSIT));
		TRANSACTION_MAP.put("ESW", new Integer(ESCROW_WITHDRAWAL));
		TRANSACTION_MAP.put("FN", new Integer(MISC_FINES));
		TRANSACTION_MAP.put("IF", new Integer(MASS_INTER_FACILITY_TRANSFER));
		TRANSACTION_MAP.put("JN", new Integer(JOB_PAY_NONREIMBURSIBLE));
		TRANSACTION_MAP.put("MA", new Integer(MAIL_ORDER_ITEM_MAGAZINE));
		TRANSACTION_MAP.put("MC", new Integer(MISC_COST_RECOVERY));
		TRANSACTION_MAP.put("MD", new Integer(MEDICAL_CHARGE));
		TRANSACTION_MAP.put("ML", new Integer(MARRIAGE_LICENSE));
		TRANSACTION_MAP.put("MO", new Integer(MONEY_ORDER));
		TRANSACTION_MAP.put("NO", new Integer(NOTARY));
		TRANSACTION_MAP.put("OT", new Integer(OTHER));
		TRANSACTION_MAP.put("PO", new Integer(POSTAGE));
		TRANSACTION_MAP.put("PR", new Integer(PHONE_TIME_RETURN));
		TRANSACTION_MAP.put("PT", new Integer(PHONE_TIME));
		TRANSACTION_MAP.put("RC", new Integer(RELEASED_CASH));
		TRANSACTION_MAP.put("RX", new Integer(RELEASED_CHECK));
		TRANSACTION_MAP.put("TF", new Integer(TRANSFER_FROM_OLD_ACCOUNT));
		TRANSACTION_MAP.put("TT", new Integer(TRANSFER_TO_NEW_ACCOUNT));
		TRANSACTION_MAP.put("UF", new Integer(ABANDONED_FUNDS_RETURN));
		TRANSACTION_MAP.put("ZE", new Integer(ZERO_BALANCE_TRANSFERS));
		TRANSACTION_MAP.put("IZ", new Integer(INITIAL_BALANCE));
	}

	
	private String dln;
	private String ccode;
	private String transcode;
	/**
	 * sysId serves both as the key for InmateTransactionList.findById and as the id getBooking
	 * loads a booking for.
	 */
	private Integer sysId;
	/**
	 * Cache for getBooking, its only writer in this class; there is no setter, and setSysId does
	 * not clear it, so the id check in getBooking is what keeps it from going stale.
	 */
	private BookingInfo booking;
	private String rnum;
	private String revoffid;
	private String jlocat;
	/**
	 * backdate and tdate are separate Date fields with no link between them in this class.
	 */
	private Date backdate;
	private String empid;
	private String tistax;
	/**
	 * tamt and taxamt are stored separately; nothing here adds them together or checks one against
	 * the other.
	 */
	private Double tamt;
	private String batchDesc;
	private Date tdate;
	private String reversalReason;
	private String reversed;
	private String batchveroff;
	private String depck;
	private Double balatbeg;
	private String offrnum;
	private String depfrom;
	private Double taxamt;
	private Integer batchnum;
	private String agencyId;
	private String lastName;
	private String firstName;
	private String middleInitial;
	private String customerId;
	
	public String getDln() {
		return dln;
	}
	public void setDln(String dln) {
		this.dln = dln;
	}
	public String getCcode() {
		return ccode;
	}
	public void setCcode(String ccode) {
		this.ccode = ccode;
	}
	public String getRnum() {
		return rnum;
	}
	public void setRnum(String rnum) {
		this.rnum = rnum;
	}
	public String getRevoffid() {
		return revoffid;
	}
	public void setRevoffid(String revoffid) {
		this.revoffid = revoffid;
	}
	public String getJlocat() {
		return jlocat;
	}
	public void setJlocat(String jlocat) {
		this.jlocat = jlocat;
	}
	public Date getBackdate() {
		return backdate;
	}
	public void setBackdate(Date backdate) {
		this.backdate = backdate;
	}
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getTistax() {
		return tistax;
	}
	public void setTistax(String tistax) {
		this.tistax = tistax;
	}
	public Double getTamt() {
		return tamt;
	}
	public void setTamt(Double tamt) {
		this.tamt = tamt;
	}
	public String getBatchDesc() {
		return batchDesc;
	}
	public void setBatchDesc(String batchDesc) {
		this.batchDesc = batchDesc;
	}
	public Date getTdate() {
		return tdate;
	}
	public void setTdate(Date tdate) {
		this.tdate = tdate;
	}
	public String getReversalReason() {
		return reversalReason;
	}
	public void setReversalReason(String reversalReason) {
		this.reversalReason = reversalReason;
	}
	public String getReversed() {
		return reversed;
	}
	public void setReversed(String reversed) {
		this.reversed = reversed;
	}
	public String getBatchveroff() {
		return batchveroff;
	}
	public void setBatchveroff(String batchveroff) {
		this.batchveroff = batchveroff;
	}
	public String getDepck() {
		return depck;
	}
	public void setDepck(String depck) {
		this.depck = depck;
	}
	public Double getBalatbeg() {
		return balatbeg;
	}
	public void setBalatbeg(Double balatbeg) {
		this.balatbeg = balatbeg;
	}
	public String getOffrnum() {
		return offrnum;
	}
	public void setOffrnum(String offrnum) {
		this.offrnum = offrnum;
	}
	public String getDepfrom() {
		return depfrom;
	}
	public void setDepfrom(String depfrom) {
		this.depfrom = depfrom;
	}
	public Double getTaxamt() {
		return taxamt;
	}
	public void setTaxamt(Double taxamt) {
		this.taxamt = taxamt;
	}
	public Integer getBatchnum() {
		return batchnum;
	}
	public void setBatchnum(Integer batchnum) {
		this.batchnum = batchnum;
	}

	/**
	 * Changing sysId leaves the cached booking in place; the next getBooking call sees the id
	 * mismatch and reloads.
	 */
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}
	
	/**
	 * @return Returns the sysId.
	 */
	public Integer getSysId() {
		return sysId;
	}
	/**
	 * @param transcode The transcode to set.
	 */
	public void setTranscode(String transcode) {
		this.transcode = transcode;
	}
	/**
	 * @return Returns the transcode.
	 */
	public String getTranscode() {
		return transcode;
	}
	/**
	 * @param lastName The lastName to set.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	/**
	 * @return Returns the lastName.
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * @param firstName The firstName to set.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * @return Returns the firstName.
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param middleInitial The middleInitial to set.
	 */
	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}
	/**
	 * @return Returns the middleInitial.
	 */
	public String getMiddleInitial() {
		return middleInitial;
	}
	/**
	 * @param customerId The customerId to set.
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	/**
	 * @return Returns the customerId.
	 */
	public String getCustomerId() {
		return customerId;
	}
	
	// Maps the transcode to its numeric code; 0 when the transcode is unknown.
	public int getTransactionCode() {
		// A null transcode also yields 0, because HashMap.get(null) returns null when no null key
		// was ever put.
		String tc = getTranscode();
		Integer tcode = (Integer) TRANSACTION_MAP.get(tc);
		int transactionCode = 0;
		// Example: transcode "ESW" finds Integer 13 and 13 is returned; "XX" finds null, so the
		// initial 0 is returned.
		if (tcode != null) {
			transactionCode = tcode.intValue();
		}
		return transactionCode;
	}
	
	/**
	 * @param agencyId The agencyId to set.
	 */
	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
	/**
	 * @return Returns the agencyId.
	 */
	public String getAgencyId() {
		return agencyId;
	}
	
	// Loads the booking for sysId unless the cached one already matches.
	public BookingInfo getBooking() {
		// With no sysId every call builds a new empty BookingInfo and overwrites any cached one,
		// so the result on this path is never null.
		if ( getSysId() == null ) {
			booking = new BookingInfo();
			return booking;
		}

		// Cache hit only when sysId.equals(booking.getBookingId()) holds; Integer.equals is false
		// for null or for a value of another type, so such a booking is reloaded.
		if ( booking != null && getSysId().equals(booking.getBookingId()) ) {
			return booking;
		}

		// Each miss builds a new InmateServiceHelper and asks it for the booking by sysId.
		try {
			InmateServiceHelper inmateSH = new InmateServiceHelper();
			booking = inmateSH.getBooking(getSysId());
		} catch (Exception e) {
			booking = new BookingInfo();
		}

		return booking;
	}
}
