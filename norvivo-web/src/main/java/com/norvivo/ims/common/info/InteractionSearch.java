package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Represents the attributes that can be used to find Interaction records. This
 * object can represent a "complete" set of search criteria, or simply represent
 * partial criteria.
 *
 */
public class InteractionSearch extends CoreSearchInfo
        implements IInteractionSearch {

    /**
     * These fields are all optional criteria, and null or false means a criterion is not applied.
     */
    private String interactionClass;
    private Long interactionId;
    private Long parentInteractionId;
    private String interactionReference;
    private String notInteractionReference;
    private String fuzzyIntRef;
    private String interactionName;
    private String notInteractionName;
    private String intTypeDescription;
    private String notIntTypeDescription;
    private String inmateId;
    private List inmateIdList;
    private Integer structureId;
    /**
     * treeSearch and the other boolean flags are search modes, not criteria, so isSearchCriteria
     * leaves them out.
     */
    private boolean treeSearch;
    private String wfOwner;
    private String interactionStatus;
    private Boolean rootsOnly;
    private boolean castToImplClass;
    private boolean loadInmate;
    private boolean interactionClassOnly;
    private Integer intFacilityId;
    private Integer intAgencyId;
    private StandardCalendar intTimestampAfter;
    private StandardCalendar intTimestampBefore;
    private String intTimeAfter;
    private String intTimeBefore;
    private boolean missingAgencyIdSearch;
    private boolean genPDFOnly;
    private String notInteractionStatus;

    /**
     * Initialize the search object with default values such as default search
     * type.
     */
    private void initDefaults() {
        // Use the Interaction class as the default search class.
        interactionClass = Interaction.class.getName();
        // Primitive booleans already default to false, so these assignments only make the defaults
        // explicit.
        treeSearch = false;
        castToImplClass = false;
        loadInmate = false;
        interactionClassOnly = false;
        missingAgencyIdSearch = false;
        genPDFOnly = false;
    }

    /**
     * Find out if any criteria exists in the object. This method does not
     * consider the treeSearch field, just the criteria fields. It is used to
     * determine if the search data is not blank.
     *
     * @return true if any criteria exists.
     */
    public Boolean isSearchCriteria() {
        boolean isSearchCriteria = false;

        // Blank or whitespace-only strings do not count as criteria, but a non-null inmateIdList
        // counts even when empty. fuzzyIntRef, rootsOnly, intAgencyId, the time strings and
        // notInteractionStatus are not checked here.
        isSearchCriteria =
                getInteractionId() != null ||
                        getParentInteractionId() != null ||
                        StringUtils.trimToNull(getInteractionReference()) !=
                                null
                        ||
                        StringUtils.trimToNull(getNotInteractionReference()) !=
                                null
                        ||
                        StringUtils.trimToNull(getInteractionName()) != null ||
                        StringUtils.trimToNull(getNotInteractionName()) != null
                        ||
                        StringUtils.trimToNull(getIntTypeDescription()) != null
                        ||
                        StringUtils.trimToNull(getNotIntTypeDescription()) != null
                        ||
                        StringUtils.trimToNull(getInmateId()) != null ||
                        getInmateIdList() != null ||
                        getStructureId() != null ||
                        StringUtils.trimToNull(getWfOwner()) != null ||
                        StringUtils.trimToNull(getInteractionStatus()) != null
                        || getIntFacilityId() != null ||
                        getIntTimestampAfter() != null ||
                        getIntTimestampBefore() != null;

        return new Boolean(isSearchCriteria);
    }


    /**
     * Sets the interaction reference.
     *
     * @param interactionReference the interaction reference to set.
     */
    @Override
    public void setInteractionReference(String interactionReference) {
        this.interactionReference = interactionReference;
    }

    /**
     * Returns the interaction reference.
     *
     * @return the interaction reference.
     */
    @Override
    public String getInteractionReference() {
        return interactionReference;
    }

    /**
     * Sets the interaction class.
     *
     * @param interactionClass the interactionClass to set.
     */
    @Override
    public void setInteractionClass(String interactionClass) {
        this.interactionClass = interactionClass;
    }

    /**
     * Returns the interaction class.
     *
     * @return the interactionClass.
     */
    @Override
    public String getInteractionClass() {
        return interactionClass;
    }

    /**
     * Sets the interaction type description to use for searching.
     *
     * @param intTypeDescription interaction type description
     */
    public void setIntTypeDescription(String intTypeDescription) {
        this.intTypeDescription = intTypeDescription;
    }

    /**
     * Returns the interaction type description criteria.
     *
     * @return interaction type description
     */
    public String getIntTypeDescription() {
        return intTypeDescription;
    }

    /**
     * Sets the Inmate ID.
     *
     * @param inmateId inmate ID
     */
    public void setInmateId(String inmateId) {
        this.inmateId = inmateId;
    }

    /**
     * Returns the Inmate ID.
     *
     * @return inmate ID
     */
    public String getInmateId() {
        return inmateId;
    }

    /**
     * Sets the interaction id.
     *
     * @param interactionId interaction ID
     */
    @Override
    public void setInteractionId(Long interactionId) {
        this.interactionId = interactionId;
    }

    /**
     * Returns the interaction Id criteria.
     *
     * @return interaction ID
     */
    @Override
    public Long getInteractionId() {
        return interactionId;
    }

    /**
     * Sets the parent interaction Id to use for interaction tree searching.
     *
     * @param parentInteractionId parent interaction
     */
    public void setParentInteractionId(Long parentInteractionId) {
        this.parentInteractionId = parentInteractionId;
    }

    /**
     * Returns the parent interaction id that is being used to search for the
     * children of.
     *
     * @return parent interaction id
     */
    public Long getParentInteractionId() {
        return parentInteractionId;
    }

    /**
     * Sets the struct ID to use for interaction search.
     *
     * @param structureId struct ID
     */
    public void setStructureId(Integer structureId) {
        this.structureId = structureId;
    }

    /**
     * Returns the struct ID identifier.
     *
     * @return struct ID
     */
    public Integer getStructureId() {
        return structureId;
    }

    /**
     * Sets the search type to be a tree-mode search or a normal criteria
     * search.
     *
     * @param treeSearch true if search should be done in tree-mode.
     */
    public void setTreeSearch(boolean treeSearch) {
        this.treeSearch = treeSearch;
    }

    /**
     * Retrieve the current tree search setting.
     *
     * @return true if this tree mode is activated.
     */
    public boolean isTreeSearch() {
        return treeSearch;
    }

    /**
     * Sets the rootsOnly value to use for interaction search.
     *
     * @param rootsOnly roots only flag
     */
    public void setRootsOnly(Boolean rootsOnly) {
        this.rootsOnly = rootsOnly;
    }

    /**
     * Returns the rootsOnly in the search.
     *
     * @return rootsOnly setting
     */
    public Boolean getRootsOnly() {
        return rootsOnly;
    }

    /**
     * Set the castToImplClass mode for the search.
     *
     * @param castToImplClass true to set mode
     */
    @Override
    public void setCastToImplClass(boolean castToImplClass) {
        this.castToImplClass = castToImplClass;
    }

    /**
     * Find out if the castToImplClass mode is active.
     *
     * @return true if true class casting mode is active.
     */
    @Override
    public boolean isCastToImplClass() {
        return castToImplClass;
    }


    /**
     * Set the interaction status to search.
     *
     * @param interactionStatus interaction status
     */
    public void setInteractionStatus(String interactionStatus) {
        this.interactionStatus = interactionStatus;
    }


    /**
     * Returns the interaction status searched on.
     *
     * @return interaction status
     */
    public String getInteractionStatus() {
        return interactionStatus;
    }

    /**
     * Sets the interaction type description to use for searching by NOT.
     *
     * @param notIntTypeDescription interaction type description to NOT search
     *                              against.
     */
    public void setNotIntTypeDescription(String notIntTypeDescription) {
        this.notIntTypeDescription = notIntTypeDescription;
    }

    /**
     * Returns the interaction type description criteria, for NOT search.
     *
     * @return interaction type description to NOT search against.
     */
    public String getNotIntTypeDescription() {
        return notIntTypeDescription;
    }

    /**
     * @param notInteractionReference to set
     */
    public void setNotInteractionReference(String notInteractionReference) {
        this.notInteractionReference = notInteractionReference;
    }

    /**
     * @return the notInteractionReference
     */
    public String getNotInteractionReference() {
        return this.notInteractionReference;
    }

    /**
     * @param interactionName name to set in the query
     */
    public void setInteractionName(String interactionName) {
        this.interactionName = interactionName;
    }

    /**
     * @return the interactionName
     */
    public String getInteractionName() {
        return this.interactionName;
    }

    /**
     * @param notInteractionName name to set in the query
     */
    public void setNotInteractionName(String notInteractionName) {
        this.notInteractionName = notInteractionName;
    }

    /**
     * @return the notInteractionName
     */
    public String getNotInteractionName() {
        return this.notInteractionName;
    }

    /**
     * @param wfOwner the workflow owner to set in the query. The workflow
     *                owner is always changed to Upper Case.
     */
    public void setWfOwner(String wfOwner) {
        // The value is stored in upper case so matching does not depend on the caller's casing;
        // null is kept as null.
        if (wfOwner != null) {
            wfOwner = wfOwner.toUpperCase();
        }

        this.wfOwner = wfOwner;
    }

    /**
     * @return the wfOwner
     */
    public String getWfOwner() {
        return this.wfOwner;
    }

    /**
     * Sets the flag to load the Inmate object at search time.
     *
     * @param loadInmate flag
     */
    @Override
    public void setLoadInmate(boolean loadInmate) {
        this.loadInmate = loadInmate;
    }

    /**
     * Gets the flag to load the Inmate object at search time.
     *
     * @return loadInmate flag to load inmate data
     */
    @Override
    public boolean isLoadInmate() {
        return this.loadInmate;
    }

    /**
     * Sets the flag to restrict the search to interaction class only.
     *
     * @param interactionClassOnly flag for interaction class only search
     */
    public void setInteractionClassOnly(boolean interactionClassOnly) {
        this.interactionClassOnly = interactionClassOnly;
    }

    /**
     * Gets the flag to restrict the search to interaction class only.
     *
     * @return interactionClassOnly flag for search restriction.
     */
    public boolean isInteractionClassOnly() {
        return this.interactionClassOnly;
    }

    /**
     * Set the fuzzy interaction reference.
     *
     * @param fuzzyIntRef value to set in the query
     */
    public void setFuzzyIntRef(String fuzzyIntRef) {
        this.fuzzyIntRef = fuzzyIntRef;
    }

    /**
     * Get the fuzzy interaction reference.
     *
     * @return the fuzzyIntRef
     */
    public String getFuzzyIntRef() {
        return this.fuzzyIntRef;
    }

    /**
     * Sets the interaction facility id.
     *
     * @param intFacilityId facility id
     */
    public void setIntFacilityId(Integer intFacilityId) {
        this.intFacilityId = intFacilityId;
    }

    /**
     * Returns the facility id criteria.
     *
     * @return facilityId
     */
    public Integer getIntFacilityId() {
        return intFacilityId;
    }

    /**
     * @param intTimestampAfter the intTimestampAfter to set
     */
    @Override
    public void setIntTimestampAfter(
            StandardCalendar intTimestampAfter) {
        this.intTimestampAfter = intTimestampAfter;
    }

    /**
     * @return the intTimestampAfter
     */
    @Override
    public StandardCalendar getIntTimestampAfter() {
        return this.intTimestampAfter;
    }

    /**
     * @param intTimestampBefore the intTimestampBefore to set
     */
    @Override
    public void setIntTimestampBefore(
            StandardCalendar intTimestampBefore) {
        this.intTimestampBefore = intTimestampBefore;
    }

    /**
     * @return the intTimestampBefore
     */
    @Override
    public StandardCalendar getIntTimestampBefore() {
        return this.intTimestampBefore;
    }

    /**
     * Sets the interaction agency id.
     *
     * @param intAgencyId agency id
     */
    @Override
    public void setIntAgencyId(Integer intAgencyId) {
        this.intAgencyId = intAgencyId;
    }

    /**
     * Returns the agency id criteria.
     *
     * @return intAgencyId
     */
    @Override
    public Integer getIntAgencyId() {
        return intAgencyId;
    }

    /**
     * Set the mode that checks for missing intAgencyId values.
     *
     * @param missingAgencyIdSearch true to enable this mode, false to disable.
     */
    public void setMissingAgencyIdSearch(boolean missingAgencyIdSearch) {
        this.missingAgencyIdSearch = missingAgencyIdSearch;
    }

    /**
     * Find out if the missing AgencyId mode is activated.
     *
     * @return true if activated.
     */
    public boolean isMissingAgencyIdSearch() {
        return this.missingAgencyIdSearch;
    }

    /**
     * Set a flag to include only interactions with a generated PDF.
     *
     * @param genPDFOnly flag for generated PDF only search
     */
    public void setGenPDFOnly(boolean genPDFOnly) {
        this.genPDFOnly = genPDFOnly;
    }

    /**
     * @return the genPDFOnly
     */
    public boolean isGenPDFOnly() {
        return this.genPDFOnly;
    }

    /**
     * Set the value of the inmateIdList search criteria to the specified list
     * of inmate id values.
     *
     * @param inmateIdList list of inmate ids to set as criteria.
     */
    public void setInmateIdList(List inmateIdList) {
        this.inmateIdList = inmateIdList;
    }

    /**
     * Get the inmateIdList search criteria.
     *
     * @return the inmateIdList
     */
    public List getInmateIdList() {
        return this.inmateIdList;
    }

    /**
     * Initialize the default values for this object.
     */
    public InteractionSearch() {
        // The default interaction class is set here so that a fresh search always has a class to
        // query.
        initDefaults();
    }

    /**
     * @param notInteractionStatus the notInteractionStatus to set
     */
    public void setNotInteractionStatus(String notInteractionStatus) {
        this.notInteractionStatus = notInteractionStatus;
    }

    /**
     * @return the notInteractionStatus
     */
    public String getNotInteractionStatus() {
        return this.notInteractionStatus;
    }

    /**
     * @param intTimeAfter the intTimeAfter to set
     */
    public void setIntTimeAfter(String intTimeAfter) {
        this.intTimeAfter = intTimeAfter;
    }

    /**
     * @return the intTimeAfter
     */
    public String getIntTimeAfter() {
        return this.intTimeAfter;
    }

    /**
     * @param intTimeBefore the intTimeBefore to set
     */
    public void setIntTimeBefore(String intTimeBefore) {
        this.intTimeBefore = intTimeBefore;
    }

    /**
     * @return the intTimeBefore
     */
    public String getIntTimeBefore() {
        return this.intTimeBefore;
    }
}
