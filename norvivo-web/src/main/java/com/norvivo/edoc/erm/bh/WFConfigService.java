/*
 * Keeps the state for configuring workflow step owners: the current user, the chosen organization
 * and department, the selected item, and a cached StepOwnerDynamicGroups. The organization list is
 * loaded lazily from the organizations the user may update under the workflow config target.
 * Loading it selects the first organization, which in turn selects that organization's first
 * department. Changing the item, organization or department drops the cached groups, which are
 * rebuilt from the current selections on the next request, and changing the user clears all
 * organization state.
 */
package com.norvivo.edoc.erm.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.WorkflowConfigSVCI;
import com.norvivo.edoc.erm.workflow.StepOwnerDynamicGroups;

import java.util.HashMap;
import java.util.Map;

public class WFConfigService extends WorkflowConfigSVCI {
    
    private UserProfileInfo currentUser;
    
    private CoreOrganizationList wfConfigOrgList;
    private Integer wfConfigOrgId;
    private String wfConfigOrgDeptId;
    private Integer selectedItemId;
    private StepOwnerDynamicGroups wfStepOwnerGroups;
    
    /**
     * UIService.getRequestForOrgList uses the same target to pick organizations.
     */
    public static final String WORKFLOW_CONFIG_SECURITY_TARGET = "ERM.config.workflow";
        
