/*
 * Carries the data of one case record as a bean. The identifying case file number comes from the
 * parent key class. Every String setter trims its input and keeps null as null, while numbers and
 * calendars are stored exactly as passed. Five code fields each have a matching description
 * getter. On its first successful call, that getter asks a lazily built ErpTechServiceHelper for
 * text, passing the fixed argument "08", a per-field code and the stored value, and then caches
 * the result in its own field. getDisplayDesc joins the inherited case file number with the
 * description text.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;

/**
 * Extends the key class, so getCaseFileNumber and setCaseFileNumber come from the parent, and the
 * case file number is the only identifying field the record has.
 */
public class InjuryIllnessCaseMaster extends InjuryIllnessCaseMasterKey {

    private String caseStatus;
    private String osha;
    private Long addressNumber;
    private String jobCategory;
    private String jobStep;
    private String workersCompInsurCode;
    private String floatCode;
    private String companyHome;
    private String costCenterHome;
    private String costCenterHomeDesc;
    private Long supervisor;
    private Long foreman;
    /**
     * Date fields hold StandardCalendar objects by reference as passed in; no setter here copies
     * or checks them.
     */
    private StandardCalendar dateOfInjury;
    private Integer timeOfAccident;
    private String dayOfWeek;
    private StandardCalendar dateInjuryReported;
    private StandardCalendar dateCaseClosed;
    private String descriptionInjuryIllns;
    private String injuryIllnessRelated;
    private String restrictedWorkActivity;
    private String daysAwayFromWork;
    private Integer daysRestricted;
    private Integer noDaysAwayFromWork;
    private StandardCalendar dateDeceased;
    private StandardCalendar dateReturnedToWork;
    private Integer establishmentOfBus;
    private Integer caseEntrySuffix;
    /**
     * Each of these five codes feeds the description getter with the same stem further down; their
     * setters only trim and never trigger a lookup.
     */
    private String safetyGroupUDC;
    private String occurenceLocationUDC;
    private String occurrenceTypeUDC;
    private String partOfBodyUDC;
    private String occupationalIllInjUDC;

    // helper classes
    private ErpTechServiceHelper erpTechSH;

    /**
     * Caches for looked-up description text: null means no lookup has yet returned a non-null
     * result. Only the description getters assign these fields, and no setter in this class
     * touches them.
     */
    private String safetyGroupDesc;
    private String occurenceLocationDesc;
    private String occurrenceTypeDesc;
    private String partOfBodyDesc;
    private String occupationalIllInjDesc;


    /**
     * Lazily creates the ErpTechServiceHelper and returns it.
     *
     * @return ErpTechServiceHelper
     */
    private ErpTechServiceHelper getErpTechSH() {

        // The helper is built on first use, so a record whose description getters are never called
        // never creates one; every later call reuses the same instance.
        if (erpTechSH == null)
            erpTechSH = new ErpTechServiceHelper();
        return erpTechSH;
    }


    public String getCaseStatus() {
        return caseStatus;
    }

    /**
     * Trims surrounding blanks and keeps null as null, so "  A1 " is stored as "A1" and "   "
     * becomes the empty string; all String setters in this class follow the same pattern.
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

    /**
     * Stored as given: null is allowed, and numeric fields get no trimming or range check.
     */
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

    public String getFloatCode() {
        return floatCode;
    }

