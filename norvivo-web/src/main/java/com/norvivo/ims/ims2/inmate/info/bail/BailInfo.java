/*
 * Carries one bail record, tied to a booking through bookingId, as a plain holder on CoreInfo with
 * a getter and setter for each field. Nothing is validated or derived: amounts, percentages, dates
 * and the officer and location strings are stored as given and returned unchanged. Every field is
 * a boxed or reference type, so each one starts as null until set. Dates use StandardCalendar;
 * money and percentages use Double.
 */
package com.norvivo.ims.ims2.inmate.info.bail;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class BailInfo extends CoreInfo {
	
	/**
	 * Key of the bail record; BailList.findById matches its argument against this value.
	 */
	private Integer bailId;
	
	/**
	 * Booking this bail belongs to; this class does not check it against any booking.
	 */
	private Integer bookingId;
	
	/**
	 * bailTypeId, bailTypeDescription and bailType are set independently of one another, so none
	 * of them is filled in from the others here.
	 */
	private String bailTypeId;
	
	private String bailTypeDescription;
	
	/**
	 * Stored as given; no ordering against postedDate or courtDate is enforced.
	 */
	private StandardCalendar setDate;
	
	private String setBy;
	
	private String bailType;
	
	private String specialCondition;
	
	/**
	 * The status of the bail record.
	 */
	private String status;
	
	/**
	 * Original Bail Amount
	 */
	private Double originalBailamount;
	
	/**
	 * Bail Percent
	 */
	private Double percent;
	
	/**
	 * has cash alternative
	 */
	private String hasCashAlternative;
	
	/**
	 * Nothing here requires hasCashAlternative to be set when this amount is, or the reverse.
	 */
	private Double cashAlternativeAmount;
	
	private String postedBy;
	
	private String releasingOfficer;
	
	private StandardCalendar postedDate;
	
	/**
	 * Kept apart from originalBailamount; no total of the two is computed in this class.
	 */
	private Double addAmount;
	
	/**
	 * Bail bond percent
	 */
	private Double bailPercent;
	
	private StandardCalendar courtDate;
	
	private String courtLocation;
	
	/**
	 * Because the name starts with two capitals, JavaBeans introspection keeps the property name
	 * JLocat as written instead of lower-casing its first letter.
	 */
	private String JLocat;

	public void setBailId(Integer bailId) {
		this.bailId = bailId;
	}

	public Integer getBailId() {
		return bailId;
	}

	public void setBookingId(Integer bookingId) {
		this.bookingId = bookingId;
	}

	public Integer getBookingId() {
		return bookingId;
	}

	public void setBailTypeId(String bailTypeId) {
		this.bailTypeId = bailTypeId;
	}

	public String getBailTypeId() {
		return bailTypeId;
	}

	public void setBailTypeDescription(String bailTypeDescription) {
		this.bailTypeDescription = bailTypeDescription;
	}

	public String getBailTypeDescription() {
		return bailTypeDescription;
	}

	public void setSetDate(StandardCalendar setDate) {
		this.setDate = setDate;
	}

	public StandardCalendar getSetDate() {
		return setDate;
	}

	public void setSetBy(String setBy) {
		this.setBy = setBy;
	}

	public String getSetBy() {
		return setBy;
	}

	public void setBailType(String bailType) {
		this.bailType = bailType;
	}

	public String getBailType() {
		return bailType;
	}

	public void setSpecialCondition(String specialCondition) {
		this.specialCondition = specialCondition;
	}

	public String getSpecialCondition() {
		return specialCondition;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setOriginalBailamount(Double originalBailamount) {
		this.originalBailamount = originalBailamount;
	}

	public Double getOriginalBailamount() {
		return originalBailamount;
	}

	public void setPercent(Double percent) {
		this.percent = percent;
	}

	public Double getPercent() {
		return percent;
	}

	public void setHasCashAlternative(String hasCashAlternative) {
		this.hasCashAlternative = hasCashAlternative;
	}

	public String getHasCashAlternative() {
		return hasCashAlternative;
	}

	public void setCashAlternativeAmount(Double cashAlternativeAmount) {
		this.cashAlternativeAmount = cashAlternativeAmount;
	}

	public Double getCashAlternativeAmount() {
		return cashAlternativeAmount;
	}

	public void setPostedBy(String postedBy) {
		this.postedBy = postedBy;
	}

	public String getPostedBy() {
		return postedBy;
	}

	public void setReleasingOfficer(String releasingOfficer) {
		this.releasingOfficer = releasingOfficer;
	}

	public String getReleasingOfficer() {
		return releasingOfficer;
	}

	public void setPostedDate(StandardCalendar postedDate) {
		this.postedDate = postedDate;
	}

	public StandardCalendar getPostedDate() {
		return postedDate;
	}

	public void setAddAmount(Double addAmount) {
		this.addAmount = addAmount;
	}

	public Double getAddAmount() {
		return addAmount;
	}

	public void setBailPercent(Double bailPercent) {
		this.bailPercent = bailPercent;
	}

	public Double getBailPercent() {
		return bailPercent;
	}

	public void setCourtDate(StandardCalendar courtDate) {
		this.courtDate = courtDate;
	}

	public StandardCalendar getCourtDate() {
		return courtDate;
	}

	public void setCourtLocation(String courtLocation) {
		this.courtLocation = courtLocation;
	}

	public String getCourtLocation() {
		return courtLocation;
	}

	/**
	 * The parameter jLocat differs from the field JLocat only in case, so the plain assignment
	 * reaches the field without this.
	 */
	public void setJLocat(String jLocat) {
		JLocat = jLocat;
	}

	public String getJLocat() {
		return JLocat;
	}

}
