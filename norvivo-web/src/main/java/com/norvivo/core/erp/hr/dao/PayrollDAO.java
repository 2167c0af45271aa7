/*
 * Declares payroll reads: a paycheck history record, looked up with a key of the same type, and
 * the pay stub detail lines for one check control number.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.erp.hr.info.PayCheckHistory;
import com.norvivo.core.erp.hr.info.PayStubDetailList;
import com.ibatis.dao.client.DaoException;

public interface PayrollDAO {
  public PayCheckHistory selectByPrimaryKey(PayCheckHistory key);
  public PayStubDetailList getPayStubDetailList(Long checkControlNumber) throws DaoException;
}
