/*
 * Wraps a core task resource as a safety task, optionally tied to a meeting, an employer party
 * role and a facility physical area. Id, status and title live on the wrapped task. The employer
 * role and meeting are loaded lazily through per-instance party and safety service helpers and
 * kept in step with their ids. The area is an id whose text comes from the
 * "CCAFacilityPhysicalArea" lookup table. getTitle assembles a title from these parts and stores
 * it on the task, and equality goes by the task's resource id.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.safety.sh.SafetyServiceHelper;

public class SafetyTask extends CoreInfo {

	// maintainable attributes
	private Integer meetingId;
	private Integer facilityPhysicalAreaId;
	// composite/reference attributes
	private CoreTaskInfo task;
	private Integer employerRoleId;
	/**
	 * Cached role for employerRoleId; getEmployerRole reloads it whenever the two ids differ.
	 */
	private CorePartyRoleInfo employerRole;
	// helpers
	private PartyServiceHelper partySH;
	private SafetyServiceHelper safetySH;
	// cheat relationship
	private SafetyMeeting meeting;

	private void initFields() {
		this.task = new CoreTaskInfo();
		this.employerRole = new CorePartyRoleInfo();
		// The task must stay non-null, since the constructor and every task-backed accessor
		// dereference it.
		this.meeting = new SafetyMeeting();
	}

	private SafetyServiceHelper getSafetySH() {
		if (this.safetySH == null) {
			this.safetySH = new SafetyServiceHelper();
		}
		return this.safetySH;
	}

	private PartyServiceHelper getPartySH() {
		if (this.partySH == null) {
			this.partySH = new PartyServiceHelper();
		}
		return this.partySH;
	}

	public SafetyTask() {
		// initFields must run first so the task exists before its resource type is set to
		// "TaskSafety".
		this.initFields();

		// default to task resource type
		this.getTask().setResourceTypeDesc("TaskSafety");
	}

	/**
	 * Get the key used to determine who to place the object in the session (session.setAttribute(SafetyTask.getSessionKey(), info) )
	 */
	public static String getSessionKey() {
		return SafetyTask.class.getName();
	}

	public String getTitle() {
		StringBuffer titleBuf = new StringBuffer();
		// Example: task id 12 with an employer role and an area gives "#12 <type display> for
		// <party name> - <area display>"; with no id the title starts with "New". Reading the
		// party name may trigger a role lookup.
		if (this.getTaskId() != null) {
			titleBuf.append("#" + this.getTaskId().toString());
		} else {
			titleBuf.append("New");
		}
		titleBuf.append(" " + this.getTask().getResourceTypeDisplayDesc());
		if (this.getEmployerRoleId() != null) {
			titleBuf.append(" for " + this.getEmployerRole().getPartyName());
		}
		if (this.getFacilityPhysicalAreaId() != null) {
			titleBuf.append(" - " + this.getFacilityPhysicalAreaDisplayDesc());
		}
		// The built title replaces the task's title unless the two are equal, so a title set
		// through setTitle lasts only until the next getTitle call.
		if (!titleBuf.toString().equals(this.getTask().getTitle())) {
			this.getTask().setTitle(titleBuf.toString());
		}
		return this.getTask().getTitle();
	}

	public void setTitle(String title) {
		this.getTask().setTitle(title);
	}

	public Integer getTaskId() {
		return this.getTask().getResourceId();
	}

	public void setTaskId(Integer taskId) {
		this.getTask().setResourceId(taskId);
	}

	public Integer getStatusId() {
		return this.getTask().getStatusId();
	}

	public void setStatusId(Integer id) {
		this.getTask().setStatusId(id);
	}

	// maintainable attributes
	public Integer getMeetingId() {
		return this.meetingId;
	}

	public void setMeetingId(Integer meetingId) {
		this.meetingId = meetingId;
	}

	public Integer getEmployerRoleId() {
		return this.employerRoleId;
	}

	public void setEmployerRoleId(Integer employerRoleId) {
		this.employerRoleId = employerRoleId;
	}

	// composite/reference attributes
	public void setEmployerRole(CorePartyRoleInfo employerRole) {
		this.employerRole = employerRole;
	}

	public CorePartyRoleInfo getEmployerRole() {
		// With no role id, a fresh empty role is returned on each call and any role given to
		// setEmployerRole is dropped.
		if (getEmployerRoleId() == null) {
			this.employerRole = new CorePartyRoleInfo();
		} else if (this.employerRole == null || !getEmployerRoleId().equals(this.employerRole.getPartyRoleId())) {
			// insures data consistency by always assigning reference info to
			// search object
			try {
				// Example: employerRoleId 9 with a cached role of id 4 fetches role 9; the id is
				// then taken from the loaded role so that id and cache agree.
				this.employerRole = getPartySH().getPartyRole(this.getEmployerRoleId());
				// ensure always accurate
				this.setEmployerRoleId(this.employerRole.getPartyRoleId());
			} catch (Exception e) {
				this.employerRole = new CorePartyRoleInfo();
				// On any failure the id is cleared, so later calls return an empty role without
				// retrying.
				this.setEmployerRoleId(null);
			}
		}
		return this.employerRole;
	}

	public Integer getFacilityPhysicalAreaId() {
		return this.facilityPhysicalAreaId;
	}

	public void setFacilityPhysicalAreaId(Integer facilityPhysicalAreaId) {
		this.facilityPhysicalAreaId = facilityPhysicalAreaId;
	}

	public String getFacilityPhysicalAreaDesc() {
		// Null and 0 both mean no area and give null without consulting the table.
		if ((this.getFacilityPhysicalAreaId() != null) && (this.getFacilityPhysicalAreaId().intValue() != 0)) {
			return LookUpTables.getLookUpDescriptionUnfiltered("CCAFacilityPhysicalArea", this.getFacilityPhysicalAreaId());
		}
		return null;
	}

	public void setFacilityPhysicalAreaDesc(String desc) {
		// Null or blank text leaves the id as it was; otherwise the trimmed text is looked up for
		// its id.
		if (desc != null && desc.trim().length() > 0) {
			this.setFacilityPhysicalAreaId(LookUpTables.getIntegerLookUpIdUnfiltered("CCAFacilityPhysicalArea", desc.trim()));
		}
	}

	public String getFacilityPhysicalAreaDisplayDesc() {
		if ((this.getFacilityPhysicalAreaId() != null) && (this.getFacilityPhysicalAreaId().intValue() != 0)) {
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("CCAFacilityPhysicalArea", this.getFacilityPhysicalAreaId());
		}
		return null;
	}

	public void setTask(CoreTaskInfo task) {
		this.task = task;
	}

	public CoreTaskInfo getTask() {
		return this.task;
	}

	public void setMeeting(SafetyMeeting meeting) {
		this.meeting = meeting;
	}

	public SafetyMeeting getMeeting() {
		if (getMeetingId() == null) {
			this.meeting = new SafetyMeeting();
		} else if (this.meeting == null || !getMeetingId().equals(this.meeting.getMeetingId())) {
			// insures data consistency by always assigning reference info to
			// search object
			try {
				// Example: meetingId 5 with a cached meeting numbered 2 fetches meeting 5, then
				// meetingId is reset from the result.
				this.meeting = getSafetySH().getSafetyMeeting(this.getMeetingId());
				// ensure always accurate
				this.setMeetingId(this.meeting.getMeetingId());
			} catch (Exception e) {
				this.meeting = new SafetyMeeting();
				// On failure meetingId is cleared, so the next call returns a new empty meeting
				// without retrying.
				this.setMeetingId(null);
			}
		}
		return this.meeting;
	}

	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		SafetyTask otherInfo = (SafetyTask) other;
		boolean isEqual = true;
		// Equality uses the id held in the task, so two new tasks with no id compare equal.
		isEqual &= this.getTaskId() == null ? otherInfo.getTaskId() == null : this.getTaskId().equals(otherInfo.getTaskId());
		return isEqual;
	}

}
