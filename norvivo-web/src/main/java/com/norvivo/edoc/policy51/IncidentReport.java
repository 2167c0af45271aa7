/*
 * Holds one incident report as a mutable bean: header data, evidence, video and photo details,
 * packet preparer data, attributes, and a set of child lists and section objects. The constructor
 * creates empty child lists, so their getters return non-null, while section objects such as
 * notify, review, force, rape, investigation, debriefing and preaChecklist stay null until set.
 * Facility and incident location are looked up from their selected ids through service helpers and
 * cached until the selected id changes. Incident and packet date/time are edited through separate
 * date, hour and minute accessors, each building a new calendar from the stored value. For the NTA
 * incident type, incident date/time is read from and written to the notify section, and attributes
 * are loaded lazily through the service and kept sorted by display sequence.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentAttribute;
import com.norvivo.edoc.policy51.info.IncidentAttributeList;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeList;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;

import java.util.Calendar;
import java.util.Collections;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

public class IncidentReport {
    private String incidentType;
    private String incidentStatus;
    /**
     * When non-null, getAttributeList loads the stored attributes for this id; when null, it
     * starts an empty attribute list.
     */
    private Long incidentId;
    private CoreOrganizationInfo facility;
    /**
     * getFacility compares this against the cached facility's party id and fetches the
     * organization again when they differ.
     */
    private Integer selectedFacilityId;
    private String incidentNumber;
    private String docLibraryRootUri;
    private StandardCalendar incidentDateTime;
    private Long workflowEntryId;
    private WorkflowEntryWrapper workflowEntry;
    private IncidentReportSVC incidentReportSVC;
    private InvolvedPersonList involvedPersonList;
    private WitnessStatementsList witnessStatementsList;
    private IncidentCategoryTypeList categoryTypeList;
    private WeaponList involvedWeaponList;
    private PersonList involvedMedicalPersonList;
    private DisciplinaryActionList disciplinaryActionList;
    private DeathOfInmateList deathInmateList;
    private GangAffiliationList gangAffiliationList;
    private PriorityChangeRequestList priorityChangeRequestList;
    private FacilityNotificationList facilityNotificationList;
    private FSCNotificationList fscNotificationList;
    private ContractAgencyNotificationList contractAgencyNotificationList;
    private OutsideAgencyNotificationList outsideAgencyNotificationList;
    private IncidentInvestigation investigation;
    private AdministrativeReview review;
    private UseOfForce force;
    private PrisonRape rape;
    private NotificationToAdministration notify;
    private IncidentDebriefing debriefing;
    private PREAChecklist preaChecklist;
    private CorePartyLocation incidentLocation;
    /**
     * getIncidentLocation compares this against the cached location's id and fetches the party
     * location again when they differ.
     */
    private Long selectedLocationId;
    private String detailedLocation;
    private String facilityDamage;
    private String incidentDescription;
    private String otherPriority;
    private SignatureList signatureList;
    private String inmateInvolvedIndicator;
    private String evidenceInvolvedIndicator;
    private String medicalPersonnelInvolvedIndicator;
    private String explainNoMedical;
    private String weaponsInvolvedIndicator;
    private Long weaponsDiscoveredNbr;
    private String cellPhoneIndicator;
    private String disciplinaryActionInvolvedIndicator;
    /**
     * Primitive flag, so it reads false until set.
     */
    private boolean referredForInvestigationIndicator;
    private String collector;
    private String evidenceDescription;
    private String criminalCharges;
    private String currentLocation;
    private String evidenceDiscoverer;
    private String custodyMaintained;
    private String videoTapedIndicator;
    private String videoOperator;
    private String explainNoVideoTape;
    private String photosIndicator;
    private Long numberPhotos;
    private String photoTaker;
    private Long cellPhonesDiscoveredNbr;
    /**
     * initialize sets this to true, so categories start out editable.
     */
    private boolean categoryEditable;
    private String packetPreparedBy;
    private String packetPreparerJobTitle;
    private StandardCalendar packetPreparedDateTime;
    private String attributeCode;
    
    // Constant declarations for facility damage
    public static final String FACILITY_DAMAGE_NONE = "None";
    /**
     * setFacilityDamage stores any string as given and does not compare it against these values.
     */
    public static final String FACILITY_DAMAGE_LIGHT = "Light";
    public static final String FACILITY_DAMAGE_MEDIUM = "Medium";
    public static final String FACILITY_DAMAGE_HEAVY = "Heavy";
    public static final String FACILITY_DAMAGE_THREAT = "Threat to Security";
    
    /**
     * Single request, separate from priorityChangeRequestList; the constructor does not create it,
     * so it is null until set.
     */
    private PriorityChangeRequestInfo priorityChangeRequest;
    
    /**
     * Null means "not loaded yet". getAttributeList fills it on first use, and
     * setAttributeList(null) resets it so the next read loads it again.
     */
    IncidentAttributeList attributeList;
    

    /**
     * Clearing attributeList here makes the first getAttributeList call decide between loading
     * from the service and starting an empty list.
     */
    private void initialize() {
        incidentReportSVC = new IncidentReportSVC();
        signatureList = new SignatureList();
        categoryEditable = true;
        attributeList = null;
        
    }
    
    /**
     * Every child list is created empty here, so getDeathOfInmate and the other list readers can
     * call size() or get() without null checks. Facility, location and the section objects are not
     * created.
     */
    public IncidentReport() {
        initialize();
        this.setCategoryTypeList(new IncidentCategoryTypeList());
        this.setInvolvedPersonList(new InvolvedPersonList());
        this.setInvolvedWeaponList(new WeaponList());
        this.setInvolvedMedicalPersonList(new PersonList());
        this.setDisciplinaryActionList(new DisciplinaryActionList());
        this.setDeathInmateList(new DeathOfInmateList());
        this.setWitnessStatementsList(new WitnessStatementsList()); 
        this.setGangAffiliationList(new GangAffiliationList());        
        this.setFacilityNotificationList(new FacilityNotificationList());
        this.setFscNotificationList(new FSCNotificationList());
        this.setContractAgencyNotificationList(new ContractAgencyNotificationList());
        this.setOutsideAgencyNotificationList(new OutsideAgencyNotificationList());
        this.setPriorityChangeRequestList(new PriorityChangeRequestList());

    }

    public void setFacility(CoreOrganizationInfo facility) {
        this.facility = facility;
    }

    /**
     * Goes through getFacility, so it can trigger a lookup. It needs a facility, either set
     * directly or resolvable from selectedFacilityId.
     */
    public String getDivision() throws ApplicationException {
        return getFacility().getDivision();
    }

    /**
     * Reads the facility's alt id of the FDM facility type. Unlike getInmateSourceSystem, it uses
     * the lookup result without a null check, so the facility must carry that alt id.
     */
    public String getFacilityId() {
        return getFacility().getAltIdList().findByAltIdTypeDesc(
                CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID)
                .getAltIdValue();
    }

    /**
     * Fetches again only when a selected id exists and there is either no cached facility or the
     * cached party id does not equal it. For example, cached party id 12 and selected id 15 fetch
     * organization 15. With no selected id, it returns whatever setFacility stored, possibly null.
     */
    public CoreOrganizationInfo getFacility() {
        if ((facility == null || !facility.getPartyId().equals(
                getSelectedFacilityId()))
                && getSelectedFacilityId() != null) {
            // Any lookup failure is swallowed, so the field keeps its earlier value: null, or the
            // facility of a previously selected id.
            try {
                OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
                facility = orgSH.getOrganization(getSelectedFacilityId());
            } catch (Exception e) {
            }
        }        
        return facility;
    }

    public void setIncidentNumber(String incidentNumber) {
        this.incidentNumber = incidentNumber;
    }
    
    public String getIncidentNumber() {
        return incidentNumber;
    }
    
    /**
     * For the NTA type, the value also goes to the notify section, so notify must be set first.
     * incidentType should also be set before any date or time setter, because it decides this
     * routing.
     */
    public void setIncidentDateTime(StandardCalendar incidentDateTime) {
        if (IncidentRpt.INCIDENT_TYPE_NTA.equalsIgnoreCase(incidentType)) {
            this.getNotify().setNotificationDateTime(incidentDateTime);
        }
        // Stored locally for every type, but for NTA the getter replaces it with the notify value.
        this.incidentDateTime = incidentDateTime;
    }
    
    /**
     * For NTA, the notify section's notification date/time is the source of truth, and this getter
     * copies it into the field on every read.
     */
    public StandardCalendar getIncidentDateTime() {
        if (IncidentRpt.INCIDENT_TYPE_NTA.equalsIgnoreCase(incidentType)) {
            incidentDateTime = this.getNotify().getNotificationDateTime();
        }
        
        return incidentDateTime;
    }

    public void setInvolvedPersonList(InvolvedPersonList involvedPersonList) {
        this.involvedPersonList = involvedPersonList;
    }
    
    public InvolvedPersonList getInvolvedPersonList() {
        return involvedPersonList;
    }
    
    public void setCategoryTypeList(IncidentCategoryTypeList categoryTypeList) {
        this.categoryTypeList = categoryTypeList;
    }
    
    public IncidentCategoryTypeList getCategoryTypeList() {
        return categoryTypeList;
    }

    public void setIncidentLocation(CorePartyLocation incidentLocation) {
        this.incidentLocation = incidentLocation;
    }

    /**
     * Same caching rule as getFacility, keyed on selectedLocationId. A failed lookup is swallowed
     * and leaves the previous location in place.
     */
    public CorePartyLocation getIncidentLocation() {
        if ((incidentLocation == null || !incidentLocation.getLocationId()
                .equals(getSelectedLocationId()))
                && getSelectedLocationId() != null) {
            try {
                PartyServiceHelper prtySH = new PartyServiceHelper();
                incidentLocation = prtySH
                        .getPartyLocation(getSelectedLocationId());
            } catch (Exception e) {
            }
        }
        return incidentLocation;
    }

    public void setDetailedLocation(String detailedLocation) {
        this.detailedLocation = detailedLocation;
    }

    public String getDetailedLocation() {
        return detailedLocation;
    }

    public void setFacilityDamage(String facilityDamage) {
        this.facilityDamage = facilityDamage;
    }

    public String getFacilityDamage() {
        return facilityDamage;
    }

    public void setIncidentDescription(String incidentDescription) {
        this.incidentDescription = incidentDescription;
    }

    public String getIncidentDescription() {
        return incidentDescription;
    }

    public void setSelectedFacilityId(Integer selectedFacilityId) {
        this.selectedFacilityId = selectedFacilityId;
    }

    public Integer getSelectedFacilityId() {
        return selectedFacilityId;
    }

    public void setSelectedLocationId(Long selectedLocationId) {
        this.selectedLocationId = selectedLocationId;
    }

    public Long getSelectedLocationId() {
        return selectedLocationId;
    }

    public void setInvolvedWeaponList(WeaponList involvedWeaponList) {
        this.involvedWeaponList = involvedWeaponList;
    }

    public WeaponList getInvolvedWeaponList() {
        return involvedWeaponList;
    }

    public void setInvolvedMedicalPersonList(PersonList involvedMedicalPersonList) {
        this.involvedMedicalPersonList = involvedMedicalPersonList;
    }

    public PersonList getInvolvedMedicalPersonList() {
        return involvedMedicalPersonList;
    }
    
    
    /**
     * Builds three CRLF-separated lines, for example "Incident Number: 42\r\nDate/Time:
     * …\r\nCategorization: …". A null number or date is appended as "null". The date comes through
     * getIncidentDateTime, so the NTA rule applies here too.
     */
    public String getDisplayDescription() throws Exception {
        StringBuffer theText = new StringBuffer();
        
        theText.append("Incident Number: "); 
        theText.append(getIncidentNumber());
        theText.append("\r\nDate/Time: ");
        theText.append(getIncidentDateTime());
        theText.append("\r\nCategorization: ");
        theText.append(this.getCategoryTypeList().toString());
        
        return theText.toString();
    }

    public void setOtherPriority(String otherPriority) {
        this.otherPriority = otherPriority;
    }

    public String getOtherPriority() {
        return otherPriority;
    }

    public void setDeathInmateList(DeathOfInmateList deathInmateList) {
        this.deathInmateList = deathInmateList;
    }

    public DeathOfInmateList getDeathInmateList() {
        return deathInmateList;
    }

    public void setWitnessStatementsList(WitnessStatementsList witnessStatementsList) {
        this.witnessStatementsList = witnessStatementsList;
    }

    public WitnessStatementsList getWitnessStatementsList() {
        return witnessStatementsList;
    }

    public void setDocLibraryRootUri(String docLibraryRootUri) {
        this.docLibraryRootUri = docLibraryRootUri;
    }

    public String getDocLibraryRootUri() {
        return docLibraryRootUri;
    }    

    public void setDisciplinaryActionList(DisciplinaryActionList disciplinaryActionList) {
        this.disciplinaryActionList = disciplinaryActionList;
    }

    public DisciplinaryActionList getDisciplinaryActionList() {
        return disciplinaryActionList;
    }

    public void setNotify(NotificationToAdministration notify) {
        this.notify = notify;
    }

    public NotificationToAdministration getNotify() {
        return notify;
    }
    


    public void setReview(AdministrativeReview review) {
        this.review = review;
    }

    public AdministrativeReview getReview() {
        return review;
    }

    public void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    public String getIncidentType() {
        return incidentType;
    }

    public void setIncidentStatus(String incidentStatus) {
        this.incidentStatus = incidentStatus;
    }

    public String getIncidentStatus() {
        return incidentStatus;
    }

    /**
     * Treats the first element of deathInmateList as the report's single death record, and returns
     * null when the list is empty.
     */
    public DeathOfInmate getDeathOfInmate() {
        if (this.getDeathInmateList().size() == 0) {
            return null;
        }
        
        return (DeathOfInmate)this.getDeathInmateList().get(0);
    }
    
    /**
     * Adds the record to an empty list, otherwise replaces element 0. Later elements are left as
     * they are, and a null argument is stored as given.
     */
    public void setDeathOfInmate(DeathOfInmate info) {
        if (this.getDeathInmateList().size() == 0) {
            this.getDeathInmateList().add(info);
        }
        else {
            this.getDeathInmateList().set(0, info);
        }
    }

    public PriorityChangeRequestInfo getPriorityChangeRequest() {
        return priorityChangeRequest;
    }

    public void setPriorityChangeRequest(PriorityChangeRequestInfo info) {
        this.priorityChangeRequest = info;
    }

    public void setFacilityNotificationList(
            FacilityNotificationList facilityNotificationList) {
        this.facilityNotificationList = facilityNotificationList;
    }

    public FacilityNotificationList getFacilityNotificationList() {
        return facilityNotificationList;
    }

    public void setFscNotificationList(FSCNotificationList fscNotificationList) {
        this.fscNotificationList = fscNotificationList;
    }

    public FSCNotificationList getFscNotificationList() {
        return fscNotificationList;
    }

    public void setContractAgencyNotificationList(
            ContractAgencyNotificationList contractAgencyNotificationList) {
        this.contractAgencyNotificationList = contractAgencyNotificationList;
    }

    public ContractAgencyNotificationList getContractAgencyNotificationList() {
        return contractAgencyNotificationList;
    }

    public void setOutsideAgencyNotificationList(
            OutsideAgencyNotificationList outsideAgencyNotificationList) {
        this.outsideAgencyNotificationList = outsideAgencyNotificationList;
    }

    public OutsideAgencyNotificationList getOutsideAgencyNotificationList() {
        return outsideAgencyNotificationList;
    }

    public void setReferredForInvestigationIndicator(
            boolean referredForInvestigationIndicator) {
        this.referredForInvestigationIndicator = referredForInvestigationIndicator;
    }

    public boolean isReferredForInvestigationIndicator() {
        return referredForInvestigationIndicator;
    }

    public void setPacketPreparedBy(String packetPreparedBy) {
        this.packetPreparedBy = packetPreparedBy;
    }

    public String getPacketPreparedBy() {
        return packetPreparedBy;
    }

    public void setPacketPreparedDateTime(StandardCalendar packetPreparedDateTime) {
        this.packetPreparedDateTime = packetPreparedDateTime;
    }

    public StandardCalendar getPacketPreparedDateTime() {
        return packetPreparedDateTime;
    }

    public void setPacketPreparerJobTitle(String packetPreparerJobTitle) {
        this.packetPreparerJobTitle = packetPreparerJobTitle;
    }

    public String getPacketPreparerJobTitle() {
        return packetPreparerJobTitle;
    }

    public void setMedicalPersonnelInvolvedIndicator(
            String medicalPersonnelInvolvedIndicator) {
        this.medicalPersonnelInvolvedIndicator = medicalPersonnelInvolvedIndicator;
    }

    public String getMedicalPersonnelInvolvedIndicator() {
        return medicalPersonnelInvolvedIndicator;
    }

    public void setWeaponsInvolvedIndicator(String weaponsInvolvedIndicator) {
        this.weaponsInvolvedIndicator = weaponsInvolvedIndicator;
    }

    public String getWeaponsInvolvedIndicator() {
        return weaponsInvolvedIndicator;
    }

    public void setDisciplinaryActionInvolvedIndicator(
            String disciplinaryActionInvolvedIndicator) {
        this.disciplinaryActionInvolvedIndicator = disciplinaryActionInvolvedIndicator;
    }

    public String getDisciplinaryActionInvolvedIndicator() {
        return disciplinaryActionInvolvedIndicator;
    }

    public void setEvidenceInvolvedIndicator(String evidenceInvolvedIndicator) {
        this.evidenceInvolvedIndicator = evidenceInvolvedIndicator;
    }

    public String getEvidenceInvolvedIndicator() {
        return evidenceInvolvedIndicator;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getCollector() {
        return collector;
    }

    public void setEvidenceDescription(String evidenceDescription) {
        this.evidenceDescription = evidenceDescription;
    }

    public String getEvidenceDescription() {
        return evidenceDescription;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setVideoTapedIndicator(String videoTapedIndicator) {
        this.videoTapedIndicator = videoTapedIndicator;
    }

    public String getVideoTapedIndicator() {
        return videoTapedIndicator;
    }

    public void setVideoOperator(String videoOperator) {
        this.videoOperator = videoOperator;
    }

    public String getVideoOperator() {
        return videoOperator;
    }

    public void setExplainNoVideoTape(String explainNoVideoTape) {
        this.explainNoVideoTape = explainNoVideoTape;
    }

    public String getExplainNoVideoTape() {
        return explainNoVideoTape;
    }

    public void setPhotosIndicator(String photosIndicator) {
        this.photosIndicator = photosIndicator;
    }

    public String getPhotosIndicator() {
        return photosIndicator;
    }

    public void setNumberPhotos(Long numberPhotos) {
        this.numberPhotos = numberPhotos;
    }

    public Long getNumberPhotos() {
        return numberPhotos;
    }

    public void setPhotoTaker(String photoTaker) {
        this.photoTaker = photoTaker;
    }

    public String getPhotoTaker() {
        return photoTaker;
    }
    

    /**
     * Returns a new calendar built from the stored date/time with the time stripped by
     * removeTimeStamp, so callers never get the stored value itself. Returns null when no
     * date/time is set.
     */
    public StandardCalendar getIncidentDate() {
        if (this.getIncidentDateTime() == null) {
            return null;
        }
        StandardCalendar incDate = new StandardCalendar(this.getIncidentDateTime());
        return incDate.removeTimeStamp();
    }

    /**
     * Merges only year, month and day into the stored date/time and keeps its hour and minute.
     * Because the write goes through setIncidentDateTime, NTA reports update the notify section.
     */
    public void setIncidentDate(StandardCalendar incDate) {
        if (incDate == null || !incDate.isValid()) {
            // Stop the code if the date is null or it's not valid
            return;
        }

        // A base value is needed so the date can be merged into something. Here that is whatever a
        // new StandardCalendar holds.
        if (this.getIncidentDateTime() == null) {
            this.setIncidentDateTime(new StandardCalendar());
        }

        StandardCalendar sc = new StandardCalendar(this
                .getIncidentDateTime());
        // Only the date fields change. For example, a stored 14:30 time stays 14:30 on the new
        // day.
        sc.set(incDate.getYears(), incDate.getMonths(),incDate.getDays());
        this.setIncidentDateTime(sc);
    }

    /**
     * Sets HOUR_OF_DAY, the 24-hour field, so 14 means 2 PM. Minute and date stay as they were,
     * and an unset date/time first gets a new StandardCalendar as base.
     */
    public void setIncidentTimeHour(int hour) {
        if (this.getIncidentDateTime() == null) {
            this.setIncidentDateTime(new StandardCalendar());
        }

        StandardCalendar sc = new StandardCalendar(this
                .getIncidentDateTime());
        sc.set(Calendar.HOUR_OF_DAY, hour);
        this.setIncidentDateTime(sc);
    }

    /**
     * Returns 0 when no date/time is set, which reads the same as midnight.
     */
    public int getIncidentTimeHour() {
        if (this.getIncidentDateTime() == null) {
            return 0;
        }
        return this.getIncidentDateTime().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Same merge as setIncidentTimeHour, but on the MINUTE field.
     */
    public void setIncidentTimeMinute(int minute) {
        if (this.getIncidentDateTime() == null) {
            this.setIncidentDateTime(new StandardCalendar());
        }

        StandardCalendar sc = new StandardCalendar(this
                .getIncidentDateTime());
        sc.set(Calendar.MINUTE, minute);
        this.setIncidentDateTime(sc);
    }

    /**
     * Returns 0 when unset, which reads the same as minute zero.
     */
    public int getIncidentTimeMinute() {
        if (this.getIncidentDateTime() == null) {
            return 0;
        }
        return this.getIncidentDateTime().get(Calendar.MINUTE);
    }

    public void setInmateInvolvedIndicator(String inmateInvolvedIndicator) {
        this.inmateInvolvedIndicator = inmateInvolvedIndicator;
    }

    public String getInmateInvolvedIndicator() {
        return inmateInvolvedIndicator;
    }
    
    /**
     * Same pattern as getIncidentDate, applied to packetPreparedDateTime. The packet fields have
     * no NTA routing.
     */
    public StandardCalendar getPacketPreparedDate() {
        if (this.getPacketPreparedDateTime() == null) {
            return null;
        }
        StandardCalendar packDate = new StandardCalendar(this.getPacketPreparedDateTime());
        return packDate.removeTimeStamp();
    }

    /**
     * Ignores null or invalid input. Otherwise it merges year, month and day into the packet
     * date/time and keeps its hour and minute.
     */
    public void setPacketPreparedDate(StandardCalendar packDate) {
        if (packDate == null || !packDate.isValid()) {
            // Stop the code if the date is null or it's not valid
            return;
        }

        if (this.getPacketPreparedDateTime() == null) {
            this.setPacketPreparedDateTime(new StandardCalendar());
        }

        StandardCalendar sc = new StandardCalendar(this
                .getPacketPreparedDateTime());
        sc.set(packDate.getYears(), packDate.getMonths(),packDate.getDays());
        this.setPacketPreparedDateTime(sc);
    }

    /**
     * Sets the 24-hour HOUR_OF_DAY field of the packet date/time, creating a base calendar when
     * none exists.
     */
    public void setPacketPreparedTimeHour(int hour) {
        if (this.getPacketPreparedDateTime() == null) {
            this.setPacketPreparedDateTime(new StandardCalendar());
        }

        StandardCalendar sc = new StandardCalendar(this
                .getPacketPreparedDateTime());
        sc.set(Calendar.HOUR_OF_DAY, hour);
        this.setPacketPreparedDateTime(sc);
    }

    /**
     * Returns 0 when the packet date/time is unset.
     */
    public int getPacketPreparedTimeHour() {
        if (this.getPacketPreparedDateTime() == null) {
            return 0;
        }
        return this.getPacketPreparedDateTime().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Sets MINUTE on a new calendar built from the packet date/time, creating a base calendar when
     * none exists.
     */
    public void setPacketPreparedTimeMinute(int minute) {
        if (this.getPacketPreparedDateTime() == null) {
            this.setPacketPreparedDateTime(new StandardCalendar());
        }

        StandardCalendar sc = new StandardCalendar(this
                .getPacketPreparedDateTime());
        sc.set(Calendar.MINUTE, minute);
        this.setPacketPreparedDateTime(sc);
    }

    /**
     * Returns 0 when the packet date/time is unset.
     */
    public int getPacketPreparedTimeMinute() {
        if (this.getPacketPreparedDateTime() == null) {
            return 0;
        }
        return this.getPacketPreparedDateTime().get(Calendar.MINUTE);
    }

    public void setForce(UseOfForce force) {
        this.force = force;
    }

    public UseOfForce getForce() {
        return force;
    }

    /**
     * Returns "oms" when the facility carries an alt id of the OMSJLOCAT type, otherwise null.
     * Like getDivision, it needs a resolvable facility.
     */
    public String getInmateSourceSystem() throws ApplicationException {
        CorePartyAltIdInfo jlocatId = getFacility().getAltIdList().findByAltIdTypeDesc(
                CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
        if (jlocatId != null) {
            return "oms";
        }
        else {
            return null;
        }
    }

    public void setWorkflowEntry(WorkflowEntryWrapper workflowEntry) {
        this.workflowEntry = workflowEntry;
    }

    public WorkflowEntryWrapper getWorkflowEntry() {
        return workflowEntry;
    }

    public void setCriminalCharges(String criminalCharges) {
        this.criminalCharges = criminalCharges;
    }

    public String getCriminalCharges() {
        return criminalCharges;
    }

    public void setCustodyMaintained(String custodyMaintained) {
        this.custodyMaintained = custodyMaintained;
    }

    public String getCustodyMaintained() {
        return custodyMaintained;
    }

    public void setInvestigation(IncidentInvestigation investigation) {
        this.investigation = investigation;
    }

    public IncidentInvestigation getInvestigation() {
        return investigation;
    }

    public void setGangAffiliationList(GangAffiliationList gangAffiliationList) {
        this.gangAffiliationList = gangAffiliationList;
    }

    public GangAffiliationList getGangAffiliationList() {
        return gangAffiliationList;
    }

    public void setEvidenceDiscoverer(String evidenceDiscoverer) {
        this.evidenceDiscoverer = evidenceDiscoverer;
    }

    public String getEvidenceDiscoverer() {
        return evidenceDiscoverer;
    }

    public void setExplainNoMedical(String explainNoMedical) {
        this.explainNoMedical = explainNoMedical;
    }

    public String getExplainNoMedical() {
        return explainNoMedical;
    }

    public void setSignatureList(SignatureList signatureList) {
        this.signatureList = signatureList;
    }

    public SignatureList getSignatureList() {
        return signatureList;
    }

    public void setRape(PrisonRape rape) {
        this.rape = rape;
    }

    public PrisonRape getRape() {
        return rape;
    }

    public void setWorkflowEntryId(Long workflowEntryId) {
        this.workflowEntryId = workflowEntryId;
    }

    public Long getWorkflowEntryId() {
        return workflowEntryId;
    }

    public void setDebriefing(IncidentDebriefing debriefing) {
        this.debriefing = debriefing;
    }

    public IncidentDebriefing getDebriefing() {
        return debriefing;
    }

    public void setPreaChecklist(PREAChecklist preaChecklist) {
        this.preaChecklist = preaChecklist;
    }

    public PREAChecklist getPreaChecklist() {
        return preaChecklist;
    }

    /**
     * Filters the category list down to entries whose priority code is "PREA". The lookup is done
     * again on every call.
     */
    public IncidentCategoryTypeList getPriorityPREAList() {
        return this.getCategoryTypeList().findByPriorityCode("PREA");
    }

    public void setPriorityChangeRequestList(PriorityChangeRequestList priorityChangeRequestList) {
        this.priorityChangeRequestList = priorityChangeRequestList;
    }

    public PriorityChangeRequestList getPriorityChangeRequestList() {
        return priorityChangeRequestList;
    }

    public void setIncidentReportSVC(IncidentReportSVC incidentReportSVC) {
        this.incidentReportSVC = incidentReportSVC;
    }

    public IncidentReportSVC getIncidentReportSVC() {
        return incidentReportSVC;
    }

    public void setCategoryEditable(boolean categoryEditable) {
        this.categoryEditable = categoryEditable;
    }

    public boolean isCategoryEditable() {
        return categoryEditable;
    }

    public void setIncidentId(Long incidentId) {
        this.incidentId = incidentId;
    }

    public Long getIncidentId() {
        return incidentId;
    }

    public void setCellPhoneIndicator(String cellPhoneIndicator) {
        this.cellPhoneIndicator = cellPhoneIndicator;
    }

    public String getCellPhoneIndicator() {
        return cellPhoneIndicator;
    }

    public void setWeaponsDiscoveredNbr(Long weaponsDiscoveredNbr) {
        this.weaponsDiscoveredNbr = weaponsDiscoveredNbr;
    }

    public Long getWeaponsDiscoveredNbr() {
        return weaponsDiscoveredNbr;
    }

    public void setCellPhonesDiscoveredNbr(Long cellPhonesDiscoveredNbr) {
        this.cellPhonesDiscoveredNbr = cellPhonesDiscoveredNbr;
    }

    public Long getCellPhonesDiscoveredNbr() {
        return cellPhonesDiscoveredNbr;
    }
    
    /**
     * Loads once through a new IncidentReportSVC instance when incidentId is set, otherwise caches
     * an empty list, so an id set later does not trigger a load until the list is reset. Sorts on
     * every call by attributeType.displaySequence, with NullComparator(true) putting nulls after
     * values. For example, sequences 3, null, 1 become 1, 3, null.
     */
    public IncidentAttributeList getAttributeList() throws ApplicationException {
        if (attributeList == null) {
            // Attribute list is currently null, load the list through the service
            if (this.getIncidentId() != null) {
                // Only attempt to load the list if incidentId has a value
                attributeList = new IncidentReportSVC().getIncidentAttributeList(this.getIncidentId());
            }
            else {
                // Create a new list
                attributeList = new IncidentAttributeList();
            }
        }
        // Attribute list now has a value, sort by the attribute display sequence.
        Collections.sort(attributeList, 
                new BeanComparator("attributeType.displaySequence", new NullComparator(true)));
        
        // Returns the cached list itself, so callers' edits change this report's attributes.
        return attributeList;
    }
    
    /**
     * Sorts the caller's list in place with the same comparator as getAttributeList and then keeps
     * that same list object. Passing null clears the cache so the next read loads again.
     */
    public void setAttributeList(IncidentAttributeList attributeList) {
        if (attributeList != null) {
            // Sort the list before assigning it to the attributeList field 
            Collections.sort(attributeList, 
                    new BeanComparator("attributeType.displaySequence", new NullComparator(true)));
        }
        
        // Keeping the sort before this assignment means the indexes used by getAttrValueString and
        // setAttrValueString follow display order right away.
        this.attributeList = attributeList;
    }

    
    /**
     * The index counts positions in the sorted list, so it refers to display order. Reading can
     * trigger the lazy load, and every element must be an IncidentAttribute.
     */
    public String getAttrValueString(int index) throws ApplicationException {
        IncidentAttribute attr = (IncidentAttribute)this.getAttributeList().get(index);
        return attr.getAttrValueString();
    }
    
    /**
     * Changes the attribute object in the cached list in place; nothing is saved through the
     * service here.
     */
    public void setAttrValueString(int index, String value) throws ApplicationException {
        IncidentAttribute attr = (IncidentAttribute)this.getAttributeList().get(index);
        attr.setAttrValueString(value);
    }

    
    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

}
