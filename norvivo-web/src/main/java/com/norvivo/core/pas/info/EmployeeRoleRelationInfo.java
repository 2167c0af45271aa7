package com.norvivo.core.pas.info;

import java.util.List;

/**
 * Contains information pertaining to Employee Role Relation.
 */
public class EmployeeRoleRelationInfo
{
	/**
	 * personId is the id that EmployeeRoleRelationList.findByPersonId matches on. A null value
	 * makes that scan throw.
	 */
	private Integer personId;
	private String personAlphaName;
	private String departmentNbr;
	private String departmentName;
	private String jobCode;
	private String currentJobInformation;

	private Integer relationshipId;
	/**
	 * The four lists are raw List types held by reference. Callers share them with this object,
	 * and any of them may be null.
	 */
	private List fscHrms;
	private List evaluators;
	private List approvers;
	private List releaseApprovers;

	/**
	 * @param personId The personId to set.
	 */
	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	/**
	 * @return Returns the personId.
	 */
	public Integer getPersonId() {
		return personId;
	}

	/**
	 * @param personAlphaName The personAlphaName to set.
	 */
	public void setPersonAlphaName(String personAlphaName) {
		this.personAlphaName = personAlphaName;
	}

	/**
	 * @return Returns the personAlphaName.
	 */
	public String getPersonAlphaName() {
		return personAlphaName;
	}

	/**
	 * @param fscHrms The fscHrms to set.
	 */
	public void setFscHrms(List fscHrms) {
		// The list is stored and not copied, so a caller that changes it later also changes this
		// object.
		this.fscHrms = fscHrms;
	}

	/**
	 * @return Returns the fscHrms.
	 */
	public List getFscHrms() {
		return fscHrms;
	}

	/**
	 * @param evaluators The evaluators to set.
	 */
	public void setEvaluators(List evaluators) {
		// The list is stored by reference.
		this.evaluators = evaluators;
	}

	/**
	 * @return Returns the evaluators.
	 */
	public List getEvaluators() {
		return evaluators;
	}

	/**
	 * @param approvers The approvers to set.
	 */
	public void setApprovers(List approvers) {
		// The list is stored by reference, so both sides see later changes.
		this.approvers = approvers;
	}

	/**
	 * @return Returns the approvers.
	 */
	public List getApprovers() {
		return approvers;
	}

	/**
	 * @param releaseApprovers The releaseApprovers to set.
	 */
	public void setReleaseApprovers(List releaseApprovers) {
		// Null is accepted and stored unchanged.
		this.releaseApprovers = releaseApprovers;
	}

	/**
	 * @return Returns the releaseApprovers.
	 */
	public List getReleaseApprovers() {
		return releaseApprovers;
	}

	/**
	 * @param departmentNbr The departmentNbr to set.
	 */
	public void setDepartmentNbr(String departmentNbr) {
		this.departmentNbr = departmentNbr;
	}

	/**
	 * @return Returns the departmentNbr.
	 */
	public String getDepartmentNbr() {
		return departmentNbr;
	}

	/**
	 * @param departmentName The departmentName to set.
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	/**
	 * @return Returns the departmentName.
	 */
	public String getDepartmentName() {
		return departmentName;
	}

	/**
	 * @param jobCode The jobCode to set.
	 */
	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	/**
	 * @return Returns the jobCode.
	 */
	public String getJobCode() {
		return jobCode;
	}

	/**
	 * @param currentJobInformation The currentJobInformation to set.
	 */
	public void setCurrentJobInformation(String currentJobInformation) {
		this.currentJobInformation = currentJobInformation;
	}

	/**
	 * @return Returns the currentJobInformation.
	 */
	public String getCurrentJobInformation() {
		return currentJobInformation;
	}

	/**
	 * @param relationshipId The relationshipId to set.
	 */
	public void setRelationshipId(Integer relationshipId) {
		// The value is stored as given.
		this.relationshipId = relationshipId;
	}

	/**
	 * @return Returns the relationshipId.
	 */
	public Integer getRelationshipId() {
		return relationshipId;
	}
}
