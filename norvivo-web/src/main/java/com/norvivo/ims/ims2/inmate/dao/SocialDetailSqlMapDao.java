package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailList;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Implements ISocialDetailDao. Makes calls to SqlMap methods to perform
 * database operations on SocialDetail db objects.
 */
public class SocialDetailSqlMapDao extends CoreSqlMapDao implements
        ISocialDetailDao {

    /**
     * Constructor.
     *
     * @param daoManager
     *            DaoManager
     */
    public SocialDetailSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * Retrieves a SocialDetailInfo object identified by the given key.
     *
     * @param id
     *            Integer
     */
    @Override
    public SocialDetailInfo getSocialDetail(Integer id) throws DaoException {
        SocialDetailSearch search = new SocialDetailSearch();
        // Looks up by sys id alone.
        search.setSysId(id);

        SocialDetailInfo info = (SocialDetailInfo) queryForObject(
                "getSocialDetail", search);
        return info;
    }

    /**
     * @param search
     *            SocialDetailSearch
     */
    @Override
    public SocialDetailList searchSocialDetail(SocialDetailSearch search) throws
    DaoException {
        SocialDetailList list = new SocialDetailList();
        list.addAll(queryForList("getSocialDetail", search));

        return list;
    }

    /**
     * Save method. Based on the data if it is new or existing.
     *
     * @param info
     *            SocialDetailInfo
     */
    @Override
    public SocialDetailInfo saveSocialDetail(SocialDetailInfo info)
    throws DaoException {
        // A null sys id is the only sign of a new record, and any non-null id is updated. The
        // input must not be null.
        if (info.getSysId() == null)
            // insert
            insertSocialDetail(info);
        else
            // update
            updateSocialDetail(info);
        // Returns the caller's object without rereading it from the database.
        return info;
    }

    private void insertSocialDetail(SocialDetailInfo info) throws DaoException {
        insert("insertSocialDetail", info);
    }

    private void updateSocialDetail(SocialDetailInfo info) throws DaoException {
        update("updateSocialDetail", info);
    }
}
