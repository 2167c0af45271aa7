/*
 * Data holder linking one job code to a group within a configuration, with an effective-to-expiry
 * date range and display text for the job code and group. CorContextGroupJobCodesList searches
 * these by jobCode and groupId and filters them by expiresDate.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CorContextGroupJobCodesInfo extends CoreInfo {

    /**
     * cgId, configId and groupId share their names with fields of CompositeJobInformation, but
     * nothing here copies values between the two types.
     */
    private Integer cgId;
    private Integer configId;
    private Integer groupId;
    /**
     * An Integer, matched with equals in CorContextGroupJobCodesList.findByJobCode.
     */
    private Integer jobCode;

    private StandardCalendar effectiveDate;
    /**
     * A null expiry keeps the entry in every findActiveAsOf result; the effective date plays no
     * part in that filter.
     */
    private StandardCalendar expiresDate;

    private String jobCodeDescription;
    /**
     * The group's description and title are stored in separate fields and set independently of
     * groupId.
     */
    private String groupIdDescription;
    private String groupIdTitle;

    public CorContextGroupJobCodesInfo() {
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

    public void setJobCode(Integer jobCode) {
        this.jobCode = jobCode;
    }

    public Integer getJobCode() {
        return jobCode;
    }

    public void setJobCodeDescription(String jobCodeDescription) {
        this.jobCodeDescription = jobCodeDescription;
    }

    public String getJobCodeDescription() {
        return jobCodeDescription;
    }



    public void setGroupIdDescription(String groupIdDescription) {
        this.groupIdDescription = groupIdDescription;
    }

    public String getGroupIdDescription() {
        return groupIdDescription;
    }

	public String getGroupIdTitle() {
		return groupIdTitle;
	}

	public void setGroupIdTitle(String groupIdTitle) {
		this.groupIdTitle = groupIdTitle;
	}

}
