package com.norvivo.edoc.policy51.form;

import com.norvivo.core.attr.info.CoreAttributeList;
import com.norvivo.core.attr.info.CoreAttributeType;
import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.form.EmployeeSearchForm;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.sh.RuleServiceHelper;
import com.norvivo.edoc.policy51.ContractAgencyNotification;
import com.norvivo.edoc.policy51.DeathOfInmate;
import com.norvivo.edoc.policy51.DisciplinaryAction;
import com.norvivo.edoc.policy51.FSCNotification;
import com.norvivo.edoc.policy51.FacilityNotification;
import com.norvivo.edoc.policy51.GangAffiliation;
import com.norvivo.edoc.policy51.IncidentInvestigation;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.InvolvedPerson;
import com.norvivo.edoc.policy51.InvolvedPersonList;
import com.norvivo.edoc.policy51.NotificationToAdministration;
import com.norvivo.edoc.policy51.OutsideAgencyNotification;
import com.norvivo.edoc.policy51.Person;
import com.norvivo.edoc.policy51.ReportType;
import com.norvivo.edoc.policy51.Weapon;
import com.norvivo.edoc.policy51.WitnessStatements;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentAttribute;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeList;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestSearch;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.ims2.inmate.form.InmateSearchForm;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.upload.FormFile;

/**
 * Incident 51 primary view form
 */
public class IncidentReportForm extends CoreActionForm
{
	
	private void initializeFields()
	{
		this.categoryOptions = new IncidentCategoryTypeList();
		this.facilityOptions = new ArrayList();
		this.trueFalseOptions = new ArrayList();
        this.yesNoOption = new ArrayList();
        this.yesNoNaOptions = new ArrayList();
        this.personTypeOptions = new ArrayList();
        this.hourOptions = new ArrayList();
        this.minuteOptions = new ArrayList();
        this.raceDescOptions = new ArrayList();
        this.attachedRefusedOptions = new ArrayList();
		this.disciplinedPersonOptions = new InvolvedPersonList();
        this.statementPersonOptions = new InvolvedPersonList();
		this.forceEmployeeOptions = new InvolvedPersonList();
		this.forceInmateOptions = new InvolvedPersonList();
		this.deathPersonOptions = new InvolvedPersonList();
		this.gangPersonOptions = new InvolvedPersonList();
		this.preaPersonOptions = new InvolvedPersonList();
		// These are the defaults for a newly added involved person. Each must match a value in the
		// matching option list built in the constructor.
		this.newInvolvedPersonRole = "Witness";
		this.newInvolvedNotEmployeeCStatus = "Attached";
		this.newInvolvedEmployeeCStatus = "Yes";
        // Starts as empty rather than null, so the split in getAgencyValues returns an empty
        // array.
        this.reportingAgency = "";
	}
	/**
	 * The search forms are passed through their setters so that the select-instead-of-view grid
	 * settings are applied from the start.
	 */
	public IncidentReportForm()
	{
		initializeFields();
		// Each search form must go through its setter, because the setter is what switches the
		// result grid to select mode. Assigning the field directly would skip that.
		setInvolvedIMS2InmateSearchForm(new InmateSearchForm());
		setInvolvedEmployeeSearchForm(new EmployeeSearchForm());
		setCallAttendeesEmployeeSearchForm(new EmployeeSearchForm());
        getAttachedRefusedOptions().add(new LookUp("Attached", "Attached"));
        getAttachedRefusedOptions().add(new LookUp("Refused", "Refused"));
        getYesNoOption().add(new LookUp("Yes", "Yes"));
        getYesNoOption().add(new LookUp("No", "No"));
        getPersonTypeOptions().add(new LookUp("Participant", "Participant"));
        getPersonTypeOptions().add(new LookUp("Witness", "Witness"));
        getTrueFalseOptions().add(new LookUp("true", "Yes"));
        getTrueFalseOptions().add(new LookUp("false", "No"));
        getYesNoNaOptions().add(new LookUp("Yes", "Yes"));
        getYesNoNaOptions().add(new LookUp("No", "No"));
        getYesNoNaOptions().add(new LookUp("N/A", "N/A"));
        // The blank first entry lets the race be left unselected.
        getRaceDescOptions().add(new LookUp("", ""));
        getRaceDescOptions().add(new LookUp("WHITE/CAUCASIAN", "WHITE/CAUCASIAN"));
        getRaceDescOptions().add(new LookUp("BLACK (AFRICAN AMERICAN)", "BLACK (AFRICAN AMERICAN)"));
        getRaceDescOptions().add(new LookUp("HISPANIC OR LATINO", "HISPANIC OR LATINO"));
        getRaceDescOptions().add(new LookUp("NATIVE AMERICAN OR ALASKAN NATIVE", "NATIVE AMERICAN OR ALASKAN NATIVE"));
        getRaceDescOptions().add(new LookUp("ASIAN", "ASIAN"));
        getRaceDescOptions().add(new LookUp("NATIVE HAWAIIAN OR PACIFIC ISLANDER", "NATIVE HAWAIIAN OR PACIFIC ISLANDER"));
        getRaceDescOptions().add(new LookUp("OTHER", "OTHER"));
		for(int i = 0; i < 24; i++)
		{
			// The value is the plain number and the label is zero-padded. For example, 7 gives
			// value "7" and label "07".
			hourOptions.add(new LookUp(Integer.toString(i), StringUtils.leftPad(Integer.toString(i), 2, "0")));
		}
		for(int i = 0; i < 60; i++)
		{
			minuteOptions.add(new LookUp(Integer.toString(i), StringUtils.leftPad(Integer.toString(i), 2, "0")));
		}
	}

	/**
	 * This method sets form search parameters based on the current incident report
	 * entity.
	 */
	public void setSearchFormsIncidentDate()
	{
		// Both searches are limited to people in custody or employed on the incident date, so the
		// report must have an incident date before this is called.
		getInvolvedIMS2InmateSearchForm().getInmateSearchCriteria().getBookingSearch().setInCustodyAsOfDate(getReport().getIncidentDateTime());
		getInvolvedEmployeeSearchForm().getEmployeeSearchCriteria().setEmployedAsOfDate(getReport().getIncidentDateTime());
	}

