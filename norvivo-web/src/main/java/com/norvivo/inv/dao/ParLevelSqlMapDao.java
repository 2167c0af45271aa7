package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ParLevelInfo;
import com.norvivo.inv.info.ParLevelList;
import com.norvivo.inv.info.ParLevelSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ParLevelSqlMapDao extends CoreSqlMapDao implements IParLevelDao {

	public ParLevelSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}
	/**
	 * This method contains logic to update as well as
	 *  insert ParLevel based on return of getItemParLevelCount
	 */
	@Override
	public ParLevelInfo saveParLevel(ParLevelInfo parLevelInfo) throws DaoException {
		// A zero count means no par level row exists for this item yet, so the row is inserted;
		// otherwise the existing row is updated.
		Integer parCount = (Integer)queryForObject("getItemParLevelCount", parLevelInfo);
		if(parCount.intValue() == 0){
			// A new row has no earlier value, so the history entry records zero as the old value.
			parLevelInfo.setParOldValue(new Integer(0));
			// History is written before the par level row in both branches, so every change leaves
			// a history entry even when it is the first one.
			saveParHistory(parLevelInfo);
			insert("insertParLevel", parLevelInfo);
		}else{
			saveParHistory(parLevelInfo);
			update("updateParLevel", parLevelInfo);
		}
		return parLevelInfo;
	}
	/**
	 * Returns the par level matching the search, or null if none is present.
	 */
	@Override
	public ParLevelInfo getParLevel(ParLevelSearch parLevelSearch) throws DaoException {
		return (ParLevelInfo) queryForObject("getParLevel", parLevelSearch);
	}
	/**
	 *  This method gets executed when par level add or update functionality gets executed.
	 */
	public ParLevelInfo saveParHistory(ParLevelInfo parLevelInfo) throws DaoException {
		// The parameter is replaced by the insert result, so the caller gets back whatever the
		// insert statement returns rather than the object passed in.
		parLevelInfo = (ParLevelInfo) insert("insertParHistory", parLevelInfo);	
		return parLevelInfo;
	}
	/**
	 * Returns the par level change history matching the search.
	 */
	@Override
	public ParLevelList getParChangesHistory(ParLevelSearch parLevelSearch) throws DaoException {
		ParLevelList parLevelList = new ParLevelList();
		// The result is copied into a fresh list, so an empty search yields an empty list rather
		// than null.
		parLevelList.addAll(queryForList("getParHistory", parLevelSearch));
		return parLevelList;
	}
}
