/*
 * Quartz job that creates one monthly safety meeting between a named internal committee and each
 * selected internal employer, skipping employers that already have one for that month. It reads
 * three job data map entries, resolves a reference date (from configuration or the scheduled fire
 * time), and widens it to the whole calendar month. It then finds employers, either those at the
 * listed facilities or all internal employers, and takes the first party found under the committee
 * name. For each employer it builds a meeting, searches for an existing one, and saves the new
 * meeting with default values only when none is found.
 */
package com.norvivo.safety.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.StandardCalendarConverter;
import com.norvivo.core.erp.sh.ErpFoundationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingList;
import com.norvivo.safety.info.SafetyMeetingSearch;
import com.norvivo.safety.sh.SafetyServiceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * <p>ScheduleSafetyMeetingJob class.</p>
 *
 */
public class ScheduleSafetyMeetingJob extends CoreJob {

    /**
     * <p>Constructor for ScheduleSafetyMeetingJob.</p>
     */
    public ScheduleSafetyMeetingJob() {
       // Registers the three keys with the base job so they appear as configurable data map
       // entries; the key text itself is the lookup name, so renaming a constant's value breaks
       // jobs already configured under the old text.
       getDataMapKeys().add(COMMITTEE_NAME_KEY);
       getDataMapKeys().add(FACILITIES_KEY); 
       getDataMapKeys().add(PERIOD_INCLUDING_DATE_KEY);
    }
    
    public static final String COMMITTEE_NAME_KEY = "Comittee Name";
    public static final String FACILITIES_KEY = "Comma-Delimited Facility Numbers (optional-all internal employers if not set)";
    public static final String PERIOD_INCLUDING_DATE_KEY = "Period including date (optional)";

