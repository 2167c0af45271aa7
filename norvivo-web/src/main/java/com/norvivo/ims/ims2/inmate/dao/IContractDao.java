/*
 * Declares one lookup that returns the contracts for a county code and a sentence date.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.contract.ContractList;
import com.ibatis.dao.client.DaoException;

public interface IContractDao {

    ContractList getContracts(String countyCode, StandardCalendar sentenceDate) throws DaoException;
}
