/*
 * Reads inmate clothing and issued clothing records through named SqlMap statements and offers no
 * write methods. Single-record lookups pass a one-entry parameter map, while list lookups pass a
 * search object. getClothing fills only sysId on a new search and delegates to
 * searchInmateClothing. The "getInmateClothing" statement serves both the single lookup by
 * clothingId and the list search.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothing;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingList;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingSearch;
import com.norvivo.ims.ims2.inmate.info.property.IssuedClothing;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IPropertyDao. Makes calls to SqlMap methods to perform
 * database operations Property db objects.
 */
public class PropertySqlMapDao extends CoreSqlMapDao implements IPropertyDao {
    /**
     * Constructor
     *
     * @param daoManager
     *            DaoManager
     */
    public PropertySqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * Retrieves a InmateClothing object identified by the given key.
     *
     * clothingId
     */
    @Override
    public InmateClothing getInmateClothing(Integer clothingId) throws
    DaoException {

        // The map key "clothingId" is the parameter name the "getInmateClothing" statement reads
        // for a single lookup.
        Map parms = new HashMap();
        parms.put("clothingId", clothingId);

        InmateClothing clothing = (InmateClothing) queryForObject(
                "getInmateClothing", parms);
        return clothing;
    }

    @Override
    public InmateClothingList getClothing(Integer id) throws DaoException {

        InmateClothingSearch search = new InmateClothingSearch();
        search.setSysId(id);

        // Every search field other than sysId is left unset, so all clothing rows for that id are
        // returned.
        return searchInmateClothing(search);
    }

    /**
     * @param search
     *            InmateClothingSearch
     */
    @Override
    public InmateClothingList searchInmateClothing(InmateClothingSearch search) throws
    DaoException {
        InmateClothingList list = new InmateClothingList();
        // A new list object is always returned, and it holds whatever rows the query yields.
        list.addAll(queryForList("getInmateClothing", search));

        return list;
    }
    /**
     * Retrieves a IssuedClothing object identified by the given key.
     *
     * sysId
     */
    @Override
    public IssuedClothing getIssuedClothing(Integer sysId) throws DaoException {

        // Issued clothing is looked up by sysId, whereas the single inmate-clothing lookup uses
        // clothingId.
        Map parms = new HashMap();
        parms.put("sysId", sysId);

        IssuedClothing issuedClothing = (IssuedClothing) queryForObject(
                "getIssuedClothing", parms);
        return issuedClothing;
    }

}
