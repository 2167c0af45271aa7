package com.norvivo.safety.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.safety.bh.SafetyBusinessHandler;
import com.norvivo.safety.info.SafetyIssue;
import com.norvivo.safety.info.SafetyIssueList;
import com.norvivo.safety.info.SafetyIssueSearch;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingList;
import com.norvivo.safety.info.SafetyMeetingSearch;
import com.norvivo.safety.info.SafetyTask;
import com.norvivo.safety.info.SafetyTaskList;
import com.norvivo.safety.info.SafetyTaskSearch;
import com.correctionscorp.safety.IncidentRateReportDocument;
import com.correctionscorp.safety.InjuryIllnessReportDocument;
import com.correctionscorp.safety.MeetingAccountabilityReportDocument;
import com.correctionscorp.safety.SafetyMeetingDocument;

import java.io.File;
import java.util.List;

/**
 * Thin facade that forwards every call to one SafetyBusinessHandler owned by this helper instance.
 */
public class SafetyServiceHelper implements IServiceHelper {

	private SafetyBusinessHandler m_safetyBusinessHandler;

	/**
	 * Creates the handler lazily on first use and reuses it afterwards. The check and the
	 * assignment are not synchronized.
	 */
	private SafetyBusinessHandler getSafetyBH()
			throws ApplicationException {
		if (m_safetyBusinessHandler == null){
			m_safetyBusinessHandler = new SafetyBusinessHandler();
		}
		return m_safetyBusinessHandler;
	}

	// ***********************************************************************
	// Begin Service Helper methods
	// ***********************************************************************
    /**
     * <p>getSafetyIssue.</p>
     *
     * @param id a {@link java.lang.Integer} object.
     * @return a {@link com.norvivo.safety.info.SafetyIssue} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyIssue getSafetyIssue(Integer id)
        throws SystemException, ApplicationException
    {
    	// Passes straight through to the handler. Handling of a null or unknown id is left to the
    	// handler.
    	return getSafetyBH().getSafetyIssue(id);
    }

    /**
     * <p>searchSafetyIssueIds.</p>
     *
     * @param search a {@link com.norvivo.safety.info.SafetyIssueSearch} object.
     * @return a {@link java.util.List} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public List searchSafetyIssueIds(SafetyIssueSearch search)
        throws SystemException, ApplicationException
    {
    	// Returns the ids only, for callers that do not need the full SafetyIssue objects.
    	return getSafetyBH().searchSafetyIssueIds(search);
    }

    /**
     * <p>searchSafetyIssue.</p>
     *
     * @param search a {@link com.norvivo.safety.info.SafetyIssueSearch} object.
     * @return a {@link com.norvivo.safety.info.SafetyIssueList} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyIssueList searchSafetyIssue(SafetyIssueSearch search)
        throws SystemException, ApplicationException
    {
    	return getSafetyBH().searchSafetyIssue(search);
    }

    /**
     * <p>saveSafetyIssue.</p>
     *
     * @param info a {@link com.norvivo.safety.info.SafetyIssue} object.
     * @return a {@link com.norvivo.safety.info.SafetyIssue} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyIssue saveSafetyIssue(SafetyIssue info)
        throws SystemException, ApplicationException
    {
    	// Returns the result of the handler's save. Callers should use that returned object rather
    	// than keep the one they passed in.
    	return getSafetyBH().saveSafetyIssue(info);
    }

    /**
     * <p>getSafetyMeeting.</p>
     *
     * @param id a {@link java.lang.Integer} object.
     * @return a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyMeeting getSafetyMeeting(Integer id)
        throws SystemException, ApplicationException
    {
    	return getSafetyBH().getSafetyMeeting(id);
    }

    /**
     * <p>searchSafetyMeeting.</p>
     *
     * @param search a {@link com.norvivo.safety.info.SafetyMeetingSearch} object.
     * @return a {@link com.norvivo.safety.info.SafetyMeetingList} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyMeetingList searchSafetyMeeting(SafetyMeetingSearch search)
        throws SystemException, ApplicationException
    {
    	return getSafetyBH().searchSafetyMeeting(search);
    }

    /**
     * <p>saveSafetyMeeting.</p>
     *
     * @param info a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @return a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyMeeting saveSafetyMeeting(SafetyMeeting info)
        throws SystemException, ApplicationException
    {
    	// Returns the result of the handler's save. Callers should use that returned object rather
    	// than keep the one they passed in.
    	return getSafetyBH().saveSafetyMeeting(info);
    }

    /**
     * <p>getSafetyTask.</p>
     *
     * @param id a {@link java.lang.Integer} object.
     * @return a {@link com.norvivo.safety.info.SafetyTask} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyTask getSafetyTask(Integer id)
        throws SystemException, ApplicationException
    {
    	return getSafetyBH().getSafetyTask(id);
    }

    /**
     * <p>searchSafetyTask.</p>
     *
     * @param search a {@link com.norvivo.safety.info.SafetyTaskSearch} object.
     * @return a {@link com.norvivo.safety.info.SafetyTaskList} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyTaskList searchSafetyTask(SafetyTaskSearch search)
        throws SystemException, ApplicationException
    {
    	return getSafetyBH().searchSafetyTask(search);
    }

    /**
     * <p>saveSafetyTask.</p>
     *
     * @param info a {@link com.norvivo.safety.info.SafetyTask} object.
     * @return a {@link com.norvivo.safety.info.SafetyTask} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyTask saveSafetyTask(SafetyTask info)
        throws SystemException, ApplicationException
    {
    	// Returns the result of the handler's save. Callers should use that returned object rather
    	// than keep the one they passed in.
    	return getSafetyBH().saveSafetyTask(info);
    }

    /**
     * <p>initSafetyMeeting.</p>
     *
     * @return a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyMeeting initSafetyMeeting()
            throws SystemException, ApplicationException
    {
        // Returns a new meeting from the handler. The scheduling job relies on its event and party
        // relationship being present.
        return getSafetyBH().initSafetyMeeting();
    }

    /**
     * <p>loadSafetyMeetingDefaultValues.</p>
     *
     * @param meeting a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @param participants a boolean.
     * @param injuryIllness a boolean.
     * @param issues a boolean.
     * @return a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @throws com.norvivo.core.common.services.exception.SystemException if any.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public SafetyMeeting loadSafetyMeetingDefaultValues(SafetyMeeting meeting, boolean participants, boolean injuryIllness, boolean issues)
            throws SystemException, ApplicationException
    {
        // The three flags choose which groups of default values are loaded into the meeting.
        return getSafetyBH().loadSafetyMeetingDefaultValues(meeting, participants, injuryIllness, issues);
    }

    /**
     * <p>transformSafetyMeeting.</p>
     *
     * @param theMeeting a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @param format a {@link java.lang.String} object.
     * @param fileType a {@link java.lang.String} object.
     * @return a {@link java.io.File} object.
     * @throws java.lang.Exception if any.
     */
    public File transformSafetyMeeting(SafetyMeeting theMeeting, String format, String fileType ) throws Exception {
        // Declares a bare Exception, so callers must handle any checked exception, not just the
        // service exceptions.
        return getSafetyBH().transformSafetyMeeting(theMeeting, format, fileType);
    }

