/*
 * Declares the data-access operations for item structure records: read one by structure id, save,
 * list by structure type id, delete by id, and search by criteria, each able to throw
 * DaoException.
 */
package com.norvivo.core.common.structure.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.structure.info.ItemStructureInfo;
import com.norvivo.core.common.structure.info.ItemStructureList;
import com.norvivo.core.common.structure.info.ItemStructureSearch;
import com.ibatis.dao.client.DaoException;

public interface IItemStructureDao extends ICoreDao {

	public ItemStructureInfo getItemStructure(Integer structureid)
			throws DaoException;

	/**
	 * In the SqlMap implementation this updates when the id is set and already stored, otherwise
	 * inserts, then returns the record re-read by id.
	 */
	public ItemStructureInfo saveItemStructure(ItemStructureInfo structure)
			throws DaoException;

	public ItemStructureList getItemStructures(Integer itemstructettypeid)
			throws DaoException;

	public void deleteItemStructure(Integer structureid) throws DaoException;

	public ItemStructureList searchItemStructures(ItemStructureSearch search)
			throws DaoException;
}