	/**
	 * Before a submit is populated, the boolean fields of each section that is currently shown and
	 * editable are cleared. An unchecked HTML checkbox sends nothing, so without this step a box
	 * could never be turned off. Sections that are hidden or read-only keep their stored values.
	 */
	protected void reset()
	{
		if(getReport() != null){
            // A report with no incident id yet is new, so any agency choices left from a previous
            // report are dropped.
            if(getReport().getIncidentId() == null){
                setFacilityAgencies(null);
                setReportingAgency("");
            }

            // While the report is still in the initiate status, the agency selection is cleared
            // and then rebuilt entirely from the submitted values.
            if(getReport().getIncidentId() != null && IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getReport().getIncidentStatus())){
                setReportingAgency("");
            }

            // This clear must stay gated on the same conditions the page uses to render these
            // checkboxes. Otherwise saved values for a section that was not submitted would be
            // wiped.
            if(getReport().getForce() != null && isDisplay51D() && isDisplayDataEntry()){
                getReport().getForce().setStunShield(false);
                getReport().getForce().setBaton(false);
                getReport().getForce().setChemicalAgents(false);
                getReport().getForce().setConcaveShield(false);
                getReport().getForce().setPhysicalHandling(false);
                getReport().getForce().setPepperball(false);
                getReport().getForce().setBeanBagRounds(false);
                getReport().getForce().setInflammatoryAgents(false);
                getReport().getForce().setOc(false);
                getReport().getForce().setOccs(false);
                getReport().getForce().setFirearm(false);
                getReport().getForce().setOtherEquipment(false);
                getReport().getForce().setCs(false);
                getReport().getForce().setDefense(false);
                getReport().getForce().setHaltDestruction(false);
                getReport().getForce().setPreventEscape(false);
                getReport().getForce().setEnforceRules(false);
                getReport().getForce().setQuellEvent(false);
                getReport().getForce().setEnforceOrder(false);
                getReport().getForce().setSelfInjury(false);
            }

            // This is gated like the use-of-force clear, so review flags are cleared only when the
            // 51H section is on the submitted page.
            if(getReport().getReview() != null && isDisplay51H() && isDisplayDataEntry()){
                getReport().getReview().setACompleted(false);
                getReport().getReview().setCCompleted(false);
				getReport().getReview().setDCompleted(false);
				getReport().getReview().setECompleted(false);
				getReport().getReview().setFCompleted(false);
				getReport().getReview().setGCompleted(false);
				getReport().getReview().setHCompleted(false);
				getReport().getReview().setContractAgencyForm(false);
				getReport().getReview().setDisciplinaryReportComplete(false);
				getReport().getReview().setCustomerDocumentsCompleted(false);
				getReport().getReview().setAllPhotosContained(false);
				getReport().getReview().setVideoSecure(false);
				getReport().getReview().setInternalInvestigation(false);
				getReport().getReview().setExternalInvestigation(false);
				getReport().getReview().setProsecution(false);
				getReport().getReview().setOtherPendingAction(false);
			}
			// This is cleared only when the PREA checklist is rendered and editable. All fifteen
			// items must be listed here, or a missing one could not be unchecked.
			if(getReport().getPreaChecklist() != null && isDisplay51PREAChecklist() && isDisplayDataEntry()){
                getReport().getPreaChecklist().setChecklistItem1(false);
                getReport().getPreaChecklist().setChecklistItem2(false);
				getReport().getPreaChecklist().setChecklistItem3(false);
				getReport().getPreaChecklist().setChecklistItem4(false);
				getReport().getPreaChecklist().setChecklistItem5(false);
				getReport().getPreaChecklist().setChecklistItem6(false);
				getReport().getPreaChecklist().setChecklistItem7(false);
				getReport().getPreaChecklist().setChecklistItem8(false);
				getReport().getPreaChecklist().setChecklistItem9(false);
				getReport().getPreaChecklist().setChecklistItem10(false);
				getReport().getPreaChecklist().setChecklistItem11(false);
				getReport().getPreaChecklist().setChecklistItem12(false);
				getReport().getPreaChecklist().setChecklistItem13(false);
				getReport().getPreaChecklist().setChecklistItem14(false);
                getReport().getPreaChecklist().setChecklistItem15(false);
			}
            // This is cleared only when the 51I debriefing section is rendered and editable.
            if(getReport().getDebriefing() != null && isDisplay51I() && isDisplayDataEntry()){
                getReport().getDebriefing().setImpactCompleted(false);
                getReport().getDebriefing().setImprovementPlanCompleted(false);
                getReport().getDebriefing().setCorrectiveActionCompleted(false);
                getReport().getDebriefing().setInvolvedActionsCompleted(false);
			}
		}
	}
    /** Holds value of property report. */
    private IncidentReport report;

	/**
	 * Setter for property report.
	 * @param report New value of property report.
	 */
	public void setReport(IncidentReport report)
	{
		this.report = report;
	}
	
	/**
	 * Getter for property report.
	 * @return Value of property report.
     */
	public IncidentReport getReport()
	{
		return this.report;
	}
	
	/** Holds value of property incidentCategoryDatagrid. */
    private Datagrid incidentCategoryDatagrid;
	
	/**
	 * Setter for property incidentCategoryDatagrid.
	 * @param incidentCategoryDatagrid New value of property incidentCategoryDatagrid.
	 */
	public void setIncidentCategoryDatagrid(Datagrid incidentCategoryDatagrid)
	{
		this.incidentCategoryDatagrid = incidentCategoryDatagrid;
	}
	
	/**
	 * Getter for property incidentCategoryDatagrid.
	 * @return Value of property incidentCategoryDatagrid.
	 */
	public Datagrid getIncidentCategoryDatagrid()
	{
		return this.incidentCategoryDatagrid;
	}
	
	/** Holds value of property categoryOptions. */
    private IncidentCategoryTypeList categoryOptions;
	/**
	 * Setter for property categoryOptions.
	 * @param categoryOptions New value of property categoryOptions.
	 */
	public void setCategoryOptions(IncidentCategoryTypeList categoryOptions)
	{
		this.categoryOptions = categoryOptions;
	}
	/**
	 * Getter for property categoryOptions.
	 * @return Value of property categoryOptions.
	 */
	public IncidentCategoryTypeList getCategoryOptions()
	{
		return this.categoryOptions;
	}
	
	/** Holds value of property facilityOptions. */
    private ArrayList facilityOptions;

	/**
	 * Setter for property facilityOptions.
	 * @param facilityOptions New value of property facilityOptions.
	 */
	public void setFacilityOptions(ArrayList facilityOptions)
	{
		this.facilityOptions = facilityOptions;
	}
	/**
	 * Getter for property facilityOptions.
	 * @return Value of property facilityOptions.
	 */
	public ArrayList getFacilityOptions()
	{
		return this.facilityOptions;
	}
	
	/** Holds value of property involvedPeopleDatagrid. */
    private Datagrid involvedPeopleDatagrid;
	
	/**
	 * Setter for property involvedPeopleDatagrid.
	 * @param involvedPeopleDatagrid New value of property involvedPeopleDatagrid.
	 */
	public void setInvolvedPeopleDatagrid(Datagrid involvedPeopleDatagrid)
	{
		this.involvedPeopleDatagrid = involvedPeopleDatagrid;
	}
	
	/**
	 * Getter for property involvedPeopleDatagrid.
	 * @return Value of property involvedPeopleDatagrid.
	 */
	public Datagrid getInvolvedPeopleDatagrid()
	{
		return this.involvedPeopleDatagrid;
	}
	
	/** Holds value of property selectedInvolvedPerson. */
    private InvolvedPerson selectedInvolvedPerson;
	
	/**
	 * Setter for property selectedInvolvedPerson.
	 * @param selectedInvolvedPerson New value of property selectedInvolvedPerson.
	 */
	public void setSelectedInvolvedPerson(InvolvedPerson selectedInvolvedPerson)
	{
		this.selectedInvolvedPerson = selectedInvolvedPerson;
	}
	
	/**
	 * Getter for property selectedInvolvedPerson.
	 * @return Value of property selectedInvolvedPerson.
	 */
	public InvolvedPerson getSelectedInvolvedPerson()
	{
		return this.selectedInvolvedPerson;
	}
	
	/** Holds value of property involvedWeaponDatagrid. */
    private Datagrid involvedWeaponDatagrid;
	
	/**
	 * Setter for property involvedWeaponDatagrid.
	 * @param involvedWeaponDatagrid New value of property involvedWeaponDatagrid.
	 */
	public void setInvolvedWeaponDatagrid(Datagrid involvedWeaponDatagrid)
	{
		this.involvedWeaponDatagrid = involvedWeaponDatagrid;
	}
	
	/**
	 * Getter for property involvedWeaponDatagrid.
	 * @return Value of property involvedWeaponDatagrid.
	 */
	public Datagrid getInvolvedWeaponDatagrid()
	{
		return this.involvedWeaponDatagrid;
	}
	
	/** Holds value of property selectedWeaponUsed. */
    private Weapon selectedWeaponUsed;
	
	/**
	 * Setter for property selectedWeaponUsed.
	 * @param selectedWeaponUsed New value of property selectedWeaponUsed.
	 */
	public void setSelectedWeaponUsed(Weapon selectedWeaponUsed)
	{
		this.selectedWeaponUsed = selectedWeaponUsed;
	}
	
	/**
	 * Getter for property selectedWeaponUsed.
	 * @return Value of property selectedWeaponUsed.
	 */
	public Weapon getSelectedWeaponUsed()
	{
		return this.selectedWeaponUsed;
	}
	
	/** Holds value of property involvedMedicalDatagrid. */
    private Datagrid involvedMedicalDatagrid;
	
	/**
	 * Setter for property involvedMedicalDatagrid.
	 * @param involvedMedicalDatagrid New value of property involvedMedicalDatagrid.
	 */
	public void setInvolvedMedicalDatagrid(Datagrid involvedMedicalDatagrid)
	{
		this.involvedMedicalDatagrid = involvedMedicalDatagrid;
	}
	
	/**
	 * Getter for property involvedMedicalDatagrid.
	 * @return Value of property involvedMedicalDatagrid.
	 */
	public Datagrid getInvolvedMedicalDatagrid()
	{
		return this.involvedMedicalDatagrid;
	}
	
	/** Holds value of property medicalPersonnel. */
    private Person medicalPersonnel;
	
	/**
	 * Setter for property medicalPersonnel.
	 * @param medicalPersonnel New value of property medicalPersonnel.
	 */
	public void setMedicalPersonnel(Person medicalPersonnel)
	{
		this.medicalPersonnel = medicalPersonnel;
	}
	
	/**
	 * Getter for property medicalPersonnel.
	 * @return Value of property medicalPersonnel.
	 */
	public Person getMedicalPersonnel()
	{
		return this.medicalPersonnel;
	}
	
	/** Holds value of property newInvolvedPersonRole. */
    private String newInvolvedPersonRole;
	
	/**
	 * Setter for property newInvolvedPersonRole.
	 * @param newInvolvedPersonRole New value of property newInvolvedPersonRole.
	 */
	public void setNewInvolvedPersonRole(String newInvolvedPersonRole)
	{
		this.newInvolvedPersonRole = newInvolvedPersonRole;
	}
	
	/**
	 * Getter for property newInvolvedPersonRole.
	 * @return Value of property newInvolvedPersonRole.
	 */
	public String getNewInvolvedPersonRole()
	{
		return this.newInvolvedPersonRole;
	}
	
	/** Holds value of property involvedIMS2InmateSearchForm. */
    private InmateSearchForm involvedIMS2InmateSearchForm;
	
	/**
	 * Setter for property involvedIMS2InmateSearchForm.
	 * @param involvedIMS2InmateSearchForm New value of property involvedIMS2InmateSearchForm.
	 */
	public void setInvolvedIMS2InmateSearchForm(InmateSearchForm involvedIMS2InmateSearchForm)
	{
		/* For search results from the involved person search
		 * Change behavior on a per detail instance basis and 
		 * change behavior on it.
		 */
		// Modify format of grid results to show select and not view
		involvedIMS2InmateSearchForm.setDisplayEditNav(false);
		involvedIMS2InmateSearchForm.setDisplayViewNav(false);
		involvedIMS2InmateSearchForm.setDisplaySelectNav(true);
		involvedIMS2InmateSearchForm.setDisplayInmateSearchOptions(false);
		involvedIMS2InmateSearchForm.setDisplayImage(true);
		this.involvedIMS2InmateSearchForm = involvedIMS2InmateSearchForm;
	}

    /**
	 * Getter for property involvedIMS2InmateSearchForm.
	 * @return Value of property involvedIMS2InmateSearchForm.
	 */
	public InmateSearchForm getInvolvedIMS2InmateSearchForm()
	{
		return this.involvedIMS2InmateSearchForm;
	}
	
	/** Holds value of property involvedEmployeeSearchForm. */
    private EmployeeSearchForm involvedEmployeeSearchForm;
	
	/**
	 * Setter for property involvedEmployeeSearchForm.
	 * @param involvedEmployeeSearchForm New value of property involvedEmployeeSearchForm.
	 */
	public void setInvolvedEmployeeSearchForm(EmployeeSearchForm involvedEmployeeSearchForm)
	{
		/* For search results from the involved person search
		 * Change behavior on a per detail instance basis and 
		 * change behavior on it.
		 */
		// Modify format of grid results to show select and not view
		involvedEmployeeSearchForm.setDisplayEditNav(false);
		involvedEmployeeSearchForm.setDisplayViewNav(false);
		involvedEmployeeSearchForm.setDisplaySelectNav(true);
		involvedEmployeeSearchForm.setShowDisplayItems(false);
		involvedEmployeeSearchForm.setDisplayImage(true);
		involvedEmployeeSearchForm.setDisplayCurrentJob(true);
		this.involvedEmployeeSearchForm = involvedEmployeeSearchForm;
	}

    /**
	 * Getter for property involvedEmployeeSearchForm.
	 * @return Value of property involvedEmployeeSearchForm.
	 */
	public EmployeeSearchForm getInvolvedEmployeeSearchForm()
	{
		return this.involvedEmployeeSearchForm;
	}

	/**
	 * The inmate search is offered only for an inmate with no id yet, and only when the facility
	 * carries the OMSJLOCAT alternate id. Without that id, the inmate is edited by hand instead
	 * (see isSelectedInvolvedPersonEditable). The person type must be non-null, or equals throws.
	 */
	public boolean isDisplayInvolvedIMS2InmateSearch()
	{
		boolean display = false;
		if(getSelectedInvolvedPerson() != null)
		{
			if(StringUtils.trimToNull(getSelectedInvolvedPerson().getPersonIdNumber()) == null) {
                if(getSelectedInvolvedPerson().getPersonType().equals("Inmate")) {
                    if(getReport().getFacility().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT) != null) {
                        display = true;
                    }
                }
            }
		}
		return display;
	}
	
	public boolean isDisplayInvolvedEmployeeSearch()
	{
		boolean display = false;
		if(getSelectedInvolvedPerson() != null)
		{
			if(StringUtils.trimToNull(getSelectedInvolvedPerson().getPersonIdNumber()) == null) {
                if(getSelectedInvolvedPerson().getPersonType().equals("Employee")) {
                    display = true;
                }
            }
		}
		return display;
	}
	
	public boolean isDisplayInvolvedOtherSearch()
	{
		boolean display = false;
		if(getSelectedInvolvedPerson() != null)
		{
			if(StringUtils.trimToNull(getSelectedInvolvedPerson().getPersonIdNumber()) == null) {
                if(getSelectedInvolvedPerson().getPersonType().equals("Civilian")) {
                    display = true;
                }
            }
		}
		return display;
	}
	
	public boolean isSelectedInvolvedPersonEditable()
	{
		boolean editable = false;
		// A person must be selected before this is called. Civilians, and inmates at facilities
		// without the OMSJLOCAT alternate id, are entered manually.
		if(getSelectedInvolvedPerson().getPersonType().equals("Civilian") || 
			(getSelectedInvolvedPerson().getPersonType().equals("Inmate") && getReport().getFacility().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT) == null))
		{
			editable = true;
		}
		return editable;
	}
	
	/**
	 * Civilians are never searchable. Only the inmate and employee searches count here.
	 */
	public boolean isSelectedInvolvedPersonSearchable()
	{
		boolean searchable = false;
		if(isDisplayInvolvedIMS2InmateSearch() || isDisplayInvolvedEmployeeSearch()) {
            searchable = true;
        }
		return searchable;
	}
	

	/** Holds value of property notification. */
    private NotificationToAdministration notification;
	
	/**
	 * Setter for property notification.
	 * @param notification New value of property notification.
	 */
	public void setNotification(NotificationToAdministration notification)
	{
		this.notification = notification;
	}
	
	/**
	 * Getter for property notification.
	 * @return Value of property notification.
	 */
	public NotificationToAdministration getNotification()
	{
		return this.notification;
	}
	
	
	/** Holds value of property theFileDirectory. */
    private String theFileDirectory;

    /**
	 * Setter for property theFileDirectory.
	 * @param theFileDirectory New value of property theFileDirectory.
	 */
	public void setTheFileDirectory(String theFileDirectory)
	{
		this.theFileDirectory = theFileDirectory;
	}
	
	/**
	 * Getter for property theFileDirectory.
	 * @return Value of property theFileDirectory.
	 */
	public String getTheFileDirectory()
	{
		return this.theFileDirectory;
	}
	
	/** Holds value of property theFileEvidence. */
    private FormFile theFileEvidence;
	
	/**
	 * Setter for property theFileEvidence.
	 * @param theFileEvidence New value of property theFileEvidence.
	 */
	public void setTheFileEvidence(FormFile theFileEvidence)
	{
		this.theFileEvidence = theFileEvidence;
	}
	
	/**
	 * Getter for property theFileEvidence.
	 * @return Value of property theFileEvidence.
	 */
	public FormFile getTheFileEvidence()
	{
		return this.theFileEvidence;
	}
	
	/** Holds value of property theFileMedical. */
    private FormFile theFileMedical;
	
	/**
	 * Setter for property theFileMedical.
	 * @param theFileMedical New value of property theFileMedical.
	 */
	public void setTheFileMedical(FormFile theFileMedical)
	{
		this.theFileMedical = theFileMedical;
	}
	
	/**
	 * Getter for property theFileMedical.
	 * @return Value of property theFileMedical.
	 */
	public FormFile getTheFileMedical()
	{
		return this.theFileMedical;
	}
	
	/** Holds value of property theFileInvolved. */
    private FormFile theFileInvolved;
	
	/**
	 * Setter for property theFileInvolved.
	 * @param theFileInvolved New value of property theFileInvolved.
	 */
	public void setTheFileInvolved(FormFile theFileInvolved)
	{
		this.theFileInvolved = theFileInvolved;
	}
	
	/**
	 * Getter for property theFileInvolved.
	 * @return Value of property theFileInvolved.
	 */
	public FormFile getTheFileInvolved()
	{
		return this.theFileInvolved;
	}
	
	public boolean isDisplayForceIMS2InmateSearch()
	{
		boolean display = false;
		if(getForcePerson() != null)
		{
			if(StringUtils.trimToNull(getForcePerson().getPersonIdNumber()) == null) {
                // The type comes from newForcePersonType, not from the person, so it must be set
                // before these checks run or equals throws.
                if(getNewForcePersonType().equals("Inmate")) {
                    display = true;
                }
            }
		}
		return display;
	}
	
	public boolean isDisplayForceEmployeeSearch()
	{
		boolean display = false;
		if(getForcePerson() != null)
		{
			if(StringUtils.trimToNull(getForcePerson().getPersonIdNumber()) == null) {
                if(getNewForcePersonType().equals("Employee")) {
                    display = true;
                }
            }
		}
		return display;
	}
	
	public boolean isDisplayForceOtherSearch()
	{
		boolean display = false;
		if(getForcePerson() != null)
		{
			if(StringUtils.trimToNull(getForcePerson().getPersonIdNumber()) == null) {
                if(getNewForcePersonType().equals("Civilian")) {
                    display = true;
                }
            }
		}
		return display;
	}
	
	/** Holds value of property forcePerson. */
    private Person forcePerson;
	
	/**
	 * Setter for property forcePerson.
	 * @param forcePerson New value of property forcePerson.
	 */
	public void setForcePerson(Person forcePerson)
	{
		this.forcePerson = forcePerson;
	}
	
	/**
	 * Getter for property forcePerson.
	 * @return Value of property forcePerson.
	 */
	public Person getForcePerson()
	{
		return this.forcePerson;
	}
	
	/** Holds value of property newForcePersonType. */
    private String newForcePersonType;
	
	/**
	 * Setter for property newForcePersonType.
	 * @param newForcePersonType New value of property newForcePersonType.
	 */
	public void setNewForcePersonType(String newForcePersonType)
	{
		this.newForcePersonType = newForcePersonType;
	}
	
	/**
	 * Getter for property newForcePersonType.
	 * @return Value of property newForcePersonType.
	 */
	public String getNewForcePersonType()
	{
		return this.newForcePersonType;
	}
	
	/** Holds value of property trueFalseOptions. */
    private ArrayList trueFalseOptions;
	
	/**
	 * Setter for property trueFalseOptions.
	 * @param trueFalseOptions New value of property trueFalseOptions.
	 */
	public void setTrueFalseOptions(ArrayList trueFalseOptions)
	{
		this.trueFalseOptions = trueFalseOptions;
	}
	
	/**
	 * Getter for property trueFalseOptions.
	 * @return Value of property trueFalseOptions.
	 */
	public ArrayList getTrueFalseOptions()
	{
		return this.trueFalseOptions;
	}
	
	/** Holds value of property deathOfInmateDatagrid. */
    private Datagrid deathOfInmateDatagrid;
	
	/**
	 * Setter for property deathOfInmateDatagrid.
	 * @param deathOfInmateDatagrid New value of property deathOfInmateDatagrid.
	 */
	public void setDeathOfInmateDatagrid(Datagrid deathOfInmateDatagrid)
	{
		this.deathOfInmateDatagrid = deathOfInmateDatagrid;
	}
	
	/**
	 * Getter for property deathOfInmateDatagrid.
	 * @return Value of property deathOfInmateDatagrid.
	 */
	public Datagrid getDeathOfInmateDatagrid()
	{
		return this.deathOfInmateDatagrid;
	}
	
	/** Holds value of property selectedDeathInmate. */
    private DeathOfInmate selectedDeathInmate;
	
	/**
	 * Setter for property selectedDeathInmate.
	 * @param selectedDeathInmate New value of property selectedDeathInmate.
	 */
	public void setSelectedDeathInmate(DeathOfInmate selectedDeathInmate)
	{
		this.selectedDeathInmate = selectedDeathInmate;
	}
	
	/**
	 * Getter for property selectedDeathInmate.
	 * @return Value of property selectedDeathInmate.
	 */
	public DeathOfInmate getSelectedDeathInmate()
	{
		return this.selectedDeathInmate;
	}
	
	/** Holds value of property witnessStatementDatagrid. */
    private Datagrid witnessStatementDatagrid;
	
	/**
	 * Setter for property witnessStatementDatagrid.
	 * @param witnessStatementDatagrid New value of property witnessStatementDatagrid.
	 */
	public void setWitnessStatementDatagrid(Datagrid witnessStatementDatagrid)
	{
		this.witnessStatementDatagrid = witnessStatementDatagrid;
	}
	
	/**
	 * Getter for property witnessStatementDatagrid.
	 * @return Value of property witnessStatementDatagrid.
	 */
	public Datagrid getWitnessStatementDatagrid()
	{
		return this.witnessStatementDatagrid;
	}
	
	/** Holds value of property selectedWitnessStatement. */
    private WitnessStatements selectedWitnessStatement;
	
	/**
	 * Setter for property selectedWitnessStatement.
	 * @param selectedWitnessStatement New value of property selectedWitnessStatement.
	 */
	public void setSelectedWitnessStatement(WitnessStatements selectedWitnessStatement)
	{
		this.selectedWitnessStatement = selectedWitnessStatement;
	}
	
	/**
	 * Getter for property selectedWitnessStatement.
	 * @return Value of property selectedWitnessStatement.
	 */
	public WitnessStatements getSelectedWitnessStatement()
	{
		return this.selectedWitnessStatement;
	}
	
	/** Holds value of property subjectUseForceDatagrid. */
    private Datagrid subjectUseForceDatagrid;
	
	/**
	 * Setter for property subjectUseForceDatagrid.
	 * @param subjectUseForceDatagrid New value of property subjectUseForceDatagrid.
	 */
	public void setSubjectUseForceDatagrid(Datagrid subjectUseForceDatagrid)
	{
		this.subjectUseForceDatagrid = subjectUseForceDatagrid;
	}
	
	/**
	 * Getter for property subjectUseForceDatagrid.
	 * @return Value of property subjectUseForceDatagrid.
	 */
	public Datagrid getSubjectUseForceDatagrid()
	{
		return this.subjectUseForceDatagrid;
	}
	
	/** Holds value of property victimUseForceDatagrid. */
    private Datagrid victimUseForceDatagrid;
	
	/**
	 * Setter for property victimUseForceDatagrid.
	 * @param victimUseForceDatagrid New value of property victimUseForceDatagrid.
	 */
	public void setVictimUseForceDatagrid(Datagrid victimUseForceDatagrid)
	{
		this.victimUseForceDatagrid = victimUseForceDatagrid;
	}
	
	/**
	 * Getter for property victimUseForceDatagrid.
	 * @return Value of property victimUseForceDatagrid.
	 */
	public Datagrid getVictimUseForceDatagrid()
	{
		return this.victimUseForceDatagrid;
	}
	
	/** Holds value of property addedUseOfForceSubjectId. */
    private String addedUseOfForceSubjectId;
	
	/**
	 * Setter for property addedUseOfForceSubjectId.
	 * @param addedUseOfForceSubjectId New value of property addedUseOfForceSubjectId.
	 */
	public void setAddedUseOfForceSubjectId(String addedUseOfForceSubjectId)
	{
		this.addedUseOfForceSubjectId = addedUseOfForceSubjectId;
	}
	
	/**
	 * Getter for property addedUseOfForceSubjectId.
	 * @return Value of property addedUseOfForceSubjectId.
	 */
	public String getAddedUseOfForceSubjectId()
	{
		return this.addedUseOfForceSubjectId;
	}
	
	/** Holds value of property addedUseOfForceVictimId. */
    private String addedUseOfForceVictimId;
	
	/**
	 * Setter for property addedUseOfForceVictimId.
	 * @param addedUseOfForceVictimId New value of property addedUseOfForceVictimId.
	 */
	public void setAddedUseOfForceVictimId(String addedUseOfForceVictimId)
	{
		this.addedUseOfForceVictimId = addedUseOfForceVictimId;
	}
	
	/**
	 * Getter for property addedUseOfForceVictimId.
	 * @return Value of property addedUseOfForceVictimId.
	 */
	public String getAddedUseOfForceVictimId()
	{
		return this.addedUseOfForceVictimId;
	}
	
	/** Holds value of property addedDisciplinedPersonSubjectId. */
    private String addedDisciplinedPersonSubjectId;
	
	/**
	 * Setter for property addedDisciplinedPersonSubjectId.
	 * @param addedDisciplinedPersonSubjectId New value of property addedDisciplinedPersonSubjectId.
	 */
	public void setAddedDisciplinedPersonSubjectId(String addedDisciplinedPersonSubjectId)
	{
		this.addedDisciplinedPersonSubjectId = addedDisciplinedPersonSubjectId;
	}
	
	/**
	 * Getter for property addedDisciplinedPersonSubjectId.
	 * @return Value of property addedDisciplinedPersonSubjectId.
	 */
	public String getAddedDisciplinedPersonSubjectId()
	{
		return this.addedDisciplinedPersonSubjectId;
	}
	
	/** Holds value of property subjectDisciplinaryDatagrid. */
    private Datagrid subjectDisciplinaryDatagrid;
	
	/**
	 * Setter for property subjectDisciplinaryDatagrid.
	 * @param subjectDisciplinaryDatagrid New value of property subjectDisciplinaryDatagrid.
	 */
	public void setSubjectDisciplinaryDatagrid(Datagrid subjectDisciplinaryDatagrid)
	{
		this.subjectDisciplinaryDatagrid = subjectDisciplinaryDatagrid;
	}
	
	/**
	 * Getter for property subjectDisciplinaryDatagrid.
	 * @return Value of property subjectDisciplinaryDatagrid.
	 */
	public Datagrid getSubjectDisciplinaryDatagrid()
	{
		return this.subjectDisciplinaryDatagrid;
	}
	
	/** Holds value of property selectedDisciplinedAction. */
    private DisciplinaryAction selectedDisciplinedAction;
	
	/**
	 * Setter for property selectedDisciplinedAction.
	 * @param selectedDisciplinedAction New value of property selectedDisciplinedAction.
	 */
	public void setSelectedDisciplinedAction(DisciplinaryAction selectedDisciplinedAction)
	{
		this.selectedDisciplinedAction = selectedDisciplinedAction;
	}
	
	/**
	 * Getter for property selectedDisciplinedAction.
	 * @return Value of property selectedDisciplinedAction.
	 */
	public DisciplinaryAction getSelectedDisciplinedAction()
	{
		return this.selectedDisciplinedAction;
	}
	
	/** Holds value of property disciplinaryActionDatagrid. */
    private Datagrid disciplinaryActionDatagrid;
	
	/**
	 * Setter for property disciplinaryActionDatagrid.
	 * @param disciplinaryActionDatagrid New value of property disciplinaryActionDatagrid.
	 */
	public void setDisciplinaryActionDatagrid(Datagrid disciplinaryActionDatagrid)
	{
		this.disciplinaryActionDatagrid = disciplinaryActionDatagrid;
	}
	
	/**
	 * Getter for property disciplinaryActionDatagrid.
	 * @return Value of property disciplinaryActionDatagrid.
	 */
	public Datagrid getDisciplinaryActionDatagrid()
	{
		return this.disciplinaryActionDatagrid;
	}
	
	/**
	 * The summary grids are hidden while any detail record is selected, so only one of the list
	 * view and the detail view is shown at a time.
	 */
	public boolean isShowSummaryGrids()
	{
		boolean show = true;
		if(getSelectedInvolvedPerson() != null || getMedicalPersonnel() != null || getSelectedWeaponUsed() != null
				|| getSelectedDisciplinedAction() != null) {
            show = false;
        }
		return show;
	}
	
	public boolean isShowWitnessStatementGrid()
	{
		boolean showWitnessStatement = true;
		if(getSelectedWitnessStatement() != null) {
            showWitnessStatement = false;
        }
		return showWitnessStatement;
	}
	
	public boolean isShowDeathGrid()
	{
		boolean showDeath = true;
		if(getSelectedDeathInmate() != null) {
            showDeath = false;
        }
		return showDeath;
	}

	public boolean isShowPriorityChangeRequestGrid(){
		boolean showPriorityChangeRequest = true;
		if(getSelectedPriorityChangeRequest() != null){
			showPriorityChangeRequest = false;
		}
		return showPriorityChangeRequest;
	}
	
	public boolean isShowGangGrid()
	{
		boolean showGang = true;
		if(getSelectedGang() != null) {
            showGang = false;
        }
		return showGang;
	}


	/**
	 * A report with no workflow entry is treated as editable. With a workflow entry, the report is
	 * editable only while a transition action is available, and a lookup failure falls back to
	 * read-only.
	 */
	public boolean isDisplayDataEntry()
	{
		try{
            if(getReport().getWorkflowEntry() == null){
                return true;
            }else if(getReport().getWorkflowEntry().isTransitionActionAvailable()){
                return true;
            }
            return false;
        }catch(ApplicationException e){
            return false;
        }
	}

	public boolean isDisplay51A()
	{
		boolean display51A = false;
		// 51A shows during initiate when the categories require it. It also shows for a report
		// that has no number or no categories, unless it is notification-only.
		if(getReport().getCategoryTypeList().isRequired51A() && IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getReport().getIncidentStatus())) {
            display51A = true;
        }else if(getReport().getIncidentNumber() == null || getReport().getCategoryTypeList().size() == 0){
            if(!isNotificationOnly()){
                display51A = true;
            }
        }
		return display51A;
	}

	public boolean isDisplay51B()
	{
		boolean display51B = false;
		// 51B mirrors 51A for the fallback case: a report with no number or no categories shows
		// 51B only when it is notification-only.
		if(getReport().getCategoryTypeList().isRequired51B() && IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getReport().getIncidentStatus())) {
            display51B = true;
        }else if(getReport().getIncidentNumber() == null || getReport().getCategoryTypeList().size() == 0){
            if(isNotificationOnly()){
                display51B = true;
            }
        }
		return display51B;
	}

	public boolean isDisplay51C()
	{
		boolean display51C = false;
		if(getReport().getCategoryTypeList().isRequired51C() && IncidentRpt.INCIDENT_STATUS_COLLECT.equals(getReport().getIncidentStatus())) {
            display51C = true;
        }
        // For notification-only reports, 51C also shows during initiate when required. It shows
        // during facility review regardless of the category requirement, because the && binds
        // tighter than the ||.
        if(isNotificationOnly()){
			if(getReport().getCategoryTypeList().isRequired51C() && IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getReport().getIncidentStatus())
                    || IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus())) {
				display51C = true;
			}
		}
		return display51C;
	}

	public boolean isDisplay51D()
	{
		boolean display51D = false;
		if(getReport().getCategoryTypeList().isRequired51D() &&
                (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getReport().getIncidentStatus())
                        || IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus())
                        || IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus()))) {
            display51D = true;
        }
		return display51D;
	}

	public boolean isDisplay51E()
	{
		boolean display51E = false;
		if(getReport().getCategoryTypeList().isRequired51E() && (IncidentRpt.INCIDENT_STATUS_COMPILE.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus()))) {
            display51E = true;
        }
		return display51E;
	}
	
	public boolean isDisplay51PREAChecklist()
	{
		boolean display51PREAChecklist = false;
		if(getReport().getCategoryTypeList().isRequired51E() && (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_COLLECT.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_COMPILE.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus()))) {
            display51PREAChecklist = true;
        }
		return display51PREAChecklist;
	}

	public boolean isDisplay51F()
	{
		boolean display51F = false;
		if(getReport().getCategoryTypeList().isRequired51F() && (IncidentRpt.INCIDENT_STATUS_COMPILE.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus()))) {
            display51F = true;
        }
		return display51F;
	}

	public boolean isDisplay51G()
	{
		boolean display51G = false;
		// 51G shows in facility review and facility certify whatever the categories require. The
		// requirement flag gates only the compile status.
		if((getReport().getCategoryTypeList().isRequired51G() && IncidentRpt.INCIDENT_STATUS_COMPILE.equals(getReport().getIncidentStatus()))
			|| IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus())) {
            display51G = true;
        }
		return display51G;
	}

	public boolean isDisplay51H()
	{
		boolean display51H = false;
		// In the division, operations and general counsel statuses, 51H shows regardless of the
		// category requirement. The requirement flag gates only the facility statuses.
		if((getReport().getCategoryTypeList().isRequired51H() && (IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus())
                || IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus()))) ||
			IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW.equals(getReport().getIncidentStatus()) ||
                IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY.equals(getReport().getIncidentStatus()) ||
                IncidentRpt.INCIDENT_STATUS_OPERATIONS_CERTIFY.equals(getReport().getIncidentStatus()) ||
                IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_REVIEW.equals(getReport().getIncidentStatus()) ||
                IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY.equals(getReport().getIncidentStatus())) {
            display51H = true;
        }
		return display51H;
	}

	public boolean isDisplay51I()
	{
		boolean display51I = false;
		if(getReport().getCategoryTypeList().isRequired51I() && IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY.equals(getReport().getIncidentStatus())) {
            display51I = true;
        }
		return display51I;
	}

	public boolean isDisplay51PriorityChange()
	{
		boolean displayPriorityChange = false;

		if(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST.equals(getReport().getIncidentStatus()) || 
				IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW.equals(getReport().getIncidentStatus()) ||
					IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY.equals(getReport().getIncidentStatus())) {
            displayPriorityChange = true;
        }

		// Once any priority change request exists, the section stays visible in every status, so
		// past requests remain viewable.
		if(getReport().getPriorityChangeRequestList().size() > 0 ){
			displayPriorityChange = true;
		}

		return displayPriorityChange;
	}

	
	public boolean isDisplay51DocumentLibrary()
	{		
		boolean display51Doc = false;
		if(getReport().getCategoryTypeList().isRequired51Attachment())
		{
			display51Doc = true;
		}
		return display51Doc;
	}
	
	private Boolean displayOKDOCTAB;
	
	public boolean isDisplayOKDOCTab() throws SystemException, ApplicationException
	{	
	
		// The flag is recomputed on every call and starts false, so a tab shown for an earlier
		// selection does not stick.
		displayOKDOCTAB = Boolean.FALSE;
		
		if(getAgencyValues() != null && reportingAgency != "" &&
				(IncidentRpt.INCIDENT_STATUS_INITIATE.equals(getReport().getIncidentStatus()) || 
					IncidentRpt.INCIDENT_STATUS_COLLECT.equals(getReport().getIncidentStatus()) ||
					IncidentRpt.INCIDENT_STATUS_COMPILE.equals(getReport().getIncidentStatus()) ||
					IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus()) ||
					IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus())
				) )
		{
		RuleServiceHelper sh = new RuleServiceHelper();
		
		
		String[] agencies = getAgencyValues();
		int size = agencies.length;
		// the tab is shown when any selected agency has an agency forms rule
		for(int i=0;i<size;i++)
		{
			String agencyName = agencies[i];
			// The rule key is "IncidentAgencyForms:" followed by the agency name exactly as stored
			// in reportingAgency.
			CoreRule rule = sh.getCoreRule("IncidentAgencyForms:"+agencyName);
			if(rule != null)
			{
				displayOKDOCTAB = Boolean.TRUE;
			}
		}
		
	}

		return displayOKDOCTAB;
	}

	public boolean isFacilityReview()
	{
		boolean facilityReview = false;
		if(IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus())) {
            facilityReview = true;
        }
		return facilityReview;
	}
	
	public boolean isFacilityCertify()
	{
		boolean facilityCertify = false;
		if(IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus())) {
            facilityCertify = true;
        }
		return facilityCertify;
	}
	
	public boolean isFacilityReviewCertify()
	{
		boolean facilityReviewCertify = false;
		if(IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(getReport().getIncidentStatus()) || 
			IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(getReport().getIncidentStatus())) {
            facilityReviewCertify = true;
        }
		return facilityReviewCertify;
	}

	public boolean isPriorityChangeRequest()
	{
		boolean changeRequest = false;
		if(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST.equals(getReport().getIncidentStatus())) {
            changeRequest = true;
        }
		return changeRequest;
	}

	public boolean isPriorityChangeReview()
	{
		boolean changeRequestReview = false;
		if(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW.equals(getReport().getIncidentStatus())) {
            changeRequestReview = true;
        }
		return changeRequestReview;
	}

	public boolean isPriorityChangeCertify()
	{
		boolean changeRequestCertify = false;
		if(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY.equals(getReport().getIncidentStatus())) {
			changeRequestCertify = true;
		}
		return changeRequestCertify;
	}
	
	public boolean isAddChangeRequest() throws ApplicationException
	{
		boolean addChangeRequest = false;
		// A new change request is offered only in the request and certify statuses, and only when
		// no request is still open.
		if((IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY.equals(getReport().getIncidentStatus())
				|| IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST.equals(getReport().getIncidentStatus()))
					&& isChangeRequestStatusOpen()) {
			addChangeRequest = true;
		}
		return addChangeRequest;
	}
	
	/**
	 * This runs a service search on every call. Adding a request is blocked while any request for
	 * this incident has the status "OPEN". The report must already have an incident id.
	 */
	public boolean isChangeRequestStatusOpen() throws ApplicationException
	{
		boolean addChangeRequest = true;
		IncidentReportSVC reportSvc = new IncidentReportSVC();
		PriorityChangeRequestSearch theSearch = new PriorityChangeRequestSearch();
		theSearch.setIncidentRptId(report.getIncidentId());
		PriorityChangeRequestList requestList = reportSvc.searchPriorityChangeRequest(theSearch);
		PriorityChangeRequestInfo request = requestList.findByRequestStatus("OPEN"); 
		if(request != null){
			addChangeRequest = false;
		}
		return addChangeRequest;
		
	}
	/** Holds value of property gangAffiliationDatagrid. */
    private Datagrid gangAffiliationDatagrid;
	
	/**
	 * Setter for property gangAffiliationDatagrid.
	 * @param gangAffiliationDatagrid New value of property gangAffiliationDatagrid.
	 */
	public void setGangAffiliationDatagrid(Datagrid gangAffiliationDatagrid)
	{
		this.gangAffiliationDatagrid = gangAffiliationDatagrid;
	}
	
	/**
	 * Getter for property gangAffiliationDatagrid.
	 * @return Value of property gangAffiliationDatagrid.
	 */
	public Datagrid getGangAffiliationDatagrid()
	{
		return this.gangAffiliationDatagrid;
	}
	
	/** Holds value of property selectedReportType. */
    private ReportType selectedReportType;
	
	/**
	 * Setter for property selectedReportType.
	 * @param selectedReportType New value of property selectedReportType.
	 */
	public void setSelectedReportType(ReportType selectedReportType)
	{
		this.selectedReportType = selectedReportType;
	}
	
	/**
	 * Getter for property selectedReportType.
	 * @return Value of property selectedReportType.
	 */
	public ReportType getSelectedReportType()
	{
		return this.selectedReportType;
	}
	
	/** Holds value of property notificationOnly. */
    private boolean notificationOnly;
	
	/**
	 * Setter for property notificationOnly.
	 * @param notificationOnly New value of property notificationOnly.
	 */
	public void setNotificationOnly(boolean notificationOnly)
	{
		this.notificationOnly = notificationOnly;
	}
	
	/**
	 * Getter for property notificationOnly.
	 * @return Value of property notificationOnly.
	 */
	public boolean isNotificationOnly()
	{
		return this.notificationOnly;
	}
	
	/** Holds value of property addedCategoryTypeId. */
    private Integer addedCategoryTypeId;
	
	/**
	 * Setter for property addedCategoryTypeId.
	 * @param addedCategoryTypeId New value of property addedCategoryTypeId.
	 */
	public void setAddedCategoryTypeId(Integer addedCategoryTypeId)
	{
		this.addedCategoryTypeId = addedCategoryTypeId;
	}
	
	/**
	 * Getter for property addedCategoryTypeId.
	 * @return Value of property addedCategoryTypeId.
	 */
	public Integer getAddedCategoryTypeId()
	{
		return this.addedCategoryTypeId;
	}
	
	/** Holds value of property facilityNotificationDatagrid. */
    private Datagrid facilityNotificationDatagrid;
	
	/**
	 * Setter for property facilityNotificationDatagrid.
	 * @param facilityNotificationDatagrid New value of property facilityNotificationDatagrid.
	 */
	public void setFacilityNotificationDatagrid(Datagrid facilityNotificationDatagrid)
	{
		this.facilityNotificationDatagrid = facilityNotificationDatagrid;
	}
	
	/**
	 * Getter for property facilityNotificationDatagrid.
	 * @return Value of property facilityNotificationDatagrid.
	 */
	public Datagrid getFacilityNotificationDatagrid()
	{
		return this.facilityNotificationDatagrid;
	}
	
	/** Holds value of property fscNotificationDatagrid. */
    private Datagrid fscNotificationDatagrid;
	
	/**
	 * Setter for property fscNotificationDatagrid.
	 * @param fscNotificationDatagrid New value of property fscNotificationDatagrid.
	 */
	public void setFscNotificationDatagrid(Datagrid fscNotificationDatagrid)
	{
		this.fscNotificationDatagrid = fscNotificationDatagrid;
	}
	
	/**
	 * Getter for property fscNotificationDatagrid.
	 * @return Value of property fscNotificationDatagrid.
	 */
	public Datagrid getFscNotificationDatagrid()
	{
		return this.fscNotificationDatagrid;
	}
	
	/** Holds value of property contractAgencyNotificationDatagrid. */
    private Datagrid contractAgencyNotificationDatagrid;
	
	/**
	 * Setter for property contractAgencyNotificationDatagrid.
	 * @param contractAgencyNotificationDatagrid New value of property contractAgencyNotificationDatagrid.
	 */
	public void setContractAgencyNotificationDatagrid(Datagrid contractAgencyNotificationDatagrid)
	{
		this.contractAgencyNotificationDatagrid = contractAgencyNotificationDatagrid;
	}
	
	/**
	 * Getter for property contractAgencyNotificationDatagrid.
	 * @return Value of property contractAgencyNotificationDatagrid.
	 */
	public Datagrid getContractAgencyNotificationDatagrid()
	{
		return this.contractAgencyNotificationDatagrid;
	}
	
	/** Holds value of property outsideAgencyNotificationDatagrid. */
    private Datagrid outsideAgencyNotificationDatagrid;
	
	/**
	 * Setter for property outsideAgencyNotificationDatagrid.
	 * @param outsideAgencyNotificationDatagrid New value of property outsideAgencyNotificationDatagrid.
	 */
	public void setOutsideAgencyNotificationDatagrid(Datagrid outsideAgencyNotificationDatagrid)
	{
		this.outsideAgencyNotificationDatagrid = outsideAgencyNotificationDatagrid;
	}
	
	/**
	 * Getter for property outsideAgencyNotificationDatagrid.
	 * @return Value of property outsideAgencyNotificationDatagrid.
	 */
	public Datagrid getOutsideAgencyNotificationDatagrid()
	{
		return this.outsideAgencyNotificationDatagrid;
	}
	
	/** Holds value of property selectedFacilityNotification. */
    private FacilityNotification selectedFacilityNotification;
	
	/**
	 * Setter for property selectedFacilityNotification.
	 * @param selectedFacilityNotification New value of property selectedFacilityNotification.
	 */
	public void setSelectedFacilityNotification(FacilityNotification selectedFacilityNotification)
	{
		this.selectedFacilityNotification = selectedFacilityNotification;
	}
	
	/**
	 * Getter for property selectedFacilityNotification.
	 * @return Value of property selectedFacilityNotification.
	 */
	public FacilityNotification getSelectedFacilityNotification()
	{
		return this.selectedFacilityNotification;
	}
	
	/** Holds value of property selectedFSCNotification. */
    private FSCNotification selectedFSCNotification;
	
	/**
	 * Setter for property selectedFSCNotification.
	 * @param selectedFSCNotification New value of property selectedFSCNotification.
	 */
	public void setSelectedFSCNotification(FSCNotification selectedFSCNotification)
	{
		this.selectedFSCNotification = selectedFSCNotification;
	}
	
	/**
	 * Getter for property selectedFSCNotification.
	 * @return Value of property selectedFSCNotification.
	 */
	public FSCNotification getSelectedFSCNotification()
	{
		return this.selectedFSCNotification;
	}
	
	/** Holds value of property selectedContractAgencyNotification. */
    private ContractAgencyNotification selectedContractAgencyNotification;
	
	/**
	 * Setter for property selectedContractAgencyNotification.
	 * @param selectedContractAgencyNotification New value of property selectedContractAgencyNotification.
	 */
	public void setSelectedContractAgencyNotification(ContractAgencyNotification selectedContractAgencyNotification)
	{
		this.selectedContractAgencyNotification = selectedContractAgencyNotification;
	}
	
	/**
	 * Getter for property selectedContractAgencyNotification.
	 * @return Value of property selectedContractAgencyNotification.
	 */
	public ContractAgencyNotification getSelectedContractAgencyNotification()
	{
		return this.selectedContractAgencyNotification;
	}
	
	/** Holds value of property selectedOutsideAgencyNotification. */
    private OutsideAgencyNotification selectedOutsideAgencyNotification;
	
	/**
	 * Setter for property selectedOutsideAgencyNotification.
	 * @param selectedOutsideAgencyNotification New value of property selectedOutsideAgencyNotification.
	 */
	public void setSelectedOutsideAgencyNotification(OutsideAgencyNotification selectedOutsideAgencyNotification)
	{
		this.selectedOutsideAgencyNotification = selectedOutsideAgencyNotification;
	}
	
	/**
	 * Getter for property selectedOutsideAgencyNotification.
	 * @return Value of property selectedOutsideAgencyNotification.
	 */
	public OutsideAgencyNotification getSelectedOutsideAgencyNotification()
	{
		return this.selectedOutsideAgencyNotification;
	}
	
	/** Holds value of property yesNoNaOptions. */
    private ArrayList yesNoNaOptions;
	
	/**
	 * Setter for property yesNoNaOptions.
	 * @param yesNoNaOptions New value of property yesNoNaOptions.
	 */
	public void setYesNoNaOptions(ArrayList yesNoNaOptions)
	{
		this.yesNoNaOptions = yesNoNaOptions;
	}
	
	/**
	 * Getter for property yesNoNaOptions.
	 * @return Value of property yesNoNaOptions.
	 */
	public ArrayList getYesNoNaOptions()
	{
		return this.yesNoNaOptions;
	}

	
	/** Holds value of property newInvolvedPersonType. */
    private String newInvolvedPersonType;
	
	/**
	 * Setter for property newInvolvedPersonType.
	 * @param newInvolvedPersonType New value of property newInvolvedPersonType.
	 */
	public void setNewInvolvedPersonType(String newInvolvedPersonType)
	{
		this.newInvolvedPersonType = newInvolvedPersonType;
	}
	
	/**
	 * Getter for property newInvolvedPersonType.
	 * @return Value of property newInvolvedPersonType.
	 */
	public String getNewInvolvedPersonType()
	{
		return this.newInvolvedPersonType;
	}
	
	
	/** Holds value of property hourOptions. */
    private ArrayList hourOptions;
	
	/**
	 * Setter for property hourOptions.
	 * @param hourOptions New value of property hourOptions.
	 */
	public void setHourOptions(ArrayList hourOptions)
	{
		this.hourOptions = hourOptions;
	}
	
	/**
	 * Getter for property hourOptions.
	 * @return Value of property hourOptions.
	 */
	public ArrayList getHourOptions()
	{
		return this.hourOptions;
	}
	
	/** Holds value of property minuteOptions. */
    private ArrayList minuteOptions;
	
	/**
	 * Setter for property minuteOptions.
	 * @param minuteOptions New value of property minuteOptions.
	 */
	public void setMinuteOptions(ArrayList minuteOptions)
	{
		this.minuteOptions = minuteOptions;
	}
	
	/**
	 * Getter for property minuteOptions.
	 * @return Value of property minuteOptions.
	 */
	public ArrayList getMinuteOptions()
	{
		return this.minuteOptions;
	}
	
	
	/** Holds value of property statementPersonOptions. */
    private ArrayList statementPersonOptions;
	
	/**
	 * Setter for property statementPersonOptions.
	 * @param statementPersonOptions New value of property statementPersonOptions.
	 */
	public void setStatementPersonOptions(ArrayList statementPersonOptions)
	{
		this.statementPersonOptions = statementPersonOptions;
	}
	
	/**
	 * Getter for property statementPersonOptions.
	 * @return Value of property statementPersonOptions.
	 */
	public ArrayList getStatementPersonOptions()
	{
		return this.statementPersonOptions;
	}
	
	/** Holds value of property forceEmployeeOptions. */
    private ArrayList forceEmployeeOptions;
	
	/**
	 * Setter for property forceEmployeeOptions.
	 * @param forceEmployeeOptions New value of property forceEmployeeOptions.
	 */
	public void setForceEmployeeOptions(ArrayList forceEmployeeOptions)
	{
		this.forceEmployeeOptions = forceEmployeeOptions;
	}
	
	/**
	 * Getter for property forceEmployeeOptions.
	 * @return Value of property forceEmployeeOptions.
	 */
	public ArrayList getForceEmployeeOptions()
	{
		return this.forceEmployeeOptions;
	}
	
	/** Holds value of property forceInmateOptions. */
    private ArrayList forceInmateOptions;
	
	/**
	 * Setter for property forceInmateOptions.
	 * @param forceInmateOptions New value of property forceInmateOptions.
	 */
	public void setForceInmateOptions(ArrayList forceInmateOptions)
	{
		this.forceInmateOptions = forceInmateOptions;
	}
	
	/**
	 * Getter for property forceInmateOptions.
	 * @return Value of property forceInmateOptions.
	 */
	public ArrayList getForceInmateOptions()
	{
		return this.forceInmateOptions;
	}
	
	/** Holds value of property deathPersonOptions. */
    private ArrayList deathPersonOptions;
	
	/**
	 * Setter for property deathPersonOptions.
	 * @param deathPersonOptions New value of property deathPersonOptions.
	 */
	public void setDeathPersonOptions(ArrayList deathPersonOptions)
	{
		this.deathPersonOptions = deathPersonOptions;
	}
	
	/**
	 * Getter for property deathPersonOptions.
	 * @return Value of property deathPersonOptions.
	 */
	public ArrayList getDeathPersonOptions()
	{
		return this.deathPersonOptions;
	}
	
	/** Holds value of property disciplinedPersonOptions. */
    private ArrayList disciplinedPersonOptions;
	
	/**
	 * Setter for property disciplinedPersonOptions.
	 * @param disciplinedPersonOptions New value of property disciplinedPersonOptions.
	 */
	public void setDisciplinedPersonOptions(ArrayList disciplinedPersonOptions)
	{
		this.disciplinedPersonOptions = disciplinedPersonOptions;
	}
	
	/**
	 * Getter for property disciplinedPersonOptions.
	 * @return Value of property disciplinedPersonOptions.
	 */
	public ArrayList getDisciplinedPersonOptions()
	{
		return this.disciplinedPersonOptions;
	}
	
	
	/** Holds value of property gangPersonOptions. */
    private ArrayList gangPersonOptions;
	
	/**
	 * Setter for property gangPersonOptions.
	 * @param gangPersonOptions New value of property gangPersonOptions.
	 */
	public void setGangPersonOptions(ArrayList gangPersonOptions)
	{
		this.gangPersonOptions = gangPersonOptions;
	}
	
	/**
	 * Getter for property gangPersonOptions.
	 * @return Value of property gangPersonOptions.
	 */
	public ArrayList getGangPersonOptions()
	{
		return this.gangPersonOptions;
	}
	
	
	/** Holds value of property selectedInvestigation. */
    private IncidentInvestigation selectedInvestigation;
	
	/**
	 * Setter for property selectedInvestigation.
	 * @param selectedInvestigation New value of property selectedInvestigation.
	 */
	public void setSelectedInvestigation(IncidentInvestigation selectedInvestigation)
	{
		this.selectedInvestigation = selectedInvestigation;
	}
	
	/**
	 * Getter for property selectedInvestigation.
	 * @return Value of property selectedInvestigation.
	 */
	public IncidentInvestigation getSelectedInvestigation()
	{
		return this.selectedInvestigation;
	}
	
	
	/** Holds value of property addedGangMemberId. */
    private String addedGangMemberId;
	
	/**
	 * Setter for property addedGangMemberId.
	 * @param addedGangMemberId New value of property addedGangMemberId.
	 */
	public void setAddedGangMemberId(String addedGangMemberId)
	{
		this.addedGangMemberId = addedGangMemberId;
	}
	
	/**
	 * Getter for property addedGangMemberId.
	 * @return Value of property addedGangMemberId.
	 */
	public String getAddedGangMemberId()
	{
		return this.addedGangMemberId;
	}
	
	/** Holds value of property selectedGang. */
    private GangAffiliation selectedGang;
	
	/**
	 * Setter for property selectedGang.
	 * @param selectedGang New value of property selectedGang.
	 */
	public void setSelectedGang(GangAffiliation selectedGang)
	{
		this.selectedGang = selectedGang;
	}
	
	/**
	 * Getter for property selectedGang.
	 * @return Value of property selectedGang.
	 */
	public GangAffiliation getSelectedGang()
	{
		return this.selectedGang;
	}

	
	/** Holds value of property attachedRefusedOptions. */
    private ArrayList attachedRefusedOptions;
	
	/**
	 * Setter for property attachedRefusedOptions.
	 * @param attachedRefusedOptions New value of property attachedRefusedOptions.
	 */
	public void setAttachedRefusedOptions(ArrayList attachedRefusedOptions)
	{
		this.attachedRefusedOptions = attachedRefusedOptions;
	}
	
	/**
	 * Getter for property attachedRefusedOptions.
	 * @return Value of property attachedRefusedOptions.
	 */
	public ArrayList getAttachedRefusedOptions()
	{
		return this.attachedRefusedOptions;
	}
	
	
	/** Holds value of property yesNoOption. */
    private ArrayList yesNoOption;
	
	/**
	 * Setter for property yesNoOption.
	 * @param yesNoOption New value of property yesNoOption.
	 */
	public void setYesNoOption(ArrayList yesNoOption)
	{
		this.yesNoOption = yesNoOption;
	}
	
	/**
	 * Getter for property yesNoOption.
	 * @return Value of property yesNoOption.
	 */
	public ArrayList getYesNoOption()
	{
		return this.yesNoOption;
	}
	
	/** Holds value of property personTypeOptions. */
    private ArrayList personTypeOptions;
	
	/**
	 * Setter for property personTypeOptions.
	 * @param personTypeOptions New value of property personTypeOptions.
	 */
	public void setPersonTypeOptions(ArrayList personTypeOptions)
	{
		this.personTypeOptions = personTypeOptions;
	}
	
	/**
	 * Getter for property personTypeOptions.
	 * @return Value of property personTypeOptions.
	 */
	public ArrayList getPersonTypeOptions()
	{
		return this.personTypeOptions;
	}
	
	
	/** Holds value of property newInvolvedEmployeeCStatus. */
    private String newInvolvedEmployeeCStatus;
	
	/**
	 * Setter for property newInvolvedEmployeeCStatus.
	 * @param newInvolvedEmployeeCStatus New value of property newInvolvedEmployeeCStatus.
	 */
	public void setNewInvolvedEmployeeCStatus(String newInvolvedEmployeeCStatus)
	{
		this.newInvolvedEmployeeCStatus = newInvolvedEmployeeCStatus;
	}
	
	/**
	 * Getter for property newInvolvedEmployeeCStatus.
	 * @return Value of property newInvolvedEmployeeCStatus.
	 */
	public String getNewInvolvedEmployeeCStatus()
	{
		return this.newInvolvedEmployeeCStatus;
	}
	
	/** Holds value of property newInvolvedNotEmployeeCStatus. */
    private String newInvolvedNotEmployeeCStatus;
	
	/**
	 * Setter for property newInvolvedNotEmployeeCStatus.
	 * @param newInvolvedNotEmployeeCStatus New value of property newInvolvedNotEmployeeCStatus.
	 */
	public void setNewInvolvedNotEmployeeCStatus(String newInvolvedNotEmployeeCStatus)
	{
		this.newInvolvedNotEmployeeCStatus = newInvolvedNotEmployeeCStatus;
	}
	
	/**
	 * Getter for property newInvolvedNotEmployeeCStatus.
	 * @return Value of property newInvolvedNotEmployeeCStatus.
	 */
	public String getNewInvolvedNotEmployeeCStatus()
	{
		return this.newInvolvedNotEmployeeCStatus;
	}
	
	
	/** Holds value of property raceDescOptions. */
    private ArrayList raceDescOptions;
	
	/**
	 * Setter for property raceDescOptions.
	 * @param raceDescOptions New value of property raceDescOptions.
	 */
	public void setRaceDescOptions(ArrayList raceDescOptions)
	{
		this.raceDescOptions = raceDescOptions;
	}
	
	/**
	 * Getter for property raceDescOptions.
	 * @return Value of property raceDescOptions.
	 */
	public ArrayList getRaceDescOptions()
	{
		return this.raceDescOptions;
	}
	
	
	/** Holds value of property debriefingPersonnel. */
    private Person debriefingPersonnel;
	
	/**
	 * Setter for property debriefingPersonnel.
	 * @param debriefingPersonnel New value of property debriefingPersonnel.
	 */
	public void setDebriefingPersonnel(Person debriefingPersonnel)
	{
		this.debriefingPersonnel = debriefingPersonnel;
	}
	
	/**
	 * Getter for property debriefingPersonnel.
	 * @return Value of property debriefingPersonnel.
	 */
	public Person getDebriefingPersonnel()
	{
		return this.debriefingPersonnel;
	}
	
	/** Holds value of property preaPersonOptions. */
    private ArrayList preaPersonOptions;
	
	/**
	 * Setter for property preaPersonOptions.
	 * @param preaPersonOptions New value of property preaPersonOptions.
	 */
	public void setPreaPersonOptions(ArrayList preaPersonOptions)
	{
		this.preaPersonOptions = preaPersonOptions;
	}
	
	/**
	 * Getter for property preaPersonOptions.
	 * @return Value of property preaPersonOptions.
	 */
	public ArrayList getPreaPersonOptions()
	{
		return this.preaPersonOptions;
	}

	/** Holds value of property callAttendeesEmployeeSearchForm. */
	private EmployeeSearchForm callAttendeesEmployeeSearchForm;

	public void setCallAttendeesEmployeeSearchForm(EmployeeSearchForm callAttendeesEmployeeSearchForm) {
		/* For search results from the call attendees search
		 * Change behavior on a per detail instance basis and 
		 * change behavior on it.
		 */
		// Modify format of grid results to show select and not view
		callAttendeesEmployeeSearchForm.setDisplayEditNav(false);
		callAttendeesEmployeeSearchForm.setDisplayViewNav(false);
		callAttendeesEmployeeSearchForm.setDisplaySelectNav(true);
		callAttendeesEmployeeSearchForm.setShowDisplayItems(false);
		callAttendeesEmployeeSearchForm.setDisplayImage(true);
		callAttendeesEmployeeSearchForm.setDisplayCurrentJob(true);
		this.callAttendeesEmployeeSearchForm = callAttendeesEmployeeSearchForm;
	}

	
	public EmployeeSearchForm getCallAttendeesEmployeeSearchForm() {
		return callAttendeesEmployeeSearchForm;
	}
	
	public PriorityChangeRequestInfo getSelectedPriorityChangeRequest(){
		// The selection is held on the report rather than on the form, so it follows whichever
		// report is loaded.
		return getReport().getPriorityChangeRequest();
	}
	
    /** Holds value of property addChangeRequestCategoryTypeId. */
    private Integer addChangeRequestCategoryTypeId;
    
    /**
     * Setter for property addChangeRequestCategoryTypeId.
     * @param addChangeRequestCategoryTypeId New value of property addChangeRequestCategoryTypeId.
     */
    public void setAddChangeRequestCategoryTypeId(Integer addChangeRequestCategoryTypeId) {
        this.addChangeRequestCategoryTypeId = addChangeRequestCategoryTypeId;
    }
    
    /**
     * Getter for property addChangeRequestCategoryTypeId.
     * @return Value of property addChangeRequestCategoryTypeId.
     */
    public Integer getAddChangeRequestCategoryTypeId() {
        return this.addChangeRequestCategoryTypeId;
    }
    
    /** Holds value of property removeChangeRequestCategoryTypeId. */
    private Integer removeChangeRequestCategoryTypeId;
    
    /**
     * Setter for property removeChangeRequestCategoryTypeId.
     * @param removeChangeRequestCategoryTypeId New value of property removeChangeRequestCategoryTypeId.
     */
    public void setRemoveChangeRequestCategoryTypeId(Integer removeChangeRequestCategoryTypeId) {
        this.removeChangeRequestCategoryTypeId = removeChangeRequestCategoryTypeId;
    }
    
    /**
     * Getter for property removeChangeRequestCategoryTypeId.
     * @return Value of property removeChangeRequestCategoryTypeId.
     */
    public Integer getRemoveChangeRequestCategoryTypeId() {
        return this.removeChangeRequestCategoryTypeId;
    }
    
    /**
     * Method to get Editable Attachment H Attribute List
     * @return CoreAttributeList
     * @throws ApplicationException
     */
    public CoreAttributeList getAttachmentHAttributeList()
            throws ApplicationException {
        String attributeCode = IncidentRpt.OKDOC_ATTACHMENT_H;
        return getEditableIncidentAttrList(attributeCode);
    }

    /**
     * Method to get Editable Prelim Review Attribute List
     * @return CoreAttributeList
     * @throws ApplicationException
     */
    public CoreAttributeList getPrelimReviewAttributeList()
    throws ApplicationException {
		String attributeCode = IncidentRpt.OKDOC_PRELIMINARY_REVIEW;
		return getEditableIncidentAttrList(attributeCode);
    }
    
    /**
     * Method to get Editable Attachment G Attribute List
     * @return CoreAttributeList
     * @throws ApplicationException
     */
    public CoreAttributeList getAttachmentGAttributeList()
            throws ApplicationException {
		String attributeCode = IncidentRpt.OKDOC_ATTACHMENT_G;
		return getEditableIncidentAttrList(attributeCode);
	}
	
    /** Attribute Type list of the Incident */
    private CoreAttributeTypeList getIncidentNewAttrTypeList()
            throws ApplicationException {
        CoreAttributeTypeList returnList = new CoreAttributeTypeList();
        StringBuffer sb = new StringBuffer(IncidentRpt.OKDOC);
        sb.append("%");
        getReport().setAttributeCode(sb.toString());

        // The "%"-suffixed code is a prefix pattern, so every attribute type whose code starts
        // with the OKDOC prefix is fetched. The same pattern is also stored on the report before
        // the lookup.
        returnList = getReport().getIncidentReportSVC().getIncidentAttrTypeList(sb.toString());
        // Types already on the report are excluded, so only types that could still be created are
        // returned.
        return returnList.getCreateCanditatesList(getReport().getAttributeList().getUniqueAttrTypeIdList(), getIncidentAttrRuleArgs());
    }
    
    private Map getIncidentAttrRuleArgs() 
        	throws ApplicationException{
        Map args = new HashMap();
        // Rule evaluation sees the whole report under the key "incident". The candidate filter and
        // the editability check share this map shape.
        args.put("incident",getReport());
        return args;
    }
    
    private Map editableIncidentAttrListLoadedFor = new HashMap();
    
    /**
     * Get method to fetch the list of editable Incident Attributes
     * @param attributeCode
     * @return CoreAttributeList
     * @throws ApplicationException
     */
    public CoreAttributeList getEditableIncidentAttrList(final String attributeCode)
    throws ApplicationException {
        Long loadedFor = (Long) editableIncidentAttrListLoadedFor.get(attributeCode);
        if (loadedFor == null || !loadedFor.equals(getReport().getIncidentId()) ) {
            CoreAttributeTypeList newAttrTypes = getIncidentNewAttrTypeList()
                    .findAttributeContainsCode(attributeCode);
            Iterator it = newAttrTypes.iterator();
            while (it.hasNext()) {
                CoreAttributeType attrType = (CoreAttributeType) it.next();
                // Only types that have no attribute on the report yet get a placeholder, so
                // calling this repeatedly never adds duplicate rows for the same type.
                if (!getReport().getAttributeList().containsAttrWithTypeId(
                        attrType.getAttrTypeId())) {
                    IncidentAttribute incidentAttr = new IncidentAttribute();
                    // Placeholder rows get a negative id derived from the attribute type id, so
                    // each unsaved row is unique and cannot clash with a stored id. For example,
                    // type 42 gives attribute id -42.
                    incidentAttr.setAttributeId(new Long(attrType.getAttrTypeId().longValue() * -1));
                    incidentAttr.setIncidentId(getReport().getIncidentId());
                    incidentAttr.setAttrTypeId(attrType.getAttrTypeId());
                    incidentAttr.setAttributeType(attrType);
                    incidentAttr.setCreatedDate(new StandardCalendar());
                    getReport().getAttributeList().add(incidentAttr);
                }
            }
            // Editability is recomputed over the whole attribute list, including the rows just
            // added, using the same rule arguments as candidate selection.
            getReport().getAttributeList().setEditable(getIncidentAttrRuleArgs());
            // Records, per attribute code, which incident the list was prepared for, so later
            // calls can tell whether the placeholders of that code were built for this report.
            editableIncidentAttrListLoadedFor.put(attributeCode, getReport().getIncidentId());
        }
        // The cached attribute list is always filtered by code on return. The index-based
        // accessors below index into this filtered view, not the full list.
        return getReport().getAttributeList().findAttributeContainsCode(
                        attributeCode);
    }
    
    /**
     * Method to get Attachment H Attribute value String
     * @param index
     * @return String
     * @throws ApplicationException
     */
    public String getAttachmentHValueString(int index)
    throws ApplicationException {
			// The index must fall inside the filtered Attachment H list, or the get throws.
			final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_ATTACHMENT_H).get(index);
			return attr.getAttrValueString();
    }
    
    /**
     * Method to set Attachment H Attribute value String
     * @param index
     * @param value
     * @throws ApplicationException
     */
    public void setAttachmentHValueString(int index, final String value)
    throws ApplicationException {
    		final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_ATTACHMENT_H).get(index);
    		// The edited date is stamped only when the value actually changes, so re-posting an
    		// unchanged form leaves it alone. A null value throws here before anything is stored.
    		if (!value.equals(attr.getAttrValueString())){
    			attr.setEditedDate(new StandardCalendar());
    		}
    		attr.setAttrValueString(value);
    }

    /**
     * Method to get Attachment H Attribute Options
     * @param index
     * @return List
     * @throws ApplicationException
     */
    public List getAttachmentHValueOptions(int index)
    		throws ApplicationException {
			final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_ATTACHMENT_H).get(index);
    		return attr.getAttributeType().getAttrOptions();
    }
    
    /**
     * Method to get Prelim Review Attribute Value String
     * @param index
     * @return
     * @throws ApplicationException
     */
    public String getPrelimReviewValueString(int index)
    throws ApplicationException {
			// The index must fall inside the filtered preliminary review list, or the get throws.
			final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
							IncidentRpt.OKDOC_PRELIMINARY_REVIEW).get(index);
			return attr.getAttrValueString();
    }
    
    /**
     * Method to set Prelim Review Attribute Value String
     * @param index
     * @param value
     * @throws ApplicationException
     */
    public void setPrelimReviewValueString(int index, final String value)
    throws ApplicationException {
    		final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_PRELIMINARY_REVIEW).get(index);
    		// The edited date is stamped only when the value changes. A null value throws before
    		// the store.
    		if (!value.equals(attr.getAttrValueString())){
    			attr.setEditedDate(new StandardCalendar());
    		}
    		attr.setAttrValueString(value);
    }

    /**
     * Method to get Prelim Review Attribute Value Options
     * @param index
     * @return
     * @throws ApplicationException
     */
    public List getPrelimReviewValueOptions(int index)
    		throws ApplicationException {
			final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_PRELIMINARY_REVIEW).get(index);
    		return attr.getAttributeType().getAttrOptions();
    }
        
    /**
     * Method to get Attachment G Attribute value String
     * @param index
     * @return String
     * @throws ApplicationException
     */
    public String getAttachmentGValueString(int index)
    throws ApplicationException {
    		// The index must fall inside the filtered Attachment G list, or the get throws.
    		final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_ATTACHMENT_G).get(index);
    		return attr.getAttrValueString();
    }
    
    /**
     * Method to set Attachment G Attribute value String
     * @param index
     * @param value
     * @throws ApplicationException
     */
    public void setAttachmentGValueString(int index, final String value)
    throws ApplicationException {
			final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_ATTACHMENT_G).get(index);
    		// The edited date is stamped only when the value changes. A null value throws before
    		// the store.
    		if (!value.equals(attr.getAttrValueString())){
    			attr.setEditedDate(new StandardCalendar());
    		}
    		attr.setAttrValueString(value);
    }

    /**
     * Method to get Attachment G Attribute Options
     * @param index
     * @return List
     * @throws ApplicationException
     */
    public List getAttachmentGValueOptions(int index)
    		throws ApplicationException {
			final IncidentAttribute attr = (IncidentAttribute) getEditableIncidentAttrList(
    						IncidentRpt.OKDOC_ATTACHMENT_G).get(index);
    		return attr.getAttributeType().getAttrOptions();
    }

	/** Holds value of property facilityAgencies. */
    private JurisdictionAgencyList facilityAgencies;
	
	/**
	 * Setter for property facilityAgencies.
	 * @param facilityAgencies New value of property facilityAgencies.
	 */
	public void setFacilityAgencies(JurisdictionAgencyList facilityAgencies)
	{
		this.facilityAgencies = facilityAgencies;
		this.agencyOptions = null;
	}
	
	/**
	 * Getter for property facilityAgencies.
	 * @return Value of property facilityAgencies.
	 */
	public JurisdictionAgencyList getFacilityAgencies()
	{
		return this.facilityAgencies;
	}
	
	
	/** Holds value of property selectedAgencyId. */
    private Integer selectedAgencyId;
	
	/**
	 * Setter for property selectedAgencyId.
	 * @param selectedAgencyId New value of property selectedAgencyId.
	 */
	public void setSelectedAgencyId(Integer selectedAgencyId)
	{
		this.selectedAgencyId = selectedAgencyId;
	}
	
	/**
	 * Getter for property selectedAgencyId.
	 * @return Value of property selectedAgencyId.
	 */
	public Integer getSelectedAgencyId()
	{
		return this.selectedAgencyId;
	}

	/** Holds value of property reportingAgency. */
    private String reportingAgency;

	/**
	 * Setter for property reportingAgency.
	 * @param reportingAgency New value of property reportingAgency.
	 */
	public void setReportingAgency(String reportingAgency)
	{
		this.reportingAgency = reportingAgency;
	}
	
	/**
	 * Getter for property reportingAgency.
	 * @return Value of property reportingAgency.
	 */
	public String getReportingAgency()
	{
		return this.reportingAgency;
	}
    //Holds list of agencies.
	private List agencyOptions;
    
	/**
	 * Getter for property agencyOptions.
	 * @return Value of property agencyOptions.
	 */
	public List getAgencyOptions() throws ApplicationException
	{
		// The agency list is cached on first use. Each call to setFacilityAgencies clears the
		// cache, so the next call picks up the new list.
		if(agencyOptions==null)
        this.agencyOptions = getFacilityAgencies();
		return this.agencyOptions;
	}
     
    public void setAgencyValues(String[] agencyValues)
	{
	   // The selected agencies are stored as one "|"-joined string in reportingAgency. For
	   // example, {"A","B"} becomes "A|B". Agency names must not contain "|", or they will split
	   // apart on read.
	   this.setReportingAgency(StringUtils.join(agencyValues, "|")); 
		
	}
	
    
    public String[] getAgencyValues()
	{
	   // This is the inverse of setAgencyValues. "A|B" gives {"A","B"}, and an empty
	   // reportingAgency gives an empty array.
	   return StringUtils.split(this.getReportingAgency(), "|");
	}
	
}