    public void setFloatCode(String pFloatCode) {
        if (pFloatCode != null)
            pFloatCode = pFloatCode.trim();
        floatCode = pFloatCode;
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
     * Returns only what setCostCenterHomeDesc stored; unlike the five code descriptions, no lookup
     * ever fills this field.
     */
    public String getCostCenterHomeDesc() {
        return costCenterHomeDesc;
    }

    public void setCostCenterHome(String pCostCenterHome) {
        if (pCostCenterHome != null)
            pCostCenterHome = pCostCenterHome.trim();
        costCenterHome = pCostCenterHome;
    }

    public void setCostCenterHomeDesc(String pCostCenterHomeDesc) {
        if (pCostCenterHomeDesc != null)
            pCostCenterHomeDesc = pCostCenterHomeDesc.trim();
        costCenterHomeDesc = pCostCenterHomeDesc;
    }

    public Long getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(Long pSupervisor) {
        supervisor = pSupervisor;
    }

    public Long getForeman() {
        return foreman;
    }

    public void setForeman(Long pForeman) {
        foreman = pForeman;
    }

    public StandardCalendar getDateOfInjury() {
        return dateOfInjury;
    }

    public void setDateOfInjury(StandardCalendar pDateOfInjury) {
        dateOfInjury = pDateOfInjury;
    }

    public Integer getTimeOfAccident() {
        return timeOfAccident;
    }

    public void setTimeOfAccident(Integer pTimeOfAccident) {
        timeOfAccident = pTimeOfAccident;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String pDayOfWeek) {
        if (pDayOfWeek != null)
            pDayOfWeek = pDayOfWeek.trim();
        dayOfWeek = pDayOfWeek;
    }

    public StandardCalendar getDateInjuryReported() {
        return dateInjuryReported;
    }

    public void setDateInjuryReported(StandardCalendar pDateInjuryReported) {
        dateInjuryReported = pDateInjuryReported;
    }

    public StandardCalendar getDateCaseClosed() {
        return dateCaseClosed;
    }

    public void setDateCaseClosed(StandardCalendar pDateCaseClosed) {
        dateCaseClosed = pDateCaseClosed;
    }

    public String getDescriptionInjuryIllns() {
        return descriptionInjuryIllns;
    }

    public void setDescriptionInjuryIllns(String pDescriptionInjuryIllns) {
        if (pDescriptionInjuryIllns != null)
            pDescriptionInjuryIllns = pDescriptionInjuryIllns.trim();
        descriptionInjuryIllns = pDescriptionInjuryIllns;
    }

    public String getInjuryIllnessRelated() {
        return injuryIllnessRelated;
    }

    public void setInjuryIllnessRelated(String pInjuryIllnessRelated) {
        if (pInjuryIllnessRelated != null)
            pInjuryIllnessRelated = pInjuryIllnessRelated.trim();
        injuryIllnessRelated = pInjuryIllnessRelated;
    }

    public String getRestrictedWorkActivity() {
        return restrictedWorkActivity;
    }

    public void setRestrictedWorkActivity(String pRestrictedWorkActivity) {
        if (pRestrictedWorkActivity != null)
            pRestrictedWorkActivity = pRestrictedWorkActivity.trim();
        restrictedWorkActivity = pRestrictedWorkActivity;
    }

    public String getDaysAwayFromWork() {
        return daysAwayFromWork;
    }

    public void setDaysAwayFromWork(String pDaysAwayFromWork) {
        if (pDaysAwayFromWork != null)
            pDaysAwayFromWork = pDaysAwayFromWork.trim();
        daysAwayFromWork = pDaysAwayFromWork;
    }

    public Integer getDaysRestricted() {
        return daysRestricted;
    }

    public void setDaysRestricted(Integer pDaysRestricted) {
        daysRestricted = pDaysRestricted;
    }

    public Integer getNoDaysAwayFromWork() {
        return noDaysAwayFromWork;
    }

    public void setNoDaysAwayFromWork(Integer pNoDaysAwayFromWork) {
        noDaysAwayFromWork = pNoDaysAwayFromWork;
    }

    public StandardCalendar getDateDeceased() {
        return dateDeceased;
    }

    public void setDateDeceased(StandardCalendar pDateDeceased) {
        dateDeceased = pDateDeceased;
    }

    public StandardCalendar getDateReturnedToWork() {
        return dateReturnedToWork;
    }

    public void setDateReturnedToWork(StandardCalendar pDateReturnedToWork) {
        dateReturnedToWork = pDateReturnedToWork;
    }

    public Integer getEstablishmentOfBus() {
        return establishmentOfBus;
    }

    public void setEstablishmentOfBus(Integer pEstablishmentOfBus) {
        establishmentOfBus = pEstablishmentOfBus;
    }

    public Integer getCaseEntrySuffix() {
        return caseEntrySuffix;
    }

    public void setCaseEntrySuffix(Integer pCaseEntrySuffix) {
        caseEntrySuffix = pCaseEntrySuffix;
    }


    /* The following implement the UDC objects on this bean. */

    public String getSafetyGroupUDC() {
        return safetyGroupUDC;
    }

    /**
     * Trimming here matters because the trimmed code is the value the description lookup receives.
     */
    public void setSafetyGroupUDC(String pSafetyGroupUDC) {

        if (pSafetyGroupUDC != null)
            pSafetyGroupUDC = pSafetyGroupUDC.trim();
        safetyGroupUDC = pSafetyGroupUDC;
    }

    public String getSafetyGroupDesc() {

        // Looks up only while the cache is null. Once a non-null text is stored, later calls
        // return it without another lookup; if the lookup returns null, the next call simply tries
        // again.
        if (safetyGroupDesc == null) {
            // Passes "08", "H1" and the stored code; what comes back for a null or unknown code is
            // decided inside the helper.
            safetyGroupDesc = getErpTechSH().getUDCDescription("08", "H1", getSafetyGroupUDC());
        }
        return safetyGroupDesc;
    }

    public String getOccurenceLocationUDC() {
        return occurenceLocationUDC;
    }

    public void setOccurenceLocationUDC(String pOccurenceLocationUDC) {

        if (pOccurenceLocationUDC != null)
            pOccurenceLocationUDC = pOccurenceLocationUDC.trim();
        occurenceLocationUDC = pOccurenceLocationUDC;
    }

    public String getOccurenceLocationDesc() {

        // Same cache-then-lookup pattern as the safety group description, with "H2" as the second
        // argument.
        if (occurenceLocationDesc == null) {
            occurenceLocationDesc = getErpTechSH().getUDCDescription("08", "H2", getOccurenceLocationUDC());
        }
        return occurenceLocationDesc;
    }

    public String getOccurrenceTypeUDC() {
        return occurrenceTypeUDC;
    }

    public void setOccurrenceTypeUDC(String pOccurrenceTypeUDC) {

        if (pOccurrenceTypeUDC != null)
            pOccurrenceTypeUDC = pOccurrenceTypeUDC.trim();
        occurrenceTypeUDC = pOccurrenceTypeUDC;
    }

    public String getOccurrenceTypeDesc() {

        // Same pattern again, with "H3" as the second argument and the occurrence type code as the
        // third.
        if (occurrenceTypeDesc == null) {
            occurrenceTypeDesc = getErpTechSH().getUDCDescription("08", "H3", getOccurrenceTypeUDC());
        }
        return occurrenceTypeDesc;
    }

    public String getPartOfBodyUDC() {
        return partOfBodyUDC;
    }

    public void setPartOfBodyUDC(String pPartOfBodyUDC) {

        if (pPartOfBodyUDC != null)
            pPartOfBodyUDC = pPartOfBodyUDC.trim();
        partOfBodyUDC = pPartOfBodyUDC;
    }

    public String getPartOfBodyDesc() {

        // Same pattern, with "H4" as the second argument and the part-of-body code as the third.
        if (partOfBodyDesc == null) {
            partOfBodyDesc = getErpTechSH().getUDCDescription("08", "H4", getPartOfBodyUDC());
        }
        return partOfBodyDesc;
    }

    public String getOccupationalIllInjUDC() {
        return occupationalIllInjUDC;
    }

    public void setOccupationalIllInjUDC(String pOccupationalIllInjUDC) {

        if (pOccupationalIllInjUDC != null)
            pOccupationalIllInjUDC = pOccupationalIllInjUDC.trim();
        occupationalIllInjUDC = pOccupationalIllInjUDC;
    }

    public String getOccupationalIllInjDesc() {

        // Same pattern, with "H5" as the second argument and the occupational code as the third.
        if (occupationalIllInjDesc == null) {
            occupationalIllInjDesc = getErpTechSH().getUDCDescription("08", "H5", getOccupationalIllInjUDC());
        }
        return occupationalIllInjDesc;
    }

    /**
     * This will provide the Case File Number, and the Description..  Which are
     * the two distinguishing fields.
     *
     * @return
     */
    public String getDisplayDesc() {

        // The case file number must be set first; if getCaseFileNumber() is null, toString()
        // throws NullPointerException before anything is built.
        StringBuffer dispDesc = new StringBuffer(getCaseFileNumber().toString());
        dispDesc.append(" - ");
        // A null description is appended as the text "null"; for case 1042 with description "Cut
        // finger" the result is "1042 - Cut finger".
        dispDesc.append(getDescriptionInjuryIllns());
        return dispDesc.toString();
    }

}
