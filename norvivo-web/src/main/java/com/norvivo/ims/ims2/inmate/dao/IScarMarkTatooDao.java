/*
 * Declares scar, mark and tattoo access: a list for an id, one record by sysid, a criteria search,
 * and a save.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooList;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooSearch;
import com.ibatis.dao.client.DaoException;

public interface IScarMarkTatooDao {

    /**
     * The plural method returns a list for an id; the singular one below loads one record by
     * sysid.
     */
    ScarMarkTatooList getScarMarkTatoos (Integer id) throws DaoException;
    
    ScarMarkTatooInfo getScarMarkTatoo (Integer sysid) throws DaoException;

    ScarMarkTatooList searchScarMarkTatoo (ScarMarkTatooSearch search) throws DaoException;
    
    ScarMarkTatooInfo saveScarMarkTatoo (ScarMarkTatooInfo info) throws DaoException;    

}
