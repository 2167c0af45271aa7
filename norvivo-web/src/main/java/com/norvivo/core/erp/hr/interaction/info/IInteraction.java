package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.structure.info.ItemStructureInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.io.Serializable;

/**
 * Interface for interaction info.
 */
public interface IInteraction extends Serializable
	{
	/**
	 * Name of the lookup type used for interaction types.
	 */
	public static final String ERP_INTERACTION_LOOKUP_TYPE =
		"ERPInteractionType";

	/**
	 * Base part of the interaction reference.
	 */
	public String getInteractionReferenceBase();

	/**
	 * @return reference name/value for business logic inclusion
	 */
	public String getInteractionReferenceName();

	/**
	 * @return StandardCalendar representing date/time that this interaction occurred.
	 */
	public StandardCalendar getInteractionDate();

	/**
	 * This method refreshes the list of audit records for an interaction.
	 * 
	 * Any inserted interactions will NOT be deleted. Any parent that has had a
	 * child inserted should update the database and reset the
	 * "interactionAuditList".
	 */
	public void refreshInteractionAuditList();

	/**
	 * @return structure display name
	 */
	public String getStructureDisplayName();

	/**
	 * @param theInteractionId
	 *            the interactionId to set
	 */
	public void setInteractionId(Long theInteractionId);

	/**
	 * @return a Long value containing the interactionId
	 */
	public Long getInteractionId();

	/**
	 * @param theInteractionName
	 *            the interactionName to set
	 */
	public void setInteractionName(String theInteractionName);

	/**
	 * @return a String value containing the interactionName
	 */
	public String getInteractionName();

	/**
	 * @param theInteractionReference
	 *            the interactionReference to set
	 */
	public void setInteractionReference(String theInteractionReference);

	/**
	 * @return a String value containing the interactionReference
	 */
	public String getInteractionReference();

	/**
	 * @param theStructureId
	 *            structureId value for interaction type
	 */
	public void setStructureId(Integer theStructureId);

	/**
	 * @return structureId value for interaction type
	 */
	public Integer getStructureId();
	
	/**
	 * @param theStructureLevel
	 *            structureLevel value for interaction type
	 */
	public void setStructureLevel(Integer theStructureLevel);
	
	/**
	 * @return structureLevel value for interaction type
	 */
	public Integer getStructureLevel();
	
	/**
	 * @param theStructureSortSeq
	 *            structureSortSeq value for interaction type
	 */
	public void setStructureSortSeq(Integer theStructureSortSeq);
	
	/**
	 * @return structureSortSeq value for interaction type
	 */
	public Integer getStructureSortSeq();

	/**
	 * @param theItemStructure
	 *            itemStructure (ItemStructureInfo) object for interaction type
	 */
	public void setItemStructure(ItemStructureInfo theItemStructure);

	/**
	 * @return itemStructure (ItemStructureInfo) object for interaction type
	 */
	public ItemStructureInfo getItemStructure();
	
	/**
	 * @param theInteractionTypeId
	 *            the interactionTypeId to set
	 */
	public void setInteractionTypeId(Integer theInteractionTypeId);

	/**
	 * @return a Integer value containing the interactionTypeId
	 */
	public Integer getInteractionTypeId();
	
	/**
	 * @param theInteractionTypeDescription
	 *            the interactionTypeDescription to set
	 */
	public void setInteractionTypeDescription(String theInteractionTypeDescription);

	/**
	 * @return a String value containing the interactionTypeDescription
	 */
	public String getInteractionTypeDescription();
	
	/**
	 * Set the value to display for the interaction type; may be the description
	 * (Interaction Type value) or some other item.
	 * 
	 * @param theInteractionTypeDisplayDesc
	 *            String value identifying the displayable type phrase
	 */
	public void setInteractionTypeDisplayDesc(String theInteractionTypeDisplayDesc);

	/**
	 * This method returns the description identifying the type of this
	 * interaction, or a description applicable to a display.
	 * 
	 * @return String value identifying the description for interaction type
	 */
	public String getInteractionTypeDisplayDesc();

	/**
	 * @param theInteractionDate
	 *            the interactionDate to set
	 */
	public void setInteractionDate(StandardCalendar theInteractionDate);

	/**
	 * @param theInteractionStatus
	 *            the code representing the interaction's current status
	 */
	public void setInteractionStatus(String theInteractionStatus);

	/**
	 * @return interaction status String code value identifying the current
	 *         status of this interaction
	 */
	public String getInteractionStatus();

	/**
	 * Numeric status id, kept alongside the string status code.
	 */
	public void setStatusId(Integer theStatusId);
	public Integer getStatusId();
	
	/**
	 * Resolves a type description to its type id; lookup failures surface as SystemException or
	 * ApplicationException.
	 */
	public Integer getInteractionTypeId(String theInteractionTypeDesc) 
		throws SystemException, ApplicationException;
	
	/**
	 * Description matching the status id.
	 */
	public void setStatusIdDescription(String theStatusIdDescription);
	public String getStatusIdDescription();
	
	/**
	 * Text to display for the status id, which may differ from its description.
	 */
	public void setStatusIdDisplayDescription(String theStatusIdDisplayDescription);
	public String getStatusIdDisplayDescription();
	
	/**
	 * @param theParentInteractionId
	 *            the parentInteractionId to set
	 */
	public void setParentInteractionId(Long theParentInteractionId);

	/**
	 * @return a Long value containing the parentInteractionId
	 */
	public Long getParentInteractionId();

	/**
	 * @param theParentInteraction
	 *            the parentInteraction to set
	 */
	public void setParentInteraction(IInteraction theParentInteraction);

	/**
	 * @return a IInteraction value containing the parentInteraction
	 */
	public IInteraction getParentInteraction();

	/**
	 * @param theChildInteractions
	 *            the childInteractions to set
	 */
	public void setChildInteractions(InteractionList theChildInteractions);

	/**
	 * @return a InteractionList value containing the childInteractions
	 */
	public InteractionList getChildInteractions();
	
	/**
	 * This method sets the interactionAuditList property for an interaction 
	 * (NOTE: NOT archiving it!!)
	 * 
	 * @param theInteractionAuditList
	 *            the InteractionAuditList to set
	 */
	public void setInteractionAuditList(InteractionAuditList theInteractionAuditList);

	/**
	 * This method returns the interactionAuditList property for an interaction 
	 * (NOTE: NOT for archiving it!!)
	 * 
	 * @return a InteractionAuditList containing the audits for the interaction
	 */
	public InteractionAuditList getInteractionAuditList();
	
	
	/** SubMaster / general Interaction info **/

	/**
	 * @param theEmployeeId
	 *            the employeeId to set
	 */
	public void setEmployeeId(Integer theEmployeeId);

	/**
	 * @return a Integer value containing the employeeId
	 */
	public Integer getEmployeeId();

	/**
	 * @param theFacilityId
	 *            the facilityId to set
	 */
	public void setFacilityId(Integer theFacilityId);

	/**
	 * @return a Integer value containing the facilityId
	 */
	public Integer getFacilityId();

	/**
	 * @param theFacilityName
	 *            the facilityName to set
	 */
	public void setFacilityName(String theFacilityName);

	/**
	 * @return a String value containing the facilityName
	 */
	public String getFacilityName();

	/**
	 * @param theDivisionCode
	 *            the divisionCode to set
	 */
	public void setDivisionCode(String theDivisionCode);

	/**
	 * @return a String value containing the divisionCode
	 */
	public String getDivisionCode();

	/**
	 * @param theDepartmentId
	 *            the departmentId to set
	 */
	public void setDepartmentId(Integer theDepartmentId);

	/**
	 * @return a Integer value containing the departmentId
	 */
	public Integer getDepartmentId();

	
	/**
	 * Job code id for the interaction, kept as a String.
	 */
	public void setJobCodeId(String theJobCodeId);

	/**
	 * @return a String value containing the jobCodeId
	 */
	public String getJobCodeId();

	/**
	 * This method sets the job code description for the employee.
	 * 
	 * @param theJobCodeIdDesc
	 *            the job code description to set
	 */
	public void setJobCodeIdDesc(String theJobCodeIdDesc);

	/**
	 * This method returns the job code description for the interaction.
	 * 
	 * @return a String value containing the job code description
	 */
	public String getJobCodeIdDesc();

	
	/**
	 * This method sets the alpha name for the employee.
	 * 
	 * @param theEmployeeAlphaName
	 *            the employee alpha name as Last, First (Middle)
	 */
	public void setEmployeeAlphaName(String theEmployeeAlphaName);

	/**
	 * This method returns the alpha name as Last, First (Middle) for the employee.
	 * 
	 * @return a String value containing the employee's alpha name
	 */
	public String getEmployeeAlphaName();

	
	/**
	 * This method sets the department description for the employee.
	 * 
	 * @param theDepartmentDesc
	 *            the department description
	 */
	public void setDepartmentDesc(String theDepartmentDesc);

	/**
	 * This method returns the department description for the interaction.
	 * 
	 * @return a String value containing the department description
	 */
	public String getDepartmentDesc();

	}
