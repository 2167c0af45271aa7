/*
 * Builds the notification groups for incident status transitions at one facility, at its division
 * and at all divisions, and uses them to find who should be notified. getDynamicGroupList creates
 * eleven groups once by calling getDynamicGroup for each id suffix, and caches them in a field.
 * getDynamicGroup maps each suffix to a display name, a scope and an incident type, then hands off
 * to buildTransNotifyGroup. Each group gets its members from a user search on a custom filter
 * string, and it carries an access control holding that same string. getNotificationUsers walks
 * the cached groups and collects the members of every group whose filter string contains the
 * requested type and statuses.
 */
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
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.edoc.policy51.info.IncidentRpt;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;

public class StatusTransitionNotifyGroups extends DynamicGroupSVCI {

    /**
     * Cache of the groups built by getDynamicGroupList. It is null until the first call; after
     * that, getDynamicGroupList returns it unchanged and getDynamicGroup looks ids up in it before
     * building anything.
     */
    private UserGroupList   transitionNotifyGroupList;

    /**
     * Expects the inputs map to carry facilityId as a String. With facilityId 42 the prefix is
     * WF_51Incident.notification.42. and group ids look like WF_51Incident.notification.42.10. A
     * missing facilityId puts the text null into the prefix.
     */
    public StatusTransitionNotifyGroups(Map inputs) {
        super(inputs);
        String facilityId = (String) getInputs().get("facilityId");
        setGroupIdPrefix("WF_51Incident.notification." + facilityId + ".");
    }

