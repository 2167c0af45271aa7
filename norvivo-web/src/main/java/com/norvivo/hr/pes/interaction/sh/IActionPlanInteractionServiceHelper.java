/*
 * Declares the action-plan operations that callers use: lookup by id, search by title, search by
 * criteria, list all and save. Every method may throw SystemException or ApplicationException.
 */
package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionSearch;

public interface IActionPlanInteractionServiceHelper {
	
	/**
	 * An implementation may declare fewer checked exceptions than listed here, as the action-plan
	 * helper does by throwing only ApplicationException.
	 */
	public ActionPlanInteractionInfo findByActionPlanId(final Long actionPlanId) throws SystemException, ApplicationException;

	public ActionPlanInteractionList findByTitle(final String title) throws SystemException, ApplicationException;

	public ActionPlanInteractionList searchActionPlans(final ActionPlanInteractionSearch search) throws SystemException, ApplicationException;

	public ActionPlanInteractionList findAllActionPlans() throws SystemException, ApplicationException;

	/**
	 * The parameter named Auth is the action plan to be saved.
	 */
	public ActionPlanInteractionInfo saveActionPlan(final ActionPlanInteractionInfo Auth) throws SystemException, ApplicationException;

}
