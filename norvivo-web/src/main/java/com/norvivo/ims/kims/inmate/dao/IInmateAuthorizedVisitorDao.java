/*
 * Declares authorized visitor operations keyed by identify number and a numeric ssn, implemented
 * by InmateAuthorizedVisitorSqlMapDao.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorInfo;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorList;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorSearch;
import com.ibatis.dao.client.DaoException;

public interface IInmateAuthorizedVisitorDao {

	public InmateAuthorizedVisitorInfo getInmateAuthorizedVisitor(
			String identifyNumber, long ssn) throws DaoException;

	public InmateAuthorizedVisitorList searchInmateAuthorizedVisitor(
			InmateAuthorizedVisitorSearch inmateAuthorizedVisitorSearch)
			throws DaoException;

	/**
	 * Only the single-record save is declared here. The list-based save, which applies removals
	 * and fills in missing identify numbers, exists only on the implementing class, so callers
	 * must hold that type to use it.
	 */
	public InmateAuthorizedVisitorInfo saveInmateAuthorizedVisitor(
			InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo)
			throws DaoException;

	public void deleteInmateAuthorizedVisitor(
			InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo);

}
