/*
 * Reads and writes account rows through named SqlMap statements. Lookup by id and lookup by search
 * both run the getAccount statement; the single-id case wraps the id in an AccountSearch. Saving
 * chooses between insert and update from a row count keyed on the account's sys id.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.commissary.AccountInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.AccountList;
import com.norvivo.ims.ims2.inmate.info.commissary.AccountSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * DAO class for Account table that uses SqlMaps.
 */
public class AccountSqlMapDao extends CoreSqlMapDao implements IAccountDao {

	/**
	 * Constructor for AccountSqlMapDao.
	 * @param daoManager - DaoManager for sqlMap
	 */
	public AccountSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

    public AccountInfo getAccount(Integer id) throws DaoException {
    	AccountSearch search = new AccountSearch();
    	search.setSysId(id);
        return (AccountInfo) queryForObject("getAccount", search);
    }
    
    public AccountList searchAccount(AccountSearch search) throws DaoException {
    	AccountList list = new AccountList();
    	list.addAll(queryForList("getAccount", search));
    	return list;
    }
    
	public AccountInfo saveAccount(AccountInfo info) throws DaoException {
		// The caller supplies sysId. A count of zero means no row exists yet, so the record is
		// inserted under that id; any other count updates the existing row. Either way the same
		// info object is returned without being read back.
		Integer count = (Integer) queryForObject("getAccountCount", info.getSysId());
    	if (count.intValue() == 0)
    		insertAccount(info);
    	else
    		updateAccount(info);
    	return info;
    }
    
    private void insertAccount(AccountInfo info) throws DaoException {
    	insert("insertAccount", info);
    }
    
    private void updateAccount(AccountInfo info) throws DaoException {
    	update("updateAccount", info);
    }
}
