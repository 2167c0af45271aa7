package com.norvivo.ims.common.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateHousingInfo;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.SupervisionInfo;

import org.apache.commons.lang.StringUtils;

/** This information class maintains information about an Interaction and has 
 * balance of many columns to embody a class. Interactions are activities that 
 * can be logged for an Inmate. Often these are scheduled within the system 
 * (such as Visitation, Recreation, etc.) but they may also be used as a 
 * timeline for various events (such as a person picking up or dropping off
 * an inmate for transport, or visiting with an inmate)
 */
public class Interaction extends CoreInfo implements IInteraction
{
	private Long interactionId;
	private String interactionName;
	private String interactionReference;
	private Integer structureId;
    private Integer structureLevel;
    private Integer structureSortSeq;
    private ItemStructureInfo itemStructure;
	private String inmateId;
	private Integer facilityId;
	private CoreOrganizationInfo facility;
	private Integer agencyId;
	private Integer intTypeId;
	private String intTypeDescription;
	private String intTypeDisplayDesc;
	protected StandardCalendar interactionTimestamp;
	private String interactionStatus;
	private Long parentInteractionId;
	private IInteraction parentInteraction;
	private InteractionList childInteractions;
    private InteractionAuditList interactionAuditList;
    private InmateInfo inmate;
    private String genPDFFlag;

	/**
	 * set the interaction Id; should only be called by framework
	 * @param interactionId the id to set
	 */
	public void setInteractionId(Long interactionId)
	{
		this.interactionId = interactionId;
	}

	/**
	 * returns the interaction id
	 * @return the interactionId
	 */
	public Long getInteractionId()
	{
		return interactionId;
	}

	
	/**
	 * sets the name of this interaction, ie. Vist Joe, etc.
	 * @param interactionName the interactionName to set
	 */
	public void setInteractionName(String interactionName)
	{
		this.interactionName = interactionName;
	}

	/**
	 * returns the interaction name
	 * @return the interactionName
	 */
	public String getInteractionName()
	{
		return interactionName;
	}
	
	/**
	 * set the interaction reference string indicating hierarchies and folders
	 * within the item structure nodes. This string uses forward slash to
	 * separate folders, for example "abc/def/ghi"
	 * @param interactionReference the interactionReference to set
	 */
	public void setInteractionReference(String interactionReference)
	{
		this.interactionReference = interactionReference;
	}

	/**
	 * returns the interaction reference
	 * @return the interactionReference
	 */
	public String getInteractionReference()
	{
		return interactionReference;
	}
	
    /**
     * Returns the base trail of the reference (everything except the name of this node)
     * @return
     */
    public String getInteractionReferenceBase()
    {
        // Everything before the last "/", e.g. "abc/def/ghi" gives "abc/def". A reference with no
        // "/" comes back whole, and a null reference gives null.
        return StringUtils.substringBeforeLast(interactionReference, "/");
    }
    
    /**
     * Returns the name portion of the reference (everything after the last forward slash)
     * @return
     */
    public String getInteractionReferenceName()
    {
        // Everything after the last "/", e.g. "abc/def/ghi" gives "ghi". A reference with no "/",
        // or one ending in "/", gives an empty string, and null gives null.
        return StringUtils.substringAfterLast(interactionReference, "/");
    }
    
    /**
     * sets the containing structure item for this interaction node; either a structure node, the root container for 
     * this structure, or another interaction
     * @param structureId the structure item id to set
     */
    public void setStructureId(Integer structureId)
    {
        this.structureId = structureId;
    }

    /**
     * returns the structure id
     * @return the structureId
     */
    public Integer getStructureId()
    {
        return structureId;
    }

    /**
     * sets the nesting level of this interaction; used to optimize retrieval or hierarchical 
     * data structures; level 0 means this is the root of a structure, etc.
     * @param level the structureLevel to set
     */
    public void setStructureLevel(Integer level)
    {
        this.structureLevel = level;
    }

    /**
     * returns the structure level indicating depth within the hierrachical structure
     * @return the structureLevel
     */
    public Integer getStructureLevel()
    {
        return structureLevel;
    }

    /**
     * sets how we should sort this item within the current set within the structure
     * @param structureSortSeq the structureSortSeq to set
     */
    public void setStructureSortSeq(Integer structureSortSeq)
    {
        this.structureSortSeq = structureSortSeq;
    }

    /**
     * returns how the structure should be sorted
     * @return the structureSortSeq
     */
    public Integer getStructureSortSeq()
    {
        return structureSortSeq;
    }
    
	/**
	 * set the id of the inmate which this interaction was logged for
	 * @param inmateId the inmateId to set
	 */
	public void setInmateId(String inmateId)
	{
		this.inmateId = inmateId;
	}

