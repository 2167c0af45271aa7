/*
 * Synchronizes individual health-service provider records with ERP employee data for each internal
 * employer organization, as a Quartz job built on CoreJob. doExecute finds the organizations and,
 * for each one, calls updateProvider and then verifyProvider. updateProvider creates providers,
 * agreements, agreement lines and taxonomies for employees picked by the filter rules.
 * verifyProvider closes the open agreements and lines of providers whose ERP employee has a
 * termination date. Both update the counters and the shared message buffer, which doExecute mails
 * as a report when something changed, or as an error mail on failure.
 */
package com.norvivo.hs.provider.job;

import com.norvivo.core.agreement.info.CoreAgreeLineInfo;
import com.norvivo.core.agreement.info.CoreAgreeLineList;
import com.norvivo.core.agreement.info.CoreAgreementInfo;
import com.norvivo.core.agreement.info.CoreAgreementList;
import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.info.HSProviderTaxonomyInfo;
import com.norvivo.hs.provider.info.HSProviderTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomyInfo;
import com.norvivo.hs.provider.info.HSTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SyncProviderJob extends CoreJob {

	/**
	 * Rule names are passed to the filter as filterRuleName, and updateProvider compares the
	 * current rule key against them to pick a resource type and taxonomy code.
	 */
	private String RULE_ProviderSnyc_Addictions;
	private String RULE_ProviderSnyc_Education;
	private String RULE_ProviderSnyc_Medical;
	private String RULE_ProviderSnyc_Work;

	/**
	 * Key of the job data entry that holds a comma-separated list of recipients; the constructor
	 * registers it among the job's data map keys.
	 */
	private String JOB_PARMS_EMAIL_RECIPTIENTS;

	/**
	 * Codes looked up in the taxonomy list that updateProvider fetches for each organization; a
	 * provider receives each code at most once.
	 */
	private String TAXONOMY_Edu;
	private String TAXONOMY_Work;
	private String TAXONOMY_AT;

	/**
	 * Becomes true when any provider, agreement or line is added or any provider with a
	 * termination date is processed; only then does doExecute send the activity report.
	 */
	private boolean sendActivityEmail;

	/**
	 * Counters printed in the activity report; nbrProvTerminated counts each provider whose
	 * employee has a termination date and an agreement list, even if every date there was already
	 * filled.
	 */
	private int nbrProvAdded;
	private int nbrProvTerminated;
	private int nbrAgreementsAdded;
	private int nbrAgreeLineAdded_AT;
	private int nbrAgreeLineAdded_EDU;
	private int nbrAgreeLineAdded_MED;
	private int nbrAgreeLineAdded_WORK;

	/**
	 * The message buffer is shared by every method: the error handlers append context and throw
	 * its whole text, and doExecute mails whatever has accumulated.
	 */
	String newline;
	StringBuffer message;

	/**
	 * Called from the constructor before the data map key is registered, because
	 * JOB_PARMS_EMAIL_RECIPTIENTS stays null until this runs.
	 */
	private void initFields() {
		RULE_ProviderSnyc_Addictions = "ProviderSnyc_Addictions";
		RULE_ProviderSnyc_Education = "ProviderSnyc_Education";
		RULE_ProviderSnyc_Medical = "ProviderSnyc_Medical";
		RULE_ProviderSnyc_Work = "ProviderSnyc_Work";

		JOB_PARMS_EMAIL_RECIPTIENTS = "Prov Sync: Email Recipients";

		TAXONOMY_Edu = "AA0000000X"; // Education
		TAXONOMY_Work = "BB0000000X"; // WorkSuper
		TAXONOMY_AT = "CC0000000X"; // Addictions Treatment Counselor

		sendActivityEmail = false;

		nbrProvAdded = 0;
		nbrProvTerminated = 0;
		nbrAgreementsAdded = 0;
		nbrAgreeLineAdded_AT = 0;
		nbrAgreeLineAdded_EDU = 0;
		nbrAgreeLineAdded_MED = 0;
		nbrAgreeLineAdded_WORK = 0;

		newline = System.getProperty("line.separator");
		message = new StringBuffer();

	}

	public SyncProviderJob() {
		super();
		initFields();

		// configure job data map parms
		getDataMapKeys().add(JOB_PARMS_EMAIL_RECIPTIENTS);

	}

	@Override
	public void doExecute(JobExecutionContext context)
			throws JobExecutionException {

		ArrayList<String> adminEmailList = null;

		// The recipient list is read from the merged job data; a missing key yields null and falls
		// back to the configured admin list below.
		JobDataMap data = mergeJobDataMaps(context);

		String emailRecepients = data.getString(JOB_PARMS_EMAIL_RECIPTIENTS);

		try {

			// The environment header is written first so that it opens both the activity report
			// and the error mail.
			message.append("------- CCABatch Environment  ----------");
			message.append(newline);
			message.append(newline);
			message.append("Executed From Server: ");
			// getLocalHost can throw UnknownHostException, which the catch below turns into an
			// error mail and a failed job.
			message.append(InetAddress.getLocalHost().getHostName());
			message.append(newline);
			message.append(newline);
			message.append("Served From Server instance: ");
			// If the system property is unset, StringBuffer appends the text "null".
			message.append(System.getProperty("com.sun.aas.instanceName"));
			message.append(newline);
			message.append(newline);

			// if email is blank get Admins list
			if (StringUtils.trimToNull(emailRecepients) == null) {
				emailRecepients = ConfigProperties
						.getPropAsString("CCANet.Admin.EmailList");
			}

			adminEmailList = new ArrayList<String>();
			// StringUtils.split treats neighbouring commas as one separator and returns no empty
			// entries, so "a@x,,b@y" yields two recipients; surrounding spaces are not trimmed.
			adminEmailList.addAll(Arrays.asList(StringUtils.split(
					emailRecepients, ",")));

			OrganizationServiceHelper orgSH = new OrganizationServiceHelper();

			CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
			// Only organizations whose party role is the employer type and whose internal
			// indicator is "Y" are synchronized.
			orgSearch
					.getPartySearch()
					.getPartyRoleSearch()
					.setPartyRoleTypeDesc(
							CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
			orgSearch.getPartySearch().getPartyRoleSearch()
					.setPartyInternalInd("Y");
			CoreOrganizationList orgList = orgSH
					.searchForOrganization(orgSearch);

			// Org Loop
			Iterator it = orgList.iterator();
			// updateProvider runs before verifyProvider for the same organization; an exception
			// from either reaches the catch below, so the remaining organizations are not
			// processed.
			while (it.hasNext()) {

				CoreOrganizationInfo org = (CoreOrganizationInfo) it.next();
				updateProvider(org);
				verifyProvider(org);
			}

			// No report is mailed when nothing was added or terminated.
			if (sendActivityEmail) {

				message.append("------- Provider Synchronization Activity ----------");
				message.append(newline);
				message.append(newline);
				message.append("Nbr Providers Added: ");
				message.append(nbrProvAdded);
				message.append(newline);
				message.append(newline);
				message.append("Nbr Providers Terminated: ");
				message.append(nbrProvTerminated);
				message.append(newline);
				message.append(newline);
				message.append("Nbr Aggreements Added: ");
				message.append(nbrAgreementsAdded);
				message.append(newline);
				message.append(newline);
				message.append("Nbr Aggreement Lines Added (Addictions): ");
				message.append(nbrAgreeLineAdded_AT);
				message.append(newline);
				message.append(newline);
				message.append("Nbr Aggreement Lines Added (Education): ");
				message.append(nbrAgreeLineAdded_EDU);
				message.append(newline);
				message.append(newline);
				message.append("Nbr Aggreement Lines Added (Medical): ");
				message.append(nbrAgreeLineAdded_MED);
				message.append(newline);
				message.append(newline);
				message.append("Nbr Aggreement Lines Added (Work): ");
				message.append(nbrAgreeLineAdded_WORK);
				message.append(newline);
				message.append(newline);

				CoreMailInfo mailInfo = new CoreMailInfo();
				mailInfo.setFrom("CCANET.SyncProviderJob");
				mailInfo.setToList(adminEmailList);
				mailInfo.setSubject("CCANet Provider Synchronization - Report");
				mailInfo.setTextMessage(message.toString());

				mailInfo.sendMail();
			}

		} // end of main try block

		catch (Exception e) {

			// The error mail carries the environment header, any context a failing method appended
			// and the exception message.
			CoreMailInfo mailInfo = new CoreMailInfo();
			mailInfo.setFrom("CCANET.SyncProviderJob");
			mailInfo.setToList(adminEmailList);
			mailInfo.setSubject("CCANet Provider Synchronization - Error");
			message.append(e.getMessage());
			mailInfo.setTextMessage(message.toString());

			try {
				mailInfo.sendMail();
			} catch (Exception mailE) {
				// If the error mail itself fails, that exception is thrown instead of the original
				// one.
				throw new JobExecutionException(mailE);
			}

			// Rethrowing marks the Quartz execution as failed after the error mail has gone out.
			throw new JobExecutionException(e);
		}

	}

	/**
	 * method will search for providers from CCA.HSProvider which match provided
	 * Organization (as Consumer Party in HSServiceAgreement). Then loop through
	 * providers to determine if matching ERP record has terminated. If true
	 * then terminate all open agreements and resource types.
	 * 
	 * @param org
	 */
	private void verifyProvider(CoreOrganizationInfo org)
			throws ApplicationException {

		HSProviderInfo prov = null;
		EmployeeMaster emp = null;

		try {

			HSProviderServiceHelper provSH = new HSProviderServiceHelper();
			ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();

			HSProviderSearchInfo provSearch = new HSProviderSearchInfo();

			// Finds individual providers that have an agreement with this organization's name as
			// consumer party as of today; full data is requested because the loop reads alt ids,
			// agreements and agreement lines.
			provSearch.setRetrieveAllData(true);
			provSearch.getServiceAgreementSearch().setConsumerPartyName(
					org.getName());
			provSearch.getServiceAgreementSearch().setAsOfDate(
					new StandardCalendar());
			provSearch
					.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);

			HSProviderList provList = provSH.searchForHSProvider(provSearch);

			// Provider Loop
			Iterator it = provList.iterator();
			while (it.hasNext()) {

				prov = (HSProviderInfo) it.next();

				// The badge number alt id is what links a provider to its ERP employee record.
				CorePartyAltIdInfo badgeAltId = prov.getAltIdList()
						.findByAltIdTypeDesc(
								CorePartyAltIdInfo.BADGE_NBR_ALTID_TYPE);

				// Providers without a badge, or with a blank badge value, are left unchanged.
				if (badgeAltId == null
						|| StringUtils.trimToNull(badgeAltId.getAltIdValue()) == null) {
					// TODO send email or skip record as a non-employee
					// provider ???

				} else {

					// now find employee by employee ID
					EmployeeMasterKey empKey = new EmployeeMasterKey();
					// The badge value is read as a decimal number, so leading zeros are ignored.
					// A value that is not numeric is skipped like a provider without a badge.
					Long badgeNbr;
					try {
						badgeNbr = Long.valueOf(badgeAltId.getAltIdValue());
					} catch (NumberFormatException nfe) {
						continue;
					}
					// The badge number is used as the ERP address number, the same id
					// updateProvider passes to initIndividualProvider.
					empKey.setAddressNumber(badgeNbr);

					// When no employee is found, emp is null, the condition below fails and the
					// provider is not saved.
					emp = erpHRSH.getEmployeeMaster(empKey);

					boolean providerSave = false;

					// Termination applies only when the ERP record has a termination date and the
					// provider has agreements.
					if (emp != null && emp.getDateTerminated() != null
							&& prov.getServiceAgreementList() != null) {
						nbrProvTerminated++;
						sendActivityEmail = true;
						// terminate records; first loop through agreements
						Iterator agreeIT = prov.getServiceAgreementList()
								.iterator();
						while (agreeIT.hasNext()) {

							CoreAgreementInfo agree = (CoreAgreementInfo) agreeIT
									.next();
							// Only an open agreement takes the ERP termination date; an existing
							// termination date is kept as it is.
							if (agree.getTerminationDate() == null) {
								agree.setTerminationDate(emp
										.getDateTerminated());
								providerSave = true;
							}

							// now agreement lines within agreement

							if (agree.getAgreeLineList() != null) {
								// Lines are checked even under an agreement that was already
								// terminated, so an open line inside a closed agreement still gets
								// expired.
								Iterator agreeLineIT = agree.getAgreeLineList()
										.iterator();

								while (agreeLineIT.hasNext()) {

									CoreAgreeLineInfo agreeLine = (CoreAgreeLineInfo) agreeLineIT
											.next();

									if (agreeLine.getExpirationDate() == null) {
										agreeLine.setExpirationDate(emp
												.getDateTerminated());
										providerSave = true;
									}

								}
							}

						}

					}

					// The provider is saved at most once, and only if at least one date was filled
					// in.
					if (providerSave) {
						provSH.saveHSProvider(prov);
					}

				}

			}

		} catch (Exception e) {

			// emp and prov hold the last employee and provider reached, which can come from an
			// earlier iteration if the failure happens before they are reassigned.
			message.append("Error when verifying agreements for service providers. ");
			message.append(newline);
			message.append(newline);
			message.append("Organization: ");
			message.append(org.getName());

			if (emp != null) {
				message.append(newline);
				message.append(newline);
				message.append("Employee ID: ");
				message.append(emp.getAddressNumber());
				message.append(newline);
				message.append("Employee Name: ");
				message.append(emp.getAlphaName());
			}

			if (prov != null) {
				message.append(newline);
				message.append(newline);
				message.append("Provider ID: ");
				message.append(prov.getProviderId());
				message.append(newline);
				message.append("Provider Name: ");
				message.append(prov.getName());
			}

			message.append(newline);
			message.append(newline);
			message.append("Exception: ");
			message.append(e.getMessage());

			// Throwing ends processing of all remaining organizations in doExecute.
			throw new ApplicationException(message.toString());
		}

	}

	/**
	 * method will search for matching employees by organization, then find
	 * employees that match the sync rules in use (Addictions, Education);
	 * for any match find existing service provider record by employeeID : for
	 * any new provider then add provider and all corresponding records
	 * (agreement/agreeline/taxonomy) for any existing provider then add a
	 * corresponding agreement record if provider does not have one for this
	 * consumer party. Then add agreement line(s) just once based on rule-set
	 * match. Then add taxonomy record just once based on rule-set match
	 * 
	 * @param org
	 * @throws ApplicationException
	 */
	private void updateProvider(CoreOrganizationInfo org)
			throws ApplicationException {

		EmployeeMaster emp = null;
		HSProviderInfo prov = null;

		try {

			// **************************************************************************************************
			// get all ERP employees in org, then run against all sync rules
			// *************************************************************************************************
			if (org.getEmployerErpAddressBookNbr() == null) {
				// Without an ERP employer number there are no employees to match, so the
				// organization is skipped without error.
				return; // move on to next org
			}

			ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();

			EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
			// Only employees who are employed by this organization's ERP employer as of today are
			// considered.
			erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
			erpEmpSearch.setEmployerAddressNumber(org
					.getEmployerErpAddressBookNbr());

			EmployeeMasterList allEmpList = erpHRSH
					.searchEmployeeMaster(erpEmpSearch);

			HSProviderServiceHelper provSH = new HSProviderServiceHelper();

			// get only employee specific taxonomies like AT, Edu, Work
			HSTaxonomySearchInfo taxSearch = new HSTaxonomySearchInfo();
			// matches taxonomy codes ending in "0000000X"
			taxSearch.setTaxonomyCode("%0000000X");
			// The taxonomy list is fetched once per organization and shared by every rule and
			// employee below.
			HSTaxonomyList taxonomyList = provSH.searchForHSTaxonomy(taxSearch);

			// **************************************************************************************************
			// EMPLOYEE RULE LOOP
			// *************************************************************************************************
			String[] ruleKeyArray = { RULE_ProviderSnyc_Addictions,
					RULE_ProviderSnyc_Education };

			// Each rule filters the full employee list on its own; an employee matching both rules
			// is processed twice, and the second pass reuses the agreement from the first and only
			// adds its own line and taxonomy.
			for (int i = 0; i < ruleKeyArray.length; i++) {

				String theRuleKey = ruleKeyArray[i];

				String theProvService = null;
				String theProvTaxCode = null;

				// The rule key selects one agreement line resource type and one taxonomy code for
				// the passes below.
				if (theRuleKey.equals(RULE_ProviderSnyc_Addictions)) {
					theProvService = "SrvHSProvAddictionsCounselor";
					theProvTaxCode = TAXONOMY_AT;
				}

				if (theRuleKey.equals(RULE_ProviderSnyc_Education)) {
					theProvService = "SrvHSProvEducation";
					theProvTaxCode = TAXONOMY_Edu;
				}

				if (theRuleKey.equals(RULE_ProviderSnyc_Work)) {
					theProvService = "SrvHSProvWorkSuper";
					theProvTaxCode = TAXONOMY_Work;
				}

				// **************************************************************************************************
				// apply rule and retrieve list of employees that match rule
				// criteria
				// *************************************************************************************************

				EmployeeMasterList empList = applySnycRule(theRuleKey,
						allEmpList);

				// **************************************************************************************************
				// EMPLOYEE LOOP
				// *************************************************************************************************

				// go ahead an search for provider
				Iterator it = empList.iterator();
				while (it.hasNext()) {

					// initIndividualProvider is keyed by the employee address number as a string;
					// a provider without a positive id is treated as new below.
					emp = (EmployeeMaster) it.next();

					// get specific provider by it's individual employee ID per
					// employee being looped
					prov = provSH.initIndividualProvider(emp.getAddressNumber()
							.toString());

					// flag on provider object to be re-saved or not
					boolean saveProv = false;

					// **************************************************************************************************
					// SERVICE PROVIDER REC; if empty then init
					// *************************************************************************************************
					if (prov.getServiceAgreementList() == null) {
						// An empty list lets the agreement loop and the add below run without null
						// checks.
						prov.setServiceAgreementList(new CoreAgreementList());
					}

					// A null or non-positive id means the provider is new, so it is saved at once
					// and the saved object replaces prov, giving later taxonomy records a real
					// provider id.
					if (prov.getProviderId() == null
							|| prov.getProviderId().intValue() <= 0) {
						prov.setCreatedBy("SYSTEM");

						//save provider info
						prov = provSH.saveHSProvider(prov);

						nbrProvAdded++;
						sendActivityEmail = true;
					}

					// **************************************************************************************************
					// AGREEMENT LOOP
					// *************************************************************************************************

					boolean addAgreement = true;
					CoreAgreementInfo agree = null;

					Iterator agreeIT = prov.getServiceAgreementList()
							.iterator();
					// An existing agreement is reused when its consumer party name equals the
					// organization name and the employee's start date falls between its begin and
					// termination dates inclusive. After the break, agree is that matched
					// agreement and receives the line below; without a match it is replaced by a
					// new agreement.
					while (agreeIT.hasNext()) {

						agree = (CoreAgreementInfo) agreeIT.next();

						if (agree.getConsumerPartyName()
								.equals(org.getName())
								&& emp.getDateStarted().isBetweenInclusive(
										agree.getBeginDate(),
										agree.getTerminationDate())) {
							addAgreement = false;
							break;
						}
					} // END AGREEMENT LOOP

					if (addAgreement) {

						// TODO TERMINATE OLD AGREEMENT ???

						agree = new CoreAgreementInfo();
						// The new agreement takes its id from the provider list's
						// getNextNegativeId, begins on the employee's start date and is set
						// active.
						agree.setAgreementId(prov.getServiceAgreementList()
								.getNextNegativeId());
						agree.setConsumerPartyName(org.getName());
						agree.setBeginDate(emp.getDateStarted());
						agree.setStatusDesc(CoreAgreementInfo.AGREEMENT_STATUS_Active);
						agree.setCreatedBy("SYSTEM");

						// add agreement to provider list
						prov.getServiceAgreementList().add(agree);
						saveProv = true;

						nbrAgreementsAdded++;
						sendActivityEmail = true;
					}

					// **************************************************************************************************
					// AGREEMENT LINE REC -setup and loop into each agreement
					// *************************************************************************************************

					if (agree.getAgreeLineList() == null) {
						agree.setAgreeLineList(new CoreAgreeLineList());
					}

					boolean addAgreeLine = true;

					// Lines are compared only within the chosen agreement and only by resource
					// type; any match prevents a duplicate line.
					Iterator agreeLineIT = agree.getAgreeLineList().iterator();
					while (agreeLineIT.hasNext()) {

						CoreAgreeLineInfo agreeLine = (CoreAgreeLineInfo) agreeLineIT
								.next();

						if (agreeLine.getResourceTypeDesc().equals(
								theProvService)) {
							addAgreeLine = false;
						}

					} // END AGREEMENTLINE LOOP

					if (addAgreeLine) {

						CoreAgreeLineInfo agreeLine = new CoreAgreeLineInfo();
						agreeLine.setResourceTypeDesc(theProvService);
						// The line takes effect from the agreement's begin date, which for a new
						// agreement is the employee's start date.
						agreeLine.setEffectiveDate(agree.getBeginDate());
						agreeLine.setCreatedBy("SYSTEM");

						agree.getAgreeLineList().add(agreeLine);
						saveProv = true;

						// setup email activity
						if (theProvService.equals("SrvHSProvAddictionsCounselor")) {
							nbrAgreeLineAdded_AT++;
							sendActivityEmail = true;
						}
						if (theProvService.equals("SrvHSProvEducation")) {
							nbrAgreeLineAdded_EDU++;
							sendActivityEmail = true;
						}
						if (theProvService.equals("SrvHSProvWorkSuper")) {
							nbrAgreeLineAdded_WORK++;
							sendActivityEmail = true;
						}

					}

					// **************************************************************************************************
					// TAXONOMY REC -setup and loop into provider's taxonomy
					// list
					// *************************************************************************************************
					if (theProvTaxCode != null) {

						if (prov.getTaxonomyList() == null) {
							prov.setTaxonomyList(new HSProviderTaxonomyList());
						}

						// The taxonomy is taken from the organization-wide list by the rule's
						// code, so the new provider record refers to that shared entry.
						HSTaxonomyInfo taxonomy = taxonomyList
								.findByTaxonomyCode(theProvTaxCode);
						boolean addTaxonomy = true;

						// Duplicates are checked by code across all of the provider's taxonomies,
						// not per agreement, so a provider holds each code at most once.
						Iterator taxIT = prov.getTaxonomyList().iterator();
						while (taxIT.hasNext()) {

							HSProviderTaxonomyInfo provTax = (HSProviderTaxonomyInfo) taxIT
									.next();

							if (provTax.getTaxonomyCode().equals(
									taxonomy.getTaxonomyCode())) {
								addTaxonomy = false;
							}

						}

						if (addTaxonomy) {
							HSProviderTaxonomyInfo newProvTax = new HSProviderTaxonomyInfo();
							newProvTax.setCreatedBy("SYSTEM");
							// prov has a saved provider id at this point, because new providers
							// were saved before reaching this step.
							newProvTax.setProviderId(prov.getProviderId());
							newProvTax
									.setTaxonomyCode(taxonomy.getTaxonomyCode());
							newProvTax.setTaxonomy(taxonomy);
							prov.getTaxonomyList().add(newProvTax);

							saveProv = true;

						}

					}

					// At most one save per employee per rule; the returned object replaces prov so
					// the next rule pass for the same employee works on saved data.
					if (saveProv) {
						prov = provSH.saveHSProvider(prov);
					}

				} // END EMPLOYEE LOOP

			} // END RULE LOOP

		} catch (Exception e) {

			// As in verifyProvider, context about the organization and the last employee and
			// provider reached is appended before the buffer is thrown as the exception message.
			message.append("Error when synchronizing Service Providers with JDE. ");
			message.append(newline);
			message.append(newline);
			message.append("Organization: ");
			message.append(org.getName());

			if (emp != null) {
				message.append(newline);
				message.append(newline);
				message.append("Employee ID: ");
				message.append(emp.getAddressNumber());
				message.append(newline);
				message.append("Employee Name: ");
				message.append(emp.getAlphaName());
			}

			if (prov != null) {
				message.append(newline);
				message.append(newline);
				message.append("Provider ID: ");
				message.append(prov.getProviderId());
				message.append(newline);
				message.append("Provider Name: ");
				message.append(prov.getName());
			}

			message.append(newline);
			message.append(newline);
			message.append("Exception: ");
			message.append(e.getMessage());

			// throw ex
			throw new ApplicationException(message.toString());

		}

	}

	/**
	 * Runs the named filter rule over the employee list through FilterUtil and maps each filtered
	 * row back to the original EmployeeMaster by address number.
	 */
	private EmployeeMasterList applySnycRule(String ruleKey,
			EmployeeMasterList empList) {

		FilterUtil ruleUtil = new FilterUtil();
		EmployeeMasterList returnList = new EmployeeMasterList();

		Map theRule = buildRuleMap(ruleKey, empList);

		// The result map's "finalList" entry holds the rows that passed the rule, each as a
		// HashMap of field values.
		Map filterdList = ruleUtil.runBackgroundFilter(theRule, true);

		List filtered = (List) filterdList.get("finalList");

		// loop through filtered list get originals only
		Iterator it = filtered.iterator();
		while (it.hasNext()) {

			HashMap dataMap = (HashMap) it.next();
			// The addressNumber field is read as a Long and used as the lookup key into the
			// original list.
			Long empId = (Long) dataMap.get("addressNumber");

			//using employee ID from filtered list find employee from original list
			returnList.add(empList.findByAddressNumber(empId));

		}

		// The returned list keeps the order of the filtered rows.
		return returnList;
	}

	/**
	 * Builds the parameter map FilterUtil expects: class names for the filtered list, the employee
	 * filter config and the export helper, the rule name, and the employee list under listParams
	 * as "theList".
	 */
	private Map buildRuleMap(String ruleKey, EmployeeMasterList empList) {

		Map filterInfo = new HashMap();
		filterInfo.put("listClassName",
				"com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
		filterInfo.put("configClassName",
				"com.norvivo.core.erp.info.employee.EmployeeFilterConfig");
		filterInfo.put("exportExcelClassName",
				"com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
		filterInfo.put("filterRuleName", ruleKey);

		Map listParamsMap = new HashMap();
		listParamsMap.put("theList", empList);
		filterInfo.put("listParams", listParamsMap);

		return filterInfo;

	}

}
