/*
 * Serves contribution records and contribution requests by handing each call to one business
 * handler that is created on first use and then kept for the life of this instance. Lookups,
 * searches and saves return the handler's result unchanged. Finding a request by interaction id
 * and listing all requests both build a search object and go through searchContributionRequests,
 * so all request searches share one path. A status update writes the new status onto the caller's
 * object first and then saves it through the single-request save.
 */
package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.sh.InteractionServiceHelper;
import com.norvivo.hr.pes.interaction.bh.ContributionBusinessHandler;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContributionInteractionServiceHelper extends InteractionServiceHelper implements IContributionInteractionServiceHelper, IServiceHelper {

	/** Commons Logging instance. */
	private static Log m_logger = LogFactory.getLog(ContributionInteractionServiceHelper.class);
	
	/**
	 * Package-private and starts null; getContributionBH fills it on first use, and every later
	 * call on this instance reuses that same handler.
	 */
	ContributionBusinessHandler contributionBH;
	
	/**
	 * Constructor...
	 */
	public ContributionInteractionServiceHelper() {
		super();
	}
	
	/**
	 * Every public method reaches the handler through here, never through the field directly, so
	 * the handler is always built before it is used.
	 */
	private ContributionBusinessHandler getContributionBH() throws ApplicationException {
		if(contributionBH == null){
			contributionBH = new ContributionBusinessHandler();
		}
		return contributionBH;
	}
	
	/**
	 * Validate this Info object
	 */
	public Status validateInfo(final IInfo aInfo) {
		
		return null;
	}

	/**
	 * Uses the same request id as findByRequestId but returns the contribution for that request,
	 * not the request itself.
	 */
	public ContributionInfo findByContribRequestId(final Integer requestId) throws ApplicationException {
		return getContributionBH().getContribution(requestId);
	}
	
	public ContributionInfo saveContribution(final ContributionInfo info) throws ApplicationException {
		return getContributionBH().saveContribution(info);
	}
	
	public ContributionRequestInteractionInfo findByRequestId(final Integer requestId) throws ApplicationException {
		return getContributionBH().getContributionRequest(requestId);
	}
	
	public ContributionRequestInteractionInfo findByInteractionId(final Long interactionId) throws ApplicationException {
		// Only the interaction id is set; every other criterion stays at the default of a new
		// search object.
		ContributionRequestInteractionSearch search = new ContributionRequestInteractionSearch();
		search.setInteractionId(interactionId);
		ContributionRequestInteractionList requests = searchContributionRequests(search);
		// Only the first match is returned. An empty result list gives null.
		try {
			// The cast assumes each element of the result list is a
			// ContributionRequestInteractionInfo.
			return (ContributionRequestInteractionInfo) requests.get(0);
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}
	
	/**
	 * A new search with no criteria set, so the result is whatever the handler returns for an
	 * unfiltered search.
	 */
	public ContributionRequestInteractionList findAllContributionRequests() throws ApplicationException {
		ContributionRequestInteractionSearch search = new ContributionRequestInteractionSearch();
		return searchContributionRequests(search);
	}
	
	public ContributionRequestInteractionList searchContributionRequests(ContributionRequestInteractionSearch search)
		throws ApplicationException {
		return getContributionBH().getContributionRequests(search);
	}
	
	public ContributionRequestInteractionInfo saveContributionRequest(ContributionRequestInteractionInfo info)
		throws ApplicationException {
		return getContributionBH().saveContributionRequest(info);
	}
	
	/**
	 * Saves the whole list in one handler call and returns the list the handler gives back.
	 */
	public ContributionRequestInteractionList saveContributionRequests(ContributionRequestInteractionList infos)
		throws ApplicationException {
		return getContributionBH().saveContributionRequests(infos);
	}
	
	public ContributionRequestInteractionInfo createContributionRequest(Long evaluationInterationId, Integer contribReasonId, Integer contributorId)
		throws ApplicationException {
		// The three ids go to the handler unchanged; no checks are made on them here.
		return getContributionBH().createContributionRequest(evaluationInterationId, contribReasonId, contributorId);
	}

	public ContributionRequestInteractionInfo saveContributionRequestStatus(
			ContributionRequestInteractionInfo info, String status)
			throws ApplicationException {
		// The status must be set before the save so that the save writes it; the caller's object
		// keeps the new status even if the save then throws.
		info.setInteractionStatus(status);
		return saveContributionRequest(info);
	}
}
