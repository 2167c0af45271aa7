package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.tw.sh.TWServiceHelper;
import com.norvivo.ims.tw.util.ApptStatusLookUpList;
import com.norvivo.ims.tw.util.TWLookUpTables;
import com.norvivo.ims.tw.util.TWUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Class: Appointment
 *
 * This object to hold information describing a specific Appointment.  
 */

public class Appointment extends CoreInfo {

	//constants for TW status looukup
	/* Arrived            */public static final String STATUS_Arrived  = "Arr";
	/* Appointment Bumped */public static final String STATUS_Bumped   = "Bmp";
	/* Appointment Canceled */public static final String STATUS_Canceled = "Can";	
	/* Patient No Show    */public static final String STATUS_NoShow   = "NSH";
	/* Pending            */public static final String STATUS_Pending  = "Pen";
	/* Reminder set       */public static final String STATUS_Reminder = "Rem";			
	/* Rescheduled        */public static final String STATUS_Rescheduled = "RSC";

    /**
     * Cache of this patient's other upcoming appointments; the MRN and date setters reset it to an
     * empty list so the next getPatientUpcomingApptList call searches again.
     */
    private AppointmentList patientUpcomingApptList; // For caching purpose
    private String regSysAppId;
	private int appointmentID;
	private int ID;

    private String externalApptNbr; /** External Appointment Number from RegSys */
    private int duration; /** Duration of Appointment in minutes */
    private StandardCalendar appointmentDTTM; /** stored in server tz */
    private String clientSTDTZ;
    private Integer typeId; /** Type of Appointment (chart lookup) */
    private Integer statusId; /** Status of Appointment */
    private Integer locationId; /**Location of Appointment **/
	private Integer createdVisitID;
    
    private Integer departmentId;
    
    private String comment; /** Free Text comment for Appointment */
    private String externalVisitNbr; /** External Visit Number from RegSys */
    private StandardCalendar encounterDTTM;    
    private Integer encounterID;
    private String reason;

    private boolean patientAccess; /** Flage indicates that the Appointment was entered by patient */
    private String patientMRN; /** MRN of the Patient*/
    private Patient patient; /** Patient Object for the appointment */
    private int providerId; /** provider id for the appointment */
    private Provider provider; /** Provider for the appointment */
    private Organization organization; /** Organization for the appointment */

    private String environment;

	private void initialize(){
		appointmentDTTM = new StandardCalendar();
        departmentId = new Integer(0);
        patient = new Patient();
        provider = new Provider();
        organization = new Organization();
    }
    
    /** Class Logger */
    private static Log m_logger = LogFactory.getLog(Appointment.class);

    private Integer modifiedByUserId; // used in audit search
    private String modifiedByFullName; // used in audit search
    private String modifiedByUserName; // used in audit search
    private StandardCalendar modifiedTimestamp; // used in audit search
    private AppointmentList modifiedAppointmentList; // used in audit search
    
    /** 
	 * Create a new Appointment
	 */
	public Appointment (){
		initialize();
	}

	public void setAppointmentID( int appointmentID){ this.appointmentID = appointmentID; }
	public int getAppointmentID(){ return appointmentID; }

	/** 
	 * Set the External Appointment Number from RegSys 
	 * @param externalApptNbr External Appointment Number 
	 */
	public void setExternalApptNbr( String externalApptNbr){ this.externalApptNbr = externalApptNbr; }
	
    /** 
     * Get the External Appintment Number Number from RegSys 
     */
    public String getExternalApptNbr(){ return externalApptNbr; }
    
    /** 
     * Set the duration of the appointment in minutes
     * @param minutes Duration of visit in minutes 
     */
    public void setDuration( int minutes){ this.duration = minutes; }
    
    /** 
     * Get the duration of the appointment in minutes 
     */
    public int getDuration(){ return duration; }

    public void setAppointmentDTTM (StandardCalendar apptDTTM) {
        // A changed or null date makes the cached upcoming-appointment list stale, so it is
        // replaced with an empty list, which the getter treats as "not loaded".
        if (apptDTTM == null || !apptDTTM.equals(appointmentDTTM)) {
            patientUpcomingApptList = new AppointmentList();
        }
        appointmentDTTM = apptDTTM;
    }
	
    public StandardCalendar getAppointmentDTTM() { return appointmentDTTM; }
	
	public void setClientAppointmentDTTM(StandardCalendar clientAppointmentDTTM) {
        setAppointmentDTTM(TWUtils.convertToServerCalendar(clientAppointmentDTTM));
    }

