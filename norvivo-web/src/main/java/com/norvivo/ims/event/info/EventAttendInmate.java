package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.ims.inmate.info.InmateHousingInfo;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.SupervisionInfo;

import java.util.Calendar;

/**
 * Event attendance information for an inmate
 * 
 */
public class EventAttendInmate extends CoreInfo  {

	private Long attendId;
	private Long eventId;
	private String inmateId;
	private String attendanceType;
	private Integer eventTypeRoleId;
    private String  eventTypeRoleName;
	private Long assignmentId;
    private Integer absenceReasonId;
    private String absenceTypeInd;
    private Integer creditMinutes;
    private String absenceDescription;
    private String absenceDisplayDesc;
    private String roleCatDesc;
    private String roleCatDispDesc;
    private String roleSubCatDesc;
    private String roleSubCatDispDesc;
    private Integer roleCreditMinutes;
	private InmateInfo inmate;
	private Event event;
    /**
     * Tells an inmate set to null on purpose apart from one never set, so getInmate builds the
     * placeholder only after an explicit null.
     */
    private boolean nullInmateWasSet;

	/**
	 * All-args set method for eventId
	 *
	 * @param Long -
	 */
	public void setEventId (Long eventId) {
		this.eventId = eventId;
	}

	/**
	 * All-args get method for eventId 
	 *
	 * @return Long
	 */
	public Long getEventId() {
		return eventId;
	}

	/**
	 * All-args set method for inmateId
	 *
	 * @param String -
	 */
	public void setInmateId (String inmateId) {
		this.inmateId = inmateId;
	}

	/**
	 * All-args get method for inmateId 
	 *
	 * @return String
	 */
	public String getInmateId() {
		return inmateId;
	}

	/**
	 * All-args set method for attendanceType
	 *
	 * @param String -
	 */
	public void setAttendanceType (String attendanceType) {
		this.attendanceType = attendanceType;
	}

	/**
	 * All-args get method for attendanceType
	 *
	 * @return String
	 */
	public String getAttendanceType() {
		return attendanceType;
	}
	/**
	 * All-args set method for eventTypeRoleId
	 *
	 * @param Integer -
	 */
	public void setEventTypeRoleId(Integer eventTypeRoleId) {
		this.eventTypeRoleId = eventTypeRoleId;
	}
	/**
	 * All-args get method for eventTypeRoleId
	 *
	 * @return Integer
	 */
	public Integer getEventTypeRoleId() {
		return eventTypeRoleId;
	}
	/**
	 * All-args set method for assignmentId
	 *
	 * @param Long
	 */
	public void setAssignmentId(Long assignmentId) {
		this.assignmentId = assignmentId;
	}
	/**
	 * All-args get method for assignmentId
	 *
	 * @return Long
	 */
	public Long getAssignmentId() {
		return assignmentId;
	}

    public void setAbsenceReasonId(Integer absenceReasonId) {
        this.absenceReasonId = absenceReasonId;
    }
    public Integer getAbsenceReasonId() {
        return absenceReasonId;
    }

    /**
     * All-args set method for creditMinutes
     *
     * @param Integer
     */
    public void setCreditMinutes(Integer creditMinutes) {
        this.creditMinutes = creditMinutes;
    }
    /**
     * All-args get method for creditMinutes
     *
     * @return Integer
     */
    public Integer getCreditMinutes() {
        return creditMinutes;
    }

    /**
     * Returns null for null or zero minutes rather than a zero display.
     */
    public String getCreditTimeDisp() {
        if (getCreditMinutes() == null || getCreditMinutes().intValue() == 0) {
            return null;
        } else {
            StandardCalendar start = new StandardCalendar();
            // Adding the minutes to a copy of now gives an elapsed span of exactly that many
            // minutes to format.
            StandardCalendar end = new StandardCalendar(start);
            end.add(Calendar.MINUTE, getCreditMinutes());
            return StandardCalendar.elapsedTimeUnitsDisplay(start, end, "MINUTES");
        }
    }
    
	/**
	 * All-args set method for absenceDescription
	 *
	 * @param absenceDescription
	 */
	public void setAbsenceDescription(String absenceDescription) {
		this.absenceDescription = absenceDescription;
	}

	/**
	 * All-args get method for absenceDescription
	 *
	 * @return String
	 */
	public String getAbsenceDescription() {
		return absenceDescription;
	}
	/**
	 * All-args set method for absenceDisplayDesc
	 *
	 * @param absenceDisplayDesc
	 */
	public void setAbsenceDisplayDesc(String absenceDisplayDesc) {
		this.absenceDisplayDesc = absenceDisplayDesc;
	}

	/**
	 * All-args get method for absenceDisplayDesc
	 *
	 * @return absenceDisplayDesc
	 */
	public String getAbsenceDisplayDesc() {
		return absenceDisplayDesc;
	}

	public void setAttendId(Long attendId) {
		this.attendId = attendId;
	}

	public Long getAttendId() {
		return attendId;
	}

