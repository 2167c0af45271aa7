package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Adds pay-start, category, change-reason and effective dates to the job key fields.
 */
public class EmployeeJob 
	extends EmployeeJobKey {

	private StandardCalendar datePayStarts;
	private String jobCategoryUDC;
	private String changeReasonUDC;
	private StandardCalendar dateEffectiveOn;


	/**
	 * @return Returns the datePayStarts.
	 */
	public StandardCalendar getDatePayStarts() {
		return datePayStarts;
	}

	/**
	 * @param datePayStarts The datePayStarts to set.
	 */
	public void setDatePayStarts(StandardCalendar datePayStarts) {
		this.datePayStarts = datePayStarts;
	}
	/**
	 * @return Returns the jobCategoryUDC.
	 */
	public String getJobCategoryUDC() {
		return jobCategoryUDC;
	}

	/**
	 * @param jobCategoryUDC The jobCategoryUDC to set.
	 */
	public void setJobCategoryUDC(String jobCategoryUDC) {
		// Text codes are trimmed, so padded values from the source compare equal to unpadded ones;
		// null stays null.
		if (jobCategoryUDC != null) {
			jobCategoryUDC = jobCategoryUDC.trim();
		}
		this.jobCategoryUDC = jobCategoryUDC;
	}

	/**
	 * @return Returns the changeReasonUDC.
	 */
	public String getChangeReasonUDC() {
		return changeReasonUDC;
	}

	/**
	 * @param changeReasonUDC The changeReasonUDC to set.
	 */
	public void setChangeReasonUDC(String changeReasonUDC) {
		// Trimmed the same way as the job category; null is kept.
		if (changeReasonUDC != null) {
			changeReasonUDC = changeReasonUDC.trim();
		}
		this.changeReasonUDC = changeReasonUDC;
	}

	/**
	 * @return Returns the dateEffectiveOn.
	 */
	public StandardCalendar getDateEffectiveOn() {
		return dateEffectiveOn;
	}

	/**
	 * @param dateEffectiveOn The dateEffectiveOn to set.
	 */
	public void setDateEffectiveOn(StandardCalendar dateEffectiveOn) {
		this.dateEffectiveOn = dateEffectiveOn;
	}
}
