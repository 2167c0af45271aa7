/*
 * Form state for configuring dynamic groups per organization, where the selected organization
 * drives everything else. The caller stores an organization list, and the first organization in it
 * is selected automatically. Selecting an organization looks up its facility alt id and builds a
 * new ACDynamicGroupConfigSVC from the facility id and name. That service becomes the only entry
 * of the inherited service map, and the cached location list is emptied. Locations are then loaded
 * on demand by getLocationList for the selected organization.
 */
package com.norvivo.edoc.elb.ac.form;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyLocationList;
import com.norvivo.core.party.info.CorePartyLocationSearch;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.edoc.elb.ac.bh.ACDynamicGroupConfigSVC;
import com.norvivo.security.form.DynamicGroupConfigForm;

import java.util.HashMap;
import java.util.Map;

public class ACConfigurationForm extends DynamicGroupConfigForm  {
    // Properties.
    private CoreOrganizationList configOrgList;
    /**
     * Party id of the selected organization, null until one is selected; changing it through
     * setConfigOrgId keeps the service map and the location list in step with it.
     */
    private Integer configOrgId;
    private ACDynamicGroupConfigSVC acDynaGroups;
    private UserProfileInfo currentUser;
    /**
     * Cached access locations of the selected organization; an empty list means nothing is loaded
     * yet, and getLocationList then runs a search.
     */
    private CorePartyLocationList locationList;

    private void initFields () {
        this.locationList = new CorePartyLocationList ();
    }

    public void setConfigOrgList(CoreOrganizationList configOrgList)
            throws ApplicationException {
        this.configOrgList = configOrgList;
        // Automatically select the first one.
        if ((configOrgList != null) && (configOrgList.size() > 0)) {
            // Goes through setConfigOrgId, so a list whose first organization has the current id
            // (current 7, list [7, 9]) rebuilds nothing. A null or empty list keeps the previous
            // id even though the list itself changed.
            this.setConfigOrgId(((CoreOrganizationInfo) configOrgList.get(0)).getPartyId());
        }
    }

    public CoreOrganizationList getConfigOrgList() {
        return this.configOrgList;
    }

    /**
     * @param configOrgId
     * Warning! We are not catching any exceptions here.  You have to be careful in what
     * you pass in here.
     */
    public void setConfigOrgId(Integer configOrgId) throws ApplicationException {
        // configOrgId must not be null, because equals is called on it; passing the current id
        // changes nothing.
        if (!configOrgId.equals(this.configOrgId)) {
            // Set the configuration ID.
            Integer previousOrgId = this.configOrgId;
            this.configOrgId = configOrgId;
            // The facility id lookup throws ApplicationException if the org has no facility alt
            // id. In that case the previous org id is restored and the location list is kept.
            String facilityId;
            try {
                facilityId = this.getConfigOrgFacId();
            } catch (ApplicationException e) {
                this.configOrgId = previousOrgId;
                throw e;
            }
            // clear the current location list.
            this.locationList = new CorePartyLocationList ();
            // Reset all of the service list.
            Map<String, DynamicGroupSVCI> dynaGroupSVCMap = new HashMap<String, DynamicGroupSVCI> ();
            Map inputs = new HashMap ();
            inputs.put ("facilityId", facilityId);
            inputs.put ("facilityName", this.getConfigOrg().getName ());
            // The facility id and name reach the service through its inputs map. The current user
            // is copied in only here, so setCurrentUser must be called before an organization is
            // selected to reach this service instance.
            this.acDynaGroups = new ACDynamicGroupConfigSVC (inputs);
            this.acDynaGroups.setCurrentUser(this.getCurrentUser());
            dynaGroupSVCMap.put ("ACDynamicGroupConfigSVC", this.acDynaGroups);
            this.setDynaGroupSVCMap(dynaGroupSVCMap);
        }
    }

    public Integer getConfigOrgId() {
        return this.configOrgId;
    }

    public CoreOrganizationInfo getConfigOrg () {
        if (this.configOrgId == null) return null;
        // Looks the id up in the stored organization list, so that list must be set before this is
        // called with a non-null id.
        return this.getConfigOrgList().findByPartyId(this.configOrgId);
    }

    public String getConfigOrgFacId() throws ApplicationException {
        if (this.configOrgId == null) return null;
        // A missing facility alt id throws instead of returning null, while a null org id returns
        // null without any lookup.
        CorePartyAltIdInfo facilityAltId = this.getConfigOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
        if (facilityAltId == null) {
            throw new ApplicationException("Required altid (" +  CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID + ")is not defined for org: " +  this.getConfigOrg().getName ());
        }
        String facilityId = facilityAltId.getAltIdValue();
        return facilityId;
    }

    public void setAcDynaGroups(ACDynamicGroupConfigSVC acDynaGroups) {
        this.acDynaGroups = acDynaGroups;
    }

    public ACDynamicGroupConfigSVC getAcDynaGroups() {
        return this.acDynaGroups;
    }

    public void setCurrentUser(UserProfileInfo currentUser) {
        this.currentUser = currentUser;
    }

    public UserProfileInfo getCurrentUser() {
        return this.currentUser;
    }

    public CorePartyLocationList getLocationList() throws ApplicationException {
        // Searches only while the cache is empty, so a search that finds no locations runs again
        // on every call.
        if (this.locationList == null || this.locationList.size() == 0) {
            if (this.getConfigOrgId ()  != null) {
                PartyServiceHelper psh = new PartyServiceHelper ();
                CorePartyLocationSearch locSearch = new CorePartyLocationSearch ();
                locSearch.setAccessLocationFlag("Y");
                locSearch.setPartyId(this.getConfigOrgId());
                this.locationList = psh.searchPartyLocation(locSearch);
            }
        }
        return this.locationList;
    }

    public ACConfigurationForm () {
        this.initFields();
    }

}
