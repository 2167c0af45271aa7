package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.config.info.JobCodeGroupsInfo;
import com.norvivo.hr.pes.config.info.JobCodeGroupsList;
import com.norvivo.hr.pes.config.info.JobCodeGroupsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Data access for job code group mappings, keyed by mapId; each method passes a mapped statement
 * name and a parameter object to the inherited query helpers.
 */
public class JobCodeGroupsSqlMapDao 
extends CoreSqlMapDao
implements IJobCodeGroupsDao{

	/**
	 * @param daoManager
	 */
	public JobCodeGroupsSqlMapDao(DaoManager daoManager) {
		super(daoManager);
		
	}
	
	/**
	 * This method retrieves a JobCodeGroupsInfo based on the mapId.
	 * @throws DaoException
	 */
	
	public JobCodeGroupsInfo getJobCodeGroup(Integer mapId)
	throws DaoException {
		
		// A lookup by one id reuses the list statement with only mapId set, so that statement must
		// return at most one row for a set mapId.
		JobCodeGroupsSearch criteria = new JobCodeGroupsSearch();
		criteria.setMapId(mapId);
		return (JobCodeGroupsInfo)queryForObject( 
				"JobCodeGroups.getJobCodeGroups", 
				criteria);
	}
	
	/**
	 * @param info
	 * @return JobCodeGroupsInfo
	 * 
	 * This method inserts or updates a JobCodeGroupsInfo in the database.
	 */
	public JobCodeGroupsInfo saveJobCodeGroup(JobCodeGroupsInfo info)
	throws DaoException {
		//determine if it's a new or existing JobCodeGroupsInfo
  		Integer JobCodeGroupsId = info.getMapId();
  		// A non-null mapId whose row no longer exists is inserted rather than updated, so a
  		// caller-supplied id cannot make the save fail.
  		if (JobCodeGroupsId != null) {
  			if (this.getJobCodeGroup(JobCodeGroupsId) != null) {
  				update("JobCodeGroups.updateJobCodeGroups"
						,info);
  			}
  			else {
  				// The id comes back from the insert statement, so that statement must return the
  				// generated key as an Integer.
  				JobCodeGroupsId = (Integer) insert(
  						"JobCodeGroups.insertJobCodeGroups", info);
  			}
  		}
  		else {
  			JobCodeGroupsId = (Integer) insert(
  					"JobCodeGroups.insertJobCodeGroups", info);
  		}
  		//return the JobCodeGroupsInfo from the db
 		return this.getJobCodeGroup(JobCodeGroupsId);
	}	
	/**
	 * @param mapId
	 * 
	 * This method deletes the JobCodeGroups based on the mapId.
	 * @throws DaoException
	 */
	
	public void deleteJobCodeGroup(Integer mapId)
	throws DaoException {
			// Only mapId is set on the parameter object, so the delete statement can match on
			// nothing else.
			JobCodeGroupsInfo info = new JobCodeGroupsInfo();
			info.setMapId(mapId);
 			JobCodeGroupsInfo infoToDelete = info;
			delete("JobCodeGroups.deleteJobCodeGroups", infoToDelete);		
	}	
	
	/**
	 * This method retrieves a list of JobCodeGroups according to certain criteria.
	 * @throws DaoException
	 */
	public JobCodeGroupsList getJobCodeGroups(JobCodeGroupsSearch criteria) 
	throws DaoException {
		// Wrapping the results in a JobCodeGroupsList applies that list's own add rules to every
		// row returned.
		JobCodeGroupsList list = new JobCodeGroupsList();
		list.addAll( queryForList( "JobCodeGroups.getJobCodeGroups", criteria ) );
		return list;
	}
}
