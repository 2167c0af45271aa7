package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.sh.InteractionServiceHelper;
import com.norvivo.hr.pes.interaction.bh.ActionPlanInteractionBusinessHandler;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionSearch;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service helper for action plan interactions. Every lookup and save is handed to one lazily
 * created business handler, and the validateInfo method does no checking.
 */
public class ActionPlanInteractionServiceHelper extends
		InteractionServiceHelper implements IServiceHelper,
		IActionPlanInteractionServiceHelper {

//	 Commons Logging instance.
	private static Log m_logger = LogFactory.getLog(ActionPlanInteractionServiceHelper.class);

	/**
	 * Created on first use by getActionPlanBH and kept for the life of this helper. No lock guards
	 * it, so two threads on a new helper may each build a handler.
	 */
	ActionPlanInteractionBusinessHandler actionPlanBH;
	

	/**
	 * Constructor... 
	 */
	public ActionPlanInteractionServiceHelper() {
		super();
	}
	 
	/**
	 * Get the Business Handler, creating it if it's not available
	 */
    private  ActionPlanInteractionBusinessHandler getActionPlanBH() throws ApplicationException {
    	// Lazy creation means the handler's constructor, and any ApplicationException it throws,
    	// runs on the first call rather than when this helper is built.
    	if (actionPlanBH==null) {
    		actionPlanBH = new ActionPlanInteractionBusinessHandler();
    	}
    	return actionPlanBH;
    }
    
    /**
     * Validate this Info object
     */
    public Status validateInfo(IInfo aInfo) {
		// Returns null for every input, so callers get no Status and no check is made here.
		return null;
	}




	/**
	 * returns the ActionPlan info record
	 * @param interactionId of the ActionPlan
	 * @return ACTION PLAN info object
	 * @throws ApplicationException
	 */
	public ActionPlanInteractionInfo getActionPlanInteraction(Long interactionId) throws ApplicationException {
		return getActionPlanBH().get(interactionId);
	}

	/**
	 * Saves changes to the ActionPlan info object
	 * @param info object to be saved
	 * @return saved info object
	 * @throws ApplicationException
	 */
	public ActionPlanInteractionInfo saveActionPlan(ActionPlanInteractionInfo info) throws ApplicationException{
		return getActionPlanBH().save(info);
	}
	
	/**
	 * Returns the action plan info with the interactionId specified
	 * @param interactionId
	 * @return
	 */
	public ActionPlanInteractionInfo findByActionPlanId(Long interactionId) throws ApplicationException{
		// Same as getActionPlanInteraction; kept so the interface's name for this lookup is
		// served.
		return getActionPlanInteraction(interactionId);
		
	}
	
	/**
	 * Returns a List of ActionPlan info objects whose title contains the given text.  
	 * If no records are found then returns and empty ActionPlan List object
	 * @param title text to match
	 * @return List with search result 
	 * @throws ApplicationException
	 */
	public ActionPlanInteractionList findByTitle(String title) throws ApplicationException{
		ActionPlanInteractionSearch search = new ActionPlanInteractionSearch();
		// Wraps the trimmed text in percent signs for a contains match, e.g. " Sales " becomes
		// "%Sales%". Because trim is called first, a null title throws NullPointerException.
		title = "%" + title.trim() + "%";
		search.setTitle(title);
		return searchActionPlans(search);
	}
	
	/**
	 * Returns a List of ActionPlan info objects that match the search criteria.  
	 * If no records are found then returns and empty ActionPlan List object
	 * @param search ActionPlanSearch object
	 * @return List with search result
	 * @throws ApplicationException
	 */
	public  ActionPlanInteractionList searchActionPlans(ActionPlanInteractionSearch search) throws ApplicationException{
		return getActionPlanBH().search(search);
	}

	/**
	 * Returns a List of all ActionPlan info objects.  If no records are found then returns
	 * an empty ActionPlan List object
	 * @return List with Search results
	 * @throws ApplicationException
	 */
	public  ActionPlanInteractionList findAllActionPlans() throws ApplicationException {
		// A search with no criteria set is passed through, which asks the handler for every action
		// plan.
		ActionPlanInteractionSearch search = new ActionPlanInteractionSearch();
		return searchActionPlans(search);
	}
	
	/**
	 * Not declared in IActionPlanInteractionServiceHelper, so it is reachable only through this
	 * class type.
	 */
	public ActionPlanInteractionList findByReasonTypeId(Integer reasonTypeId) throws ApplicationException {
		ActionPlanInteractionSearch search = new ActionPlanInteractionSearch();
		search.setReasonTypeId(reasonTypeId);
		return searchActionPlans(search);
	}
	

}