	/**
	 * returns the inmate id for this logged interaction
	 * @return the inmateId
	 */
	public String getInmateId()
	{
		return inmateId;
	}

	/**
	 * sets the id of the facility where this interaction is/was scheduled
	 * @param facilityId the facilityId to set
	 */
	public void setFacilityId(Integer facilityId)
	{
		this.facilityId = facilityId;
	}

	/**
	 * returns the facility at which the interaction is scheduled
	 * @return the facilityId
	 */
	public Integer getFacilityId()
	{
		return facilityId;
	}

	/**
	 * gets the Core Organization object (Facility) which this info instance belongs
	 * @return
	 * @throws ApplicationException
	 */
	public CoreOrganizationInfo getFacility() throws ApplicationException
	{
	    // Clearing the facility id also drops the cached organization, so a stale facility is
	    // never returned.
	    if (this.getFacilityId() == null)
	    {
	        facility = null;
	        return facility;
	    }
	    
	    // The organization is cached, and it is reloaded only when the cached party id no longer
	    // matches facilityId. Changing the id through the setter is therefore enough to force a
	    // fresh lookup.
	    if (facility == null || facility.getPartyId().equals(this.getFacilityId()) == false)
	    {
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            facility = orgSH.getOrganization(this.getFacilityId());
	    }
        return facility;
	}
	
	/**
	 * gets the string Facility number (if available)
	 * @return
	 * @throws ApplicationException
	 */
	public String getFacilityNbr() throws ApplicationException
	{
        if (this.getFacility() == null)
        {
            return null;
        }
	    
        // getFacility() returns the cached organization here, so this second call does not load it
        // again.
        CorePartyAltIdInfo altId = this.getFacility().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
        if (altId == null)
        {
            return null;
        }
	    String facilityNbr = altId.getAltIdValue();
        // Only one trailing pair of zeros is removed. For example "4500" gives "45" and "5000"
        // gives "50". A value with only one trailing zero, such as "450", fails the endsWith test
        // and is kept as is.
        if (facilityNbr.endsWith("00"))
        {
            facilityNbr = facilityNbr.substring(0, facilityNbr.length() - 2);
        }
        return facilityNbr;
	}
	

	/**
	 * sets the id of the agency (which we would assume is associated with the id of the facility)
	 * @param agencyId the agencyId to set
	 */
	public void setAgencyId(Integer agencyId)
	{
		this.agencyId = agencyId;
	}

	/**
	 * returns the id of the agency where the interaction is scheduled
	 * @return the agencyId
	 */
	public Integer getAgencyId()
	{
		return agencyId;
	}

	/**
	 * sets the id for the type of interaction
	 * @param intTypeId the intTypeId to set
	 */
	public void setIntTypeId(Integer intTypeId)
	{
		this.intTypeId = intTypeId;
	}

	/**
	 * returns the id for the interaction type
	 * @return the intTypeId
	 */
	public Integer getIntTypeId()
	{
		return intTypeId;
	}
		
	/**
	 * sets the name of the interaction type for which this was scheduled; ie. Visitation
	 * @param intTypeDescription the intTypeDescription to set
	 */
	public void setIntTypeDescription(String intTypeDescription)
	{
		this.intTypeDescription = intTypeDescription;
	}

	/**
	 * gets the name/description of this interaction type
	 * @return the intTypeDescription
	 */
	public String getIntTypeDescription()
	{
		return intTypeDescription;
	}

	/**
	 * sets the alternate name for the interaction type
	 * @param intTypeDisplayDesc the intTypeDisplayDesc to set
	 */
	public void setIntTypeDisplayDesc(String intTypeDisplayDesc)
	{
		this.intTypeDisplayDesc = intTypeDisplayDesc;
	}

	/**
	 * returns the alternate name for the interaction Type
	 * @return the intTypeDisplayDesc
	 */
	public String getIntTypeDisplayDesc()
	{
		return intTypeDisplayDesc;
	}

	/**
	 * sets the date/time values which indicate when this interaction is scheduled/occuring
	 * @param interactionTimestamp the interactionTimestamp to set
	 */
	public void setInteractionTimestamp(StandardCalendar interactionTimestamp)
	{
		this.interactionTimestamp = interactionTimestamp;
	}

	/**
	 * gets the interaction timestamp
	 * @return the interactionTimestamp
	 */
	public StandardCalendar getInteractionTimestamp()
	{
	    // This getter changes the display format of the calendar instance it holds, which is the
	    // same object given to the setter. After any get, its string form reads like "03/15/2020
	    // 14:30".
	    if (interactionTimestamp != null)
	    {
	        interactionTimestamp.setToStringFormat("MM/dd/yyyy HH:mm");
	    }
		return interactionTimestamp;
	}

