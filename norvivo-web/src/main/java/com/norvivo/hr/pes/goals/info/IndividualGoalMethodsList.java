package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * IndividualGoalMethodsList represents a list of IndividualGoalMethods
 *
 */
public class IndividualGoalMethodsList extends CoreList {

    /**
     * Returns the key used for the session to retrieve the value
     *
     * @return String containing the Session key used
     */
    public static String getSessionKey() {
        // The fully qualified class name serves as the session key, so renaming or moving the
        // class changes the key.
        return IndividualGoalMethodsList.class.getName();
    }

    /**
     * Adds an item to the list if it is correct typed or
     * throws an exception.
     *
     * @param object Object to add to the IndividualGoalMethodsList
     * @exception IllegalArgumentException if the object typed
     *            is not of the approved object types.
     */
    @Override
    public boolean add(Object object) {
        // Only IndividualGoalMethodsInfo may be added; anything else, null included, throws, and
        // callers rely on this to cast every item.
        if (!(object instanceof IndividualGoalMethodsInfo)) {
            throw new IllegalArgumentException("IndividualGoalMethodsList only deals with IndividualGoalMethodsInfo objects");
        }
        return super.add(object);
    }

    /**
     * Returns the IndividualGoalMethodsInfo for the supplied Id
     *
     * @param methodId The id of the IndividualGoalMethodsInfo item to find
     * @return IndividualGoalMethodsInfo item if found in list.
     */
    public IndividualGoalMethodsInfo findByMethodId(Integer methodId) {
        // This is a linear scan returning the first match, or null if none; an item with a null
        // method id throws a NullPointerException.
        for (Iterator iter = iterator(); iter.hasNext();) {
        	IndividualGoalMethodsInfo individualGoalMethodsInfo = (IndividualGoalMethodsInfo) iter.next();
            if (individualGoalMethodsInfo.getMethodId().equals(methodId)) {
                return individualGoalMethodsInfo;
            }
        }
        return null;
    }
    
    /**
     * The status filters return a new list and never null; an item with a null status id or status
     * description throws when compared.
     */
    public IndividualGoalMethodsList findByStatusId(Integer statusId) {
    	IndividualGoalMethodsList resultList = new IndividualGoalMethodsList();
        for (Iterator iter = iterator(); iter.hasNext();) {
        	IndividualGoalMethodsInfo individualGoalMethodsInfo = (IndividualGoalMethodsInfo) iter.next();
            if (individualGoalMethodsInfo.getStatusId().equals(statusId)) {
            	resultList.add(individualGoalMethodsInfo);
            }
        }
        return resultList;
    }    

    public IndividualGoalMethodsList findByStatus(String statusIdDesc) {
    	IndividualGoalMethodsList resultList = new IndividualGoalMethodsList();
        for (Iterator iter = iterator(); iter.hasNext();) {
        	IndividualGoalMethodsInfo individualGoalMethodsInfo = (IndividualGoalMethodsInfo) iter.next();
            if (individualGoalMethodsInfo.getStatusIdDesc().equals(statusIdDesc)) {
            	resultList.add(individualGoalMethodsInfo);
            }
        }
        return resultList;
    }
}
