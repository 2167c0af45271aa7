package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;
import java.util.Map;

/**
 * Interface for info for a list of interactions
 */
public interface IInteractionList
	{

	/**
	 * @param object
	 * @return boolean - returns true if object added successfully
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(Object object);

	/**
	 * @param theStructId
	 * @return the first Interaction object with given structId
	 */
	public IInteraction findFirstByStructId(int theStructId);

	/**
	 * @param theId
	 * @return the Interaction Object with given ID value
	 */
	public IInteraction findByInteractionId(long theId);

	/**
	 * @param theStructId
	 * @param theStatusInteractionName
	 * @return the first Interaction object with given structId whose status is not the given one
	 */
	public IInteraction findFirstByStructIdNotStat(int theStructId, String theStatusInteractionName);

	/**
	 * @param theStructId
	 * @param theStatus
	 * @return the first Interaction object with given structId AND status
	 */
	public IInteraction findFirstByStructIdStat(int theStructId, String theStatus);
	
	/**
	 * First interaction whose type description matches.
	 */
	public IInteraction findFirstByTypeDesc(String theTypeDesc);
	
	/**
	 * First match on both type description and facility id.
	 */
	public IInteraction findFirstByTypeDescAndFacilityId(String theTypeDesc, Integer theFacilityId);
	
	/**
	 * First match on type description within the given parent.
	 */
	public IInteraction findFirstByTypeDescAndParentId(String theTypeDesc, Long theParentId);

	/**
	 * Takes the employee id as a String, while interactions hold it as an Integer.
	 */
	public IInteraction findByEmployeeId(String theEmployeeId);

	/**
	 * First interaction whose timestamp matches the given one.
	 */
	public IInteraction findFirstByInteractionTimestamp(StandardCalendar theInteractionTimestamp);

	/**
	 * All interactions with the given type description.
	 */
	public InteractionList getListByTypeDesc(String theTypeDesc);
	
	/**
	 * Filters on the status code string, not on the status id.
	 */
	public InteractionList getListByStatus(String theStatus);
	
	/**
	 * Filters on the numeric status id.
	 */
	public InteractionList getListByStatusId(Integer theStatusId);

	/**
	 * Property is picked by name at run time, so an unknown name is reported as an
	 * ApplicationException.
	 */
	public InteractionList getListWherePropNotNull(String theProp) throws ApplicationException;

	/**
	 * Compares the named property with the given String value; unknown names raise
	 * ApplicationException.
	 */
	public InteractionList getListWherePropEquals(String theProp, String theValue) throws ApplicationException;
	
	/**
	 * All interactions in the given structure.
	 */
	public InteractionList getListByStructureId(Integer theStructureId);

	/**
	 * All interactions whose parent has the given id.
	 */
	public InteractionList getListWithParentId(Long theParentId);

	/**
	 * Each employee id appears once in the result.
	 */
	public List getUniqueEmpoyeeIdList();

	/**
	 * Returns the latest interaction from the interaction list.
	 * 
	 * @return the IInteraction object with the latest interaction date
	 */
	public IInteraction getLatestInteraction();

	/**
	 * Returns the earliest interaction from the interaction list.
	 *
	 */
	public IInteraction getEarliestInteraction();

	/**
	 * Groups the interactions by employee id.
	 */
	public Map getInteractionsByEmployeeId() throws ApplicationException;
	}
