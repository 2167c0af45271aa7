/*
 * Declares data access for organizational goals: lookup, save and delete of single goals, bulk
 * save and delete over an OrganizationalGoalsList, and a search driven by an
 * OrganizationalGoalsSearch. Every method may throw DaoException.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsSearch;
import com.ibatis.dao.client.DaoException;

/**
 * 
 * Data access interface which retrieves information related to organizational goals.
 * 
 * @see OrganizationalGoalsSearch
 * @see OrganizationalGoalsInfo
 * 
 */
 public interface IOrganizationalGoalsDao extends ICoreDao {

  public OrganizationalGoalsInfo getOrganizationalGoal(Integer organizationalGoalId)
    throws DaoException;

  public OrganizationalGoalsInfo saveOrganizationalGoal(
    OrganizationalGoalsInfo orgGoal) throws DaoException;

  /**
   * The bulk save takes and returns a whole OrganizationalGoalsList, alongside the single-goal
   * save above.
   */
  public OrganizationalGoalsList saveOrganizationalGoals(OrganizationalGoalsList jobCodeGroups) throws DaoException;
  
  public void deleteOrganizationalGoal(Integer jobCodeId) throws DaoException;
  
  /**
   * The bulk delete takes a list of goals, whereas the single delete takes just an Integer id.
   */
  public void deleteOrganizationalGoals(OrganizationalGoalsList jobCodeOrgs) throws DaoException;
  
  public OrganizationalGoalsList searchOrganizationalGoals(OrganizationalGoalsSearch search)
    throws DaoException;

 }
