/*
 * Provides data access over iBATIS SQL maps for a clinical scheduling and registration interface.
 * It covers user lookup, sorted dictionary lookup lists, appointment read and save, and provider,
 * housing and patient searches. It also registers a patient from an inmate's booking,
 * social-detail and housing records. Read methods pass a search bean or a small parameter map to a
 * named mapped statement and copy the rows into a typed list. Saving an appointment first aligns
 * the encounter time, then calls a procedure statement with a large parameter map, checks its
 * return code, re-reads the saved row and may insert an audit row. Registration follows the same
 * pattern: build the map, call the statement, check the code, and throw DaoException with a
 * message when the code fails.
 */
package com.norvivo.ims.tw.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.connectr.bh.ConnectRBusinessHandler;
import com.norvivo.ims.connectr.sh.ConnectRServiceHelper;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateHousingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentList;
import com.norvivo.ims.tw.info.AppointmentSearch;
import com.norvivo.ims.tw.info.HousingList;
import com.norvivo.ims.tw.info.HousingSearch;
import com.norvivo.ims.tw.info.PatientList;
import com.norvivo.ims.tw.info.PatientSearch;
import com.norvivo.ims.tw.info.ProviderList;
import com.norvivo.ims.tw.info.ProviderSearch;
import com.norvivo.ims.tw.info.User;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.sqlmap.client.SqlMapException;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;

/**
 * Gets queryForObject, queryForList, update and insert from CoreSqlMapDao and declares no fields
 * of its own, so every call keeps its state in local parameter maps and search beans.
 */
public class TWDAOImpl extends CoreSqlMapDao implements TWDAO {

