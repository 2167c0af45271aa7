/*
 * Declares job information reads, extending ErpDao: one record by its job code and step key, or a
 * list of records matching search criteria.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.erp.dao.ErpDao;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationKey;
import com.norvivo.core.erp.hr.info.JobInformationList;
import com.norvivo.core.erp.hr.info.JobInformationSearch;
import com.ibatis.dao.client.DaoException;

public interface JobInformationDAO extends ErpDao {
	public JobInformation getJobInformation(JobInformationKey masterKey) throws DaoException;
	public JobInformationList searchJobInformation(JobInformationSearch search) throws DaoException;
}
