/*
 * Declares commissary purchase item lookup, search and save.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.commissary.PurchaseItemInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.PurchaseItemList;
import com.norvivo.ims.ims2.inmate.info.commissary.PurchaseItemSearch;
import com.ibatis.dao.client.DaoException;

import java.util.Date;

public interface IPurchaseItemDao {

    /**
     * Uses the same four-part key as IInmateTransactionDao.getInmateTransaction: sysId, rnum, date
     * and transcode.
     */
    PurchaseItemInfo getPurchaseItem (Integer sysId, String rnum, Date tdate, String transcode) throws DaoException;
    
    PurchaseItemList searchPurchaseItem (PurchaseItemSearch search) throws DaoException;
    
    PurchaseItemInfo savePurchaseItem (PurchaseItemInfo info) throws DaoException;    
    
}
