package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.hr.spm.info.CaseStatusInfo;

/**
 * One nomination of an employee within a case. Its parent interaction is the case interaction
 * given to the constructor.
 */
public class NominationInteraction extends Interaction {
    private Integer processId									;
	private Integer processEntryId									;
	private String processPhase									;
	private Integer nominationId									;
	private Integer nominatorId									;
	private String nominatorName									;
	private Integer supervisorId									;
	private String supervisorName									;
    private String  nominatorCurrentJobTitle                        ;
    private String  supervisorCurrentJobTitle                       ;
	private Integer rejectReasonId									;
	private String rejectReasonIdDescription						;
	private String rejectReasonIdDisplayDescription					;
	private Integer caseDecisionId									;

	/**
	 * findByCaseStatus and findByCaseStatusId in the list class read this object whenever
	 * caseDecisionId is set, so a nomination with a decision id must also carry a status or those
	 * lookups throw.
	 */
	private CaseStatusInfo caseStatus							;

	private String	nominatorDepartmentDesc									;
	private String	supervisorDepartmentDesc								;

	public NominationInteraction() {
		// The no-argument form leaves the parent interaction id null until it is set later.
		this(null);
	}

	/**
	 * 
	 * @param caseInteractionId PrimaryKeyId for the CaseInteraction
	 */
	public NominationInteraction(Long caseInteractionId) {
		// A case interaction id keyed as a Long, unlike the Integer ids on this class.
		setParentInteractionId(caseInteractionId);
		return;
	}
    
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
	 * @param supervisorId the supervisorId to set
	 */
	public void setSupervisorId(Integer supervisorId) {
		this.supervisorId = supervisorId;
	}

	/**
	 * @return the supervisorId
	 */
	public Integer getSupervisorId() {
		return supervisorId;
	}

	/**
	 * @param nominatorName the nominatorName to set
	 */
	public void setNominatorName(String nominatorName) {
		this.nominatorName = nominatorName;
	}

	/**
	 * @return the nominatorName
	 */
	public String getNominatorName() {
		return nominatorName;
	}

	/**
	 * @param supervisorName the supervisorName to set
	 */
	public void setSupervisorName(String supervisorName) {
		this.supervisorName = supervisorName;
	}

	/**
	 * @return the supervisorName
	 */
	public String getSupervisorName() {
		return supervisorName;
	}

    /**
     * @param nominatorCurrentJobTitle the nominatorCurrentJobTitle to set
     */
    public void setNominatorCurrentJobTitle(String nominatorCurrentJobTitle) {
        this.nominatorCurrentJobTitle = nominatorCurrentJobTitle;
    }

    /**
     * @return the nominatorCurrentJobTitle
     */
    public String getNominatorCurrentJobTitle() {
        return nominatorCurrentJobTitle;
    }

    /**
     * @param supervisorCurrentJobTitle the supervisorCurrentJobTitle to set
     */
    public void setSupervisorCurrentJobTitle(String supervisorCurrentJobTitle) {
        this.supervisorCurrentJobTitle = supervisorCurrentJobTitle;
    }

    /**
     * @return the supervisorCurrentJobTitle
     */
    public String getSupervisorCurrentJobTitle() {
        return supervisorCurrentJobTitle;
    }

	/**
	 * @param rejectReasonId the rejectReasonId to set
	 */
	public void setRejectReasonId(Integer rejectReasonId) {
		this.rejectReasonId = rejectReasonId;
	}

	/**
	 * @return the rejectReasonId
	 */
	public Integer getRejectReasonId() {
		return rejectReasonId;
	}

	/**
	 * @param rejectReasonIdDescription the rejectReasonIdDescription to set
	 */
	public void setRejectReasonIdDescription(
			String rejectReasonIdDescription) {
		this.rejectReasonIdDescription = rejectReasonIdDescription;
	}

	/**
	 * @return the rejectReasonIdDescription
	 */
	public String getRejectReasonIdDescription() {
		return rejectReasonIdDescription;
	}

	/**
	 * @param rejectReasonIdDisplayDescription the rejectReasonIdDisplayDescription to set
	 */
	public void setRejectReasonIdDisplayDescription(
			String rejectReasonIdDisplayDescription) {
		this.rejectReasonIdDisplayDescription = rejectReasonIdDisplayDescription;
	}

	/**
	 * @return the rejectReasonIdDisplayDescription
	 */
	public String getRejectReasonIdDisplayDescription() {
		return rejectReasonIdDisplayDescription;
	}


	/**
	 * @param caseStatus the caseStatus to set
	 */
	public void setCaseStatus(CaseStatusInfo caseStatus) {
		this.caseStatus = caseStatus;
	}

	/**
	 * @return the caseStatus
	 */
	public CaseStatusInfo getCaseStatus() {
		return caseStatus;
	}

	/**
	 * @return the nominatorDepartmentDesc
	 */
	public String getNominatorDepartmentDesc() {
		return this.nominatorDepartmentDesc;
	}

	/**
	 * @param nominatorDepartmentDesc
	 */
	public void setNominatorDepartmentDesc(String nominatorDepartmentDesc) {
		this.nominatorDepartmentDesc = nominatorDepartmentDesc;
	}

	/**
	 * @return the supervisorDepartmentDesc
	 */
	public String getSupervisorDepartmentDesc() {
		return this.supervisorDepartmentDesc;
	}

	/**
	 * @param supervisorDepartmentDesc
	 */
	public void setSupervisorDepartmentDesc(String supervisorDepartmentDesc) {
		this.supervisorDepartmentDesc = supervisorDepartmentDesc;
	}

	/**
	 * A non-null value marks that the case has made a decision on this nomination; the list
	 * filters use it to decide whether caseStatus is consulted at all.
	 */
	public void setCaseDecisionId(Integer caseDecisionId) {
		this.caseDecisionId = caseDecisionId;
	}

	public Integer getCaseDecisionId() {
		return this.caseDecisionId;
	}

}
