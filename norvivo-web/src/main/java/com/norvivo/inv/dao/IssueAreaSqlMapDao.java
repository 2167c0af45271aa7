/*
 * Lists and saves issue areas through SQL map statements. Saving takes the new id from the
 * getIssueAreaCount query result plus one, or uses 1 when that result is null. It marks the area
 * enabled with "Y" and then inserts it.
 */
package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.IssueAreaInfo;
import com.norvivo.inv.info.IssueAreaList;
import com.norvivo.inv.info.IssueAreaSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IssueAreaSqlMapDao extends CoreSqlMapDao implements IIssueAreaDao {
    
    public IssueAreaSqlMapDao( DaoManager daoManager ) {
        super(daoManager);
    }
    
    /* 
     * This method is used for getting the respective Issue Area List
     * @see com.norvivo.inv.dao.IIssueAreaDao#getIssueArea(com.norvivo.inv.info.IssueAreaSearch)
     */
    public IssueAreaList getIssueArea( IssueAreaSearch areaSearch ) throws DaoException {
        IssueAreaList issueArealist = new IssueAreaList();
        // The search object is the statement parameter; no matches gives an empty list.
        issueArealist.addAll( queryForList( "getIssueArea", areaSearch) );
        return issueArealist;
    }

    
    /* 
     * This method is used for saving the issue area details
     * @see com.norvivo.inv.dao.IIssueAreaDao#saveIssueArea(com.norvivo.inv.info.IssueAreaInfo)
     */
    public IssueAreaInfo saveIssueArea( IssueAreaInfo issueAreaInfo ) throws DaoException {
        
        Integer id = null;
        id = (Integer)queryForObject("getIssueAreaCount",issueAreaInfo);
        if (id != null) {
            // For example, a query result of 7 gives the new area id 8.
            issueAreaInfo.setIaId(id.intValue() + 1);
            issueAreaInfo.setEnabled("Y");
        }
        else if(id == null){
            issueAreaInfo.setIaId(1);
            issueAreaInfo.setEnabled("Y");
        }
        // Both branches reach this insert, so every save writes one row and returns the argument
        // with its id and enabled flag set.
        insert( "insertIssueArea", issueAreaInfo);
        return issueAreaInfo;
    }

}
