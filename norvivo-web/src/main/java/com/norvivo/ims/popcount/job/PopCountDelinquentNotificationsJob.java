/*
 * Finds correctional facilities with no popcount for the prior day and e-mails the users in each
 * one's per-facility notification group. doExecute builds yesterday's date with the time removed
 * and asks getDelinquentFacilityList for facilities lacking counts. For each facility it turns the
 * FDM facility id and name into a dynamic user group, then passes that group's users to
 * createEmail. Any exception in doExecute is rethrown as a JobExecutionException. Lookup errors
 * inside getDelinquentFacilityList are only printed, and the facilities found so far are returned.
 */
package com.norvivo.ims.popcount.job;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;
import com.norvivo.ims.popcount.bh.CountTransactionBusinessHandler;
import com.norvivo.ims.popcount.bh.PopcountDynaGroupConfigSVC;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.mail.MessagingException;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class PopCountDelinquentNotificationsJob extends CoreJob {

	@Override
	public void doExecute(JobExecutionContext context) throws JobExecutionException { 
		try{
			// Yesterday at midnight: the date named in the mail and used as the search range.
			StandardCalendar d = new StandardCalendar();
			d.addDays(-1);
			d.removeTimeStamp();
			CoreOrganizationList delinquentFacilityList = getDelinquentFacilityList(d);
			// One map is reused for every facility, and each put replaces the previous facility's
			// id and name before the group config is built from it.
			Map inputs = new HashMap();	
			for(int i = 0; i < delinquentFacilityList.size(); i++){
				CoreOrganizationInfo facility = (CoreOrganizationInfo) delinquentFacilityList.get(i);
				// Facilities without an FDM facility id alternate identifier are skipped, because
				// the dynamic group is resolved from that number, not from the party id.
				CorePartyAltIdInfo altId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
				String facilityNbr = null;
				if(altId != null){
					facilityNbr = altId.getAltIdValue();
				}
				if(facility != null && facilityNbr != null){ 
					inputs.put("facilityId", facilityNbr);
					inputs.put("facilityName", facility.getName());
					PopcountDynaGroupConfigSVC popcountDynaGroups = new PopcountDynaGroupConfigSVC(inputs);
					// Group membership depends on the facilityId and facilityName inputs given to
					// the config service. A null group or null user list means no mail for this
					// facility.
					UserGroupInfo aGroup = popcountDynaGroups.getDynamicGroup("IMS-POPCOUNT-NOTIFICATION_View_PerFacility");
					if(aGroup != null){
						UserProfileList assignedUsers = aGroup.getAssignedUsers();
						if(assignedUsers != null){
							createEmail(assignedUsers, facility.getPartyId(), facility.getName(), d);
						}
					}
				}
			}
		}catch(Exception e){
			// Wrapping keeps the original exception as the cause for the scheduler.
			throw new JobExecutionException(e);
		}
	}

	/**
	 * Sends a plain-text notice to the distinct e-mail addresses of the given users. Nothing is
	 * sent when the user list or its unique e-mail list is null or empty. The report date appears
	 * in the text and the link in StandardCalendar's string form.
	 */
	public void createEmail(UserProfileList assignedUsers, Integer facilityId, String facilityName, StandardCalendar reportDate) throws MessagingException{ 
		if(assignedUsers != null && assignedUsers.size() > 0){   
			ArrayList userEmailList =  assignedUsers.getUniqueEmailList(); 
			CorrectionsContractUI contractUI = new CorrectionsContractUI();
			if(userEmailList != null && userEmailList.size() >0){
				StringBuffer message = new StringBuffer();
				// The platform line separator is used, so the blank lines follow the server's
				// operating system.
				String newline = System.getProperty("line.separator");
				message.append("Facility: ").append(facilityName);
				message.append(newline);
				message.append(newline); 
				message.append("Your facility daily popcount has not been submitted for ").append(reportDate).append(", please submit your counts immediately.");
				message.append(newline);
				message.append(newline);  
				// Deep link to the count transaction screen for this facility and date, prefixed
				// with the web context root. For example, party id 42 gives
				// "...idParm=42&theDate=" followed by the date text.
				String url = contractUI.getWebContextRoot() + "popcount/countTransaction.do?reqCode=init&idParm=" + facilityId + "&theDate=" + reportDate;
				message.append(url);

				CoreMailInfo mailInfo = new CoreMailInfo();
				mailInfo.setFrom("Popcount_Notifications@company.example");
				mailInfo.setToList(userEmailList);
				mailInfo.setSubject("Missing Popcounts");
				mailInfo.setTextMessage(message.toString());
				// A MessagingException here propagates to doExecute, which ends the loop, so the
				// remaining facilities get no mail in this run.
				mailInfo.sendMail();
			}
		}
	}

	/**
	 * Returns internal correctional facilities that have no count transaction for the prior day.
	 * Each organization found by role is reloaded by party id and skipped if that returns null. A
	 * per-facility search by count date then decides delinquency: a null or empty result means
	 * delinquent. On any exception the stack trace is printed and the list built so far is
	 * returned, which may be empty.
	 */
	public CoreOrganizationList getDelinquentFacilityList(StandardCalendar reportDate) throws ApplicationException{  
		CoreOrganizationList delinquentFacilityList = new CoreOrganizationList();
		CountTransactionList dailyCountList = new CountTransactionList();
		// Start and end are the same object, so the range covers only the report date.
		StandardCalendar startRangeDate = reportDate; 
		StandardCalendar endRangeDate = reportDate;

		try {

			CountTransactionBusinessHandler popcountService = new CountTransactionBusinessHandler();

			// search for count transactions in the report date range
			CountTransactionSearch search = new CountTransactionSearch();
			search.setStartRangeDate(startRangeDate);
			search.setEndRangeDate(endRangeDate);   
			dailyCountList = popcountService.getCountTransactions(search);


			//search for the organization

			OrganizationServiceHelper osh = new OrganizationServiceHelper();      
			CoreOrganizationSearchInfo orgSearch = new  CoreOrganizationSearchInfo(); 
			// Limits the organization search to internal parties with the correctional facility
			// role.
			orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y"); 
			orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac);
			CoreOrganizationList orgList = osh.searchForOrganization(orgSearch);

			for (int orgIndex = 0; orgIndex < orgList.size(); orgIndex++) {
				CoreOrganizationInfo coreOrganizationInfo = (CoreOrganizationInfo) orgList.get(orgIndex);
				OrganizationServiceHelper sh = new OrganizationServiceHelper();
				CoreOrganizationInfo org = sh.getOrganization(new Integer(coreOrganizationInfo.getPartyId()
						.intValue()));
				if ( org != null){    

					CountTransactionBusinessHandler countBh = new CountTransactionBusinessHandler();

					// Search for popcounts for the prior day
					CountTransactionSearch priorDaySearch = new CountTransactionSearch();
					priorDaySearch.setFacilityId(coreOrganizationInfo.getPartyId());  
					// The count date is derived here independently of reportDate, as the current
					// time minus one calendar day.
					StandardCalendar priorDate = new StandardCalendar();
					priorDate.add(Calendar.DATE, -1);
					priorDaySearch.setCountDate(priorDate);
					CountTransactionList priorDayCountList = countBh.searchCountTransactions(priorDaySearch);

					if(priorDayCountList == null || priorDayCountList.size() <= 0){
						delinquentFacilityList.add(coreOrganizationInfo);
					}
				}  
			}
		} catch (Exception e) {

			e.printStackTrace(); 
		}  
		return delinquentFacilityList;   
	}
}
