/*
 * Holds the criteria for an interaction search as a bean of nullable fields, each with a plain
 * getter and setter, on top of the shared search-info base. The constructor fills in defaults: the
 * result class name points at Interaction and the three primitive flags start false, while every
 * object-typed criterion starts null. isSearchCriteria reports whether at least one of a fixed
 * subset of criteria has been supplied, treating blank strings as absent. setWfOwner is the only
 * setter that alters its input, upper-casing the owner before storing it.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Contains information regarding a search for Interactions.
 * This class also acts as the default implementation of 
 * the IInteractionSearch interface.
 * 
 */
public class InteractionSearch extends CoreSearchInfo implements IInteractionSearch {


    /**
     * Fully qualified name of the class the results are expected to be; it defaults to
     * Interaction's name and can be replaced through setInteractionClass.
     */
    private String interactionClass;
    private Long interactionId;
    private Long parentInteractionId;
    private String interactionReference;
    /**
     * Kept apart from interactionReference and, unlike it, never consulted by isSearchCriteria.
     */
    private String fuzzyInteractionReference;
    private String interactionName;
    private String notInteractionName;    
    /**
     * A single employee ID and a list of IDs are separate criteria; neither counts toward
     * isSearchCriteria.
     */
    private Integer employeeId;
    private List employeeIds;
    private String divisionCode;
    private Integer departmentId;
    private String jobCodeId;
    private Integer interactionTypeId;
    private String interactionTypeDescription;
    private String notIntTypeDescription;    
    private Integer structureId;
    /**
     * These three primitive flags can't be null, default to false in initDefaults, and none of
     * them makes isSearchCriteria true.
     */
    private boolean treeSearch;
    /**
     * Always held in upper case when non-null; see setWfOwner.
     */
    private String wfOwner;
    private String interactionStatus;
    private Integer statusId;    
    private String statusIdDescription;    
    /**
     * Statuses to exclude, stored by reference like employeeIds and not checked by
     * isSearchCriteria.
     */
    private List interactionStatusNotIn;    
    /**
     * Boxed Boolean, so unlike the primitive flags it has three states: null when never set,
     * otherwise true or false.
     */
    private Boolean rootsOnly;
    private boolean castToImplClass;
    private boolean interactionClassOnly;
    private Integer facilityId;    
    /**
     * Timestamp bounds; either one set on its own is enough for isSearchCriteria to return true.
     */
    private StandardCalendar intTimestampAfter;
    private StandardCalendar intTimestampBefore;    
        
    
    /**
     * Called only from the constructor, after super(), so these are the values every new search
     * starts with; rootsOnly and all other object fields are left null.
     */
    private void initDefaults() {
      
        // Encode the Interaction class name to denote the search result class         
        interactionClass = Interaction.class.getName(); 
        
        treeSearch = false;
        castToImplClass = false;
        interactionClassOnly = false;
    }
    
    /**
     * Returns true when any of thirteen criteria is present: interactionId, parentInteractionId,
     * structureId, facilityId and the two timestamp bounds count when non-null, and the seven
     * string criteria count only when non-blank after trimming. For example, interactionName set
     * to "   " trims to null and does not count, while " Exit " does. Fields outside this set,
     * such as employeeId, employeeIds, departmentId, statusId, interactionTypeId,
     * fuzzyInteractionReference and the boolean flags, never make this true on their own.
     */
    public Boolean isSearchCriteria() {
        boolean isSearchCriteria = false;
        isSearchCriteria = ( (getInteractionId() != null) ||
                             (getParentInteractionId() != null) ||
                             (StringUtils.trimToNull(getInteractionReference()) != null) ||
                             (StringUtils.trimToNull(getInteractionName()) != null) ||
                             (StringUtils.trimToNull(getNotInteractionName()) != null) ||
                             (StringUtils.trimToNull(getInteractionTypeDescription()) != null) ||
                             (StringUtils.trimToNull(getNotIntTypeDescription()) != null) ||
                             (getStructureId() != null) ||
                             (StringUtils.trimToNull(getWfOwner()) != null) ||
                             (StringUtils.trimToNull(getInteractionStatus()) != null) ||
                             (getFacilityId() != null) ||
                             (getIntTimestampAfter() != null) ||
                             (getIntTimestampBefore() != null) );
        // The primitive result is boxed on return, so callers always receive a non-null Boolean.
        return isSearchCriteria;
    }

    public void setInteractionReference(String interactionReference) {
        this.interactionReference = interactionReference;
    }

    public String getInteractionReference() {
        return this.interactionReference;
    }

    public void setInteractionClass(String interactionClass) {
        this.interactionClass = interactionClass;
    }

    public String getInteractionClass() {
        return this.interactionClass;
    }

    /**
     * Stores a blank value as given; only isSearchCriteria treats it as absent.
     */
    public void setInteractionTypeDescription(String intTypeDescription) {
        this.interactionTypeDescription = intTypeDescription;
    }

    public String getInteractionTypeDescription() {
        return this.interactionTypeDescription;
    }


    /**
     * Sets the interaction Id of this search.
     * 
     * @param interactionId
     */
    public void setInteractionId(Long interactionId) {
        this.interactionId = interactionId;
    }

    /**
     * Gets the Interaction ID set for this search.
     */        
    public Long getInteractionId() {
        return this.interactionId;
    }        

