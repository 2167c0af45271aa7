/*
 * Holds the criteria for searching event assignments, as fields added on top of the interaction
 * search it extends. Two overrides tie the search to the EventAssignment class:
 * isInteractionClassOnly answers true and getInteractionClass returns that class's name. The
 * remaining members store and return their values unchanged, with no checks and no copies.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.InteractionSearch;

import java.util.List;

/**
 * Event assignment search criteria
 * 
 *
 */
public class EventAssignmentSearch extends InteractionSearch {
    /**
     * Schedule id, role category and role subcategory each have a single-value field and a list
     * field, and the two are kept independently; nothing here keeps one in step with the other.
     */
    private Integer eventSchedId;
    private List<Integer> eventSchedIdList;
    private Integer eventSchedRoleId;
    /**
     * A single point in time, kept apart from the between-range fields below.
     */
    private StandardCalendar assignActiveAsOf;
    private String roleCatDesc;
    private List<String> roleCatDescList;
    private String roleSubCatDesc;
    private List<String> roleSubCatDescList;
    /**
     * Start and end of a date range are stored separately, with no check that the start comes
     * before the end or that both are set.
     */
    private StandardCalendar asgnActiveBetweenStart;
    private StandardCalendar asgnActiveBetweenEnd;
    
    @Override
    public boolean isInteractionClassOnly() {
        return true;
    }

    @Override
    public String getInteractionClass() {
        // Fully qualified name taken from the class literal, so it follows any rename or package
        // move of EventAssignment.
        return EventAssignment.class.getName();
    }

    public void setEventSchedId(Integer eventSchedId) {
        this.eventSchedId = eventSchedId;
    }
    public Integer getEventSchedId() {
        return eventSchedId;
    }
    public void setAssignActiveAsOf(StandardCalendar assignActiveAsOf) {
        this.assignActiveAsOf = assignActiveAsOf;
    }
    public StandardCalendar getAssignActiveAsOf() {
        return assignActiveAsOf;
    }
    public void setEventSchedRoleId(Integer eventSchedRoleId) {
        this.eventSchedRoleId = eventSchedRoleId;
    }
    public Integer getEventSchedRoleId() {
        return eventSchedRoleId;
    }
    public void setAsgnActiveBetweenStart(StandardCalendar asgnActiveBetweenStart) {
        this.asgnActiveBetweenStart = asgnActiveBetweenStart;
    }
    public StandardCalendar getAsgnActiveBetweenStart() {
        return asgnActiveBetweenStart;
    }

    public void setAsgnActiveBetweenEnd(StandardCalendar asgnActiveBetweenEnd) {
        this.asgnActiveBetweenEnd = asgnActiveBetweenEnd;
    }
    public StandardCalendar getAsgnActiveBetweenEnd() {
        return asgnActiveBetweenEnd;
    }
	/**
	 * @return the eventSchedIdList
	 */
	public List<Integer> getEventSchedIdList() {
		// Returns the stored list itself, so changes a caller makes to it show up in these
		// criteria.
		return eventSchedIdList;
	}
	/**
	 * @param eventSchedIdList the eventSchedIdList to set
	 */
	public void setEventSchedIdList(List<Integer> eventSchedIdList) {
		this.eventSchedIdList = eventSchedIdList;
	}
	/**
	 * @return the roleCatDesc
	 */
	public String getRoleCatDesc() {
		return roleCatDesc;
	}
	/**
	 * @param roleCatDesc the roleCatDesc to set
	 */
	public void setRoleCatDesc(String roleCatDesc) {
		this.roleCatDesc = roleCatDesc;
	}
	/**
	 * @return the roleCatDescList
	 */
	public List<String> getRoleCatDescList() {
		return roleCatDescList;
	}
	/**
	 * @param roleCatDescList the roleCatDescList to set
	 */
	public void setRoleCatDescList(List<String> roleCatDescList) {
		this.roleCatDescList = roleCatDescList;
	}
	/**
	 * @return the roleSubCatDesc
	 */
	public String getRoleSubCatDesc() {
		return roleSubCatDesc;
	}
	/**
	 * @param roleSubCatDesc the roleSubCatDesc to set
	 */
	public void setRoleSubCatDesc(String roleSubCatDesc) {
		this.roleSubCatDesc = roleSubCatDesc;
	}
	/**
	 * @return the roleSubCatDescList
	 */
	public List<String> getRoleSubCatDescList() {
		return roleSubCatDescList;
	}
	/**
	 * @param roleSubCatDescList the roleSubCatDescList to set
	 */
	public void setRoleSubCatDescList(List<String> roleSubCatDescList) {
		this.roleSubCatDescList = roleSubCatDescList;
	}

}
