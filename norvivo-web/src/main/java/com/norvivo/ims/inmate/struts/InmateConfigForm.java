/*
 * Holds the state of the inmate configuration page: the organizations the user may configure, the
 * selected organization, the current user, the configuration mode, and the dynamic group service
 * for that mode. When an organization is selected, either directly or by loading a non-empty list,
 * refreshDynaGroups rebuilds the services. It passes the selected organization's FDM facility id
 * and name to the one service that matches configMode. Because refreshDynaGroups reads currentUser
 * and configMode, a caller that sets the list before the mode must call refreshDynaGroups again
 * once the mode is set.
 */
package com.norvivo.ims.inmate.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.bh.MSDynaGroupConfigSVC;
import com.norvivo.ims.bp.bh.ATDynaGroupConfigSVC;
import com.norvivo.ims.disc.bh.DISCDynaGroupConfigSVC;
import com.norvivo.ims.edu.bh.EDUDynaGroupConfigSVC;
import com.norvivo.ims.event.bh.EventDynaGroupConfigSVC;
import com.norvivo.ims.grev.bh.GREVDynaGroupConfigSVC;
import com.norvivo.ims.popcount.bh.PopcountDynaGroupConfigSVC;
import com.norvivo.ims.stg.bh.STGDynaGroupConfigSVC;
import com.norvivo.security.form.DynamicGroupConfigForm;

import java.util.HashMap;
import java.util.Map;

public class InmateConfigForm extends DynamicGroupConfigForm {
  private CoreOrganizationList configOrgList;

  /**
   * This is the organization's party id, not its facility id. getConfigOrgFacId derives the
   * facility id from it.
   */
  private Integer configOrgId;

  /**
   * Each service field is replaced only when refreshDynaGroups runs in its mode or when its setter
   * is called. A field keeps its last instance after the mode changes.
   */
  private STGDynaGroupConfigSVC stgDynaGroups;

  private ATDynaGroupConfigSVC atDynaGroups;

  private EDUDynaGroupConfigSVC eduDynaGroups;

  private MSDynaGroupConfigSVC msDynaGroups;

  private GREVDynaGroupConfigSVC grevDynaGroups;

  private DISCDynaGroupConfigSVC discDynaGroups;

  private EventDynaGroupConfigSVC eventDynaGroups;

  private PopcountDynaGroupConfigSVC popcountDynaGroups;

  private UserProfileInfo currentUser;

  /**
   * refreshDynaGroups builds a service only for the modes STG, AT, EDU, MS, GREV, DISC, EVENT and
   * POPCOUNT. Any other value, including null, gives an empty service map.
   */
  private String configMode;

  /**
   * A null or empty list leaves configOrgId as it was. Otherwise the first organization becomes
   * the selection.
   */
  public void setConfigOrgList(CoreOrganizationList configOrgList) throws ApplicationException {
    this.configOrgList = configOrgList;

    if (configOrgList != null && configOrgList.size() > 0) {
      // For example, loading [org 12, org 40] when nothing is selected sets configOrgId to 12 and
      // rebuilds the services. Loading the same list when 12 is already selected does not rebuild
      // them.
      this.setConfigOrgId(((CoreOrganizationInfo) configOrgList.get(0)).getPartyId());
    }
  }

  public CoreOrganizationList getConfigOrgList() {
    return (this.configOrgList);
  }

  /**
   * Creates a map of DynaGroup service beans for the selected facility and the current configuration mode.
   * 
   * @throws ApplicationException
   */
  public void refreshDynaGroups() throws ApplicationException {
    // A new map is built on every call, so a service from a previous mode is dropped from the map,
    // though its field still holds that instance.
    Map<String, DynamicGroupSVCI> dynaGroupSVCMap = new HashMap<String, DynamicGroupSVCI>();


    // This requires a selected organization that is in configOrgList. getConfigOrgFacId throws
    // ApplicationException when that organization has no FDM facility alt id.
    Map inputs = new HashMap();
    inputs.put("facilityId", this.getConfigOrgFacId());
    inputs.put("facilityName", this.getConfigOrg().getName());


    // The modes are different strings, so at most one branch runs. The entry is keyed by the
    // service class's simple name; for example, mode "AT" gives a single entry under
    // "ATDynaGroupConfigSVC".
    if ("STG".equals(this.getConfigMode())) {
      stgDynaGroups = new STGDynaGroupConfigSVC(inputs);
      stgDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(STGDynaGroupConfigSVC.class.getSimpleName(), this.stgDynaGroups);
    }
    if ("AT".equals(this.getConfigMode())) {
      atDynaGroups = new ATDynaGroupConfigSVC(inputs);
      atDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(ATDynaGroupConfigSVC.class.getSimpleName(), this.atDynaGroups);
    }
    if ("EDU".equals(this.getConfigMode())) {
      eduDynaGroups = new EDUDynaGroupConfigSVC(inputs);
      eduDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(EDUDynaGroupConfigSVC.class.getSimpleName(), this.eduDynaGroups);
    }
    if ("MS".equals(this.getConfigMode())) {
      msDynaGroups = new MSDynaGroupConfigSVC(inputs);
      msDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(MSDynaGroupConfigSVC.class.getSimpleName(), this.msDynaGroups);
    }
    if ("GREV".equals(this.getConfigMode())) {
      grevDynaGroups = new GREVDynaGroupConfigSVC(inputs);
      grevDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(GREVDynaGroupConfigSVC.class.getSimpleName(), this.grevDynaGroups);
    }
    if ("DISC".equals(this.getConfigMode())) {
      discDynaGroups = new DISCDynaGroupConfigSVC(inputs);
      discDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(DISCDynaGroupConfigSVC.class.getSimpleName(), this.discDynaGroups);
    }
    if ("EVENT".equals(this.getConfigMode())) {
      eventDynaGroups = new EventDynaGroupConfigSVC(inputs);
      eventDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(EventDynaGroupConfigSVC.class.getSimpleName(), this.eventDynaGroups);
    }
    if ("POPCOUNT".equals(this.getConfigMode())) {
      popcountDynaGroups = new PopcountDynaGroupConfigSVC(inputs);
      popcountDynaGroups.setCurrentUser(this.getCurrentUser());
      dynaGroupSVCMap.put(PopcountDynaGroupConfigSVC.class.getSimpleName(), this.popcountDynaGroups);
    }



    // The map goes to the base form, so only the service for the active mode is exposed there.
    this.setDynaGroupSVCMap(dynaGroupSVCMap);
  }

