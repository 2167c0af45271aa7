package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooList;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Implements IScarMarkTatooDao. Makes calls to SqlMap methods to perform
 * database operations on ScarMarkTatoo db objects.
 */
public class ScarMarkTatooSqlMapDao extends CoreSqlMapDao implements
IScarMarkTatooDao {

    /**
     * Constructor.
     *
     * @param daoManager
     *            DaoManager
     */
    public ScarMarkTatooSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * Retrieves a ScarMarkTatooInfo object identified by the given key.
     *
     * @param id
     *            Integer
     */
    @Override
    public ScarMarkTatooInfo getScarMarkTatoo(Integer id) throws DaoException {
        ScarMarkTatooSearch search = new ScarMarkTatooSearch();
        // Looks up by the SMT key, whereas the list lookup below goes by sys id.
        search.setSMTKey(id);
        ScarMarkTatooInfo info = (ScarMarkTatooInfo) queryForObject(
                "getScarMarkTatoo", search);
        return info;
    }

    @Override
    public ScarMarkTatooList getScarMarkTatoos(Integer id)
    throws DaoException {
        ScarMarkTatooSearch search = new ScarMarkTatooSearch();
        search.setSysId(id);

        return searchScarMarkTatoo(search);
    }

    /**
     * @param search
     *            ScarMarkTatooSearch
     */
    @Override
    public ScarMarkTatooList searchScarMarkTatoo(ScarMarkTatooSearch search) throws
    DaoException {
        ScarMarkTatooList list = new ScarMarkTatooList();
        list.addAll(queryForList("getScarMarkTatoo", search));

        return list;
    }

    /**
     * Save method. Based on the data if it is new or existing.
     *
     * @param info
     *            ScarMarkTatooInfo
     */
    @Override
    public ScarMarkTatooInfo saveScarMarkTatoo(ScarMarkTatooInfo info)
    throws DaoException {

        // Only keys greater than zero count as existing records. A null, zero or negative key
        // leads to a new key being taken from the sequence.
        if (info.getSMTKey() != null && info.getSMTKey().intValue() > 0) {
        	// update
        	updateScarMarkTatoo(info);
        }
        else {
        	// insert
        	info.setSMTKey(insertScarMarkTatoo(info));
        }
        // Reloads by key, so the caller gets the stored row.
        return getScarMarkTatoo(info.getSMTKey());
    }

    private Integer insertScarMarkTatoo(ScarMarkTatooInfo info)
    throws DaoException {
    	// The key is taken from the sequence before the write, so it is known without relying on
    	// the insert to return one.
    	Integer id = (Integer) queryForObject(
        "getScarMarkTatooSeq", null);
		info.setSMTKey(id);
        // Runs through update() rather than insert(). The statement name alone determines what SQL
        // is executed.
        update("insertScarMarkTatoo", info);
        return id;
    }

    private void updateScarMarkTatoo(ScarMarkTatooInfo info)
    throws DaoException {
    	update("updateScarMarkTatoo", info);
    }
}
