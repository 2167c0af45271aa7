package com.norvivo.core.erp.hr.info;

import org.apache.commons.lang.StringUtils;

/**
 * Job information row: description, job group and status added to the job code and step key.
 */
public class JobInformation extends JobInformationKey implements IJobInformation {

	/**
	 * Adds descriptive fields to the job code and step held by JobInformationKey.
	 */
	private String description;
	private String jobGroup;
	private String jobGroupDescription;
	private String jobCodeStatusId;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The description without padding; "" when there is none.
	 */
	public String getFormattedDescription() {
		// Null gives "", and " Clerk " gives "Clerk"; getDescription returns the value as it was
		// stored.
		return StringUtils.trimToEmpty(description);
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public void setJobGroup(String jobGroup) {
		// The group is trimmed on set, but description is not.
		if (jobGroup != null) {
			jobGroup = jobGroup.trim();
		}
		this.jobGroup = jobGroup;
	}

	public String getJobGroupDescription() {
		return jobGroupDescription;
	}

	public void setJobGroupDescription(String jobGroupDescription) {
		this.jobGroupDescription = jobGroupDescription;
	}

	public String getJobCodeStatusId() {
		return jobCodeStatusId;
	}

	public void setJobCodeStatusId(String jobCodeStatusId) {
		this.jobCodeStatusId = jobCodeStatusId;
	}
}
