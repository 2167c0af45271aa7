/*
 * Declares the contract for a serializable record of one event in a performance evaluation. The
 * time stamp and event kind can only be read. The event state, facility, evaluation id, evaluation
 * URL and process name can each be read and replaced, as can nine Employee roles.
 */
package com.norvivo.hr.pes.event;

import com.norvivo.hr.pes.domain.Employee;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;

public interface Event extends Serializable
{
	public Date getDateTime();

	public abstract EventEnum getEvent();

	/**
	 * Numeric id of the event kind; the basic implementation returns Integer.MIN_VALUE when no
	 * kind is set, so a caller should not treat every result as a real id.
	 */
	public abstract int getEventId();

	public abstract EventStateEnum getEventState();

	/**
	 * The state is the one event-level attribute with a setter; the kind and time stamp have none
	 * here.
	 */
	public abstract void setEventState(EventStateEnum p_enumEventState);

	public abstract String getFacility();

	public abstract void setFacility(String p_strFacility);

	public abstract Integer getEvaluationId();

	public abstract void setEvaluationId(Integer p_ointEvaluationId);

	public abstract URL getEvaluationUrl();

	public abstract void setEvaluationUrl(URL p_oEvaluationUrl);

	public abstract String getEvaluationProcessName();

	public abstract void setEvaluationProcessName(String p_strEvaluationProcessName);

	public abstract Employee getEvaluatee();

	public abstract void setEvaluatee(Employee p_oEvaluatee);

	public abstract Employee getEvaluator();

	public abstract void setEvaluator(Employee p_oEvaluator);

	public abstract Employee getContributor();

	public abstract void setContributor(Employee p_oContributor);

	public abstract Employee getReviewer();

	public abstract void setReviewer(Employee p_oReviewer);

	public abstract Employee getPrimaryApprover();

	public abstract void setPrimaryApprover(Employee p_oPrimaryApprover);

	public abstract Employee getReleaseApprover();

	public abstract void setReleaseApprover(Employee p_oReleaseApprover);

	public abstract Employee getHrAdministrator();

	public abstract void setHrAdministrator(Employee p_oHrAdministrator);

	public abstract Employee getFacilityHrm();

	public abstract void setFacilityHrm(Employee p_oFacilityHrm);

	public abstract Employee getFacilityAssignmentApprover();

	public abstract void setFacilityAssignmentApprover(Employee p_oFacilityAssignmentApprover);

	/**
	 * Redeclared so implementations describe the whole record; the basic implementation renders a
	 * multi-line report with aligned labels.
	 */
	public String toString();
}
