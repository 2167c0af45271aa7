/*
 * Reads, saves and deletes billing allocation rows through named SqlMap statements. Saving runs
 * getBillingAllocationSequence with the whole record and treats a result of zero as meaning the
 * row is absent. In that case it gets a bkey from getBillingAllocationBkey, sets it on the record
 * and inserts. Any other result updates the existing row. The record is returned as passed,
 * without being read back.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationInfo;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationList;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class BillingAllocationSqlMapDao extends CoreSqlMapDao implements IBillingAllocationDao {
	
	/**
	 * Constructor for BillingAllocationSqlMapDao.
	 * @param daoManager - DaoManager for sqlMap
	 */
	public BillingAllocationSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

    public BillingAllocationInfo getBillingAllocation(Long sysid) throws DaoException {
    	BillingAllocationSearch search = new BillingAllocationSearch();
    	search.setSysId(sysid);
        return (BillingAllocationInfo) queryForObject("getBillingAllocation", search);
    }
    
    public BillingAllocationList searchBillingAllocation(BillingAllocationSearch search) throws DaoException {
        BillingAllocationList list = new BillingAllocationList();
    	list.addAll(queryForList("getBillingAllocation", search));
    	return list;
    }
    
	public BillingAllocationInfo saveBillingAllocation(BillingAllocationInfo info) throws DaoException {
    	Integer count = (Integer) queryForObject("getBillingAllocationSequence", info);
    	if (count.intValue() == 0) {
        	// The bkey is fetched only on the insert path, so an update keeps whatever bkey the
        	// caller already set.
        	Long bkey = (Long) queryForObject("getBillingAllocationBkey", info);
        	info.setBkey(bkey);
    		insertBillingAllocation(info);
    	} else
    		updateBillingAllocation(info);
    	return info;
    }
    
    /**
     * Deletion takes the whole record as its parameter and, unlike the other public methods here,
     * declares no DaoException.
     */
    public void deleteBillingAllocation(BillingAllocationInfo info) {
    	delete("deleteBillingAllocation", info);
    }
    
    private void insertBillingAllocation(BillingAllocationInfo info) throws DaoException {
    	insert("insertBillingAllocation", info);
    }
    
    private void updateBillingAllocation(BillingAllocationInfo info) throws DaoException {
    	update("updateBillingAllocation", info);
    }
}
