/*
 * Reads and writes person records through named SQL map statements, and uses the party DAO for the
 * shared party data. Searches run in two steps: searchForPersonPartyIds narrows by party criteria,
 * then searchForPerson loads full records for the resulting ids. Saving writes the party first,
 * then the person row, and finally reloads the person, so callers get the stored state with an
 * empty change record. The party DAO is fetched from the same DaoManager and given this DAO's
 * context id each time it is used.
 */
package com.norvivo.core.person.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.party.dao.IPartyDao;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.core.person.info.CorePersonSearchInfo;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonSqlMapDao extends CoreSqlMapDao implements IPersonDao {

	private static Log m_logger = LogFactory.getLog(PersonSqlMapDao.class);

	// ==========================================================================
	// CONSTRUCTORS
	// ==========================================================================
	public PersonSqlMapDao(DaoManager daoManager) throws DaoException {
		super(daoManager);
	}

	// ==========================================================================
	// PUBLIC METHODS
	// ==========================================================================

	public List searchForPersonPartyIds(CorePersonSearchInfo searchInfo) throws DaoException {
		// Party criteria are resolved first and written back into the search object as a party id
		// list, so the person query below sees them; this mutates the caller's searchInfo.
		if (searchInfo.getPartySearch().isSearchCriteria().booleanValue())
		{
			IPartyDao partyDao = (IPartyDao) this.daoManager.getDao(IPartyDao.class, this.getContextId());
			partyDao.setContextId(this.getContextId());
			List partyIdList = partyDao.searchForPartyIds(searchInfo.getPartySearch());
			// no matching party: use an id that matches nothing
			if (partyIdList.size() == 0) {
				partyIdList.add(new Integer(-1));
			}
			searchInfo.getPartySearch().setPartyIdList(partyIdList);
		}

		return (this.queryForList(
			"Person.searchPersonPartyIds",
			searchInfo));
	}

	public CorePersonInfo getPerson(
		Integer id)
			throws DaoException {

		Map parms = new HashMap();
		parms.put("partyId", id);
		CorePersonInfo info = (CorePersonInfo) this.queryForObject("Person.getCorePerson", parms);

		if (info == null) {
			return info;
		}
		// Clears the changes that the setters registered while the record was being filled, so the
		// returned object starts with nothing marked as changed.
		info.clearChangeRepository();
		return info;
	}

	public CorePersonList searchForPerson(
		CorePersonSearchInfo searchInfo)
		throws DaoException {

		CorePersonList returnList = new CorePersonList();
		List personPartyIdList = searchForPersonPartyIds(searchInfo);
		// With no ids, the second query is skipped and an empty list is returned.
		if (personPartyIdList.size() > 0) {

			Map parms = new HashMap();
			// The same statement used by getPerson is run here with a partyIdList key instead of
			// partyId.
			parms.put("partyIdList", personPartyIdList);

			returnList.addAll(queryForList("Person.getCorePerson", parms));
		}
		return returnList;
	}

	public CorePersonInfo savePerson(
		CorePersonInfo info) throws DaoException {
		if (info == null) {
			return null;
		}
		IPartyDao partyDao = (IPartyDao) this.daoManager.getDao(IPartyDao.class, this.getContextId());
		partyDao.setContextId(this.getContextId());
		// Every saved person carries a Person role; one is added when the role list lacks it.
		if (info.getRoleList() == null)
		{
			info.setRoleList(new CorePartyRoleList());
		}
		CorePartyRoleInfo personRole = info.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Person);
		if (personRole == null)
		{
			personRole = new CorePartyRoleInfo();
			personRole.setRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Person);
			info.getRoleList().add(personRole);
		}
		if (info.getEntityTypeId() == null)
		{
			info.setEntityTypeDesc("PER");
		}
		// A null or non-positive id, for example 0, means a new person. The party row is saved
		// first so that its generated id can be copied onto info before the person row is
		// inserted.
		if (info.getPartyId() == null || info.getPartyId().intValue() <= 0)
		{
			CorePartyInfo coreParty = partyDao.saveParty(info);
			info.setPartyId(coreParty.getPartyId());
			this.insertCorePerson(info);
		} else {
			partyDao.saveParty(info);
			this.updateCorePerson(info);
		}
		
		// Reloads from storage rather than returning the argument.
		return this.getPerson(info.getPartyId());
	}

	// ==========================================================================
	// PRIVATE METHODS
	// ==========================================================================

	private void insertCorePerson(
		CorePersonInfo info) throws DaoException {
		this.update("Person.insertCorePerson", info);
	}

	private void updateCorePerson(
		CorePersonInfo info) throws DaoException {
		this.update("Person.updateCorePerson", info);
	}

}
