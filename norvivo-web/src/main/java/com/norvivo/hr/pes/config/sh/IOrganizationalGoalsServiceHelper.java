package com.norvivo.hr.pes.config.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsSearch;

import java.util.Date;

/**
 * Service helper operations for looking up organizational goals.
 * 
 */
public interface IOrganizationalGoalsServiceHelper {

	/**
	 * Searches to find an <code>OrganizationalGoalsInfo</code> given an
	 * id
	 * 
	 * @param id
	 *            the ID
	 * 
	 * @return the found object
	 * @exception SystemException
	 *                if a system exception occurs during the method execution
	 * @exception ApplicationException
	 *                if an application exception occurs during the method
	 *                execution
	 */
	public OrganizationalGoalsInfo findByOrganizationalId(Integer id)
			throws SystemException, ApplicationException;

	/**
	 * Searches the organizational goals that are in a hierarchal relationship
	 * and returns an <code>OrganizationalGoalsList</code> filtered by the
	 * parentId
	 * 
	 * @param id
	 *            the ID of the parent goal
	 * 
	 * @return a <code>OrganizationalGoalsList</code> containing the
	 *         organizational goals
	 * @exception SystemException
	 *                if a system exception occurs during the method execution
	 * @exception ApplicationException
	 *                if an application exception occurs during the method
	 *                execution
	 */
	public OrganizationalGoalsList findByParentOrganizationalId(Integer id)
			throws SystemException, ApplicationException;

	/**
	 * Searches the organizational goals and returns an
	 * <code>OrganizationalGoalsList</code> filtered by the title
	 * 
	 * @param name
	 *            the organizational goal title
	 * 
	 * @return a <code>OrganizationalGoalsList</code> containing the filtered
	 *         list of goals
	 * @exception SystemException
	 *                if a system exception occurs during the method execution
	 * @exception ApplicationException
	 *                if an application exception occurs during the method
	 *                execution
	 */
	public OrganizationalGoalsList findByTitle(String name)
			throws SystemException, ApplicationException;

	/**
	 * Searches the organizational goals and returns an
	 * <code>OrganizationalGoalsList</code> filtered by the
	 * <code>OrganizationalGoalsSearch</code> information
	 * 
	 * @param info
	 *            the search object containing the search parameters
	 * 
	 * @return a <code>OrganizationalGoalsList</code> containing the filtered
	 *         list of goals
	 * @exception SystemException
	 *                if a system exception occurs during the method execution
	 * @exception ApplicationException
	 *                if an application exception occurs during the method
	 *                execution
	 */
	public OrganizationalGoalsList searchOrganizationalGoals(
			OrganizationalGoalsSearch info) throws SystemException,
			ApplicationException;

	/**
	 * Returns an unfiltered list containing all organizational goals
	 * 
	 * @return a <code>OrganizationalGoalsList</code> containing all goals
	 * @exception SystemException
	 *                if a system exception occurs during the method execution
	 * @exception ApplicationException
	 *                if an application exception occurs during the method
	 *                execution
	 */
	public OrganizationalGoalsList getAllOrganizationalGoals()
			throws SystemException, ApplicationException;

	/**
	 * Searches the organizational goals and returns an
	 * <code>OrganizationalGoalsList</code> filtered by those that are
	 * effective for today
	 * 
	 * @return a <code>OrganizationalGoalsList</code> containing the filtered
	 *         list of goals
	 * @exception SystemException
	 *                if a system exception occurs during the method execution
	 * @exception ApplicationException
	 *                if an application exception occurs during the method
	 *                execution
	 */
	public OrganizationalGoalsList getActiveOrganizationalGoals()
			throws SystemException, ApplicationException;

	/**
	 * Searches the organizational goals and returns an
	 * <code>OrganizationalGoalsList</code> filtered by those that are
	 * effective as of the date provided
	 * 
	 * @param date
	 *            the date from which to filter effective goals
	 * 
	 * @return a <code>OrganizationalGoalsList</code> containing the filtered
	 *         list of goals
	 * @exception SystemException
	 *                if a system exception occurs during the method execution
	 * @exception ApplicationException
	 *                if an application exception occurs during the method
	 *                execution
	 */
	public OrganizationalGoalsList getActiveOrganizationalGoalsAsOf(Date date)
			throws SystemException, ApplicationException;


}
