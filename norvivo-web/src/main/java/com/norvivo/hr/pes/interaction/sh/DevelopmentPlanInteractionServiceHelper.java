package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.sh.InteractionServiceHelper;
import com.norvivo.hr.pes.interaction.bh.DevelopmentPlanInteractionBusinessHandler;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionSearch;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionSearch;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service helper for development plan interactions, backed by one lazily created business handler.
 * Of the note operations, only addNote does anything.
 */
public class DevelopmentPlanInteractionServiceHelper extends
		InteractionServiceHelper implements IServiceHelper,
		IDevelopmentPlanInteractionServiceHelper {

//	 Commons Logging instance.
	private static Log m_logger = LogFactory.getLog(DevelopmentPlanInteractionServiceHelper.class);

	/**
	 * Created on first use by getDevelopmentPlanBH and reused, with no locking around its
	 * creation.
	 */
	DevelopmentPlanInteractionBusinessHandler developmentPlanBH;

	/**
	 * Constructor... 
	 */
	public DevelopmentPlanInteractionServiceHelper() {
		super();
	} 
	 
	/**
	 * Get the Business Handler, creating it if it's not available
	 */
    private  DevelopmentPlanInteractionBusinessHandler getDevelopmentPlanBH() throws ApplicationException {
    	if (developmentPlanBH==null) {
    		developmentPlanBH = new DevelopmentPlanInteractionBusinessHandler();
    	}
    	return developmentPlanBH;
    }
    
    /**
     * Validate this Info object
     */
    public Status validateInfo(IInfo aInfo) {
		// Returns null for every input, so no Status is produced.
		return null;
	}




	/**
	 * returns the DevelopmentPlan info record
	 * @param interactionId of the DevelopmentPlan
	 * @return DevelopmentPlan info object
	 * @throws ApplicationException
	 */
	public DevelopmentPlanInteraction getDevelopmentPlanInteraction(
			Long interactionId) throws ApplicationException {
		return getDevelopmentPlanBH().get(interactionId);
	}

	/**
	 * Saves changes to the DevelopmentPlan info object
	 * @param info object to be saved
	 * @return saved info object
	 * @throws ApplicationException
	 */
	public DevelopmentPlanInteraction saveDevelopmentPlan(DevelopmentPlanInteraction info) throws ApplicationException{
		return getDevelopmentPlanBH().save(info);
	}
	
	/**
	 * Returns the development plan info with the interactionId specified
	 * @param interactionId
	 * @return
	 */
	public DevelopmentPlanInteraction findByDevelopmentPlanId(
			Long interactionId) throws ApplicationException{
		// Same as getDevelopmentPlanInteraction, under the name the interface declares.
		return getDevelopmentPlanInteraction(interactionId);
		
	}
	
	/**
	 * Returns a List of DevelopmentPlanInteraction info objects whose title contains the given text.  
	 * If no records are found then returns and empty DevelopmentPlan List object
	 * @param title text to match
	 * @return List with search result 
	 * @throws ApplicationException
	 */
	public DevelopmentPlanInteractionList findByTitle(String title) throws ApplicationException{
		DevelopmentPlanInteractionSearch search = new DevelopmentPlanInteractionSearch();
		// Makes a contains pattern, e.g. " plan " becomes "%plan%". A null title throws
		// NullPointerException at trim.
		title = "%" + title.trim() + "%";
		search.setTitle(title);
		return searchDevelopmentPlans(search);
	}
	
	
	
	/**
	 * @see com.norvivo.hr.pes.interaction.sh.IDevelopmentPlanInteractionServiceHelper#findByEmployeeId(Integer)
	 */
	public DevelopmentPlanInteractionList findByEmployeeId(Integer employeeId) throws ApplicationException {
		DevelopmentPlanInteractionSearch search = new DevelopmentPlanInteractionSearch();
		search.setEmployeeId(employeeId);
		return searchDevelopmentPlans(search);
	}


	/**
	 * Returns a List of DevelopmentPlan info objects that match the search criteria.  
	 * If no records are found then returns and empty DevelopmentPlan List object
	 * @param search DevelopmentPlanSearch object
	 * @return List with search result
	 * @throws ApplicationException
	 */
	public  DevelopmentPlanInteractionList searchDevelopmentPlans(DevelopmentPlanInteractionSearch search) throws ApplicationException{
		return getDevelopmentPlanBH().search(search);
	}

	/**
	 * Returns a List of all DevelopmentPlan info objects.  If no records are found then returns
	 * an empty DevelopmentPlan List object
	 * @return List with Search results
	 * @throws ApplicationException
	 */
	public  DevelopmentPlanInteractionList findAllDevelopmentPlans() throws ApplicationException {
		// An empty search object sets no filter, so every development plan is requested.
		DevelopmentPlanInteractionSearch search = new DevelopmentPlanInteractionSearch();
		return searchDevelopmentPlans(search);
	}
	
	/**
	 * Not part of IDevelopmentPlanInteractionServiceHelper; callers need this class type to reach
	 * it.
	 */
	public DevelopmentPlanInteractionList findByReasonTypeId(Integer reasonTypeId) throws ApplicationException {
		DevelopmentPlanInteractionSearch search = new DevelopmentPlanInteractionSearch();
		search.setReasonTypeId(reasonTypeId);
		return searchDevelopmentPlans(search);
	}

	/**
	 * Notes
	 */
	public void addNote(DevelopmentPlanInteraction plan, DevelopmentPlanNoteInteraction planNote) throws ApplicationException {
		getDevelopmentPlanBH().addNote(plan, planNote);
	}
	
	/**
	 * Has an empty body; nothing is updated.
	 */
	public void updateNote(DevelopmentPlanNoteInteraction planNote){
		
	}
	
	/**
	 * Has an empty body; nothing is deleted.
	 */
	public void deleteNote(DevelopmentPlanNoteInteraction planNote) {
		
	}
	
	/**
	 * Returns void and does nothing, so no notes come back from it.
	 */
	public void getNotes(DevelopmentPlanNoteInteractionSearch noteSearch) {
		
	}

	/**
	 * Returns void and does nothing for any noteId.
	 */
	public void getNote(Integer noteId) {
		
	}

}
