/*
 * Contract for listing issue areas that match a search and for saving one; both operations report
 * failures as DaoException.
 */
package com.norvivo.inv.dao;

import com.norvivo.inv.info.IssueAreaInfo;
import com.norvivo.inv.info.IssueAreaList;
import com.norvivo.inv.info.IssueAreaSearch;
import com.ibatis.dao.client.DaoException;

public interface IIssueAreaDao {
    
    IssueAreaList getIssueArea( IssueAreaSearch areaSearch ) throws DaoException;
    
    IssueAreaInfo saveIssueArea( IssueAreaInfo issueAreaInfo ) throws DaoException;

}
