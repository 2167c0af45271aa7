package com.norvivo.ims.common.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.io.Serializable;

/**
 * This is the base interface for all interaction classes.
 * 
 * 
 */

public interface IInteraction extends Serializable {
	/**
	 * This method sets the interactionId.
	 * 
	 * 
	 * @param interactionId
	 *            The interactionId to set.
	 */
	void setInteractionId(Long interactionId);

	/**
	 * This method gets the interactionId.
	 * 
	 * 
	 * @return Long
	 */
	Long getInteractionId();

	/**
	 * This method sets the interactionReference.
	 * 
	 * 
	 * @param interactionReference
	 *            The interactionReference to set.
	 */
	void setInteractionReference(String interactionReference);

	/**
	 * This method gets the interaction reference associated with the
	 * interaction.
	 * 
	 * 
	 * @return String
	 */
	String getInteractionReference();

	/**
	 * This method gets the interaction reference base associated with the
	 * interaction.
	 * 
	 * 
	 * @return String
	 */
	String getInteractionReferenceBase();

	/**
	 * This method gets the interaction reference name.
	 * 
	 * 
	 * @return String
	 */
	String getInteractionReferenceName();

	/**
	 * This method sets the interactionName.
	 * 
	 * 
	 * @param interactionName
	 *            The interactionName to set.
	 */
	void setInteractionName(String interactionName);

	/**
	 * This method gets the interactionName.
	 * 
	 * 
	 * @return String
	 */
	String getInteractionName();

	/**
	 * This method sets the structureId.
	 * 
	 * 
	 * @param structureId
	 *            The structureId to setStructureId.
	 */
	void setStructureId(Integer structureId);

	/**
	 * This method gets the structureId.
	 * 
	 * 
	 * @return Integer
	 */

	Integer getStructureId();

	/**
	 * This method sets the inmateId.
	 * 
	 * 
	 * @param inmateId
	 *            The inmateId to set.
	 */
	void setInmateId(String inmateId);

	/**
	 * This method gets the inmateId.
	 * 
	 * 
	 * @return String
	 */
	String getInmateId();

	/**
	 * This method sets the inmate field of the interaction.
	 * 
	 * 
	 * @param inmate
	 *            The inmate section field
	 */
	void setInmate(InmateInfo inmate);

	/**
	 * This method gets the inmate section field of the interaction.
	 * 
	 * 
	 * @return InmateInfo
	 */
	InmateInfo getInmate();

	/**
	 * This method gets the facility section for this interaction.
	 * 
	 * 
	 * @return CoreOrganizationInfo
	 */
	CoreOrganizationInfo getFacility() throws ApplicationException;

	/**
	 * This method sets the facilityId.
	 * 
	 * 
	 * @param facilityId
	 *            The facilityId to set.
	 */
	void setFacilityId(Integer facilityId);

	/**
	 * This method gets the facilityId.
	 * 
	 * 
	 * @return Integer
	 */
	Integer getFacilityId();

	/**
	 * This method gets the facility number for this interaction.
	 * 
	 * 
	 * @return String
	 */
	String getFacilityNbr() throws ApplicationException;

	/**
	 * This method sets the agencyId.
	 * 
	 * 
	 * @param agencyId
	 *            The agencyId to set.
	 */
	void setAgencyId(Integer agencyId);

	/**
	 * This method gets the agencyId.
	 * 
	 * 
	 * @return Integer
	 */
	Integer getAgencyId();

	/**
	 * This method sets the intTypeId.
	 * 
	 * 
	 * @param intTypeId
	 *            The intTypeId to set.
	 */
	void setIntTypeId(Integer intTypeId);

	/**
	 * This method gets the intTypeId.
	 * 
	 * 
	 * @return Integer
	 */
	Integer getIntTypeId();

	/**
	 * This method sets the interaction type using its description.
	 * 
	 * 
	 * @param description
	 *            The intTypeDescription to set.
	 */
	void setIntTypeUsingDesc(String description) throws ApplicationException;

