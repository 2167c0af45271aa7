package com.norvivo.hr.pes.domain;

/**
 * The roles an evaluation event can address e-mail to. Notification messages name them by these
 * constant names (valueOf).
 */
public enum SecurityRoleEnum
{
	/**
	 * valueOf matches names exactly, so renaming a constant breaks messages that name it.
	 */
	Evaluatee,
	Evaluator,
	Contributor,
	Reviewer,
	PrimaryApprover,
	ReleaseApprover,
	HRAdministrator,
	FacilityHRM,
	FacilityAssignmentApprover,
	AllEmployeesInCycle
}
