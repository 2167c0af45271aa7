/*
 * Declares the data access that reads Silverdale commissary sales rows between two dates.
 */
package com.norvivo.ims.ims2.commissary.dao;

import com.norvivo.core.common.util.StandardCalendar;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface ICommissaryDao {
    public List getSilverdaleCommissary(StandardCalendar fromDate, StandardCalendar toDate) throws DaoException;

}
