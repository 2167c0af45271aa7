package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Form data for an incident investigation. Yes/no and yes/no/to-be-determined answers are held as
 * free strings, so no value is checked or normalized here.
 */
public class IncidentInvestigation {
	private StandardCalendar investigationDate;
	private String investigator;
	private String interviewed;
	private String allInterviewed;
	private String documentsExamined;
	private String gangMemberIndicator;
	private String stgExplained;
	private String stgRelated;
	private String terroristActivity;
	private String explainTerroristActivity;
	private String policyViolation;
	private String violationsExplained;
	private String findingsSummary;
	private String preparedByPersonName;
	private String preparedBYPersonTitle;
	private StandardCalendar preparedDate;
	private SignatureList signatureList;

	/**
	 * Initialize the objects for the form
	 */
	private void initFields() {
		// A new form always starts with an empty signature list, so getSignatureList never returns
		// null unless a caller passes null to setSignatureList.
		signatureList = new SignatureList();
	}

	/**
	 * all Iterviewed: dropdown box: yes/no
	 * @param allInterviewed - value of yes or no
	 */
	public void setAllInterviewed(String allInterviewed) {
		// Stored as given; the yes/no restriction belongs to the dropdown, not to this setter.
		this.allInterviewed = allInterviewed;
	}

	public String getAllInterviewed() {
		return allInterviewed;
	}

	/**
	 * Documentation Examined: Dropdown box: yes/no
	 * @param documentsExamined  - value of yes or no
	 */
	public void setDocumentsExamined(String documentsExamined) {
		this.documentsExamined = documentsExamined;
	}

	public String getDocumentsExamined() {
		return documentsExamined;
	}

	/**
	 * Security Threat Group Explained To: Dropdown box : yes/no
	 * @param stgExplained - value of yes/no
	 */
	public void setStgExplained(String stgExplained) {
		this.stgExplained = stgExplained;
	}

	public String getStgExplained() {
		return stgExplained;
	}

	/**
	 * Violation of Imposed Restrictions Explained to: Dropdown box : Yes/No
	 * @param violationsExplained - value of yes or no
	 */
	public void setViolationsExplained(String violationsExplained) {
		this.violationsExplained = violationsExplained;
	}

	public String getViolationsExplained() {
		return violationsExplained;
	}

	/**
	 * Summaray of Findings: Blockstring
	 * @param findingsSummary - text
	 */
	public void setFindingsSummary(String findingsSummary) {
		this.findingsSummary = findingsSummary;
	}

	public String getFindingsSummary() {
		return findingsSummary;
	}

	/**
	 * Inmates/Employees Interviewed: Comma delimited string
	 * @param interviewed - comma delimited list of inmates / employees
	 */
	public void setInterviewed(String interviewed) {
		// The list stays one comma delimited string; it is never split or validated here.
		this.interviewed = interviewed;
	}

	public String getInterviewed() {
		return interviewed;
	}

	/**
	 * Security Threat Group Related: Dropdown box
	 * @param stgRelated - string value contains Yes/No/To Be Determined
	 */
	public void setStgRelated(String stgRelated) {
		// Unlike the plain yes/no fields, this can also hold "To Be Determined".
		this.stgRelated = stgRelated;
	}

	public String getStgRelated() {
		return stgRelated;
	}

	/**
	 * Evidence of Policy Violation: Drop down box (yes/no)
	 * @param policyViolation - value of Yes or No
	 */
	public void setPolicyViolation(String policyViolation) {
		this.policyViolation = policyViolation;
	}

	public String getPolicyViolation() {
		return policyViolation;
	}

	/**
	 * Investigation Date: Text box
	 * @param investigationDate - date of this investigation
	 */
	public void setInvestigationDate(StandardCalendar investigationDate) {
		// The reference is kept, not copied, so later changes to the caller's calendar show up
		// here.
		this.investigationDate = investigationDate;
	}

	public StandardCalendar getInvestigationDate() {
		return investigationDate;
	}

	/**
	 * Investigator: Text box
	 * @param investigator - name of investigator
	 */
	public void setInvestigator(String investigator) {
		this.investigator = investigator;
	}

	public String getInvestigator() {
		return investigator;
	}

	/**
	 * Preparer Name: Text Box
	 * @param preparedByPersonName - name of person preparing
	 */
	public void setPreparedByPersonName(String preparedByPersonName) {
		this.preparedByPersonName = preparedByPersonName;
	}

	public String getPreparedByPersonName() {
		return preparedByPersonName;
	}

	/**
	 * Preparer Title: Text Box
	 * @param preparedBYPersonTitle - title of prepararee
	 */
	public void setPreparedBYPersonTitle(String preparedBYPersonTitle) {
		this.preparedBYPersonTitle = preparedBYPersonTitle;
	}

	public String getPreparedBYPersonTitle() {
		return preparedBYPersonTitle;
	}

	/**
	 * Date Prepared: Text Box - Date
	 * @param preparedDate - date of preparation
	 */
	public void setPreparedDate(StandardCalendar preparedDate) {
		this.preparedDate = preparedDate;
	}

	public StandardCalendar getPreparedDate() {
		return preparedDate;
	}

	/**
	 * @param gangMemberIndicator - yes / no / to be determined
	 */
	public void setGangMemberIndicator(String gangMemberIndicator) {
		// Accepts the same three-way answer as stgRelated.
		this.gangMemberIndicator = gangMemberIndicator;
	}

	public String getGangMemberIndicator() {
		return gangMemberIndicator;
	}

	/**
	 * @param signatureList The signatureList to set.
	 */
	public void setSignatureList(SignatureList signatureList) {
		// Replaces the list created in initFields; passing null leaves the form with no signature
		// list.
		this.signatureList = signatureList;
	}

	public SignatureList getSignatureList() {
		return signatureList;
	}

	public void setTerroristActivity(String terroristActivity) {
		this.terroristActivity = terroristActivity;
	}

	public String getTerroristActivity() {
		return terroristActivity;
	}

	public void setExplainTerroristActivity(String explainTerroristActivity) {
		this.explainTerroristActivity = explainTerroristActivity;
	}

	public String getExplainTerroristActivity() {
		return explainTerroristActivity;
	}

	/**
	 * Every construction path goes through initFields, so the signature list exists from the
	 * start.
	 */
	public IncidentInvestigation() {
		initFields();
	}

}