	/**
	 * set the status of this interaction
	 * @param interactionStatus the interactionStatus to set
	 */
	public void setInteractionStatus(String interactionStatus)
	{
		this.interactionStatus = interactionStatus;
	}

	/**
	 * returns the status of this interaction
	 * @return the interactionStatus
	 */
	public String getInteractionStatus()
	{
		return interactionStatus;
	}
	
	/**
	 * set the interaction id of any parent interaction 
	 * @param parentInteractionId the parentInteractionId to set
	 */
	public void setParentInteractionId(Long parentInteractionId)
	{
		this.parentInteractionId = parentInteractionId;
	}

	/**
	 * returns the parent id for this interaction
	 * @return the parentInteractionId
	 */
	public Long getParentInteractionId()
	{
		return parentInteractionId;
	}
	
	/**
	 * gets the parent interaction object associated to this interaction
	 * @return
	 * @throws ApplicationException
	 */
	public IInteraction getParentInteraction() throws ApplicationException
	{   
	    // The parent is loaded once and then cached. Setting a different parentInteractionId later
	    // does not clear it, so the earlier parent is still returned.
	    if (parentInteraction == null && this.getParentInteractionId() != null)
	    {
            InmateBusinessHandler inmSVC = new InmateBusinessHandler();
            parentInteraction = inmSVC.getInteraction(this.getParentInteractionId(), Interaction.class.getName());
	    }
	    
        return parentInteraction;
	}

    /** 
     * sets the interaction type using the description of the interaction
     * @param intDesc
     * @throws ApplicationException
     */
    public void setIntTypeUsingDesc(String intDesc) throws ApplicationException
    {
        CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
        // The type fields change only when the "IMSInteractionType" list exists and has an entry
        // matching intDesc. Otherwise they are left as they were, and no error is raised.
        CoreCommonListConfigInfo configInfo = cclbh.getListConfig("IMSInteractionType");
        if (configInfo != null)
        {
            IListable listable = cclbh.findListableByDescription(configInfo, intDesc);
            if (listable != null)
            {
                // Integer.decode also accepts hex ("0x1A") and octal (a leading zero, so "010" is
                // 8). A non-numeric list ID throws NumberFormatException.
                this.setIntTypeId(Integer.decode(listable.getID()));
                this.setIntTypeDescription(listable.getDescription());
                this.setIntTypeDisplayDesc(listable.getDisplayDescription());
            }
        }
    }

	/**
	 * set the child interactions
	 * @param childInteractions the childInteractions to set
	 */
	public void setChildInteractions(InteractionList childInteractions)
	{
		this.childInteractions = childInteractions;
	}

	/**
	 * retrieves any child interactions
	 * @return the childInteractions
	 */
	public InteractionList getChildInteractions() throws ApplicationException
	{
		// The children are searched once by this interaction's id and then cached. Calling
		// setChildInteractions(null) forces the next call to search again.
		if (childInteractions == null)
		{
            InmateBusinessHandler intSVC = new InmateBusinessHandler();
            InteractionSearch intSearch = new InteractionSearch();
            intSearch.setParentInteractionId(this.getInteractionId());
            childInteractions = intSVC.searchInteractions(intSearch);
		}
		return childInteractions;
	}

	/**
	 * gets the item structure
	 * @return
	 * @throws ApplicationException
	 */
	public ItemStructureInfo getItemStructure() throws ApplicationException
	{
	    // The structure item is loaded once; it is not loaded at all while structureId is null.
	    if (itemStructure == null && this.getStructureId() != null)
	    {
            InmateBusinessHandler inmSVC = new InmateBusinessHandler();
	        itemStructure = inmSVC.getStructureItem(this.getStructureId());
	    }
		return itemStructure;
	}
	
	/**
	 * returns a list of audit records for this instance
	 * @return
	 * @throws ApplicationException
	 */
	public InteractionAuditList getInteractionAuditList() throws ApplicationException
    {
        if (interactionAuditList == null)
        {
            // An unsaved interaction has no id to query by, so it gets an empty list without
            // calling the handler.
            if (this.getInteractionId() == null)
            {
                interactionAuditList = new InteractionAuditList();
            }
            else
            {
                InmateBusinessHandler intSVC = new InmateBusinessHandler();
                interactionAuditList = intSVC.getInteractionAuditList(this.getInteractionId());
            }
        }
        return interactionAuditList;
    }
	
	/**
	 * refreshes the current list of audit records with a lazy loader
	 */
	public void refreshInteractionAuditList()
	{
	    
	    // The next getInteractionAuditList() call will fetch the records again.
	    interactionAuditList = null;
	}

