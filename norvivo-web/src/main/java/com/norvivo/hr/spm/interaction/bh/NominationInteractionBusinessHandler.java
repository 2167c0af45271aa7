/*
 * Reads, saves and deletes nomination interactions and their notes through two DAOs taken from the
 * shared DaoManager. Each nomination or note is saved in two steps: first as a generic interaction
 * through the interaction DAO, then as its own record through the nomination DAO. Search results
 * get employee, supervisor and nominator names from one batched HR lookup in loadEmployeeProps,
 * and a case status from SuccessionPlanningCaseBusinessHandler. initializeNomination finds or
 * creates the employee's case, refuses a second open nomination unless duplicates are allowed,
 * saves the nomination, stamps it with a reference built from its id and starts a workflow entry
 * for that reference. Most methods log failures and rethrow them as ApplicationException.
 */
package com.norvivo.hr.spm.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.interaction.bh.InteractionBusinessHandler;
import com.norvivo.core.erp.hr.interaction.dao.IInteractionDao;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.interaction.info.InteractionList;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.hr.spm.info.CaseStatusInfo;
import com.norvivo.hr.spm.interaction.dao.INominationInteractionDao;
import com.norvivo.hr.spm.interaction.info.CaseInteraction;
import com.norvivo.hr.spm.interaction.info.CaseInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseInteractionSearch;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationInteractionSearch;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteraction;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteractionSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NominationInteractionBusinessHandler extends
		InteractionBusinessHandler {
	
	private static Log m_logger = LogFactory
			.getLog(NominationInteractionBusinessHandler.class);
	
	/**
	 * Filled by initDaoManager, which both constructors call before looking up the DAOs; the
	 * lookups would fail on a null manager otherwise.
	 */
	private DaoManager daoManager;
	
	/**
	 * Handles the nomination and note records; the interaction DAO below handles the generic
	 * interaction row that each save writes first.
	 */
	private INominationInteractionDao NominationInteractionDao;
	private IInteractionDao InteractionSqlMapDao;
	
	/**
	 * Shown as the nominator for nominations whose nominatorId is -1, which initializeNomination
	 * assigns when no nominator is given.
	 */
	private static final String AUTOMATED_NOMINATION_NOMINATOR_NAME = "System Generated";

	private void initDaoManager() {
		daoManager = CoreDaoConfig.getDaomanager();		
	}

	public NominationInteractionBusinessHandler()
			throws ApplicationException {
		this.initDaoManager();
		try {
			NominationInteractionDao = (INominationInteractionDao) daoManager
					.getDao(INominationInteractionDao.class);
			InteractionSqlMapDao = (IInteractionDao) daoManager
					.getDao(IInteractionDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing NominationInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The context is passed only to the interaction DAO lookup; the nomination DAO is looked up
	 * the same way as in the default constructor.
	 */
	public NominationInteractionBusinessHandler(String context)
	throws ApplicationException {
		this.initDaoManager();
		try {
			NominationInteractionDao = (INominationInteractionDao) daoManager
					.getDao(INominationInteractionDao.class);
			InteractionSqlMapDao = (IInteractionDao) daoManager
					.getDao(IInteractionDao.class, context);
		} catch (Exception e) {
			m_logger.error("Error initializing NominationInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}
	
	
	/**
	 * Looks up by nominationId through the full search, so the result already carries employee
	 * names and case status; returns the first match or null when nothing matches.
	 */
	public NominationInteraction getNominationInteraction(Integer nominationId) throws ApplicationException{
		NominationInteraction info = null;
		try {
			NominationInteractionSearch niSearch = new NominationInteractionSearch();
			niSearch.setNominationId(nominationId);
			NominationInteractionList list = this.searchNominationInteractions(niSearch);
			if ((list != null) && (list.size() > 0))
				info = (NominationInteraction)list.get(0);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;
	}
	
	/**
	 * Same as above but keyed by interactionId. The two overloads differ only by Integer versus
	 * Long, so an int argument autoboxes to Integer and reaches the nominationId version; pass a
	 * Long to search by interaction.
	 */
	public NominationInteraction getNominationInteraction(Long interactionId) throws ApplicationException{
		NominationInteraction info = null;
		try {
			NominationInteractionSearch niSearch = new NominationInteractionSearch();
			niSearch.setInteractionId(interactionId);
			NominationInteractionList list = this.searchNominationInteractions(niSearch);
			if ((list != null) && (list.size() > 0))
				info = (NominationInteraction)list.get(0);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;
	}
	
	
	
	/**
	 * Both saves receive the same object, so any field the first save sets on it is present for
	 * the second; the caller gets back what the nomination DAO returns.
	 */
	public NominationInteraction saveNominationInteraction(NominationInteraction info) throws ApplicationException {
		try {	
			Interaction interaction = info;
			InteractionSqlMapDao.save(interaction);
			return NominationInteractionDao.saveNominationInteraction(info);
 		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Builds a new list holding only the saved results that came back with an interactionId, then
	 * fills employee names on that list alone.
	 */
	public NominationInteractionList saveNominationInteractions(NominationInteractionList infos) throws ApplicationException{
		try{
			NominationInteractionList savedList = new NominationInteractionList();
			NominationInteraction info;
			for (Iterator it = infos.iterator(); it.hasNext();){
				info = (NominationInteraction)it.next();
				info = saveNominationInteraction(info);
				if ((info != null) && (info.getInteractionId() != null))
					savedList.add(info);
			}
			loadEmployeeProps(savedList);
			return savedList;
		}catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Delegates to the nomination DAO keyed by nominationId; the Long overload below keys by
	 * interactionId instead.
	 */
	public void deleteNominationInteraction(Integer nominationId) throws ApplicationException {
		try {
			NominationInteractionDao.deleteNominationInteraction(nominationId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public void deleteNominationInteraction(Long interactionId) throws ApplicationException {
		try {
			NominationInteractionDao.deleteNominationInteraction(interactionId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	
	
	/**
	 * After the DAO search, names are filled first and then each row with a caseDecisionId gets
	 * its case status; rows without one keep the status unset.
	 */
	public NominationInteractionList searchNominationInteractions (NominationInteractionSearch search) throws ApplicationException {
	    try {
	    	NominationInteractionList returnList = NominationInteractionDao.searchNominationInteractions(search);
	    	loadEmployeeProps(returnList);
	    	if ((returnList != null) && (returnList.size() > 0)){
				//get status case info as well since interactionInfo only contains the statusId
				NominationInteraction ni = null;
				CaseStatusInfo ci = null;
				// One case handler is created and reused for every row in the loop.
				SuccessionPlanningCaseBusinessHandler sbh = new SuccessionPlanningCaseBusinessHandler();
				for(Iterator it = returnList.iterator();it.hasNext();){
					ni = (NominationInteraction)it.next();
					if (ni.getCaseDecisionId() != null){
						ni.setCaseStatus(sbh.getCaseStatus(ni.getCaseDecisionId()));
					}
				}
				return returnList;
			}
			return returnList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/* ------------------------------
	         Nomination Notes
	   ------------------------------
	*/
	public NominationNoteInteraction getNominationNotesInteraction (Integer noteId) throws ApplicationException{
		// The note is wrapped in a nomination list so that the list-based loader can fill its
		// names; a null note is not added, so the loader returns at once and null is returned.
		NominationNoteInteraction info = null;
		try {			
			info = NominationInteractionDao.getNominationNoteInteraction(noteId);
			// The note is wrapped in a nomination list so that the list-based loader can fill it.
			// A null note is not added, so loadEmployeeProps returns without doing anything.
			NominationInteractionList dummy = new NominationInteractionList();
			if (info != null)
				dummy.add(info);
			loadEmployeeProps(dummy);
			return info;
			
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Follows the same two-step order as saveNominationInteraction: generic interaction row first,
	 * then the note record.
	 */
	public NominationNoteInteraction saveNominationNotesInteraction (NominationNoteInteraction info) throws ApplicationException {
		try {
			Interaction interaction = (Interaction)info;
			Interaction rInfo = (Interaction)InteractionSqlMapDao.save(interaction);
			return NominationInteractionDao.saveNominationNoteInteraction(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public void deleteNominationNotesInteraction (Integer noteId) {
		
	}
	
	/**
	 * Notes are returned as the DAO gives them, without the employee name filling that nomination
	 * searches get.
	 */
	public NominationNoteInteractionList searchNominationNoteInteraction (NominationNoteInteractionSearch search) throws ApplicationException{
		try {	
			return NominationInteractionDao.getNominationNoteInteractions(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Runs in two passes: it collects supervisor and nominator ids, makes one HR search for all of
	 * them, and then copies names, job titles and departments onto each row. A null or empty list
	 * returns at once. Any exception is rethrown as ApplicationException without being logged
	 * here.
	 */
	public static void loadEmployeeProps (NominationInteractionList list) throws ApplicationException{
		 try {
			if ((list == null) || (list.size() == 0))
			return;
			 
			// Copying into an InteractionList makes the call resolve to the InteractionList
			// overload rather than to this method again.
			InteractionList iList = new InteractionList();
			iList.addAll(list);
			loadEmployeeProps(iList);
			
			EmployeeMasterSearch empSearch = new EmployeeMasterSearch();
			empSearch.setAddressNumberList(new ArrayList());
			NominationInteraction interaction;
			for (Iterator it = list.iterator(); it.hasNext();) {
				interaction = (NominationInteraction) it.next();
				
				if (interaction.getSupervisorId() != null) 
					addEmpIdToSearch(empSearch, new Long(interaction.getSupervisorId().longValue()));
				// Nominator -1 marks a system nomination and has no employee record, so it is left
				// out of the search.
				if ((interaction.getNominatorId() != null) && (interaction.getNominatorId().intValue() != -1))	
					addEmpIdToSearch(empSearch, new Long(interaction.getNominatorId().longValue()));
			}
			EmployeeMasterList empList = null;
			// The HR search runs only when at least one id was collected; otherwise empList stays
			// null and the second pass only sets the system nominator name.
			if (empSearch.getAddressNumberList().size() > 0) {
				ErpHRServiceHelper hrSH = new ErpHRServiceHelper();
				empList = hrSH.searchEmployeeMaster(empSearch);
			}
			
			EmployeeMaster emp = null;
			for (Iterator it = list.iterator(); it.hasNext();){
				interaction = (NominationInteraction)it.next();
				//nominations created by automated processes have nominator id -1; show the system generated name instead
				if ((interaction.getNominatorId() != null) && (interaction.getNominatorId().intValue() == -1)){
					interaction.setNominatorName(AUTOMATED_NOMINATION_NOMINATOR_NAME);
				}
				
				if (empList != null){
					if (interaction.getEmployeeId() != null) {
						emp = empList.findByAddressNumber(new Long(interaction.getEmployeeId().longValue()));
						if (emp != null) {
							interaction.setEmployeeAlphaName(emp.getFormattedName());
							if (emp.getCurrentJobInformation() != null)
								interaction.setJobCodeIdDesc(emp.getCurrentJobInformation().getFormattedDescription());
							interaction.setDepartmentDesc(emp.getFormattedHomeCostCenterDesc());
						}
					}
					
					if (interaction.getSupervisorId() != null) {
						emp = empList.findByAddressNumber(new Long(interaction.getSupervisorId().longValue()));
						if (emp != null) {
							interaction.setSupervisorName(emp.getFormattedName());
							interaction.setSupervisorDepartmentDesc(emp.getFormattedHomeCostCenterDesc());
							
							// A supervisor with no current job information, or with any
							// termination date, gets the title TERMINATED even if job information
							// exists.
							if (emp.getCurrentJobInformation() != null && emp.getDateTerminated() == null)
								interaction.setSupervisorCurrentJobTitle(emp.getCurrentJobInformation().getFormattedDescription());
							else
								interaction.setSupervisorCurrentJobTitle("TERMINATED");
						}
					}
					// The -1 check keeps the system nominator name set above from being looked up
					// and overwritten.
					if ((interaction.getNominatorId() != null) && (interaction.getNominatorId().intValue() != -1)) {
						emp = empList.findByAddressNumber(new Long(interaction.getNominatorId().longValue()));
						if (emp != null) {
							interaction.setNominatorName(emp.getFormattedName());
							interaction.setNominatorDepartmentDesc(emp.getFormattedHomeCostCenterDesc());							
							
							if (emp.getCurrentJobInformation() != null && emp.getDateTerminated() == null)
								interaction.setNominatorCurrentJobTitle(emp.getCurrentJobInformation().getFormattedDescription());
							else
								interaction.setNominatorCurrentJobTitle("TERMINATED");
						}
					}
				}
			}
		 }catch(Exception e){
		 	throw new ApplicationException(e);
		 }
	     
	}
	
	
	
	/**
	 * employeeId must be a numeric string: new Long throws NumberFormatException, which is
	 * unchecked and not wrapped. The employee is loaded here and the private overload does the
	 * work.
	 */
	public NominationInteraction initializeNomination(
			   UserProfileInfo initializedBy,
			   String employeeId,
			   boolean allowDuplicates,
			   Integer nominatorId,
			   Integer supervisorId  //option - if direct managerId is known, store. otherwise assume 'current'
		) throws ApplicationException{
		
		WorkflowWrapper workflowWrapper = new WorkflowWrapper (initializedBy,"");
		ErpHRServiceHelper empSH = new ErpHRServiceHelper();
		EmployeeMasterKey empKey = new EmployeeMasterKey();
		empKey.setAddressNumber(new Long(employeeId));
		EmployeeMaster emp = empSH.getEmployeeMaster(empKey);
		return initializeNomination(workflowWrapper, emp, allowDuplicates, nominatorId, supervisorId);
	}
	
	private NominationInteraction initializeNomination(
		   WorkflowWrapper workflowWrapper,
		   EmployeeMaster emp,
		   boolean allowDuplicates,
		   Integer nominatorId,
		   Integer supervisorId
	) throws ApplicationException{
		
		CaseInteraction caseInteraction = null;
		try {
			// A SystemException from finding or creating the case becomes an ApplicationException
			// with a fixed message.
			caseInteraction =getCase(emp);
		} catch (SystemException e) {
			
			throw new ApplicationException("Nomination Case Not created Successfully! Contact Application Admin"); 
			
		}
		NominationInteraction nomination = null;
		NominationInteractionList existingEvals;
		NominationInteraction nI;

		//check for existing nomination
		boolean hasOpenNomination = false;
		// The search leaves out the two supervisor-decision statuses, and the loop then treats a
		// row as open when its status description is NominationAssigned or NominationUnassigned.
		// For example, an employee with one NominationAssigned row makes this method throw with
		// the employee's name, and nothing is saved.
		if (!allowDuplicates){
			NominationInteractionSearch dupSearch = new NominationInteractionSearch();
			List notInStat = new ArrayList();
			notInStat.add("NominationSupervisorNotRecommended");
			notInStat.add("NominationSupervisorRecommended"); 
			dupSearch.setInteractionStatusNotIn(notInStat);
			dupSearch.setEmployeeId(new Integer(emp.getAddressNumber().intValue())); 
			//search nominations for employee
			existingEvals = this.searchNominationInteractions( dupSearch );
			if (existingEvals.size() > 0){
				nI = null;
				for (Iterator it = existingEvals.iterator(); it.hasNext();){
					nI = (NominationInteraction)it.next();
					if (("NominationAssigned".equals(nI.getStatusIdDescription())) || ("NominationUnassigned".equals(nI.getStatusIdDescription()))){
						hasOpenNomination = true;
						break;
					}
				}
			}
			if (hasOpenNomination){
				throw new ApplicationException("Employee has an open nomination: " + emp.getFormattedName());
			}
		}		
		
		if (allowDuplicates || (!allowDuplicates && !hasOpenNomination)){
			// The nomination is tied to the case both through its constructor argument and as its
			// parent interaction.
			nomination = new NominationInteraction(caseInteraction.getInteractionId());
			nomination.setParentInteractionId(caseInteraction.getInteractionId());
			nomination.setInteractionName("Nomination For: " + emp.getFormattedName());
			nomination.setStructureId(null);
			
			LookupServiceHelper lookupServiceHelper = new LookupServiceHelper();
			try {
				// The interaction type id is found in two steps: the lookup type, then the value
				// within it. On SystemException the trace is printed and the nomination is still
				// saved without a type id.
				LookUpType lookUpType = lookupServiceHelper.getLookUpTypeByDescription("ERPInteractionType");
				LookUp lookup = lookupServiceHelper.getLookUpByDescription("SPMNominationInteraction",
						Integer.parseInt(lookUpType.getID()));
				nomination.setInteractionTypeId(lookup.getLookUpId());
			} catch (SystemException e) {
				e.printStackTrace();				
			}
			
            //if nominator
			if (nominatorId == null){
				// -1 is the marker that loadEmployeeProps later maps to the system generated name
				// instead of an employee lookup.
				nomination.setNominatorId(new Integer(-1)); //use '-1' for automated system nomination
				nomination.setNominatorName(AUTOMATED_NOMINATION_NOMINATOR_NAME);
			}
			else{ 
				nomination.setNominatorId(nominatorId);
			}
			//if supervisor
			if (supervisorId != null)
				nomination.setSupervisorId(supervisorId);

			// New nominations start as NominationUnassigned, the same string the duplicate check
			// looks for, so a second call for this employee without allowDuplicates throws.
			nomination.setInteractionStatus("NominationUnassigned");
			// Only the date part is kept, since the time is removed from the current calendar.
			nomination.setInteractionDate (new StandardCalendar().removeTimeStamp());
			nomination.setEmployeeId(new Integer(emp.getAddressNumber().intValue()));
			nomination.setEmployeeAlphaName(emp.getFormattedName());
			nomination.setDivisionCode(emp.getHomeCostCenterDivisionUDC());
			nomination.setFacilityId(new Integer(emp.getHomeCostCenterAddrNbr().intValue()));
			nomination.setJobCodeId(emp.getJobCode());
			nomination.setDepartmentId(new Integer(emp.getHomeCostCenter()));
			nomination.setProcessPhase("NominationUnassigned");			
			// The nominationId used in the reference comes from the object this save returns, so
			// the reference can only be built after the save.
			nomination = saveNominationInteraction(nomination);
			
			ErpHRServiceHelper empSH = new ErpHRServiceHelper();
			// The reference is the employee reference followed by Nomination_ and the id: an
			// employee reference R and nominationId 42 give RNomination_42.
			String empRef = empSH.generateEmployeeReference(emp.getAddressNumber().toString());
			StringBuffer intRef = new StringBuffer (empRef);
			intRef.append("Nomination_");
			intRef.append(nomination.getNominationId());
			nomination.setInteractionReference(intRef.toString());
			// The second save goes through the inherited generic save, which writes the
			// interaction row that now carries the reference.
			this.save((Interaction)nomination);
		}	
		// A workflow entry named SPM_Nomination is created only when none exists for this
		// reference, so the same reference never gets a second entry.
		if (workflowWrapper.getCoreWorkflowEntryByRef(nomination.getInteractionReference()) == null)
			workflowWrapper.initializeEntryWithRef(nomination.getInteractionReference(), "SPM_Nomination", null);
		return nomination;				
	}

	/**
	 * Returns the first case found for the employee's address number, or creates a new case when
	 * the search finds none.
	 */
	private CaseInteraction getCase(EmployeeMaster emp) throws ApplicationException, SystemException{
		CaseInteraction theCase = null;
		CaseInteractionSearch cSearch = new CaseInteractionSearch();
		cSearch.setEmployeeId(emp.getAddressNumber().intValue());
		SuccessionPlanningCaseBusinessHandler cbh = new SuccessionPlanningCaseBusinessHandler();
		CaseInteractionList caseInteractionList = cbh.searchCaseInteraction(cSearch);
		if ((caseInteractionList != null) && (caseInteractionList.size() > 0)){
			theCase = (CaseInteraction)caseInteractionList.get(0);
		}
		else{
			theCase = cbh.createCaseInteraction(emp);
		}
		return theCase;
	}

}
