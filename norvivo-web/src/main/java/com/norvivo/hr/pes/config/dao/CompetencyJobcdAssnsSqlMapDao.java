/*
 * Manages associations between competencies and job codes through the CompJobcdAssns mapped
 * statements: lookup by association id, insert-or-update save, delete, and status or full search.
 * The single lookup and the search share one select statement, so the fields set on the search
 * object decide what comes back, and whether one object or a list is requested depends on the
 * caller.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * 
 * Ibatis implementation of the {@link ICompetencyJobcdAssnsDao} interface.
 * 
 * @see ICompetencyJobcdAssnsDao
 * 
 */
public class CompetencyJobcdAssnsSqlMapDao extends CoreSqlMapDao implements ICompetencyJobcdAssnsDao {

 public CompetencyJobcdAssnsSqlMapDao(DaoManager daoManager) {
  super(daoManager);
 }

 public CompetencyJobcdAssnsInfo getCompetencyJobcdAssns(Integer compJobcdAssnsId) throws DaoException {
  CompetencyJobcdAssnsSearch search = new CompetencyJobcdAssnsSearch();
  search.setAssociationId(compJobcdAssnsId);
  // Returns null when no association has this id.
  return (CompetencyJobcdAssnsInfo) queryForObject("CompJobcdAssns.getCompetencyJobcdAssns", search);
 }

 public CompetencyJobcdAssnsInfo saveCompetencyJobcdAssns(CompetencyJobcdAssnsInfo compJobcd) throws DaoException {
  Integer id = compJobcd.getAssociationId();
  // A null id or an id with no stored row means insert; the key returned by insert, cast to
  // Integer, is the id read back at the end.
  if ((id == null) || (getCompetencyJobcdAssns(id) == null)) {
   id = (Integer) insert("CompJobcdAssns.insertCompetencyJobcdAssns", compJobcd);
  } else {
   update("CompJobcdAssns.updateCompetencyJobcdAssns", compJobcd);
  }
  return (getCompetencyJobcdAssns(id));
 }
 
 public void deleteCompetencyJobcdAssns(Integer jobCodeOrgId) throws DaoException {
  CompetencyJobcdAssnsInfo competencyJobcdAssns = new CompetencyJobcdAssnsInfo();
  // The argument is set as the association id on an otherwise empty info object, which is what the
  // delete statement receives.
  competencyJobcdAssns.setAssociationId(jobCodeOrgId);

  delete("CompJobcdAssns.deleteCompetencyJobcdAssns", competencyJobcdAssns);
 }

 public CompetencyJobcdAssnsList getCompetencyJobcdAssnsList(String status)
   throws DaoException {
  CompetencyJobcdAssnsSearch search = new CompetencyJobcdAssnsSearch();
  search.setStatus(status);
  // Calls this class's search method, which the interface also exposes.
  return search(search);
 }

 public CompetencyJobcdAssnsList search(CompetencyJobcdAssnsSearch search)
   throws DaoException {
  CompetencyJobcdAssnsList compJobcdList = new CompetencyJobcdAssnsList();
  compJobcdList.addAll(queryForList("CompJobcdAssns.getCompetencyJobcdAssns", search));
  return compJobcdList;
 }
}
