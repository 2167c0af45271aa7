/*
 * Declares data access for CoreProcessAttributeInfo records: Integer-keyed get, delete and list, a
 * save that returns an Info, and a search driven by a CoreProcessAttributeSearch object, each able
 * to throw DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcessAttributeInfo;
import com.norvivo.core.pas.info.CoreProcessAttributeList;
import com.norvivo.core.pas.info.CoreProcessAttributeSearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcessAttributeDao extends ICoreDao {
	public CoreProcessAttributeInfo getCoreProcessAttribute(Integer procAttId)
			throws DaoException;

	public CoreProcessAttributeInfo saveCoreProcessAttribute(
			CoreProcessAttributeInfo coreProcessAttributeInfo)
			throws DaoException;

	public void deleteCoreProcessAttribute(Integer procAttId)
			throws DaoException;

	public CoreProcessAttributeList getCoreProcessAttributeList(
			Integer procAttId) throws DaoException;

	/**
	 * Shares its CoreProcessAttributeList return type with the id-keyed list above.
	 */
	public CoreProcessAttributeList searchCoreProcessAttributeList(
			CoreProcessAttributeSearch coreProcessAttributeSearch)
			throws DaoException;
}