	/**
	 * This method sets the intTypeDescription.
	 * 
	 * 
	 * @param description
	 *            The intTypeDescription to set.
	 */
	void setIntTypeDescription(String description);

	/**
	 * This method gets the intTypeDescription.
	 * 
	 * 
	 * @return String
	 */
	String getIntTypeDescription();

	/**
	 * This method sets the intTypeDisplayDesc.
	 * 
	 * 
	 * @param displayDescription
	 *            The intTypeDisplayDesc to set.
	 */
	void setIntTypeDisplayDesc(String displayDescription);

	/**
	 * This method gets the intTypeDisplayDesc.
	 * 
	 * 
	 * @return String
	 */
	String getIntTypeDisplayDesc();

	/**
	 * This method sets the interactionTimestamp.
	 * 
	 * 
	 * @param interactionTimestamp
	 *            The interactionTimestamp to set.
	 */
	void setInteractionTimestamp(StandardCalendar interactionTimestamp);

	/**
	 * This method gets the interactionTimestamp.
	 * 
	 * 
	 * @return StandardCalendar
	 */
	StandardCalendar getInteractionTimestamp();

	/**
	 * This method sets the interactionStatus.
	 * 
	 * 
	 * @param interactionStatus
	 *            The interactionStatus to set.
	 */
	void setInteractionStatus(String interactionStatus);

	/**
	 * This method gets the interactionStatus.
	 * 
	 * 
	 * @return String
	 */
	String getInteractionStatus();

	/**
	 * This method sets the parentInteractionId.
	 * 
	 * 
	 * @param parentInteractionId
	 *            The parentInteractionId to set.
	 */
	void setParentInteractionId(Long parentInteractionId);

	/**
	 * This method gets the parentInteractionId.
	 * 
	 * 
	 * @return Long
	 */
	Long getParentInteractionId();

	/**
	 * This method gets the parent Interaction.
	 * 
	 * 
	 * @return IInteraction
	 */
	IInteraction getParentInteraction() throws ApplicationException;

	/**
	 * This method gets a list of child interactions based on the interactionId.
	 * 
	 * 
	 * @return InteractionList
	 */
	InteractionList getChildInteractions() throws ApplicationException;

	/**
	 * This convenience method gets the structure information related to the
	 * interaction.
	 * 
	 * 
	 * @return ItemStructureInfo
	 */
	ItemStructureInfo getItemStructure() throws ApplicationException;

	/**
	 * This method sets the structureLevel.
	 * 
	 * 
	 * @param structureLevel
	 *            The structureLevel to set.
	 */
	void setStructureLevel(Integer structureLevel);

	/**
	 * This method gets the structureLevel.
	 * 
	 * 
	 * @return Integer
	 */
	Integer getStructureLevel();

	/**
	 * This method sets the structureSortSeq.
	 * 
	 * 
	 * @param structureSortSeq
	 *            The structureSortSeq to set.
	 */
	void setStructureSortSeq(Integer structureSortSeq);

	/**
	 * This method gets the structureSortSeq.
	 * 
	 * 
	 * @return Integer
	 */
	Integer getStructureSortSeq();

	/**
	 * This method set the genPDFFlag attribute.
	 * 
	 * 
	 * @param genPDFFlag --
	 *            The PDF flag.
	 */
	void setGenPDFFlag(String genPDFFlag);

	/**
	 * This method gets the genPDFFlag attribute.
	 * 
	 * 
	 * @return String
	 */
	String getGenPDFFlag();

	/**
	 * This method gets the interaction audit records associated with this
	 * interaction.
	 * 
	 * 
	 * @return InteractionAuditList
	 */
	InteractionAuditList getInteractionAuditList() throws ApplicationException;

	/**
	 * This method can be called to refresh the interactionAuditList
	 * 
	 * 
	 */
	void refreshInteractionAuditList();

}
