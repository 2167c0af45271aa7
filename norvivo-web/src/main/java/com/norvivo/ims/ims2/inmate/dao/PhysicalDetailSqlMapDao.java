package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailList;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Implements IPhysicalDetailDao. Makes calls to SqlMap methods to perform
 * database operations on PhysicalDetail db objects.
 */
public class PhysicalDetailSqlMapDao extends CoreSqlMapDao implements
IPhysicalDetailDao {

	/**
	 * Constructor.
	 * 
	 * @param daoManager
	 *            DaoManager
	 */
	public PhysicalDetailSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Retrieves a PhysicalDetailInfo object identified by the given key.
	 * 
	 * @param id
	 *            Integer
	 */
	@Override
	public PhysicalDetailInfo getPhysicalDetail(Integer id) throws DaoException {
		// Only the sys id is set, so the lookup is by that key alone.
		PhysicalDetailSearch search = new PhysicalDetailSearch();
		search.setSysId(id);

		PhysicalDetailInfo info = (PhysicalDetailInfo) queryForObject(
				"getPhysicalDetail", search);
		return info;
	}

	/**
	 * @param search
	 *            PhysicalDetailSearch
	 */
	@Override
	public PhysicalDetailList searchPhysicalDetail(PhysicalDetailSearch search)
	throws DaoException {
		PhysicalDetailList list = new PhysicalDetailList();
		// A search with no matches gives an empty list, not null.
		list.addAll(queryForList("getPhysicalDetail", search));

		return list;
	}

	/**
	 * Save method. Based on the data if it is new or existing.
	 * 
	 * @param info
	 *            PhysicalDetailInfo
	 */
	@Override
	public PhysicalDetailInfo savePhysicalDetail(PhysicalDetailInfo info)
	throws DaoException {
		// A null sys id is the only sign of a new record. Any non-null value, zero included, goes
		// to update. The input must not be null.
		if (info.getSysId() == null)
			// insert
			insertPhysicalDetail(info);
		else
			// update
			updatePhysicalDetail(info);
		// Returns the input object as given; it is not reread after the write.
		return info;
	}

	private void insertPhysicalDetail(PhysicalDetailInfo info)
	throws DaoException {
		insert("insertPhysicalDetail", info);
	}

	private void updatePhysicalDetail(PhysicalDetailInfo info)
	throws DaoException {
		update("updatePhysicalDetail", info);
	}
}
