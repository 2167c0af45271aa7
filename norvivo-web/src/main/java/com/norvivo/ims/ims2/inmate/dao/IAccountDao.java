package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.commissary.AccountInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.AccountList;
import com.norvivo.ims.ims2.inmate.info.commissary.AccountSearch;
import com.ibatis.dao.client.DaoException;

/**
 * DAO interface for Account table.
 */
public interface IAccountDao {
    
    /**
     * Return the account info object for the account id.
     * @return AccountInfo object containing the account attributes
     * @throws DaoException is thrown if an error occurs in accessing the account list
     */
    public AccountInfo getAccount(Integer accountId) throws DaoException;
        
    /**
     * Return the account info objects matching the search criteria.
     * @return AccountList object containing the account attributes
     * @throws DaoException is thrown if an error occurs in accessing the account list
     */
    public AccountList searchAccount(AccountSearch search) throws DaoException;

    /**
     * Persist the account object and return the persisted object.
     * @return AccountInfo object containing the persisted attributes
     * @throws DaoException is thrown if an error occurs in persisting the account
     */
    public AccountInfo saveAccount(AccountInfo info) throws DaoException;
}
