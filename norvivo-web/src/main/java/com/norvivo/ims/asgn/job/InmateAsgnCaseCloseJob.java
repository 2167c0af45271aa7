/*
 * Closes the assignment and registration records of inmates released in about the last two days.
 * doExecute finds internal correctional facilities that carry a non-blank ORGANIZATION_OMSJLOCAT
 * alternate id, and for each one calls closeReg and then closeAsgn, acting as the PUBLIC user
 * profile. Each close method searches the facility's current records. It uses findMatchingBooking
 * to get the booking at that facility covering the record, and when the release date qualifies it
 * updates the record, its open siblings and its parent records. Any exception is mailed to the
 * admin list and rethrown as a JobExecutionException.
 */
package com.norvivo.ims.asgn.job;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.ims.asgn.bh.AssignmentCaseIntSVC;
import com.norvivo.ims.asgn.interaction.AsgnRegistrationIH;
import com.norvivo.ims.asgn.interaction.AssignmentIH;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAssignmentSearch;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventRegistrationSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.interaction.IInmateInteractionHelper;
import com.norvivo.ims.inmate.info.SupervisionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This Job executes closing inmate assignment/registration cases for inmates
 * that have been released. <br>
 * 
 */
public class InmateAsgnCaseCloseJob extends CoreJob {
	