    /**
     * Passes the DaoManager straight to the CoreSqlMapDao constructor; nothing else is set up
     * here.
     */
    public TWDAOImpl(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * Looks a user up by username and returns a User only when the mapped result is non-null and
     * has a non-null user id; no row and a row without an id both give null, so callers cannot
     * tell these cases apart.
     */
    public User getUserInfo(String username)
            throws DaoException {
        User user = (User)
                queryForObject("Touchworks.getUserInfo", username);

        if (user != null
                && user.getUserId() != null) {

            return user;
        }

        return null;
    }

    /**
     * Returns the entries of one dictionary table, sorted by display description, as a read-only
     * list.
     */
    public List getLookupValues(String aTableName)
            throws DaoException {

        Map parms = new HashMap();
        // The table name is the only parameter, under the key DICTIONARY_TABLE_NAME, which the
        // mapped statement must reference by that exact name.
        parms.put("DICTIONARY_TABLE_NAME", aTableName);

        List list = null;

        /*
         * check if 2 statements for 'Touchworks.getDictionaryEntryLookUp' and
         * 'getDictionaryEntryLookUp' are needed.
         */
        try {
            // Tries the namespaced statement id first; an SqlMapException, such as one for an id
            // the loaded SQL map does not define, retries the bare id with the same map, and any
            // other Throwable is rethrown wrapped in DaoException.
            list = queryForList("Touchworks.getDictionaryEntryLookUp", parms);
        } catch (Throwable th) {

            if (th instanceof SqlMapException) {
                list = queryForList("getDictionaryEntryLookUp", parms);
            } else {
                throw new DaoException(th);
            }
        }

        // BeanComparator reads displayDescription from each entry, and NullComparator(true) places
        // null descriptions after all non-null ones instead of failing, e.g. descriptions [null,
        // "B", "A"] sort to ["A", "B", null].
        Comparator theComparator = new BeanComparator("displayDescription",
                new NullComparator(true));
        // Sorts in place before wrapping, so the order is fixed when the view is handed out.
        Collections.sort(list, theComparator);

        // Any add, remove or set on the returned view throws UnsupportedOperationException;
        // callers that need to edit must copy it first.
        List unmodifiableList = Collections.unmodifiableList(list);

        return unmodifiableList;
    }

    /**
     * Builds a search with only the external appointment number set and runs the same statement
     * searchAppointment uses; iBATIS queryForObject expects at most one matching row and throws
     * when the statement yields more.
     */
    public Appointment getAppointmentByExternalNbr(String externalApptNbr)
            throws DaoException {

        AppointmentSearch search = new AppointmentSearch();
        search.setExternalApptNbr(externalApptNbr);

        // The cast assumes the statement maps rows to Appointment; the result is returned
        // unchanged, with no null check.
        Appointment info = (Appointment)
                queryForObject("Touchworks.getAppointment", search);
        return info;
    }

    /**
     * Passes the caller's search bean unchanged to the appointment statement and copies every row
     * into a new AppointmentList, so an empty match gives an empty list.
     */
    public AppointmentList searchAppointment(AppointmentSearch search)
            throws DaoException {

        AppointmentList returnList = new AppointmentList();
        returnList.addAll(queryForList("Touchworks.getAppointment", search));

        return returnList;
    }

    public List searchAppointmentIds(AppointmentSearch search)
            throws DaoException {

        return null;
    }

    /**
     * Private method to update the Encounter Date
     * This is to account for the change in appointment date and time if any.
     *
     * @param encounterId
     * @param encounterDateTime
     */
    private void updateEncounterDateTime(Integer encounterId,
            StandardCalendar encounterDateTime)
            throws DaoException {

        // The mapped update reads the encounter id under ID and the new time under DTTM; it is
        // called only from saveAppointment, when an existing encounter's time differs from the
        // appointment time.
        Map parms = new HashMap();
        parms.put("ID", encounterId);
        parms.put("DTTM", encounterDateTime);

        update("Touchworks.updateEncounterDateTime", parms);
    }

    /**
     * Saves an appointment through the filing procedure and returns the row re-read after the
     * save, not the object passed in.
     */
    public Appointment saveAppointment(Appointment info)
            throws DaoException {

        try {
            // Updating the encounterDateTime with the appointmentDate.
            // If encounter Id is null then we will use appointment date
            // time from the appointment to set the encounter date time.

            if (info.getEncounterID() != null) {
                // getAppointmentDTTM must be non-null here, since equals on null throws
                // NullPointerException, which is then rethrown as DaoException; when both times
                // already match, no encounter update is issued.
                if (!info.getAppointmentDTTM().equals(info.getEncounterDTTM())) {

                    // The in-memory encounter time is set before the database update so the value
                    // written here matches what saveAppointmentProc later sends as EncounterDTTM.
                    info.setEncounterDTTM(info.getAppointmentDTTM());
                    updateEncounterDateTime(info.getEncounterID(),
                            info.getEncounterDTTM());
                }
            } else {
                // Without an encounter id there is no encounter row to update; the time is copied
                // only so the procedure receives EncounterDTTM equal to the appointment time.
                info.setEncounterDTTM(info.getAppointmentDTTM());
            }

            // The modifier details are read from the caller's object before the save, because the
            // returned appointment is a different, re-read object; they are copied onto it below
            // for the audit row.
            String modifiedFull = info.getModifiedByFullName();
            String modifiedUserName = info.getModifiedByUserName();
            Integer modifiedUserId = info.getModifiedByUserId();
            StandardCalendar modifiedDT = info.getModifiedTimestamp();

            Appointment returnInfo = saveAppointmentProc(info);

            // Log appointment change history for Audit
            String logApptChanges
                    = ConfigProperties.getPropAsString("TW.LogAppointmentChanges");

            // Auditing runs only when the TW.LogAppointmentChanges property parses as true,
            // ignoring case; a missing property or other text such as "yes" or "1" leaves it off.
            if (logApptChanges != null
                    && Boolean.parseBoolean(logApptChanges)) {

                returnInfo.setModifiedByFullName(modifiedFull);
                returnInfo.setModifiedByUserName(modifiedUserName);
                returnInfo.setModifiedByUserId(modifiedUserId);
                returnInfo.setModifiedTimestamp(modifiedDT);

                // The audit row is inserted from the re-read appointment carrying the caller's
                // modifier name, user name, user id and timestamp.
                insert("Touchworks.insertAppointmentAudit", returnInfo);
            }

            return returnInfo;
        } catch (Exception e) {

            // Any Exception from the steps above, including a DaoException from the procedure, is
            // wrapped in a new DaoException, so callers catch only that type.
            throw new DaoException(e);
        }
    }

    /**
     * Builds the filing procedure's parameter map, runs it, turns a return code below 1 into a
     * DaoException with a message, and on success re-reads the appointment by its external number.
     */
    private Appointment saveAppointmentProc(Appointment info)
            throws DaoException {

        Map parms = new HashMap();
        // Every key must match a property name the mapped statement uses; the entries marked DON'T
        // Care carry fixed constants or null rather than values from the appointment.
        parms.put("Return_Value", new Integer(0));

        parms.put("InterfaceSourceID", new Integer(2)); // EHR USER

        // StringUtils.trim strips leading and trailing whitespace and returns null for a null
        // input, so null text fields reach the procedure as null.
        parms.put("x3x4MsgID", StringUtils.trim(info.getExternalApptNbr()));

        parms.put("internalOrganization", new Integer(0));

        parms.put("x3x4ArrivedByID", new Integer(0)); // DON'T Care
        parms.put("x3x4ProductLineDE", new Integer(0)); // DON'T Care
        parms.put("x3x4ProgramDE", new Integer(0)); // DON'T Care
        parms.put("x3x4VIPTypeDE", new Integer(0)); // DON'T Care
        parms.put("x3x4VisitTypeDE", new Integer(2)); // DON'T Care
        parms.put("x3x4ArrivalModeDE", new Integer(0)); // DON'T Care
        parms.put("StartDTTM", info.getAppointmentDTTM());

        // The end time is the start time plus the duration in minutes; e.g. a 10:00 start with a
        // 30-minute duration gives 10:30.
        StandardCalendar apptEnd = StandardCalendar.getInstance(
                info.getAppointmentDTTM());
        apptEnd.add(Calendar.MINUTE, info.getDuration());
        parms.put("x3x4EndDTTM", apptEnd);

        parms.put("VisitNumberExt", StringUtils.trim(info.getExternalVisitNbr()));

        parms.put("x3x4VisitStatusDE", new Integer(2)); // DON'T Care
        parms.put("OrganizationMrn", StringUtils.trim(info.getPatientMRN()));

        // getOrganization() must be non-null; its id is boxed and sent as the organization the MRN
        // belongs to.
        parms.put("InternalOrganizationOfMRN", new Integer(info.getOrganization().getOrganizationId()));

        parms.put("x3x4ReferringProviderID", new Integer(0)); // DON'T Care
        parms.put("x3x4ReferringProvider", null);
        parms.put("x3x4ProviderName", null);
        parms.put("ProviderIDIn", Integer.toString(info.getProviderId()));
        parms.put("ProviderIDForm", "I");

        parms.put("x3x4PrimaryLocationDE", new Integer(0)); // DON'T Care

        parms.put("EncounterDTTM", info.getEncounterDTTM());
        parms.put("EncounterTypeIn", "3"); // DON'T Care
        parms.put("EncounterTypeForm", "I"); // DON'T Care
        // getProvider() must be non-null; its trimmed entry code is sent as the resource, with
        // form C.
        parms.put("ResourceIn", StringUtils.trim(info.getProvider().getEntryCode()));
        parms.put("ResourceForm", "C");
        parms.put("AppointmentTypeIn", StringUtils.trim(info.getTypeMnemonic()));
        parms.put("AppointmentTypeForm", "M");
        parms.put("AppointmentStatusIn", StringUtils.trim(info.getStatusMnemonic()));
        parms.put("AppointmentStatusForm", "M");

        parms.put("x3x4WasBookedManuallyFLAG", "N"); // DON'T Care

        // The duration sent here is the same value used above to compute x3x4EndDTTM, so the two
        // stay consistent.
        parms.put("o3x4Duration", new Integer(info.getDuration()));
        parms.put("o3x4Comment", StringUtils.trim(info.getComment()));
        parms.put("AppointmentDTTM", info.getAppointmentDTTM());

        parms.put("ApptCancelReasonIn", "0"); // DON'T Care
        parms.put("ApptCancelReasonForm", "I"); // DON'T Care
        // The external appointment number is sent twice, as the message id and here as
        // AppNumberEXT, both trimmed.
        parms.put("AppNumberEXT", StringUtils.trim(info.getExternalApptNbr()));

        parms.put("x3x4AppDepartmentDE ", new Integer(0)); // DON'T Care
        parms.put("x3x4AppLocationDE", info.getLocationId());
        parms.put("x3x4LocationSetDE", new Integer(0)); // DON'T Care

        parms.put("x3x4SexDE", null);
        // getPatient() must be non-null; the birth date, SSN and names all come from it, and the
        // text fields are trimmed.
        parms.put("PatientDOB", info.getPatient().getBirthDate());
        parms.put("PatientSSN", StringUtils.trim(info.getPatient().getSSN()));
        parms.put("PatientLast", StringUtils.trim(info.getPatient().getLastName()));
        parms.put("PatientFirst", StringUtils.trim(info.getPatient().getFirstName()));

        parms.put("x3x4InsuranceName", null);
        parms.put("x3x4InsuranceCode", null);
        parms.put("BridgedObjectID", null);
        parms.put("BridgedEncounterID", null);
        parms.put("Status", null);
        parms.put("PatientXID", null);
        parms.put("RegSystem", info.getRegSysAppId());
        parms.put("dummyBO", null);
        parms.put("dummyBE", null);
        parms.put("dummyStatus", null);
        parms.put("AppDepartmentIn", "0");
        parms.put("AppDepartmentForm", "I"); // DON'T Care
        parms.put("AppLocationIn", null);
        parms.put("AppLocationForm", null); // DON'T Care
        parms.put("DivisionIn", null);
        parms.put("DivisionForm", null); // DON'T Care
        parms.put("BillingLocationIn", null);
        parms.put("BillingLocationForm", null); // DON'T Care
        parms.put("PrimaryInsuranceIn", null);
        parms.put("PrimaryInsuranceForm", null); // DON'T Care
        parms.put("SecondaryInsuranceIn", null);
        parms.put("SecondaryInsuranceForm", null); // DON'T Care
        parms.put("TerciaryInsuranceIn", null);
        parms.put("TerciaryInsuranceForm", null); // DON'T Care
        parms.put("BillingAreaIn", null);
        parms.put("BillingAreaForm", null); // DON'T Care

        parms.put("InjuryTypeIn", null);
        parms.put("InjuryTypeForm", null); // DON'T Care
        parms.put("InjuryDTTM", null); // DON'T Care

        parms.put("ApptReason", StringUtils.trim(info.getReason()));

        parms.put("ReferringProviderIn", null);
        parms.put("ReferringProviderForm", null); // DON'T Care
        parms.put("OptionalField1", null);
        parms.put("OptionalField2", null);
        parms.put("OptionalField3", null);
        parms.put("OptionalField4", null);
        parms.put("OptionalField5", null);
        parms.put("ReferringProvider2In", null);
        parms.put("ReferringProvider2Form", null); // DON'T Care
        parms.put("ReferringProvider3In", null);
        parms.put("ReferringProvider3Form", null); // DON'T Care
        parms.put("Employer", null);
        parms.put("ContactPerson1", null);
        parms.put("ContactPersonPhone1", null);
        parms.put("ContactPersonFax1", null);
        parms.put("DateOfInjury", null);
        parms.put("EWCInsuranceIn", null);
        parms.put("EWCInsuranceForm", null); // DON'T Care
        parms.put("ContactPerson2", null);
        parms.put("ContactPersonPhone2", null);
        parms.put("ContactPersonFax2", null);
        parms.put("CaseManager", null);
        parms.put("CaseManagerPhone", null);
        parms.put("CaseManagerFax", null);
        parms.put("dummyBO2", null);
        parms.put("dummyBE2", null);
        parms.put("dummyStatus2", null);

        // The update call runs the procedure with this map; the code is read back afterwards from
        // the same map.
        update("Touchworks.fileCMSAppointment", parms);
        // The result is read from the key returnCode, so the statement must write it there; a
        // missing value makes the intValue call throw NullPointerException.
        int retCode = ((Integer) parms.get("returnCode")).intValue();
        // Any code of 0 or below fails; the switch only appends text for known codes, so an
        // unknown code such as -999 gives just "Error Code: -999 Message:".
        if (retCode < 1) {
            StringBuffer errorMessage = new StringBuffer("Error Code: ");
            errorMessage.append(retCode).append(" Message:");

            switch (retCode) {
                case -100:
                    errorMessage.append("The patient is not valid.");
                    break;
                case -103:
                    errorMessage.append("Patient is deactivated." +
                            "  This appointment should be 'CANCELED'.");
                    break;
                case -130:
                    errorMessage.append("Could not lookup Patient.");
                    break;
                case -132:
                    errorMessage.append("Could not cancel Appointment because of existing medical data.");
                    break;
                case -133:
                    errorMessage.append("External Appointment Number already in use by another Appointment - Edit");
                    break;
                case -134:
                    errorMessage.append("External Visit Number already in use by another visit with Medical Data.");
                    break;
                case -135:
                    errorMessage.append("External Visit Number already in use by another visit with current Appointments");
                    break;
                case -136:
                    errorMessage.append("conflicting AppNumberEXT");
                    break;
                default:
                    break;
            }
            throw new DaoException(
                    errorMessage.toString());
        }

        // The saved row is looked up by external appointment number with user id 0 and a fresh
        // search bean, so no other criteria from the caller apply.
        AppointmentSearch apptSearch = new AppointmentSearch();
        apptSearch.setExternalApptNbr(info.getExternalApptNbr());
        apptSearch.setUserId(new Integer(0));

        AppointmentList returnList = searchAppointment(apptSearch);
        // get(0) assumes the search found at least one row and throws IndexOutOfBoundsException
        // when it finds none; if several match, the first one is used.
        Appointment returnAppt = (Appointment) returnList.get(0);

        // Patient access, environment and client time zone are copied from the caller's
        // appointment, so the returned object keeps these request values alongside the stored
        // data.
        returnAppt.setPatientAccess(info.isPatientAccess());
        returnAppt.setEnvironment(info.getEnvironment());
        returnAppt.setClientSTDTZ(info.getClientSTDTZ());

        return returnAppt;
    }

    /**
     * Runs the provider statement with the caller's bean and copies the rows into a new
     * ProviderList; no match gives an empty list.
     */
    public ProviderList searchProvider(ProviderSearch search)
            throws DaoException {

        ProviderList returnList = new ProviderList();
        returnList.addAll(queryForList("Touchworks.getProvider", search));

        return returnList;
    }

    /**
     * Runs the housing statement with the caller's bean and copies the rows into a new
     * HousingList; no match gives an empty list.
     */
    public HousingList searchHousing(HousingSearch search)
            throws DaoException {

        HousingList returnList = new HousingList();
        returnList.addAll(queryForList("Touchworks.getHousing", search));

        return returnList;
    }

    /**
     * Searches patients by the given criteria; the last name is matched
     * as a prefix.
     */
    public PatientList searchPatient(PatientSearch search)
            throws DaoException {

        // Copies each search field into a map rather than passing the bean, so the last name can
        // be rewritten as a pattern; null fields go in as null entries.
        PatientList returnList = new PatientList();

        Map parms = new HashMap();
        parms.put("userId", search.getUserId());
        parms.put("organizationId", search.getOrganizationId());
        parms.put("patientId", search.getPatientId());
        parms.put("agencyNbr", search.getAgencyNbr());

        if (search.getLastName() != null) {
            // With a LIKE match, "Smi" becomes "Smi%", and an empty last name becomes "%", which
            // every name matches; a null last name stays null.
            parms.put("lastName", search.getLastName() + "%");
        } else {
            parms.put("lastName",
                    null);
        }

        parms.put("MRN", search.getMRN());
        parms.put("SSN", search.getSSN());

        // Rows are added to a new PatientList, so a search with no match returns an empty list.
        returnList.addAll(queryForList("Touchworks.getPatient", parms));

        return returnList;
    }

    /**
     * Perform a real-time patient registration with the integrated clinic system.
     * This method accepts the Inmate as input parameter.
     */
    public String registerPatient(Inmate ims2Inmate, int messageType)
            throws DaoException, Exception {

        // tempString and tempInt are reused for several unrelated values below, so each use sets
        // them just before it reads them.
        HashMap procParameters = null;
        String tempString = null;
        int tempInt = 0;
        String formattedDate = null;
        BookingInfo bookingInfo = null;
        InmateHousingInfo housingInfo = null;
        SocialDetailInfo socialDetailInfo = null;
        StandardCalendar std = new StandardCalendar();
        // The service helper is built for the production environment and used only for the two
        // translation-table lookups below.
        ConnectRServiceHelper csh = new ConnectRServiceHelper(ConnectRBusinessHandler.ENVIRONMENT_PROD);

        // The inmate must carry social detail, booking and housing objects; each one is
        // dereferenced below without a null check, so a missing one throws NullPointerException.
        socialDetailInfo = ims2Inmate.getSocialDetail();
        bookingInfo = ims2Inmate.getBooking();
        housingInfo = ims2Inmate.getHousingInfo();
        procParameters = new HashMap();

        /*
         * check if we are reusing the returned values - tempInt
         * We should us multiple temp vars if we intent to use them with multiple inputs
         * If we only remove the 'return_value' parameter do we even need to track their usage
         */
        tempString = null;
        tempInt = 0;
        procParameters.put("Return_Value", new Integer("0"));
        procParameters.put("SourceID", new Integer("2"));
        // The booking id is sent as the message id, the enterprise MRN, the organization MRN and,
        // later, PatientXID; a null booking id throws NullPointerException on toString.
        procParameters.put("3x4MsgID",
                bookingInfo.getBookingId().toString());

        procParameters.put("EnterpriseMrn",
                bookingInfo.getBookingId().toString());

        procParameters.put("OrganizationMrn",
                bookingInfo.getBookingId().toString());

        tempString = csh.getTranslationTableValues("Facility_To_Org_Test", trimIt(bookingInfo.getJLocat()));
        procParameters.put("InternalOrganization", new Integer(3));
        // The value is built by concatenation, so a null county code becomes the text " - null".
        procParameters.put("o3x4OtherNumber",
                " - " + bookingInfo.getCountyCode());
        // trimIt turns null or empty names into null and trims the rest, so blank input reaches
        // the procedure as null rather than as an empty string.
        procParameters.put("LastName", trimIt(bookingInfo.getLastName()));
        procParameters.put("FirstName", trimIt(bookingInfo.getFirstName()));
        procParameters.put("o3o4MiddleName", trimIt(bookingInfo.getMiddle()));
        procParameters.put("o3x4SuffixName", null);
        procParameters.put("o3x4PrefixName", null);
        procParameters.put("o3x4TitleName", null);
        procParameters.put("o3o4PreferredName", null);
        procParameters.put("o3o4ALastName", null);
        procParameters.put("o3o4AFirstName", null);
        procParameters.put("o3o4AMiddleName", null);
        procParameters.put("o3x4ASuffixName", null);
        procParameters.put("o3x4APrefixName", null);
        procParameters.put("o3x4ATitleName", null);
        procParameters.put("o3x4AddressLine1",
                trimIt(socialDetailInfo.getLegalAddress1()));

        procParameters.put("o3x4AddressLine2",
                trimIt(socialDetailInfo.getLegalAddress2()));

        procParameters.put("o3x4City",
                trimIt(socialDetailInfo.getLegalCity()));

        procParameters.put("o3x4State",
                trimIt(socialDetailInfo.getLegalStateCode()));

        procParameters.put("o3x4ZipCode",
                trimIt(socialDetailInfo.getLegalZip()));
        procParameters.put("o3x4ZipCodeInternational", null);
        procParameters.put("x3x4Country", null);
        procParameters.put("x3x4County", null);
        procParameters.put("x3x4DriversLicense", null);
        // The birth date must be non-null, because getDateAsString is called on it directly; the
        // pattern string decides the exact text sent as DateOfBirth.
        std = bookingInfo.getBirthDate();
        formattedDate = std.getDateAsString("yyyymmdd");
        procParameters.put("DateOfBirth", formattedDate);

        procParameters.put("SSN",
                trimIt(bookingInfo.getSsNumber()));

        procParameters.put("SexTypeIn",
                trimIt(bookingInfo.getSexCode()));

        procParameters.put("SexTypeForm", "M");
        // The release date is optional; with none, formattedDate is null, and the same date later
        // decides IsInactiveFLAG.
        std = bookingInfo.getReleasedDate();
        if (std != null) {
            formattedDate = std.getDateAsString("mm/dd/yyyy");
        } else {
            formattedDate = null;
        }

        procParameters.put("x3x4EmailAddress",
                formattedDate + " " + bookingInfo.getReleaseDisplay());

        procParameters.put("x3x4EmailAddress", "TESTING...");

        //set parameters to blank for now since they have not been setup.
        procParameters.put("o3x4HomePhoneArea", new Integer("0"));
        procParameters.put("o3x4HomePhoneExchange", new Integer("0"));
        procParameters.put("o3x4HomePhoneLast4", new Integer("0"));
        procParameters.put("x3x4HomePhoneInternational", null);
        procParameters.put("o3x4WorkPhoneArea", new Integer("0"));
        procParameters.put("o3x4WorkPhoneExchange", new Integer("0"));
        procParameters.put("o3x4WorkPhoneLast4", new Integer("0"));
        procParameters.put("o3x4WorkPhoneExtension", null);
        procParameters.put("x3x4WorkPhoneInternational", null);
        procParameters.put("x3x4FaxPhoneArea", new Integer("0"));
        procParameters.put("x3x4FaxPhoneExchange", new Integer("0"));
        procParameters.put("x3x4FaxPhoneLast4", new Integer("0"));
        procParameters.put("x3x4FaxPhoneInternational", null);
        procParameters.put("o3x4EmploymentStatusIn", null);
        procParameters.put("o3x4EmploymentStatusForm", null);
        procParameters.put("o3x4Employer", null);
        procParameters.put("x3x4OccupationDE", new Integer("0"));
        procParameters.put("o3x4ReligionIn", null);
        procParameters.put("o3x4ReligionForm", null);
        procParameters.put("o3x4RaceIn", null);
        procParameters.put("o3x4RaceForm", null);
        tempString = "3"; //for some reason maritalStatus is not available
        tempString = ((tempString != null) && (!tempString.equals(null)))
                ? tempString : "0";
        tempInt = convertToNumeric(tempString);
        procParameters.put("x3x4MaritalStatusDE", new Integer(2)); //set to temp value
        procParameters.put("x3x4PrimaryLanguageDE", new Integer("0"));
        procParameters.put("x3x4SecondaryLanguageDE", new Integer("0"));
        procParameters.put("x3x4VipTypeDE", new Integer("0"));
        procParameters.put("x3x4RightLeft", null);
        procParameters.put("x3x4EyeColor", null);
        procParameters.put("x3x4HairColor", null);
        procParameters.put("x3x4Build", null);
        procParameters.put("x3x4BloodType", null);
        procParameters.put("x3x4IsAdoptedFLAG", "N");
        procParameters.put("x3x4MultiBirthFLAG", "N");
        procParameters.put("x3x4PlaceOfBirth", null);
        procParameters.put("x3x4EthnicGroup1", null);
        procParameters.put("x3x4EthnicGroup2", null);
        procParameters.put("x3x4EthnicGroup3", null);
        procParameters.put("x3x4IsCitizenFLAG", "N");
        procParameters.put("x3x4NeedsInterpreterFLAG", "N");
        procParameters.put("x3x4EducationLevel", new Integer("0"));
        procParameters.put("x3x4MilitaryServiceFLAG", "N");
        procParameters.put("x3x4IsVeteranFLAG", "N");
        procParameters.put("x3x4PersonsHousehold", new Integer("0"));
        procParameters.put("x3x4NCRStatusFLAG", "N");
        procParameters.put("IsDeceasedFLAG", "N");
        // A booking with any release date marks the patient inactive (Y); a booking without one
        // stays active (N).
        procParameters.put("IsInactiveFLAG",
                (bookingInfo.getReleasedDate() != null) ? "Y" : "N");
        procParameters.put("o3x4HasDonorCardFLAG", "N");
        procParameters.put("o3x4IsConfidentialFLAG", "N");
        procParameters.put("o3x4HasLivingWillFLAG", "N");
        procParameters.put("x3x4AmbulatoryStatusDE", new Integer("0"));
        procParameters.put("x3x4RegionDE", new Integer("0"));
        procParameters.put("x3x4ProviderName", null);
        procParameters.put("ProviderIn", null);
        procParameters.put("o3x4ProviderForm", "C");
        procParameters.put("x3x4GuarantorMRN", null);
        procParameters.put("x3x4GuarantorInternalOrganization", new Integer("0"));
        procParameters.put("x3x4MotherMRN", null);
        procParameters.put("x3x4MotherInternalOrganization", new Integer("0"));
        procParameters.put("x3x4MothersMaidenName", null);
        procParameters.put("MrgMRN", null);
        procParameters.put("MrgInternalOrganization", new Integer("0"));
        procParameters.put("MrgEnterpriseMRN", null);
        procParameters.put("MrgAction", new Integer("0"));
        procParameters.put("o3x4ContactLastName",
                trimIt(socialDetailInfo.getEmergencyLastname()));
        procParameters.put("o3x4ContactFirstName",
                trimIt(socialDetailInfo.getEmergencyFirstname()));
        procParameters.put("o3x4ContactRelationshipIn", null);
        procParameters.put("o3x4ContactRelationForm", null);
        // The emergency number is split by position into area code, exchange and last four, e.g.
        // "5551234567" gives 555, 123 and 4567; a trimmed number shorter than 10 characters sends
        // 0 for all three, and characters after the tenth are ignored.
        tempString = trimIt(socialDetailInfo.getEmergencyNumber());
        if ((tempString != null) && (!tempString.equals(null))
                && (tempString.length() >= 10)) {
            tempString = tempString.substring(0, 3);
            // Integer.parseInt throws NumberFormatException when these positions hold non-digits,
            // e.g. "(555)123-4567" gives "(55" here.
            tempInt = Integer.parseInt(tempString);
        } else {
            tempInt = 0;
        }
        procParameters.put("o3x4ConHomePhoneArea", tempInt);
        tempString = trimIt(socialDetailInfo.getEmergencyNumber());
        if ((tempString != null) && (!tempString.equals(null))
                && (tempString.length() >= 10)) {
            // Characters 3 to 5 of the same trimmed number give the exchange.
            tempString = tempString.substring(3, 6);
            tempInt = Integer.parseInt(tempString);
        } else {
            tempInt = 0;
        }
        procParameters.put("o3x4ConHomePhoneExchange", tempInt);
        tempString = trimIt(socialDetailInfo.getEmergencyNumber());
        if ((tempString != null) && (!tempString.equals(null))
                && (tempString.length() >= 10)) {
            // Characters 6 to 9 give the last four; leading zeros are lost, e.g. "0042" is sent as
            // the integer 42.
            tempString = tempString.substring(6, 10);
            tempInt = Integer.parseInt(tempString);
        } else {
            tempInt = 0;
        }
        procParameters.put("o3x4ConHomePhoneLast4", tempInt);
        procParameters.put("x3x4ConHomePhoneInternational", null);
        procParameters.put("o3x4ConWorkPhoneArea", new Integer(0));
        procParameters.put("o3x4ConWorkPhoneExchange", new Integer(0));
        procParameters.put("o3x4ConWorkPhoneLast4", new Integer(0));
        procParameters.put("o3x4ConWorkPhoneExtension", null);
        procParameters.put("x3x4ConWorkPhoneInternational", null);
        procParameters.put("o3x4ContactAddress1", null);
        procParameters.put("o3x4ContactAddress2", null);
        procParameters.put("o3x4ContactType", "E");
        procParameters.put("x3x4CoverageCategoryDE", new Integer(0));
        procParameters.put("x3x4InsuranceClassDET", null);
        procParameters.put("x3x4EffectiveStartDT", null);
        procParameters.put("x3x4EffectiveEndDT", null);
        procParameters.put("x3x4CertORMbrNbr", null);
        procParameters.put("x3x4BenefitPlanDE", new Integer(0));
        procParameters.put("x3x4Sequence", new Integer(1));
        procParameters.put("BridgedObjectID", new Integer(0));
        procParameters.put("BridgedEncounterID", new Integer(0));
        procParameters.put("PatientXID",
                bookingInfo.getBookingId().toString());

        tempString = csh.getTranslationTableValues("RegSystem_live", trimIt(bookingInfo.getJLocat()));
        procParameters.put("RegSystem", "CCA^GPMS");
        procParameters.put("x3x4InsuranceClassCode", null);
        procParameters.put("PBMInsDataFLAG", "Y");
        procParameters.put("GroupCarrierNumber", null);
        procParameters.put("MemberNumber", null);
        procParameters.put("PatientRelToCardholderCode", null);
        procParameters.put("PatientEligible", "Y");
        procParameters.put("SenderIdent", "CCA011");
        procParameters.put("PatMailServiceInd", "N");
        procParameters.put("ProviderDEA", null);
        procParameters.put("ProviderLastName", null);
        procParameters.put("ProviderFirstName", null);
        procParameters.put("ConsentDT", null);
        // The second contact reuses the inmate's own name and legal address, passed untrimmed,
        // unlike the trimmed copies of the same fields above.
        procParameters.put("Contact2LastName",
                bookingInfo.getLastName());
        procParameters.put("Contact2FirstName",
                bookingInfo.getFirstName());
        procParameters.put("Contact2RelationshipIn", null);
        procParameters.put("Contact2RelationForm", null);
        procParameters.put("Con2HomePhoneArea", new Integer(0));
        procParameters.put("Con2HomePhoneExchange", new Integer(0));
        procParameters.put("Con2HomePhoneLast4", new Integer(0));
        procParameters.put("Con2HomePhoneInternational", null);
        procParameters.put("Con2WorkPhoneArea", new Integer(0));
        procParameters.put("Con2WorkPhoneExchange", new Integer(0));
        procParameters.put("Con2WorkPhoneLast4", new Integer(0));
        procParameters.put("Con2WorkPhoneExtension", null);
        procParameters.put("Con2WorkPhoneInternational", null);
        procParameters.put("Contact2Address1",
                socialDetailInfo.getLegalAddress1());
        procParameters.put("Contact2Address2",
                socialDetailInfo.getLegalAddress2());

        procParameters.put("Contact2Type", "G");
        procParameters.put("PatientFullHomePhone", null);
        procParameters.put("PatientFullWorkPhone", null);
        procParameters.put("PatientFullFax", null);
        procParameters.put("ContactFullHomePhone", null);
        procParameters.put("ContactFullWorkPhone", null);
        procParameters.put("Con2FullHomePhone", null);
        procParameters.put("Con2FullWorkPhone", null);
        procParameters.put("GenericAttribute", null);
        procParameters.put("DirectivesIN", null);
        procParameters.put("DirectivesForm", null);
        procParameters.put("DirectivesInstructions", " ");

        procParameters.put("PrimaryPatientLocationIn",
                bookingInfo.getJLocat());
        procParameters.put("PrimaryPatientLocationForm", "C");

        //consolidated into one string
        tempString = ("SECTION: " + trimIt(housingInfo.getSection())
                + "- - - BLOCK: " + housingInfo.getBlock());
        tempString += ("- - - CELL: " + housingInfo.getCell() + "- - - BED: "
                + housingInfo.getBed());
        // Housing is flattened into one free-text location, e.g. section A, block 2, cell 14, bed
        // 1 gives "SECTION: A- - - BLOCK: 2- - - CELL: 14- - - BED: 1"; any missing part is
        // printed as "null".
        procParameters.put("SecondaryPatientLocationIn", tempString);
        procParameters.put("SecondaryPatientLocationForm", "F");
        procParameters.put("HomeChartLocationIn",
                null);
        procParameters.put("HomeChartLocationForm",
                null);
        procParameters.put("CurrentChartLocationIn",
                null);
        procParameters.put("CurrentChartLocationForm", null);
        procParameters.put("EmployerID", new Integer(0));
        procParameters.put("AccessGroupIn", null);
        procParameters.put("AccessGroupForm", null);
        procParameters.put("PrimaryLanguageIn", null);
        procParameters.put("PrimaryLanguageForm", null);
        procParameters.put("OtherNumber2", null);
        procParameters.put("PCPType", null);
        procParameters.put("PatientPicturePath", null);
        procParameters.put("ReactivationFlag", null);
        procParameters.put("DuplicateOrgs", null);


        // Runs the registration statement with the full map; a database failure propagates from
        // here before any return code is checked.
        update("Touchworks.CCAfilePatient_CMS", procParameters);
        // Only the "Return_Value" entry is read back after the call. A negative value builds an
        // error message that is thrown as a DaoException. If res is null, unboxing it on the next
        // line throws NullPointerException.
        Integer res = (Integer) procParameters.get("Return_Value");
        int returnCode = (res);
        // Only negative codes fail here, so 0 counts as success, unlike saveAppointmentProc, which
        // also rejects 0; an unknown code such as -5 gives "Error Code: -5 Message:" with no text.
        if (returnCode < 0) {
            StringBuffer errorMessage = new StringBuffer("Error Code: ");
            errorMessage.append(returnCode).append(" Message:");

            switch (returnCode) {
                case -102:
                    errorMessage.append("Patient last name required");
                    break;
                case -253:
                    errorMessage.append("Patient exists with the same demographics "
                            + "and a different MRN ");
                    break;
                case -187:
                    errorMessage.append("New MRN already in use ");
                    break;
                case -188:
                    errorMessage.append("EMRN and OMRN are not for same patient");
                    break;
                case -189:
                    errorMessage.append("OMRN is not valid");
                    break;
                case -190:
                    errorMessage.append("EMRN is not valid");
                    break;
                case -191:
                    errorMessage.append("Change from MRN does not indicate a valid patient");
                    break;
                case -193:
                    errorMessage.append("cannot specify Org = 0 for OMRN");
                    break;
                case -100:
                    errorMessage.append("could not lookup Patient.");
                    break;
                default:
                    break;

            }
            throw new DaoException(errorMessage.toString());
        }

        // Success returns the same fixed string on every call, so the procedure's code is not
        // passed back to the caller.
        return " returnCode ";
    }


    /* start of helper methods */
    private String trimIt(String data) {
        // Null and empty strings both become null and anything else is trimmed, so an all-space
        // string such as "   " becomes "" rather than null.
        data = ((data != null) && (!data.equals(""))) ? data.trim() : null;
        return data;
    }

    /**
     * Null or empty text gives 0; any other text must be a plain integer, and input such as " 3"
     * or "3a" makes Integer.parseInt throw NumberFormatException.
     */
    private int convertToNumeric(String data) {
        int value = 0;
        if ((data != null) && (!data.equals("")))
            value = Integer.parseInt(data);
        else
            value = 0;

        return value;
    }
    /* end of helper methods */

}
