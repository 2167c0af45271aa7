package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.util.StandardCalendar;

import java.io.Serializable;

/**
 * Identifies one job record by employee number, cost center, job code, step and pay-stop date.
 */
public class EmployeeJobKey implements Serializable{

	private Long addressNumber;
	private String homeCostCenter;
	private String jobCode;
	private String jobStep;
	private StandardCalendar datePayStops;

	/**
	 * @return Returns the addressNumber.
	 */
	public Long getAddressNumber() {
		return addressNumber;
	}

	/**
	 * @param addressNumber The addressNumber to set.
	 */
	public void setAddressNumber(Long addressNumber) {
		this.addressNumber = addressNumber;
	}

	/**
	 * @return Returns the homeCostCenter.
	 */
	public String getHomeCostCenter() {
		return homeCostCenter;
	}

	/**
	 * @param homeCostCenter The homeCostCenter to set.
	 */
	public void setHomeCostCenter(String homeCostCenter) {
		// Trimmed so trailing padding does not affect matching or display; null passes through.
		if (homeCostCenter != null) {
			homeCostCenter = homeCostCenter.trim();
		}
		this.homeCostCenter = homeCostCenter;
	}

	/**
	 * @return Returns the jobCode.
	 */
	public String getJobCode() {
		return jobCode;
	}

	/**
	 * @param jobCode The jobCode to set.
	 */
	public void setJobCode(String jobCode) {
		// Trimmed on set; the getter returns the stored trimmed value.
		if (jobCode != null) {
			jobCode = jobCode.trim();
		}
		this.jobCode = jobCode;
	}

	/**
	 * @return Returns the jobStep.
	 */
	public String getJobStep() {
		return jobStep;
	}

	/**
	 * @param jobStep The jobStep to set.
	 */
	public void setJobStep(String jobStep) {
		// Trimmed on set like the other code fields; null is kept.
		if (jobStep != null) {
			jobStep = jobStep.trim();
		}
		this.jobStep = jobStep;
	}
	
	/**
	 * @return Returns the datePayStops.
	 */
	public StandardCalendar getDatePayStops() {
		return datePayStops;
	}

	/**
	 * @param datePayStops The datePayStops to set.
	 */
	public void setDatePayStops(StandardCalendar datePayStops) {
		this.datePayStops = datePayStops;
	}
}
