package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.commissary.PurchaseItemInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.PurchaseItemList;
import com.norvivo.ims.ims2.inmate.info.commissary.PurchaseItemSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Date;

/**
 * Implements IPurchaseItemDao. Makes calls to SqlMap methods to perform
 * database operations on Purchase Item db objects.
 */
public class PurchaseItemSqlMapDao extends CoreSqlMapDao implements
        IPurchaseItemDao {

    /**
     * Constructor.
     *
     * @param daoManager    DaoManager
     */
    public PurchaseItemSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * Retrieves a PurchaseItemInfo object identified by the given keys.
     *
     * @param sysId
     *            Integer
     * @param rnum
     * 		  String
     * @param tdate
     * 		  Date
     * @param idNumber
     * 		  String
     */
    @Override
    public PurchaseItemInfo getPurchaseItem(Integer sysId, String rnum, Date tdate, String idNumber)
    throws DaoException {
    	// All four keys are passed together. Any left null depends on how the statement treats
    	// null parameters.
    	PurchaseItemSearch search = new PurchaseItemSearch();
        search.setSysId(sysId);
        search.setRnum(rnum);
        search.setTdate(tdate);
        search.setIdnum(idNumber);

        PurchaseItemInfo info = (PurchaseItemInfo) queryForObject(
                "getPurchaseItem", search);
        return info;
    }

    /**
     * @param search
     *            PurchaseItemSearch
     */
    @Override
    public PurchaseItemList searchPurchaseItem(PurchaseItemSearch search)
    throws DaoException {
        PurchaseItemList list = new PurchaseItemList();
        // Always returns a new list, which is empty when nothing matches.
        list.addAll(queryForList("getPurchaseItem", search));

        return list;
    }

    /**
     * Save method. Based on the data if it is new or existing.
     *
     * @param info
     *            PurchaseItemInfo
     */
    @Override
    public PurchaseItemInfo savePurchaseItem(PurchaseItemInfo info)
    throws DaoException {
        PurchaseItemSearch search = new PurchaseItemSearch();

        search.setSysId(info.getSysId());
        search.setRnum(info.getRnum());
        search.setTdate(info.getTdate());
        search.setIdnum(info.getIdnum());

        Integer count = (Integer) queryForObject("getPurchaseItemCount", search);

        // insert when rnum is missing or no matching row exists; otherwise update
        if (info.getRnum() == null || count == null || count.intValue() == 0)
            // insert
            insertPurchaseItem(info);
        else
            // update
            updatePurchaseItem(info);
        // Returns the input object itself, not a reloaded copy.
        return info;
    }

    private void insertPurchaseItem(PurchaseItemInfo info) throws DaoException {
        insert("insertPurchaseItem", info);
    }

    private void updatePurchaseItem(PurchaseItemInfo info) throws DaoException {
        update("updatePurchaseItem", info);
    }
}
