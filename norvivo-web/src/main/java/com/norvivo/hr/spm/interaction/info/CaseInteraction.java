/*
 * Carries one succession-planning case as an interaction. It holds the case id plus the case's
 * status history, notes, roles, promotable considerations, nominations and evaluations, each as a
 * typed list. It is a plain bean with no checks, so every field stays null until set.
 * CaseInteractionList filters cases by the latest entry of the status list, and
 * CaseNoteInteraction copies this bean's properties by name into a new note.
 */
package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.spm.info.CaseRolesList;
import com.norvivo.hr.spm.info.CaseStatusList;
import com.norvivo.hr.spm.info.PromotableConsiderationList;

public class CaseInteraction extends Interaction {
	public static final String CASE_INTERACTION_TYPE_KEY = "SPMCaseInteraction";

	private Integer caseId;
	/**
	 * Status history for the case; CaseInteractionList compares its latest entry and skips cases
	 * whose list is null or empty.
	 */
	private CaseStatusList statusList;
	private CaseNoteInteractionList caseNotes;
	private CaseRolesList caseRoles;
	private PromotableConsiderationList promotableConsiderations;
	private NominationInteractionList nominations;
	private EvaluationInteractionList evaluations;

	/**
	 * PropertyUtils.copyProperties in CaseNoteInteraction.initializeCaseNote reads these getter
	 * and setter pairs by name, so renaming one changes which values a new case note receives.
	 */
	public void setCaseId(Integer caseId) {
		this.caseId = caseId;
	}

	public Integer getCaseId() {
		return caseId;
	}

	public void setStatusList(CaseStatusList inStatusList) {
		statusList = inStatusList;
	}

	public CaseStatusList getStatusList() {
		return statusList;
	}

	public void setCaseNotes(CaseNoteInteractionList caseNotes) {
		this.caseNotes = caseNotes;
	}

	public CaseNoteInteractionList getCaseNotes() {
		return caseNotes;
	}

	public void setCaseRoles(CaseRolesList caseRoles) {
		this.caseRoles = caseRoles;
	}

	public CaseRolesList getCaseRoles() {
		return caseRoles;
	}

	public void setPromotableConsiderations(PromotableConsiderationList promotableConsiderations) {
		this.promotableConsiderations = promotableConsiderations;
	}

	public PromotableConsiderationList getPromotableConsiderations() {
		return promotableConsiderations;
	}

	public void setNominations(NominationInteractionList nominations) {
		this.nominations = nominations;
	}

	public NominationInteractionList getNominations() {
		return nominations;
	}

	public void setEvaluations(EvaluationInteractionList evaluations) {
		this.evaluations = evaluations;
	}

	public EvaluationInteractionList getEvaluations() {
		return evaluations;
	}

}
