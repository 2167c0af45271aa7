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
import com.norvivo.edoc.policy51.info.IncidentRpt;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * Builds the workflow step-owner groups for one facility. Group ids are the prefix plus a step
 * number, and each group gets an update access control limited by a custom filter of division,
 * facility, incident type and status.
 */
public class StepOwnerDynamicGroups extends DynamicGroupSVCI {

	// list of the groups available as step owners for an 5-1a(b)
    private UserGroupList stepOwnerGroupList;
    
    public StepOwnerDynamicGroups(Map inputs) {
        super(inputs);
        String facilityId = (String)getInputs().get("facilityId");
        // The facility id from the inputs is part of the prefix, so every group id and its cache
        // entry is specific to one facility. A null facilityId becomes the literal text "null" in
        // the prefix.
        setGroupIdPrefix("WF_51Incident.data." + facilityId + "."); 
    } 
    
    /**
     * return a list of dynamic user workgroups
     */    
    public UserGroupList getDynamicGroupList() throws ApplicationException {
        // The list is built once per instance and then reused, so later changes to the inputs do
        // not rebuild groups already listed.
        if (stepOwnerGroupList != null) {
            // use the cached list that was initialized before
            return stepOwnerGroupList;
        }
        
        // initialize the list of dynamic groups
        stepOwnerGroupList = new UserGroupList();
        // The order of these adds is the order the groups are listed in. Step 110 sits between
        // facility certify and division review, so its place does not follow its number.
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "10"));  // initiator
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "20"));  // collecter
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "30"));  // compiler
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "40"));  // facility review
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "50"));  // facility certify
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "110"));  // PREA workflow
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "60"));  // division review
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "70"));  // division certify
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "80"));  // operations certify
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "100"));  // general counsel certify
        stepOwnerGroupList.add(getDynamicGroup(getGroupIdPrefix() + "140"));  // priority change certify
        
        return stepOwnerGroupList; 
    }    
    
    /**
     *  return the dynamic group with the given id
     */
    public UserGroupInfo getDynamicGroup(String groupId) throws ApplicationException {
        // While the list is being built the field already holds a partly filled list, so a lookup
        // for a group not yet added falls through and builds that group again.
        if (stepOwnerGroupList != null) {
            // use the cached group definition that was initialized before
            UserGroupInfo returnGroup = stepOwnerGroupList.findByGroupId(groupId);
            if (returnGroup != null) {
                return returnGroup;
            }
        }        
        
        // The requested group was not in the cache, call the method to
        // initialize it.
        String facilityId = (String)getInputs().get("facilityId");
        String division = (String)getInputs().get("division");
        
        // Facility-level groups are never locked. Division and company groups are locked unless
        // the current user passes the config check below.
        boolean facilityGroupLocked = false;
        boolean allFacilityGroupsLocked = true;
        
        // user groups for each facility are locked to prevent removal of
        // users assigned in the 5-1 entry in Essay*CEO. The one exception is
        // users in the group to update the config table.
        if (getCurrentUser() != null) {
            // Only an update right on the config target whose facility filter is "=" "*" unlocks
            // the wider groups. A config right for a single facility leaves them locked.
            AccessControlInfo theCongifAC = getCurrentUser().findAccessControl("51Incident.config", "update");
            if ((theCongifAC != null) && (theCongifAC.getAccessControlFilterList().find(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID, "=", "*") != null)) {
                allFacilityGroupsLocked = false;
            }
        }


        // 5-1a(b), the initiators group 
        if (groupId.equals(getGroupIdPrefix() + "10")) {
            // The initiators get the normal update control for status Initiate, plus a separate
            // create control further down.
            UserGroupInfo initiators =  buildStepOwnerGroup(
                            facilityGroupLocked,
                            groupId, 
                            "Initiate",
                            "Create and completes 5-1a(b).",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            facilityId, 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_INITIATE);
            
            /*
             * Add create access control to the group, filtered by division
             * and facility.
             */
            AccessControlInfo createAC = new AccessControlInfo();
            PrivilegeSearchInfo privSearch = new PrivilegeSearchInfo();
            privSearch.setPrivilegeTargetName("51Incident.data");
            privSearch.setPrivilegeType(PrivilegeInfo.PRIVILEGE_TYPE_CREATE);
            PrivilegeList privList = getSecuritySH().searchForPrivilege(privSearch, null);
            // If no create privilege exists, the initiators group is returned with only its update
            // control.
            if (privList.size()>0 ) {
                createAC.setPrivilege((PrivilegeInfo) privList.get(0));
                // set the custom filter value
                PrivilegeFilterInfo createPrivFilter = createAC.getPrivilege().getPrivilegeFilterList().find(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
                AccessControlFilterInfo createACFilter = new AccessControlFilterInfo();
                createACFilter.setPrivilegeFilter(createPrivFilter);
                createACFilter.setFilterOperator("=");
                // This filter has only division and facility, with no type or status, so for
                // example "(division=D1)(facilityId=F7)". Creation is not limited by incident
                // type.
                StringBuffer sb = new StringBuffer("(");
                sb.append("division="); 
                sb.append(division);
                sb.append(")(facilityId=");
                sb.append(facilityId);
                sb.append(")");
                createACFilter.setFilterValue(sb.toString());
                createAC.getAccessControlFilterList().add(createACFilter);
                initiators.getAccessControlList().add(createAC);
            }
            return initiators;
        }

        String incidentType = "*";
        // Confidential PREA incidents move steps 20 to 50 onto group 110, so those steps are owned
        // by the PREA workflow group and never reach the collect, compile, review or certify
        // groups below. Other ids keep their meaning.
        if (getInputs().get("incidentType") != null  
                && "PREA".equals(getInputs().get("incidentType")) && "Y".equals(getInputs().get("confidentialWF")) 
            && (groupId.equals(getGroupIdPrefix() + "20") 
                || groupId.equals(getGroupIdPrefix() + "30") 
                || groupId.equals(getGroupIdPrefix() + "40") 
                || groupId.equals(getGroupIdPrefix() + "50"))) {
            
            // route the confidential ones through the PREA workflow
            groupId = getGroupIdPrefix() + "110";  
        }

        // 5-1c, the collector group 
        if (groupId.equals(getGroupIdPrefix() + "20")) {
            // facility wide group
            return buildStepOwnerGroup(
                            facilityGroupLocked,
                            groupId, 
                            "Collect",
                            "Update packet with evidence including statements, photographs, med forms etc.",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            facilityId, 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_COLLECT);            
        }

        // 5-1d, the compiler group 
        if (groupId.equals(getGroupIdPrefix() + "30")) {
            // facility wide group
            return buildStepOwnerGroup(
                            facilityGroupLocked,
                            groupId, 
                            "Compile",
                            "Complete all other forms in 5-1 packet as determined by incident",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            facilityId, 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_COMPILE);            
        }


        // 5-1d', the review group 
        if (groupId.equals(getGroupIdPrefix() + "40")) {
            // facility wide group
            return buildStepOwnerGroup(
                            facilityGroupLocked,
                            groupId, 
                            "Facility Review",
                            "Chief of Security office review for clerical errors.",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            facilityId, 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW);            
        }

        // 5-1e, the certifier group 
        if (groupId.equals(getGroupIdPrefix() + "50") || groupId.equals(getGroupIdPrefix() + "120")) {
            // facility wide group
            return buildStepOwnerGroup(
                            facilityGroupLocked,
                            groupId, 
                            "Facility Certify",
                            "Final certification at facility level.",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            facilityId, 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY);            
        }

        // 5-1k/l/m, the PREA workflow group 
        if (groupId.equals(getGroupIdPrefix() + "110")) {
            // facility wide group
            return buildStepOwnerGroup(
                            facilityGroupLocked,
                            groupId, 
                            "PREA Workflow",
                            "PREA Workflow Group (PREA incidents only)",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            facilityId, 
                            "PREA",
                            "*");            
        }

        // 5-1h, the division review group 
        if (groupId.equals(getGroupIdPrefix() + "60")) {
            // division specific group, all facilities included
            return buildStepOwnerGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            "Division Review",
                            "Review at divisional level (Types I, II, & PREA only).",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            "*", 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW);            
        }

        // 5-1i/i', the division certifier group
        if (groupId.equals(getGroupIdPrefix() + "70") || groupId.equals(getGroupIdPrefix() + "130")) {            
            // Ids 70 and 130, like 50 and 120 above, build a group with the same filter. The
            // returned group keeps the requested id, so the two ids stay separate groups.
            return buildStepOwnerGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            "Division Certify",
                            "Certification at divisional level (Types I, II, & PREA only).",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            division, 
                            "*", 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY);            
        }
        
        // 5-1j, the operation certifier group 
        if (groupId.equals(getGroupIdPrefix() + "80")) {
            // company wide group 
            return buildStepOwnerGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            "Operations Certify",
                            "Certification by VP of Operations office (Type I & PREA only).",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            "*", 
                            "*", 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_OPERATIONS_CERTIFY);            
        }

        // 5-1n, the general counsel certifier group 
        if (groupId.equals(getGroupIdPrefix() + "100")) {
            // company wide group 
            return buildStepOwnerGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            "General Counsel Certify",
                            "Certification by General Counsel. (Type I & PREA only).",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            "*", 
                            "*", 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY);            
        }        
        
        // 5-1u, the Quality Assurance certifier group 
        if (groupId.equals(getGroupIdPrefix() + "140")) {
            // company wide group 
            return buildStepOwnerGroup(
                            allFacilityGroupsLocked,
                            groupId, 
                            "Priority Change Certify",
                            "Certification by Quality Assurance.",
                            PrivilegeInfo.PRIVILEGE_TYPE_UPDATE, 
                            "*", 
                            "*", 
                            "*",
                            IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY);            
        }        

        // Any id that none of the branches above match, including ones with a different prefix,
        // gives null. Callers must handle null.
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
    private UserGroupInfo buildStepOwnerGroup (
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
        // define the user profile search args for this tool, has a custom 
        // filter value to limit the range of the search.
        String customFilterValue = buildStepOwnerCustomFilterValue(
                        division, facilityId, incidentType, incidentStatus);
        UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
        userSearch.getAcSearch().setTargetName("51Incident.data");
        userSearch.getAcSearch().setPrivilegeType(privilegeType);
        userSearch.getAcSearch().setFilterType(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        userSearch.getAcSearch().setFilterValue(customFilterValue);
        // The group's users are found by a search for people who already hold this privilege type
        // with this exact custom filter value. Because of that, the access control added below has
        // to use the same value.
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
       // If no privilege of this type exists, groupAC has no privilege set, and the getPrivilege()
       // call below depends on one being present.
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
    private String buildStepOwnerCustomFilterValue(
                    String division,
                    String facilityId,
                    String incidentType,
                    String incidentStatus
                    ) {
        // Example: division "D1", facility "F7", type "*", status "Collect" gives
        // "(division=D1)(facilityId=F7)(type=*)(status=Collect)". Values are put in as they are,
        // with no escaping, and a null becomes "null".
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
