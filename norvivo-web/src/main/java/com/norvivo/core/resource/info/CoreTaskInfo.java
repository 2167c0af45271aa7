/*
 * Holds a task together with the party it is assigned to, on top of the dates, owner and status
 * kept by the abstract task. The assigned party is always created in the constructor, so the id
 * and name accessors delegate to it without null checks. Equality rests only on the resource id,
 * which is what list lookups such as indexOf in mergeTaskList depend on. getStatusOptions turns
 * the current status into the set of statuses a user may pick next.
 */
package com.norvivo.core.resource.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.resource.util.CoreTaskStatusLookUpList;

import java.util.ArrayList;

public class CoreTaskInfo extends com.norvivo.core.resource.info.CoreTaskAbstractInfo {

    /**
     * Replacing this with null through setAssignedToParty makes the id and name accessors throw
     * NullPointerException.
     */
    private CorePartyInfo m_assignedToParty;

    private void initAssignedToParty() {
        m_assignedToParty = new CorePartyInfo();
    }


    /**
     * The superclass constructor has already called register(), which dispatches to this override,
     * so this second call finds the converter registered and does nothing.
     */
    public CoreTaskInfo() {
        initAssignedToParty();
        register();
    }

    /**
     * The fully qualified class name serves as the session attribute key.
     */
    public static String getSessionKey(){
        return CoreTaskInfo.class.getName();
    }

    /**
     * @param assignedToParty the assignedToParty to set
     */
    public void setAssignedToParty(CorePartyInfo assignedToParty) {
        m_assignedToParty = assignedToParty;
    }

    /**
     * @return the assignedToParty
     */
    public CorePartyInfo getAssignedToParty() {
        return m_assignedToParty;
    }

    /**
     * Clearing the id also clears the name, so the party never keeps a name for an id that was
     * removed.
     */
    public void setAssignedToPartyId(Integer assignedToPartyId) {
        if (assignedToPartyId == null){
            this.getAssignedToParty().setPartyName(null);
        }
        this.getAssignedToParty().setPartyId(assignedToPartyId);
    }

    public Integer getAssignedToPartyId() {
        return this.getAssignedToParty().getPartyId();
    }

    /**
     * Mirrors setAssignedToPartyId: a null name clears the id as well, keeping the pair
     * consistent.
     */
    public void setAssignedToPartyName(String assignedToPartyName) {
        if (assignedToPartyName == null){
            this.getAssignedToParty().setPartyId(null);
        }
        this.getAssignedToParty().setPartyName(assignedToPartyName);
    }

    public String getAssignedToPartyName() {
        return this.getAssignedToParty().getPartyName();
    }

    /**
     * The check passes when other's class is this class or a subclass of it, so a plain task can
     * equal a subclass instance while the reverse comparison returns false.
     */
    public boolean equals(Object other) {
        boolean isEqual = false;

        // Check if object is null.
        if(other == null) {
            return isEqual;
        }

        // Check if object's class is related to this class.
        if(!this.getClass().isAssignableFrom(other.getClass())) {
            return isEqual;
        }

        // Cast the object to this class
        CoreTaskInfo otherInfo = (CoreTaskInfo)other;

        // Check equality of the primary key.
        isEqual = true;
        // Two null ids count as equal. Ids 7 and 7 give true, and null against 7 gives false.
        isEqual = isEqual
                    && (this.getResourceId() == null
                            ? otherInfo.getResourceId() == null
                                : this.getResourceId().equals(otherInfo.getResourceId()));

        return isEqual;
    }

    /**
     * Produces the type display text, a colon, and the status display text only when a status id
     * is set, such as "type: status" or just "type:".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(this.getResourceTypeDisplayDesc());

        buf.append(":");
        if(this.getStatusId() != null) {
            buf.append(" " + this.getStatusDisplayDesc());
        }

        return buf.toString();
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.resource.info.CoreTaskAbstractInfo#register()
     */
    public void register() {
        // The lookup guard registers the converter for CorePartyInfo only once, however many tasks
        // are built.
        if (CoreConvertUtils.lookup(CorePartyInfo.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), CorePartyInfo.class);
        }
    }

    /**
	 * Get the Select list for ERP Status
	 * @return an arrayList of status options
	 */
	public ArrayList getStatusOptions() {
		// In most branches the first id added is the current status itself, so leaving the status
		// unchanged stays a valid choice.
		CoreTaskStatusLookUpList statusLookupList = new CoreTaskStatusLookUpList();
		ArrayList listOfLookupIds = new ArrayList();

		// A missing status id marks a task with no status yet; every later branch compares the
		// status description instead.
		if (this.getStatusId() == null) {
			// can require approval, scheduling or completion
			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_APPROVAL_REQUIRED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_SCHEDULING_REQUIRED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_COMPLETION_REQUIRED));

		} else if (TASK_STATUS_APPROVAL_REQUIRED.equals(this.getStatusDesc())) {
			// can approve, deny or do nothing
			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_APPROVAL_REQUIRED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_APPROVED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_DENIED));

		} else if (TASK_STATUS_APPROVED.equals(this.getStatusDesc())) {
			// can do nothing or require completion
			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_APPROVED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_COMPLETION_REQUIRED));

		} else if (TASK_STATUS_DENIED.equals(this.getStatusDesc())) {
			// can cancel or do nothing
			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_DENIED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_CANCELLED));

		} else if (TASK_STATUS_SCHEDULING_REQUIRED.equals(this.getStatusDesc())) {
				// can do nothing or mark as scheduled
				listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
						statusLookupList.getLookUpTableName(), TASK_STATUS_SCHEDULING_REQUIRED));

				listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
						statusLookupList.getLookUpTableName(), TASK_STATUS_SCHEDULED));

		} else if (TASK_STATUS_SCHEDULED.equals(this.getStatusDesc())) {
				// can do nothing or require completion
				listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
						statusLookupList.getLookUpTableName(), TASK_STATUS_SCHEDULED));

				listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
						statusLookupList.getLookUpTableName(), TASK_STATUS_COMPLETION_REQUIRED));

		} else if (TASK_STATUS_COMPLETION_REQUIRED.equals(this.getStatusDesc())) {
			// can do nothing, complete or cancel
			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_COMPLETION_REQUIRED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_COMPLETED));

			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_CANCELLED));

		} else if (TASK_STATUS_COMPLETED.equals(this.getStatusDesc())) {
			// cannot change once completed
			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_COMPLETED));

		} else {
			// anyone else must be cancelled
			listOfLookupIds.add(LookUpTables.getLookUpIdUnfiltered(
					statusLookupList.getLookUpTableName(), TASK_STATUS_CANCELLED));

		}

		// Returns the entries of the status lookup list whose ids were collected. A status
		// matching no branch, such as cancelled, yields only the cancelled option.
		return statusLookupList.getSubList(listOfLookupIds);
	}
}
