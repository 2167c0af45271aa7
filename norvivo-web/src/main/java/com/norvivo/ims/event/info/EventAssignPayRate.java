package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 
 * EventAssignPayRate information object.
 */
public class EventAssignPayRate extends CoreInfo {

	// Object Variables
	//  Key Variables
	private Long assignmentId;
	private Integer payRateId;
	
	// Regular Variables
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	private Double payRate;
	private String payRateType;
	
	/**
	 * 
	 * @param assignmentId Assignment Id identifier.
	 */
	public void setAssignmentId(Long assignmentId) {
		this.assignmentId = assignmentId;
	}

	/**
	 * 
	 * @return assignmentId Assignment Id identifier.
	 */
	public Long getAssignmentId() {
		return this.assignmentId;
	}

	/**
	 * 
	 * @param payRateId Pay Rate Id identifier.
	 */
	public void setPayRateId(Integer payRateId) {
		this.payRateId = payRateId;
	}

	/**
	 * 
	 * @return payRateId Pay Rate Id identifier.
	 */
	public Integer getPayRateId() {
		return this.payRateId;
	}
	
	/**
	 * 
	 * @param effectiveDate Effective Date.
	 */
	public void setEffectiveDate(StandardCalendar effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	/**
	 * 
	 * @return effectiveDate Effective Date.
	 */
	public StandardCalendar getEffectiveDate() {
		return this.effectiveDate;
	}

	/**
	 * 
	 * @param expirationDate Expiration Date.
	 */
	public void setExpirationDate(StandardCalendar expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * 
	 * @return expirationDate Expiration Date.
	 */
	public StandardCalendar getExpirationDate() {
		return this.expirationDate;
	}
	
	/**
	 * 
	 * @param payRate Pay Rate.
	 */
	public void setPayRate(Double payRate) {
		this.payRate = payRate;
	}

	/**
	 * 
	 * @return payRate Pay Rate.
	 */
	public Double getPayRate() {
		return this.payRate;
	}

	/**
	 * 
	 * @param payRateType Pay Rate Type.
	 */
	public void setPayRateType(String payRateType) {
		this.payRateType = payRateType;
	}

	/**
	 * 
	 * @return payRateType Pay Rate Type.
	 */
	public String getPayRateType() {
		return this.payRateType;
	}

	/**
	 * Format the Pay Rate in currency and type
	 * 
	 * @return formatted payRate / payRateType.
	 */
	public String getPayRateDesc() {
		// A missing rate is shown as zero in US dollars, with "/type" appended only when a type is
		// set.
		if (getPayRate() == null) {
			if (getPayRateType() != null) {
				return NumberFormat.getCurrencyInstance(Locale.US).format(0L) + "/" +
					getPayRateType();
			} else {
				return NumberFormat.getCurrencyInstance(Locale.US).format(0L);
		}
	} else {
			if (getPayRateType() == null) {
				return NumberFormat.getCurrencyInstance(Locale.US).format(getPayRate());
			}
			// Example: rate 12.5 and type "HR" give "$12.50/HR".
			return NumberFormat.getCurrencyInstance(Locale.US).format(getPayRate()) + "/" +
					getPayRateType();
		}
	}
	
}
