/*
 * Wraps one OSWorkflow entry for a screen that shows its steps and runs its actions, pulling the
 * workflow, descriptor, entry inputs and OS user from the WorkflowWrapper callback. The
 * descriptor, the action input map, the step owner group service and the list of available actions
 * are each loaded on first use and kept. getAvailableActions fills that list and picks a default
 * selected action; the caller then sets a comment and an owner and calls doSelectedAction, which
 * runs the action and clears the cached list. Step comments live in the entry's property set under
 * "STEP_<step record id>.stepCallerComment", written by doSelectedAction and read back by wrapStep
 * and getPreviousComment.
 */
package com.norvivo.core.workflow;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.user.EntityNotFoundException;
import com.opensymphony.user.UserManager;
import com.opensymphony.workflow.InvalidActionException;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.loader.ActionDescriptor;
import com.opensymphony.workflow.loader.StepDescriptor;
import com.opensymphony.workflow.loader.WorkflowDescriptor;
import com.opensymphony.workflow.spi.Step;
import com.opensymphony.workflow.spi.WorkflowEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.comparators.ReverseComparator;
import org.apache.commons.lang.StringUtils;

public class WorkflowEntryWrapper {
	private WorkflowWrapper wfCallback;
	private WorkflowEntry workflowEntry;
	private WorkflowDescriptor workflowDescriptor;
	private long entryId;
	/**
	 * 0 means no action is selected; getSelectedAction, doSelectedAction and getSelectedStepOwners
	 * act only when this is above zero.
	 */
	private int selectedActionId;
	private String selectedComment;
	/**
	 * Cleared by setSelectedActionId whenever the selected action changes or is reset to 0.
	 */
	private String selectedOwner;
	/**
	 * Built once by getAllActionInputs and shared; doSelectedAction and getStepOwnerGroupSVC copy
	 * it before adding their own keys.
	 */
	private Map allActionInputs;
	private DynamicGroupSVCI stepOwnerGroupSVC;

	private String entryURI;
	private String entryTitle;
	private String entrySummary;

	/**
	 * Built once by getAvailableActions; doSelectedAction sets it back to null so the next call
	 * asks the workflow again.
	 */
	private CoreList availableActions;

	/**
	 * Leaves the entry with no action selected, since 0 is the "none" value.
	 */
	private void init() {
		this.selectedActionId = 0;
	}

	public WorkflowEntryWrapper(WorkflowEntry workflowEntry,
			WorkflowWrapper wfCallback) {
		this.init();
		// The id is copied once here; setWorkflowEntry does not change it, so step, property set
		// and availability queries keep using this id.
		this.entryId = workflowEntry.getId();
		this.workflowEntry = workflowEntry;
		this.wfCallback = wfCallback;
	}

	public void setWorkflowEntry(WorkflowEntry workflowEntry) {
		this.workflowEntry = workflowEntry;
	}

	public WorkflowEntry getWorkflowEntry() {
		return this.workflowEntry;
	}

	/**
	 * Asks the workflow for the action ids open to this entry given the input map and wraps each
	 * with its descriptor. If the current selection is not among them, the first id is selected:
	 * with ids [5, 7], a selection of 7 stays, while a selection of 0 becomes 5. An empty id array
	 * leaves the list empty and the selection unchanged.
	 */
	public CoreList getAvailableActions() throws ApplicationException {
		if (this.availableActions == null) {
			this.availableActions = new CoreList();
			int[] actionIds = this.getWfCallback().getWorkflow()
					.getAvailableActions(this.entryId, this.getAllActionInputs());
			if (actionIds.length > 0) {
				boolean shouldSetAction = true;
				int i = 0;
				for (; i < actionIds.length; i++) {
					// The loop does not stop on a match, because every id must still be wrapped
					// into the list.
					if (actionIds[i] == this.getSelectedActionId()) {
						shouldSetAction = false;
					}
					this.availableActions.add(new ActionWrapper(actionIds[i],
							this.getWorkflowDescriptor().getAction(
									actionIds[i])));
				}
				if (shouldSetAction) {
					// The new id differs from the old one, so this also clears the selected owner.
					this.setSelectedActionId(actionIds[0]);
				}
			}
		}
		return this.availableActions;

	}

