/*
 * Declares loading and saving a pre-booking by Integer id and saving a pre-booking charge. These
 * three methods also appear in IPreBookDao.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.ibatis.dao.client.DaoException;

public interface IInmateDao {

    PreBookInfo getPreBook (Integer id) throws DaoException;

    PreBookInfo savePreBook (PreBookInfo info) throws DaoException;

    PreBookChargeInfo savePreBookCharge (PreBookChargeInfo info) throws DaoException;
}
