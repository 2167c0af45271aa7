/*
 * Declares the operations that ContributionBusinessHandler implements for contribution requests:
 * lookup, search, single and list saves, and single and list deletes, plus fetching and saving the
 * contribution for a request id. Each method declares SystemException as well as
 * ApplicationException. ContributionBusinessHandler declares only ApplicationException, which Java
 * permits for an implementation. createContributionRequest exists only on that class, so callers
 * holding this interface cannot reach it.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;

/**
 * This business handler manages the Contribution Request and
 * Contribution objects.
 */

public interface IContributionBusinessHandler extends IBusinessHandler{

	ContributionRequestInteractionInfo getContributionRequest(Integer requestId)
		throws SystemException, ApplicationException;
		
	ContributionRequestInteractionList getContributionRequests(ContributionRequestInteractionSearch search)
		throws SystemException, ApplicationException;	
	
	ContributionRequestInteractionInfo saveContributionRequest(ContributionRequestInteractionInfo info)
		throws SystemException, ApplicationException;

	ContributionRequestInteractionList saveContributionRequests(ContributionRequestInteractionList list)
			throws SystemException, ApplicationException;

	ContributionRequestInteractionInfo deleteContributionRequest(Integer requestId)
		throws SystemException, ApplicationException;

	ContributionRequestInteractionList deleteContributionRequests(ContributionRequestInteractionList infos)
		throws SystemException, ApplicationException;


	/**
	 * Contributions are keyed by the request id, so fetching one takes a request id rather than an
	 * id of its own.
	 */
	ContributionInfo getContribution(Integer requestId)
		throws SystemException, ApplicationException;
	
	ContributionInfo saveContribution(ContributionInfo info)
		throws SystemException, ApplicationException;
	
	
}
