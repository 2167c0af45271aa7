/*
 * Builds the suggestion list for the person fields on the access control check-in and report
 * screens. It reads the AccessControlForm from the session and uses "suggestFor" to pick the
 * in/out or report service and the matching key prefix. The entry purpose then picks the source
 * system to search. Field values from the submitted map, mostly turned into prefix patterns, fill
 * an ACPersonSearch capped at 10 results. The service's suggestion list is appended to the result.
 * Any exception replaces the result with a single entry holding the exception message.
 */
package com.norvivo.edoc.elb.ac.action;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.edoc.elb.ac.bh.ACService;
import com.norvivo.edoc.elb.ac.form.AccessControlForm;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;
import com.norvivo.edoc.elb.ac.info.EntryPurposeList;

import fr.calvedex.struts.taglib.layout.suggest.MultipleSuggestAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Suggests persons for the access control check-in and report screens.
 */
public class ACPersonMultipleSuggestAction
  extends MultipleSuggestAction
  {
  /**
   * 
   * @see fr.calvedex.struts.taglib.layout.suggest.MultipleSuggestAction#getMultipleSuggestionList(javax.servlet.http.HttpServletRequest,
   *      java.util.Map)
   */
  @SuppressWarnings("unchecked")
  @Override
  public Collection getMultipleSuggestionList( HttpServletRequest in_request, Map in_map )
    {
    // If "suggestFor" is neither "checkIn" nor "report", this and svc stay null. The search call
    // then throws, and the catch returns the message list.
    String sourceSystem = null;

    
    Collection personSuggest = new ArrayList();

    try
      {
      String suggestFor = in_request.getParameter( "suggestFor" );
      String servicePrefix = null;
      // The form must already be in the session under "elbAccessControlForm". It supplies both
      // services.
      AccessControlForm acForm = ( AccessControlForm ) in_request.getSession().getAttribute( "elbAccessControlForm" );
      ACService svc = null;
      
      ACPersonSearch            personSearch = new ACPersonSearch();

      // Check-in reads map keys with the "inOutSvc." prefix and searches through the form's in/out
      // service.
      if("checkIn".equals( suggestFor ) )
        {
        servicePrefix = "inOutSvc.";
        svc = acForm.getInOutSvc();

        // The purpose of entry determines which system is searched.
        String purposeForEntry = StringUtils.trimToNull( (String) in_map.get( servicePrefix + "selectedEntryPurpose" ) );
          // set requested criteria for search and valid systems to search.
        personSearch.setPurposeForEntry( purposeForEntry );
        // Approved and official inmate visits search the configured inmate source system, but only
        // when inmate integration is enabled. Work visits search "BMS". Every other case,
        // including a blank purpose or a non-integrated inmate visit, searches "ACLog".
        if( ( purposeForEntry != null ) && ( EntryPurposeList.ENTRY_PURPOSE_INMATE_APPR_VISIT.equals( purposeForEntry ) || EntryPurposeList.ENTRY_PURPOSE_INMATE_OFF_VISIT.equals( purposeForEntry ) ) && ( svc.getSelectedConfig().isInmateSystemIntegrated() ) )
          sourceSystem = svc.getSelectedConfig().getInmateSourceSystem();
        else if( ( purposeForEntry != null ) && ( EntryPurposeList.ENTRY_PURPOSE_WORK.equals( purposeForEntry ) ) )
            sourceSystem = "BMS";
        else
          {
          // In the "ACLog" case a single-space entry is added, so it comes before any search
          // results in the list.
          personSuggest.add( " " );
          sourceSystem = "ACLog";
          }
        } // if( "checkIn".equals( suggestFor ) )

      // This is a separate if, not an else-if. Because "suggestFor" can match only one value, at
      // most one branch runs. It mirrors check-in, using the report service and the "reportSvc."
      // prefix.
      if("report".equals( suggestFor ) )
        {
        servicePrefix = "reportSvc.";
        svc = acForm.getReportSvc();

        // The purpose of entry determines which system is searched.
        String purposeForEntry = StringUtils.trimToNull( (String) in_map.get( servicePrefix + "selectedEntryPurpose" ) );
        
        // set requested criteria for search and valid systems to search.
        personSearch.setPurposeForEntry( purposeForEntry );
        if( ( purposeForEntry != null ) && ( EntryPurposeList.ENTRY_PURPOSE_INMATE_APPR_VISIT.equals( purposeForEntry ) || EntryPurposeList.ENTRY_PURPOSE_INMATE_OFF_VISIT.equals( purposeForEntry ) ) && ( svc.getSelectedConfig().isInmateSystemIntegrated() ) )
          sourceSystem = svc.getSelectedConfig().getInmateSourceSystem();
        else if( ( purposeForEntry != null ) && ( EntryPurposeList.ENTRY_PURPOSE_WORK.equals( purposeForEntry ) ) )
            sourceSystem = "BMS";
        else
          {
          personSuggest.add( " " );
          sourceSystem = "ACLog";
          }
        } // if( "report".equals( suggestFor ) )
      
      
      // Limits the search to 10 matches.
      personSearch.setMaxResults( new Integer( 10 ) );
      
      // pick off parameters from form and run a Person Search
      String DLNbr = (String) in_map.get( servicePrefix + "selectedPerson.corePerson.driverLicenseId.altIdValue" );
      // Blank or whitespace-only values are skipped. Other values keep their original spacing and
      // get "%" appended for a prefix match, so "B12" becomes "B12%". The name fields below follow
      // the same rule.
      if( StringUtils.trimToNull( DLNbr ) != null )
        personSearch.setPersonAltIdDLNbr( DLNbr + "%" );
      
      // The license state is matched as given after trimming, with no wildcard. A blank state
      // becomes null.
      personSearch.setPersonAltIdDLState( StringUtils.trimToNull( (String) in_map.get( servicePrefix + "selectedPerson.corePerson.driverLicenseId.state" ) ) );
      
      String lastName = (String) in_map.get( servicePrefix + "selectedPerson.corePerson.lastName" );
      if( StringUtils.trimToNull( lastName ) != null )
        personSearch.setPersonLastName( lastName + "%" );

      String middleName = (String) in_map.get( servicePrefix + "selectedPerson.corePerson.middleName" );
      if( StringUtils.trimToNull( middleName ) != null )
        personSearch.setPersonMiddleName( middleName + "%" );

      String firstName = (String) in_map.get( servicePrefix + "selectedPerson.corePerson.firstName" );
      if( StringUtils.trimToNull( firstName ) != null )
        personSearch.setPersonFirstName( firstName + "%" );

      String birthDate = (String) in_map.get( servicePrefix + "selectedPerson.corePerson.birthDate" );
      if( StringUtils.trimToNull( birthDate ) != null )
        {
        // The birth date is parsed with the standard date parsers. An unparseable date is dropped
        // from the criteria instead of failing the suggestion.
        StandardCalendar bday = new StandardCalendar( birthDate, StandardCalendar.getDateParsers() );
        
        if( bday.isValid() )
          personSearch.setPersonBirthDate( bday );
        } // if( StringUtils.trimToNull( birthDate ) != null )
      
      // Runs the search on the chosen system. A null result leaves only any entry added earlier.
      ACPersonList thePersonList = svc.searchPerson( sourceSystem, personSearch );
      
      if( thePersonList != null )
        personSuggest.addAll( thePersonList.getSuggestionList() );
      }
    catch( Exception e )
      {
      // Discards any partial results, including the single-space entry, so the caller sees only
      // the exception message.
      personSuggest = new ArrayList();
      personSuggest.add( e.getMessage() );
      }
    
    return personSuggest;
    } // public Collection getMultipleSuggestionList( HttpServletRequest in_request, Map in_map )

  } // public class ACPersonMultipleSuggestAction extends MultipleSuggestAction