  /**
   * Job Driver method
   *
   * @param context - The JobExecutionContext.
   * @exception JobExecutionException - thrown when the job fails, after an
   * error e-mail has been sent to the admin list.
   */	
	@Override
	public void doExecute(JobExecutionContext context) 
	                          throws JobExecutionException {

		// The list is created before the try so the catch block can still address the error mail;
		// if the failure comes before the property is read, the list is empty.
		ArrayList<String> adminEmailList = new ArrayList<String>();
		
		try {
			
			// The admin addresses are one comma-separated property; StringUtils.split drops empty
			// tokens, so "a@x,,b@x" yields two addresses.
			adminEmailList.addAll(
			    Arrays.asList(
			        StringUtils.split(
			            ConfigProperties.getPropAsString(
			                "CCANet.Admin.EmailList"), ",")));
			
			// The merged map is not read here, because this job takes no parameters of its own.
			mergeJobDataMaps(context);

			SecurityServiceHelper secSH = 
        new SecurityServiceHelper();
      
      // Every save in both close methods is made under this PUBLIC profile.
      UserProfileInfo pubUser = secSH.getUserProfile("PUBLIC",null);
      
      OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
      CoreOrganizationSearchInfo orgSearch = 
        new CoreOrganizationSearchInfo();
      
      // Only organizations with the correctional facility role and an internal indicator of "Y"
      // are processed.
      orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(
          CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac);
      orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
          
      CoreOrganizationList orgList = 
        orgSH.searchForOrganization(orgSearch);
      
      Iterator orgIT = orgList.iterator();
      while (orgIT.hasNext()){
        CoreOrganizationInfo org = 
          (CoreOrganizationInfo) orgIT.next();
        
        CorePartyAltIdInfo jlocat = 
          org.getAltIdList().findByAltIdTypeDesc(
              CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
        
        // Bookings are matched on the JLOCAT value, so a facility without a non-blank one is
        // skipped entirely.
        if (jlocat != null && 
            StringUtils.trimToNull(jlocat.getAltIdValue())!= null){
          // For each facility, registrations are closed before assignments, and each method runs
          // its own search.
          closeReg(org.getPartyId(), jlocat.getAltIdValue(), pubUser);
          closeAsgn(org.getPartyId(), jlocat.getAltIdValue(), pubUser);
        }
      }	
		}
		catch (Exception e){

			// The error mail goes to whatever admin list was read before the failure. If sending
			// it fails, the mail exception is thrown in place of the original one.
			CoreMailInfo mailInfo = new CoreMailInfo();
      mailInfo.setFrom("inmate.asgn.case.close.job@mailer.example");
      mailInfo.setToList(adminEmailList);
      mailInfo.setSubject(
          "CCANet Close Inmate Assignment Case - Error");
      StringBuffer message = new StringBuffer(this.getSupportEmailMessage());
      message.append(e.getMessage());
      mailInfo.setTextMessage(message.toString());
      try {
        mailInfo.sendMail();
      }
      catch (Exception mailE){
        throw new JobExecutionException(mailE);
      }
   		throw new JobExecutionException(e);
	  }
	}
	
  /**
   * Close Assignments/Cases for Inmates that have been released
   * 
   * @param facilityId - PartyId of the facility we are evaluating
   * @param facilityJLOCAT - JLOCAT of the facility we are evaluating
   * @param user - UserProfileInfo the changes are made as
   * @throws ApplicationException
   */
  private void closeAsgn(Integer facilityId, 
      String facilityJLOCAT,
      UserProfileInfo user) throws ApplicationException{
    
    // The today value bounds the search. twoDaysAgo is the lower limit a release date must pass,
    // so only recent releases are acted on.
    StandardCalendar today = new StandardCalendar();
    StandardCalendar twoDaysAgo = new StandardCalendar();
    twoDaysAgo.addDays(-2);
    
    InmateBusinessHandler inmateSVC = new InmateBusinessHandler();
    
    EventAssignmentSearch asgnSearch =
      new EventAssignmentSearch();
    // Only ACTIVE assignments active today at this facility are returned. The inmate is loaded
    // because findMatchingBooking reads its bookings.
    asgnSearch.setAssignActiveAsOf(today);
    asgnSearch.setInteractionStatus("ACTIVE");
    asgnSearch.setLoadInmate(true);
    asgnSearch.setIntFacilityId(facilityId);
    
    InteractionList asgnList = 
      inmateSVC.searchInteractions(asgnSearch);
    
    Iterator asgnIT = asgnList.iterator();
    while (asgnIT.hasNext()){
      EventAssignment asgn =
        (EventAssignment) asgnIT.next();
      
      SupervisionInfo booking = findMatchingBooking(asgn, facilityJLOCAT);
      // The release date must be set, later than two days ago, and no later than the assignment's
      // end date. Example: a run on the 21st gives a limit of the 19th. A release on the 20th with
      // an end date of the 30th is released, but with an end date of the 15th the record is left
      // alone.
      if (booking != null && 
          booking.getSupervisionReleaseDate() != null && 
          booking.getSupervisionReleaseDate().isAfter(twoDaysAgo) &&
          booking.getSupervisionReleaseDate().isBeforeInclusive(
              asgn.getEventAssignEndDate())){
                
        // A handler of the assignment's own type loads the stored record by id, and the end date
        // is set on that loaded interaction, not on the search result.
        AssignmentIH asgnIH = 
          (AssignmentIH) AssignmentIH.getInstance(
              asgn.getIntTypeDescription(), 
              user, 
              asgn.getInmate());
        asgnIH.load(asgn.getInteractionId());
        ((EventAssignment) asgnIH.getInteraction()).setEventAssignEndDate(
            booking.getSupervisionReleaseDate());
        // Assignments go to RELEASED, while registrations in closeReg go to CLOSED.
        asgnIH.setStatus("RELEASED",true);
        asgnIH.save();
        LogFactory.getLog(InmateAsgnCaseCloseJob.class).info(getJobName() + ": inmate " + asgn.getInmateId() + " released, assignment " + asgn.getInteractionId() + " RELEASED");
        
        InteractionList sibs = asgnIH.getSiblings();
        Iterator sibsIT = sibs.iterator();
        while (sibsIT.hasNext()){
          // The loop variable asgn is reused for each sibling. The rest of the outer body uses
          // asgnIH, and the next outer item comes from asgnIT, so nothing later depends on the old
          // value.
          asgn = (EventAssignment) sibsIT.next();
          // Only ACTIVE siblings whose end date is on or after the release date are released.
          // Unlike the main assignment, their end dates are left unchanged.
          if ("ACTIVE".equals(asgn.getInteractionStatus()) &&
              booking.getSupervisionReleaseDate().isBeforeInclusive(
                  asgn.getEventAssignEndDate())){
            AssignmentIH asgnSibIH = 
              (AssignmentIH) AssignmentIH.getInstance(
                  asgn.getIntTypeDescription(), 
                  user, 
                  asgn.getInmate());
            asgnSibIH.load(asgn.getInteractionId());
            asgnSibIH.setStatus("RELEASED",true);
            asgnSibIH.save();
          }
        }
        // The case file service moves up to the parent, with the handler of its own type, and
        // closes it if still OPEN; this is done twice, so two levels above the assignment are
        // closed.
        AssignmentCaseIntSVC caseSVC = new AssignmentCaseIntSVC(
            AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, user, asgnIH.getInmate());
        caseSVC.setInteractionId(asgnIH.getInteractionParentId());
        IInmateInteractionHelper parentIH = caseSVC.getInteractionHelper();
        if ("OPEN".equals(parentIH.getStatus())){
          parentIH.setStatus("CLOSED",true);
          parentIH.save();
        }
        // The second parent's id comes from the first parent's handler, so the second lookup
        // depends on the first load succeeding.
        caseSVC.setInteractionId(parentIH.getInteractionParentId());
        parentIH = caseSVC.getInteractionHelper();
        if ("OPEN".equals(parentIH.getStatus())){
          parentIH.setStatus("CLOSED",true);
          parentIH.save();
        }
      }
    }
  }

  /**
   * Close Registrations for Inmates that have been released
   * 
   * @param facilityId - PartyId of the facility we are evaluating
   * @param facilityJLOCAT - JLOCAT of the facility we are evaluating
   * @param user - UserProfileInfo the changes are made as
   * @throws ApplicationException
   */
  private void closeReg(Integer facilityId, 
      String facilityJLOCAT,
      UserProfileInfo user) throws ApplicationException{
    
    // Same two-day window as closeAsgn: the release date must be later than two days before the
    // run.
    StandardCalendar today = new StandardCalendar();
    StandardCalendar twoDaysAgo = new StandardCalendar();
    twoDaysAgo.addDays(-2);
    
    InmateBusinessHandler inmateSVC = new InmateBusinessHandler();
    
    EventRegistrationSearch regSearch =
      new EventRegistrationSearch();
    regSearch.setRegisteredAsOf(today);
    // Registrations are searched as OPEN, while closeAsgn searches assignments as ACTIVE.
    regSearch.setInteractionStatus("OPEN");
    regSearch.setLoadInmate(true);
    regSearch.setIntFacilityId(facilityId);
    
    InteractionList regList = 
      inmateSVC.searchInteractions(regSearch);
    
    Iterator regIT = regList.iterator();
    while (regIT.hasNext()){
      EventRegistration reg =
        (EventRegistration) regIT.next();
      
      SupervisionInfo booking = findMatchingBooking(reg, facilityJLOCAT);
      // Same test as in closeAsgn, checked against the registration's end date. Example: on a run
      // on the 21st, a release on the 20th closes a registration ending the 25th.
      if (booking != null && 
          booking.getSupervisionReleaseDate() != null && 
          booking.getSupervisionReleaseDate().isAfter(twoDaysAgo) &&
          booking.getSupervisionReleaseDate().isBeforeInclusive(
              reg.getEndDate())){
        
        AsgnRegistrationIH regIH = 
          (AsgnRegistrationIH) AsgnRegistrationIH.getInstance(
              reg.getIntTypeDescription(), 
              user, 
              reg.getInmate());
        regIH.load(reg.getInteractionId());
        // A closed registration must have an end date: the main registration and the open
        // sibling registrations below get the release date as their end date.
        ((EventRegistration) regIH.getInteraction()).setEndDate(
            booking.getSupervisionReleaseDate());
        regIH.setStatus("CLOSED",true);
        regIH.save();
        LogFactory.getLog(InmateAsgnCaseCloseJob.class).info(getJobName() + ": inmate " + reg.getInmateId() + " released, registration " + reg.getInteractionId() + " CLOSED");
        
        InteractionList sibs = regIH.getSiblings();
        Iterator sibsIT = sibs.iterator();
        while (sibsIT.hasNext()){
          // The loop variable reg is reused for each sibling. After this loop only regIH is read,
          // so the outer iteration is unaffected.
          reg = (EventRegistration) sibsIT.next();
          // Only OPEN siblings whose end date is on or after the release date are closed, and
          // their end date is set to the release date.
          if ("OPEN".equals(reg.getInteractionStatus()) &&
              booking.getSupervisionReleaseDate().isBeforeInclusive(
                  reg.getEndDate())){
            AsgnRegistrationIH regSibIH = 
              (AsgnRegistrationIH) AsgnRegistrationIH.getInstance(
                  reg.getIntTypeDescription(), 
                  user, 
                  reg.getInmate());
            regSibIH.load(reg.getInteractionId());
            ((EventRegistration) regSibIH.getInteraction()).setEndDate(
                booking.getSupervisionReleaseDate());
            regSibIH.setStatus("CLOSED",true);
            regSibIH.save();
          }
        }
        // Only the direct parent of the registration is closed if still OPEN, loaded by the case
        // file service with the handler of its own type.
        AssignmentCaseIntSVC caseSVC = new AssignmentCaseIntSVC(
            AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, user, regIH.getInmate());
        caseSVC.setInteractionId(regIH.getInteractionParentId());
        IInmateInteractionHelper parentIH = caseSVC.getInteractionHelper();
        if ("OPEN".equals(parentIH.getStatus())){
          parentIH.setStatus("CLOSED",true);
          parentIH.save();
        }
      }
    }
  }
  
  /**
   * Finds the inmate's booking at the given facility whose supervision period
   * contains the interaction's timestamp, or null if there is none.
   */
  private SupervisionInfo findMatchingBooking(IInteraction inter, 
      String facilityJLOCAT) throws ApplicationException{

    // Bookings are checked in list order and the first match is returned. The result is null when
    // the inmate has no bookings or none match.
    SupervisionInfo booking = null;
    Iterator bookIT = inter.getInmate().getBookings().iterator();
    while (bookIT.hasNext()){
      booking = (SupervisionInfo) bookIT.next();
      // A booking matches when the record's timestamp lies between the booking's start and release
      // dates, inclusive, and the booking's facility equals the JLOCAT passed in.
      if (inter.getInteractionTimestamp().isBetweenInclusive(
          booking.getSupervisionStartDate(),
          booking.getSupervisionReleaseDate()) &&
          booking.getSupervisionFacility().equals(facilityJLOCAT)){
        return booking;
      }
    }
    return null;
  }
}
