package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.bail.BailInfo;
import com.norvivo.ims.ims2.inmate.info.bail.BailList;
import com.norvivo.ims.ims2.inmate.info.bail.BailSearch;
import com.ibatis.dao.client.DaoException;

/**
 * DAO interface for Bail table.
 */
public interface IBailDao {
    
    /**
     * Return the bail info object for the bail id.
     * @return BailInfo object containing the bail attributes
     * @throws DaoException is thrown if an error occurs in accessing the bail list
     */
    public BailInfo getBail(Integer bailId) throws DaoException;
    
    /**
     * Return the bail info objects for the booking id.
     * @return BailList object containing the bail attributes
     * @throws DaoException is thrown if an error occurs in accessing the bail list
     */
    public BailList getBails(Integer id) throws DaoException;
        
    /**
     * Return the bail info objects matching the search criteria.
     * @return BailList object containing the bail attributes
     * @throws DaoException is thrown if an error occurs in accessing the bail list
     */
    public BailList searchBail(BailSearch bsearch) throws DaoException;

    /**
     * Persist the bail object and return the persisted object.
     * @return BailInfo object containing the persisted attributes
     * @throws DaoException is thrown if an error occurs in persisting the bail
     */
    public BailInfo saveBail(BailInfo bInfo) throws DaoException;
}
