/*
 * Declares pre-booking access: load by id, find an id from search criteria, and save a pre-booking
 * or one of its charges.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSearch;
import com.ibatis.dao.client.DaoException;

public interface IPreBookDao {

    PreBookInfo getPreBook (Integer id) throws DaoException;

    /**
     * Returns only the matching Integer id; a caller then passes it to getPreBook for the full
     * record.
     */
    Integer findPreBookId (PreBookSearch search) throws DaoException;

    PreBookInfo savePreBook (PreBookInfo info) throws DaoException;

    PreBookChargeInfo savePreBookCharge (PreBookChargeInfo info) throws DaoException;
}
