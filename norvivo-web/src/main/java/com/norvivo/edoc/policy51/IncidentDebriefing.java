/*
 * Holds the debriefing part of an incident report: who in VP operations was notified and when,
 * when the call took place, its attendees, signatures, and a four-item checklist. The checklist
 * lives in selectedChecklistItems, where a slot holds the matching checklistItems text when done
 * and "" when not. The boolean setters and getters, setSelectedChecklistItems and
 * getSelectedChecklistItems all read and write that one array. getSelectedChecklistItems arms a
 * reset, so the next setSelectedChecklistItems call first clears every slot before marking its own
 * item. The constructor runs initialize, so a new object starts with empty lists and four
 * unchecked slots.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Info class holding incident debriefing information collected as
 * part of the Policy 5.1 Incident Report
 */
public class IncidentDebriefing {

///////////////////////////////////////////////////////////////////////////////
// Member Variables
///////////////////////////////////////////////////////////////////////////////

    private String vpOpsNotified;
    private StandardCalendar vpOpsNotifiedDateTime;

    private StandardCalendar callConductedDateTime;
    private PersonList callAttendeesList;
    private SignatureList signatureList;

    /**
     * These four indices address both checklistItems and selectedChecklistItems, so they must stay
     * 0 to 3 and follow the order of the checklistItems texts.
     */
    public static final int CHECKLIST_IDX_InvolvedActions  = 0;
    public static final int CHECKLIST_IDX_Impact           = 1;
    public static final int CHECKLIST_IDX_CorrectiveAction = 2;
    public static final int CHECKLIST_IDX_ImprovementPlan  = 3;

    /**
     * Set by getSelectedChecklistItems and cleared by the first setSelectedChecklistItems call
     * that follows it.
     */
    private boolean resetChecklistItems;
    /**
     * Slot i is "" when item i is not done, otherwise the checklistItems text at the same index.
     */
    private String[] selectedChecklistItems;

///////////////////////////////////////////////////////////////////////////////
// Initialization Routines
///////////////////////////////////////////////////////////////////////////////

    private void initialize() {

        callAttendeesList = new PersonList();
        signatureList = new SignatureList();

        resetChecklistItems = false;
        // One slot per checklist index, all "", so every is...Completed method returns false until
        // an item is set.
        selectedChecklistItems = new String[] {"", "", "", ""};
    }

    private static final String[] checklistItems =
                   {"Discussion of employee and inmate/resident actions during the incident",
                    "Discussion of incident's impact on employees and inmates/residents",
                    "Discussion of corrective action taken and corrective action still required",
                    "Discussion of plans for improvement to avoid another incident"};

///////////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////////
    /**
     * Default Constructor
     */
    public IncidentDebriefing() {
        super();
        initialize();
    }

    /**
	 * @param vpOpsNotified The vpOpsNotified to set.
	 */
	public void setVpOpsNotified(String vpOpsNotified) {
		this.vpOpsNotified = vpOpsNotified;
	}
	/**
	 * @return Returns the vpOpsNotified.
	 */
	public String getVpOpsNotified() {
		return vpOpsNotified;
	}


    /**
	 * @param vpOpsNotifiedDateTime The vpOpsNotifiedDateTime to set.
	 */
	public void setVpOpsNotifiedDateTime(StandardCalendar vpOpsNotifiedDateTime) {
		this.vpOpsNotifiedDateTime = vpOpsNotifiedDateTime;
	}
	/**
	 * @return Returns the vpOpsNotifiedDateTime.
	 */
	public StandardCalendar getVpOpsNotifiedDateTime() {
		return vpOpsNotifiedDateTime;
	}
	/**
	 * @param callConductedDateTime The callConductedDateTime to set.
	 */
	public void setCallConductedDateTime(StandardCalendar callConductedDateTime) {
		this.callConductedDateTime = callConductedDateTime;
	}

    /**
	 * @return Returns the callConductedDateTime.
	 */
	public StandardCalendar getCallConductedDateTime() {
		return callConductedDateTime;
	}
	/**
	 * @param signatureList The signatureList to set.
	 */
	public void setSignatureList(SignatureList signatureList) {
		this.signatureList = signatureList;
	}
	/**
	 * @return Returns the signatureList.
	 */
	public SignatureList getSignatureList() {
		return signatureList;
	}


