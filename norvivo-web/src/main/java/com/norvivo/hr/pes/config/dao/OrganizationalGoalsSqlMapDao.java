package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

/**
 * Data access for organizational goals, keyed by orgGoalId; the single and batch methods below all
 * end in the same save and delete calls.
 */
public class OrganizationalGoalsSqlMapDao 
extends CoreSqlMapDao
implements IOrganizationalGoalsDao{

	/**
	 * @param daoManager
	 */
	public OrganizationalGoalsSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}
	
	/**
	 * @param OrganizationalGoalsId
	 * @return OrganizationalGoalsInfo
	 * @throws DaoException
	 * 
	 * This method retrieves an OrganizationalGoalsInfo from the database.
	 */
	public OrganizationalGoalsInfo getOrganizationalGoal(Integer OrganizationalGoalsId)
	throws DaoException {
		OrganizationalGoalsSearch criteria = new OrganizationalGoalsSearch();
		// The search field for the id is set through setOrganizationalGoals, not a field named
		// orgGoalId.
		criteria.setOrganizationalGoals(OrganizationalGoalsId);
		return (OrganizationalGoalsInfo)queryForObject( 
				"OrganizationalGoals.getOrganizationalGoal", 
				criteria);
	}
	
	/**
	 * @param criteria
	 * @return OrganizationalGoalsList
	 * 
	 * This method will return a list of OrganizationalGoalsInfo according to the
	 * criteria given.
	 */
	public OrganizationalGoalsList searchOrganizationalGoals(OrganizationalGoalsSearch criteria) {
		OrganizationalGoalsList list = new OrganizationalGoalsList();
		list.addAll(queryForList("OrganizationalGoals.searchOrganizationalGoals", criteria));
		return list;
	}	
	
	/**
	 * @param info
	 * @return OrganizationalGoalsInfo
	 * 
	 * This method inserts or updates an OrganizationalGoalsInfo in the database.
	 */
	public OrganizationalGoalsInfo saveOrganizationalGoal(OrganizationalGoalsInfo info)
	throws DaoException {
		//determine if it's a new or existing OrganizationalGoalsInfo
  		Integer OrganizationalGoalsId = info.getOrgGoalId();
  		// A non-null orgGoalId with no matching row is inserted rather than updated.
  		if (OrganizationalGoalsId != null) {
  			if (this.getOrganizationalGoal(OrganizationalGoalsId) != null) {
  				update("OrganizationalGoals.updateOrganizationalGoal"
						,info);
  			}
  			else {
  				// The insert statement must return the generated key as an Integer; it becomes the
  				// id read back below.
  				OrganizationalGoalsId = (Integer) insert(
  						"OrganizationalGoals.insertOrganizationalGoal", info);
  			}
  		}
  		else {
  			OrganizationalGoalsId = (Integer) insert(
  					"OrganizationalGoals.insertOrganizationalGoal", info);
  		}
  		//return the OrganizationalGoalsInfo from the db
 		return this.getOrganizationalGoal(OrganizationalGoalsId);
	}	
	/**
	 * @param orgGoalId
	 * 
	 * This method deletes the OrganizationalGoals based on the orgGoalId.
	 * @throws DaoException
	 */
	public void deleteOrganizationalGoal (Integer orgGoalId)
	throws DaoException{
		// A null id is ignored rather than sent to the delete statement.
		if(orgGoalId != null){
			this.delete("OrganizationalGoals.deleteOrganizationalGoal", orgGoalId.intValue());
		}
	}
	/**
	 * @param infoList
	 * 
	 * This method deletes the OrganizationalGoals in the list based on the orgGoalId.
	 * @throws DaoException
	 */
	public void deleteOrganizationalGoals(OrganizationalGoalsList infoList){
		Iterator iter = infoList.iterator();
		while(iter.hasNext()){
			OrganizationalGoalsInfo info = (OrganizationalGoalsInfo) iter.next();
  			Integer orgGoalId = info.getOrgGoalId();
  			
				// With ||, any non-null id deletes without the lookup; a null id runs the lookup
				// and then reaches deleteOrganizationalGoal, which ignores null.
				if(orgGoalId != null || this.getOrganizationalGoal(orgGoalId) != null)
					this.deleteOrganizationalGoal(orgGoalId);
				
			}
		
	}
	
	/**
	 * @param infoList
	 * @return OrganizationalGoalsList
	 * 
	 * This method will update the database for the given OrganizationalGoalsList
	 * of info objects
	 */
	public OrganizationalGoalsList saveOrganizationalGoals(OrganizationalGoalsList infoList){
		OrganizationalGoalsList retList = new OrganizationalGoalsList();
		Iterator iter = infoList.iterator();
		while(iter.hasNext()){
  			OrganizationalGoalsInfo info = (OrganizationalGoalsInfo) iter.next();
  			// Each item is saved on its own, so a failure partway through leaves earlier items
  			// already written.
  			info = this.saveOrganizationalGoal(info);
  			
			// Items that could not be read back after saving are left out, so the returned list
			// can be shorter than the input.
			if(info != null && info.getOrgGoalId() != null)
				retList.add(info);
		}
		return retList;
	}
	
	/**
	 * @param orgGoalId
	 * @return OrganizationalGoalsInfo
	 * 
	 * This method cancels OrganizationalGoals and expires them by setting the expiration date
	 * to the current date.
	 */
	public OrganizationalGoalsInfo cancelOrganizationalGoal(Integer orgGoalId){
		// An unknown id returns null and writes nothing.
		OrganizationalGoalsInfo info = getOrganizationalGoal(orgGoalId);
		if(info != null){
			// Cancelling keeps the row and only sets its expiration date to a new
			// StandardCalendar, then saves it as an update.
			info.setExpirationDate(new StandardCalendar());
			info = saveOrganizationalGoal(info);
		}
		return info;
	}
	
	/**
	 * @param infoList
	 * @return OrganizationalGoalsList
	 * 
	 * This method cancels all OrganizationalGoals in the list that have an orgGoalId and
	 * returns a new OrganizationalGoalsList with only the cancelled goals
	 */
	public OrganizationalGoalsList cancelOrganizationalGoals(OrganizationalGoalsList infoList){
		OrganizationalGoalsList retList = new OrganizationalGoalsList();
		Iterator iter = infoList.iterator();
		while(iter.hasNext()){
  			OrganizationalGoalsInfo info = (OrganizationalGoalsInfo) iter.next();
  			Integer orgGoalId = info.getOrgGoalId();
  			
				// Items without an id are skipped, since there is no stored row to expire.
				if(orgGoalId != null){
					info = this.cancelOrganizationalGoal(orgGoalId);
	
					// Only goals that were found and saved appear in the result; for example, 3
					// inputs with one null id give at most 2 results.
					if(info != null)
						retList.add(info);
				}
		}
		return retList;
	}

}