    /**
     * <p>emailMeetingToParticipants.</p>
     *
     * @param fromUser a {@link com.norvivo.core.security.info.UserProfileInfo} object.
     * @param theMeeting a {@link com.norvivo.safety.info.SafetyMeeting} object.
     * @param includeCalEvent a boolean.
     * @param format a {@link java.lang.String} object.
     * @throws com.norvivo.core.common.services.exception.ApplicationException if any.
     */
    public void emailMeetingToParticipants(UserProfileInfo fromUser, SafetyMeeting theMeeting, boolean includeCalEvent, String format) throws ApplicationException {
        // Only ApplicationException is declared here, unlike most methods in this helper.
        getSafetyBH().emailMeetingToParticipants(fromUser, theMeeting, includeCalEvent, format);
    }

	/** {@inheritDoc} */
	public Status validateInfo(IInfo aInfo) {
		// TODO: this method was stubbed, need to implement
		return null;
	}

    public double calculateOSHAReportableIncidentRate( Long employerAddressNumber, StandardCalendar asOfDate, String hoursMethod ) throws SystemException, ApplicationException {
        return getSafetyBH().calculateOSHAReportableIncidentRate( employerAddressNumber, asOfDate, hoursMethod );
    }
    /**
     * Same as the overload above but without a hours method. The handler decides how hours are
     * taken in that case.
     */
    public double calculateOSHAReportableIncidentRate( Long employerAddressNumber, StandardCalendar asOfDate ) throws SystemException, ApplicationException {
        return getSafetyBH().calculateOSHAReportableIncidentRate( employerAddressNumber, asOfDate );
    }
    
    public com.correctionscorp.safety.SafetyMeetingDocument transformSafetyMeetingToXML(SafetyMeeting info) throws SystemException, ApplicationException {
        return getSafetyBH().transformSafetyMeetingToXML(info);
        
    }
    
    /**
     * Takes an array of as-of dates, so a single report can cover several dates.
     */
    public com.correctionscorp.safety.IncidentRateReportDocument generateIncidentRateReport( String division, StandardCalendar[] asOfDates, String hoursMethod ) throws SystemException, ApplicationException {
        return getSafetyBH().generateIncidentRateReport(division, asOfDates, hoursMethod);
    }
    
    public com.correctionscorp.safety.MeetingAccountabilityReportDocument generateAccountabilityReport( StandardCalendar reportEndDate ) throws SystemException, ApplicationException {
        return getSafetyBH().generateAccountabilityReport( reportEndDate );
    }
    
    /**
     * The reporting range is given as a begin and end date, together with a grouping description.
     */
    public com.correctionscorp.safety.InjuryIllnessReportDocument generateInjuryIllnessReport( String reportByDesc, StandardCalendar beginDate, StandardCalendar endDate) throws SystemException, ApplicationException{
        return getSafetyBH().generateInjuryIllnessReport(reportByDesc, beginDate, endDate);
    }

	// ***********************************************************************
	// End Service Helper methods
	// ***********************************************************************

}
