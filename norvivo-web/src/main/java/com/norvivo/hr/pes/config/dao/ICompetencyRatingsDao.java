/*
 * Declares the competency ratings contract implemented by CompetencyRatingsSqlMapDao: id-based
 * lookup, save and delete, a status listing and a general search.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsSearch;
import com.ibatis.dao.client.DaoException;

public interface ICompetencyRatingsDao extends ICoreDao {

	public CompetencyRatingsInfo getCompetencyRatings(Integer competencyRatingsId) throws DaoException;
	
	public CompetencyRatingsInfo saveCompetencyRatings (CompetencyRatingsInfo competencyRatings) throws DaoException;
	
	public void deleteCompetencyRatings (Integer competencyRatingsId) throws DaoException;
	
	/**
	 * In the implementation, the status listing is just search with only the status set.
	 */
	public CompetencyRatingsList getCompetencyRatingsList (String status) throws DaoException;
	
	public CompetencyRatingsList search(CompetencyRatingsSearch search) throws DaoException;
}
