/*
 * Search criteria for case interactions, extending the general interaction search with a nullable
 * case id and two boolean flags, false by default, for loading employee evaluations and
 * nominations.
 */
package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

public class CaseInteractionSearch extends InteractionSearch {
	private Integer caseId;
	private boolean loadEmpEvaluations;
	private boolean loadEmpNominations;

	public void setCaseId(Integer caseId) {
		this.caseId = caseId;
	}

	public boolean isLoadEmpEvaluations() {
		return loadEmpEvaluations;
	}

	public void setLoadEmpEvaluations(boolean loadEmpEvaluations) {
		this.loadEmpEvaluations = loadEmpEvaluations;
	}

	public boolean isLoadEmpNominations() {
		return loadEmpNominations;
	}

	public void setLoadEmpNominations(boolean loadEmpNominations) {
		this.loadEmpNominations = loadEmpNominations;
	}

	public Integer getCaseId() {
		return caseId;
	}

}
