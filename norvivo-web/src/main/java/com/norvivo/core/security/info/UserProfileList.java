package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UserProfileList extends CoreList {

    public UserProfileList() {
        super();
    }

    public UserProfileList(UserProfileList userProfileList) {
        super(userProfileList);
    }
    
    /* (non-Javadoc)
     * @see java.util.List#add(java.lang.Object)
     */    
    public boolean add(Object object) {
        // Only UserProfileInfo is accepted so the unchecked casts in the finder and helper methods
        // are sound; null is rejected as well.
        if ( !(object instanceof UserProfileInfo) ) {
            throw new IllegalArgumentException("UserProfileList only deals with UserProfileInfo objects");
        }
        return super.add(object);
    }

    /**
     * Find a user by the given login name from the list; return null if not found
     * @param loginName The login name
     * @return UserProfileInfo The user profile found or null if not found
     */
    public UserProfileInfo findByLoginName(String loginName) {
        for (Iterator it=iterator();it.hasNext();) {
            UserProfileInfo up = (UserProfileInfo)it.next();
            // Case-insensitive match; an entry with a null login name throws, and a null argument
            // returns null only after scanning all entries.
            if (up.getLoginName().equalsIgnoreCase(loginName)) {
                return up;
            }
        }
        return null;
    }
    
    /**
     * Find a user by the given employee number; return null if not found
     * @param empNbr
     * @return UserProfileInfo The user profile found or null if not found
     */
    public UserProfileInfo findByEmployeeNbr(String empNbr) {
        // Unlike findByLoginName, a null number returns at once and entries with a null number are
        // skipped, since the match is called on the argument.
        if (empNbr == null) {
            return null;
        }
        for (Iterator it=iterator();it.hasNext();) {
            UserProfileInfo up = (UserProfileInfo) it.next();
            // Employee numbers match exactly, with case counted.
            if (empNbr.equals(up.getEmployeeNbr())) {
                return up;
            }
        }
        return null;
    }
    
    /**
     * Find a single login name by the given empNbr; return null if not found
     * @param empNbr
     * @return String The login name or null if not found
     */
    public String getLoginNameByEmployeeNbr(String empNbr) {
        UserProfileInfo user = findByEmployeeNbr(empNbr);
        if (user != null) {
            return user.getLoginName();
        }
        return null;
    }
    
    /**
     * Find a list of login names by the given list of employee numbers; return empty list if none found
     * @param empNbrList
     * @return List The list of login names
     */
    public List<String> getLoginNameListByEmployeeNbrList(List<String> empNbrList) {
        List<String> returnList = new ArrayList<String>();
        // Numbers with no matching user are dropped, so the result can be shorter than the input
        // and keeps input order; a null input list throws.
        for (Iterator it=empNbrList.iterator();it.hasNext();) {
            String empNbr = (String)it.next();
            UserProfileInfo user = findByEmployeeNbr(empNbr);
            if (user != null) {
                returnList.add(user.getLoginName());
            }
        }
        return returnList;
    }
    
    /**
     * Returns the list of user strings as userName [LoginName](Company) or 
     * userName [LoginName] to show in the suggest component
     */
    public Collection getSuggestionList() {
        Collection suggestList = new ArrayList();
        for (Iterator it=iterator();it.hasNext();) {
            UserProfileInfo info = (UserProfileInfo) it.next();
            suggestList.add(info.getSuggestString());
        }
        return suggestList;
    }
    
    /**
     * @return Returns the list of unique user email addresses for this list object
     */
    public ArrayList getUniqueEmailList() {
        ArrayList emailList = new ArrayList();
        for (Iterator it=iterator();it.hasNext();) {
            UserProfileInfo info = (UserProfileInfo) it.next();
            // Duplicates are found by exact string comparison, so addresses differing only in case
            // both appear; first occurrence order is kept.
            if (info.getEmail() != null && !emailList.contains(info.getEmail())) {
                emailList.add(info.getEmail());
            }
        }
        return emailList;
    }
    
    /**
     * @return Returns the list of unique user login names for this list object
     */
    public ArrayList getUniqueLoginNameList() {
        ArrayList loginNameList = new ArrayList();
        for (Iterator it=iterator();it.hasNext();) {
            UserProfileInfo info = (UserProfileInfo) it.next();
            // Exact comparison here, unlike findByLoginName, so "Ann" and "ann" are both kept.
            if (info.getLoginName() != null && !loginNameList.contains(info.getLoginName())) {
                loginNameList.add(info.getLoginName());
            }
        }
        return loginNameList;
    }
    
    
    /**
     * @return Returns the list of unique user profiles this list object
     * If the original list has duplicated user profile, remove them
     * and return an unique list. This is particularly useful for deduping
     * a list of users who might have multiple original list of destination
     */
    public UserProfileList getUniqueUserProfiles() {
        UserProfileList returnList = new UserProfileList();
        for (Iterator it=iterator();it.hasNext();) {
            UserProfileInfo info = (UserProfileInfo) it.next();
            // Deduplication relies on UserProfileInfo equality and is quadratic in list size.
            if (!returnList.contains(info)) {
                returnList.add(info);
            }
        }
        return returnList;
    }
    
    @Override
    public boolean equals(Object other) {
        // Type and base-level checks are left to CoreList.equals; the cast assumes it returns
        // false for anything not a UserProfileList.
        if (!super.equals(other)) {
            return false;
        }
        UserProfileList otherInfo = (UserProfileList)other; 
        boolean isEqual = true;
        // Same size plus containsAll treats the lists as equal regardless of order, but with
        // duplicates [a,a,b] and [a,b,b] also compare equal.
        isEqual = isEqual & (this.size() == otherInfo.size());
        isEqual = isEqual & (this.containsAll(otherInfo));
        return isEqual;
    }
}
