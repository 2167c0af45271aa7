package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasSearch;
import com.ibatis.dao.client.DaoException;

/**
 * DAO interface for Alias table.
 */
public interface IAliasDao {
    
    /**
     * Return the alias info object for the alias id.
     * @return XAliasInfo object containing the alias attributes
     * @throws DaoException is thrown if an error occurs in accessing the alias list
     */
    public XAliasInfo getXAlias(Integer xKey) throws DaoException;
    
    /**
     * Return a list of alias objects for an inmate person.
     * @return XAliasList object containing the alias attributes
     * @throws DaoException is thrown if an error occurs in accessing the alias list
     */
    public XAliasList getXAliases(Integer id) throws DaoException;
        
    /**
     * Return the alias info objects matching the search criteria.
     * @return XAliasList object containing the alias attributes
     * @throws DaoException is thrown if an error occurs in accessing the alias list
     */
    public XAliasList searchXAlias(XAliasSearch search) throws DaoException;

    /**
     * Persist the alias object and return the persisted object.
     * @return XAliasInfo object containing the persisted attributes
     * @throws DaoException is thrown if an error occurs in persisting the alias
     */
    public XAliasInfo saveXAlias(XAliasInfo info) throws DaoException;
}
