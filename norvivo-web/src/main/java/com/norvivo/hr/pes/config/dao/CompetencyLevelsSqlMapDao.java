/*
 * Reads and writes competency levels through the CompetencyLevels mapped statements: lookup by id,
 * insert-or-update save, delete by id and list searches. The lookup and the searches share one
 * select statement, filtered by the fields set on a CompetencyLevelsSearch. Saving re-reads the
 * row so the caller gets what was stored.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.config.info.CompetencyLevelsInfo;
import com.norvivo.hr.pes.config.info.CompetencyLevelsList;
import com.norvivo.hr.pes.config.info.CompetencyLevelsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * 
 * Ibatis implementation of the {@link ICompetencyLevelsDao} interface which
 * accesses the configuration info database.
 * 
 * @see ICompetencyLevelsDao
 * 
 */
public class CompetencyLevelsSqlMapDao extends CoreSqlMapDao implements
		ICompetencyLevelsDao {
	public CompetencyLevelsSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public CompetencyLevelsInfo getCompetencyLevels(Integer CompLevelsId)
			throws DaoException {
		CompetencyLevelsSearch search = new CompetencyLevelsSearch();
		search.setCompetencyLevelId(CompLevelsId);
		// Null when no level has this id.
		CompetencyLevelsInfo CompLevels = (CompetencyLevelsInfo) queryForObject(
				"CompetencyLevels.getCompetencyLevels", search);
		return CompLevels;

	}

	public CompetencyLevelsInfo saveCompetencyLevels(
			CompetencyLevelsInfo CompLevels) throws DaoException {
		Integer id = CompLevels.getCompetencyLevelId();

		// Example: a level with a null id is inserted and the returned key, say 15, is used to
		// re-read row 15; a level whose id already exists is updated instead.
		if ((id == null) || (getCompetencyLevels(id) == null)) {
			id = (Integer) insert("CompetencyLevels.insertCompetencyLevels", CompLevels);
		} else {
			update("CompetencyLevels.updateCompetencyLevels", CompLevels);
		}

		return (getCompetencyLevels(id));
	}

	public void deleteCompetencyLevels(Integer CompLevelsId) throws DaoException {
		CompetencyLevelsInfo CompLevel = new CompetencyLevelsInfo();
		// Only the level id is filled in on the parameter object.
		CompLevel.setCompetencyLevelId(CompLevelsId);
		delete("CompetencyLevels.deleteCompetencyLevels", CompLevel);
	}

	public CompetencyLevelsList getCompetencyLevelsList(String status)
			throws DaoException {
		CompetencyLevelsSearch search = new CompetencyLevelsSearch();
		search.setStatus(status);
		return searchCompCatgList(search);
	}

	/**
	 * Public but absent from ICompetencyLevelsDao; getCompetencyLevelsList reaches it with only
	 * the status set.
	 */
	public CompetencyLevelsList searchCompCatgList(CompetencyLevelsSearch search)
			throws DaoException {
		CompetencyLevelsList CompLevelList = new CompetencyLevelsList();
		CompLevelList.addAll(queryForList("CompetencyLevels.getCompetencyLevels", search));
		return CompLevelList;
	}

}
