/*
 * Reads and saves charge records through named SqlMap statements. Every read runs getCharge with a
 * ChargeSearch keyed by charge id or by sys id. Saving treats a null or non-positive chargeId as a
 * new record: it takes an id from getChargeSeq, sets it on the record and runs insertCharge.
 * Otherwise it runs updateCharge. Both paths end by reading the charge back by id.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * DAO class for Charge table that uses SqlMaps.
 */
public class ChargeSqlMapDao extends CoreSqlMapDao implements IChargeDao {

	/**
	 * Constructor for ChargeSqlMapDao.
	 * @param daoManager - DaoManager for sqlMap
	 */
	public ChargeSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

    public ChargeInfo getCharge(Integer id) throws DaoException {
    	ChargeSearch search = new ChargeSearch();
    	search.setChargeId(id);
        return (ChargeInfo) queryForObject("getCharge", search);
    }
    
    public ChargeList getCharges(Integer id) throws DaoException {
    	ChargeSearch search = new ChargeSearch();
    	search.setSysId(id);
        return searchCharge(search);
    }
    
    public ChargeList searchCharge(ChargeSearch cSearch) throws DaoException {
        ChargeList list = new ChargeList();
    	list.addAll(queryForList("getCharge", cSearch));
    	return list;
    }
    
	public ChargeInfo saveCharge(ChargeInfo info) throws DaoException {
    	// Example: a chargeId of 0 inserts under a new sequence id, while a chargeId of 7 updates
    	// row 7 and then reads it back.
    	if (info.getChargeId() == null || info.getChargeId().intValue() <= 0)
    		info.setChargeId(insertCharge(info));
        else
            updateCharge(info);
    	return getCharge(info.getChargeId());
    }
    
    /**
     * The returned id has already been set on info, so the caller's assignment sets the same value
     * again.
     */
    private Integer insertCharge(ChargeInfo info) throws DaoException {
    	Integer id = (Integer) queryForObject("getChargeSeq", null);
        info.setChargeId(id);
        update("insertCharge", info);
    	return id;
    }
    
    private void updateCharge(ChargeInfo info) throws DaoException {
        update("updateCharge", info);
    }
}
