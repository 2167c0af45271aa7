/*
 * Implements payroll reads with iBATIS mapped statements via CoreSqlMapDao, wrapping list results
 * in a PayStubDetailList.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.hr.info.PayCheckHistory;
import com.norvivo.core.erp.hr.info.PayStubDetailList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

public class PayrollDAOImpl extends CoreSqlMapDao implements PayrollDAO {

	public PayrollDAOImpl(DaoManager manager) {
		super(manager);
	}

	/**
	 * A PayCheckHistory instance serves as the parameter for the generated primary-key select, and
	 * the single result is cast back to that type.
	 */
	public PayCheckHistory selectByPrimaryKey(PayCheckHistory key) {
		return
			(PayCheckHistory) queryForObject("PRODDTA_F06156.abatorgenerated_selectByPrimaryKey",
					key);
	}

	/**
	 * The check control number is the only map entry. The rows are appended to a new list, which
	 * stays empty when nothing matches.
	 */
	public PayStubDetailList getPayStubDetailList(Long checkControlNumber) throws DaoException {
		PayStubDetailList returnList = new PayStubDetailList();
		Map parms = new HashMap();
		parms.put("checkControlNumber", checkControlNumber);
		returnList.addAll(queryForList("employee.getEmployeeMaster", parms));
		return returnList;
	}
}
