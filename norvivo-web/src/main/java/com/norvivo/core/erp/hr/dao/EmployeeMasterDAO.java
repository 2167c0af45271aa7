/*
 * Declares employee master reads. There is a fetch of one record by key, and a search that returns
 * full records. The search also exposes its raw list of matching address numbers. Two totals give
 * hours per employer over a range of pay-period-ending dates.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface EmployeeMasterDAO {
	public EmployeeMaster getEmployeeMaster(EmployeeMasterKey masterKey) throws DaoException;
	public EmployeeMasterList searchEmployeeMaster(EmployeeMasterSearch search) throws DaoException;
	public List searchEmployeeMasterAddressNbrs(EmployeeMasterSearch search) throws DaoException;
	/**
	 * Both totals take an employer address number and a start and end date. The implementation
	 * rejects a null bound, or a start later than the end, with DaoException.
	 */
	public double getTotalHoursWorkedPerEmployer(Long addressNumber, StandardCalendar payPeriodEndingStart,
			StandardCalendar payPeriodEndingEnd) throws DaoException;
	public double getTotalHoursPaidPerEmployer(Long addressNumber, StandardCalendar payPeriodEndingStart,
			StandardCalendar payPeriodEndingEnd) throws DaoException;
}
