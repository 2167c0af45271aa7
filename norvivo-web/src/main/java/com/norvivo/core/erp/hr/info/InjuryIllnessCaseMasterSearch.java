/*
 * Collects optional filter values for finding case records and reports whether any of them is
 * filled in. String setters trim their input, while numeric, list and calendar setters store
 * values as given. Dates come as after/before pairs for the injury, report and closing dates. The
 * constructor starts the cost center list empty, and isSearchCriteria then reads every getter to
 * tell an empty search from one with at least one filter set.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's own fields play no part in isSearchCriteria, which reads only getters declared in
 * this class.
 */
public class InjuryIllnessCaseMasterSearch extends CoreSearchInfo {

    private Long employerAddressNumber;
    private String caseStatus;
    private String osha;
    private Long addressNumber;
    private String jobCategory;
    private String jobStep;
    private String workersCompInsurCode;
    private String companyHome;
    private String costCenterHome;
	/**
	 * A raw List holding several cost center values, with no element type check here. It counts as
	 * a criterion once it has at least one element, independently of the single costCenterHome
	 * value.
	 */
	private List costCenterHomeList;
    /**
     * Each After/Before pair is two independent bounds, and either may be set alone;
     * isSearchCriteria counts a bound only when it is non-null and its isValid() returns true.
     */
    private StandardCalendar dateOfInjuryAfter;
    private StandardCalendar dateOfInjuryBefore;
    private StandardCalendar dateInjuryReportedAfter;
    private StandardCalendar dateInjuryReportedBefore;
    private StandardCalendar dateCaseClosedAfter;
    private StandardCalendar dateCaseClosedBefore;
    private String descriptionInjuryIllns;
    private String safetyGroupUDC;    
    private String occurenceLocationUDC;    
    private String occurrenceTypeUDC;    
    private String partOfBodyUDC;    
    private String occupationalIllInjUDC;
	
	
	
	/* Begin Objects -- See init<Object> methods */
	
	private void initCostCenterHomeList(){
		// Gives a fresh empty ArrayList so the list starts non-null; it still does not count as a
		// criterion until something is added.
		this.costCenterHomeList = new ArrayList();
	}
	
	
	/* End Objects -- See init<Object> methods */
		
	
	/**
	 * Determine if any of the fields are filled in.
	 * 
	 * @return Boolean true if we have search criteria.
	 */
	public Boolean isSearchCriteria(){
        
		boolean isSearchCriteria = false;
			   
		// True when at least one test holds. Long fields count when non-null, even with value 0.
		// String fields count only if something is left after trimming, so "  " does not count.
		// The list counts when it has an element, and dates count when non-null and valid. For
		// example, with only osha set to " " and dateOfInjuryAfter set to a calendar whose
		// isValid() is false, the result is false.
		isSearchCriteria = ((this.getEmployerAddressNumber() != null) ||
						(this.getCaseStatus() != null && 
						 this.getCaseStatus().trim().length() > 0) ||
						(this.getOsha() != null &&
						 this.getOsha().trim().length() > 0) ||
						(this.getAddressNumber() != null) || 
						(this.getJobCategory() != null &&
						 this.getJobCategory().trim().length() > 0) ||
						(this.getJobStep() != null &&
						 this.getJobStep().trim().length() > 0) ||
						(this.getWorkersCompInsurCode() != null &&
						 this.getWorkersCompInsurCode().trim().length() > 0) ||
						(this.getCostCenterHome() != null &&
						 this.getCostCenterHome().trim().length() > 0) ||
						(this.getCostCenterHomeList() != null &&
						 this.getCostCenterHomeList().size() > 0) ||
						(this.getDateOfInjuryAfter() != null &&
						 this.getDateOfInjuryAfter().isValid()) ||
						(this.getDateOfInjuryBefore() != null &&
						 this.getDateOfInjuryBefore().isValid()) ||
						(this.getDateInjuryReportedAfter() != null &&
						 this.getDateInjuryReportedAfter().isValid()) ||
						(this.getDateInjuryReportedBefore() != null &&
						 this.getDateInjuryReportedBefore().isValid()) ||
						(this.getDateCaseClosedAfter() != null &&
						 this.getDateCaseClosedAfter().isValid()) ||
						(this.getDateCaseClosedBefore() != null &&
						 this.getDateCaseClosedBefore().isValid()) ||
						(this.getDescriptionInjuryIllns() != null &&  
						 this.getDescriptionInjuryIllns().trim().length() > 0) ||
						(this.getSafetyGroupUDC() != null &&
						 this.getSafetyGroupUDC().trim().length() > 0) ||
						(this.getOccurenceLocationUDC() != null &&
						 this.getOccurenceLocationUDC().trim().length() > 0) ||
						(this.getOccurrenceTypeUDC() != null &&
						 this.getOccurrenceTypeUDC().trim().length() > 0) ||
						(this.getPartOfBodyUDC() != null &&
						 this.getPartOfBodyUDC().trim().length() > 0) ||
						(this.getOccupationalIllInjUDC() != null &&
						 this.getOccupationalIllInjUDC().trim().length() > 0)
						);
		
		// The result is wrapped in a Boolean object, so callers always get a non-null Boolean
		// holding the value computed above.
		return new Boolean(isSearchCriteria);		
	}
	
