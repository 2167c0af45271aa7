package com.norvivo.core.erp.hr.interaction.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.interaction.info.InteractionAudit;
import com.norvivo.core.erp.hr.interaction.info.InteractionAuditList;
import com.norvivo.core.erp.hr.interaction.info.InteractionList;
import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfig;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigSearch;
import com.norvivo.core.pas.sh.EmployeeServiceHelper;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * iBATIS data access for interactions; each typed lookup runs a statement named "get_" plus the
 * class name with dots replaced by underscores.
 */
public class InteractionSqlMapDao extends CoreSqlMapDao implements IInteractionDao
	{

	public InteractionSqlMapDao(DaoManager daoManager)
		{
		super(daoManager);
		}

	/**
	 * Every row gets employee descriptions filled in, so one failed employee lookup fails the
	 * whole search with an ApplicationException.
	 */
	public InteractionList search(
						final InteractionSearch theInput)
						throws DaoException, ApplicationException
		{
		InteractionList returnList = new InteractionList();
		
		returnList.addAll(queryForList("ERPInteraction.getInteraction", theInput));

		
		InteractionList updatedList = new InteractionList();
		for (Object obj : returnList)
			{
			Interaction info = (Interaction) obj;
			
			info = setDescriptions(info);
	
			// add it to the list
			updatedList.add(info);
			}
		return updatedList;
		}
	
	/**
	 * Returns null when no type configuration matches the id.
	 */
	public InteractionTypeConfig getInteractionTypeConfig(Integer interactionTypeId)
		{
		return (InteractionTypeConfig) queryForObject(
							"ERPInteraction.getInteractionTypeConfig", interactionTypeId);
		}
	
	public InteractionTypeConfigList searchInteractionTypeConfig(InteractionTypeConfigSearch theInput)
		{
		return (InteractionTypeConfigList) queryForList(
							"ERPInteraction.getInteractionTypeConfig", theInput);
		}
	
	public InteractionTypeConfigList getInteractionTypeConfigList() 
		{
		return (InteractionTypeConfigList) queryForList(
							"ERPInteraction.getInteractionTypeConfig", null);
		}
	
	public InteractionTypeConfig saveInteractionTypeConfig(InteractionTypeConfig typeConfig)
		{
			if (typeConfig != null)
				{
				if (typeConfig.getInteractionTypeId() != null)
					update("ERPInteraction.updateInteractionTypeConfig", typeConfig);
				else
					insert("ERPInteraction.insertInteractionTypeConfig", typeConfig);
				
				// Reloads by the id after writing; on the insert path this assumes the insert
				// statement stored the generated id back on typeConfig.
				return getInteractionTypeConfig(typeConfig.getInteractionTypeId());
				}
		// A null configuration writes nothing and yields null.
		return null;
		}
			
	/**
	 * Maps a class name to a statement-name suffix, for example "a.b.C" becomes "a_b_C"; a null
	 * class name gives null.
	 */
	private String classToStatement(String interactionClass)
		{
		String stmtString = null;
		
		stmtString = StringUtils.replace(interactionClass, ".", "_");
		return stmtString;
		}

	/**
	 * Always returns null and runs no query.
	 */
	public Integer count(InteractionSearch theInput)
		{
		return null;
		}

	public Interaction get(Long theInteractionId) throws DaoException, ApplicationException
		{
		try
			{
			Interaction returnInfo = null;

			InteractionSearch search = new InteractionSearch();
			search.setInteractionId(theInteractionId);

			// Passing returnInfo, still null here, lets the mapping create the result object
			// itself.
			returnInfo = (Interaction) queryForObject("ERPInteraction.getInteraction", search, returnInfo);

			// setDescriptions reads the employee id of its argument, so an id with no matching row
			// ends up wrapped in a DaoException.
			returnInfo = setDescriptions(returnInfo);
			
			return returnInfo;
			}
		catch (Exception e)
			{
			throw new DaoException(e);
			}
		}
	
	public Interaction get(Long theInteractionId, String theInteractionReferenceName) throws DaoException,
							ApplicationException
		{
		try
			{
			// The instance is created first so the mapping fills that subclass; a class name that
			// cannot be loaded or is not an Interaction becomes a DaoException.
			Interaction returnInfo = (Interaction) Class.forName(theInteractionReferenceName).newInstance();
	
			InteractionSearch search = new InteractionSearch();
			search.setInteractionId(theInteractionId);
	
			returnInfo = (Interaction) queryForObject(
								"ERPInteraction.get_" + classToStatement(theInteractionReferenceName), 
									search, returnInfo);
			
			returnInfo = setDescriptions(returnInfo);
			
			return returnInfo;
			}
		catch (Exception e)
			{
			throw new DaoException(e);
			}
		}

	/**
	 * Same as the id lookup by class, but matches on the interaction reference.
	 */
	public Interaction get(
						String theInteractionReference,
						String theInteractionReferenceName)
						throws DaoException, ApplicationException
		{
		try
			{
			Interaction returnInfo = (Interaction) Class.forName(theInteractionReferenceName).newInstance();

			InteractionSearch search = new InteractionSearch();
			search.setInteractionReference(theInteractionReference);

			returnInfo = (Interaction) queryForObject(
								"ERPInteraction.get_" + classToStatement(theInteractionReferenceName), 
										search, returnInfo);
			
			returnInfo = setDescriptions(returnInfo);
			
			return returnInfo;
			}
		catch (Exception e)
			{
			throw new DaoException(e);
			}
		}

	/**
	 * A null or non-positive id means create, so a zero id from a form is treated as new; both
	 * paths reload the stored row so descriptions are filled in.
	 */
	public Interaction save(Interaction theInteraction)
						throws DaoException, ApplicationException
		{
		Interaction returnInteraction = null;

		// check the interaction id to determine whether it's a create or an update
		if (theInteraction.getInteractionId() == null || theInteraction.getInteractionId() <= 0)
			{
			// create a new interaction
			// create a date in case there isn't one
			if (theInteraction.getInteractionDate() == null) theInteraction.setInteractionDate(new StandardCalendar());
			
			// The reload below uses the id read from theInteraction after the insert, so the
			// insert statement must set the generated id on it.
			insert(theInteraction);

			// get the interaction we just created and return it
			returnInteraction = get(theInteraction.getInteractionId());
			}

		else
			{
			// the interaction id exists so we will update the interaction
			update(theInteraction);

			// get the interaction we just updated and return it
			returnInteraction = get(theInteraction.getInteractionId());
			}

		return returnInteraction;
		}
	
	public void updateInteractionStatus(Interaction theInteraction) 
		throws DaoException
		{
		update("ERPInteraction.updateInteractionStatus", theInteraction);
		}

	private Long insert(Interaction theInteraction)
		{
		// insert the record
		insert("ERPInteraction.insertInteraction", theInteraction);

		// The returned id is whatever the insert statement left on the object.
		return theInteraction.getInteractionId();
		}

	private void update(Interaction theInteraction)
		{
		// update the record
		update("ERPInteraction.updateInteraction", theInteraction);
		}

	/**
	 * A null or non-positive id is ignored without error.
	 */
	public void delete(Long theInteractionId) throws DaoException
		{
		// delete the interaction
		if (theInteractionId != null && theInteractionId > 0)
			delete("ERPInteraction.deleteInteraction", theInteractionId);
		}

	/**
	 * Retrieve the list of audit records for a given interaction.
	 * 
	 * @param theInteractionId
	 *            the Id for the interaction
	 * @return the list of audit records for the interaction
	 * @throws DaoException
	 */
	public InteractionAuditList getInteractionAuditList(Long theInteractionId) 
		throws DaoException
		{
		// Never returns null; a missing id gives an empty list.
		InteractionAuditList returnAuditList = new InteractionAuditList();
		
		// if we weren't given an id, return an empty list
		if (theInteractionId == null)
			return returnAuditList;
		
		// otherwise get the audit list
		HashMap parms = new HashMap();
		parms.put("interactionId", theInteractionId);
		
		returnAuditList.addAll(queryForList("ERPInteraction.getInteractionAudit", parms));
		return returnAuditList;
		}

	/**
	 * Insert the audit records of the given list that aren't stored yet,
	 * assigning them to the given interaction.
	 * 
	 * @param theInteractionId
	 *            the Id for the interaction
	 * @param theInteractionAuditList
	 *            the list of audit records for the interaction
	 * @throws DaoException
	 */
	private void saveInteractionAuditList(Long theInteractionId, InteractionAuditList theInteractionAuditList) 
		throws DaoException
		{
		// Records that already have an activity sequence are skipped, so saving the same list
		// twice only inserts new ones once their sequence is set.
		for (Iterator it = theInteractionAuditList.iterator(); it.hasNext();)
			{
			InteractionAudit audit = (InteractionAudit) it.next();
			
			// if there's no activity seq id, it's not a table record so create it
			if (audit.getActivitySeq() == null)
				{
				audit.setInteractionId(theInteractionId);
				insertInteractionAudit(audit);
				}
			}
		}

	public void insertInteractionAudit(InteractionAudit theRecord) throws DaoException
		{
		insert("ERPInteraction.insertInteractionAudit", theRecord);
		}

	/**
	 * Always returns null and deletes nothing.
	 */
	public InteractionTypeConfig deleteInteractionTypeConfig(Integer theInteractionTypeId)
		{
		return null;
		}
	
	public Interaction setDescriptions(Interaction info)
		throws ApplicationException
		{
		try
			{
			EmployeeServiceHelper esh = new EmployeeServiceHelper();
			// The employee id is required; a null id throws inside the try and comes out as an
			// ApplicationException.
			EmployeeMaster empMaster = esh.getEmployeeMasterByAddrNbr(info.getEmployeeId().longValue());
			
			if (empMaster != null)
				{
				// The job description is set only when the employee has current job information.
				if (empMaster.getCurrentJobInformation() != null)
					info.setJobCodeIdDesc(empMaster.getCurrentJobInformation().getDescription());
				info.setDepartmentDesc(empMaster.getHomeCostCenterDesc());
				info.setEmployeeAlphaName(empMaster.getAlphaName());
				}
			return info;
			}
		catch (Exception e)
			{
			throw new ApplicationException(e);
			}
		}
	}
