package com.norvivo.core.organization.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.organization.info.CoreOrganizationSearchAbstractInfo;
import com.norvivo.core.party.ws.info.CorePartySearchWSInfo;

/**
 * Search parameters for webservices operations.
 */
public class CoreOrganizationSearchWSInfo extends CoreOrganizationSearchAbstractInfo {
  private CorePartySearchWSInfo m_partySearch;
  private String[] m_accreditationTypeDescList;

  /**
   * Starts with an empty party search so getPartySearch is non-null until a caller sets it.
   */
  private void init() {
    m_partySearch = new CorePartySearchWSInfo();
  }

  /**
   * Default organization search parameters class.
   */
  public CoreOrganizationSearchWSInfo() {
    super();
    init();
    // Runs after init so the converter exists before any property is copied through
    // CoreConvertUtils.
    register();
  }

  /**
   * Allows search on general party information.
   * @param partySearch Instance of CorePartySearchWSInfo.
   */
  public void setPartySearch(CorePartySearchWSInfo partySearch) {
    m_partySearch = partySearch;
  }

  /**
   * Gets generic party search parameters.
   * @return Instance of CorePartySearchWSInfo.
   */
  public CorePartySearchWSInfo getPartySearch() {
    return m_partySearch;
  }

  /**
   * Sets the accreditation type description list.
   * @param list String array containing organization's accreditation type descriptions.
   */
  public void setAccreditationTypeDescList(String[] list) {
    m_accreditationTypeDescList = list;
  }

  /**
   * Gets list of accreditation types of an organization.
   * @return String array of accreditation type descriptions
   */
  public String[] getAccreditationTypeDescList() {
    return m_accreditationTypeDescList;
  }

  /**
   * Registers converters for this class.
   */
  public void register() {
      // Registers only when no converter is registered yet, so building many instances does not
      // replace a converter that is already there.
      if (CoreConvertUtils.lookup(CorePartySearchWSInfo.class) == null) {
          CoreConvertUtils.register(new CoreConverter(), CorePartySearchWSInfo.class);
      }
  }
}
