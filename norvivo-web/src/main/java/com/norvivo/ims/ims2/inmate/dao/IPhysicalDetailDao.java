/*
 * Declares loading one physical detail by Integer id, searching by criteria, and saving.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailList;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailSearch;
import com.ibatis.dao.client.DaoException;

public interface IPhysicalDetailDao {

    PhysicalDetailInfo getPhysicalDetail(Integer id) throws DaoException;

    PhysicalDetailList searchPhysicalDetail(PhysicalDetailSearch search) throws DaoException;  
    
    /**
     * The save returns a PhysicalDetailInfo, so callers can continue with the returned object.
     */
    PhysicalDetailInfo savePhysicalDetail (PhysicalDetailInfo info) throws DaoException;

}