    /**
     * Completion is stored as text rather than a flag: true copies the fixed item text into the
     * slot and false blanks it. The next three setters follow the same pattern for their own
     * index.
     */
    public void setInvolvedActionsCompleted(boolean aCompleted) {
        if (aCompleted)
            selectedChecklistItems[CHECKLIST_IDX_InvolvedActions] =
                checklistItems[CHECKLIST_IDX_InvolvedActions];
        else
            selectedChecklistItems[CHECKLIST_IDX_InvolvedActions] =
                "";
    }
    public boolean isInvolvedActionsCompleted() {
        // Any non-empty slot counts as done, including text written through the array that
        // getSelectedChecklistItems hands out.
        return !selectedChecklistItems[CHECKLIST_IDX_InvolvedActions].equals("");
    }
    public void setImpactCompleted(boolean aCompleted) {
            if (aCompleted)
                selectedChecklistItems[CHECKLIST_IDX_Impact] =
                    checklistItems[CHECKLIST_IDX_Impact];
            else
                selectedChecklistItems[CHECKLIST_IDX_Impact] =
                    "";
        }
    public boolean isImpactCompleted() {
        return !selectedChecklistItems[CHECKLIST_IDX_Impact].equals("");
    }
    public void setCorrectiveActionCompleted(boolean aCompleted) {
        if (aCompleted)
            selectedChecklistItems[CHECKLIST_IDX_CorrectiveAction] =
                checklistItems[CHECKLIST_IDX_CorrectiveAction];
        else
            selectedChecklistItems[CHECKLIST_IDX_CorrectiveAction] =
                "";
    }
    public boolean isCorrectiveActionCompleted() {
        return !selectedChecklistItems[CHECKLIST_IDX_CorrectiveAction].equals("");
    }

    public void setImprovementPlanCompleted(boolean aCompleted) {
        if (aCompleted)
            selectedChecklistItems[CHECKLIST_IDX_ImprovementPlan] =
                checklistItems[CHECKLIST_IDX_ImprovementPlan];
        else
            selectedChecklistItems[CHECKLIST_IDX_ImprovementPlan] =
                "";
    }
    public boolean isImprovementPlanCompleted() {
        return !selectedChecklistItems[CHECKLIST_IDX_ImprovementPlan].equals("");
    }

    public static String getChecklistItems(int i) {
        // An i outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return checklistItems[i];
    }

    /**
     * set the selected checklist items
     */
    public void setSelectedChecklistItems(int i, String displayItem) {
        // Clearing once after a get means the calls that follow define the whole selection. For
        // example, after a get, calls with 0 and then 2 leave slots 1 and 3 as "", so only items 0
        // and 2 are done. Without this step, items marked earlier would stay set.
        if (resetChecklistItems) {
            for (int item = 0; item < selectedChecklistItems.length; item++) {
                selectedChecklistItems[item] = "";
            }
            resetChecklistItems = false;
        }

        // displayItem is not used: the slot always takes the fixed text for index i. An i outside
        // 0 to 3 matches no case, so only the reset above can change anything.
        switch (i) {
            case CHECKLIST_IDX_InvolvedActions:
                setInvolvedActionsCompleted(true);
                break;
            case CHECKLIST_IDX_Impact:
                setImpactCompleted(true);
                break;
            case CHECKLIST_IDX_CorrectiveAction:
                setCorrectiveActionCompleted(true);
                break;
            case CHECKLIST_IDX_ImprovementPlan:
                setImprovementPlanCompleted(true);
                break;
        }
    }

    /**
     * get the selected checklist items
     * This routine will always force a reset on the next call to setSelectedChecklistItems()
     */
    public String[] getSelectedChecklistItems() {
        // Returns the array itself, not a copy, so a caller's writes change this object's
        // checklist state.
        resetChecklistItems = true;
        return selectedChecklistItems;
    }

    /**
	 * @param callAttendeesList The callAttendeesList to set.
	 */
	public void setCallAttendeesList(PersonList callAttendeesList) {
		this.callAttendeesList = callAttendeesList;
	}

	/**
	 * @return Returns the callAttendeesList.
	 */
	public PersonList getCallAttendeesList() {
		return callAttendeesList;
	}
}
