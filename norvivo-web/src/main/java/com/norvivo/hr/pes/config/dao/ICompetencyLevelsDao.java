/*
 * Declares lookup, save and delete by id plus a status listing for competency levels;
 * CompetencyLevelsSqlMapDao implements it and adds a broader search not exposed here.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.CompetencyLevelsInfo;
import com.norvivo.hr.pes.config.info.CompetencyLevelsList;
import com.ibatis.dao.client.DaoException;

public interface ICompetencyLevelsDao extends ICoreDao {
	public CompetencyLevelsInfo getCompetencyLevels(Integer competencyLevelsId)
	throws DaoException;

	/**
	 * In the implementation, save returns the record as re-read after writing.
	 */
	public CompetencyLevelsInfo saveCompetencyLevels(
			CompetencyLevelsInfo competencyLevels) throws DaoException;

	public void deleteCompetencyLevels(Integer CompetencyLevelsId)
			throws DaoException;

	public CompetencyLevelsList getCompetencyLevelsList(String status)
      	throws DaoException;
}
