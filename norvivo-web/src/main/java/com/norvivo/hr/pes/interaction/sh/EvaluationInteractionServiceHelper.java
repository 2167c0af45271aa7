/*
 * Serves evaluation interactions, their competencies and evaluation-process data by passing calls
 * to one business handler that is created on first use and then reused by this instance. Each
 * finder builds a fresh search object, sets one criterion and runs it through the handler's
 * search. The single-record finders then pick the matching entry out of the returned list by the
 * same id and give null when the list is null or empty, while the list finders return the search
 * result as is. Saves, deletes, competency work, process setup, participant lookups and status
 * counts are handed to the handler one call each.
 */
package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.interaction.sh.InteractionServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencySearch;
import com.norvivo.hr.pes.interaction.bh.EvaluationInteractionBusinessHandler;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EvaluationInteractionServiceHelper extends
		InteractionServiceHelper {

//	 Commons Logging instance.
	private static Log m_logger = LogFactory.getLog(EvaluationInteractionServiceHelper.class);

	/**
	 * Starts null and is filled by getEvaluationBH on first use; all handler calls in this class
	 * go through that getter.
	 */
	EvaluationInteractionBusinessHandler ebh;

	/**
	 * Convenience method to return interaction BH
	 * @return EvaluationInteraction Business Handler
	 * @throws ApplicationException 
	 */
	private EvaluationInteractionBusinessHandler getEvaluationBH() throws ApplicationException {
		// Built only once per instance; later calls return the same handler.
		if (ebh == null) {
			ebh = new EvaluationInteractionBusinessHandler();
		}
		return ebh;
	}

	/**
	 * Convenience method to return search object
	 * @return EvaluationInteractionSearch object
	 */
	private EvaluationInteractionSearch getSearch() {
		// The local starts null on every call, so each call returns a new search object and
		// criteria set by one finder never carry over into another.
		EvaluationInteractionSearch search = null;
		if (search == null) {
			search = new EvaluationInteractionSearch();
		}
		return search;
	}


	/**
	 * Returns an Evaluaion object 
	 * @param interactionId
	 * @return instance of object
	 */
	public EvaluationInteractionInfo findByInteractionId(final Long interactionId) throws ApplicationException {
		EvaluationInteractionInfo info = new EvaluationInteractionInfo();
		info = getEvaluationBH().get(interactionId);
		return info;
	}
	
	/**
	 * Returns an Evaluaion object 
	 * @param evaluationId
	 * @return instance of object, or null if none is found
	 */
	public EvaluationInteractionInfo findByEvaluationId(final Integer evaluationId) throws ApplicationException {
		// Stays null unless the search returns at least one row and the list holds an entry with
		// this evaluation id.
		EvaluationInteractionInfo info = null;
		EvaluationInteractionSearch search = getSearch();
		search.setEvaluationId(evaluationId);
		EvaluationInteractionList list = search(search);
		// Checking for null and for size greater than zero first means an empty result gives null
		// here rather than calling the list lookup. For example, a search that matches nothing
		// returns an empty list and the method returns null.
		if (list!=null && list.size()>0) {
			// Picks the entry by evaluation id from the list, so only one record comes back even
			// if the search returned several.
			info = list.findByEvaluationId(evaluationId);
		}
		return info;
	}
	
	/**
	 * Returns an array of Evaluaion objects with the given process phase
	 * @param processPhase
	 * @return list of EvaluationInteractionInfo objects
	 */
	public EvaluationInteractionList findByProcessPhase(final String processPhase) 
		throws ApplicationException {
		EvaluationInteractionSearch search = getSearch();
		search.setProcessPhase(processPhase);
		// Calls the handler's search directly instead of this class's search method; both reach
		// the same handler call.
		return getEvaluationBH().search(search);
	}

	/**
	 * Returns the Evaluaion object with the given process entry id
	 * @param processEntryId
	 * @return instance of object, or null if none is found
	 */
	public EvaluationInteractionInfo findByProcessEntryId(final Integer processEntryId) 
		throws ApplicationException {
		EvaluationInteractionInfo info = null;
		EvaluationInteractionSearch search = getSearch();
		// Same pattern as findByEvaluationId: narrow the search by one id, then pick the matching
		// entry from the list.
		search.setProcessEntryId(processEntryId);
		EvaluationInteractionList list = search(search);
		if (list!=null && list.size()>0) {
			info = list.findByProcessEntryId(processEntryId);
		}
		return info;
	}

	/**
	 * Returns an array of Evaluaion objects with the given interaction name
	 * @param interactionName
	 * @return list of EvaluationInteractionInfo objects
	 */
	public EvaluationInteractionList findByInteractionName(final String interactionName) 
		throws ApplicationException {
		// The name is set as given, with no trimming or wildcards added, unlike the title finders
		// in the other helpers.
		EvaluationInteractionSearch search = getSearch();
		search.setInteractionName(interactionName);
		return getEvaluationBH().search(search);
	}
	
	public EvaluationInteractionList findByInteractionTypeId(Integer interactionTypeId) throws ApplicationException {
		EvaluationInteractionSearch search = getSearch();
		search.setInteractionTypeId(interactionTypeId);
		return getEvaluationBH().search(search);
	}

	public EvaluationInteractionList findByInteractionTypeDescription(String interactionTypeDescription) throws ApplicationException {
		EvaluationInteractionSearch search = getSearch();
		search.setInteractionTypeDescription(interactionTypeDescription);
		return getEvaluationBH().search(search);
	}

	public EvaluationInteractionList findByParentInteractionId(Long parentInteractionId) throws ApplicationException {
		EvaluationInteractionSearch search = getSearch();
		search.setParentInteractionId(parentInteractionId);
		return getEvaluationBH().search(search);
	}

	public EvaluationInteractionList findByFacilityId(Integer facilityId) throws ApplicationException {
		EvaluationInteractionSearch search = getSearch();
		search.setFacilityId(facilityId);
		return getEvaluationBH().search(search);
	}

	public EvaluationInteractionList findByEmployeeId(Integer employeeId) throws ApplicationException {
		EvaluationInteractionSearch search = getSearch();
		search.setEmployeeId(employeeId);
		return getEvaluationBH().search(search);
	}
	

	/**
	 * The caller supplies the whole search, so any mix of criteria can be used to choose the
	 * organizations.
	 */
	public CoreOrganizationList getEvaluationOrganizationList(EvaluationInteractionSearch search) throws ApplicationException {
		return getEvaluationBH().getEvaluationOrganizationList(search);
	}

	public EvaluationInteractionInfo save(final EvaluationInteractionInfo info) throws ApplicationException {
		return getEvaluationBH().save(info);
	}
	
	/**
	 * The status is handed to the handler along with the record, whereas the contribution helper
	 * sets the status on the object itself before saving.
	 */
	public EvaluationInteractionInfo saveEvaluationStatus(final EvaluationInteractionInfo info, final String status) throws ApplicationException {
		return getEvaluationBH().saveEvaluationStatus(info, status);
	}
	
	public EvaluationInteractionInfo saveEvaluationEmployeeComments(final EvaluationInteractionInfo info) throws ApplicationException {
		return getEvaluationBH().saveEvaluationEmployeeComments(info);
	}
	
	public EvaluationInteractionInfo saveEvaluationAssignments(final EvaluationInteractionInfo info) throws ApplicationException {
		return getEvaluationBH().saveEvaluationAssignments(info);
	}
	

	/**
	 * Public entry point for searches; findByEvaluationId and findByProcessEntryId run their
	 * searches through here.
	 */
	public EvaluationInteractionList search(EvaluationInteractionSearch search) throws ApplicationException{
		return getEvaluationBH().search(search);
	}

	/**
	 * Deletes by interaction id only; no record object is needed.
	 */
	public void delete(Long interactionId) throws ApplicationException{
		getEvaluationBH().delete(interactionId);
	}

	public Interaction create() throws ApplicationException{
		// Only builds a new object and returns it typed as Interaction; nothing is stored by this
		// call.
		return new EvaluationInteractionInfo();
	}

	public EvaluationCompetencyInfo saveEvaluationCompetency(EvaluationCompetencyInfo info) throws ApplicationException {
		return getEvaluationBH().saveEvaluationCompetency(info);
	}
		
	public EvaluationCompetencyList saveEvaluationCompetencies(final EvaluationCompetencyList list) throws ApplicationException {
		return getEvaluationBH().saveEvaluationCompetencies(list);
	}
	
	public EvaluationCompetencyList getEvaluationCompetencies(EvaluationCompetencySearch theSearch) throws ApplicationException {
		return getEvaluationBH().searchForEvaluationCompetencies(theSearch);
	}
	
	/**
	 * Returns nothing, so whatever the handler loads can only reach the caller through the list
	 * passed in.
	 */
	public void loadEmployeeProps(EvaluationInteractionList list) throws ApplicationException {
		getEvaluationBH().loadEmployeeProps(list);
	}
	
	public CoreOrganizationList getEvalProcParticipatingFacilities(CoreProcessConfigInfo process) throws ApplicationException {
		return getEvaluationBH().getEvalProcParticipatingFacilities(process);
	}
	
	/**
	 * The employer number is passed with the process so the handler can restrict the employees it
	 * returns.
	 */
	public EmployeeMasterList getEvalProcParticipatingEmployees(CoreProcessConfigInfo process, Long employerErpNbr)
		throws ApplicationException {
		return getEvaluationBH().getEvalProcParticipatingEmployees(process, employerErpNbr);
	}
	
	/**
	 * Overload without an employee id; the overload below adds the employee id as a String.
	 */
	public void initializeEvaluationProcess(Integer processId, String initializedByLoginName) throws ApplicationException {
		getEvaluationBH().initializeEvaluationProcess(processId, initializedByLoginName);
	}
	
	public void initializeEvaluationProcess(Integer processId, String initializedByLoginName, String employeeId) throws ApplicationException {
		getEvaluationBH().initializeEvaluationProcess(processId, initializedByLoginName, employeeId);
	}
	
	
	/**
	 * Like loadEmployeeProps, fills in data on the given list rather than returning a new one.
	 */
	public void loadIndividualGoals(EvaluationInteractionList list) throws ApplicationException {
		getEvaluationBH().loadIndividualGoals(list);
	}
	
	/**
	 * Takes a competency list and returns the handler's list of the deficient ones.
	 */
	public EvaluationCompetencyList  getDeficientCompetencies(EvaluationCompetencyList compList)
			throws ApplicationException {
			return getEvaluationBH().getDeficientCompetencies(compList);
	}
	
	/**
	 * Returns the handler's true or false answer for this process and employee unchanged.
	 */
	public boolean isIDPRequired(Integer processId, Long employeeId)
	throws ApplicationException {
	return getEvaluationBH().isIDPRequired(processId, employeeId);
}
	
	public EmployeeMasterList getEvalProcIDPEmployees(CoreProcessConfigInfo process, Long employerErpNumber) throws ApplicationException {
		return getEvaluationBH().getEvalProcIDPEmployees(process, employerErpNumber);
	}

	/**
	 * @param theSearch
	 * @return: HashMap with the count of Evaluation Interaction Status per Status Code
	 * @throws ApplicationException
	 */
	public HashMap getCountByStatus(EvaluationInteractionSearch theSearch) throws ApplicationException {
		// Returns the handler's raw HashMap as is, with no copying or typing added here.
		return getEvaluationBH().getCountByStatus(theSearch);
	}

	
}
