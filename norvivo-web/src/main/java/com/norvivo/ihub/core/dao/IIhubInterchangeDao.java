/*
 * Declares the data-access contract for interchange records: look one up by its Integer id, search
 * with a criteria object, and save a record; every operation may throw DaoException.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubInterchangeInfo;
import com.norvivo.ihub.core.info.IhubInterchangeList;
import com.norvivo.ihub.core.info.IhubInterchangeSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubInterchangeDao {
     IhubInterchangeInfo getIhubInterchange(Integer interchangeId) throws DaoException;
	 IhubInterchangeList searchIhubInterchange(IhubInterchangeSearch searchCriteria) throws DaoException;
	 IhubInterchangeInfo saveIhubInterchange(IhubInterchangeInfo ihubInterchange) throws DaoException;
	
}
