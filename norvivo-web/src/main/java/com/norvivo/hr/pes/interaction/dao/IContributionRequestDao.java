/*
 * Declares data access for contribution request interactions and for the individual contributions
 * under them. Each has get, save and delete, and requests can also be searched by criteria. Ids
 * here are Integer, unlike the Long interaction ids of the sibling interfaces, and this interface
 * does not extend ICoreDao as they do.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;
import com.ibatis.dao.client.DaoException;

public interface IContributionRequestDao
{
    public ContributionRequestInteractionInfo get(Integer interactionId)
        throws DaoException, ApplicationException;

    public ContributionRequestInteractionList search(
        ContributionRequestInteractionSearch search)
        throws DaoException, ApplicationException;

    public ContributionRequestInteractionInfo save(
        ContributionRequestInteractionInfo info)
        throws DaoException, ApplicationException;

    public void delete(Integer interactionId)
        throws DaoException;

    /**
     * The contribution members declare only DaoException, while the request-level get, search and
     * save also declare ApplicationException.
     */
    public ContributionInfo getContribution(Integer contributionId)
        throws DaoException;

    public ContributionInfo saveContribution(ContributionInfo info)
        throws DaoException;

    public void deleteContribution(Integer contributionId)
        throws DaoException;
} //~IContributionRequestDao
