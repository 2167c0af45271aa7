/*
 * Reads and saves bail records through named SqlMap statements. Single and list lookups both run
 * getBail with a BailSearch keyed by bail id or by booking id. Saving inserts when bailId is null
 * or non-positive, first taking a new id from the getBailSeq sequence and setting it on the
 * record. Otherwise it updates. Either way it reads the record back by id, so the caller sees the
 * stored row.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.bail.BailInfo;
import com.norvivo.ims.ims2.inmate.info.bail.BailList;
import com.norvivo.ims.ims2.inmate.info.bail.BailSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * DAO class for Bail table that uses SqlMaps.
 */
public class BailSqlMapDao extends CoreSqlMapDao implements IBailDao {

	/**
	 * Constructor for BailSqlMapDao.
	 * @param daoManager - DaoManager for sqlMap
	 */
	public BailSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

    public BailInfo getBail(Integer bailId) throws DaoException {
    	BailSearch search = new BailSearch();
    	search.setBailId(bailId);
        return (BailInfo) queryForObject("getBail", search);
    }
    
    public BailList getBails(Integer id) throws DaoException {
    	BailSearch search = new BailSearch();
    	search.setBookingId(id);
        return searchBail(search);
    }
    
    public BailList searchBail(BailSearch search) throws DaoException {
        BailList list = new BailList();
    	list.addAll(queryForList("getBail", search));
    	return list;
    }
    
	public BailInfo saveBail(BailInfo info) throws DaoException {
    	// Example: a bailId of null or -1 inserts under a new sequence id, while a bailId of 40
    	// updates that row.
    	if (info.getBailId() == null || info.getBailId().intValue() <= 0)
    		info.setBailId(insertBail(info));
        else
            updateBail(info);
    	return getBail(info.getBailId());
    }
    
    private Integer insertBail(BailInfo info) throws DaoException {
    	Integer id = (Integer) queryForObject("getBailSeq", null);
        info.setBailId(id);
        update("insertBail", info);
    	return id;
    }
    
    private void updateBail(BailInfo info) throws DaoException {
        update("updateBail", info);
    }
}
