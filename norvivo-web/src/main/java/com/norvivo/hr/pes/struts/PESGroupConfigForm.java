/*
 * Keeps the organization picked for dynamic-group configuration and, each time that pick changes,
 * builds an admin and a report group-configuration service for the organization's facility and
 * installs both in the parent form's service map. Setting the organization list selects its first
 * entry through setConfigOrgId, which reads the facility id and name from that list before
 * building the services. The list must therefore be set before an id is chosen. The current user
 * should be set first too, because the services take it only when they are built.
 */
package com.norvivo.hr.pes.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hr.pes.config.bh.PESAdminDynaGroupConfigSVC;
import com.norvivo.hr.pes.config.bh.PESReportDynaGroupConfigSVC;
import com.norvivo.security.form.DynamicGroupConfigForm;

import java.util.HashMap;
import java.util.Map;

public class PESGroupConfigForm extends DynamicGroupConfigForm
{

  private CoreOrganizationList configOrgList;
  /**
   * Stays null until the first selection, and both lookup getters return null while it is.
   */
  private Integer configOrgId;

  private PESAdminDynaGroupConfigSVC pesAdminDynaGroups;
  private PESReportDynaGroupConfigSVC pesReportDynaGroups;
  private UserProfileInfo currentUser;

  private String configMode;

  public PESGroupConfigForm()
  {
  }

  /**
   * A non-empty list selects its first organization and rebuilds the group services; an empty or
   * null list keeps the previous selection.
   */
  public void setConfigOrgList(CoreOrganizationList configOrgList)
          throws ApplicationException
  {
    this.configOrgList = configOrgList;
    if (configOrgList != null && configOrgList.size() > 0)
    {
      setConfigOrgId(((CoreOrganizationInfo) configOrgList.get(0)).getPartyId());
    }
  }

  public CoreOrganizationList getConfigOrgList()
  {
    return this.configOrgList;
  }

  /**
   * Throws NullPointerException on a null id; re-selecting the current id keeps the existing
   * services and their edits.
   */
  public void setConfigOrgId(Integer configOrgId) throws ApplicationException
  {
    // On the first call the stored id is null, so equals is false and the services are built; with
    // ids 7 then 7 nothing is rebuilt, while 7 then 9 rebuilds both.
    if (!configOrgId.equals(this.configOrgId))
    {
      // The id is set before the lookups below, which read it through getConfigOrg.
      Integer previousOrgId = this.configOrgId;
      this.configOrgId = configOrgId;
      String facilityId;
      String facilityName;
      try
      {
        facilityId = getConfigOrgFacId();
        facilityName = getConfigOrg().getName();
      }
      catch (ApplicationException e)
      {
        // Restoring the old id keeps the form pointing at the organization whose services are
        // still installed.
        this.configOrgId = previousOrgId;
        throw e;
      }
      Map<String, DynamicGroupSVCI> dynaGroupSVCMap = new HashMap<String, DynamicGroupSVCI>();
      // Both services get the same inputs map, so they always target one facility.
      Map inputs = new HashMap();

      inputs.put("facilityId", facilityId);
      inputs.put("facilityName", facilityName);

      pesAdminDynaGroups = new PESAdminDynaGroupConfigSVC(inputs);
      // The user is passed only here, so a later setCurrentUser does not reach these services
      // until the organization changes again.
      pesAdminDynaGroups.setCurrentUser(getCurrentUser());
      // Services are stored under these literal keys, so renaming a key changes where the parent
      // form holds the service.
      dynaGroupSVCMap.put("PESAdminDynaGroupConfigSVC", pesAdminDynaGroups);

      pesReportDynaGroups = new PESReportDynaGroupConfigSVC(inputs);
      pesReportDynaGroups.setCurrentUser(getCurrentUser());
      dynaGroupSVCMap.put("PESReportDynaGroupConfigSVC", pesReportDynaGroups);

      // The whole map is replaced, not merged, so services from the previous organization are
      // dropped.
      setDynaGroupSVCMap(dynaGroupSVCMap);
    }

  }

  public Integer getConfigOrgId()
  {
    return this.configOrgId;
  }

  /**
   * Needs the organization list set; with a null list and a non-null id, this throws
   * NullPointerException.
   */
  public CoreOrganizationInfo getConfigOrg()
  {
    if (this.configOrgId == null)
    {
      return null;
    }
    else
    {
      return this.getConfigOrgList().findByPartyId(this.configOrgId);
    }
  }

  public String getConfigOrgFacId() throws ApplicationException
  {
    if (this.configOrgId == null)
    {
      return null;
    }
    else
    {
      // Throws NullPointerException if the id is not in the organization list.
      CorePartyAltIdInfo facilityAltId = getConfigOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
      if (facilityAltId == null)
      {
        // Failing here stops the services from being built without a facility id.
        throw new ApplicationException("Required altid (" + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID + ")is not defined for org: " + getConfigOrg().getName());
      }
      // The alt id's value, not its description, becomes the facilityId input for both services.
      return facilityAltId.getAltIdValue();
    }
  }

  public void setCurrentUser(UserProfileInfo currentUser)
  {
    this.currentUser = currentUser;
  }

  public UserProfileInfo getCurrentUser()
  {
    return this.currentUser;
  }

  public void setConfigMode(String configMode)
  {
    this.configMode = configMode;
  }

  public String getConfigMode()
  {
    return this.configMode;
  }

  /**
   * Replacing a service here does not change the map installed by setConfigOrgId, which keeps the
   * earlier instance.
   */
  public void setPesAdminDynaGroups(PESAdminDynaGroupConfigSVC pesAdminDynaGroups)
  {
    this.pesAdminDynaGroups = pesAdminDynaGroups;
  }

  public PESAdminDynaGroupConfigSVC getPesAdminDynaGroups()
  {
    return this.pesAdminDynaGroups;
  }

  /**
   * As with the admin setter, the installed service map still holds the earlier report service.
   */
  public void setPesReportDynaGroups(PESReportDynaGroupConfigSVC pesReportDynaGroups)
  {
    this.pesReportDynaGroups = pesReportDynaGroups;
  }

  public PESReportDynaGroupConfigSVC getPesReportDynaGroups()
  {
    return this.pesReportDynaGroups;
  }

}
