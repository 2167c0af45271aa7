/*
 * Handles context group rows through named ContextGroups SQL map statements, keyed by the group
 * id, and also supplies the context type lookup values and rank queries. getContextGroup is a
 * filtered searchContextGroup call taking the first row, and saveContextGroup uses it to choose
 * insert or update. getContextList resolves the lookup type by its description and then lists its
 * entries through the lookup service helper. The rank methods pass a plain group id to their
 * mapped statements.
 */
package com.norvivo.hr.pes.succession.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.info.LookUpList;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.hr.pes.succession.info.CorContextGroupInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupList;
import com.norvivo.hr.pes.succession.info.CorContextGroupSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;

/**
 * CoreContextGroupSqlMapDao
 * SqMap DAO used for executing context group SQL Mapping statements.
 */
public class CoreContextGroupSqlMapDao extends CoreSqlMapDao
        implements ICoreContextGroupSqlMapDao {
	/**
	 * Constructor
	 */
	public CoreContextGroupSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Returns the details of corecontextgroup of given context group id
	 *
	 * @param ContextGroupId
	 * @return CorContextGroupInfo
	 */
	public CorContextGroupInfo getContextGroup(Integer ContextGroupId) {
		CorContextGroupInfo info = null;

		CorContextGroupSearch search = new CorContextGroupSearch();
		// Only the group id is set on the search, so the result depends on the filters the search
		// statement applies for that field.
		search.setGroupId(ContextGroupId);

		CorContextGroupList results = searchContextGroup(search);

		if (results != null) {
			if (results.size() > 0) {
				if (results.get(0) != null) {
					info = (CorContextGroupInfo) results.get(0);
				}
			}
		}

		// Null when nothing matched; otherwise the first row of the search.
		return info;
	}

	private CorContextGroupInfo insert(CorContextGroupInfo info) throws DaoException {
		insert("ContextGroups.insertCoreContextGroup", info);

		return info;
	}

	private CorContextGroupInfo update(CorContextGroupInfo info) throws DaoException {
		update("ContextGroups.updateCoreContextGroup", info);

		return info;
	}

	public CorContextGroupInfo saveContextGroup(CorContextGroupInfo info) {

		CorContextGroupInfo cont = null;

		// Null id, or an id the lookup cannot find, leads to insert; a found id leads to update.
		// For example, group 5 already stored is updated, while group 9 not stored is inserted
		// keeping 9.
		Integer ContextGroupId = info.getGroupId();

		if (ContextGroupId == null || (ContextGroupId != null && getContextGroup(ContextGroupId) == null)) {
			cont = insert(info);
		} else {
			cont = update(info);
		}

		return cont;

	}

	/**
	 * Search contextgroup details by various search params
	 *
	 * @param CorContextGroupSearch
	 * @return CorContextGroupList
	 */
	public CorContextGroupList searchContextGroup(CorContextGroupSearch search) {
		CorContextGroupList bList = new CorContextGroupList();

		bList.addAll(queryForList("ContextGroups.getCoreContextGroup", search));

		return bList;
	}

	/**
	 * Delete Contextgroup object details by ID
	 *
	 * @param Integer primary key value
	 */
	public void deleteContextGroup(Integer contextGroupId) {

		HashMap parameterMap = new HashMap();

		parameterMap.put("groupId", contextGroupId);

		// Ids that are null, zero or negative are ignored without error.
		if (contextGroupId != null && contextGroupId.intValue() > 0) {
			delete("ContextGroups.deleteCoreContextGroup", parameterMap);
		}
	}

	public LookUpList getContextList() throws SystemException, ApplicationException {

		LookUpList lookUpList = new LookUpList();
		LookupServiceHelper SH = new LookupServiceHelper();
		LookUpType LT = new LookUpType();
		Integer typeId = null;


		// The lookup type is found by its description, not by id; the entries are then fetched by
		// that type's id.
		LT = SH.getLookUpTypeByDescription("ContextType");
		if (LT != null && LT.getID() != null) {
			// The id comes back as a string and is parsed here; a non-numeric value throws
			// NumberFormatException.
			typeId = Integer.parseInt(LT.getID());
		}

		LookupSearch search = new LookupSearch();
		// If no type was found, typeId stays null and the search runs with no type id set.
		search.setLookupTypeId(typeId);

		lookUpList.addAll(SH.getLookUpByAll(search));

		return lookUpList;
	}

	public boolean isMinRank(int groupId) {
		// The statement yields a number; any value above zero means the group is the lowest rank,
		// while null or zero gives false.
		Integer isMinRank = (Integer) queryForObject("ContextGroups.isMinRank", new Integer(groupId));
		return isMinRank != null && isMinRank > 0;
	}

	public CorContextGroupList getLowerRanks(int groupId) {
		CorContextGroupList results = new CorContextGroupList();
		// The int group id is boxed as the statement parameter; each call returns a new list.
		results.addAll(queryForList("ContextGroups.getLowerRanks", groupId));

		return results;
	}

	public CorContextGroupList getHigherRanks(int groupId) {
		CorContextGroupList results = new CorContextGroupList();
		results.addAll(queryForList("ContextGroups.getHigherRanks", groupId));
		return results;
	}
}
