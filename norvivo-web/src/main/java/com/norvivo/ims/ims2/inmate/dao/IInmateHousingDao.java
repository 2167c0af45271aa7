/*
 * Declares housing record lookup by Long id, a search returning a raw ArrayList, save, delete, and
 * housing statistics for a location.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.InmateHousingInfo;
import com.norvivo.ims.ims2.inmate.info.InmateHousingSearch;
import com.ibatis.dao.client.DaoException;

import java.util.ArrayList;
import java.util.HashMap;

public interface IInmateHousingDao {

    InmateHousingInfo getInmateHousing (Long id) throws DaoException;
    
    ArrayList searchInmateHousing(InmateHousingSearch search) throws DaoException;

    InmateHousingInfo saveInmateHousing (InmateHousingInfo info) throws DaoException;

    void deleteInmateHousing (InmateHousingInfo info);
    
    /**
     * Takes a location code string and returns the statistics as a raw HashMap.
     */
    HashMap getHousingStats(String jlocat) throws DaoException;
}
