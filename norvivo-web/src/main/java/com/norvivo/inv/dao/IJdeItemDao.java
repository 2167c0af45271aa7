package com.norvivo.inv.dao;

import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.JdeItemList;
import com.ibatis.dao.client.DaoException;

/**
 * Read-only search of JDE inventory master items.
 */
public interface IJdeItemDao {
    
    /**
     * @param itemSearch - search for getting items from JDE INVENTORY MASTER table.
     * @return List of JDE items.
     * @throws DaoException
     */
    JdeItemList getJdeItem( ItemSearch itemSearch ) throws DaoException;

}
