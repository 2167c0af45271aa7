/*
 * Holds the criteria for a user group search: a search type, display name, description, group ID,
 * parent group ID, a list of group IDs and a nested access control search. Each has* method
 * reports whether one criterion is filled in. Null, empty or whitespace-only text counts as
 * absent, and so does a null or empty list. The ID list and the nested search start non-null, so
 * their getters return objects straight after construction.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * User Group Search Criteria info bean
 *
 */
public class UserGroupSearchInfo extends CoreSearchInfo {

    /**
     * Three search type values are defined here; the class only stores whichever one is set
     * through setSearchType and never tests it itself.
     */
    public static final String SEARCH_TYPE_ASSIGN_GROUP_TO_GROUP = "assignGroupToGroup";

    public static final String SEARCH_TYPE_ASSIGN_USER_TO_GROUP = "assignUserToGroup";

    public static final String SEARCH_TYPE_SELECT_GROUP = "selectGroup";

    private String m_searchType;
    
    private String m_displayName;
    
    private String m_parentGroupId;
    
    private String m_groupId;
    
    private List groupIdList;
    
    private String m_description;

    public static String getSessionKey() {
       return UserGroupSearchInfo.class.getName();
    }
    
    public String getSearchType() {
        return m_searchType;
    }

    public void setSearchType(String type) {
        m_searchType = type;
    }
    
    public String getDisplayName() {
    	return m_displayName;
    }
    
    public void setDisplayName(String displayName) {
        m_displayName = displayName;
    }
    
    public String getParentGroupId() {
    	return m_parentGroupId;
    }
    
    public void setParentGroupId(String groupId) {
        m_parentGroupId = groupId;
    }
    
    public String getGroupId() {
        return m_groupId;
    }
    
    public void setGroupId(String groupId) {
        m_groupId = groupId;
    }
    
    public String getDescription() {
        return m_description;
    }
    
    public void setDescription(String description) {
        m_description = description;
    }
    
    /**
     * Trims before comparing, so a parent ID of only spaces counts as absent; the stored value
     * itself stays untrimmed.
     */
    public boolean hasParentGroupId() {
        return getParentGroupId() != null && !getParentGroupId().trim().equals("");
    }
        
    public boolean hasGroupId() {
        return getGroupId() != null && !getGroupId().trim().equals("");
    }
    /**
     * Right after construction this returns false, since the list exists but is empty; a null set
     * through setGroupIdList also gives false.
     */
    public boolean hasGroupIdList() {
        return getGroupIdList() != null && getGroupIdList().size() > 0;
    }

    public boolean hasDisplayName() {
        return getDisplayName() != null && !getDisplayName().trim().equals("");
    }
    
    public boolean hasDescription() {
        return getDescription() != null && !getDescription().trim().equals("");
    }

    /**
     * Only group ID, display name and description are printed, as the class name followed by
     * :[groupId:G1, displayName:null, description:Staff] and a trailing space; null values appear
     * as the text null.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(getClass().getName());

        buffer.append(":[groupId:").append(getGroupId());
        buffer.append(", displayName:").append(getDisplayName());
        buffer.append(", description:").append(getDescription());
        buffer.append("] ");

        return buffer.toString();
    }

    /**
     * Returns the groupIdList.
     * @return List
     */
    public List getGroupIdList() {
        return groupIdList;
    }

    /**
     * Sets the groupIdList.
     * @param groupIdList The groupIdList to set
     */
    public void setGroupIdList(List groupIdList) {
        this.groupIdList = groupIdList;
    }

    /**
     * Returns the acSearch.
     * @return AccessControlSearchInfo
     */
    public AccessControlSearchInfo getAcSearch() {
        return acSearch;
    }

    /**
     * Sets the acSearch.
     * @param acSearch The acSearch to set
     */
    public void setAcSearch(AccessControlSearchInfo acSearch) {
        this.acSearch = acSearch;
    }

    /**
     * Initialized at declaration, so getAcSearch returns an object until another is set.
     */
    private AccessControlSearchInfo acSearch = new AccessControlSearchInfo();

    public UserGroupSearchInfo() {
        super();
        groupIdList = new ArrayList();
    }
}
