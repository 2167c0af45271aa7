/*
 * Declares the data-access contract for domain records: fetch one by its Integer id, search with a
 * criteria object, and save a record, returning it.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubDomainsInfo;
import com.norvivo.ihub.core.info.IhubDomainsList;
import com.norvivo.ihub.core.info.IhubDomainsSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubDomainsDao {
	IhubDomainsInfo getIhubDomains(Integer edId) throws DaoException;
	IhubDomainsList searchIhubDomains(IhubDomainsSearch searchCriteria) throws DaoException;
	IhubDomainsInfo saveIhubDomains(IhubDomainsInfo ihubDomains) throws DaoException;		
}