	/**
	 * Returns one LookUp per step descriptor, in descriptor order, whose description is the step's
	 * state and whose display description is "name (state text)".
	 */
	public CoreList getProgressSteps() {
		CoreList progressSteps = new CoreList();
		// Sorts ascending on step id, then descending on id, so the
		// newest entry of each step is found first.
		Comparator stepComparator = ComparatorUtils
				.chainedComparator(new BeanComparator("stepId"),
						new ReverseComparator(new BeanComparator("id")));

		// Pull each kind of step entry
		List currentSteps = this.getWfCallback().getWorkflow()
				.getCurrentSteps(this.entryId);
		// After this sort the first record found for a step id is the one with the highest id:
		// records (stepId 2, id 9) and (stepId 2, id 4) are ordered 9 then 4, so 9 is matched.
		Collections.sort(currentSteps, stepComparator);

		List historySteps = this.getWfCallback().getWorkflow().getHistorySteps(
				this.entryId);
		Collections.sort(historySteps, stepComparator);

		// Run through all the step descriptors
		List stepDescriptorList = this.getWorkflowDescriptor().getSteps();
		Step step = null;
		for (Iterator it = stepDescriptorList.iterator(); it.hasNext();) {
			step = null;
			StepDescriptor stepDesc = (StepDescriptor) it.next();
			// Find it in current steps
			if (currentSteps.size() > 0) {
				for (Iterator currIt = currentSteps.iterator(); currIt
						.hasNext();) {
					step = (Step) currIt.next();
					if (step.getStepId() == stepDesc.getId()) {
						break;
					} else {
						// Reset on each miss so that a loop that ends without a match leaves step
						// null.
						step = null;
					}
				}
			}
			// Find it on history
			if (step == null && historySteps.size() > 0) {
				for (Iterator histIt = historySteps.iterator(); histIt
						.hasNext();) {
					step = (Step) histIt.next();

					if (step.getStepId() == stepDesc.getId()) {
						break;
					} else {
						step = null;
					}
				}
			}

			LookUp progressStep = new LookUp();

			// The LookUp id is the descriptor id as text, so a step with no records still gets an
			// entry.
			progressStep.setID(String.valueOf(stepDesc.getId()));
			String state = null;
			// if never touched, created, assigned, finished
			if (step == null) {
				// A step with neither a current nor a history record is reported as "Pending".
				state = "Pending";
			} else {
				// Passing false skips the property set read, because only the state is needed
				// here.
				StepWrapper stepWrapper = this.wrapStep(step, false);
				state = stepWrapper.getStepState();
			}

			// Description has state, display description has state and name
			StringBuffer dispDesc = new StringBuffer(stepDesc.getName());
			dispDesc.append(" (");
			dispDesc.append(StepWrapper.calcStateDescription(state));
			dispDesc.append(")");

			progressStep.setDescription(state);
			progressStep.setDisplayDescription(dispDesc.toString());
			progressSteps.add(progressStep);
		}
		return progressSteps;
	}

	public CoreList getCurrentSteps() {
		List steps = this.getWfCallback().getWorkflow().getCurrentSteps(
				this.entryId);
		// Current steps are wrapped with their stored caller comments loaded.
		return this.wrapSteps(steps, true);
	}

	public List getUnwrappedHistorySteps() {
		// Returned in the order the workflow gives them, without sorting.
		return this.getWfCallback().getWorkflow().getHistorySteps(
				this.entryId);
	}

	public CoreList getHistorySteps() {
		return this
				.wrapSteps(this.getUnwrappedHistorySteps(), true);
	}

	private CoreList wrapSteps(List steps, boolean loadProps) {
		CoreList returnList = new CoreList();
		for (Iterator iterator = steps.iterator(); iterator.hasNext();) {
			Step step = (Step) iterator.next();
			returnList.add(this.wrapStep(step, loadProps));
		}
		return returnList;
	}

	/**
	 * Pairs a step record with the descriptor of its step id; with loadProps it also reads that
	 * record's caller comment.
	 */
	private StepWrapper wrapStep(Step step, boolean loadProps) {
		StepDescriptor sd = this.getWorkflowDescriptor().getStep(
				step.getStepId());
		StepWrapper theStep = new StepWrapper(step, sd);
		if (loadProps) {
			PropertySet ps = this.getWfCallback().getWorkflow()
					.getPropertySet(this.entryId);
			try {
				// The key uses the record id, not the step id, so each visit to the same step
				// keeps its own comment. Any exception from the read leaves the comment unset.
				String comment = ps.getString("STEP_" + step.getId()
						+ ".stepCallerComment");
				theStep.setStepCallerComment(comment);
			} catch (Exception e) {
				// swallow
			}
		}
		return theStep;
	}

	/**
	 * @return Returns the wfCallback.
	 * @uml.property name="wfCallback"
	 */
	public WorkflowWrapper getWfCallback() {
		return wfCallback;
	}

