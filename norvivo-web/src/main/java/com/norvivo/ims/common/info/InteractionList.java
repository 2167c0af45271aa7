package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.inmate.info.InmateList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * This class is designed to hold a collection of IInteraction objects. This
 * class provides methods that help with easy management of such lists.
 *
 */
public class InteractionList extends CoreList {

    /**
     * Default constructor.
     */
    public InteractionList() {
    }

    /**
     * Copy constructor.
     *
     * @param list list to copy
     */
    public InteractionList(InteractionList list) {
        // The copy constructor accepts only another InteractionList, so the copied entries already
        // passed the type check in add.
        super(list);
    }

    /**
     * Overrides the default add and enforces that the object added is an
     * IInteraction.
     *
     * @param object Interaction to add
     * @return true if successful.
     */
    @Override
    public boolean add(Object object) {
        // Every element is checked here, so the finder methods below may cast each entry to
        // IInteraction without a guard, and a null argument is rejected because null is never an
        // instance of IInteraction.
        if (!(object instanceof IInteraction)) {
            throw new IllegalArgumentException(
                    "InteractionList only deals with IInteraction objects");
        }
        return super.add(object);
    }

    /**
     * Finds the first interaction in the list that is associated with the
     * specified struct id. Note that there may be multiple interactions in the
     * list that are associated with the struct id. This method simply returns
     * the first occurrence.
     *
     * @param structid Struct Id identifier to search for.
     * @return Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByStructId(int structid) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // The int is boxed so equals can run against a possibly null Integer from
            // getStructureId, and an interaction with no structure id never matches.
            if (Integer.valueOf(structid).equals(info.getStructureId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the first interaction in the list that is associated with the
     * specified interaction Id. This method simply returns the first
     * occurrence.
     *
     * @param id Interaction Id identifier to search for.
     * @return Matching interaction from the list, or null if not found.
     */
    public IInteraction findByInteractionId(long id) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // Boxing the long lets a null interaction id fail to match without any unboxing
            // exception.
            if (Long.valueOf(id).equals(info.getInteractionId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the first interaction in the list that has the specified
     * interaction status. Note that there may be multiple interactions in the
     * list with that status. This method simply returns the first occurrence.
     *
     * @param status Interaction Status to search for.
     * @return Matching interaction from the list, or null if not found.
     */
    public IInteraction findByInteractionStatus(String status) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // The argument is the receiver of equals, so a null status throws
            // NullPointerException, while a null status on an element only fails to match.
            if (status.equals(info.getInteractionStatus())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the interactions in the list whose status differs from the
     * specified status.
     *
     * @param status Interaction Status to exclude.
     * @return List of open Interactions.
     */
    public InteractionList getOpenInteractions(String status) {
        InteractionList returnList = new InteractionList();
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // Entries whose status is null count as open, because they are not equal to the given
            // status.
            if (!status.equals(info.getInteractionStatus())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Finds the first interaction in the list that is associated with the
     * specified struct id that does not have an interaction status equal to the
     * specified string. Note that there may be multiple implicit interactions
     * in the list that are associated with the struct id. This method simply
     * returns the first occurrence.
     *
     * @param structid Struct Id identifier to search for.
     * @param status Status to compare against interaction status
     * @return Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByStructIdNotStat(int structid, String status) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // Both conditions must hold, so an entry with the right structure id but the excluded
            // status is skipped and the search goes on.
            if (Integer.valueOf(structid).equals(info.getStructureId()) &&
                    !status.equals(info.getInteractionStatus())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the first interaction in the list that is associated with the
     * specified struct id that has an interaction status that equals to the
     * specified string. Note that there may be multiple implicit interactions
     * in the list that are associated with the struct id. This method simply
     * returns the first occurrence.
     *
     * @param structid Struct Id identifier to search for.
     * @param status Status to compare against interaction status
     * @return Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByStructIdStat(int structid, String status) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (Integer.valueOf(structid).equals(info.getStructureId()) &&
                    status.equals(info.getInteractionStatus())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the first interaction in the list that is of the specified type
     * description.
     *
     * @param typeDesc Interaction Type Description to search for.
     * @return First Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByTypeDesc(String typeDesc) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (typeDesc.equals(info.getIntTypeDescription())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the first interaction in the list that is of the specified type
     * description and a facility id.
     *
     * @param typeDesc Interaction Type Description to search for.
     * @param facilityId facility
     * @return First Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByTypeDescAndFacilityId(String typeDesc,
                                                         Integer facilityId) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // facilityId is the receiver of equals, so it must not be null; use this method only
            // with a real facility id.
            if (typeDesc.equals(info.getIntTypeDescription()) &&
                    facilityId.equals(info.getFacilityId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the first interaction in the list that is of the specified type
     * description,a facility id , status .
     *
     * @param typeDesc Interaction Type Description to search for.
     * @param facilityId facility id
     * @param status Interaction status
     * @return First Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByTypeDescFacilityIdStatus(String typeDesc,
                                                            Integer facilityId,
                                                            String status) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (typeDesc.equals(info.getIntTypeDescription()) &&
                    facilityId.equals(info.getFacilityId()) &&
                    status.equals(info.getInteractionStatus())) {
                return info;
            }
        }
        return null;
    }


    /**
     * Finds the first interaction in the list that is of the specified type
     * description and the parent interaction Id
     *
     * @param typeDesc Interaction Type Description to search for.
     * @param parentId parent interaction id field
     * @return First Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByTypeDescAndParentId(String typeDesc,
                                                       Long parentId) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // parentId must not be null here; getListWithParentId is the variant that handles a
            // null parent.
            if (typeDesc.equals(info.getIntTypeDescription()) &&
                    parentId.equals(info.getParentInteractionId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds the first interaction in the list that has the specified inmate id.
     *
     * @param inmateId Inmate ID to search for.
     * @return First Matching interaction from the list, or null if not found.
     */
    public IInteraction findByInmateId(String inmateId) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (inmateId.equals(info.getInmateId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds all interactions in this list with the specified inmate id.
     *
     * @param inmateId Inmate ID to search for.
     * @return list of matching interactions from the list, or an empty list if
     *         none are found.
     */
    public InteractionList findListByInmateId(String inmateId) {
        IInteraction info;
        InteractionList returnList = new InteractionList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (inmateId.equals(info.getInmateId())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Finds the first interaction in the list with the same timestamp
     *
     * @param timestamp timestamp to compare with.
     * @return First Matching interaction from the list, or null if not found.
     */
    public IInteraction findFirstByInteractionTimestamp(StandardCalendar timestamp) {
        IInteraction info;
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // Matching relies on StandardCalendar.equals, so only an exactly equal timestamp
            // matches.
            if (timestamp.equals(info.getInteractionTimestamp())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns a new list that contains all of the interactions in this
     * InteractionList that are associated with the specified 'typeDesc' or an
     * empty list if there aren't any such interactions.
     *
     * @param typeDesc criteria used for searching in the list
     * @return collection of interactions with the specified typeDesc, or an
     *         empty collection.
     */
    public InteractionList getListByTypeDesc(String typeDesc) {
        IInteraction info;
        InteractionList returnList = new InteractionList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (typeDesc.equals(info.getIntTypeDescription())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Returns a new list that contains all of the interactions in this
     * InteractionList that are associated with the specified 'status' or an
     * empty list if there aren't any such interactions.
     *
     * @param status criteria used for searching in the list
     * @return collection of interactions with the specified status, or an empty
     *         collection.
     */
    public InteractionList getListByStatus(String status) {
        IInteraction info;
        InteractionList returnList = new InteractionList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (status.equals(info.getInteractionStatus())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Returns a new list that contains all of the IInteractions in this
     * InteractionList whose value for the specified property is not null, or
     * an empty list if there aren't any such interactions.
     *
     * @param theProp property name whose value should not be null
     * @return list of matching interactions, or an empty list.
     * @throws ApplicationException if the property cannot be read
     */
    public InteractionList getListWherePropNotNull(String theProp) throws ApplicationException {
        IInteraction info;
        Object theObj;
        InteractionList returnList = new InteractionList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            try {
                // PropertyUtils keeps the native property type, so a property that is present but
                // empty still counts as not null.
                theObj = PropertyUtils.getProperty(info, theProp);
                if (theObj != null) {
                    returnList.add(info);
                }
            } catch (Exception e) {
                // Any reflection failure, such as an unknown property name, stops the whole scan
                // with no partial result.
                throw new ApplicationException(e);
            }
        }
        return returnList;
    }

    /**
     * Returns a new list that contains all of the IInteractions in this
     * InteractionList whose value for the given property (theProp) equals the
     * specified value, ignoring case.
     *
     * @param theProp property name to compare
     * @param aValue value to compare the property to
     * @return list of matching interactions, or an empty list.
     * @throws ApplicationException if the property cannot be read
     */
    public InteractionList getListWherePropEquals(String theProp, String aValue)
            throws ApplicationException {
        IInteraction info;
        String theObj;
        InteractionList returnList = new InteractionList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            try {
                // BeanUtils converts the value to a String, which is what the case-insensitive
                // comparison needs; a null aValue never matches.
                theObj = BeanUtils.getProperty(info, theProp);
                if (theObj != null && theObj.equalsIgnoreCase(aValue)) {
                    returnList.add(info);
                }
            } catch (Exception e) {
                throw new ApplicationException(e);
            }
        }
        return returnList;
    }

    /**
     * Returns a new list that contains all of the IInteractions in this
     * InteractionList that are associated with the specified structureId or an
     * empty list if there aren't any such interactions.
     *
     * @param structureId structureId to search for in the list.
     * @return collection of interactions with the specified structureId, or an
     *         empty collection.
     */
    public InteractionList getListByStructureId(Integer structureId) {
        IInteraction info;
        InteractionList returnList = new InteractionList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            if (structureId.equals(info.getStructureId())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Returns a new list that contains all of the IInteractions in this
     * InteractionList that are associated with the specified parentId or an
     * empty list if there aren't any such interactions.
     *
     * @param parentId parentId to search for in the list.
     * @return collection of interactions with the specified parentId, or an
     *         empty collection.
     */
    public InteractionList getListWithParentId(Long parentId) {
        IInteraction info;
        InteractionList returnList = new InteractionList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // A null parentId selects the root interactions, those with no parent, instead of
            // throwing.
            if (parentId == null) {
                if (info.getParentInteractionId() == null) {
                    returnList.add(info);
                }
            } else if (parentId.equals(info.getParentInteractionId())) {
                returnList.add(info);
            }
        }
        return returnList;
    }

    /**
     * Iterates through the interaction obejcts within this list and builds a
     * list of the UNIQUE inmate id values. The return list will contain the
     * inmate id (String) values.
     *
     * @return list containing the unique inmate Id values.
     */
    public List getUniqueInmateIdList() {
        IInteraction info;
        List returnList = new ArrayList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // contains makes each step linear, so building the list is quadratic in list size; the
            // first-seen order is kept and a null inmate id can appear once.
            if (!returnList.contains(info.getInmateId())) {
                returnList.add(info.getInmateId());
            }
        }
        return returnList;
    }

    /**
     * Iterates through the interactions within this list and builds a list of
     * the UNIQUE inmate obejcts. The return list will contain Inmate objects.
     *
     * @return list containing the unique inmate objects.
     */
    public InmateList getUniqueInmateList() {
        IInteraction info;
        InmateList returnList = new InmateList();
        Iterator it = iterator();
        while (it.hasNext()) {
            info = (IInteraction) it.next();
            // Uniqueness relies on the equals method of the inmate objects that getInmate returns.
            if (!returnList.contains(info.getInmate())) {
                returnList.add(info.getInmate());
            }
        }
        return returnList;
    }

    /**
     * Iterates through a list of Interactions and find the latest Interaction
     * Timestamp in the list. Null is returned if the list is empty.
     *
     * @return latest interaction.
     */
    public IInteraction getLatestInteraction() {
        IInteraction interaction = null;
        IInteraction current = null;
        Iterator it = iterator();
        while (it.hasNext()) {
            // The first element becomes the starting candidate, and only the elements after it are
            // compared. Every element must have a non-null timestamp.
            if (interaction == null) {
                interaction = (IInteraction) it.next();
                continue;
            } else {
                current = (IInteraction) it.next();
                // Only a strictly later timestamp replaces the candidate, so with equal timestamps
                // the earliest entry in the list wins.
                if (current.getInteractionTimestamp().isAfter(
                        interaction.getInteractionTimestamp())) {
                    interaction = current;
                }
            }
        }
        return interaction;
    }

    /**
     * Iterates through a list of Interactions and find the earliest interaction
     * Timestamp in the list. Null is returned if the list is empty.
     *
     * @return earliest interaction.
     */
    public IInteraction getEarliestInteraction() {
        IInteraction interaction = null;
        IInteraction current = null;
        Iterator it = iterator();
        while (it.hasNext()) {
            if (interaction == null) {
                interaction = (IInteraction) it.next();
                continue;
            } else {
                current = (IInteraction) it.next();
                // Only a strictly earlier timestamp replaces the candidate, so with equal
                // timestamps the first entry in the list wins.
                if (current.getInteractionTimestamp().isBefore(
                        interaction.getInteractionTimestamp())) {
                    interaction = current;
                }
            }
        }
        return interaction;
    }

    /**
     * Returns a map that contains the same interactions in this InteractionList
     * organized by the inmate ids associated with them.
     *
     * @return inmate map
     * @throws ApplicationException
     */
    public Map getInteractionsByInmateId() throws ApplicationException {
        Map returnMap = new HashMap();
        IInteraction theInt = null;
        InteractionList intList = null;
        for (Object aList : this) {
            theInt = (IInteraction) aList;
            // Each inmate id gets its own InteractionList, and list order is kept within each
            // bucket. A null inmate id becomes a valid HashMap key.
            if (!returnMap.containsKey(theInt.getInmateId())) {
                intList = new InteractionList();
                returnMap.put(theInt.getInmateId(), intList);
            } else {
                intList = (InteractionList) returnMap.get(theInt.getInmateId());
            }

            intList.add(theInt);
        }

        return returnMap;
    }

    /**
     * Generate a new negative ID value that is one less than the minimum ID
     * within the list.
     *
     * @return new ID Long
     */
    public Long getNextNegativeId() {
        IInteraction info;
        // Starting at -1 means the result is always -1 or lower, even when the list is empty or
        // every id is positive.
        long negativeId = -1;
        Iterator idIter = iterator();
        while (idIter.hasNext()) {
            info = (IInteraction) idIter.next();
            if (info.getInteractionId() != null &&
                    info.getInteractionId() <= negativeId) {
                negativeId = info.getInteractionId() - 1;
            }
        }
        return new Long(negativeId);
    }
}