    /**
     * Users are compared by login name, so passing the same login again keeps every cached value.
     * A null argument while a user is already set fails in getLoginName and is rethrown as an
     * ApplicationException.
     */
    public void setCurrentUser(UserProfileInfo currentUser) throws ApplicationException {
        try {
            if (this.currentUser == null || !this.currentUser.getLoginName().equals(currentUser.getLoginName())) {
                this.currentUser = currentUser;
                reset();
            }
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }
    
    public UserProfileInfo getCurrentUser() {
        return(this.currentUser);
    }
    
    /**
     * Leaves selectedItemId alone; only organization, department and group state is cleared.
     */
    private void reset() {
        this.wfConfigOrgList = null;
        this.wfConfigOrgId = null;
        this.wfConfigOrgDeptId = null;
        this.wfStepOwnerGroups = null;
    }
    
    /**
     * Null-safe comparison: 5 to 5 keeps the cached groups, while 5 to null or null to 5 drops
     * them.
     */
    public void setSelectedItemId(Integer selectedItemId) {
        if (selectedItemId == null ? this.selectedItemId != null : !selectedItemId.equals(this.selectedItemId)) {
            this.wfStepOwnerGroups = null;
        }
        this.selectedItemId = selectedItemId;
    }
    
    public Integer getSelectedItemId() {
        return(this.selectedItemId);
    }
    
    /**
     * The list is assigned before setWfConfigOrgId runs, so the nested lookups through
     * getWfConfigOrg reuse this list instead of loading it again. If the user has no
     * organizations, the list is empty and no organization is selected.
     */
    public CoreOrganizationList getWfConfigOrgList() throws ApplicationException {
        if (this.wfConfigOrgList == null) {
            this.wfConfigOrgList = new CoreOrganizationList();
            CoreOrganizationList coreOrgList = getCurrentUser().getSecureOrganizationList(WORKFLOW_CONFIG_SECURITY_TARGET, "update");
            this.wfConfigOrgList.addAll(coreOrgList);
            if (this.wfConfigOrgList.size() > 0) {
                CoreOrganizationInfo aOrg = (CoreOrganizationInfo)this.wfConfigOrgList.get(0);
                setWfConfigOrgId(aOrg.getPartyId());
            }
        }
        return this.wfConfigOrgList;
    }
    
    public String getWfConfigOrgBMU() throws ApplicationException {
        if (this.wfConfigOrgId == null) {
            return(null);
        } else {
            return(this.getWfConfigOrg().getBusinessModelUnit());
        }
    }
    
    public String getWfConfigOrgDiv() throws ApplicationException {
        if (this.wfConfigOrgId == null) {
            return(null);
        } else {
            return(this.getWfConfigOrg().getDivision());
        }
    }
    
    public String getWfConfigOrgFacId() throws ApplicationException {
        if (this.wfConfigOrgId == null) {
            return(null);
        } else {
            
            // The facility id comes from the organization's alt id of this type, and the method
            // throws with the organization's name when that alt id is missing.
            CorePartyAltIdInfo facilityAltId = this.getWfConfigOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
            if (facilityAltId == null) {
                throw new ApplicationException("Required altid (" + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID + ")" + "is not defined for org: " + this.getWfConfigOrg().getName());
            }
            String facilityId =  facilityAltId.getAltIdValue();
            return(facilityId);
        }
    }
       
    /**
     * Returns null when the stored id is not in the user's organization list.
     */
    public CoreOrganizationInfo getWfConfigOrg() throws ApplicationException {
        if (this.wfConfigOrgId == null) {
            return(null);
        } else {
            return(this.getWfConfigOrgList().findByPartyId(this.wfConfigOrgId));
        }       
    }
    
    /**
     * The argument must not be null, because equals is called on it. When the organization
     * changes, the department and groups are cleared and the new id is stored before the
     * department list is read, since getWfConfigOrgDeptList resolves the organization from this
     * field. The first department's cost center then becomes the selected department.
     */
    public void setWfConfigOrgId(Integer wfConfigOrgId) throws ApplicationException {
        if (!wfConfigOrgId.equals(this.wfConfigOrgId)) {
            //Reset Dept Info
            this.wfConfigOrgId = null;
            this.wfConfigOrgDeptId = null;
            this.wfStepOwnerGroups = null;
            this.wfConfigOrgId = wfConfigOrgId;
            BusinessUnitMaster firstDept = (BusinessUnitMaster)this.getWfConfigOrgDeptList().get(0);
            this.wfConfigOrgDeptId = firstDept.getCostCenter();
        }
        this.wfConfigOrgId = wfConfigOrgId;
    }
    
    public Integer getWfConfigOrgId() {
        return(this.wfConfigOrgId);
    }
    
    /**
     * The argument must not be null; the groups are dropped only when the department actually
     * changes.
     */
    public void setWfConfigOrgDeptId(String wfConfigOrgDeptId) {
        if (!wfConfigOrgDeptId.equals(this.wfConfigOrgDeptId)) {
            //Reset Dept Groups
            this.wfStepOwnerGroups = null;
        }
        this.wfConfigOrgDeptId = wfConfigOrgDeptId;
    }
    
    public String getWfConfigOrgDeptId() {
        return(this.wfConfigOrgDeptId);
    }
    
    public String getWfConfigOrgDeptName() throws ApplicationException {
        if (this.wfConfigOrgDeptId == null) {
            return(null);
        } else {
            return(this.getWfConfigOrgDept().getDescription());
        }
    }
    
    /**
     * If the stored cost center is not in the organization's department list, this falls back to
     * the first department and stores its cost center, so later calls see the corrected id.
     */
    public BusinessUnitMaster getWfConfigOrgDept() throws ApplicationException {
        if (this.wfConfigOrgDeptId == null) {
            return(null);
        } else {
            BusinessUnitMaster dept = this.getWfConfigOrgDeptList().findByCostCenter(this.wfConfigOrgDeptId);
            if (dept == null) {
                dept = (BusinessUnitMaster)this.getWfConfigOrgDeptList().get(0);
                this.wfConfigOrgDeptId = dept.getCostCenter();
            }
            return (dept);
        }
    }
    
    public BusinessUnitMasterList getWfConfigOrgDeptList() throws ApplicationException {
        if (this.wfConfigOrgId == null) {
            return(null);
        } else {
            return(this.getWfConfigOrg().getErpBusinessUnitList());
        }
    }
   
    /**
     * Built lazily from the item id and the organization and department details. This requires a
     * selected organization, and getWfConfigOrgFacId throws if the facility alt id is missing. The
     * current user is passed in after construction, and the groups stay cached until the item,
     * organization, department or user changes.
     */
    public StepOwnerDynamicGroups getWfStepOwnerGroups() throws ApplicationException {
        if (this.wfStepOwnerGroups == null) {
            Map inputs = new HashMap();
            inputs.put("itemId", this.getSelectedItemId());
            inputs.put("businessUnit", this.getWfConfigOrgBMU());
            inputs.put("division", this.getWfConfigOrgDiv());
            inputs.put("facilityId", this.getWfConfigOrgFacId());
            inputs.put("facilityName", this.getWfConfigOrg().getName());
            inputs.put("departmentId", this.getWfConfigOrgDeptId());
            inputs.put("departmentName", this.getWfConfigOrgDeptName());
            this.wfStepOwnerGroups = new StepOwnerDynamicGroups(inputs);
            this.wfStepOwnerGroups.setCurrentUser(this.getCurrentUser());
        }
        return this.wfStepOwnerGroups;
    }
}