	public void setWorkflowDescriptor(WorkflowDescriptor workflowDescriptor) {
		this.workflowDescriptor = workflowDescriptor;
	}

	public WorkflowDescriptor getWorkflowDescriptor() {
		// Resolved by workflow name on first use and kept; setWorkflowDescriptor can supply it in
		// advance.
		if (this.workflowDescriptor == null) {
			this.workflowDescriptor = this.getWfCallback().getWorkflow()
					.getWorkflowDescriptor(
							this.getWorkflowEntry().getWorkflowName());
		}
		return this.workflowDescriptor;
	}

	public String getEntryStateDescription() {
		return this.getEntryStateDescription(this.getWorkflowEntry().getState());
	}

	/**
	 * Maps the entry state number to its name; any value not listed gives null.
	 */
	private String getEntryStateDescription(int currentState) {
		String desc = null;
		switch (currentState) {
		case 1:
			desc = "ACTIVATED";
			break;
		case 4:
			desc = "COMPLETED";
			break;
		case 0:
			desc = "CREATED";
			break;
		case 2:
			desc = "SUSPENDED";
			break;
		case 3:
			desc = "TERMINATED";
			break;
		case -1:
			desc = "UNKNOWN";
			break;
		}
		return desc;
	}

	public void setSelectedActionId(int selectedActionId) {
		// Wipe out selected owner if a different action is selected
		if (selectedActionId == 0 || selectedActionId != this.selectedActionId) {
			this.setSelectedOwner(null);
		}
		this.selectedActionId = selectedActionId;
	}

	public int getSelectedActionId() {
		return this.selectedActionId;
	}

	public ActionWrapper getSelectedAction() {
		ActionWrapper returnAction = null;
		// A new wrapper is built on each call; null when no action is selected.
		if (this.getSelectedActionId() > 0) {
			returnAction = new ActionWrapper(this.getSelectedActionId(), this
					.getWorkflowDescriptor()
					.getAction(this.getSelectedActionId()));
		}
		return returnAction;
	}

	public void doSelectedAction() throws ApplicationException,
			InvalidInputException {
		// Does nothing when no action is selected.
		if (this.getSelectedActionId() > 0) {
			try {
				// A copy is used so the keys added below do not enter the shared input map.
				Map inputs = new HashMap();
				inputs.putAll(this.getAllActionInputs());
				// Adds comment and owner to action inputs
				if (StringUtils.trimToNull(this
						.getSelectedComment()) != null) {
					String commentKey = "STEP_"
							+ this.getSelectedStep().getStep().getId()
							+ ".stepCallerComment";
					PropertySet ps = this.getWfCallback().getWorkflow()
							.getPropertySet(entryId);
					ps.setString(commentKey, this.getSelectedComment());
					inputs.put("selectedComment", this.getSelectedComment());
					// Cleared once stored, so the same comment is not written again by a later
					// call.
					this.setSelectedComment(null);
				}
				// The caller is always reset to the current OS user, replacing any value from the
				// input map.
				inputs.put("caller", this.getWfCallback().getOsUser().getName());
				if (this.getSelectedOwner() != null) {
					// Create the user if necessary
					UserManager um = UserManager.getInstance();
					try {
						um.getUser(this.getSelectedOwner());
					} catch (EntityNotFoundException nfe) {
						try {
							um.createUser(this.getSelectedOwner());
						} catch (Exception e) {
							throw new ApplicationException(e);
						}
					}
					inputs.put("selectedOwner", this.getSelectedOwner());
				}
				// The action runs with the copied inputs, so workflow conditions and functions see
				// selectedComment, caller and selectedOwner.
				this.getWfCallback().getWorkflow().doAction(
						this.getWorkflowEntry().getId(),
						this.getSelectedActionId(), inputs);

				String actionName = this.getWorkflowDescriptor().getAction(
						this.getSelectedActionId()).getName();
				// 3 = terminated, 1 = activated
				int selectedEntryState = 0;
				if ("Terminate".equalsIgnoreCase(actionName)) {
					selectedEntryState = 3;
				}
				if ("Void".equalsIgnoreCase(actionName)) {
					selectedEntryState = 3;
				}
				if ("Activate".equalsIgnoreCase(actionName)) {
					selectedEntryState = 1;
				}

				if (selectedEntryState > 0) {
					this.getWfCallback().getWorkflow().changeEntryState(
							this.entryId, selectedEntryState);
				}

			} catch (InvalidActionException iae) {
				// Action not available for this entry; ignored
			} catch (InvalidInputException iie) {
				// Required comment or some other required input, toss up
				throw iie;
			} catch (Exception e) {
				throw new ApplicationException(e);
			} finally {
				// Runs on every outcome, so the next getAvailableActions reloads the list and may
				// pick a new default action.
				this.availableActions = null;
			}
		}
	}