	public String getCaseStatus() {
		return caseStatus;
	}

	/**
	 * Trims like every String setter here, so criteria hold values without outer blanks; null
	 * stays null.
	 */
	public void setCaseStatus(String pCaseStatus) {
		
		if (pCaseStatus != null)
			pCaseStatus = pCaseStatus.trim();
		caseStatus = pCaseStatus;
	}

	public String getOsha() {
		return osha;
	}

	public void setOsha(String pOsha) {
		if (pOsha != null)
			pOsha = pOsha.trim();
		osha = pOsha;
	}

	public Long getAddressNumber() {
		return addressNumber;
	}

	public void setAddressNumber(Long pAddressNumber) {
		addressNumber = pAddressNumber;
	}

	public String getJobCategory() {
		return jobCategory;
	}

	public void setJobCategory(String pJobCategory) {
		if (pJobCategory != null)
			pJobCategory = pJobCategory.trim();
		jobCategory = pJobCategory;
	}

	public String getJobStep() {
		return jobStep;
	}

	public void setJobStep(String pJobStep) {
		if (pJobStep != null)
			pJobStep = pJobStep.trim();
		jobStep = pJobStep;
	}

	public String getWorkersCompInsurCode() {
		return workersCompInsurCode;
	}

	public void setWorkersCompInsurCode(String pWorkersCompInsurCode) {
		if (pWorkersCompInsurCode != null)
			pWorkersCompInsurCode = pWorkersCompInsurCode.trim();
		workersCompInsurCode = pWorkersCompInsurCode;
	}

	public String getCompanyHome() {
		return companyHome;
	}

	public void setCompanyHome(String pCompanyHome) {
		if (pCompanyHome != null)
			pCompanyHome = pCompanyHome.trim();
		companyHome = pCompanyHome;
	}

	public String getCostCenterHome() {
		return costCenterHome;
	}

	/**
	 * Returns the held list itself, so elements a caller adds through it count as criteria at
	 * once.
	 */
	public List getCostCenterHomeList() {
		return costCenterHomeList;
	}

	public void setCostCenterHome(String pCostCenterHome) {
		if (pCostCenterHome != null)
			pCostCenterHome = pCostCenterHome.trim();
		costCenterHome = pCostCenterHome;    
	}

	/**
	 * Replaces the list with whatever is passed. If null is passed, getCostCenterHomeList returns
	 * null and isSearchCriteria treats the list as absent.
	 */
	public void setCostCenterHomeList(List pList) {
		costCenterHomeList = pList;
	}

	public StandardCalendar getDateOfInjuryAfter() {
		return dateOfInjuryAfter;
	}

	public void setDateOfInjuryAfter(StandardCalendar pDateOfInjuryAfter) {
		dateOfInjuryAfter = pDateOfInjuryAfter;
	}

	public StandardCalendar getDateOfInjuryBefore() {
		return dateOfInjuryBefore;
	}

	public void setDateOfInjuryBefore(StandardCalendar pDateOfInjuryBefore) {
		dateOfInjuryBefore = pDateOfInjuryBefore;
	}