  /**
   * Sets the newly selected configOrgId and resets the associated mapping. If by some chance you happen to set the
   * configOrg that is already set, nothing happens.
   * 
   * @param configOrgId Integer
   * @throws ApplicationException
   */
  @SuppressWarnings("unchecked")
  public void setConfigOrgId(Integer configOrgId) throws ApplicationException {
    // A null argument throws NullPointerException here. While the field is still null, any
    // non-null id counts as a change and triggers a rebuild.
    if (!configOrgId.equals(this.configOrgId)) {
      this.configOrgId = configOrgId;

      this.refreshDynaGroups();
    }
  }

  /**
   * Returns the currently selected configOrgId.
   * 
   * @return Integer
   */
  public Integer getConfigOrgId() {
    return (this.configOrgId);
  }

  /**
   * Returns the CoreOrganizationInfo for the ID.
   * 
   * @return CoreOrganizationInfo
   */
  public CoreOrganizationInfo getConfigOrg() {
    if (this.configOrgId == null) {
      return (null);
    }

    // This searches only the current configOrgList. An id that is not in that list gives whatever
    // findByPartyId returns for a miss.
    return (this.getConfigOrgList().findByPartyId(this.configOrgId));
  }

  /**
   * Returns the FDM facility id for the currently selected configOrgId.
   * 
   * @return String
   */
  public String getConfigOrgFacId() throws ApplicationException {
    if (this.configOrgId == null) {
      return (null);
    }

    // The facility id comes from the organization's alt id list, matched by the FDM facility id
    // type description.
    CorePartyAltIdInfo facilityAltId =
        this.getConfigOrg().getAltIdList().findByAltIdTypeDesc(
            CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);

    if (facilityAltId == null) {
      throw (new ApplicationException("Required altid ("
          + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID + ")" + "is not defined for org: "
          + this.getConfigOrg().getName()));
    }

    String facilityId = facilityAltId.getAltIdValue();

    return (facilityId);
  }

  /**
   * This does not update services that are already built. Each new service gets the user when
   * refreshDynaGroups runs.
   */
  public void setCurrentUser(UserProfileInfo currentUser) {
    this.currentUser = currentUser;
  }

  public UserProfileInfo getCurrentUser() {
    return this.currentUser;
  }

  public void setStgDynaGroups(STGDynaGroupConfigSVC stgDynaGroups) {
    this.stgDynaGroups = stgDynaGroups;
  }

  public STGDynaGroupConfigSVC getStgDynaGroups() {
    return this.stgDynaGroups;
  }

  public void setAtDynaGroups(ATDynaGroupConfigSVC atDynaGroups) {
    this.atDynaGroups = atDynaGroups;
  }

  public ATDynaGroupConfigSVC getAtDynaGroups() {
    return atDynaGroups;
  }

  /**
   * Setting the mode does not rebuild the services; refreshDynaGroups must be called afterwards
   * for the new mode to take effect.
   */
  public void setConfigMode(String configMode) {
    this.configMode = configMode;
  }

  public String getConfigMode() {
    return configMode;
  }

  public void setEduDynaGroups(EDUDynaGroupConfigSVC eduDynaGroups) {
    this.eduDynaGroups = eduDynaGroups;
  }

  public EDUDynaGroupConfigSVC getEduDynaGroups() {
    return eduDynaGroups;
  }

  public void setEventDynaGroups(EventDynaGroupConfigSVC eventDynaGroups) {
    this.eventDynaGroups = eventDynaGroups;
  }

  public EventDynaGroupConfigSVC getEventDynaGroups() {
    return eventDynaGroups;
  }

  public void setMsDynaGroups(MSDynaGroupConfigSVC msDynaGroups) {
    this.msDynaGroups = msDynaGroups;
  }

  public MSDynaGroupConfigSVC getMsDynaGroups() {
    return msDynaGroups;
  }

  public void setGrevDynaGroups(GREVDynaGroupConfigSVC grevDynaGroups) {
    this.grevDynaGroups = grevDynaGroups;
  }

  public GREVDynaGroupConfigSVC getGrevDynaGroups() {
    return grevDynaGroups;
  }

  public void setDiscDynaGroups(DISCDynaGroupConfigSVC discDynaGroups) {
    this.discDynaGroups = discDynaGroups;
  }

  public DISCDynaGroupConfigSVC getDiscDynaGroups() {
    return discDynaGroups;
  }

  public void setPopcountDynaGroups(PopcountDynaGroupConfigSVC popcountDynaGroups) {
    this.popcountDynaGroups = popcountDynaGroups;
  }

  public PopcountDynaGroupConfigSVC getPopcountDynaGroups() {
    return popcountDynaGroups;
  }


}