    public StandardCalendar getClientAppointmentDTTM() {
        return TWUtils.convertToClientCalendar(getAppointmentDTTM(), getClientSTDTZ());
    }

    public StandardCalendar getAppointmentDate() {
        // The returned date is in the client time zone, not the server zone the value is stored
        // in.
        StandardCalendar apptDate = getClientAppointmentDTTM();
        return apptDate.removeTimeStamp();
    }

    public void setAppointmentDate(StandardCalendar apptDate) {
        StandardCalendar sc = getClientAppointmentDTTM();
        // Keeps the client-zone time of day and replaces only year, month and day before
        // converting back to server time.
        sc.set(apptDate.getYears(), apptDate.getMonths(), apptDate.getDays());
        setClientAppointmentDTTM(sc);
    }

    public String getAppointmentTimeSpanDisplay() {
        StringBuffer tsd = new StringBuffer();
        if (getClientAppointmentDTTM() != null) {
            String dtFormat = "h:mma";
            tsd.append(getClientAppointmentDTTM().getDateTimeAsString(dtFormat));
            tsd.append("-");
            tsd.append(getAppointmentEndDTTM().getDateTimeAsString(dtFormat));          
        }
        return tsd.toString().toLowerCase();
    }

    public int getAppointmentTimeHour() {
        // Calendar.HOUR is the 12-hour field (0 to 11); AM_PM is held separately.
        return getClientAppointmentDTTM().get(Calendar.HOUR);
    }

    public void setAppointmentTimeHour(int hour) {
        StandardCalendar sc = getClientAppointmentDTTM();
        sc.set(Calendar.HOUR, hour);
        setClientAppointmentDTTM(sc);
    }

    public int getAppointmentTimeMinute() {
        return getClientAppointmentDTTM().get(Calendar.MINUTE);
    }

    public void setAppointmentTimeMinute(int minute) {
        StandardCalendar sc = getClientAppointmentDTTM();
        sc.set(Calendar.MINUTE, minute);
        setClientAppointmentDTTM(sc);
    }

    public int getAppointmentTimeAMPM() {
        return getClientAppointmentDTTM().get(Calendar.AM_PM);
    }

    public void setAppointmentTimeAMPM(int ampm) {
        StandardCalendar sc = getClientAppointmentDTTM();
        sc.set(Calendar.AM_PM, ampm);
        setClientAppointmentDTTM(sc);
    }

    /**
     * End time is the client-zone start plus duration in minutes, e.g. 9:30am plus 45 gives
     * 10:15am.
     */
    public StandardCalendar getAppointmentEndDTTM() {
        StandardCalendar apptEnd = getClientAppointmentDTTM();
        apptEnd.add(Calendar.MINUTE, getDuration());
        return apptEnd;
    }
	
	/** 
	 * Set the Free Text Comment field 
	 * @param comment Comment to set
	 */
	public void setComment( String comment){ this.comment = comment;}
	public String getComment(){ return comment; }

	/** 
	 * Set the Reason Free Text field
	 * @param reason Reason to set
	 */
	public void setReason( String reason){ this.reason = reason;}
	public String getReason(){ return reason; }
    
    /** 
     * Set a reference to Patient for this appointment
     */
    public void setPatient( Patient info ){ patient = info; }

    /** 
     * Get a refernce to the Patient for this Appointment
     */
    public Patient getPatient(){
        // With no MRN or no environment there is nothing to search with, so the object held now is
        // returned as is.
        if( getPatientMRN() == null || getPatientMRN().trim().length() == 0 || getEnvironment() == null ) return patient ;
        // A service lookup runs only when the held patient's MRN differs from patientMRN, so
        // repeated calls with a matching MRN cost nothing.
        if( !getPatientMRN().equals(patient.getMRN()) ){
            try {
                TWServiceHelper twHelper = new TWServiceHelper(getEnvironment());
                PatientSearch patSearch = new PatientSearch();
                patSearch.setMRN(getPatientMRN());
                patSearch.setOrganizationId(getOrganization().getOrganizationId());
                PatientList patList = twHelper.searchPatient(patSearch);
                if( patList != null && patList.size() > 0 ) {
                    patient = (Patient) patList.get(0);
                } else {
                    patient = new Patient();
                    setPatientMRN(null);
                }
            } catch (Exception e) {
                m_logger.error(e);
            }
        }
        return patient;
    }

