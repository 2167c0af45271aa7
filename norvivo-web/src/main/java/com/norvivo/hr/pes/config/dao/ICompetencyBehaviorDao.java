/*
 * Declares lookup by id, save and status-filtered listing for competency behaviors, implemented by
 * CompetencyBehaviorSqlMapDao; no delete is offered.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorInfo;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorList;
import com.ibatis.dao.client.DaoException;

public interface ICompetencyBehaviorDao extends ICoreDao {
	/**
	 * The implementation treats the argument as the behavior id.
	 */
	public CompetencyBehaviorInfo getCompetencyBehavior(Integer compHeadCatgId)
	throws DaoException;

	public CompetencyBehaviorInfo saveCompetencyBehavior(
			CompetencyBehaviorInfo compHeadCatg) throws DaoException;

	public CompetencyBehaviorList getCompetencyBehaviorList(String status)
      	throws DaoException;
}
