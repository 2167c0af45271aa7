/*
 * Provides the business layer for health-service providers, their taxonomies and privileges. It
 * resolves one DAO from the shared iBATIS DaoManager at construction time, and most methods pass
 * straight through to it. Any exception from those calls is rethrown as ApplicationException.
 * Three init methods build unsaved objects for a caller to edit and later save: an individual
 * provider keyed by badge number, a peer review, and a credential review. Each review is a
 * scheduled event whose dates come from the provider's active or on-hold agreements and its most
 * recent review.
 */
package com.norvivo.hs.provider.bh;

import com.norvivo.core.agreement.info.CoreAgreementInfo;
import com.norvivo.core.bms.bh.BMSService;
import com.norvivo.core.bms.info.Person;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.event.info.CoreEventInfo;
import com.norvivo.core.event.info.CoreEventTypeInfo;
import com.norvivo.core.event.info.CoreEventTypeSearchInfo;
import com.norvivo.core.event.sh.EventServiceHelper;
import com.norvivo.core.organization.info.CoreOrgAccreditationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyAltIdList;
import com.norvivo.core.party.info.CorePartyNoteList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.core.person.info.CorePersonSearchInfo;
import com.norvivo.core.person.sh.PersonServiceHelper;
import com.norvivo.core.resource.info.CoreResourceInfo;
import com.norvivo.core.resource.info.CoreResourceTypeInfo;
import com.norvivo.core.resource.sh.ResourceServiceHelper;
import com.norvivo.hs.provider.dao.IHSProviderDao;
import com.norvivo.hs.provider.info.HSProvIndividualInfo;
import com.norvivo.hs.provider.info.HSProvIndvCredReviewInfo;
import com.norvivo.hs.provider.info.HSProvIndvPeerReviewInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.info.HSProviderTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomyInfo;
import com.norvivo.hs.provider.info.HSTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no per-call state beyond the DAO reference, so one instance can serve repeated calls once
 * the constructor has succeeded.
 */
public class HSProviderBusinessHandler implements IHSProviderBusinessHandler {
  /**
   * Shared by all instances. Every method except searchProviderNotes logs through it before
   * wrapping an exception.
   */
  private static Log m_logger = LogFactory.getLog(HSProviderBusinessHandler.class);
  /**
   * Set only by init(). The constructor reads it right after, so init() must run first.
   */
  private DaoManager daoManager;
  /**
   * Resolved once in the constructor and used by every data-access method. If resolution fails, no
   * instance is returned.
   */
  private IHSProviderDao hsProviderDao;

  private void init() {
    daoManager = CoreDaoConfig.getDaomanager();
  }