    public UserGroupList getDynamicGroupList() throws ApplicationException {

        // Groups are built only once per instance, so the lock state and inputs read during that
        // first build are kept for every later call.
        if (transitionNotifyGroupList != null) {
            return transitionNotifyGroupList;
        }

        // The field is assigned before the groups are added, so each getDynamicGroup call below
        // already runs its cache lookup against the list built so far.
        transitionNotifyGroupList = new UserGroupList();
        // The add order sets the iteration order in getNotificationUsers: facility groups 10 to 14
        // first, then division groups 22, 20 and 21, then all-division groups 32, 30 and 31.
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "10")); // notifies for
                                                                                   // facility INITIATE
                                                                                   // TO COLLECT - type I
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "11")); // notifies for
                                                                                   // facility INITIATE
                                                                                   // TO COLLECT - type II
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "12")); // notifies for
                                                                                   // facility INITIATE
                                                                                   // TO COLLECT - type III
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "13")); // notifies for
                                                                                   // facility INITIATE
                                                                                   // TO FACILITY REVIEW - type NTA
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "14")); // notifies for
                                                                                   // facility INITIATE
                                                                                   // TO COLLECT - type PREA
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "22")); // notifies for
                                                                                   // division INITIATE
                                                                                   // TO COLLECT - type PREA
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "20")); // notifies for
                                                                                   // division INITIATE
                                                                                   // TO COLLECT - type I
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "21")); // notifies for
                                                                                   // division INITIATE
                                                                                   // TO COLLECT - type II
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "32")); // notifies for
                                                                                   // all division
                                                                                   // INITIATE TO COLLECT -
                                                                                   // type PREA
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "30")); // notifies for
                                                                                   // all division
                                                                                   // INITIATE TO COLLECT -
                                                                                   // type I
        transitionNotifyGroupList.add(getDynamicGroup(getGroupIdPrefix() + "31")); // notifies for
                                                                                   // all division
                                                                                   // INITIATE TO COLLECT -
                                                                                   // type II

        return transitionNotifyGroupList;
    }

    /**
     * Returns the cached group for groupId if there is one, otherwise builds it from the inputs.
     * Any id other than the prefix followed by one of the eleven known suffixes gives null.
     */
    public UserGroupInfo getDynamicGroup(String groupId) throws ApplicationException {

        if (transitionNotifyGroupList != null) {
            UserGroupInfo returnGroup = transitionNotifyGroupList.findByGroupId(groupId);

            if (returnGroup != null) {
                return returnGroup;
            }
        }

        String facilityId = (String) getInputs().get("facilityId");
        String facilityName = (String) getInputs().get("facilityName");
        String division = (String) getInputs().get("division");
        // Facility-level groups (suffixes 10 to 14) always pass false as assignedUsersLocked,
        // because this flag is never changed.
        boolean facilityGroupLocked = false;

        // Division and all-division groups are locked by default. They are passed false only when
        // the current user has an access control on 51Incident.config with update whose
        // facility-id filter is = *. With no current user, they stay locked.
        boolean allFacilityGroupsLocked = true;
        if (getCurrentUser() != null) {
            AccessControlInfo theCongifAC = getCurrentUser().findAccessControl("51Incident.config",
                    "update");
            if (theCongifAC != null
                    && theCongifAC.getAccessControlFilterList().find(
                            PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID, "=", "*") != null) {
                allFacilityGroupsLocked = false;
            }
        }

        // Suffixes 10 to 14 scope the filter to this division and facilityId. Suffixes 20 to 22
        // keep the division but use * for facilityId. Suffixes 30 to 32 use * for both.
        if (groupId.equals(getGroupIdPrefix() + "10")) {

            return buildTransNotifyGroup(facilityGroupLocked, groupId, facilityName
                    + " - Initiate To Collect - Type I",
                    "Notify when TYPE I status changes from INITIATE to COLLECT for facility: "
                            + facilityName, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division,
                    facilityId, "I", IncidentRpt.INCIDENT_STATUS_INITIATE,
                    IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "11")) {

            return buildTransNotifyGroup(facilityGroupLocked, groupId, facilityName
                    + " - Initiate To Collect - Type II",
                    "Notify when TYPE II status changes from INITIATE to COLLECT for facility: "
                            + facilityName, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division,
                    facilityId, "II", IncidentRpt.INCIDENT_STATUS_INITIATE,
                    IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "12")) {

            return buildTransNotifyGroup(facilityGroupLocked, groupId, facilityName
                    + " - Initiate To Collect - Type III",
                    "Notify when TYPE III status changes from INITIATE to COLLECT for facility: "
                            + facilityName, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division,
                    facilityId, "III", IncidentRpt.INCIDENT_STATUS_INITIATE,
                    IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "13")) {

            // Type NTA is the only group whose second status constant is FACILITY_REVIEW rather
            // than COLLECT.
            return buildTransNotifyGroup(
                    facilityGroupLocked,
                    groupId,
                    facilityName + " - Initiate To Facility Review - Type NTA",
                    "Notify when TYPE NTA status changes from INITIATE to FACILITY REVIEW for facility: "
                            + facilityName, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division,
                    facilityId, "NTA", IncidentRpt.INCIDENT_STATUS_INITIATE,
                    IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW);

        } else if (groupId.equals(getGroupIdPrefix() + "14")) {

            return buildTransNotifyGroup(facilityGroupLocked, groupId, facilityName
                    + " - Initiate To Collect - Type PREA",
                    "Notify when TYPE PREA status changes from INITIATE to COLLECT for facility: "
                            + facilityName, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division,
                    facilityId, "PREA", IncidentRpt.INCIDENT_STATUS_INITIATE,
                    IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "20")) {

            // Uses allFacilityGroupsLocked instead of facilityGroupLocked, so this group is passed
            // false only when the wildcard config check above succeeded.
            return buildTransNotifyGroup(allFacilityGroupsLocked, groupId, "Division " + division
                    + " - Initiate To Collect - Type I",
                    "Notify when TYPE I status changes from INITIATE to COLLECT for division: "
                            + division, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division, "*", "I",
                    IncidentRpt.INCIDENT_STATUS_INITIATE, IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "21")) {

            return buildTransNotifyGroup(allFacilityGroupsLocked, groupId, "Division " + division
                    + " - Initiate To Collect - Type II",
                    "Notify when TYPE II status changes from INITIATE to COLLECT for division: "
                            + division, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division, "*", "II",
                    IncidentRpt.INCIDENT_STATUS_INITIATE, IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "22")) {

            return buildTransNotifyGroup(allFacilityGroupsLocked, groupId, "Division " + division
                    + " - Initiate To Collect - Type PREA",
                    "Notify when TYPE PREA status changes from INITIATE to COLLECT for division: "
                            + division, PrivilegeInfo.PRIVILEGE_TYPE_VIEW, division, "*", "PREA",
                    IncidentRpt.INCIDENT_STATUS_INITIATE, IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "32")) {

            // Both division and facilityId are *, which gives the filter
            // (division=*)(facilityId=*)(type=PREA)(status=S)(prevStatus=P), where S and P are the
            // two status constants in the order they are passed.
            return buildTransNotifyGroup(allFacilityGroupsLocked, groupId,
                    "All Divisions/Facilities - Initiate To Collect - Type PREA",
                    "Notify when TYPE PREA status changes from INITIATE to COLLECT for any division/facility",
                    PrivilegeInfo.PRIVILEGE_TYPE_VIEW, "*", "*", "PREA",
                    IncidentRpt.INCIDENT_STATUS_INITIATE, IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "30")) {

            return buildTransNotifyGroup(allFacilityGroupsLocked, groupId,
                    "All Divisions/Facilities - Initiate To Collect - Type I",
                    "Notify when TYPE I status changes from INITIATE to COLLECT for any division/facility",
                    PrivilegeInfo.PRIVILEGE_TYPE_VIEW, "*", "*", "I",
                    IncidentRpt.INCIDENT_STATUS_INITIATE, IncidentRpt.INCIDENT_STATUS_COLLECT);

        } else if (groupId.equals(getGroupIdPrefix() + "31")) {

            return buildTransNotifyGroup(allFacilityGroupsLocked, groupId,
                    "All Divisions/Facilities - Initiate To Collect - Type II",
                    "Notify when TYPE II status changes from INITIATE to COLLECT for any division/facility",
                    PrivilegeInfo.PRIVILEGE_TYPE_VIEW, "*", "*", "II",
                    IncidentRpt.INCIDENT_STATUS_INITIATE, IncidentRpt.INCIDENT_STATUS_COLLECT);

        }

        // Unknown suffixes, including ids with a different facility prefix, fall through to null,
        // so callers must check the result.
        return null;
    }

    /**
     * Creates one group. Its members come from a search on 51Incident.notification with the given
     * privilege type and custom filter string. The group itself receives an access control
     * carrying that same string, which getNotificationUsers later matches on.
     */
    private UserGroupInfo buildTransNotifyGroup(boolean assignedUsersLocked, String groupId,
            String groupDisplayName, String groupDescription, String privilegeType,
            String division, String facilityId, String incidentType, String incidentStatus,
            String prevIncidentStatus) throws ApplicationException {

        String customFilterValue = buildTransNotifyCustomFilterValue(division, facilityId,
                incidentType, incidentStatus, prevIncidentStatus);

        UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
        userSearch.getAcSearch().setTargetName("51Incident.notification");
        userSearch.getAcSearch().setPrivilegeType(privilegeType);
        userSearch.getAcSearch().setFilterType(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        userSearch.getAcSearch().setFilterValue(customFilterValue);

        // initGroup comes from DynamicGroupSVCI and receives the lock flag and the user search
        // built above.
        UserGroupInfo theGroup = initGroup(assignedUsersLocked, groupId, groupDisplayName,
                groupDescription, userSearch);
        // Sorts members in ascending order of their suggestString property. NullComparator(true)
        // ranks null values above all others, so users without a suggestString end up last instead
        // of breaking the comparison.
        Collections.sort(theGroup.getAssignedUsers(), new BeanComparator("suggestString",
                new NullComparator(true)));

        AccessControlInfo groupAC = new AccessControlInfo();
        PrivilegeSearchInfo privSearch = new PrivilegeSearchInfo();
        privSearch.setPrivilegeTargetName("51Incident.notification");
        privSearch.setPrivilegeType(privilegeType);
        // Looks up the notification privilege of the same type and takes the first match. The
        // steps below read its custom filter definition from it.
        PrivilegeList privList = getSecuritySH().searchForPrivilege(privSearch, null);
        if (privList.size() > 0) {
            groupAC.setPrivilege((PrivilegeInfo) privList.get(0));
        }

        // The access control filter pairs that custom filter definition with operator = and the
        // same string used in the user search, so the group's access control and its member search
        // describe the same scope.
        PrivilegeFilterInfo customPrivFilter = groupAC.getPrivilege().getPrivilegeFilterList().find(
                PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        AccessControlFilterInfo groupACFilter = new AccessControlFilterInfo();
        groupACFilter.setPrivilegeFilter(customPrivFilter);
        groupACFilter.setFilterOperator("=");
        groupACFilter.setFilterValue(customFilterValue);
        groupAC.getAccessControlFilterList().add(groupACFilter);
        // getNotificationUsers iterates this access control list, so this entry is what makes the
        // group's members reachable there.
        theGroup.getAccessControlList().add(groupAC);

        return theGroup;
    }

    /**
     * Joins the five values into parenthesised key=value pairs in a fixed order. For example,
     * division 3, facility 42 and type II give
     * (division=3)(facilityId=42)(type=II)(status=S)(prevStatus=P). A null argument is appended as
     * the text null. The type, status and prevStatus pairs must stay last and in this order for
     * the substring match in getNotificationUsers to work.
     */
    private String buildTransNotifyCustomFilterValue(String division, String facilityId,
            String incidentType, String incidentStatus, String prevIncidentStatus) {

        StringBuffer sb = new StringBuffer("(");
        sb.append("division=");
        sb.append(division);
        sb.append(")");
        sb.append("(facilityId=");
        sb.append(facilityId);
        sb.append(")");
        sb.append("(type=");
        sb.append(incidentType);
        sb.append(")");
        sb.append("(status=");
        sb.append(incidentStatus);
        sb.append(")");
        sb.append("(prevStatus=");
        sb.append(prevIncidentStatus);
        sb.append(")");

        return sb.toString();
    }

    /**
     * Returns the members of every cached group whose filter covers the given type and status
     * pair, whatever division or facility that filter names.
     */
    public UserProfileList getNotificationUsers(String incidentType, String status,
            String prevStatus) throws ApplicationException {

        StringBuffer filterCompareValue = new StringBuffer("(type=");
        filterCompareValue.append(incidentType);
        filterCompareValue.append(")");
        filterCompareValue.append("(status=");
        filterCompareValue.append(status);
        filterCompareValue.append(")");
        filterCompareValue.append("(prevStatus=");
        filterCompareValue.append(prevStatus);
        filterCompareValue.append(")");

        UserProfileList theUserList = new UserProfileList();

        // Calling getDynamicGroupList builds the groups on first use, so this works even if no
        // group was requested before.
        for (Iterator groupIT = getDynamicGroupList().iterator(); groupIT.hasNext();) {
            UserGroupInfo group = (UserGroupInfo) groupIT.next();
            for (Iterator groupAcIT = group.getAccessControlList().iterator(); groupAcIT.hasNext();) {
                AccessControlInfo theGroupAC = (AccessControlInfo) groupAcIT.next();
                for (Iterator groupAcFilterIT = theGroupAC.getAccessControlFilterList().iterator(); groupAcFilterIT.hasNext();) {
                    AccessControlFilterInfo theGroupACFilter = (AccessControlFilterInfo) groupAcFilterIT.next();
                    // does the filterValue string contain the filterCompareValue
                    if (StringUtils.contains(theGroupACFilter.getFilterValue(),
                            filterCompareValue.toString())) {
                        // StringUtils.contains returns false when either string is null, so a
                        // filter without a value is skipped. A group that matches on more than one
                        // filter adds its users again.
                        theUserList.addAll(group.getAssignedUsers());
                    }
                }
            }
        }

        // Members of several matching groups are added once per match, and the list is returned
        // through getUniqueUserProfiles.
        return theUserList.getUniqueUserProfiles();
    }

}