    /** 
     * Set a reference to Provider for this appointment
     */
    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /** 
     * Get a refernce to the provider for this Appointment
     */
    public Provider getProvider() {
        // A provider id of 0 means no provider, so no lookup is made.
        if (getProviderId()==0 || getEnvironment() == null) return provider;
        if (provider.getPersonId() != getProviderId()) {
            try {
                TWServiceHelper twHelper = new TWServiceHelper(getEnvironment());
                ProviderSearch search = new ProviderSearch();
                search.setProviderId(new Integer(getProviderId()));
                ProviderList list = twHelper.searchProvider(search);
                if (list != null && list.size() > 0) {
                    provider = (Provider) list.get(0);
                } else {
                    provider = new Provider();
                    setProviderId(0);
                }
            } catch (Exception e) {
                m_logger.error(e);
            }
        }
        return provider;
    }
 
    /** 
     * Set a reference to organization for this appointment
     */
    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /** 
     * Get a refernce to the organization for this Appointment
     */
    public Organization getOrganization() {
        return organization;
    }

	/** 
	 * @param accessFlag Flage indicates that the Appointment was entered by patient
	 */
	public void setPatientAccess(boolean accessFlag){ this.patientAccess = accessFlag; }
	public boolean isPatientAccess(){ return patientAccess; }

    public boolean isEditable(){

        // Returns false only for a saved appointment (id above 0) that is not in Bumped, Pending,
        // Reminder or Rescheduled status and whose client-zone date is yesterday or earlier; every
        // other case is editable.
        boolean editable = false;

        //prevent appointment editting if the appointment is for a date
        //prior to today's date.
        if ( getAppointmentID() > 0 &&
                !Appointment.STATUS_Bumped.equalsIgnoreCase(getStatusMnemonic()) && 
                !Appointment.STATUS_Pending.equalsIgnoreCase(getStatusMnemonic()) && 
                !Appointment.STATUS_Reminder.equalsIgnoreCase(getStatusMnemonic()) && 
                !Appointment.STATUS_Rescheduled.equalsIgnoreCase(getStatusMnemonic())) {
        
            StandardCalendar appointmentDate = getAppointmentDate();
            StandardCalendar yesterday = StandardCalendar.getYesterday();
            
            if (!appointmentDate.isAfter(yesterday)) return editable;
        }
        
        editable = true; //all other cases

        return editable;
    }
                                                                                     
    
	public boolean isDeletable(){

        boolean deletable = false;

        return deletable;
    }
    
	/** 
	 * Set the Appointment Type lookup id
	 */
	public void setTypeId(Integer id){ this.typeId = id; }
	public Integer getTypeId(){ return typeId; }
    
	/** 
	 * Set the Appointment Type of the appointment using the lookup table
	 * @param mnemonic Lookup "Code" for the appointment type 
	 */
	public void setTypeMnemonic(String mnemonic){
		if( mnemonic != null && mnemonic.trim().length() > 0 )
			setTypeId(TWLookUpTables.getIntegerLookUpId("Appointment_Type_DE", mnemonic.trim()));
	}
	
	/** 
	 * Get the AppointmentType mnemonic code for the Appointment
	 * @return mnemonic of Appointment type (null if type is not specified)
	 */
	public String getTypeMnemonic(){
		if( getTypeId() == null ) return null;
		return TWLookUpTables.getLookUpDescription("Appointment_Type_DE", getTypeId());
	}

	/** 
	 * Get the AppointmentType entry name for Appointment 
	 * @return Entry Name of Appointment Type (null if type is not specified)
	 */
	public String getTypeEntryName(){
		if( getTypeId() == null ) return null;
		return TWLookUpTables.getLookUpDisplayDescription("Appointment_Type_DE", getTypeId());
	}
	
	/** 
	 * Set the Appointment status lookup id
	 */
	public void setStatusId(Integer id){ this.statusId = id; }
	public Integer getStatusId(){ return statusId; }
    
	/** 
	 * Set the Appointment status of the appointment using the lookup table
	 * @param mnemonic Lookup "Code" for the appointment status
	 */
	public void setStatusMnemonic(String mnemonic){
		if( mnemonic != null && mnemonic.trim().length() > 0 )
			setStatusId(TWLookUpTables.getIntegerLookUpId("Appointment_Status_DE", mnemonic.trim()));
	}
	
