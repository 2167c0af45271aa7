/*
 * Declares the contribution operations: validating an info object, reading and saving
 * contributions, and finding, listing, searching, saving and creating contribution requests. All
 * but validateInfo may throw ApplicationException.
 */
package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;

public interface IContributionInteractionServiceHelper {
	
	/**
	 * Validate this Info object
	 */
	public Status validateInfo(IInfo aInfo);
	
	/**
	 * Find contribution object by contrib request id
	 */
	public ContributionInfo findByContribRequestId(Integer requestId) throws ApplicationException;
	
	/**
	 * Takes a contribution and returns the saved one, which may be a different object from the one
	 * passed in.
	 */
	public ContributionInfo saveContribution(ContributionInfo contribution) throws ApplicationException;
	
	public ContributionRequestInteractionInfo findByRequestId(Integer requestId) throws ApplicationException;

	/**
	 * In the helper shown, this returns only the first matching request and null when there is
	 * none.
	 */
	public ContributionRequestInteractionInfo findByInteractionId(Long interactionId) throws ApplicationException;

	public ContributionRequestInteractionList findAllContributionRequests() throws ApplicationException;
	
	public ContributionRequestInteractionList searchContributionRequests(ContributionRequestInteractionSearch search) throws ApplicationException;
	
	public ContributionRequestInteractionInfo saveContributionRequest(ContributionRequestInteractionInfo request) throws ApplicationException;
	
	/**
	 * Saves a whole list of requests and returns the list that comes back from the save.
	 */
	public ContributionRequestInteractionList saveContributionRequests(ContributionRequestInteractionList requests) throws ApplicationException;
	
	/**
	 * Takes the evaluation interaction id, the contribution reason id and the contributor id, and
	 * returns the newly created request.
	 */
	public ContributionRequestInteractionInfo createContributionRequest(Long evaluationInterationId, Integer contribReasonId, Integer contributorId)
			throws ApplicationException;


}
