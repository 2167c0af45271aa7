/*
 * Stores and retrieves competency ratings through the CompetencyRating mapped statements, with
 * search, lookup by id, insert-or-update save, delete and a status filter. Single-row lookups and
 * list searches both go through the getCompetencyRatings statement, differing only in which search
 * fields are set and whether one object or a list is requested.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * 
 * 
 * Ibatis implementation of the {@link ICompetencyRatingsDao} interface.
 * 
 * @see ICompetencyRatingsDao
 * 
 */
public class CompetencyRatingsSqlMapDao extends CoreSqlMapDao implements ICompetencyRatingsDao {

	public CompetencyRatingsSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public CompetencyRatingsList search(CompetencyRatingsSearch search) throws DaoException {
		CompetencyRatingsList competencyRatingsList = new CompetencyRatingsList();
		// Rows matching the set search fields are copied into a new CompetencyRatingsList.
		competencyRatingsList.addAll(queryForList("CompetencyRating.getCompetencyRatings", search));
		return competencyRatingsList;
	}
	
	public CompetencyRatingsInfo getCompetencyRatings(Integer CompRatingId)
   throws DaoException {
  CompetencyRatingsSearch search = new CompetencyRatingsSearch();
  search.setCompetencyRatingId(CompRatingId);
    // Returns null when no rating has this id.
    return (CompetencyRatingsInfo) queryForObject("CompetencyRating.getCompetencyRatings", search);
  
 }

 public CompetencyRatingsInfo saveCompetencyRatings(CompetencyRatingsInfo CompRatings)
   throws DaoException {
  Integer id = CompRatings.getCompetencyRatingId();
 
  // Insert when the id is null or unknown, otherwise update; insert's returned key, cast to
  // Integer, is what gets read back.
  if ((id == null) || (getCompetencyRatings(id) == null)) {
   id = (Integer) insert("CompetencyRating.insertCompetencyRatings", CompRatings);
  } else {
   update("CompetencyRating.updateCompetencyRatings", CompRatings);
  }
 
  return (getCompetencyRatings(id));
 }
	
 public void deleteCompetencyRatings(Integer CompRatingId)
   throws DaoException {
  CompetencyRatingsInfo CompRating = new CompetencyRatingsInfo();
  CompRating.setCompetencyRatingId(CompRatingId);
    
  delete("CompetencyRating.deleteCompetencyRatings", CompRating);
 }

 
 public CompetencyRatingsList getCompetencyRatingsList (String status)
   throws DaoException {
  CompetencyRatingsSearch search = new CompetencyRatingsSearch();
  search.setStatus(status);
   // Reuses search with only the status filled in.
   return search(search);
 }
}
