/*
 * Declares read-only clothing queries: a single item, a list for an id, a criteria search, and an
 * issued-clothing record.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.property.InmateClothing;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingList;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingSearch;
import com.norvivo.ims.ims2.inmate.info.property.IssuedClothing;
import com.ibatis.dao.client.DaoException;

public interface IPropertyDao {

    InmateClothing getInmateClothing (Integer id) throws DaoException;

    /**
     * Returns a whole clothing list for the id, whereas getInmateClothing returns a single item.
     */
    InmateClothingList getClothing (Integer id) throws DaoException;

    InmateClothingList searchInmateClothing (InmateClothingSearch search) throws DaoException;

    IssuedClothing getIssuedClothing (Integer id) throws DaoException;
}