    /**
     * returns a string representing the display name of this interaction as it would appear within a tree representation
     * @return
     */
    public String getStructureDisplayName()
    {
        if (this.getStructureLevel() != null)
        {
            StringBuffer sb = new StringBuffer();
            // The indent starts at level 2: level 1 gets none, and level 3 gets two "&nbsp;&nbsp;"
            // pairs. Level 0 or below gets no indent. The output is meant for HTML rendering.
            for(int i = 1; i < this.getStructureLevel(); i++)
            {
                sb.append("&nbsp;&nbsp;");
            }
            sb.append(this.getInteractionName());
            return sb.toString();
        }
        else
        {
            return this.getInteractionName();
        }
    }
        
	/**
	 * These short-named accessors only delegate to the full-named ones, so both names read and
	 * write the same fields.
	 */
	public String getIN()
	{
		return getInteractionName();	      
	}
	public void setIN(String val)
	{
		setInteractionName(val);	      
	}
	
	public String getIR()
    {
        return getInteractionReference();         
    }
    public void setIR(String val)
    {
        setInteractionReference(val);         
    }

	public String getIS()
	{
		return getInteractionStatus();	      
	}
	public void setIS(String val)
	{
		setInteractionStatus(val);	      
	}
	
	public StandardCalendar getITS()
	{
		return getInteractionTimestamp();	      
	}
	public void setITS(StandardCalendar val)
	{
		setInteractionTimestamp(val);	      
	}
	
	
	// fake the localized inmate information that is commonly displayed
	// if anyone wants to know that info
	private boolean nullInmateWasSet;
	public InmateInfo getInmate()
	{
	    // This implementation gives you an unsaved but populated inmate info object for
	    // the inmate id set on the interaction.
	    // The faked inmate data is only filled in if someone has set the inmate to null
	    // AND we don't have one.
	    if (inmate == null && inmateId != null && nullInmateWasSet)
	    {
	        inmate = new InmateInfo();
	        inmate.setPermanentId(inmateId);
	        inmate.setAgencyInmateId("!CONTACT-SUPPORT");
	        inmate.setLastName("!CONTACT-SUPPORT");
	        inmate.setFirstName("!NOT-FOUND");
	        SupervisionInfo booking = new SupervisionInfo();
	        booking.setFacilityOrg(new CoreOrganizationInfo());
	        booking.setCurrentHouse(new InmateHousingInfo());
	        booking.setSupervisionAgency("!NOT-FOUND");
	        booking.setSupervisionAgencyID("!!!");
	        booking.setSupervisionFacility("!NOT-FOUND");
	        booking.setSupervisionStatusDesc("!NOT-FOUND");
	        booking.setSupervisionID("0000000");
	        inmate.setLatestBooking(booking);
	    }
	    
	    return inmate;
	}

    public void setInmate(InmateInfo inmate)
    {
        // This flag records whether the caller cleared the inmate on purpose; getInmate() uses it
        // to decide whether a placeholder may be built.
        if (inmate == null)
        {
            nullInmateWasSet = true;
        }
        else
        {
            nullInmateWasSet = false;
        }
        this.inmate = inmate;
    }

	public Interaction()
	{
	    // Just need to sort out the null inmate stuff
	    nullInmateWasSet = false;
	}

	/**
	 * compares the contents of this obj to another
	 * @param other
	 * @return
	 */
	public boolean equals(Object other)
	{
	    if (other == null)
	    {
	        return false;
	    }
	    // This accepts an object of this class or of any subclass. As a result, a base instance
	    // can equal a subclass instance while the reverse comparison returns false.
	    if (getClass().isAssignableFrom(other.getClass()) == false)
	    {
	        return false;
	    }
	    
		/** cast the value to our data type */
		Interaction otherInfo = (Interaction) other;
	    
		boolean isEqual = true;
		// Identity rests on interactionId alone. Two unsaved interactions, both with null ids,
		// compare as equal whatever their other fields hold.
		isEqual &= (this.getInteractionId() == null ? otherInfo.getInteractionId() == null : this.getInteractionId().equals(otherInfo.getInteractionId()));
		return isEqual;
	}

	/**
	 * returns a hash code based on the interaction id, matching equals
	 * @return
	 */
	public int hashCode()
	{
	    return (this.getInteractionId() == null ? 0 : this.getInteractionId().hashCode());
	}
	
	public void setGenPDFFlag(String genPDFFlag)
	{
	    this.genPDFFlag = genPDFFlag;
	}
	
	public String getGenPDFFlag()
	{
	    return genPDFFlag;
	}
}

// :set tabstop=4 :set shiftwidth=4 :set softtabstop=4
// :set sw=4 :set ts=4
