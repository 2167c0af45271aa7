/*
 * Declares the contract for competency-to-job-code associations, implemented by
 * CompetencyJobcdAssnsSqlMapDao: lookup, save and delete by association id, a status listing and a
 * search taking a full CompetencyJobcdAssnsSearch.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsSearch;
import com.ibatis.dao.client.DaoException;

public interface ICompetencyJobcdAssnsDao extends ICoreDao {
	 public CompetencyJobcdAssnsInfo getCompetencyJobcdAssns(Integer associationId)
	   throws DaoException;

	 /**
	  * The implementation inserts when the id is null or unknown and returns the re-read record.
	  */
	 public CompetencyJobcdAssnsInfo saveCompetencyJobcdAssns(
	   CompetencyJobcdAssnsInfo compJobcdAssns) throws DaoException;

	 public void deleteCompetencyJobcdAssns(Integer associationId) throws DaoException;

	 public CompetencyJobcdAssnsList getCompetencyJobcdAssnsList(String status)
	   throws DaoException;

	 public CompetencyJobcdAssnsList search(CompetencyJobcdAssnsSearch search)
	   throws DaoException;

 
}
