/*
 * Persists competencies and competency groups through iBATIS mapped statements in the Competencies
 * namespace, using the query, insert, update and delete helpers inherited from CoreSqlMapDao. Each
 * entity gets four operations: a lookup by id, a save that picks insert or update, a delete by id
 * and a filtered list search. Each save calls the lookup before and after writing, and returns the
 * row as it was re-read.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.info.CompetenciesList;
import com.norvivo.hr.pes.config.info.CompetenciesSearch;
import com.norvivo.hr.pes.config.info.CompetencyGroupInfo;
import com.norvivo.hr.pes.config.info.CompetencyGroupList;
import com.norvivo.hr.pes.config.info.CompetencyGroupSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * 
 * Ibatis implementation of the {@link ICompetenciesDao} interface which accesses
 * the configuration info database.
 * 
 * @see ICompetenciesDao
 * 
 */
public class CompetenciesSqlMapDao extends CoreSqlMapDao implements
		ICompetenciesDao {
	public CompetenciesSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public CompetenciesInfo getCompetency(Integer competencyId)
			throws DaoException {
		CompetenciesSearch search = new CompetenciesSearch();
		search.setCompetencyId(competencyId);
		// queryForObject gives null when no row matches; getCompetencies reuses this same
		// statement with a fuller search object.
		return (CompetenciesInfo) queryForObject("Competencies.getCompetency", search);
	}

	public CompetenciesInfo saveCompetency(CompetenciesInfo competency)
			throws DaoException {
		Integer id = competency.getCompetencyId();

		// A null id, or an id with no stored row, means insert; for example a competency with id 7
		// and no row 7 is inserted, not updated.
		if ((id == null) || (getCompetency(id) == null)) {
			// The insert statement's return value is cast to Integer and used as the id that is
			// read back below.
			id = (Integer) insert("Competencies.insertCompetency", competency);
		} else {
			update("Competencies.updateCompetency", competency);
		}

		// A fresh read is returned, so values filled in by the database appear instead of the
		// caller's object.
		return (getCompetency(id));
	}

	public void deleteCompetency(Integer competencyId) throws DaoException {
		// Only the id is set on the parameter object passed to the delete statement.
		CompetenciesInfo competency = new CompetenciesInfo();
		competency.setCompetencyId(competencyId);

		delete("Competencies.deleteCompetency", competency);
	}

	public CompetenciesList getCompetencies(CompetenciesSearch search)
			throws DaoException {
		CompetenciesList competences = new CompetenciesList();
		competences.addAll(queryForList("Competencies.getCompetency", search));

		return competences;
	}
	
	
	public CompetencyGroupInfo getCompetencyGroup(Integer competencyId)
			throws DaoException {
		CompetencyGroupSearch search = new CompetencyGroupSearch();
		// The group key travels in the search field named competencyId, the same field
		// saveCompetencyGroup reads from the group.
		search.setCompetencyId(competencyId);
		return (CompetencyGroupInfo) queryForObject("Competencies.getCompetencyGroup", search);
	}

	public CompetencyGroupInfo saveCompetencyGroup(CompetencyGroupInfo competency)
			throws DaoException {
		Integer id = competency.getCompetencyId();

		if ((id == null) || (getCompetencyGroup(id) == null)) {
			id = (Integer) insert("Competencies.insertCompetencyGroup", competency);
		} else {
			update("Competencies.updateCompetencyGroup", competency);
		}

		return (getCompetencyGroup(id));
	}

	public void deleteCompetencyGroup(Integer competencyId) throws DaoException {
		CompetencyGroupInfo competency = new CompetencyGroupInfo();
		competency.setCompetencyId(competencyId);

		delete("Competencies.deleteCompetencyGroup", competency);
	}

	public CompetencyGroupList getCompetencyGroups(CompetencyGroupSearch search)
			throws DaoException {
		CompetencyGroupList competencyGroup = new CompetencyGroupList();
		competencyGroup.addAll(queryForList("Competencies.getCompetencyGroup", search));

		return competencyGroup;
	}
	

}
