/*
 * Declares data access for job code groups: lookup, save and delete by id, and a search driven by
 * a JobCodeGroupsSearch.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.JobCodeGroupsInfo;
import com.norvivo.hr.pes.config.info.JobCodeGroupsList;
import com.norvivo.hr.pes.config.info.JobCodeGroupsSearch;
import com.ibatis.dao.client.DaoException;

/**
 * 
 * Data access interface which retrieves information related to job code groups.
 * 
 * @see JobCodeGroupsSearch
 * @see JobCodeGroupsInfo
 * 
 */
public interface IJobCodeGroupsDao extends ICoreDao {

	public JobCodeGroupsInfo getJobCodeGroup(Integer competencyId)
			throws DaoException;

	/**
	 * Save takes one JobCodeGroupsInfo and returns one; each method may fail with DaoException.
	 */
	public JobCodeGroupsInfo saveJobCodeGroup(JobCodeGroupsInfo competency)
			throws DaoException;

	public void deleteJobCodeGroup(Integer competencyId) throws DaoException;

	public JobCodeGroupsList getJobCodeGroups(JobCodeGroupsSearch search)
			throws DaoException;
}
