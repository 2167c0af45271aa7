/*
 * Reads and writes competency behaviors through mapped statements in the CompetencyBehavior
 * namespace, offering a lookup by id, an insert-or-update save and list searches, but no delete.
 * One select statement serves both the single lookup and the searches, filtered by whichever
 * search fields are set.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorInfo;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorList;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * 
 * Ibatis implementation of the {@link ICompetencyBehaviorDao} interface which
 * accesses the configuration info database.
 * 
 * @see ICompetencyBehaviorDao
 * 
 */
public class CompetencyBehaviorSqlMapDao extends CoreSqlMapDao implements
		ICompetencyBehaviorDao {
		public CompetencyBehaviorSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public CompetencyBehaviorInfo getCompetencyBehavior(Integer compId)
			throws DaoException {
		CompetencyBehaviorSearch search = new CompetencyBehaviorSearch();
		search.setCompetencyBehaviorId(compId);
		// Only the behavior id is set on the search; queryForObject gives null when no row
		// matches.
		CompetencyBehaviorInfo compBeh= (CompetencyBehaviorInfo) queryForObject(
				"CompetencyBehavior.getCompetencyBehavior", search);
		return compBeh;

	}

	public CompetencyBehaviorInfo saveCompetencyBehavior(
			CompetencyBehaviorInfo compBeh) throws DaoException {
		Integer id = compBeh.getCompetencyBehaviorId();
		// A null id, or one with no stored row, leads to an insert whose returned key replaces id;
		// otherwise the row is updated. Either way the row is re-read and returned.
		if ((id == null) || (getCompetencyBehavior(id) == null)) {
			id = (Integer) insert("CompetencyBehavior.insertCompetencyBehavior", compBeh);
		} else {
			update("CompetencyBehavior.updateCompetencyBehavior", compBeh);
		}
		return (getCompetencyBehavior(id));
	}


	public CompetencyBehaviorList getCompetencyBehaviorList(String status)
			throws DaoException {
		CompetencyBehaviorSearch search = new CompetencyBehaviorSearch();
		search.setStatus(status);
		// Delegates to searchCompList with only the status filter set.
		return searchCompList(search);
	}

	/**
	 * Not declared by ICompetencyBehaviorDao, so callers holding the interface reach it only
	 * through getCompetencyBehaviorList.
	 */
	public CompetencyBehaviorList searchCompList(CompetencyBehaviorSearch search)
			throws DaoException {
		CompetencyBehaviorList compList = new CompetencyBehaviorList();
		compList.addAll(queryForList("CompetencyBehavior.getCompetencyBehavior", search));
		return compList;
	}

}