	public StandardCalendar getDateInjuryReportedAfter() {
		return dateInjuryReportedAfter;
	}

	public void setDateInjuryReportedAfter(StandardCalendar pDateInjuryReportedAfter) {
		dateInjuryReportedAfter = pDateInjuryReportedAfter;
	}

	public StandardCalendar getDateInjuryReportedBefore() {
		return dateInjuryReportedBefore;
	}

	public void setDateInjuryReportedBefore(StandardCalendar pDateInjuryReportedBefore) {
		dateInjuryReportedBefore = pDateInjuryReportedBefore;
	}

	public StandardCalendar getDateCaseClosedAfter() {
		return dateCaseClosedAfter;
	}

	public void setDateCaseClosedAfter(StandardCalendar pDateCaseClosedAfter) {
		dateCaseClosedAfter = pDateCaseClosedAfter;
	}

	public StandardCalendar getDateCaseClosedBefore() {
		return dateCaseClosedBefore;
	}

	public void setDateCaseClosedBefore(StandardCalendar pDateCaseClosedABefore) {
		dateCaseClosedBefore = pDateCaseClosedABefore;
	}

	public String getDescriptionInjuryIllns() {
		return descriptionInjuryIllns;
	}

	public void setDescriptionInjuryIllns(String pDescriptionInjuryIllns) {
		if (pDescriptionInjuryIllns != null)
			pDescriptionInjuryIllns = pDescriptionInjuryIllns.trim();
		descriptionInjuryIllns = pDescriptionInjuryIllns;
	}

	public String getSafetyGroupUDC() {
		return safetyGroupUDC;
	}

	public void setSafetyGroupUDC(String pSafetyGroupUDC) {
		if (pSafetyGroupUDC != null)
			pSafetyGroupUDC = pSafetyGroupUDC.trim();
		safetyGroupUDC = pSafetyGroupUDC;
	}

	public String getOccurenceLocationUDC() {
		return occurenceLocationUDC;
	}

	public void setOccurenceLocationUDC(String pOccurenceLocationUDC) {
		if (pOccurenceLocationUDC != null)
			pOccurenceLocationUDC = pOccurenceLocationUDC.trim();
		occurenceLocationUDC = pOccurenceLocationUDC;
	}

	public String getOccurrenceTypeUDC() {
		return occurrenceTypeUDC;
	}

	public void setOccurrenceTypeUDC(String pOccurrenceTypeUDC) {
		if (pOccurrenceTypeUDC != null)
			pOccurrenceTypeUDC = pOccurrenceTypeUDC.trim();
		occurrenceTypeUDC = pOccurrenceTypeUDC;
	}

	public String getPartOfBodyUDC() {
		return partOfBodyUDC;
	}

	public void setPartOfBodyUDC(String pPartOfBodyUDC) {
		if (pPartOfBodyUDC != null)
			pPartOfBodyUDC = pPartOfBodyUDC.trim();
		partOfBodyUDC = pPartOfBodyUDC;
	}

	public String getOccupationalIllInjUDC() {
		return occupationalIllInjUDC;
	}

	public void setOccupationalIllInjUDC(String pOccupationalIllInjUDC) {
		if (pOccupationalIllInjUDC != null)
			pOccupationalIllInjUDC = pOccupationalIllInjUDC.trim();
		occupationalIllInjUDC = pOccupationalIllInjUDC;
	}

	/**
	 * Stored as given; any non-null value, including 0, makes isSearchCriteria true.
	 */
	public void setEmployerAddressNumber(Long pEmployerAddressNumber) {
		employerAddressNumber = pEmployerAddressNumber;		
	}
	
	public Long getEmployerAddressNumber(){
		return this.employerAddressNumber;
	}
	
	/**
	 * Calls the parent constructor first and then creates the empty cost center list. A new
	 * instance therefore returns false from isSearchCriteria, and getCostCenterHomeList returns a
	 * non-null list until setCostCenterHomeList replaces it.
	 */
	public InjuryIllnessCaseMasterSearch() {
		super();
		this.initCostCenterHomeList();
	}

}