	public void setSelectedComment(String selectedComment) {
		this.selectedComment = selectedComment;
	}

	public String getSelectedComment() {
		return this.selectedComment;
	}

	/**
	 * Returns the only current step, or else the current step that holds
	 * the selected action.
	 */
	public StepWrapper getSelectedStep() throws ApplicationException {
		// Current steps are wrapped with their comments. With zero or several current steps and an
		// action selected, the first step whose descriptor holds that action wins; when none holds
		// it, the result is null.
		WorkflowDescriptor wfDesc = this.getWorkflowDescriptor();
		List currentSteps = this.getCurrentSteps();

		// Only 1 current step, that's the selected, do it
		if (currentSteps.size() == 1) {
			return (StepWrapper) currentSteps.get(0);
		}

		else if (this.getSelectedActionId() == 0) {
			return null;
		} else {
			for (Iterator iterator = currentSteps.iterator(); iterator
					.hasNext();) {
				StepWrapper step = (StepWrapper) iterator.next();
				ActionDescriptor action = wfDesc.getStep(
						step.getStep().getStepId()).getAction(
						this.getSelectedActionId());
				if (action != null) {
					return step;
				}
			}
		}
		return null;
	}

	/**
	 * Returns true if an action exists other than listed standard actions
	 */
	public boolean isTransitionActionAvailable() throws ApplicationException {
		// Skips "Callback", "Terminate", "Void" and "Request Priority Change" (any case) and
		// actions that need an owner, and returns true at the first other action. Calling
		// getAvailableActions may also change the selected action.
		boolean returnValue = false;
		for (Iterator it = this.getAvailableActions().iterator(); it.hasNext();) {
			ActionWrapper theAction = (ActionWrapper) it.next();
			String actionName = theAction.getActionDescriptor().getName();
			if ("Callback".equalsIgnoreCase(actionName)) {
				continue;
			}
			if ("Terminate".equalsIgnoreCase(actionName)) {
				continue;
			}
			if ("Void".equalsIgnoreCase(actionName)) {
				continue;
			}
			if ("Request Priority Change".equalsIgnoreCase(actionName)) {
				continue;
			}
			if (this.isOwnerSelectRequired(theAction)) {
				continue;
			}

			// If we got to the end, opening a transition action
			returnValue = true;
			break;
		}
		return returnValue;
	}

	public boolean isOwnerSelectRequired() {
		return this.isOwnerSelectRequired(this.getSelectedAction());
	}

	/**
	 * Reads the "selectedOwnerRequired" meta attribute; parseBoolean gives true only for "true" in
	 * any case, and a missing attribute or null action gives false.
	 */
	public boolean isOwnerSelectRequired(ActionWrapper theAction) {
		boolean selectOwner = false;
		if (theAction != null) {
			// Must set the select owner attribute
			Map meta = theAction.getActionDescriptor().getMetaAttributes();
			if (meta != null && meta.get("selectedOwnerRequired") != null) {
				selectOwner = Boolean
						.parseBoolean((String) meta.get("selectedOwnerRequired"));
			}
		}
		return selectOwner;
	}

	public boolean isCommentRequired() {
		return this.isCommentRequired(this.getSelectedAction());
	}

	/**
	 * Reads the "commentRequired" meta attribute as in isOwnerSelectRequired, but "Terminate" and
	 * "Void" actions require a comment whatever the metadata says.
	 */
	public boolean isCommentRequired(ActionWrapper theAction) {
		boolean commentRequired = false;
		if (theAction != null) {
			// Must set the comment required attribute
			Map meta = theAction.getActionDescriptor().getMetaAttributes();
			if (meta != null && meta.get("commentRequired") != null) {
				commentRequired = Boolean
						.parseBoolean((String) meta.get("commentRequired"));
			}
			String actionName = theAction.getActionDescriptor().getName();
			if ("Terminate".equalsIgnoreCase(actionName)) {
				commentRequired = true;
			}
			if ("Void".equalsIgnoreCase(actionName)) {
				commentRequired = true;
			}

		}
		return commentRequired;
	}

