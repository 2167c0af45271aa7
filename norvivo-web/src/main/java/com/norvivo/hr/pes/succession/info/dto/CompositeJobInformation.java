package com.norvivo.hr.pes.succession.info.dto;

import com.norvivo.core.erp.hr.info.JobInformation;

import java.util.Date;

/**
 * <pre>
 * <b>Project:</b>SP
 * <br><b>Module:</b>com.norvivo.hr.pes.succession.info.dto
 * <br><b>Filename:</b>CompositeJobInformation.java
 * <br><b>Description of File Contents</b> - This is a composite of JobInformation and CorContextGroupJobCodesInfo
 * </pre>
 */

public class CompositeJobInformation extends JobInformation {

	/**
	 * Holds the fields of a CorContextGroupJobCodesInfo alongside the inherited JobInformation
	 * fields, so one object carries both the ERP job data and its group assignment.
	 */
	private Integer groupId;
	private Integer configId;
	/**
	 * Key used by findByCgId in CompositeJobInformationList; stays null when no group record was
	 * matched.
	 */
	private Integer cgId;
	private Date effectiveDate;
	private Date expiresDate;
	private String jobCodeDescription;
	private String groupIdDescription;
	/**
	 * The added, deleted and changed flags are plain markers with no logic here; they start false
	 * and change only through their setters.
	 */
	private boolean added;
	private boolean deleted;
	private boolean changed;
	
	/**
	 * The parameter name differs from the field on purpose only in spelling; the value is stored
	 * unchanged, and null is accepted.
	 */
	public void setGroupId(Integer gropId) {
		this.groupId = gropId;
	}
	public Integer getGroupId() {
		return groupId;
	}	

	/**
	 * @param configId the configId to set
	 */
	public void setConfigId(Integer configId) {
		this.configId = configId;
	}

	/**
	 * @return the configId
	 */
	public Integer getConfigId() {
		return configId;
	}

	/**
	 * @param cgId the cgId to set
	 */
	public void setCgId(Integer cgId) {
		this.cgId = cgId;
	}

	/**
	 * @return the cgId
	 */
	public Integer getCgId() {
		return cgId;
	}

	/**
	 * @param jobCodeDescription the jobCodeDescription to set
	 */
	public void setJobCodeDescription(String jobCodeDescription) {
		this.jobCodeDescription = jobCodeDescription;
	}

	/**
	 * @return the jobCodeDescription
	 */
	public String getJobCodeDescription() {
		return jobCodeDescription;
	}

	/**
	 * @param groupIdDescription the groupIdDescription to set
	 */
	public void setGroupIdDescription(String groupIdDescription) {
		this.groupIdDescription = groupIdDescription;
	}

	/**
	 * @return the groupIdDescription
	 */
	public String getGroupIdDescription() {
		return groupIdDescription;
	}

	/**
	 * @param added the added to set
	 */
	public void setAdded(boolean added) {
		this.added = added;
	}

	/**
	 * @return the added
	 */
	public boolean isAdded() {
		return added;
	}

	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * @return the deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * @param changed the changed to set
	 */
	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * @return the changed
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * @param effectiveDate the effectiveDate to set
	 */
	public void setEffectiveDate(Date effectiveDate) {
		// Dates are stored by reference, so a caller that later mutates the passed Date also
		// changes this object.
		this.effectiveDate = effectiveDate;
	}

	/**
	 * @return the effectiveDate
	 */
	public Date getEffectiveDate() {
		return effectiveDate;
	}

	/**
	 * @param expiresDate the expiresDate to set
	 */
	public void setExpiresDate(Date expiresDate) {
		this.expiresDate = expiresDate;
	}

	/**
	 * @return the expiresDate
	 */
	public Date getExpiresDate() {
		return expiresDate;
	}
	
}