	/** 
	 * Get the AppointmentStatus mnemonic code for the Appointment
	 * @return mnemonic of Appointment status (null if status is not specified)
	 */
	public String getStatusMnemonic(){
		if( getStatusId() == null ) return null;
		return TWLookUpTables.getLookUpDescription("Appointment_Status_DE", getStatusId());
	}

	/** 
	 * Get the AppointmentStatus entry name for Appointment 
	 * @return Entry Name of Appointment status (null if status is not specified)
	 */
	public String getStatusEntryName(){
		if( getStatusId() == null ) return null;
		return TWLookUpTables.getLookUpDisplayDescription("Appointment_Status_DE", getStatusId());
	}
    
    public ArrayList getStatusOptions() {
        ApptStatusLookUpList statusLookupList = new ApptStatusLookUpList();
        statusLookupList.removeInActiveItems();
		ArrayList listOfLookupIds = new ArrayList();
		// Arrived, No Show and Canceled appointments dated before yesterday get only their current
		// status as an option; all others get every active status.
		if (Appointment.STATUS_Arrived.equals(getStatusMnemonic()) ||
            Appointment.STATUS_NoShow.equals(getStatusMnemonic()) ||
            Appointment.STATUS_Canceled.equals(getStatusMnemonic())) {
            // 'historical' appointments in these statuses only offer their current status
            StandardCalendar appointmentDate = getAppointmentDate();
            StandardCalendar yesterday = StandardCalendar.getYesterday();
            boolean isHistoricalAppointment = appointmentDate.isBefore(yesterday);
            if (isHistoricalAppointment) {
                listOfLookupIds.add(TWLookUpTables.getLookUpId("Appointment_Status_DE", getStatusMnemonic()));
                return statusLookupList.getSubList(listOfLookupIds);
            }
		}
            
        return statusLookupList;        
    }
    
	/** 
	 * Set the Appointment location lookup id
	 */
    
	public void setLocationId(Integer id) { this.locationId = id; }
	public Integer getLocationId() { return locationId; }
	
	/** 
	 * Set the LocationId of the appointment using the lookup table
	 * @param mnemonic Lookup "Code" for the appointment location
	 */
	public void setLocationMnemonic(String mnemonic) {
		if( mnemonic != null && mnemonic.trim().length() > 0 )
			setLocationId(TWLookUpTables.getIntegerLookUpId("Location_DE", mnemonic.trim()));
	}
	
	/** 
	 * Get the Location mnemonic for the Appointment
	 * @return mnemonic of Appointment Location (null if location is not specified)
	 */
	public String getLocationMnemonic() {
		if( getLocationId() == null ) return null;
		return TWLookUpTables.getLookUpDescription("Location_DE", getLocationId());
	}

	/** 
	 * Get the Appointment Location Name for Appointment
	 * @return Entry Name of Appointment Location (null if location is not specified)
	 */
	public String getLocationEntryName() {
		if( getLocationId() == null ) return null;
		return TWLookUpTables.getLookUpDisplayDescription("Location_DE", getLocationId());
	}
    
	public void setProviderId(int id) { 
        this.providerId = id; 
        // Id 0 clears the provider object too, keeping id and object in step for getProvider.
        if (id == 0) {
            setProvider(new Provider());
        }
    }

    public int getProviderId() { return providerId; }

    public void setEnvironment(String env) {
        environment = env;
    }

    public String getEnvironment() { return environment; }

    public void setPatientMRN( String mrn){ 
        patientMRN = mrn; 
        // A different or null MRN drops the held patient and the upcoming-appointment cache so
        // both are loaded again for the new MRN.
        if (mrn == null || !mrn.equals(patient.getMRN())) {
            setPatient(new Patient());
            patientUpcomingApptList = new AppointmentList();
        }
    }
    public String getPatientMRN(){ return patientMRN; }

   
    public void setRegSysAppId(String regSysAppId) { this.regSysAppId = regSysAppId; }
    public String getRegSysAppId() { return regSysAppId; }

    public void setExternalVisitNbr(String externalVisitNbr) { this.externalVisitNbr = externalVisitNbr; }
    public String getExternalVisitNbr() { return externalVisitNbr; }
    
    public void setEncounterDTTM(StandardCalendar encounterDTTM) { this.encounterDTTM = encounterDTTM; }
    public StandardCalendar getEncounterDTTM() { return encounterDTTM; }

    public void setClientSTDTZ(String clientSTDTZ) { this.clientSTDTZ = clientSTDTZ; }
    public String getClientSTDTZ() { return clientSTDTZ; }

