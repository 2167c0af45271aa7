/*
 * Looks up the contracts for one facility that are valid as of a given date. It passes facilityId
 * and validAsOfDate as named parameters to the getContract statement and copies the rows into a
 * ContractList.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.contract.ContractList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;

/**
 * DAO class for Contract that uses SqlMaps.
 */
public class ContractSqlMapDao extends CoreSqlMapDao implements IContractDao {

	/**
	 * Constructor for ContractSqlMapDao.
	 * @param daoManager - DaoManager for sqlMap
	 */
	public ContractSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

    public ContractList getContracts(String facilityId, StandardCalendar validAsOfDate) throws DaoException {
    	ContractList list = new ContractList();
    	// The map keys must match the parameter names that the getContract statement refers to.
    	HashMap parms = new HashMap();
    	parms.put("facilityId", facilityId);
    	parms.put("validAsOfDate", validAsOfDate);
    	list.addAll(queryForList("getContract", parms));
        return list;
    }
}
