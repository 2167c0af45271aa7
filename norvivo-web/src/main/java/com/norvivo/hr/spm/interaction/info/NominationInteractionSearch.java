/*
 * Search criteria for nomination interactions, extending the general interaction search with
 * process id, process entry id, process phase, nomination id, supervisor id and nominator id, plus
 * a loadStatus flag. These criteria match fields of the same names on NominationInteraction. Every
 * criterion except loadStatus is a nullable wrapper or String, and none is validated here.
 */
package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

public class NominationInteractionSearch extends InteractionSearch {
	/**
	 * Integer criteria read null when unset, which keeps "no filter" apart from a real id of zero.
	 */
	private Integer processId;
	private Integer processEntryId									;
	/**
	 * processPhase is the one String criterion; it is stored as given, with no trimming or change
	 * of case.
	 */
	private String processPhase									;
	private Integer nominationId									;
	private Integer supervisorId;
	private Integer nominatorId									;
	/**
	 * A primitive boolean, so unlike the other criteria it cannot be left unset and reads false
	 * until setLoadStatus(true) is called.
	 */
	private boolean loadStatus;

	/**
	 * @param nominationId the nominationId to set
	 */
	public void setNominationId(Integer nominationId) {
		this.nominationId = nominationId;
	}

	/**
	 * @return the nominationId
	 */
	public Integer getNominationId() {
		return nominationId;
	}

	/**
	 * @param nominatorId the nominatorId to set
	 */
	public void setNominatorId(Integer nominatorId) {
		this.nominatorId = nominatorId;
	}

	/**
	 * @return the nominatorId
	 */
	public Integer getNominatorId() {
		return nominatorId;
	}

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public Integer getProcessId() {
        return this.processId;
    }

    public void setProcessEntryId(Integer processEntryId) {
        this.processEntryId = processEntryId;
    }

    public Integer getProcessEntryId() {
        return this.processEntryId;
    }

    public void setProcessPhase(String processPhase) {
        this.processPhase = processPhase;
    }

    public String getProcessPhase() {
        return this.processPhase;
    }

	/**
	 * @return the supervisorId
	 */
	public Integer getSupervisorId() {
		return supervisorId;
	}

	/**
	 * @param supervisorId the supervisorId to set
	 */
	public void setSupervisorId(Integer supervisorId) {
		this.supervisorId = supervisorId;
	}

	/**
	 * @param loadStatus
	 */
	public void setLoadStatus(boolean loadStatus) {
		this.loadStatus = loadStatus;
	}

	/**
	 * @return isLoadStatus
	 */
	public boolean isLoadStatus() {
		return loadStatus;
	}

}
