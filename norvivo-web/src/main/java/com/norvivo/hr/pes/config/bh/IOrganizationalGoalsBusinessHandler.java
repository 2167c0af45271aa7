/*
 * Declares the operations on organizational goals: a search driven by a search object, plus save,
 * cancel and delete. Each of these three has a single-item form and a list form. Cancel takes an
 * id and returns the goal, while delete returns nothing. Every method declares both
 * SystemException and ApplicationException.
 */
package com.norvivo.hr.pes.config.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsSearch;

public interface IOrganizationalGoalsBusinessHandler extends IBusinessHandler {
	
	public OrganizationalGoalsList searchOrganizationalGoals(OrganizationalGoalsSearch search) throws SystemException, ApplicationException;
	public OrganizationalGoalsInfo saveOrganizationalGoal(OrganizationalGoalsInfo info) throws SystemException, ApplicationException;
	/**
	 * The list form of save takes a list and returns a list, so callers get a list back for the
	 * whole batch.
	 */
	public OrganizationalGoalsList saveOrganizationalGoals(OrganizationalGoalsList infos) throws SystemException, ApplicationException;
	/**
	 * Cancel identifies the goal by id alone, unlike save, which takes the full info object.
	 */
	public OrganizationalGoalsInfo cancelOrganizationalGoal(Integer orgGoalId) throws SystemException, ApplicationException;
	public OrganizationalGoalsList cancelOrganizationalGoals(OrganizationalGoalsList infos) throws SystemException, ApplicationException;
	public void deleteOrganizationalGoal(Integer orgGoalId) throws SystemException, ApplicationException;
	public void deleteOrganizationalGoals(OrganizationalGoalsList infos) throws SystemException, ApplicationException;

}
