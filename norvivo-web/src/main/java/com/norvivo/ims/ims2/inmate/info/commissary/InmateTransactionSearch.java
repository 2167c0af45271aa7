package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Search criteria for transactions. It does not extend CoreInfo, unlike the other search classes
 * here. Reference fields left null and activeOnly left false are the unset state, and activeOnly
 * defaults to false.
 */
public class InmateTransactionSearch {

	private String transcode;
	private Integer sysId;
	private String agencyId;
	private String ccode;
	private String rnum;
	private String jlocat;
	/**
	 * tdate is a single-date criterion kept apart from the from/to range fields; nothing in this
	 * class checks that they agree.
	 */
	private StandardCalendar tdate;
	/**
	 * Nothing here checks that fromTransactionDate is not after toTransactionDate.
	 */
	private StandardCalendar fromTransactionDate;
	private StandardCalendar toTransactionDate;
	private String customerId;
	private boolean activeOnly;
	
	public Integer getSysId() {
		return sysId;
	}
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}
	public String getRnum() {
		return rnum;
	}
	public void setRnum(String rnum) {
		this.rnum = rnum;
	}
	public String getJlocat() {
		return jlocat;
	}
	public void setJlocat(String jlocat) {
		this.jlocat = jlocat;
	}
	public StandardCalendar getTdate() {
		return tdate;
	}
	public void setTdate(StandardCalendar tdate) {
		this.tdate = tdate;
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
	 * @param fromTransactionDate The fromTransactionDate to set.
	 */
	public void setFromTransactionDate(StandardCalendar fromTransactionDate) {
		this.fromTransactionDate = fromTransactionDate;
	}
	/**
	 * @return Returns the fromTransactionDate.
	 */
	public StandardCalendar getFromTransactionDate() {
		return fromTransactionDate;
	}
	/**
	 * @param toTransactionDate The toTransactionDate to set.
	 */
	public void setToTransactionDate(StandardCalendar toTransactionDate) {
		this.toTransactionDate = toTransactionDate;
	}
	/**
	 * @return Returns the toTransactionDate.
	 */
	public StandardCalendar getToTransactionDate() {
		return toTransactionDate;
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
	/**
	 * @param ccode The ccode to set.
	 */
	public void setCcode(String ccode) {
		this.ccode = ccode;
	}
	/**
	 * @return Returns the ccode.
	 */
	public String getCcode() {
		return ccode;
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
	/**
	 * @param activeOnly The activeOnly to set.
	 */
	public void setActiveOnly(boolean activeOnly) {
		this.activeOnly = activeOnly;
	}
	/**
	 * @return Returns the activeOnly.
	 */
	public boolean isActiveOnly() {
		return activeOnly;
	}
}
