/*
 * Reads and writes cot inventory records located by institute, area, unit, wing and bed, using
 * statements inherited from CoreSqlMapDao. Lookup and search share the "getCotInventory"
 * statement. The lookup sets all five location fields and reads one result, while the search takes
 * a caller-built CotInventorySearch and returns every row in a CotInventoryList. Saving counts
 * matching rows with "getCotInventoryCount" first, then inserts on zero and updates otherwise.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.CotInventoryInfo;
import com.norvivo.ims.kims.inmate.info.CotInventoryList;
import com.norvivo.ims.kims.inmate.info.CotInventorySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CotInventorySqlMapDao extends CoreSqlMapDao implements
		ICotInventoryDao {

	public CotInventorySqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

  public CotInventoryInfo getCotInventory(String institute, String area, String unit, String wing,
                                          String bed) throws DaoException {
		CotInventorySearch search = new CotInventorySearch();
    search.setInstitute (institute);
    search.setArea (area);
    search.setUnit (unit);
    search.setWing (wing);
    search.setBed (bed);

		CotInventoryInfo info = (CotInventoryInfo) queryForObject(
				"getCotInventory", search);
		return info;
	}

	public CotInventoryList searchCotInventory(CotInventorySearch search)
			throws DaoException {
		CotInventoryList list = new CotInventoryList();
		list.addAll(queryForList("getCotInventory", search));
		return list;
	}

	/**
	 * The count statement receives the whole info object, so its key fields must be filled in
	 * before saving. The count must come back as a non-null Integer, or intValue throws
	 * NullPointerException.
	 */
	public CotInventoryInfo saveCotInventory(CotInventoryInfo info)
			throws DaoException {
    //retrieve the count of the record in question
    Integer count = (Integer) queryForObject("getCotInventoryCount", info);

    // insert a new record, otherwise update the existing one
    if (count.intValue() == 0)
      insertCotInventory(info);
    else
      updateCotInventory(info);

		return info;
	}

	public void deleteCotInventory(CotInventoryInfo info) {
		delete("deleteCotInventory", info);
	}

	private void insertCotInventory(CotInventoryInfo info)
			throws DaoException {
		insert("insertCotInventory", info);
	}

	private void updateCotInventory(CotInventoryInfo info)
			throws DaoException {
		update("updateCotInventory", info);
	}

}
