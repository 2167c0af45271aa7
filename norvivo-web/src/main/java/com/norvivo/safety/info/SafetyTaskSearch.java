package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.resource.info.CoreTaskSearchInfo;

/**
 * Criteria class related to searching for Tasks Scheduled for individual employees at 
 * Safety meetings.
 */
public class SafetyTaskSearch extends CoreSearchInfo {

	// Fields
	private Integer meetingId;
    /**
     * Criterion for excluding one meeting, as opposed to meetingId, which selects one.
     */
    private Integer notMeetingId;
	private Integer facilityPhysicalAreaId;
    private CoreTaskSearchInfo taskSearch;
    private CorePartyRoleSearchInfo employerRoleSearch;
    
    /**
     * Sets contained objects to new empty search instances.
     */
    private void initFields() {
        // Both nested searches start non-null, so callers can set criteria on them without a null
        // check.
        this.taskSearch = new CoreTaskSearchInfo();
        this.employerRoleSearch = new CorePartyRoleSearchInfo();
    }
    
    /**
     * Returns the session object key.
     * @return String - the session object key.
     */
    public static String getSessionKey(){
        // The key is the fully qualified class name, so it is the same in every session.
        return SafetyTaskSearch.class.getName();
    }
    
	/**
	 * @return Returns the meetingId.
	 */
	public Integer getMeetingId() {
		return meetingId;
	}
	/**
	 * @param meetingId The meetingId to set.
	 */
	public void setMeetingId(Integer meetingId) {
		this.meetingId = meetingId;
	}

	/**
	 * @return Returns the facilityPhysicalAreaId.
	 */
	public Integer getFacilityPhysicalAreaId() {
		return facilityPhysicalAreaId;
	}
	/**
	 * @param facilityPhysicalAreaId The facilityPhysicalAreaId to set.
	 */
	public void setFacilityPhysicalAreaId(Integer facilityPhysicalAreaId) {
		this.facilityPhysicalAreaId = facilityPhysicalAreaId;
	}
	/**
	 * @param taskSearch The taskSearch to set.
	 */
	public void setTaskSearch(CoreTaskSearchInfo taskSearch) {
		this.taskSearch = taskSearch;
	}
	/**
	 * @return Returns the taskSearch.
	 */
	public CoreTaskSearchInfo getTaskSearch() {
		return taskSearch;
	}
	/**
	 * @param employerRoleSearch The employerRoleSearch to set.
	 */
	public void setEmployerRoleSearch(
			CorePartyRoleSearchInfo employerRoleSearch) {
		this.employerRoleSearch = employerRoleSearch;
	}
	/**
	 * @return Returns the employerRoleSearch.
	 */
	public CorePartyRoleSearchInfo getEmployerRoleSearch() {
		return employerRoleSearch;
	}

    
    /**
     * <p>Setter for the field <code>notMeetingId</code>.</p>
     *
     * @param notMeetingId a {@link java.lang.Integer} object.
     */
    public void setNotMeetingId(Integer notMeetingId) {
        this.notMeetingId = notMeetingId;
    }

    
    /**
     * <p>Getter for the field <code>notMeetingId</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getNotMeetingId() {
        return notMeetingId;
    }
    
    
    /**
	 * Simple constructor of an empty SafetyTaskSearch instance.
	 */
	public SafetyTaskSearch() {
		super();
        // Fills the nested searches after the base constructor runs. A setter can later replace
        // them with null.
        initFields();
	}
	
}
