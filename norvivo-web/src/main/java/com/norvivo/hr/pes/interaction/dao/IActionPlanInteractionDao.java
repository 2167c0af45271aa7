/*
 * Declares data access for action plan interactions: fetch one by its Long id, save, delete, and
 * search by criteria. Unlike the evaluation interface, delete takes the whole info object and
 * returns an ActionPlanInteractionInfo.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionSearch;
import com.ibatis.dao.client.DaoException;

public interface IActionPlanInteractionDao extends ICoreDao
{
    public ActionPlanInteractionInfo get(Long interactionId)
        throws DaoException, ApplicationException;

    public ActionPlanInteractionInfo save(ActionPlanInteractionInfo info)
        throws DaoException, ApplicationException;

    /**
     * Takes the full object rather than an id, and returns an info object to the caller.
     */
    public ActionPlanInteractionInfo delete(ActionPlanInteractionInfo info)
        throws DaoException;

    public ActionPlanInteractionList search(ActionPlanInteractionSearch search)
        throws DaoException, ApplicationException;
} //~IActionPlanInteractionDao
