package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsList;

import java.util.Iterator;

/**
 * Only IndividualGoalMethodsInteraction entries are accepted, which lets the finders below cast
 * each element without checking.
 */
public class IndividualGoalMethodsInteractionList extends CoreList {

    /**
     * Provides the key under which this list is kept in session.
     * 
     * @return The key for the session instance.
     */
    public static String getSessionKey() {
        // The key is built from IndividualGoalMethodsList, not from this class, so both share one
        // session slot; changing it moves where this list is found.
        return IndividualGoalMethodsList.class.getName();
    }
    
    /**
     * Adds a IndividualGoalMethodsInteraction object to the list.
     * 
     * @param individualGoalMethods The object to add to the list.
     * @return True if the object is successfully added.
     */
    @Override
    public boolean add(Object individualGoalMethods) {
        // A null argument also fails this test and is rejected.
        if (!(individualGoalMethods instanceof IndividualGoalMethodsInteraction)) {
            throw new IllegalArgumentException("IndividualGoalMethodsInteractionList only deals with IndividualGoalMethodsInteraction objects");
        }
        return super.add(individualGoalMethods);
    }
    
	/**
	 * Searches the IndividualGoalMethodsInteractionList for a particular IndividualGoalMethodsInteraction.
	 * 
	 * @param methodId The ID of the method to search for.
	 * @return The IndividualGoalMethodsInteraction object found in the list or null if it is not found.
	 */
    
    public IndividualGoalMethodsInteraction findByMethodId(Integer methodId)  {
        Iterator i = this.iterator();
        while (i.hasNext()) {
        	IndividualGoalMethodsInteraction individualGoalMethods = (IndividualGoalMethodsInteraction)i.next();
            // Throws NullPointerException if any scanned entry has a null methodId; a null
            // argument returns null because equals(null) is false. The first match wins if IDs
            // repeat.
            if (individualGoalMethods.getMethodId().equals(methodId)) {
                return individualGoalMethods;
            }
        }
        return null;
    }    
    
	/** Searches the IndividualGoalMethodsInteractionList for a particular status.
	 * 
	 * @param statusId The statusId of the method to search for.
	 * @return A list of the IndividualGoalMethodsInteraction objects with that status.
	 */
    
    public IndividualGoalMethodsInteractionList findByStatusId(Integer statusId) {

    	IndividualGoalMethodsInteractionList list = new IndividualGoalMethodsInteractionList();
    	
        Iterator i = this.iterator();
        while (i.hasNext()) {
        	
            IndividualGoalMethodsInteraction individualGoalMethods = (IndividualGoalMethodsInteraction)i.next();
            
            // Throws NullPointerException on an entry with a null statusId. The result is a new
            // list that shares the same entry objects, so it may be empty but is never null.
            if (individualGoalMethods.getStatusId().equals(statusId)) {

                list.add(individualGoalMethods);
                
            }
        }
        
        return list;
        
    }     
    
	/** Searches the IndividualGoalMethodsInteractionList for a particular status description.
	 * 
	 * @param statusIdDescription The status of the method to search for.
	 * @return A list of the IndividualGoalMethodsInteraction objects with that status.
	 */
    
    public IndividualGoalMethodsInteractionList findByStatus(String statusIdDescription) {

    	IndividualGoalMethodsInteractionList list = new IndividualGoalMethodsInteractionList();
    	
        Iterator i = this.iterator();
        while (i.hasNext()) {
        	
        	IndividualGoalMethodsInteraction individualGoalMethods = (IndividualGoalMethodsInteraction)i.next();
            
            // Exact, case-sensitive match; an entry with a null description throws.
            if ((individualGoalMethods.getStatusIdDescription().equals(statusIdDescription))) {

                list.add(individualGoalMethods);
                
            }
        }
        
        return list;
        
    }     
}
