/*
 * Holds one entry in an inmate's money ledger: inmate number, address, transaction code, date,
 * amount, money order number, clerk and comment, as a mutable bean with plain getters and setters.
 * The public constants are the transaction code strings. Each time one is constructed, it makes
 * sure CoreConvertUtils has a CoreConverter registered for LedgerEntryInfo[]. The transaction date
 * is held both as a StandardCalendar and as separate day, month and year ints, and
 * setTransactionDate is the one method that writes all four together.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

public class LedgerEntryInfo {

	/**
	 * setTransactionCode accepts any string, so nothing here limits transactionCode to these
	 * values. Every constant named as a withdrawal, or DTCK, begins with D, and every credit or
	 * deposit begins with R; for example, DMED and RMED form the medical-copay pair. AD+ and AD-
	 * are adjustments, and BBAL and EBAL are the beginning and ending balances.
	 */
	public static final String ADJUSTMENT_POSITIVE = "AD+";
	public static final String ADJUSTMENT_NEGATIVE = "AD-";
	public static final String KIMS_BEGINNING_BALANCE = "BBAL";
	public static final String KIMS_CANTEEN_SALES_WITHDRAWAL = "DCAN";
	public static final String KIMS_CHECK_WRITTEN_WITHDRAWAL = "DCHK";
	public static final String KIMS_CHECK_ISSUED_WITHDRAWAL = "DCKI";
	public static final String KIMS_COLLEGE_WITHDRAWAL = "DCOL";
	public static final String KIMS_COPIER_USAGE_WITHDRAWAL = "DCPY";
	public static final String KIMS_CLUB_REFUND_WITHDRAWAL = "DCRF";
	public static final String KIMS_DONATIONS_WITHDRAWAL = "DDON";
	public static final String KIMS_MEDICAL_COPAY_WITHDRAWAL = "DMED";
	public static final String KIMS_MISCELLANEOUS_DISBURSEMENT_WITHDRAWAL = "DMIS";
	public static final String KIMS_NEW_ID_WITHDRAWAL = "DNID";
	public static final String KIMS_PHONE_WITHDRAWAL = "DPHC";
	public static final String KIMS_MONEY_ORDER_WITHDRAWAL = "DPMO";
	public static final String KIMS_MONEY_ORDER_DEPOSIT = "RPMO";
	public static final String KIMS_POSTAGE_WITHDRAWAL = "DPOS";
	public static final String KIMS_PROPERTY_WITHDRAWAL = "DPRO";
	public static final String KIMS_RESTITUTION_WITHDRAWAL = "DRES";
	public static final String KIMS_SPECIAL_CANTEEN_PURCHASE_WITHDRAWAL = "DSCN";
	public static final String KIMS_STATE_PAY_OVERPAY_WITHDRAWAL = "DSOP";
	public static final String KIMS_REVERSAL_OF_STATE_PAY_EARNED_WITHDRAWAL = "DSPT";
	public static final String KIMS_BALANCE_DISBURSEMENT_ON_DEPARTURE = "DTCK";
	public static final String KIMS_ENDING_BALANCE = "EBAL";
	public static final String KIMS_CANTEEN_PURCHASES_CREDIT = "RCAN";
	public static final String KIMS_MISCELLANEOUS_CLUB_TRANSACTION_CREDIT = "RCDM";
	public static final String KIMS_CHECK_RECEIVED_CREDIT = "RCKI";
	public static final String KIMS_CLUB_REFUND_CREDIT_1 = "RCLB";
	public static final String KIMS_COLLEGE_CREDIT = "RCOL";
	public static final String KIMS_COPYWORK_CREDIT = "RCPW";
	public static final String KIMS_COPIES_RECEIPT_CREDIT = "RCPY";
	public static final String KIMS_CLUB_REFUND_CREDIT = "RCRF";
	public static final String KIMS_DONATIONS_FUNDRAISERS_CREDIT = "RDON";
	public static final String KIMS_MEDICAL_COPAY_CREDIT = "RMED";
	public static final String KIMS_MISCELLANEOUS_RECEIPTS_OF_MONEY_CREDIT = "RMIS";
	public static final String KIMS_POSTAGE_DEPOSIT = "RPOS";
	public static final String KIMS_STATE_PAY_CREDIT = "RSPY";
	public static final String KIMS_RESTITUTION_CREDIT = "RRES";
	public static final String KIMS_SPECIAL_CANTEEN_PURCHASE_CREDIT = "RSCN";

	private String inmateNumber;
	private String flag1;
	private String flag2;
	private String userCode;
	private String address;
	private String state;
	private String city;
	/**
	 * Kept as a String, so leading zeros survive, unlike the long zipCode in
	 * InmateVisitationHistoryInfo.
	 */
	private String zipCode;
	private String originPo;
	private String transactionCode;
	/**
	 * Stored alongside the three ints below. The separate day, month and year setters change only
	 * the ints and leave this calendar alone, so after such a call the two can describe different
	 * dates.
	 */
	private StandardCalendar transactionDate;
	private int transactionDay;
	private int transactionMonth;
	private int transactionYear;
	private int counter;
	private String correspondent;
	private String postingClerkId;
	/**
	 * A double holding the amount as given; the sign is not adjusted by transactionCode here.
	 */
	private double amountOfTransaction;
	private String moneyOrderNumber;
	private String commentLg;

	public LedgerEntryInfo() {
		register();
	}

	public String getFlag1() {
		return flag1;
	}

	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}

	public String getFlag2() {
		return flag2;
	}

	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}

	public String getuserCode() {
		return userCode;
	}

	public void setuserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getOriginPo() {
		return originPo;
	}

	public void setOriginPo(String originPo) {
		this.originPo = originPo;
	}

	public String getTransactionCode() {
		return transactionCode;
	}

	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}

	public int getTransactionDay() {
		return transactionDay;
	}

	public void setTransactionDay(int transactionDay) {
		this.transactionDay = transactionDay;
	}

	public String getInmateNumber() {
		return inmateNumber;
	}

	public void setInmateNumber(String inmateNumber) {
		this.inmateNumber = inmateNumber;
	}

	public int getTransactionMonth() {
		return transactionMonth;
	}

	public void setTransactionMonth(int transactionMonth) {
		this.transactionMonth = transactionMonth;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public String getCorrespondent() {
		return correspondent;
	}

	public void setCorrespondent(String correspondent) {
		this.correspondent = correspondent;
	}

	public String getPostingClerkId() {
		return postingClerkId;
	}

	public void setPostingClerkId(String postingClerkId) {
		this.postingClerkId = postingClerkId;
	}

	public int getTransactionYear() {
		return transactionYear;
	}

	public void setTransactionYear(int transactionYear) {
		this.transactionYear = transactionYear;
	}

	public double getAmountOfTransaction() {
		return amountOfTransaction;
	}

	public void setAmountOfTransaction(double amountOfTransaction) {
		this.amountOfTransaction = amountOfTransaction;
	}

	public String getMoneyOrderNumber() {
		return moneyOrderNumber;
	}

	public void setMoneyOrderNumber(String moneyOrderNumber) {
		this.moneyOrderNumber = moneyOrderNumber;
	}

	public String getCommentLg() {
		return commentLg;
	}

	public void setCommentLg(String commentLg) {
		this.commentLg = commentLg;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Registers only when lookup returns null, so only the first construction that finds no
	 * converter adds one.
	 */
	private void register() {
		if(CoreConvertUtils.lookup(LedgerEntryInfo[].class) == null)
			CoreConvertUtils.register(new CoreConverter(), LedgerEntryInfo[].class);
	}

	/**
	 * Stores the calendar first, then copies its getDays, getMonthLogical and getYears values into
	 * the int fields. A null argument is stored and then throws NullPointerException at getDays,
	 * leaving the ints unchanged.
	 */
	public void setTransactionDate(StandardCalendar transactionDate) {
		this.transactionDate = transactionDate;
		setTransactionDay(transactionDate.getDays());
		setTransactionMonth(transactionDate.getMonthLogical());
		setTransactionYear(transactionDate.getYears());
	}

	/**
	 * Returns the stored calendar reference; the int fields were copied when it was set and do not
	 * follow any later change made through this reference.
	 */
	public StandardCalendar getTransactionDate() {
		return transactionDate;
	}
}
