package com.norvivo.core.erp.hr.info;

import java.io.Serializable;

/**
 * Identifies one job information row by job code and job step. Setters trim their value; null
 * stays null.
 */
public class JobInformationKey implements Serializable {

	private String jobCode;
	private String jobStep;

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		// Trimmed on set, so " 01 " is stored as "01"; null stays null.
		if (jobCode != null) {
			jobCode = jobCode.trim();
		}
		this.jobCode = jobCode;
	}

	public String getJobStep() {
		return jobStep;
	}

	public void setJobStep(String jobStep) {
		if (jobStep != null) {
			jobStep = jobStep.trim();
		}
		this.jobStep = jobStep;
	}
}
