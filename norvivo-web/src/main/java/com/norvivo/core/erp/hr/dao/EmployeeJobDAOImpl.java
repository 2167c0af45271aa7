/*
 * Implements the employee job lookup by handing the key to a named iBATIS mapped statement through
 * the inherited queryForObject helper.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.hr.info.EmployeeJob;
import com.norvivo.core.erp.hr.info.EmployeeJobKey;
import com.ibatis.dao.client.DaoManager;

public class EmployeeJobDAOImpl extends CoreSqlMapDao implements EmployeeJobDAO {

	public EmployeeJobDAOImpl(DaoManager manager) {
		super(manager);
	}

	/**
	 * Returns the mapped statement's single result cast to EmployeeJob, or null when no row
	 * matches the key.
	 */
	public EmployeeJob selectByPrimaryKey(EmployeeJobKey key) {
		return
			(EmployeeJob) queryForObject("employeeJob.abatorgenerated_selectByPrimaryKey", key);
	}
}