  public HSProviderBusinessHandler() throws ApplicationException {
    init();

    try {
      // Looks the DAO up by interface and the "hs" context name. A null daoManager would throw
      // NullPointerException here, which the catch also turns into ApplicationException.
      hsProviderDao = (IHSProviderDao) daoManager.getDao(IHSProviderDao.class, "hs");
    } catch (Exception e) {
      m_logger.error("Error initializing HSProviderDAO. ", e);
      throw new ApplicationException(e);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.hs.provider.bh.IHSProviderBusinessHandler#saveHSProvider(com.norvivo.hs.provider.info.HSProviderInfo)
   */
  public HSProviderInfo saveHSProvider(HSProviderInfo info) throws ApplicationException {
    // Any failure from the DAO, checked or runtime, is logged and rethrown as ApplicationException
    // with the original as its cause. The other delegating methods follow the same pattern.
    try {
      return hsProviderDao.saveHSProvider(info);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  public void deleteHSProvider(Integer providerId) throws ApplicationException {
    try {
      hsProviderDao.deleteHSProvider(providerId);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.hs.provider.bh.IHSProviderBusinessHandler#getHSProvider(java.lang.Integer)
   */
  public HSProviderInfo getHSProvider(Integer id) throws ApplicationException {
    // Whatever the DAO returns is passed back unchanged, including null when nothing matches the
    // id.
    HSProviderInfo info = null;

    try {
      info = hsProviderDao.getHSProvider(id);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }

    return info;
  }

  public HSProviderList searchForHSProvider(HSProviderSearchInfo search) throws ApplicationException {
    try {
      HSProviderList returnList = hsProviderDao.searchForHSProvider(search);
      // When the search asks for all data, the DAO runs a second pass over the found list. Its
      // result replaces the list that is returned.
      if (search.isRetrieveAllData()) {
        returnList = hsProviderDao.loadIndvOrgProvider(returnList, false);
      }
      return returnList;
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  public HSTaxonomyList searchForHSTaxonomy(HSTaxonomySearchInfo info) throws ApplicationException {
    try {
      return hsProviderDao.searchForHSTaxonomy(info);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  public HSTaxonomyInfo getHSTaxonomy(String taxonomyCode) throws ApplicationException {
    try {
      return hsProviderDao.getHSTaxonomy(taxonomyCode);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  public HSTaxonomyInfo saveHSTaxonomy(HSTaxonomyInfo info) throws ApplicationException {
    try {
      return hsProviderDao.saveHSTaxonomy(info);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  public void deleteHSTaxonomy(String taxonomyCode) throws ApplicationException {
    try {
      hsProviderDao.deleteHSTaxonomy(taxonomyCode);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  public HSProviderPrivilegeList searchForPrivilege(HSProviderPrivilegeSearchInfo info) throws ApplicationException {
    try {
      return hsProviderDao.searchForPrivilege(info);
    } catch (Exception e) {
      m_logger.error(e);
      throw new ApplicationException(e);
    }
  }

  /**
   * Returns either the stored provider for this badge number or a new, unsaved individual provider
   * built from person data. The new provider has no providerId until it is saved.
   */
  public HSProviderInfo initIndividualProvider(String badgeNbr)
      throws ApplicationException, SystemException {

    // Surrounding blanks are stripped and an all-blank value becomes null. For example, " 123 "
    // becomes "123", while "   " is rejected just below.
    badgeNbr = StringUtils.trimToNull(badgeNbr);

    if (badgeNbr == null) {
      throw new ApplicationException("The badge number is required.");
    }

    // ---------------
    // Check to see if an individual provider with this badge number exists
    // ---------------
    HSProviderSearchInfo hsProvSearch = new HSProviderSearchInfo();
    // Matches providers through their badge-number alternate id, not through the person record.
    hsProvSearch.setProviderAltIdTypeDesc(CorePartyAltIdInfo.BADGE_NBR_ALTID_TYPE);
    hsProvSearch.setProviderAltIdValue(badgeNbr);

    // Goes through this class's own search, so DAO failures arrive already wrapped as
    // ApplicationException.
    HSProviderList provList = searchForHSProvider(hsProvSearch);

    // Only the first match is used. It is reloaded by id so the caller gets the full provider
    // object rather than the search-result row.
    if (provList.size() > 0) {
      // Existing provider found - just return that
      return getHSProvider(((HSProviderInfo) provList.get(0)).getProviderId());
    }

    // ---------------
    // Else, no individual provider with this badge was found
    // ---------------

    // Now try and retrieve the person using the BMS service
    BMSService badgeService = new BMSService();
    // Reached only when no provider matched. The badge must resolve in BMS even if a core person
    // with that badge already exists, otherwise the method fails.
    Person badgePerson = badgeService.getPerson(badgeNbr);
    if (badgePerson == null) {
      throw new ApplicationException("A person with this badge number was not found: "
          + badgeNbr);
    }

    // Create the provider with the TAXONOMY list and NOTE list pre-initialized;
    // set the badge alt ID
    HSProviderInfo provInfo = new HSProviderInfo();
    provInfo.setEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
    provInfo.setTaxonomyList(new HSProviderTaxonomyList());
    provInfo.setNoteList(new CorePartyNoteList());
    provInfo.setAltIdList(new CorePartyAltIdList());
    CorePartyAltIdInfo badgeAltId = new CorePartyAltIdInfo();
    badgeAltId.setAltIdTypeDesc(CorePartyAltIdInfo.BADGE_NBR_ALTID_TYPE);
    badgeAltId.setAltIdValue(badgeNbr);
    provInfo.getAltIdList().add(badgeAltId);

    // Create INDIVIDUAL PROVIDER sub-class object
    HSProvIndividualInfo indvProvInfo = new HSProvIndividualInfo();

    // Get the CORE_PERSON if it exists
    CorePersonInfo corePerson = null;

    // Looks for an existing core person with the same badge alternate id, so one already on file
    // is reused rather than rebuilt. Only the first match is taken.
    CorePersonSearchInfo corePersonSearch = new CorePersonSearchInfo();
    corePersonSearch.getPartySearch()
        .setPartyAltIdTypeDesc(CorePartyAltIdInfo.BADGE_NBR_ALTID_TYPE);
    corePersonSearch.getPartySearch().setPartyAltIdValue(badgeNbr);
    PersonServiceHelper corPerSH = new PersonServiceHelper();
    CorePersonList corePerList = corPerSH.searchForPerson(corePersonSearch);
    if (corePerList.size() > 0) {
      corePerson = (CorePersonInfo) corePerList.get(0);
    }

    // If a CORE_PERSON does not yet exist, build it from the BMS person
    if (corePerson == null) {
      // Only when no core person is on file is one built from the BMS record, so stored person
      // data wins over BMS data.
      corePerson = badgeService.transformToCorePerson(badgePerson);
    }

    // Set the CORE_PERSON on the HS_PROV_INDIVIDUAL info object
    indvProvInfo.setPerson(corePerson);

    // Set the INDIVIDUAL PROVIDER member on the HS_PROVIDER info object
    provInfo.setIndividualProvider(indvProvInfo);

    // Finally, set the provider NAME field from the CORE_PERSON Full Name
    provInfo.setName(corePerson.getFullName());

    return provInfo;
  }

  /**
   * Builds an unsaved peer review whose event is scheduled with the provider's peer-review
   * organization. It assumes the provider has an individual-provider part with a peer review list,
   * since both are dereferenced straight away.
   */
  public HSProvIndvPeerReviewInfo initPeerReview(HSProviderInfo info)
      throws ApplicationException, SystemException {
    HSProvIndvPeerReviewInfo newPeerReview = new HSProvIndvPeerReviewInfo();
    newPeerReview
        .setPeerReviewId(info.getIndividualProvider().getPeerReviewList().getNextNegativeId());
    CoreEventInfo newEvent = new CoreEventInfo();

    // A null or empty agreement list fails here. A list with agreements that are all in other
    // states fails below with a dated message instead.
    if (info.getServiceAgreementList() == null || info.getServiceAgreementList().size() == 0) {
      throw new ApplicationException("Provider has no 'Active' or 'On-Hold' agreements.");
    }

    CoreAgreementInfo agreementInfo = null;
    ArrayList consumerPartyRoleIds = new ArrayList();
    String defaultConsumerPartyName = null;
    StandardCalendar earliestAgreementDate = null;
    StandardCalendar today = new StandardCalendar();
    // One pass over the agreements, keeping only Active and On-Hold ones. From these it takes the
    // consumer name of the first one met, the earliest non-null begin date, and every consumer
    // party role id, duplicates included. A null status throws NullPointerException on equals.
    for (Iterator it = info.getServiceAgreementList().iterator(); it.hasNext();) {
      agreementInfo = (CoreAgreementInfo) it.next();

      if (agreementInfo.getStatusDesc().equals(CoreAgreementInfo.AGREEMENT_STATUS_Active)
          || agreementInfo.getStatusDesc().equals(CoreAgreementInfo.AGREEMENT_STATUS_OnHold)) {
        if (defaultConsumerPartyName == null) {
          defaultConsumerPartyName = agreementInfo.getConsumerPartyName();
        }

        if (agreementInfo.getBeginDate() != null
            && (earliestAgreementDate == null || agreementInfo.getBeginDate().isBefore(
                earliestAgreementDate))) {
          earliestAgreementDate = agreementInfo.getBeginDate();
        }

        consumerPartyRoleIds.add(agreementInfo.getConsumerPartyRoleId());
      }
    }

    // Means agreements exist but none are Active or On-Hold. The message names today's date.
    if (consumerPartyRoleIds.size() == 0) {
      throw new ApplicationException(
          "Provider has no current (as of " + today.getDateAsString("mm/dd/yyyy")
              + ") 'Active' or 'On-Hold' agreements.");
    }

    EventServiceHelper esh = new EventServiceHelper();

    CoreEventTypeSearchInfo eventTypeSearch = new CoreEventTypeSearchInfo();
    // The event type is looked up by this fixed description. Its resource type then supplies the
    // unit of measure and standard cost for the scheduled resource.
    eventTypeSearch.setEventTypeDesc("PerformHSProvPeerReview");

    CoreEventTypeInfo eventType = esh.getEventType(eventTypeSearch);

    ResourceServiceHelper rsh = new ResourceServiceHelper();
    CoreResourceTypeInfo resourceType = rsh.getResourceType(eventType.getResourceTypeId());

    newEvent.setEventTypeId(eventType.getEventTypeId());
    newEvent.getResource().setResourceTypeId(eventType.getResourceTypeId());
    newEvent.getResource().setStatusDesc(CoreResourceInfo.SERVICE_STATUS_SCHEDULED);
    newEvent.getResource().setCostUOMTypeId(resourceType.getUOMTypeId());
    newEvent.getResource().setUnitCost(resourceType.getStandardCost());
    newEvent.setConsumerPartyName(defaultConsumerPartyName);
    newEvent.getPartyRelationship().getFromRole()
        .setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Customer);
    newEvent.getPartyRelationship().getToRole()
        .setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvPeerReviewOrg);

    // Reviews default to every two years. If any consumer organization found from the collected
    // role ids holds NCCHC accreditation, the interval becomes one year.
    int yearsBetweenReviews = 2;

    OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
    CoreOrganizationSearchInfo ncchsOrgSearch = new CoreOrganizationSearchInfo();
    ncchsOrgSearch.getAccreditationTypeDescList().add(
        CoreOrgAccreditationInfo.ACCREDITATION_TYPE_NCCHC);
    ncchsOrgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleIdList(consumerPartyRoleIds);
    CoreOrganizationList NCCHCOrgList = orgSH.searchForOrganization(ncchsOrgSearch);
    if (NCCHCOrgList != null && NCCHCOrgList.size() > 0) {
      yearsBetweenReviews = 1;
    }

    HSProvIndvPeerReviewInfo lastReview = info.getIndividualProvider().getPeerReviewList()
        .getMostRecentReview();

    StandardCalendar effectiveDate;

    // The date is anchored to the last review's begin date plus the interval, or, for a first
    // review, to the earliest agreement begin date plus six months. For example, a first review
    // with earliest agreement in month 3 starts in month 9. With an NCCHC customer it expires in
    // month 9 one year later; otherwise two years later.
    if (lastReview != null) {
      effectiveDate = new StandardCalendar(lastReview.getEvent().getBeginDate());
      effectiveDate.addYears(yearsBetweenReviews);
    } else {
      effectiveDate = new StandardCalendar(earliestAgreementDate);
      effectiveDate.addMonths(6);
    }
    // Drops the time of day. The expiration date is copied after this, so it has no time part
    // either.
    effectiveDate.removeTimeStamp();

    StandardCalendar expirationDate = new StandardCalendar(effectiveDate);
    expirationDate.addYears(yearsBetweenReviews);

    newEvent.setBeginDate(effectiveDate);
    newEvent.setEndDate(expirationDate);

    newPeerReview.setEvent(newEvent);

    return newPeerReview;
  }

  /**
   * Builds an unsaved credential review event with the credential-verification organization. The
   * agreement pass mirrors initPeerReview, but JCAHO accreditation chooses the event type and the
   * interval stays at two years.
   */
  public HSProvIndvCredReviewInfo initCredReview(HSProviderInfo info)
      throws ApplicationException, SystemException {
    HSProvIndvCredReviewInfo newCredReview = new HSProvIndvCredReviewInfo();
    newCredReview.setCredReviewId(info.getIndividualProvider().getCredReviewList()
        .getNextNegativeId());
    CoreEventInfo newEvent = new CoreEventInfo();

    if (info.getServiceAgreementList() == null || info.getServiceAgreementList().size() == 0) {
      throw new ApplicationException("Provider has no 'Active' or 'On-Hold' agreements.");
    }

    CoreAgreementInfo agreementInfo = null;
    ArrayList consumerPartyRoleIds = new ArrayList();
    String defaultConsumerPartyName = null;
    StandardCalendar earliestAgreementDate = null;
    StandardCalendar today = new StandardCalendar();
    for (Iterator it = info.getServiceAgreementList().iterator(); it.hasNext();) {
      agreementInfo = (CoreAgreementInfo) it.next();

      if (agreementInfo.getStatusDesc().equals(CoreAgreementInfo.AGREEMENT_STATUS_Active)
          || agreementInfo.getStatusDesc().equals(CoreAgreementInfo.AGREEMENT_STATUS_OnHold)) {
        if (defaultConsumerPartyName == null) {
          defaultConsumerPartyName = agreementInfo.getConsumerPartyName();
        }

        if (agreementInfo.getBeginDate() != null
            && (earliestAgreementDate == null || agreementInfo.getBeginDate().isBefore(
                earliestAgreementDate))) {
          earliestAgreementDate = agreementInfo.getBeginDate();
        }

        consumerPartyRoleIds.add(agreementInfo.getConsumerPartyRoleId());
      }
    }

    if (consumerPartyRoleIds.size() == 0) {
      throw new ApplicationException(
          "Provider has no current (as of " + today.getDateAsString("mm/dd/yyyy")
              + ") 'Active' or 'On-Hold' agreements.");
    }

    OrganizationServiceHelper orgSH = new OrganizationServiceHelper();

    CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
    orgSearch.getAccreditationTypeDescList().add(CoreOrgAccreditationInfo.ACCREDITATION_TYPE_JCAHO);
    orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleIdList(consumerPartyRoleIds);

    // Restricted to the consumer party role ids from the qualifying agreements, so accreditation
    // of organizations on other agreements has no effect.
    CoreOrganizationList JCAHOOrgList = orgSH.searchForOrganization(orgSearch);

    // Chooses one of four event types, JCAHO or non-JCAHO, initial or re-credential. A
    // re-credential type is chosen only if an initial review of that same kind already exists. For
    // example, a provider with only a non-JCAHO initial review who now has a JCAHO customer gets
    // "PerformHSProvInitCredRvwJCAHO".
    String eventTypeDesc = null;

    if (info.getIndividualProvider().getCredReviewList() != null
        && info.getIndividualProvider().getCredReviewList()
            .findByEventTypeDesc("PerformHSProvInitCredRvwNonJCAHO") != null) {
      eventTypeDesc = "PerformHSProvReCredRvwNonJCAHO";
    } else {
      eventTypeDesc = "PerformHSProvInitCredRvwNonJCAHO";
    }

    // The JCAHO check runs last, so it overrides the non-JCAHO choice whenever any
    // JCAHO-accredited customer organization is found.
    if (JCAHOOrgList.size() > 0) {
      if (info.getIndividualProvider().getCredReviewList() != null
          && info.getIndividualProvider().getCredReviewList()
              .findByEventTypeDesc("PerformHSProvInitCredRvwJCAHO") != null) {
        eventTypeDesc = "PerformHSProvReCredRvwJCAHO";
      } else {
        eventTypeDesc = "PerformHSProvInitCredRvwJCAHO";
      }
    }

    EventServiceHelper esh = new EventServiceHelper();

    CoreEventTypeSearchInfo eventTypeSearch = new CoreEventTypeSearchInfo();
    eventTypeSearch.setEventTypeDesc(eventTypeDesc);

    CoreEventTypeInfo eventType = esh.getEventType(eventTypeSearch);

    ResourceServiceHelper rsh = new ResourceServiceHelper();
    CoreResourceTypeInfo resourceType = rsh.getResourceType(eventType.getResourceTypeId());

    newEvent.setEventTypeId(eventType.getEventTypeId());
    newEvent.getResource().setResourceTypeId(eventType.getResourceTypeId());
    newEvent.getResource().setStatusDesc(CoreResourceInfo.SERVICE_STATUS_SCHEDULED);
    newEvent.getResource().setCostUOMTypeId(resourceType.getUOMTypeId());
    newEvent.getResource().setUnitCost(resourceType.getStandardCost());
    newEvent.setConsumerPartyName(defaultConsumerPartyName);
    newEvent.getPartyRelationship().getFromRole()
        .setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Customer);
    newEvent.getPartyRelationship().getToRole()
        .setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvCredVerificationOrg);

    HSProvIndvCredReviewInfo lastReview = info.getIndividualProvider().getCredReviewList()
        .getMostRecentReview();

    StandardCalendar effectiveDate;

    // Both branches add two years. The effective date is the last review's begin date or the
    // earliest agreement begin date plus two years, and expiration is two more years on. For
    // example, a last review begun in year Y gives an effective date in Y+2 and expiration in Y+4.
    if (lastReview != null) {
      effectiveDate = new StandardCalendar(lastReview.getEvent().getBeginDate());
      effectiveDate.addYears(2);
    } else {
      effectiveDate = new StandardCalendar(earliestAgreementDate);
      effectiveDate.addYears(2);
    }
    effectiveDate.removeTimeStamp();

    StandardCalendar expirationDate = new StandardCalendar(effectiveDate);
    expirationDate.addYears(2);

    newEvent.setBeginDate(effectiveDate);
    newEvent.setEndDate(expirationDate);

    newCredReview.setEvent(newEvent);

    return newCredReview;
  }

  /**
   * Passes all four filters to the DAO unchanged and returns its list as is.
   */
  public CorePartyNoteList searchProviderNotes(Integer partyId,
      List<Integer> partyIdList, Integer parentNoteId, String noteTypeDesc)
      throws ApplicationException {
    try {
      return hsProviderDao.searchPartyNotes(partyId, partyIdList, parentNoteId, noteTypeDesc);
    } catch (Exception e) {
      // Unlike the other delegating methods, this failure is wrapped without being logged.
      throw new ApplicationException(e);
    }
  }

}
