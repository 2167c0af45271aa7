/*
 * Implements IInmateHousingDao on CoreSqlMapDao. Single and list lookups share the
 * getInmateHousing statement, and saving counts existing rows with getInmateHousingCount to choose
 * insert or update. Housing statistics come from one getHousingStats query for a location code.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.InmateHousingInfo;
import com.norvivo.ims.ims2.inmate.info.InmateHousingSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InmateHousingSqlMapDao extends CoreSqlMapDao implements IInmateHousingDao {
	
	public InmateHousingSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}
	
	/**
	 * Copies the query result into a new ArrayList to match the interface's ArrayList return type.
	 */
	public ArrayList searchInmateHousing(InmateHousingSearch search) throws DaoException {
		ArrayList returnList = new ArrayList();
		returnList.addAll(this.queryForList("getInmateHousing", search));
		return returnList;
	}
	
	public InmateHousingInfo getInmateHousing(Long sysid) throws DaoException{
		InmateHousingSearch search = new InmateHousingSearch();
		search.setSysId(sysid);
		return (InmateHousingInfo)this.queryForObject("getInmateHousing",search);
	}

	/**
	 * A count of 0 inserts the record and any other count updates it; the passed object is
	 * returned either way.
	 */
	public InmateHousingInfo saveInmateHousing(InmateHousingInfo info) throws DaoException {
		Integer count = (Integer)this.queryForObject("getInmateHousingCount", info);
		if ( count.intValue() == 0) {
			insertInmateHousing(info);
		} else {
			updateInmateHousing(info);
		}
		return(info);
	}

	public void deleteInmateHousing(InmateHousingInfo info){
		this.delete("deleteInmateHousing", info);
	}
	
	private void insertInmateHousing(InmateHousingInfo info) throws DaoException {
		this.insert("insertInmateHousing", info);
	}
	
	private void updateInmateHousing(InmateHousingInfo info) throws DaoException {
		this.update("updateInmateHousing", info);
	}
	
	/**
	 * The location code is passed under the map key jlocat, and the single result is cast to
	 * HashMap.
	 */
	public HashMap getHousingStats(String jlocat) throws DaoException {
       Map parms = new HashMap();
       parms.put("jlocat", jlocat);
       HashMap map = (HashMap)this.queryForObject("getHousingStats", parms);
       
       return map;
	}

}
