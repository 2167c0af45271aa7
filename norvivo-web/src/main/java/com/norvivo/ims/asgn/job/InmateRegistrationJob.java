package com.norvivo.ims.asgn.job;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.info.IListable;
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
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventRegistrationSearch;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This Job executes registering inmates for new Registration cases. <br>
 * The parameters to this Job are read from the merged JobDataMap.
 * The required parameters are: <br>
 * - InmateReg: JLOCAT List (comma delimited)
 * - InmateReg: Registration Category
 * 
 * the jlocat list should be closed with start and end commas.  The list is
 * matched with a substring search, so make sure each jlocat is
 * surrounded by commas.  Ex: ",AAA,BBB,CCC,DDD,"
 * 
 */

public class InmateRegistrationJob extends CoreJob {

  public final static String JLOCAT_LIST = 
    "InmateReg: JLOCAT List (comma delimited)";
	public final static String REG_CAT = 
    "InmateReg: Registration Category";
	
  /**
   * Constructor - registers the JLOCAT_LIST and REG_CAT parameter keys
   */
	public InmateRegistrationJob(){
	  this.getDataMapKeys().add(JLOCAT_LIST);
	  this.getDataMapKeys().add(REG_CAT);
	}
	
  /**
   * Job Driver method
   *
   * @param context - The JobExecutionContext.  This contains the JobDataMap with
   *  the required parameters.
   * @exception JobExecutionException - thrown when the job fails, after an
   * error e-mail has been sent to the admin list.
   */	
	@Override
	public void doExecute(JobExecutionContext context) 
	                          throws JobExecutionException {

		ArrayList<String> adminEmailList = new ArrayList<String>();
		StringBuffer emailMessage = new StringBuffer();
		
		try {
			
			adminEmailList.addAll(
			    Arrays.asList(
			        StringUtils.split(
			            ConfigProperties.getPropAsString(
			                "CCANet.Admin.EmailList"), ",")));
			
			JobDataMap data = mergeJobDataMaps(context);
			
			String jlocatList = data.getString(JLOCAT_LIST);
			String regCategory = data.getString(REG_CAT);
			
	    SecurityServiceHelper secSH = new SecurityServiceHelper();
	    // public user profile 
	    UserProfileInfo theUser = secSH.getUserProfile("PUBLIC",null);
	    // With either parameter blank or no PUBLIC profile, the job does nothing and sends no
	    // mail.
	    if (StringUtils.trimToNull(jlocatList)!= null &&
	        StringUtils.trimToNull(regCategory)!= null &&
	        theUser !=null){
	      
	      OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
	      CoreOrganizationSearchInfo orgSearch = 
	        new CoreOrganizationSearchInfo();
	          
        orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(
            CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac);
        orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
            
        CoreOrganizationList orgList = 
          orgSH.searchForOrganization(orgSearch);
        
        StandardCalendar today = new StandardCalendar();
        
        Iterator orgIT = orgList.iterator();
        while (orgIT.hasNext()){
          CoreOrganizationInfo org = 
            (CoreOrganizationInfo) orgIT.next();
          
          CorePartyAltIdInfo jlocat = 
            org.getAltIdList().findByAltIdTypeDesc(
                CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
          
          if (jlocat != null &&
              StringUtils.trimToNull(jlocat.getAltIdValue())!= null &&
              StringUtils.contains("," + jlocatList + ",",
                  "," + jlocat.getAltIdValue() + ",")){
            emailMessage.append(
                registerInmates(
                    org.getPartyId(), 
                    today, 
                    regCategory, 
                    theUser));
          }
        }
        if ((StringUtils.trimToNull(emailMessage.toString()))!= null){
          CoreMailInfo mailInfo = new CoreMailInfo();
          // This job reuses the sender and subjects of the case close job.
          mailInfo.setFrom("inmate.asgn.case.close.job@mailer.example");
          mailInfo.setToList(adminEmailList);
          mailInfo.setSubject(
              "CCANet Close Inmate Assignment Case - Information");
          StringBuffer message = new StringBuffer(this.getSupportEmailMessage());
          message.append(emailMessage.toString());
          mailInfo.setTextMessage(message.toString());
          mailInfo.sendMail();
        }
      }
    }
		catch (Exception e){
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
   * This method will search the given facility for all active supervision
    * filtered by a specific event category.   It will then identify all
    * inmates that are not active in the selected category and will create
    * registrations for each one of them.
    * @param facilityId - The id of the facility that owns this supervision
    * @param asOfDate - The date to use for active supervision/registrations
   * @param categoryDescFilter - String indicating the category desc to use as a
   *  filter
   * @param user - UserProfileInfo, the user the registrations are created as
   * @return messages for inmates that could not be registered
   * @throws ApplicationException
   */
  public String registerInmates(Integer facilityId, 
      StandardCalendar asOfDate, 
      String categoryDescFilter, 
      UserProfileInfo user) throws ApplicationException{
     
    StringBuffer rtnMessage = new StringBuffer();
    EventService evtSVC = new EventService(user);

    // registrations in the category at the facility, active as of the
    // given date
    EventRegistrationSearch theSearch =
      new EventRegistrationSearch();
    theSearch.setCategoryDesc(categoryDescFilter);
    theSearch.setIntFacilityId(facilityId);
    theSearch.setLoadInmate(false);
    theSearch.setRegisteredAsOf(asOfDate);
    InteractionList intList =
     evtSVC.getInmateBH().searchInteractions(theSearch);
    
    InmateBusinessHandler inmBH = new InmateBusinessHandler();
    // inmates at the facility as of the date, excluding those that are
    // already registered in the category
    InmateList unRegInmates = 
      inmBH.getInmatesExluding(
          facilityId, 
          null, 
          asOfDate, 
          intList.getUniqueInmateIdList());
        
    // we need a search to get the EventType for the given
    // category
    EventTypeSearch eventTypeSearch = new EventTypeSearch();
    eventTypeSearch.setFacilityId(facilityId);
    eventTypeSearch.setCategoryDesc(categoryDescFilter);
    // only the first matching event type is used
    EventTypeList evtTypeList = 
      evtSVC.searchEventTypes(eventTypeSearch);
    // No event type for the category at the facility means nothing is registered and no message is
    // returned.
    if (evtTypeList.size() == 0){
      // no event type for the category: nothing to register
      return rtnMessage.toString();
    }  
    EventType evtType = (EventType) evtTypeList.get(0);
    
    // the category's id is used to build the registration code
    IListable catListable = 
      evtSVC.getListBH().getListableByDesc(
          "IMSEventCategory",
          categoryDescFilter);
        
    // The registration code is the category list id followed by ".0.0"; for an id of 12 it is
    // "12.0.0".
    StringBuffer regCode = new StringBuffer(catListable.getID());
    regCode.append(".0.0");
    
    Iterator it = unRegInmates.iterator();
    while (it.hasNext()){
      InmateInfo inmate = (InmateInfo) it.next();
      try { 
        evtSVC.createNewRegistration(
            evtType, 
            regCode.toString(), 
            inmate, 
            asOfDate);
        LogFactory.getLog(InmateRegistrationJob.class).info(getJobName() + ": inmate " + inmate.getPermanentId() + " registered for " + regCode);
      }
      catch (Exception e){
        // an inmate whose old case is still open can't be registered; this
        // is reported in the job e-mail instead of failing the job
        if (e.getMessage().indexOf(
            "Unable to create AssignmentCaseInterationType") > -1){
          rtnMessage.append("Inmate : " + inmate.getPermanentId() + 
          " needs old case closed.");
          rtnMessage.append(System.getProperty("line.separator"));
        }
        else {
          throw new ApplicationException(e);
        }
      }
    }
    return rtnMessage.toString(); 
  }
  	
}