    /**
     * <p>doExecute.</p>
     *
     * @param context a {@link org.quartz.JobExecutionContext} object.
     * @throws org.quartz.JobExecutionException if any.
     */
    public void doExecute( JobExecutionContext context ) throws JobExecutionException {
        try{
            // Values come from the merged map, so trigger data can override job detail data;
            // missing entries come back as null and take the optional branches below.
            String commaDelimitedFacilitiesNbrs = context.getMergedJobDataMap().getString( FACILITIES_KEY );
            String committeName = context.getMergedJobDataMap().getString( COMMITTEE_NAME_KEY );
            String periodDateString = context.getMergedJobDataMap().getString( PERIOD_INCLUDING_DATE_KEY );
            
            StandardCalendar periodIncludingDate = null;
            // Blank or whitespace-only text counts as unset, the same as null.
            if ( periodDateString != null && periodDateString.trim().length()>0 ) {
                // Convert the passed string into a date
                StandardCalendarConverter scConvert = new StandardCalendarConverter();
                periodIncludingDate = (StandardCalendar) scConvert.convert( StandardCalendar.class, periodDateString );
            } else {
                // Passed date is null, so use scheduledFireTime
                periodIncludingDate = StandardCalendar.getInstance( context.getScheduledFireTime() );
            }
            
            // Passed date may be any day within a month, so set the start date as the first day of the month,
            // and set the end date as the last day of the month
            StandardCalendar periodBeginning = periodIncludingDate.getDateAsOfFirstDayOfMonth();
            // Begin and end are derived once and shared by every meeting and by the duplicate
            // search, so all employers get the same month.
            StandardCalendar periodEnding = periodIncludingDate.getDateAsOfLastDayOfMonth();
            
            SafetyServiceHelper safetySH = new SafetyServiceHelper();
            ErpFoundationServiceHelper erpFoundationSH = new ErpFoundationServiceHelper();
            PartyServiceHelper partySH = new PartyServiceHelper();
            
            // List of employers
            CorePartyRoleList employerList = new CorePartyRoleList();
        
            // If a list of facilities were passed in, create a list of addresses associated with the passed in list of facilities
            if ( commaDelimitedFacilitiesNbrs != null && commaDelimitedFacilitiesNbrs.trim().length()>0 ) {
                // Commons Lang split drops empty tokens but does not trim, so "101,,102" gives two
                // numbers while "101, 102" passes " 102" with its leading space.
                String[] facilityNumbers = StringUtils.split( commaDelimitedFacilitiesNbrs, "," );
                        
                List erpAddressBookNbrList = new ArrayList();
                for( int i=0;i<facilityNumbers.length;i++ ) {
                    Long erpAddressBookNbr = erpFoundationSH.getFacilityAddressNumber(facilityNumbers[i]);
                    // Facility numbers with no address number are skipped silently rather than
                    // failing the job.
                    if ( erpAddressBookNbr != null) {
                        erpAddressBookNbrList.add( erpAddressBookNbr );
                    }
                }
            
                CorePartyRoleSearchInfo employerRoleSearch = new CorePartyRoleSearchInfo();
                employerRoleSearch.setErpAddressBookNbrList(erpAddressBookNbrList);
                employerRoleSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
                // Both branches restrict the search to internal parties with the employer role;
                // only this branch also filters by address book numbers.
                employerRoleSearch.setPartyInternalInd( "Y" );
                employerList = partySH.searchForPartyRole(employerRoleSearch);
            } else {
                // no facilities were passed in so we want all internal employers
                CorePartyRoleSearchInfo employerRoleSearch = new CorePartyRoleSearchInfo();
                employerRoleSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
                employerRoleSearch.setPartyInternalInd( "Y" );
                employerList = partySH.searchForPartyRole(employerRoleSearch);
            }
            
            // Search for Internal Committee Role using the Committee Name
            CorePartyRoleSearchInfo committeeRoleSearch = new CorePartyRoleSearchInfo();
            committeeRoleSearch.setPartyName(committeName);
            committeeRoleSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_InternalCommittee );
            
            CorePartyRoleList committeeList = partySH.searchForPartyRole( committeeRoleSearch );
            // When several parties match the committee name, only the first returned is used for
            // every meeting.
            CorePartyRoleInfo committee = (CorePartyRoleInfo) committeeList.get(0);
            
            // Load a SafetyMeeting for each employer
            for( Iterator it = employerList.iterator(); it.hasNext(); ) {
                // A fresh meeting is initialised per employer so that no event or relationship
                // state carries over between iterations.
                SafetyMeeting meeting = safetySH.initSafetyMeeting();
                CorePartyRoleInfo employer = (CorePartyRoleInfo) it.next();
                // The committee is the "to" role and the employer the "from" role of the meeting's
                // party relationship.
                meeting.getEvent().getPartyRelationship().setToRole(committee);
                meeting.getEvent().getPartyRelationship().setFromRole(employer);
                meeting.getEvent().setBeginDate( periodBeginning );
                meeting.getEvent().setEndDate( periodEnding );
                
                // Only create Safety Meeting if one doesn't already exist for the period
                SafetyMeetingSearch meetingSearch = new SafetyMeetingSearch();
                meetingSearch.getEventSearch().setConsumerPartyRoleId( employer.getPartyRoleId() );
                // The existing-meeting check matches on the employer and the first day of the
                // month only; the committee does not take part in it.
                meetingSearch.getEventSearch().setAsOfDate(periodBeginning);
                SafetyMeetingList searchList = safetySH.searchSafetyMeeting(meetingSearch);
                if ( searchList.size() == 0 ) {
                    // Defaults are loaded only for a meeting that will be saved; the flags request
                    // participants but not injury/illness data or issues.
                    meeting = safetySH.loadSafetyMeetingDefaultValues(meeting, true, false, false);
                    safetySH.saveSafetyMeeting(meeting);
                }
            }            
        } catch(Exception e){
            // Any failure, including from the services, ends the run wrapped with only its
            // message; meetings saved for earlier employers in this run remain saved.
            throw new JobExecutionException( e.getMessage() );
        }
        
    }



}