	/**
	 * Returns an empty list when no action is selected or when the group or its users are missing.
	 * Otherwise it looks up the group whose id is the service prefix followed by the selected
	 * step's step id, for step id 3 the prefix plus "3", and lists each user as upper-case login
	 * name and formatted name.
	 */
	public ArrayList getSelectedStepOwners() throws ApplicationException {
		ArrayList returnList = new ArrayList();
		if (this.getSelectedActionId() > 0) {
			StepWrapper selectedStep = this.getSelectedStep();
			UserGroupInfo stepOwnerGroup = this.getStepOwnerGroupSVC()
					.getDynamicGroup(
							this.getStepOwnerGroupSVC().getGroupIdPrefix()
									+ selectedStep.getStep().getStepId());
			if (stepOwnerGroup != null
					&& stepOwnerGroup.getAssignedUsers() != null) {
				for (Iterator it = stepOwnerGroup.getAssignedUsers().iterator(); it
						.hasNext();) {
					UserProfileInfo user = (UserProfileInfo) it.next();
					returnList
							.add(new LookUp(user.getLoginName().toUpperCase(),
									user.getFormattedName()));
				}
			} else {
				return returnList;
			}
		}
		return returnList;
	}

	public void setAllActionInputs(Map allActionInputs) {
		this.allActionInputs = allActionInputs;
	}

	/**
	 * The map comes from the descriptor of the core entry record, falls back to an empty HashMap,
	 * and gets "caller" set to the OS user name only when that key is absent. Callers receive the
	 * shared map, so changes they make persist.
	 */
	public Map getAllActionInputs() throws ApplicationException {
		if (this.allActionInputs == null) {
			CoreWorkflowEntry coreWFEntry = this.getWfCallback()
					.getCoreWorkflowEntryById(
							new Long(this.getWorkflowEntry().getId()));
			IWorkflowEntryDescriptor entryDesc = this.getWfCallback()
					.getEntryDescriptor(coreWFEntry);
			if (entryDesc != null) {
				this.allActionInputs = entryDesc.buildEntryInputMap();
			}
		}
		// Fall back to an empty map when the entry descriptor provides none
		if (this.allActionInputs == null) {
			this.allActionInputs = new HashMap();
		}
		if (!this.allActionInputs.containsKey("caller")) {
			this.allActionInputs.put("caller", this.getWfCallback()
					.getOsUser().getName());
		}
		return this.allActionInputs;
	}

	/**
	 * @param selectedOwner
	 *            The selectedOwner to set.
	 * @uml.property name="selectedOwner"
	 */
	public void setSelectedOwner(String selectedOwner) {
		this.selectedOwner = selectedOwner;
	}

	/**
	 * @return Returns the selectedOwner.
	 * @uml.property name="selectedOwner"
	 */
	public String getSelectedOwner() {
		return this.selectedOwner;
	}

	public void setStepOwnerGroupSVC(DynamicGroupSVCI stepOwnerGroupSVC) {
		this.stepOwnerGroupSVC = stepOwnerGroupSVC;
	}

	public DynamicGroupSVCI getStepOwnerGroupSVC()
			throws ApplicationException {
		// Built once from a copy of the inputs plus "workflowName"; WorkflowStepOwnerGroups throws
		// ApplicationException when the workflow has no step configuration.
		if (this.stepOwnerGroupSVC == null) {
			// Adding workflowName to input map
			Map inputs = new HashMap();
			inputs.putAll(this.getAllActionInputs());
			inputs.put("workflowName", this.getWorkflowEntry()
					.getWorkflowName());
			this.stepOwnerGroupSVC = new WorkflowStepOwnerGroups(inputs);
		}
		return this.stepOwnerGroupSVC;
	}

	public void setPreviousComment(String previousComment) {
	}

	/**
	 * Reads the comment of the first history step in the order the workflow returns them, since
	 * the loop returns on its first pass. No history, or any exception from the read, gives null.
	 */
	public String getPreviousComment() {
		PropertySet ps = this.getWfCallback().getWorkflow().getPropertySet(
				this.entryId);

		List steps = this.getWfCallback().getWorkflow().getHistorySteps(
				this.entryId);
		for (Iterator iterator = steps.iterator(); iterator.hasNext();) {
			Step step = (Step) iterator.next();
			try {
				return ps.getString("STEP_" + step.getId()
						+ ".stepCallerComment");
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public String getEntryURI() throws ApplicationException {
		return this.entryURI;
	}

	public String getEntryTitle() throws ApplicationException {
		return this.entryTitle;
	}

	public String getEntrySummary() throws ApplicationException {
		return this.entrySummary;
	}

	public void setEntryURI(String entryURI) {
		this.entryURI = entryURI;
	}

	public void setEntryTitle(String entryTitle) {
		this.entryTitle = entryTitle;
	}

	public void setEntrySummary(String entrySummary) {
		this.entrySummary = entrySummary;
	}
}