    /**
     * Called from the constructor, so the placeholder logic starts off until setInmate(null) is
     * called.
     */
    private void initFields() {
        this.nullInmateWasSet = false;
        
    }

	public void setInmate(InmateInfo inmate) {
        if (inmate == null) {
            this.nullInmateWasSet = true;
        } else {
            this.nullInmateWasSet = false;
        }
	    this.inmate = inmate;
	}

	public InmateInfo getInmate() {
	    // The placeholder needs an inmate id; with no id the null inmate is returned as it is.
	    if (this.inmate == null && this.inmateId != null && this.nullInmateWasSet) {
	        // No inmate was found for this ID: build a placeholder inmate so callers
	        // do not hit null pointer exceptions, while still showing the problem.
	        this.inmate = new InmateInfo();
	        this.inmate.setPermanentId(this.inmateId);
	        this.inmate.setAgencyInmateId("!CONTACT-SUPPORT");
	        this.inmate.setLastName("!CONTACT-SUPPORT");
	        this.inmate.setFirstName("!NOT-FOUND");
	        com.norvivo.ims.inmate.info.SupervisionInfo booking = new com.norvivo.ims.inmate.info.SupervisionInfo();
            // Empty facility and housing objects are set so callers reading the booking's nested
            // parts do not get null.
            booking.setFacilityOrg(new CoreOrganizationInfo());
            booking.setCurrentHouse(new InmateHousingInfo());
            booking.setSupervisionAgency("!NOT-FOUND");
            booking.setSupervisionAgencyID("!!!");
            booking.setSupervisionFacility("!NOT-FOUND");
            booking.setSupervisionStatusDesc("!NOT-FOUND");
            booking.setSupervisionID("0000000");

           
	        this.inmate.setLatestBooking(booking);
	    }
	    return this.inmate;
	}

	/**
	 * @return String
	 */
    public String getAssignedDisplayDesc() {
        // A null, zero or negative assignment id all count as not assigned.
        if ( null == getAssignmentId() || getAssignmentId() <= 0 ) {
            return "No";
        } else {
            return "Yes";
        }
    }
    
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.info.CoreInfo#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
        if ((other == null)) {
            return false;
        } else if (!getClass().isAssignableFrom(other.getClass())) {
            return false;
        }

        EventAttendInmate otherInfo = (EventAttendInmate) other;

        boolean isEqual = true;
        // Equality rests on attendId alone; two records both with null ids are equal whatever else
        // they hold.
        isEqual &= getAttendId() == null ? otherInfo.getAttendId() == null
                : getAttendId().equals(otherInfo.getAttendId());
        return isEqual;
	}

	public void setAbsenceTypeInd(String absenceTypeInd) {
		this.absenceTypeInd = absenceTypeInd;
	}

	public String getAbsenceTypeInd() {
		return absenceTypeInd;
	}

    public void setEvent(Event event) {
        this.event = event;
    }
    public Event getEvent() {
        return event;
    }
    
	/**
	 * @param roleCatDesc the roleCatDesc to set
	 */
	public void setRoleCatDesc(String roleCatDesc) {
		this.roleCatDesc = roleCatDesc;
	}
	/**
	 * @return the roleCatDesc
	 */
	public String getRoleCatDesc() {
		return roleCatDesc;
	}
	/**
	 * @param roleCatDispDesc the roleCatDispDesc to set
	 */
	public void setRoleCatDispDesc(String roleCatDispDesc) {
		this.roleCatDispDesc = roleCatDispDesc;
	}
	/**
	 * @return the roleCatDispDesc
	 */
	public String getRoleCatDispDesc() {
		return roleCatDispDesc;
	}
	/**
	 * @param roleSubCatDesc the roleSubCatDesc to set
	 */
	public void setRoleSubCatDesc(String roleSubCatDesc) {
		this.roleSubCatDesc = roleSubCatDesc;
	}
	/**
	 * @return the roleSubCatDesc
	 */
	public String getRoleSubCatDesc() {
		return roleSubCatDesc;
	}
	/**
	 * @param roleSubCatDispDesc the roleSubCatDispDesc to set
	 */
	public void setRoleSubCatDispDesc(String roleSubCatDispDesc) {
		this.roleSubCatDispDesc = roleSubCatDispDesc;
	}
	/**
	 * @return the roleSubCatDispDesc
	 */
	public String getRoleSubCatDispDesc() {
		return roleSubCatDispDesc;
	}

	public void setRoleCreditMinutes(Integer roleCreditMinutes) {
		this.roleCreditMinutes = roleCreditMinutes;
	}

	public Integer getRoleCreditMinutes() {
		return roleCreditMinutes;
	}

    public void setEventTypeRoleName(String eventTypeRoleName) {
        this.eventTypeRoleName = eventTypeRoleName;
    }
    public String getEventTypeRoleName() {
        return eventTypeRoleName;
    }


    /**
     * Default constructor
     */
    public EventAttendInmate() {
    	super();
    	initFields();
    }
    
}
