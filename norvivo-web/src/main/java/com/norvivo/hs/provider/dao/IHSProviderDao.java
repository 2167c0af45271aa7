/*
 * Declares the data-access contract for health-system providers, provider taxonomies, provider
 * privileges and party notes, on top of the shared ICoreDao contract. Providers are fetched and
 * deleted by Integer id, and taxonomies by String code. Search methods take a search-info object
 * and return a typed list. Save methods return an info object rather than void, and every method
 * reports failures as the iBATIS DaoException.
 */
package com.norvivo.hs.provider.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.party.info.CorePartyNoteList;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.info.HSTaxonomyInfo;
import com.norvivo.hs.provider.info.HSTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface IHSProviderDao extends ICoreDao {
	
	public static final String CONTEXT_ID_HS = "hs";

	public HSProviderInfo getHSProvider(Integer pId) throws DaoException;
	public HSProviderList loadIndvOrgProvider(HSProviderList pList, boolean pOrgOnly) throws DaoException;
	public HSProviderList searchForHSProvider(HSProviderSearchInfo pSearch) throws DaoException;
	public HSProviderInfo saveHSProvider(HSProviderInfo pProvider) throws DaoException;
	public void deleteHSProvider(Integer pId) throws DaoException;
	
	public HSTaxonomyList searchForHSTaxonomy(HSTaxonomySearchInfo pSearch) throws DaoException;
	/**
	 * Taxonomies use their String code as the key, unlike providers, which use a numeric id.
	 */
	public HSTaxonomyInfo getHSTaxonomy(String pCode) throws DaoException;
	public HSTaxonomyInfo saveHSTaxonomy(HSTaxonomyInfo pTaxonomy) throws DaoException;
	public void deleteHSTaxonomy(String pCode) throws DaoException;
	
	public HSProviderPrivilegeList searchForPrivilege(HSProviderPrivilegeSearchInfo pSearch) throws DaoException;
	
	/**
	 * Filters notes by one party id and a list of party ids together, along with a parent note id
	 * and a note type description.
	 */
	public CorePartyNoteList searchPartyNotes(Integer partyId, List<Integer> partyIdList, Integer parentNoteId, String noteTypeDesc) throws DaoException;
}
