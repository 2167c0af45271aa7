package com.norvivo.core.organization.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.bh.OrganizationBusinessHandler;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides services relative to organization information management.
 */
public class OrganizationServiceHelper implements IServiceHelper {
  private static Log m_logger = LogFactory.getLog(OrganizationServiceHelper.class);
  
  /**
   * Default helper class.
   */
  public OrganizationServiceHelper() {
    super();
  }
  
  /**
   * Base method for retrieving an organization.
   * @param partyId The primary key for an organization
   * @return The CoreOrganizationInfo instance retrieved from the database
   * @throws ApplicationException
   */
  public CoreOrganizationInfo getOrganization(Integer partyId) throws ApplicationException {
    // A new business handler is built on every call, so no handler state is shared between
    // requests or threads.
    OrganizationBusinessHandler bh = new OrganizationBusinessHandler();
    return bh.getOrganization(partyId);
  }
  
  /**
   * Searches for organization information by name and other attributes.
   * @param search An CoreOrganizationSearchInfo instance
   * @return An instance of CoreOrganizationList
   * @throws ApplicationException
   */
  public CoreOrganizationList searchForOrganization(CoreOrganizationSearchInfo search) 
    throws ApplicationException {
    OrganizationBusinessHandler bh = new OrganizationBusinessHandler();
    return bh.searchForOrganization(search);
  }
  
  /**
   * Saves an organization to the database.
   * @param org A CoreOrganizationInfo instance
   * @return The CoreOrganizationInfo instance saved to the database
   * @throws ApplicationException
   */
  public CoreOrganizationInfo saveOrganization(CoreOrganizationInfo org) throws ApplicationException {
    OrganizationBusinessHandler bh = new OrganizationBusinessHandler();
    return bh.saveOrganization(org);
  }

  /**
   * Checks validity of an IInfo instance. Does nothing at the moment.
   * @param aInfo An IInfo instance
   * @return A Status instance
   */
  @Override
  public Status validateInfo(IInfo aInfo) {
    // Returning null means callers get no Status at all, so they must null-check before reading
    // it.
    return null;
  }
}