    public AppointmentList getPatientUpcomingApptList() {
        
        // Without an MRN no search is made and the current cache, possibly null, is returned.
        if (getPatientMRN() == null ) return patientUpcomingApptList;

        // An empty list counts as not loaded, so a patient with no other appointments is searched
        // again on every call.
        if (patientUpcomingApptList == null || patientUpcomingApptList.size() == 0) {
            try {
                TWServiceHelper sh = new TWServiceHelper(getEnvironment());
                AppointmentSearch apptSearch = new AppointmentSearch();
                // The current appointment is left out of its own upcoming list.
                apptSearch.setNotAppointmentId(new Integer(getAppointmentID())); //exclude this appointment
                apptSearch.setApptNotCanceledOnly(Boolean.TRUE);
                apptSearch.setClientSTDTZ(getClientSTDTZ());
                StandardCalendar fromDate = StandardCalendar.getInstance(getAppointmentDTTM());
                StandardCalendar toDate = StandardCalendar.getInstance(getAppointmentDTTM());
                // The window starts at 00:00:01 on the appointment's server-time day; toDate,
                // 23:59:59 seven days later, is computed but only fromDate is passed to the
                // search.
                fromDate.setTimeStamp(0, 0, 1);
                toDate.setTimeStamp(23, 59, 59);
                toDate.addDays(7);
                apptSearch.setFromDate(fromDate);
                apptSearch.setPatientId(new Integer(getPatient().getPersonId()));
                patientUpcomingApptList = sh.searchAppointment(apptSearch);
            } catch (Exception e) {
                m_logger.error(e);
            }
        }
        return patientUpcomingApptList;
    }

    /**
     * Compares two Appointment objects to determine if they are equal.
     * @param other Other object to compare. 
     * @return <code>true</code> if the objects are equal, <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        // A subclass instance passes this check but a superclass instance does not, so equality
        // can be one-sided between the two types.
        if (!getClass().isAssignableFrom(other.getClass()) ) return false;
        Appointment otherInfo  = (Appointment) other; 
        boolean isEqual = true;
        // Only the appointment id is compared, so two unsaved appointments with the same id count
        // as equal.
        isEqual = (getAppointmentID() == otherInfo.getAppointmentID());
        return isEqual;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }

    public Integer getEncounterID() {
        return encounterID;
    }
    
    public void setModifiedByUserId(Integer modifiedByUserId) {
        this.modifiedByUserId = modifiedByUserId;
    }

    public Integer getModifiedByUserId() {
        return modifiedByUserId;
    }

    public void setModifiedByFullName(String modifiedByFullName) {
        this.modifiedByFullName = modifiedByFullName;
    }

    public String getModifiedByFullName() {
        return modifiedByFullName;
    }

    public void setModifiedByUserName(String modifiedByUserName) {
        this.modifiedByUserName = modifiedByUserName;
    }

    public String getModifiedByUserName() {
        return modifiedByUserName;
    }

    public void setModifiedTimestamp(StandardCalendar modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
    }

    public StandardCalendar getModifiedTimestamp() {
        return modifiedTimestamp;
    }
    
    public AppointmentList getModifiedAppointmentList() {
        // Loaded once per object; a null after an error or for an unsaved appointment (id 0 or
        // below) means the search is tried again on the next call.
        if (modifiedAppointmentList == null) {
            if (getAppointmentID() > 0) {
                try {
                    TWServiceHelper sh = new TWServiceHelper(getEnvironment());
                    AppointmentSearch apptSearch = new AppointmentSearch();
                    apptSearch.setAuditSearch(true);
                    apptSearch.setAppointmentId(new Integer(getAppointmentID()));
                    apptSearch.setClientSTDTZ(getClientSTDTZ());
                    modifiedAppointmentList = sh.searchAppointment(apptSearch);
                } catch (Exception e) {
                    m_logger.error(e);
                }
            }
        }
        
        return modifiedAppointmentList;
        
    }
    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

	/**
	 * @param createdVisitID the createdVisitID to set
	 */
	public void setCreatedVisitID(Integer createdVisitID) {
		this.createdVisitID = createdVisitID;
	}

	/**
	 * @return the createdVisitID
	 */
	public Integer getCreatedVisitID() {
		return createdVisitID;
	}

	/**
	 * @param id the iD to set
	 */
	public void setID(int id) {
		ID = id;
	}

	/**
	 * @return the iD
	 */
	public int getID() {
		return ID;
	}


}
