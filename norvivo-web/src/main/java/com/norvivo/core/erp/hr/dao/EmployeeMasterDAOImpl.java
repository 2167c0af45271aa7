/*
 * Runs employee master queries through iBATIS mapped statements via CoreSqlMapDao. One statement,
 * employee.getEmployeeMaster, serves both single lookups and searches: each caller puts
 * addressNumber and addressNumberList into the parameter map, with one filled and the other null.
 * A search first collects matching address numbers with a separate statement, then loads full rows
 * for that list. The two hours totals check their date range before querying and unbox the Double
 * the statement returns.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeMasterDAOImpl extends CoreSqlMapDao implements
		EmployeeMasterDAO {

	public EmployeeMasterDAOImpl(DaoManager manager) {
		super(manager);
	}

	public EmployeeMaster getEmployeeMaster(EmployeeMasterKey masterKey)
			throws DaoException {
		Map parms = new HashMap();
		parms.put("addressNumber", masterKey.getAddressNumber());
		// Both keys go into the map so the shared statement sees exactly which one is filled; here
		// only the single address number is.
		parms.put("addressNumberList", null);
		return
			(EmployeeMaster) queryForObject("employee.getEmployeeMaster", parms);
	}

	public EmployeeMasterList searchEmployeeMaster(EmployeeMasterSearch search)
			throws DaoException {

		EmployeeMasterList returnList = new EmployeeMasterList();
		Map parms = new HashMap();
		// Search is two queries: matching address numbers first, then full records for those
		// numbers.
		List idList = searchEmployeeMasterAddressNbrs(search);
		// With no matching numbers the detail query is skipped, so the caller gets an empty
		// EmployeeMasterList.
		if (idList.size() > 0) {
			parms.put("addressNumberList", idList);
			parms.put("addressNumber", null);
			returnList.addAll(queryForList("employee.getEmployeeMaster", parms));
		}
		return returnList;
	}

	public List searchEmployeeMasterAddressNbrs(EmployeeMasterSearch search)
			throws DaoException {
		return queryForList("employee.searchEmployeeMasterAddressNbrs", search);
	}

	/**
	 * Builds a map of the employer number and both dates, then reads one Double from
	 * employee.getTotalHoursWorked.
	 */
	public double getTotalHoursWorkedPerEmployer(Long employerAddressNumber,
			StandardCalendar payPeriodEndingDateStart,
			StandardCalendar payPeriodEndingDateEnd) throws DaoException {
		Double totalHoursWorked = null;
		Map parms = new HashMap();
		// Equal start and end dates pass this check; only a null bound or a start strictly after
		// the end throws.
		if (payPeriodEndingDateStart == null || payPeriodEndingDateEnd == null
				|| payPeriodEndingDateStart.isAfter(payPeriodEndingDateEnd)) {
			throw new DaoException(
					"Improper usage of getTotalHoursWorkedPerEmployer");
		}
		parms.put("employerAddressNumber", employerAddressNumber);
		parms.put("payPeriodEndingDateStart", payPeriodEndingDateStart);
		parms.put("payPeriodEndingDateEnd", payPeriodEndingDateEnd);
		totalHoursWorked =
			(Double) queryForObject("employee.getTotalHoursWorked", parms);
		return totalHoursWorked.doubleValue();
	}

	/**
	 * Same validation and parameter map as getTotalHoursWorkedPerEmployer, but runs
	 * employee.getTotalHoursPaid; the local named totalHoursWorked here holds the paid total.
	 */
	public double getTotalHoursPaidPerEmployer(Long employerAddressNumber,
			StandardCalendar payPeriodEndingDateStart,
			StandardCalendar payPeriodEndingDateEnd) throws DaoException {
		Double totalHoursWorked = null;
		Map parms = new HashMap();
		if (payPeriodEndingDateStart == null || payPeriodEndingDateEnd == null
				|| payPeriodEndingDateStart.isAfter(payPeriodEndingDateEnd)) {
			throw new DaoException(
					"Improper usage of getTotalHoursPaidPerEmployer");
		}
		parms.put("employerAddressNumber", employerAddressNumber);
		parms.put("payPeriodEndingDateStart", payPeriodEndingDateStart);
		parms.put("payPeriodEndingDateEnd", payPeriodEndingDateEnd);
		totalHoursWorked =
			(Double) queryForObject("employee.getTotalHoursPaid", parms);
		return totalHoursWorked.doubleValue();
	}

}
