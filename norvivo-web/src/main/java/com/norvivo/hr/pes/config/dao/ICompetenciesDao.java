/*
 * Declares the data access contract for competencies and competency groups, implemented by
 * CompetenciesSqlMapDao. For each entity it offers a lookup by id, a save returning the stored
 * record, a delete by id and a search returning a typed list. Every method may throw DaoException.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.info.CompetenciesList;
import com.norvivo.hr.pes.config.info.CompetenciesSearch;
import com.norvivo.hr.pes.config.info.CompetencyGroupInfo;
import com.norvivo.hr.pes.config.info.CompetencyGroupList;
import com.norvivo.hr.pes.config.info.CompetencyGroupSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Data access interface for competencies
 * 
 */
public interface ICompetenciesDao extends ICoreDao {
	public CompetenciesInfo getCompetency(Integer competencyId) throws DaoException;
	public CompetenciesInfo saveCompetency(CompetenciesInfo competency) throws DaoException;
	public void deleteCompetency(Integer competencyId) throws DaoException;
	public CompetenciesList getCompetencies(CompetenciesSearch search) throws DaoException;
	
	/**
	 * The group methods take the group id in a parameter named competencyId.
	 */
	public CompetencyGroupInfo getCompetencyGroup(Integer competencyId) throws DaoException;
	public CompetencyGroupInfo saveCompetencyGroup(CompetencyGroupInfo competency) throws DaoException;
	public void deleteCompetencyGroup(Integer competencyId) throws DaoException;
	public CompetencyGroupList getCompetencyGroups(CompetencyGroupSearch search) throws DaoException;
	
}
