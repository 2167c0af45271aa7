/*
 * Reads and saves alias records through named SqlMap statements. Every lookup runs getAlias with
 * an XAliasSearch filled by key or by sys id. Saving treats a null or non-positive xKey as a new
 * record: it draws a key from a sequence and inserts. Otherwise it updates. Both paths then read
 * the row back by key, so the caller gets what was stored.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class AliasSqlMapDao extends CoreSqlMapDao implements IAliasDao {

	/**
	 * Constructor for AliasSqlMapDao.
	 * @param daoManager - DaoManager for sqlMap
	 */
	public AliasSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

    public XAliasInfo getXAlias(Integer xKey) throws DaoException {
    	XAliasSearch search = new XAliasSearch();
    	search.setXKey(xKey);
        return (XAliasInfo) queryForObject("getAlias", search);
    }
    
    public XAliasList getXAliases(Integer id) throws DaoException {
    	XAliasSearch search = new XAliasSearch();
    	search.setSysId(id);
        return searchXAlias(search);
    }
    
    public XAliasList searchXAlias(XAliasSearch search) throws DaoException {
        XAliasList list = new XAliasList();
    	list.addAll(queryForList("getAlias", search));
    	return list;
    }
    
	public XAliasInfo saveXAlias(XAliasInfo info) throws DaoException {
    	// Example: an xKey of null or 0 takes the insert path, while an xKey of 12 updates that
    	// row.
    	if (info.getXKey() == null || info.getXKey().intValue() <= 0)
    		info.setXKey(insertXAlias(info));
        else
            updateXAlias(info);
    	return getXAlias(info.getXKey());
    }
    
    private Integer insertXAlias(XAliasInfo info) throws DaoException {
    	// The key is set on info before the insert statement runs, so the statement receives it
    	// along with the other fields.
    	Integer id = (Integer) queryForObject("getXAliasSeq", null);
        info.setXKey(id);
        update("insertAlias", info);
    	return id;
    }
    
    private void updateXAlias(XAliasInfo info) throws DaoException {
        update("updateAlias", info);
    }
}
