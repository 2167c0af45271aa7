package com.norvivo.core.organization.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.organization.info.CoreOrgAccreditationInfo;
import com.norvivo.core.party.ws.info.CorePartyWSInfo;

/**
 * Extends {@link com.norvivo.core.party.ws.info.CorePartyWSInfo}
 */
public class CoreOrganizationWSInfo extends CorePartyWSInfo {
  private String m_name;
  private CoreOrgAccreditationInfo[] m_accreditationList;
  
  /**
   * Default organization class
   */
  public CoreOrganizationWSInfo() {
    super();
    register();
  }
  
  /**
   * Sets list of accreditations of this organization
   * @param acc A CoreOrgAccreditationInfo[] instance
   */
  public void setAccreditationList(CoreOrgAccreditationInfo[] acc) {
    // The change is recorded against the old value before the field is overwritten; swapping these
    // two lines would record the new value as the old one.
    registerChange("accreditationList", m_accreditationList, acc);
    m_accreditationList = acc;
  }
  
  /**
   * Gets list of accreditations of this organization
   * @return CoreOrgAccreditationInfo[] instance
   */
  public CoreOrgAccreditationInfo[] getAccreditationList() {
    return m_accreditationList;
  }


  /**
   * Registers converters for this class.
   */
  @Override
  public void register() {
    // Parent converters are registered first, then the accreditation array converter is added only
    // if it is still missing.
    super.register();
    if (CoreConvertUtils.lookup(CoreOrgAccreditationInfo[].class) == null) {
       CoreConvertUtils.register(new CoreConverter(), CoreOrgAccreditationInfo[].class);
    }
  }
}
