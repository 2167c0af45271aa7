/*
 * Declares fetching a billing allocation by a Long id, searching by criteria, saving, and
 * deleting.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.BillingAllocationInfo;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationList;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationSearch;
import com.ibatis.dao.client.DaoException;

public interface IBillingAllocationDao {

    BillingAllocationInfo getBillingAllocation(Long sysid) throws DaoException;

    BillingAllocationList searchBillingAllocation(BillingAllocationSearch
 search) throws DaoException;

    BillingAllocationInfo saveBillingAllocation(BillingAllocationInfo info) throws DaoException;

    /**
     * Unlike the other methods here, delete declares no DaoException.
     */
    void deleteBillingAllocation(BillingAllocationInfo info);

}
