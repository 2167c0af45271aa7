/*
 * Holds one job record: the inherited JobInformation data plus cgId, configId and groupId keys, an
 * effective-to-expiry date range, a creator, and display descriptions. The added, deleted and
 * changed flags let a caller mark the record's edit state on the object itself.
 * CompositeJobInformationList searches collections of these records by cgId and groupId, and
 * filters them by whether groupId is set.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.JobInformation;

public class CompositeJobInformation extends JobInformation {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1764350055007312630L;

    private Integer cgId;
    private Integer configId;
    /**
     * A null groupId is what makes CompositeJobInformationList.findAllInSP leave the record out.
     */
    private Integer groupId;
    private StandardCalendar effectiveDate;
    private StandardCalendar expiresDate;
    private String createdBy;
    private String jobCodeDescription;
    private String groupIdDescription;
    private String jobGroupDescription;
    
    /**
     * Independent flags with no rule tying them together: setting one leaves the others as they
     * were, and all start false.
     */
    private boolean added;
    private boolean deleted;
    private boolean changed;
    private String jobCodeStatusId;
    

    public CompositeJobInformation() {
        super();
    }




    public void setGroupId(Integer gropId) {
        this.groupId = gropId;
    }



    public Integer getGroupId() {
        return groupId;
    }



    public void setConfigId(Integer configId) {
        this.configId = configId;
    }



    public Integer getConfigId() {
        return configId;
    }



    public void setEffectiveDate(StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }



    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }



    public void setExpiresDate(StandardCalendar expiresDate) {
        this.expiresDate = expiresDate;
    }



    public StandardCalendar getExpiresDate() {
        return expiresDate;
    }



    public void setCgId(Integer cgId) {
        this.cgId = cgId;
    }



    public Integer getCgId() {
        return cgId;
    }    
    
    public void setJobCodeDescription(String jobCodeDescription) {
        this.jobCodeDescription = jobCodeDescription;
    }


    public String getJobCodeDescription() {
        return jobCodeDescription;
    }
	
	/**
	 * The status id is kept in this subclass's own field, and both accessors are overridden, so
	 * reads and writes through a JobInformation reference also use that field.
	 */
	@Override
    public void setJobCodeStatusId(String jobCodeStatusId) {
        this.jobCodeStatusId = jobCodeStatusId;
    }
    
	@Override
    public String getJobCodeStatusId() {
        return jobCodeStatusId;
    }



    public void setGroupIdDescription(String groupIdDescription) {
        this.groupIdDescription = groupIdDescription;
    }


    public String getGroupIdDescription() {
        return groupIdDescription;
    }



    public void setAdded(boolean added) {
        this.added = added;
    }


    public boolean isAdded() {
        return added;
    }


    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }


    public boolean isDeleted() {
        return deleted;
    }


    public void setChanged(boolean changed) {
        this.changed = changed;
    }


    public boolean isChanged() {
        return changed;
    }



    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }


    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Only this setter assigns jobGroupDescription, which getJobGroupDescription below returns.
     */
    public void setjobGroupDescription(String jobGroupDescription) {
        this.jobGroupDescription = jobGroupDescription;
    }

	/**
	 * Overrides the JobInformation getter, so callers holding the base type get this subclass's
	 * field, which stays null until setjobGroupDescription is called.
	 */
	@Override
	public String getJobGroupDescription() {
		return jobGroupDescription;
	}
}
