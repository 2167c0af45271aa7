/*
 * Declares the person persistence operations: load by id, find matching party ids, search for full
 * records, and save. Each one reports failure as DaoException.
 */
package com.norvivo.core.person.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.core.person.info.CorePersonSearchInfo;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface IPersonDao extends ICoreDao {

	public CorePersonInfo getPerson(
		Integer id) throws DaoException;

	/**
	 * Returns an untyped List; the shown implementation passes it straight to its full-record
	 * search.
	 */
	public List searchForPersonPartyIds(
		CorePersonSearchInfo searchInfo)
		throws DaoException;

	public CorePersonList searchForPerson(
		CorePersonSearchInfo searchInfo)
		throws DaoException;

	public CorePersonInfo savePerson(
		CorePersonInfo info) throws DaoException;

}