    public void setParentInteractionId(Long parentInteractionId) {
        this.parentInteractionId = parentInteractionId;
    }
    
    public Long getParentInteractionId() {
        return this.parentInteractionId;   
    }       
    
    public void setStructureId(Integer structureId) {
        this.structureId = structureId;
    }
    
    public Integer getStructureId() {
        return this.structureId;   
    }       
    
    public void setTreeSearch(boolean treeSearch) {
        this.treeSearch = treeSearch;
    }

    public boolean isTreeSearch() {
        return this.treeSearch;
    }

    /**
     * Passing null restores the never-set state, which a caller can tell apart from an explicit
     * false.
     */
    public void setRootsOnly(Boolean rootsOnly) {
        this.rootsOnly = rootsOnly;
    }

    public Boolean getRootsOnly() {
        return this.rootsOnly;
    }

    public void setCastToImplClass(boolean castToImplClass) {
        this.castToImplClass = castToImplClass;
    }

    public boolean isCastToImplClass() {
        return this.castToImplClass;
    }    

    public void setInteractionStatus(String interactionStatus) {
        this.interactionStatus = interactionStatus;
    }

    public String getInteractionStatus() {
        return this.interactionStatus;
    }

    public void setNotIntTypeDescription(String notIntTypeDescription) {
        this.notIntTypeDescription = notIntTypeDescription;
    }

    public String getNotIntTypeDescription() {
        return this.notIntTypeDescription;
    }

    public void setInteractionName(String interactionName) {
        this.interactionName = interactionName;
    }

    public String getInteractionName() {
        return this.interactionName;
    }

    public void setNotInteractionName(String notInteractionName) {
        this.notInteractionName = notInteractionName;
    }

    public String getNotInteractionName() {
        return this.notInteractionName;
    }

    /**
     * Null passes through unchanged and leaves the criterion unset; any other value is stored
     * upper-cased, so "abc" is kept and returned as "ABC" and the caller's original casing is not
     * kept.
     */
    public void setWfOwner(String wfOwner) {
        // Make change request to uppercase (case insensitive matching)
        if (wfOwner != null) {
            wfOwner = wfOwner.toUpperCase();
        }
        this.wfOwner = wfOwner;
    }

    public String getWfOwner() {
        return this.wfOwner;
    }

    public void setInteractionClassOnly(boolean interactionClassOnly) {
        this.interactionClassOnly = interactionClassOnly;
    }

    public boolean isInteractionClassOnly() {
        return this.interactionClassOnly;
    }

    /**
     * Sets the fuzzy interaction reference for this search.
     */
    public void setFuzzyInteractionReference(String fuzzyIntRef) {
        this.fuzzyInteractionReference = fuzzyIntRef;
    }
    
    /**
     * Gets the fuzzy interaction reference set for this search.
     */
    public String getFuzzyInteractionReference() {
        return this.fuzzyInteractionReference;
    }

    public void setFacilityId(Integer intFacilityId) {
        this.facilityId = intFacilityId;
    }
    
    public Integer getFacilityId() {
        return this.facilityId;
    }
    
    public void setIntTimestampAfter(StandardCalendar intTimestampAfter) {
        this.intTimestampAfter = intTimestampAfter;
    }
    
    public StandardCalendar getIntTimestampAfter() {
        return this.intTimestampAfter;
    }
    
    public void setIntTimestampBefore(StandardCalendar intTimestampBefore) {
        this.intTimestampBefore = intTimestampBefore;
    }    
        
    public StandardCalendar getIntTimestampBefore() {
        return this.intTimestampBefore;
    }    

    /**
     * Setting only this leaves isSearchCriteria false, since the employee ID is not among the
     * criteria it checks.
     */
    public void setEmployeeId (Integer empid) {
        employeeId = empid;
    }
    
    public Integer getEmployeeId() {
        return employeeId;
    }
    
    public void setInteractionTypeId (Integer typeId) {
        interactionTypeId = typeId;
    }
    
    public Integer getInteractionTypeId() {
        return interactionTypeId;
    }
    
    public void setDivisionCode (String divCode) {
        divisionCode = divCode;
    }
    
    public String getDivisionCode() {
        return divisionCode;
    }
    
    public void setDepartmentId (Integer deptId) {
        departmentId = deptId;
    }
    
    public Integer getDepartmentId() {
        return departmentId;
    }
    
    public void setJobCodeId (String jobCodeId) {
        this.jobCodeId = jobCodeId;
    }
    
    public String getJobCodeId() {
        return jobCodeId;
    }
    
    public void setInteractionStatusNotIn(List interactionStatusNotIn){
        this.interactionStatusNotIn = interactionStatusNotIn;
    }
    
    public List getInteractionStatusNotIn() {
        return interactionStatusNotIn;
    }
 
    public void setStatusId (Integer statusId) {
        this.statusId = statusId;
    }
    
    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusIdDescription (String statusIdDescription) {
        this.statusIdDescription = statusIdDescription;
    }
    
    public String getStatusIdDescription() {
        return statusIdDescription;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getEmployeeIds.
     */
    public void setEmployeeIds (List empIds) {
        employeeIds = empIds;
    }
    
    public List getEmployeeIds() {
        return employeeIds;
    }

    /**
     * Runs initDefaults after the base-class constructor, so a freshly built search names
     * Interaction as its result class and has all three flags false.
     */
    public InteractionSearch() {
        super();
        initDefaults();
    }        
        
}
