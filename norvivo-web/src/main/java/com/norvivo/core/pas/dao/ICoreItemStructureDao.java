/*
 * Declares data access for CoreItemStructureInfo records: lookup by Integer id, a save that
 * returns an Info, delete, a list keyed by an Integer, and a criteria search, all able to throw
 * the iBATIS DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreItemStructureInfo;
import com.norvivo.core.pas.info.CoreItemStructureList;
import com.norvivo.core.pas.info.CoreItemStructureSearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreItemStructureDao extends ICoreDao
{
	public CoreItemStructureInfo getCoreItemStructure(Integer cItemId)
			throws DaoException;

	/**
	 * Returns an Info rather than void, so callers receive a record back from the save.
	 */
	public CoreItemStructureInfo saveCoreItemStructure(
			CoreItemStructureInfo coreItemStructureInfo) throws DaoException;

	public CoreItemStructureList getCoreItemStructureList(Integer cItemId)
			throws DaoException;

	public void deleteCoreItemStructure(Integer unId) throws DaoException;

	public CoreItemStructureList searchCoreItemStructureList(
			CoreItemStructureSearch coreItemStructureSearch)
			throws DaoException;

}
