/*
 * Wraps an OSWorkflow runtime Step together with its StepDescriptor and presents it as formatted
 * dates, a multi-line summary, a due or overdue message and a display state. getStepState maps the
 * step's status to a state through a "State[status|status],..." string, taken from the
 * descriptor's Step_StateStatusString meta attribute or from a built-in default. It falls back to
 * Pending. A caller comment and its loaded flag are only stored here.
 */
package com.norvivo.core.workflow;

import com.norvivo.core.common.util.StandardCalendar;
import com.opensymphony.workflow.loader.StepDescriptor;
import com.opensymphony.workflow.spi.SimpleStep;
import com.opensymphony.workflow.spi.Step;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class StepWrapper {

	private Step step;
	private StepDescriptor stepDescriptor;
	
	
	
	public StepWrapper(Step step, StepDescriptor stepDescriptor) {
		super();
		this.step = step;
		this.stepDescriptor = stepDescriptor;
	}
	
	public void setStep(Step step) {
		this.step = step;
	}
	public Step getStep() {
		return step;
	}
	
	
	public StepDescriptor getStepDescriptor() {
		return stepDescriptor;
	}
	
	
	/**
	 * Due dates show only the date (MM/dd/yyyy), while start and finish also show HH:mm; every
	 * formatter returns an empty string, never null, when the date is missing.
	 */
	public String getFormattedDueDate() {
		if (getStep().getDueDate() != null) {

			return new StandardCalendar(getStep().getDueDate()).getDateTimeAsString("MM/dd/yyyy");
		}
		else {
			return "";
		}
	}
	
	public String getFormattedStartDate() {
		if (getStep().getStartDate() != null) {
			
			StandardCalendar theDate = new StandardCalendar(getStep().getStartDate());
			StringBuffer sb = new StringBuffer(theDate.getDateTimeAsString("MM/dd/yyyy HH:mm"));
			return sb.toString();
		}
		else {
			return "";
		}
	}
	
	public String getFormattedFinishDate() {
		if (getStep().getFinishDate() != null) {
			StandardCalendar theDate = new StandardCalendar(getStep().getFinishDate());
			StringBuffer sb = new StringBuffer(theDate.getDateTimeAsString("MM/dd/yyyy HH:mm"));
			return sb.toString();
		}
		else {
			return "";
		}
	}
	
	/**
	 * Step and status lines always appear; owner, due, start and finish lines are added only when
	 * set, joined with the platform line separator, e.g. "Step: Review", newline, "Status:
	 * Assigned".
	 */
	public String getStepSummary() {
		
		String newline = System.getProperty("line.separator");
		
		StringBuffer sb = new StringBuffer();
		sb.append("Step: ");		
		sb.append(getStepDescriptor().getName());
		if (getStep().getOwner() != null) {
			sb.append(newline);
			sb.append("Owner: ");
			sb.append( getStep().getOwner());
		}
		sb.append(newline);
		sb.append( "Status: ");
		sb.append( getStep().getStatus());
		if (getStep().getDueDate() != null) {
			sb.append(newline);
			sb.append("Due: ");
			sb.append(getFormattedDueDate());
		}
		if (getStep().getStartDate() != null) {
			sb.append(newline);
			sb.append("Start: ");
			sb.append(getFormattedStartDate());
		}
		if (getStep().getFinishDate() != null) {
			sb.append(newline);
			sb.append("Finish: ");
			sb.append(getFormattedFinishDate());
		}
		
		return sb.toString();
		
	}
	
	public String toString() {
		return getStepSummary();
	}

	/**
	 * The value is written through SimpleStep.setCaller, so a step of any other class throws
	 * ClassCastException.
	 */
	public void setOwner(String owner) {
		((SimpleStep)getStep()).setCaller(owner);
	}
	
	private String stepCallerComment;
	public void setStepCallerComment(String stepCallerComment) {
		this.stepCallerComment = stepCallerComment;
	}
	public String getStepCallerComment() {
		return stepCallerComment;
	}
	/**
	 * The flag starts false and changes only through its setter, so a null comment can mean either
	 * not yet loaded or loaded with no comment.
	 */
	private boolean stepCallerCommentLoaded = false; 
	public void setStepCallerCommentLoaded(boolean stepCallerCommentLoaded) {
		this.stepCallerCommentLoaded = stepCallerCommentLoaded;
	}
	public boolean isStepCallerCommentLoaded() {
		return stepCallerCommentLoaded;
	}

	/*
	 * Meta Information added from step descriptor 
	 */
	public static final String STEP_STATE_ACTIVE = "Active";
	public static final String STEP_STATE_REQUESTED = "Requested";
	public static final String STEP_STATE_PENDING = "Pending";
	public static final String STEP_STATE_COMPLETE = "Complete";
	public static final String STEP_STATE_REJECTED = "Rejected"; 	
	/**
	 * The mapping string is parsed again on every call. With the default mapping, status
	 * "Assigned" gives "Active", and a status missing from the map, such as "Queued", gives
	 * "Pending".
	 */
	public String getStepState() {
		Map stepMetaAttrMap = getStepDescriptor().getMetaAttributes();
		String stepStatus = getStep().getStatus();
		String stateStatusString = (String) stepMetaAttrMap.get("Step_StateStatusString");
		if (stateStatusString == null) stateStatusString = getDefaultStateStatus();  
		Map statusToMap = convertStausToState(stateStatusString);
		String state = (String) statusToMap.get(stepStatus);
		if (state == null) state = STEP_STATE_PENDING;  
		return state;
	}
	/**
	 * No status maps to Pending here, so Pending arises only from the fallback in getStepState.
	 */
	private String getDefaultStateStatus() {
		return "Requested[UnAssigned]," +
		"Active[InProcess|Assigned|ReAssigned|Admin-Assigned|Called Back]," +
		"Complete[Finished|Complete]," +
		"Rejected[Terminated|Rejected|Denied|Void]" ;
	}
	/*
	 * Parses "State[status|status],State[status]" into a map of state name to its status list
	 */	
	private Map convertStateToStatus(String stateToStatus) {
		Map returnMap = new HashMap();
		// StringUtils.split returns null only for null input, so the else branch returns an empty
		// map.
		String[] states = StringUtils.split(stateToStatus, ",");
		if (states != null) {
			for (int i = 0; i < states.length; i++) {
				String stateName = StringUtils.substringBefore(states[i], "[");
				String statuses = StringUtils.substringBetween(states[i], "[", "]");
				returnMap.put(stateName, statuses); 
			}
			return returnMap;
		} else {
			return returnMap;
		}
	}
	/*
	 * Parses "State[status|status],State[status]" into a map of each status to its state name
	 */	
	private Map convertStausToState(String stateToStatus) {
		Map returnMap = new HashMap();
		String[] states = StringUtils.split(stateToStatus, ",");
		if (states != null) {
			for (int i = 0; i < states.length; i++) {
				String stateName = StringUtils.substringBefore(states[i], "[");
				// "Active[InProcess|Assigned]" maps both statuses to Active. An entry without
				// brackets has null between-text, which split turns into null, so it adds nothing.
				// A status listed under two states keeps the later state because put overwrites.
				String[] statuses = StringUtils.split(StringUtils.substringBetween(states[i], "[", "]"), "|");
				if (statuses != null) {
					for (int j = 0; j < statuses.length; j++) {
						returnMap.put(statuses[j], stateName);		
					}
				}
			}
			return returnMap;
		} else {
			return returnMap;
		}
		
	}
	/**
	 * Any other string, including null, returns null.
	 */
	public static String calcStateDescription(String state) {
		if (STEP_STATE_ACTIVE.equals(state)) {
			return "Active - In Progress";
		} else if (STEP_STATE_REQUESTED.equals(state)) {
			return "Requested - in queue";
		} else if (STEP_STATE_PENDING.equals(state)) {
			return "Pending - has not started";
		} else if (STEP_STATE_COMPLETE.equals(state)) {
			return "Complete";
		} else if (STEP_STATE_REJECTED.equals(state)) {
			return "Rejected";
		} else return null;
	} 
	
	

	/**
	 * This uses the same comparison as getDueMessage, so a true result matches a message starting
	 * "Overdue by:".
	 */
	public boolean isOverdue() {
		if ( getStep().getDueDate() == null) return false;
		else if ((new StandardCalendar()).isAfterInclusiveIncludingTimeStamp(new StandardCalendar(getStep().getDueDate()))){
			return true;
		} else {
			return false;
		}
			
	}

	/**
	 * Returns null without a due date. The earlier of the two times is passed first in both
	 * branches. Hours are tried first, and minutes are used when the hours text trims to empty.
	 */
	public String getDueMessage() {
		if ( getStep().getDueDate() == null) return null;

		StringBuffer dueMessage = new StringBuffer();

		StandardCalendar dueDate = new StandardCalendar(getStep().getDueDate());
		StandardCalendar now = new StandardCalendar();
		if (now.isAfterInclusiveIncludingTimeStamp(dueDate)) {
			dueMessage.append("Overdue by: ");
			String dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(
					dueDate,
					now,
					"HOURS");
			if (StringUtils.trimToNull(dueMsg) == null)
				dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(
						dueDate,
						now,
						"MINUTES");
			dueMessage.append(dueMsg);
		} else {
			dueMessage.append("Due in: ");
			String dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(
					now,
					dueDate,
					"HOURS");
			if (StringUtils.trimToNull(dueMsg) == null)
				dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(
						now,
						dueDate,
						"MINUTES");
			dueMessage.append(dueMsg);
		}
		return dueMessage.toString();
	}

	
}
