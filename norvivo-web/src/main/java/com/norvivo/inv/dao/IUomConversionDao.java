/*
 * Contract for unit-of-measure conversions. One call lists the conversions that match a
 * UomConversionSearch, and the other saves a UomConversionInfo and returns a UomConversionInfo.
 * Both calls report data access failures as DaoException.
 */
package com.norvivo.inv.dao;

import com.norvivo.inv.info.UomConversionInfo;
import com.norvivo.inv.info.UomConversionList;
import com.norvivo.inv.info.UomConversionSearch;
import com.ibatis.dao.client.DaoException;

public interface IUomConversionDao {
    
    /**
     * @param uomConversionSearch
     * @return UomConversion Details
     * @throws DaoException
     */
    UomConversionList getUomConversionList( UomConversionSearch uomConversionSearch ) throws DaoException;
    
    /**
     * @param uomConversionInfo
     * @return
     * @throws DaoException
     */
    UomConversionInfo saveUomConversion( UomConversionInfo uomConversionInfo ) throws DaoException;

}
