package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * A list for containing or utilizing
 * multiple IInteraction objects.
 * 
 */
public class InteractionList extends CoreList implements IInteractionList {        
        
    public InteractionList() {
        super();
    }

    public InteractionList(InteractionList list) {
        super(list);
    }    

    /**
     * Rejects anything that is not an IInteraction, so every finder below can cast each element
     * without checking; a wrong type fails here with IllegalArgumentException instead of later as
     * a ClassCastException.
     */
    public boolean add(Object object){
        if (object instanceof IInteraction) {
            return super.add(object);
        } else {
            throw new IllegalArgumentException("InteractionList only deals with IInteraction objects");
        }
    }

    /**
     * Returns the first match in iteration order, or null. The int is boxed and compared with
     * equals, so an element whose structure id is null never matches instead of throwing.
     */
    public IInteraction findFirstByStructId(int structid) {
        IInteraction info;
        for(Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if(Integer.valueOf(structid).equals(info.getStructureId())) {
                return info;
            }
        }
        return null;
    }
    /**
     * Finds the first appearance of an Interaction
     * by Interaction ID and returns an IInteraction object.
     *
     * @param id The Interaction ID.
     * @return an IInteraction object
     * @return null if no object exists
     */
    public IInteraction findByInteractionId(long id) {
        IInteraction info;
        for(Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            // The boxed id is the receiver of equals, so an element with a null interaction id is
            // skipped rather than causing a NullPointerException.
            if(Long.valueOf(id).equals(info.getInteractionId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns the first element with the given structure id whose status differs from status; an
     * element with a null status counts as different. A null status argument throws
     * NullPointerException once an element with that structure id is reached.
     */
    public IInteraction findFirstByStructIdNotStat(int structid,
                                                   String status) {
        IInteraction info;
        for(Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if(Integer.valueOf(structid).equals(info.getStructureId()) &&
               !status.equals(info.getInteractionStatus())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Same as findFirstByStructIdNotStat, but the status must be equal. A null status argument
     * throws once a structure id matches, so a null status can never be matched.
     */
    public IInteraction findFirstByStructIdStat(int structid,
                                                String status) {
        IInteraction info;
        for(Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if(Integer.valueOf(structid).equals(info.getStructureId()) &&
               status.equals(info.getInteractionStatus())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds an Interaction by Interaction Type Description
     * @param typeDesc The description of the Interaction
     * type to find.
     * @return an IInteraction object that 
     * contains the requested Interaction Type Description.
     * @return null if no object exists.
     */
    public IInteraction findFirstByTypeDesc(String typeDesc) {
        IInteraction info;
        for(Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            // typeDesc is the receiver, so a null argument throws NullPointerException on the
            // first element, while an empty list just returns null.
            if(typeDesc.equals(info.getInteractionTypeDescription())) {
                return info;
            }
        }
        return null;
    }
    
    /**
     * Finds an Interaction by Interaction Type Description and Facility ID
     * @param typeDesc The description of the Interaction
     * to find.
     * @param facilityId The ID of the Facility belonging to this Interaction
     * to find.
     * @return an IInteraction object that
     * contains the requested Interaction Type Description and Facility ID.
     * @return null if no object exists.
     */
    public IInteraction findFirstByTypeDescAndFacilityId(String typeDesc, Integer facilityId) {
        IInteraction info;
        for (Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            // Both arguments must be non-null whenever the list has elements; facilityId is a
            // boxed Integer compared with equals, so a different numeric type never matches.
            if ( (typeDesc.equals(info.getInteractionTypeDescription())) 
                    && (facilityId.equals(info.getFacilityId())) ) {
                return info;
            }
        }
        return null;
    }
    
    /**
     * Finds an Interaction by Interaction Type Description and Parent Interaction ID.
     * @param typeDesc The description of the Interaction
     * to find.
     * @param parentInteractionId The ID of the parent Interaction belonging to this Interaction
     * to find.
     * @return an IInteraction object that
     * contains the requested Interaction Type Description and Parent Interaction Id.
     * @return null if no object exists.
     */
    public IInteraction findFirstByTypeDescAndParentId(String typeDesc, Long parentInteractionId) {
        IInteraction info;
        for (Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            // A null parentInteractionId throws here; use getListWithParentId(null) to find root
            // interactions.
            if ( (typeDesc.equals(info.getInteractionTypeDescription())) 
                    && (parentInteractionId.equals(info.getParentInteractionId())) ) {
                return info;
            }
        }
        return null;
    }
    
    /**
     * Returns only the first interaction for the employee; use getInteractionsByEmployeeId to get
     * all of them.
     */
    public IInteraction findByEmployeeId (String employeeId) {
        IInteraction info;
        for (Iterator it = this.iterator(); it.hasNext();)  {
            info = (IInteraction)it.next();
            if (employeeId.equals(info.getEmployeeId())) {
                return info;
            }
        }
        
        return null;
    }
    
    /**
     * Finds first IInteraction object that contains the given timestamp.
     * @param timestamp The timestamp to look for
     * @return null if no objects exist
     */
    public IInteraction findFirstByInteractionTimestamp(StandardCalendar timestamp){
        IInteraction info;
        for (Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            // Matches through StandardCalendar.equals, so the result depends on how exactly that
            // class compares timestamps.
            if (timestamp.equals(info.getInteractionDate())) {
                return info;
            }
        }
        return null;
    }        

    /**
     * Returns a new InteractionList with all objects within this
     * InteractionList that have an interaction type description
     * equal to the given typeDesc.
     * 
     * Useful when one InteractionList may contain several
     * interactions with the same interaction type description.
     * 
     * @param typeDesc The typeDesc to search for.
     * @return a new InteractionList with all objects within this
     * InteractionList that have an interaction type description
     * equal to the given typeDesc.
     */
    public InteractionList getListByTypeDesc(String typeDesc) {
        // The result is a new list that holds the same element objects, so changes to an element
        // show up in both lists.
        InteractionList returnList = new InteractionList();
        IInteraction info;
        for (Iterator it=this.iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if (typeDesc.equals(info.getInteractionTypeDescription())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Returns a new InteractionList with all objects within this
     * InteractionList that have an interaction status
     * equal to the given status.
     * 
     * Useful when one InteractionList may contain several
     * interactions with the same interaction status.
     * 
     * @param status The status to search for.
     * @return a new InteractionList with all objects within this
     * InteractionList that have the given status.
     */
    public InteractionList getListByStatus(String status) {
        InteractionList returnList = new InteractionList();
        IInteraction info;
        for (Iterator it=this.iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if (status.equals(info.getInteractionStatus())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Returns a new InteractionList with all objects within this
     * InteractionList that have an interaction status id
     * equal to the given statusId.
     * 
     * Useful when one InteractionList may contain several
     * interactions with the same interaction status id.
     * 
     * @param statusId The statusId to search for.
     * @return a new InteractionList with all objects within this
     * InteractionList that have the given status id.
     */
    public InteractionList getListByStatusId(Integer statusId) {
        InteractionList returnList = new InteractionList();
        IInteraction info;
        for (Iterator it=this.iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if (statusId.equals(info.getStatusId())) {
                returnList.add(info);
            }
        }
        return returnList;
    }
    
    /**
     * Returns a new InteractionList with all objects within this
     * InteractionList that have a property that is not null.
     * 
     * Useful when further processing based on the value of a particular
     * property of an Interaction object is necessary.
     * 
     * @param theProp Property to check.
     * @return new InteractionList with all objects within this
     * InteractionList that have the specified property that is not NULL.
     */
    public InteractionList getListWherePropNotNull(String theProp) 
        throws ApplicationException {
        // Reads the property through PropertyUtils, which returns the typed value without
        // converting it, so only a real null is excluded.
        InteractionList returnList = new InteractionList();
        IInteraction info;
        Object theObj;

        for (Iterator it=this.iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            try {
                theObj = PropertyUtils.getProperty(info, theProp);
                if (theObj != null) {
                    returnList.add(info);
                }
            } catch (Exception e) {
                // Any lookup failure, such as an unknown property name, stops the whole scan and
                // is wrapped; no partial list is returned.
                throw new ApplicationException(e);
            }
        }
        return returnList;
    }
    
    /**
     * Returns a new InteractionList with all objects within this
     * InteractionList that have a property that is equal to a given value
     * (ignoring case).
     * This method uses org.apache.commons.beanutils.BeanUtils.getProperty 
     * to retrieve the property.
     * 
     * Useful when further processing based on the value of a particular
     * property of an Interaction object is necessary.
     * 
     * @param theProp Property to check.
     * @param aValue Property value to check within the given property.
     * @return new InteractionList with all objects within this
     * InteractionList that contain a property within their object 
     * whose value is equal to the given aValue.
     */
    public InteractionList getListWherePropEquals(String theProp, String aValue) 
        throws ApplicationException {
        InteractionList returnList = new InteractionList();
        IInteraction info;
        String theObj;

        for (Iterator it=this.iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            try {
                // BeanUtils turns the value into a String, so a non-string property can be
                // compared too. For example, a facility id of 12 matches aValue "12". A null value
                // never matches, and the comparison ignores case.
                theObj = BeanUtils.getProperty(info, theProp);
                if (theObj != null) {
                    if (theObj.equalsIgnoreCase(aValue)) {
                        returnList.add(info);
                    }
                }
            } catch (Exception e) {
                throw new ApplicationException(e);
            }
        }
        return returnList;        
    }
    
    
    public InteractionList getListByStructureId( Integer structureId ) {
        InteractionList returnList = new InteractionList();
        IInteraction info;
        for (Iterator it=this.iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if (structureId.equals(info.getStructureId())) {
                returnList.add(info);
            }
        }
        return returnList;        
    }

    /**
     * A null parentId selects only the root interactions, that is, those without a parent;
     * otherwise it selects the direct children of that parent.
     */
    public InteractionList getListWithParentId( Long parentId ){
        InteractionList returnList = new InteractionList();
        IInteraction info;
        for (Iterator it=this.iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if (parentId == null) {
                if (info.getParentInteractionId() == null) {
                    returnList.add(info);
                }
            } else {
                if (parentId.equals(info.getParentInteractionId())) {
                    returnList.add(info);
                }
            }
        }
        return returnList;        
    }

    /**
    * get distinct facilityIds.
     * 
    * @param theList - list to search from
    * @return List - a list of facilityIds
    */

    public List getDistinctFacilityIds(InteractionList theList) {
        List<Integer> facList = new ArrayList();
        IInteraction info;
        
        Iterator it = theList.iterator();
        while (it.hasNext()) {
            info = (IInteraction)it.next();
            if (!facList.contains(info.getFacilityId())) {
                facList.add(info.getFacilityId());
            }
        }
        return facList;
    }
    /**
     * Returns each employee id once, in first-seen order; contains makes this quadratic in the
     * list size.
     */
    public List getUniqueEmpoyeeIdList() {
        List returnList = new ArrayList();
        IInteraction info;
        for(Iterator it=iterator(); it.hasNext();) {
            info = (IInteraction)it.next();
            if(!returnList.contains(info.getEmployeeId())) {
                returnList.add(info.getEmployeeId());
            }
        }
        return returnList;
    }

    /**
     * Returns null for an empty list. On equal dates the earliest such element in iteration order
     * wins, because a later one must be strictly after. A null interaction date throws
     * NullPointerException.
     */
    public IInteraction getLatestInteraction() {
        IInteraction interaction = null;
        IInteraction current = null;
        for(Iterator it=iterator(); it.hasNext();) {
            if(interaction == null) {
                interaction = (IInteraction)it.next();                
            } else {
                current = (IInteraction)it.next();
                if(current.getInteractionDate().isAfter(interaction.getInteractionDate())) {
                    interaction = current;
                }
            }
        }
        return interaction;
    }

    /**
     * Mirror of getLatestInteraction: null for an empty list, the first of equal dates is kept,
     * and null dates throw.
     */
    public IInteraction getEarliestInteraction() {
        IInteraction interaction = null;
        IInteraction current = null;
        for(Iterator it=iterator(); it.hasNext();) {
            if(interaction == null) {
                interaction = (IInteraction)it.next();                
            } else {
                current = (IInteraction)it.next();
                if(current.getInteractionDate().isBefore(interaction.getInteractionDate())) {
                    interaction = current;
                }
            }
        }

        return interaction;
    }



    /**
     * Utility method to build a HashMap of employee interaction lists.
     * Map key id is the employee Id.  Value is the interaction list.
     * @return Interaction Employee Map
     */
    public Map getInteractionsByEmployeeId() throws ApplicationException {
        Map returnMap = new HashMap();
        IInteraction theInt = null;
        InteractionList intList = null;

        for ( Iterator it = this.iterator(); it.hasNext(); ) {
            theInt=(IInteraction)it.next();

            // The first element seen for an employee creates that employee's list; later elements
            // are added to the same list.
            if (!returnMap.containsKey(theInt.getEmployeeId())) {
                intList = new InteractionList();
                returnMap.put(theInt.getEmployeeId(), intList);

            } else {

                intList = (InteractionList) returnMap.get(theInt.getEmployeeId());
            }

            intList.add(theInt);
        }

        return returnMap;
    }

}
