package com.norvivo.edoc.policy51.workflow;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserProfileSearchInfo;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * Builds the groups that can view incidents. Each group grants the view privilege with a custom
 * filter on division, facility, incident type and status.
 */
public class ViewIncidentGroups extends DynamicGroupSVCI {

    // list of the view incident groups
    private UserGroupList viewIncidentGroupList;
    
    public ViewIncidentGroups(Map inputs) {
        super(inputs);
        // Unlike the step-owner groups, this prefix has no facility id, so the same id such as
        // "51Incident.data.view.20" stands for a different facility's group depending on the
        // inputs of each instance.
        setGroupIdPrefix("51Incident.data.view."); 
    } 
    
    /**
     * return a list of predefined dynamic user workgroups
     */    
    public UserGroupList getDynamicGroupList() throws ApplicationException {
        // Built once per instance. The order of the adds sets the order in which groups are
        // listed.
        if (viewIncidentGroupList != null) {
            // use the cached list that was initialized before
            return viewIncidentGroupList;
        }
        // initialize the list of dynamic groups
        viewIncidentGroupList = new UserGroupList();
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "20"));
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "30"));
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "40"));
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "50"));
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "60"));
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "70"));
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "80"));
        viewIncidentGroupList.add(getDynamicGroup(getGroupIdPrefix() + "300"));
        return viewIncidentGroupList; 
    }    
    
    /**
     *  return the dynamic group with the given id
     */
    public UserGroupInfo getDynamicGroup(String groupId) throws ApplicationException {
        // While the list is filling, groups not yet added are not found here and are built fresh.
        if (viewIncidentGroupList != null) {
            // use the cached group definition that was initialized before
            UserGroupInfo returnGroup = viewIncidentGroupList.findByGroupId(groupId);
            if (returnGroup != null) {
                return returnGroup;
            }
        }        
        
        // The requested group was not in the cache, call the method to
        // initialize it.
        String facilityId = (String)getInputs().get("facilityId");
        // A missing facility name or division shows up as "null" in the display names and
        // descriptions.
        String facilityName = (String)getInputs().get("facilityName");
        String division = (String)getInputs().get("division");
        
        // The per-type facility groups are never locked. The facility admin, division and company
        // groups are locked unless the user passes the config check below.
        boolean facilityGroupLocked = false;
        boolean allFacilityGroupsLocked = true;
        
        // user groups for each facility are locked to prevent removal of
        // users assigned in the 5-1 entry in Essay*CEO. The one exception is
        // users in the group to update the config table.
        AccessControlInfo theCongifAC = getCurrentUser().findAccessControl("51Incident.config", "update");
        if ((theCongifAC != null) && (theCongifAC.getAccessControlFilterList().find(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID, "=", "*") != null)) {
            allFacilityGroupsLocked = false;
        }
        
        // 051TypeI    facilityName - Type I
        if (groupId.equals(getGroupIdPrefix() + "20")) {
            return buildViewIncidentGroup(
                            facilityGroupLocked,
                            groupId, 
                            facilityName + " - Type I",
                            "Can view all Type I incidents for " +  facilityName,
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            division, 
                            facilityId, 
                            "I",
                            "*");            
        }
        // 051TypeII    facilityName - Type II
        if (groupId.equals(getGroupIdPrefix() + "30")) {
            return buildViewIncidentGroup(
                            facilityGroupLocked,
                            groupId, 
                            facilityName + " - Type II",
                            "Can view all Type II incidents for " +  facilityName,
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            division, 
                            facilityId, 
                            "II",
                            "*");            
        }
        // 051TypeIII    facilityName - Type III
        if (groupId.equals(getGroupIdPrefix() + "40")) {
            return buildViewIncidentGroup(
                            facilityGroupLocked,
                            groupId, 
                            facilityName + " - Type III",
                            "Can view all Type III incidents for " +  facilityName,
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            division, 
                            facilityId, 
                            "III",
                            "*");            
        }
        // 051TypeNTA    facilityName - Type NTA
        if (groupId.equals(getGroupIdPrefix() + "50")) {
            return buildViewIncidentGroup(
                            facilityGroupLocked,
                            groupId, 
                            facilityName + " - Type NTA",
                            "Can view all Type NTA (notifications) for " +  facilityName,
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            division, 
                            facilityId, 
                            "NTA",
                            "*");            
        }
        // 051TypePREA    facilityName - Type PREA
        if (groupId.equals(getGroupIdPrefix() + "60")) {
            return buildViewIncidentGroup(
                            facilityGroupLocked,
                            groupId, 
                            facilityName + " - Type PREA",
                            "Can view all Type PREA incidents for " +  facilityName,
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            division, 
                            facilityId, 
                            "PREA",
                            "*");            
        }
        //  051Admin_facilityName    facilityName - Any Type - Any Status
        if (groupId.equals(getGroupIdPrefix() + "70")) {
            // Both type and status are "*", but the group is still limited to this division and
            // facility.
            return buildViewIncidentGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            facilityName + " - Any Type - Any Status",
                            "Can view all incidents with any status for " + facilityName,
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            division, 
                            facilityId, 
                            "*",
                            "*");            
        }
        // 051Admin_Division    Division name - Any Facility - Any Type - Any Status
        if (groupId.equals(getGroupIdPrefix() + "80")) {
            // The facility is "*", so the group covers every facility in the division, and the
            // display name uses the division value instead of a facility name.
            return buildViewIncidentGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            "Division " + division + " - Any Facility - Any Type - Any Status",
                            "Can view all incidents for Division " + division,
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            division, 
                            "*", 
                            "*",
                            "*");            
        }
        // 051Admin_Company    All
        if (groupId.equals(getGroupIdPrefix() + "300")) {
            // Every field is "*", so this group can view all incidents company-wide.
            return buildViewIncidentGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            "All",
                            "Can view all incidents with any status for all Divisions and Facilities",
                            PrivilegeInfo.PRIVILEGE_TYPE_VIEW, 
                            "*", 
                            "*", 
                            "*",
                            "*");            
        }
        // Unknown ids give null.
        return null;
    }
    
    /**
     * private utility to create a workgroup given display name, description, 
     * wf incident type, and status.
     *
     * @param assignedUsersLocked If true, locks the current group users and prevents the 
     *                            removal of users
     * @param groupId the calculated group id
     * @param groupDisplayName text to identify the workflow incident group
     * @param groupDescription the description of the group
     * @param privilegeType the type of access control or privilege to be used for this group
     * @param division the division supplied to build the custom filter value to filter the group
     * @param facilityId the facility supplied to build the custom filter value to filter the group
     * @param incidentType the type of incident to compare to a filter value
     * @param incidentStatus the incident status to compare to a filter value
     * @return the initialized group
     * @throws ApplicationException if the privilege search fails
     */
    private UserGroupInfo buildViewIncidentGroup (
                    boolean assignedUsersLocked,
                    String groupId, 
                    String groupDisplayName,
                    String groupDescription,
                    String privilegeType,
                    String division,
                    String facilityId,
                    String incidentType,
                    String incidentStatus
                    ) throws ApplicationException {
        /*
         * define the user profile search args for this tool, has a custom 
         * filter value to limit the range of the search.
         */
        String customFilterValue = buildViewIncidentCustomFilterValue(
                        division, facilityId, incidentType, incidentStatus);
        UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
        userSearch.getAcSearch().setTargetName("51Incident.data");
        userSearch.getAcSearch().setPrivilegeType(privilegeType);
        userSearch.getAcSearch().setFilterType(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        userSearch.getAcSearch().setFilterValue(customFilterValue);
        // The users are the people who already hold the view privilege with exactly this filter
        // value, which is why the access control below reuses the same value.
        UserGroupInfo theGroup = initGroup(assignedUsersLocked, groupId, groupDisplayName, groupDescription, userSearch);
        
        // sort group users by their suggest string
        Collections.sort(theGroup.getAssignedUsers(), new BeanComparator("suggestString", new NullComparator(true)));

        /*
         * add access control to the group with privilege and custom filter,
         * using the same privilege type as the group's user search.
         */
        AccessControlInfo groupAC = new AccessControlInfo();
        PrivilegeSearchInfo privSearch = new PrivilegeSearchInfo();
        privSearch.setPrivilegeTargetName("51Incident.data");
        privSearch.setPrivilegeType(privilegeType);
        PrivilegeList privList = getSecuritySH().searchForPrivilege(privSearch, null);
        // If no view privilege is found, groupAC is left without a privilege, and the
        // getPrivilege() chain below depends on it.
        if (privList.size()>0 ) {
            groupAC.setPrivilege((PrivilegeInfo) privList.get(0));
        }
        // set the custom filter value
        PrivilegeFilterInfo customPrivFilter = groupAC.getPrivilege().getPrivilegeFilterList().find(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        AccessControlFilterInfo groupACFilter = new AccessControlFilterInfo();
        groupACFilter.setPrivilegeFilter(customPrivFilter);
        groupACFilter.setFilterOperator("=");
        groupACFilter.setFilterValue(customFilterValue);
        groupAC.getAccessControlFilterList().add(groupACFilter);
        theGroup.getAccessControlList().add(groupAC);

        return theGroup;
    }  
    
    
    /**
     * private utility to build the custom filter value to be used to limit a users access 
     * 
     * @return the filter value
     */    
    private String buildViewIncidentCustomFilterValue(
                    String division,
                    String facilityId,
                    String incidentType,
                    String incidentStatus
                    ) {
        // Example: division "D2", facility "*", type "*", status "*" gives
        // "(division=D2)(facilityId=*)(type=*)(status=*)". The format must stay identical to the
        // step-owner filter for both the user search and the filter match.
        StringBuffer sb = new StringBuffer("(");
        sb.append("division="); 
        sb.append(division);
        sb.append(")(facilityId=");
        sb.append(facilityId);
        sb.append(")(type="); 
        sb.append(incidentType);
        sb.append(")(status="); 
        sb.append(incidentStatus);
        sb.append(")");
        return sb.toString();
    }
    
}
