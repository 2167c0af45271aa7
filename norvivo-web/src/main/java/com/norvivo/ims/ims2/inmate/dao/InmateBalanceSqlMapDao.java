/*
 * Implements IInmateBalanceDao on CoreSqlMapDao. Every lookup and search runs the getInmateBalance
 * statement with a newly built or caller-given InmateBalanceSearch. Saving first resolves a
 * missing sysId from the customer id, then counts matching rows to choose between insert and
 * update.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.List;

public class InmateBalanceSqlMapDao extends CoreSqlMapDao implements IInmateBalanceDao  {

	public InmateBalanceSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public InmateBalanceInfo getInmateBalance(Integer sysid) throws DaoException{
        InmateBalanceSearch search = new InmateBalanceSearch();
        search.setSysId(sysid);
		return (InmateBalanceInfo)this.queryForObject("getInmateBalance",search);
	}
	
	/**
	 * One search object is reused, and each pass sets the next sysId before querying. Result i
	 * therefore matches sysid[i], and the array keeps the input's length and order.
	 */
	public InmateBalanceInfo[] getInmateBalance(Integer[] sysid) throws DaoException {
	  InmateBalanceSearch search = new InmateBalanceSearch();
	  InmateBalanceInfo[] infos = new InmateBalanceInfo[sysid.length];
	  
	  for (int i = 0; i < sysid.length; i++) {
	    search.setSysId(sysid[i]);
	    infos[i] = (InmateBalanceInfo)this.queryForObject("getInmateBalance", search);
	  }
	  
	  return infos;
	}	
	
	public InmateBalanceInfo getInmateBalance(String custid) throws DaoException{
        InmateBalanceSearch search = new InmateBalanceSearch();
        search.setCustomerId(custid);
		return (InmateBalanceInfo)this.queryForObject("getInmateBalance", search);
	}
	
	/**
	 * Sets only the customer id list, so all ids go to the statement in one query that returns a
	 * single list.
	 */
	public List getInmateBalance(List custid) throws DaoException {
     InmateBalanceSearch search = new InmateBalanceSearch();
     InmateBalanceInfo info = null;
     search.setCustomerIdList(custid);
     return this.queryForList("getInmateBalance", search);
    }
	
	public InmateBalanceList searchInmateBalance(InmateBalanceSearch search) throws DaoException {
        InmateBalanceList list = new InmateBalanceList();
        
        // Queries only when at least one criterion is set. For example, customerId "" with sysId 0
        // and both lists null or empty returns an empty list without running a query.
        if ((search.getCustomerIdList() != null && search.getCustomerIdList().size() > 0) || 
             (search.getCustomerId() != null && search.getCustomerId().length() > 0) ||
             (search.getSysIdList() != null && search.getSysIdList().size() > 0) ||
             (search.getSysId() != null && search.getSysId().intValue() > 0)  ) {
            list.addAll(this.queryForList("getInmateBalance", search));
         }
        return list;
	}

	public InmateBalanceInfo saveInmateBalance(InmateBalanceInfo info) throws DaoException {
	  
	    // A record given only by customer id first gets its sysId from getSysIdForCustomerId, so
	    // the count and write statements below see it. When both ids are null, no lookup happens.
	    if (info.getSysId() == null && info.getCustomerId() != null) {
	        Integer sysid = null;
	        sysid = (Integer)this.queryForObject("getSysIdForCustomerId", info);
	        info.setSysId(sysid);
	    }
	  
		// A count of zero inserts and any other count updates. The same info object is returned,
		// with its sysId filled in if it was looked up.
		Integer count = (Integer)this.queryForObject("getInmateBalanceCount", info);
		if ( count.intValue() == 0) {
			insertInmateBalance(info);
		} else {
			updateInmateBalance(info);
		}
		return(info);
	}

	public void deleteInmateBalance(InmateBalanceInfo info){
		this.delete("deleteInmateBalance", info);
	}

	private void insertInmateBalance(InmateBalanceInfo info) throws DaoException {
		this.insert("insertInmateBalance", info);
	}

	private void updateInmateBalance(InmateBalanceInfo info) throws DaoException {
		this.update("updateInmateBalance", info);
	}
	
}
