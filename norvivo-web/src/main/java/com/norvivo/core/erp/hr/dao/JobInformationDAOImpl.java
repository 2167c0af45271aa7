/*
 * Serves both job information methods from one mapped statement, jobInformation.getJobInformation,
 * which always receives a JobInformationSearch as its parameter.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationKey;
import com.norvivo.core.erp.hr.info.JobInformationList;
import com.norvivo.core.erp.hr.info.JobInformationSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class JobInformationDAOImpl extends CoreSqlMapDao implements
		JobInformationDAO {

	public JobInformationDAOImpl(DaoManager manager) {
		super(manager);
	}

	public JobInformation getJobInformation(
			JobInformationKey masterKey) throws DaoException {
		// The key is copied into a search object so the single lookup can reuse the search
		// statement. Only job code and step are set, and queryForObject expects at most one
		// matching row.
		JobInformationSearch search = new JobInformationSearch();
		search.setJobCode(masterKey.getJobCode());
		search.setJobStep(masterKey.getJobStep());
		return
			(JobInformation) queryForObject("jobInformation.getJobInformation", search);
	}

	public JobInformationList searchJobInformation(JobInformationSearch search)
			throws DaoException {

		JobInformationList returnList = new JobInformationList();
		// There is no id pre-query here: the search criteria go straight to the detail statement,
		// and the rows are appended to a fresh list.
		returnList.addAll(queryForList("jobInformation.getJobInformation", search));
		return returnList;
	}
}
