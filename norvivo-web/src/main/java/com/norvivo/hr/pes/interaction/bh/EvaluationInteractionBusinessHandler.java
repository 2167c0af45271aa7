/*
 * Coordinates performance evaluations. It reads, saves and deletes evaluation interactions, their
 * competency ratings and their competency comments through DAOs taken from one shared DaoManager.
 * It fills loaded evaluations with employee names, job descriptions and individual goals. It also
 * starts an evaluation cycle: the process configuration names a facility rule and an employee
 * rule, FilterUtil runs them, and each employee that passes gets one evaluation and one workflow
 * entry. Both are found again by an interaction reference built from the employee and the process,
 * so a repeated run reuses them. The DAO fields are set only by the constructors, and most
 * DAO-facing methods log failures and rethrow them as ApplicationException.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.interaction.dao.IInteractionDao;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.pas.bh.CoreContextRoleBusinessHandler;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.info.CoreContextRoleList;
import com.norvivo.core.pas.info.CoreContextRoleSearch;
import com.norvivo.core.pas.info.CoreProcessAttributeInfo;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.hr.pes.config.dao.ICompetencyJobcdAssnsDao;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsSearch;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsSearch;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsInfo;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsList;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsSearch;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencySearch;
import com.norvivo.hr.pes.goals.bh.IndividualGoalBusinessHandler;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsSearch;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;
import com.norvivo.hr.pes.interaction.dao.IDevelopmentPlanInteractionDao;
import com.norvivo.hr.pes.interaction.dao.IEvaluationInteractionDao;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Besides the DAO references and the filter attribute codes, it keeps no state between calls. The
 * helper and handler objects a method needs are created inside that method.
 */
public class EvaluationInteractionBusinessHandler {
	
	/**
	 * These are attribute codes looked up in a process's configuration attributes. The text value
	 * of the attribute with this code names the filter rule that picks facilities, and the next
	 * code names the rule that picks employees. Both are assigned in initFields rather than at
	 * declaration.
	 */
	public String EVAL_CYCLE_FACILITY_FILTER ;
	public String EVAL_CYCLE_EMPLOYEE_FILTER ;
	
	
	/**
	 * Must run before any DAO lookup, because it sets daoManager, which both constructors use
	 * right after calling it. It also assigns all three filter attribute codes, including
	 * EVAL_CYCLE_IDP_FILTER, which is declared further down.
	 */
	private void initFields() {
		
		this.EVAL_CYCLE_FACILITY_FILTER = "PES.CYCLE_FACILITY_FILTER_NAME";
		this.EVAL_CYCLE_EMPLOYEE_FILTER = "PES.CYCLE_EMPLOYEE_FILTER_NAME";
		this.EVAL_CYCLE_IDP_FILTER  = "PES.CYCLE_IDP_FILTER_NAME";
		daoManager = CoreDaoConfig.getDaomanager();
	}
	
    private static Log m_logger = LogFactory.getLog(IndividualGoalBusinessHandler.class);

	/**
	 * The iBATIS DAO manager from CoreDaoConfig; every DAO field below is obtained from it.
	 */
	private DaoManager daoManager;
	/**
	 * DAOs for the evaluation records, development plan interactions and the shared interaction
	 * record. Saves and status changes write through both the interaction DAO and the evaluation
	 * DAO.
	 */
	private IEvaluationInteractionDao  EvaluationInteractionDao ;
	private IDevelopmentPlanInteractionDao apInteractionDao ;
	private IInteractionDao InteractionSqlMapDao ;
	/**
	 * Attribute code of the filter rule that decides whether an employee needs an IDP interaction.
	 * isIDPRequired and getEvalProcIDPEmployees read it, and a missing or blank value there means
	 * no employee is selected.
	 */
	public String EVAL_CYCLE_IDP_FILTER;
    /**
     * Finds the competencies linked to a job code; get uses it to attach the competency list to an
     * evaluation.
     */
    private ICompetencyJobcdAssnsDao competencyJobcdAssnsDao;
	
	
	/**
	 * Fetches all four DAOs from the default DAO manager. Any lookup failure is logged and
	 * rethrown as ApplicationException, so a handler built here has every DAO field set.
	 */
	public EvaluationInteractionBusinessHandler() throws ApplicationException {
		initFields();
		try {
			
			competencyJobcdAssnsDao = (ICompetencyJobcdAssnsDao) daoManager
			.getDao(ICompetencyJobcdAssnsDao.class);
					
			EvaluationInteractionDao = (IEvaluationInteractionDao) daoManager
					.getDao(IEvaluationInteractionDao.class);
			InteractionSqlMapDao = (IInteractionDao) daoManager
					.getDao(IInteractionDao.class);
			apInteractionDao = (IDevelopmentPlanInteractionDao) daoManager
			.getDao(IDevelopmentPlanInteractionDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing EvaluationInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Fetches only the evaluation DAO and the interaction DAO, the latter for the given context.
	 * competencyJobcdAssnsDao and apInteractionDao stay null on instances built this way.
	 */
	public EvaluationInteractionBusinessHandler(String context) throws ApplicationException {
		initFields();
		try {
					
			EvaluationInteractionDao = (IEvaluationInteractionDao) daoManager
					.getDao(IEvaluationInteractionDao.class);
			InteractionSqlMapDao = (IInteractionDao) daoManager
					.getDao(IInteractionDao.class, context);
		} catch (Exception e) {
			m_logger.error("Error initializing EvaluationInteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}
	
	/** Gets the data for evaluaction interaction for given interactionId
	 * @param interactionId
	 * @throws ApplicationException
	 * @return EvaluationInteractionInfo
	 */
	public EvaluationInteractionInfo get(Long interactionId) throws ApplicationException {
		// Returns null when the DAO finds nothing. An evaluation with no job code is returned as
		// stored, without competencies, employee names or goals.
		EvaluationInteractionInfo info = null;
		
		try {
			info = EvaluationInteractionDao.get(interactionId);
			if (info!= null&&(info
						.getJobCodeId()) != null){
				// Competency links are searched by the evaluation's job code.
				CompetencyJobcdAssnsSearch search = new CompetencyJobcdAssnsSearch();
			
					search.setJobcode(info.getJobCodeId());
					ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
					CoreProcessConfigInfo evalProcessConfig = procBH.getProcessDetail(info.getProcessId());
					// The process target start date is used as both the effective-as-of and the
					// expired-before bound. The competency list therefore depends on the cycle's
					// start and not on the day get is called. The process lookup uses the
					// evaluation's processId.
					StandardCalendar evaluationCreationDate = evalProcessConfig.getTargetStartDate();
					search.setEffectiveAsOfDate(evaluationCreationDate);
					search.setExpiredBeforeDate(evaluationCreationDate);
					CompetencyJobcdAssnsList cList = competencyJobcdAssnsDao.search(search);
					info.setCompetencyAssnsList(cList);
					// The single info is wrapped in a list because both loaders take lists. They
					// change the info in place, so the returned object carries their results.
					EvaluationInteractionList evalList = new EvaluationInteractionList();
					evalList.add(info);
					loadEmployeeProps(evalList);
					loadIndividualGoals(evalList);
			}		
		}
		
		 catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}

		return info;
	}
	
	/** Save the data for the evaluation interaction
	 * @param info
	 * @return
	 * @throws ApplicationException
	 */
	public EvaluationInteractionInfo save(EvaluationInteractionInfo info) throws ApplicationException {
		try {
			// The evaluation info is cast to Interaction, so one object is saved twice: first as
			// the shared interaction record, then as the evaluation record. The evaluation DAO's
			// result is filled with names and goals in the same way as in get.
			Interaction interaction = (Interaction) info;
			Interaction rInfo = (Interaction) InteractionSqlMapDao.save(interaction);
			EvaluationInteractionInfo returnInfo =  EvaluationInteractionDao.save(info);
			EvaluationInteractionList evalList = new EvaluationInteractionList();
			evalList.add(returnInfo);
			loadEmployeeProps(evalList);
			loadIndividualGoals(evalList);
			return returnInfo;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}

	}

	/** Save the data for the evaluation interactions
	 * @param infos
	 * @return
	 * @throws ApplicationException
	 */
	public EvaluationInteractionList save(EvaluationInteractionList infos) throws ApplicationException {
		try {
			// Only results with a non-null interactionId are kept, so the returned list can be
			// shorter than the input. The first failing save stops the loop and throws; entries
			// saved before it are not undone by this method.
			EvaluationInteractionList savedList = new EvaluationInteractionList(); 
			for (Object obj : infos) {
				EvaluationInteractionInfo info = (EvaluationInteractionInfo) obj;
				info = save(info);
				if (info != null && info.getInteractionId() != null) {
					savedList.add(info);
				}
			}
			return savedList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/** Delete the evaluation interaction with entered id.
	 * @param interactionId
	 * @throws ApplicationException
	 */
	public void delete(Long interactionId) throws ApplicationException {
		try {
			EvaluationInteractionDao.delete(interactionId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	
	/** Search the database for the evaluations and returns
	 * @param search
	 * @return EvaluationInteractionList
	 * @throws ApplicationException
	 */
	public EvaluationInteractionList search(EvaluationInteractionSearch search) throws ApplicationException {
		try {
			// Returns the DAO's list as is; employee names and goals are not loaded here, so
			// callers that need them must call loadEmployeeProps and loadIndividualGoals
			// themselves.
			return EvaluationInteractionDao.search(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/** Search the database for employer orgs that represent eval FACILITIES
	 * @param search
	 * @return CoreOrganizationList
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public CoreOrganizationList getEvaluationOrganizationList(EvaluationInteractionSearch search) throws ApplicationException {
		try {
			// The DAO returns the facility ERP address book numbers of the evaluations matching
			// the search. An empty result returns an empty organization list without running the
			// organization search.
			List facilityIdList = EvaluationInteractionDao.getEvaluationFacilityIds(search);
			if (facilityIdList.size() == 0) {
				return new CoreOrganizationList();
			} else {
				OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
				CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
				// Restricts the search to internal employer organizations whose ERP address book
				// number is in the returned list.
				orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
				orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
				orgSearch.getPartySearch().getPartyRoleSearch().setErpAddressBookNbrList(facilityIdList);
				return orgSH.searchForOrganization(orgSearch);
			}
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/** Save the data for the evaluation competency comment
	 * @param info
	 * @return EvalCompCommentsInfo
	 * @throws ApplicationException
	 */
	public EvalCompCommentsInfo saveEvalCompComment(EvalCompCommentsInfo info) throws ApplicationException {
		try {
			
			// Passes straight to the DAO; the returned comment is whatever the DAO gives back,
			// with no extra loading.
			return EvaluationInteractionDao.saveEvalCompComment(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}

	}
	
	/** Delete the evaluation comment with entered id.
	 * @param evalCompId
	 * @throws ApplicationException
	 */
	public void deleteEvalCompComment(Integer evalCompId) throws ApplicationException {
		try {
			EvaluationInteractionDao.deleteEvalCompComment(evalCompId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/** Get the evaluation competency comment with the given id
	 * @param evalCompId
	 * @return EvalCompCommentsInfo
	 * @throws ApplicationException
	 */
	public EvalCompCommentsInfo getEvalCompComment(Integer evalCompId) throws ApplicationException {
		EvalCompCommentsInfo info = null;
		try {
			// Returns the DAO result as is, null included when no comment has the id.
			info = EvaluationInteractionDao.getEvalCompComment(evalCompId);
			return info;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}	
	
	/** Search the database for the comments on a competency
	 * @param search
	 * @return EvalCompCommentsList
	 * @throws ApplicationException
	 */
	public EvalCompCommentsList searchForEvalCompComments(EvalCompCommentsSearch search) throws ApplicationException {
		try {
			return EvaluationInteractionDao.getEvalCompComments(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}	
	
	/** Save the data for the evaluation competency
	 * @param info
	 * @return EvaluationCompetencyInfo
	 * @throws ApplicationException
	 */
	public EvaluationCompetencyInfo saveEvaluationCompetency(EvaluationCompetencyInfo info) throws ApplicationException {
		try {
			
			// Single competency save; saveEvaluationCompetencies calls this once for each entry.
			return EvaluationInteractionDao.saveEvaluationCompetency(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}

	}

	/** Save the data for the evaluation competencies
	 * @param list
	 * @return EvaluationCompetencyList
	 * @throws ApplicationException
	 */
	public EvaluationCompetencyList saveEvaluationCompetencies(EvaluationCompetencyList list) throws ApplicationException {
		try {
			// Saves each competency in turn and drops null results from the returned list. A
			// failure stops the loop and throws, and competencies saved before it are kept.
			EvaluationCompetencyList savedList = new EvaluationCompetencyList();
			for (Object obj : list) {
				EvaluationCompetencyInfo info = (EvaluationCompetencyInfo) obj;
				info = saveEvaluationCompetency(info);
				if (info != null) {
					savedList.add(info);
				}
			}
			return savedList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/** Delete the evaluation competency with entered id.
	 * @param evalCompId
	 * @throws ApplicationException
	 */
	public void deleteEvaluationCompetency(Integer evalCompId) throws ApplicationException {
		try {
			EvaluationInteractionDao.deleteEvaluationCompetency(evalCompId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/** Get the evaluation competency with the given id
	 * @param evalCompId
	 * @return EvaluationCompetencyInfo
	 * @throws ApplicationException
	 */
	public EvaluationCompetencyInfo getEvaluationCompetency(Integer evalCompId) throws ApplicationException {
		EvaluationCompetencyInfo info = null;
		try {
			info = EvaluationInteractionDao.getEvaluationCompetency(evalCompId);
			return info;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}	
	
	/** Search the database for the evaluation competencies
	 * @param search
	 * @return EvaluationCompetencyList
	 * @throws ApplicationException
	 */
	public EvaluationCompetencyList searchForEvaluationCompetencies(EvaluationCompetencySearch search) throws ApplicationException {
		try {
			// Returns the DAO's list unchanged; getDeficientCompetencies can then be applied to
			// the result to pick the low-rated entries.
			return EvaluationInteractionDao.getEvaluationCompetencies(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}	
	
	/** Loads the individual goals into each evaluation of the list
	 * @param list
	 * @throws ApplicationException
	 */
	public void loadIndividualGoals(EvaluationInteractionList list) throws ApplicationException {
		// Runs one goal search per evaluation, keyed by interaction id. A null result leaves the
		// evaluation's existing goal list unchanged, while an empty list replaces it.
		for (Iterator it = list.iterator(); it.hasNext();) {
			EvaluationInteractionInfo eval = (EvaluationInteractionInfo) it.next();
			IndividualGoalServiceHelper goalSH = new IndividualGoalServiceHelper();
			IndividualGoalsSearch search = new IndividualGoalsSearch();
			search.setInteractionId(eval.getInteractionId());
			IndividualGoalsList goalList = goalSH.searchForIndividualGoals(search);
			if (goalList != null) {
				eval.setGoalList(goalList);
			}
		}
	}

	/** loads the erp addressBookNbrs employee data into the evaluation info object
	 * @param list
	 * @throws ApplicationException
	 */
	public void loadEmployeeProps(EvaluationInteractionList list) throws ApplicationException {
		// Works in two passes so that all employee data comes from one employee-master query. The
		// first pass collects the distinct address numbers of the employee, evaluator, approver
		// and release approver of every evaluation; the second looks each one up in the result. A
		// null or empty list returns before any query.
		try {
			if (list == null || list.size() == 0) {
				return;
			}
			
			EmployeeMasterSearch empSearch = new EmployeeMasterSearch();
			empSearch.setAddressNumberList(new ArrayList());
			for (Iterator it = list.iterator(); it.hasNext();) {
				EvaluationInteractionInfo eval = (EvaluationInteractionInfo) it.next();
				if (eval.getEmployeeId()!= null) {
					// The ids come off the evaluation as Integer and are boxed as Long for the
					// search list, which keeps contains in addEmpIdToSearch comparing like types.
					// For example, employee 1001 evaluated by 2002, who is also the approver, adds
					// 1001 and 2002 once each.
					addEmpIdToSearch(empSearch, new Long(eval.getEmployeeId()));
				}
				if (eval.getEvaluatorId() != null) {
					addEmpIdToSearch(empSearch, new Long(eval.getEvaluatorId()));
				}
				if (eval.getApproverId() != null) {
					addEmpIdToSearch(empSearch, new Long(eval.getApproverId()));
				}
				if (eval.getReleaseApproverId() != null) {
					addEmpIdToSearch(empSearch, new Long(eval.getReleaseApproverId()));
				}
			}
			// Reached when every evaluation has all four ids null, so there is nothing to look up.
			if (empSearch.getAddressNumberList().size() == 0) {
				return;
			}
			ErpHRServiceHelper hrSH = new ErpHRServiceHelper();
			EmployeeMasterList empList = hrSH.searchEmployeeMaster(empSearch);
			for (Iterator it = list.iterator(); it.hasNext();) {
				EvaluationInteractionInfo eval = (EvaluationInteractionInfo) it.next();
				// An id with no match in the result leaves that evaluation's name and descriptions
				// unchanged.
				if (eval.getEmployeeId() != null) {
					EmployeeMaster emp = empList.findByAddressNumber(new Long(eval.getEmployeeId()));
					if (emp != null) {
						eval.setEmployeeAlphaName(emp.getFormattedName());
						// The job description is set only when the employee has current job
						// information.
						if (emp.getCurrentJobInformation() != null) {
							eval.setJobCodeIdDesc(emp.getCurrentJobInformation().getFormattedDescription());
						}
						// The department description is set whether or not current job information
						// exists.
						eval.setDepartmentDesc(emp.getFormattedHomeCostCenterDesc());
					}
				}
				// For the evaluator, the approver and the release approver, a person with current
				// job information and no termination date gets that job's description. A missing
				// job record or any termination date gives TERMINATED instead. The three blocks
				// repeat this rule, so a change to it must be made in all of them.
				if (eval.getEvaluatorId() != null) {
					EmployeeMaster emp = empList.findByAddressNumber(new Long(eval.getEvaluatorId()));
					if (emp != null){
							eval.setEvaluatorAlphaName(emp.getFormattedName());
							if (emp.getCurrentJobInformation() != null&&
									emp.getDateTerminated() == null){
								eval.setEvaluatorCurrentJobDesc(emp.getCurrentJobInformation().getFormattedDescription());
							}
							else{
								eval.setEvaluatorCurrentJobDesc("TERMINATED");
							}
							
					}
				}
				if (eval.getApproverId() != null) {
					EmployeeMaster emp = empList.findByAddressNumber(new Long(eval.getApproverId()));
					if (emp != null){
						eval.setApproverAlphaName(emp.getFormattedName());
						if (emp.getCurrentJobInformation() != null&&
								emp.getDateTerminated() == null){
							eval.setApproverCurrentJobDesc(
								emp.getCurrentJobInformation().getFormattedDescription());
						}
						else{
							eval.setApproverCurrentJobDesc("TERMINATED");
						}
					}	
				}
				if (eval.getReleaseApproverId() != null) {
					EmployeeMaster emp = empList.findByAddressNumber(new Long(eval.getReleaseApproverId()));
					if (emp != null) {
						eval.setReleaseApproverAplhaName(emp.getFormattedName());
						if (emp.getCurrentJobInformation() != null &&
								emp.getDateTerminated() == null){
							eval.setReleaseApproverCurrentJobDesc(emp.getCurrentJobInformation()
									.getFormattedDescription());
						}
						else{
							eval.setReleaseApproverCurrentJobDesc("TERMINATED");
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors here are wrapped without logging, unlike the DAO methods above.
			throw new ApplicationException(e);
		}
	}
	
	/** takes the id and creates a list of employee addressBookNbrs for querying the employee master
	 * @param empSearch
	 * @param empId
	 */
	private void addEmpIdToSearch(EmployeeMasterSearch empSearch, Long empId) {
		// we save some db calls by filtering out the same addressNbr ids already done
		if (empId != null && !empSearch.getAddressNumberList().contains(empId)) {
			// A null id is skipped. With ids 5, 7, 5 the list ends as 5, 7.
			empSearch.getAddressNumberList().add(empId);
		}
	}

	
	/** Create and initialize the evaluation workflow instances for the employees
	 * participating in the evaluation process.
	 * @param processId
	 * @param initializedByLoginName (if null--> sets to "PUBLIC")
	 */
	public void initializeEvaluationProcess(Integer processId, String initializedByLoginName) throws ApplicationException {
		// A null login name falls back to PUBLIC, whose profile the workflow wrapper is then built
		// with.
		if (initializedByLoginName == null) {
			initializedByLoginName = "PUBLIC";
		}
		SecurityServiceHelper secureSH = new SecurityServiceHelper();
		UserProfileInfo user = secureSH.getUserProfile(initializedByLoginName, null);
		// The wrapper is built once and shared by every employee initialized in this run.
		WorkflowWrapper workflowWrapper = new WorkflowWrapper(user,"");
		this.initializeEvaluationProcess(processId, workflowWrapper);
	}
	
	/**
	 * Starts a whole cycle: the facility rule picks the facilities, the employee rule picks each
	 * facility's employees, and each employee is initialized in turn. A missing process, a missing
	 * filter attribute or any failing employee stops the rest of the run with an
	 * ApplicationException. Employees handled before that keep their evaluations, and a rerun
	 * finds them by interaction reference and reuses them.
	 */
	private void initializeEvaluationProcess(Integer processId, WorkflowWrapper workflowWrapper) throws ApplicationException{
		try {
			ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
			CoreProcessConfigInfo process = procBH.getProcessDetail(processId);
			if (process == null) {
				throw new ApplicationException("No process found with this ID: " + processId);
			}
			FilterUtil ruleUtil = new FilterUtil();
			Map facilityFilterMap = this.buildEvalProcessFacilityRuleMap(process);
			// runBackgroundFilter returns a map whose finalList entry holds one map per matching
			// facility. Only employerErpAddressBookNbr is read from each.
			Map resultsMap = ruleUtil.runBackgroundFilter(facilityFilterMap,true);
			List filteredFacilities = (List)resultsMap.get("finalList");
			for (Iterator facIT = filteredFacilities.iterator(); facIT.hasNext();) {
				HashMap facDataMap = (HashMap) facIT.next();
				Long facERPId = (Long) facDataMap.get("employerErpAddressBookNbr");
				// Each facility runs its own employee search and employee rule, so a facility is
				// visited once per entry in finalList.
				EmployeeMasterList empList = this.getEvalProcParticipatingEmployees(process,facERPId);
				for (Iterator empIT = empList.iterator(); empIT.hasNext();) {
					EmployeeMaster emp = (EmployeeMaster) empIT.next();
					initializeEvaluationProcess(process, workflowWrapper, emp);
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
		
	}

	/**
	 * Initializes one employee directly and skips both filter rules, so the employee is handled
	 * even if the rules would leave them out. employeeId must be a numeric address number because
	 * it is parsed with new Long. Unlike the two-argument overload, a null login name is passed on
	 * unchanged.
	 */
	public void initializeEvaluationProcess(Integer processId, String initializedByLoginName, String employeeId) throws ApplicationException {
		ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
		CoreProcessConfigInfo process = procBH.getProcessDetail(processId);
		SecurityServiceHelper secureSH = new SecurityServiceHelper();
		UserProfileInfo user = secureSH.getUserProfile(initializedByLoginName, null);
		WorkflowWrapper workflowWrapper = new WorkflowWrapper(user,"");
		ErpHRServiceHelper empSH = new ErpHRServiceHelper();		
		EmployeeMasterKey empKey = new EmployeeMasterKey();
		empKey.setAddressNumber(new Long(employeeId));
		EmployeeMaster emp = empSH.getEmployeeMaster(empKey);
		initializeEvaluationProcess(process, workflowWrapper, emp);
	}

	private void initializeEvaluationProcess(CoreProcessConfigInfo process, WorkflowWrapper workflowWrapper, EmployeeMaster emp) throws ApplicationException {
		ErpHRServiceHelper empSH = new ErpHRServiceHelper();
		// The interaction reference is the employee reference followed by EvalCycle and the
		// process id; a reference R and process 45 give REvalCycle45. It names this employee's
		// evaluation for this cycle, both when looking for an existing evaluation and as the
		// workflow entry reference.
		String empRef = empSH.generateEmployeeReference(emp.getAddressNumber().toString());
		StringBuffer intRef = new StringBuffer(empRef);
		intRef.append("EvalCycle");
		intRef.append(process.getProcessId());
		EvaluationInteractionInfo eval = null;
		EvaluationInteractionSearch evalSearch = new EvaluationInteractionSearch();
		evalSearch.setInteractionReference(intRef.toString());
		EvaluationInteractionList existingEvals = this.search(evalSearch);
		// If evaluations already exist for the reference, the first is reused unchanged and
		// nothing is saved. Rerunning the cycle therefore creates no duplicates and does not
		// refresh roles or employee data.
		if (existingEvals.size() > 0) {
			eval = (EvaluationInteractionInfo) existingEvals.get(0);
		} else {
			// A new evaluation starts UNASSIGNED in both status and phase and is dated at the
			// process start. The employee's home cost center data is copied as its facility,
			// division and department.
			eval = new EvaluationInteractionInfo();
			eval.setInteractionName("Eval For: " + emp.getFormattedName());
			eval.setInteractionReference(intRef.toString());
			eval.setStructureId(new Integer(191));
			eval.setInteractionTypeId(new Integer(194));
			eval.setInteractionStatus("UNASSIGNED");
			eval.setInteractionDate(process.getStartSDate());
			eval.setEmployeeId(new Integer(emp.getAddressNumber().intValue()));
			eval.setEmployeeAlphaName(emp.getFormattedName());
			eval.setDivisionCode(emp.getHomeCostCenterDivisionUDC());
			eval.setFacilityId(new Integer(emp.getHomeCostCenterAddrNbr().intValue()));
			eval.setJobCodeId(emp.getJobCode());
			eval.setDepartmentId(new Integer(emp.getHomeCostCenter()));
			eval.setProcessId(process.getProcessId());
			eval.setProcessPhase("UNASSIGNED");
			// The evaluator, approver and release approver come from the employee's PES.EvalRoles
			// context roles effective at the process start. Before each role type is looked up,
			// the list is sorted by displaySeq, with NullComparator placing roles that have no
			// sequence after the others. A missing role leaves that id null.
			CoreContextRoleBusinessHandler contextRoleBH = new CoreContextRoleBusinessHandler();
			CoreContextRoleSearch roleSearch = new CoreContextRoleSearch("PES.EvalRoles");
			roleSearch.setEffectiveAsOfDate(process.getStartSDate());
			roleSearch.setPersonId(new Integer(emp.getAddressNumber().intValue()));
			CoreContextRoleList roleList = contextRoleBH.searchContextRole(roleSearch);
			Collections.sort(roleList, new BeanComparator("displaySeq",new NullComparator()));
			CoreContextRoleInfo evaluator = roleList.findByContextRoleTypeDesc("PES.EvalEvaluator");
			if (evaluator != null) {
				eval.setEvaluatorId(evaluator.getRoleTypePersonId());
			}
			CoreContextRoleInfo approver = roleList.findByContextRoleTypeDesc("PES.EvalApprover");
			if (approver != null) {
				eval.setApproverId(approver.getRoleTypePersonId());
			}
			CoreContextRoleInfo releaseApprover = roleList.findByContextRoleTypeDesc("PES.EvalReleaseApprover");
			if (releaseApprover != null) {
				eval.setReleaseApproverId(releaseApprover.getRoleTypePersonId());
			}
			// Saving goes through save, so both records are written and the new evaluation is
			// filled with names and goals before the workflow step.
			eval = this.save(eval);
		}
		// A PES_Evaluation workflow entry is created only when none exists for the reference. This
		// step can therefore be repeated, and it also covers a reused evaluation that has no entry
		// yet.
		if (workflowWrapper.getCoreWorkflowEntryByRef(eval.getInteractionReference()) == null) {
			workflowWrapper.initializeEntryWithRef(eval.getInteractionReference(), "PES_Evaluation", null);
		}
	}

	/** builds up the facility obj resulting from the facility rule of the plan cycle
	 * @param process
	 * @return CoreOrganizationList
	 * @throws ApplicationException
	 */
	public CoreOrganizationList getEvalProcParticipatingFacilities(CoreProcessConfigInfo process) throws ApplicationException {
		// Loads all internal employer organizations first, then keeps those whose ERP number the
		// facility rule returns, in the order the rule returns them. A number with no matching
		// organization is dropped, and an organization returned twice is added once. Throws if the
		// process has no facility filter.
		FilterUtil ruleUtil = new FilterUtil();
		CoreOrganizationList returnList = new CoreOrganizationList();
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
		CoreOrganizationList allFacList = orgSH.searchForOrganization(orgSearch);
		
		Map facilityFilterMap = this.buildEvalProcessFacilityRuleMap(process);
		Map resultsMap = ruleUtil.runBackgroundFilter(facilityFilterMap,true);
		List filteredFacilities = (List)resultsMap.get("finalList");
		for (Iterator facIT = filteredFacilities.iterator(); facIT.hasNext();) {
			HashMap facDataMap = (HashMap) facIT.next();
			Long facERPId = (Long) facDataMap.get("employerErpAddressBookNbr");
			CoreOrganizationInfo anOrg = allFacList.findByRoleTypeDescAndErpNbr(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer, facERPId);
			if (anOrg != null && !returnList.contains(anOrg)) {
				returnList.add(anOrg);
			}
		}
		return returnList;
	}

	/**
	 * The candidates are the employer's employees employed as of the process start date. The
	 * employee rule runs over exactly that list, passed in its listParams, and the results are
	 * mapped back to the same EmployeeMaster objects, each added once. Throws if the process has
	 * no employee filter.
	 */
	public EmployeeMasterList getEvalProcParticipatingEmployees(CoreProcessConfigInfo process, Long employerErpNbr) throws ApplicationException {
		FilterUtil ruleUtil = new FilterUtil();
		EmployeeMasterList returnList = new EmployeeMasterList();
		EmployeeMasterSearch empSearch = new EmployeeMasterSearch();
		empSearch.setEmployerAddressNumber(employerErpNbr);
		empSearch.setEmployedAsOfDate(new StandardCalendar(process.getStartSDate()));
		ErpHRServiceHelper empSH = new ErpHRServiceHelper();
		EmployeeMasterList empList = empSH.searchEmployeeMaster(empSearch);
		
		Map employeeFilterMap = this.buildEvalProcessEmloyeeRuleMap(process,empList);
		Map resultsMap = ruleUtil.runBackgroundFilter(employeeFilterMap,true);
		List filteredEmployees = (List)resultsMap.get("finalList");
		for (Iterator it = filteredEmployees.iterator(); it.hasNext();) {
			HashMap empDataMap = (HashMap) it.next();
			Long empId = (Long) empDataMap.get("addressNumber");
			EmployeeMaster emp = empList.findByAddressNumber(empId);
			if (!returnList.contains(emp)) {
				returnList.add(emp);
			}
		}
		return returnList;
	}
	
	/** Check to see if the process requires the idp interaction for the employee
	 * @param processId
	 * @param employeeId
	 * @return
	 * @throws ApplicationException
	 */
	public boolean isIDPRequired(Integer processId, Long employeeId) throws ApplicationException {
		// Returns false without any lookup when the process id or employee id is null, and false
		// when the process has no IDP filter text. Otherwise the IDP rule runs over the
		// employee-master result for that address number. The answer is true only if the rule's
		// result contains the same address number, compared as Long.
		if (processId == null || employeeId == null) {
			return false;
		}
		ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
		CoreProcessConfigInfo process = procBH.getProcessDetail(processId);
		CoreProcessAttributeInfo employeeFilterATTR = 
			process.getConfigAttrList().findAttributeByCode(this.EVAL_CYCLE_IDP_FILTER);
		String filterRule = null;
		if (employeeFilterATTR == null || StringUtils.
				trimToNull(employeeFilterATTR.getTextValue()) == null) {
			return false;
		} else {
			FilterUtil ruleUtil = new FilterUtil();
			filterRule = employeeFilterATTR.getTextValue();
			ErpHRServiceHelper empSH = new ErpHRServiceHelper();
			EmployeeMasterSearch empSearch = new EmployeeMasterSearch();
			empSearch.setAddressNumber(employeeId);
			EmployeeMasterList empList = empSH.searchEmployeeMaster(empSearch);
			Map employeeFilterMap  = this.buildEmloyeeRuleMap(filterRule,empList);
			Map resultsMap = ruleUtil.runBackgroundFilter(employeeFilterMap,true);
			List filteredEmployees = (List)resultsMap.get("finalList");
			for (Iterator it = filteredEmployees.iterator(); it.hasNext();) {
				HashMap empDataMap = (HashMap) it.next();
				Long filteredEmpId = (Long) empDataMap.get("addressNumber");
				if (filteredEmpId.equals(employeeId)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/** get the employees for an employer that require IDP interactions
	 * @param process
	 * @param employerErpNbr
	 * @return
	 * @throws ApplicationException
	 */
	public EmployeeMasterList getEvalProcIDPEmployees(CoreProcessConfigInfo process, Long employerErpNbr) throws ApplicationException {
		// Selects employees in the same way as getEvalProcParticipatingEmployees but with the IDP
		// rule. A missing or blank IDP filter returns an empty list instead of the exception that
		// a missing employee filter raises.
		FilterUtil ruleUtil = new FilterUtil();
		EmployeeMasterList returnList = new EmployeeMasterList();
		CoreProcessAttributeInfo employeeFilterATTR = 
			process.getConfigAttrList().findAttributeByCode(this.EVAL_CYCLE_IDP_FILTER);
		String filterRule = null;
		if (employeeFilterATTR == null || StringUtils.
				trimToNull(employeeFilterATTR.getTextValue()) == null) {
			return returnList;
		} else {
			filterRule = employeeFilterATTR.getTextValue();
			EmployeeMasterSearch empSearch = new EmployeeMasterSearch();
			empSearch.setEmployerAddressNumber(employerErpNbr);
			empSearch.setEmployedAsOfDate(new StandardCalendar(process.getStartSDate()));
			ErpHRServiceHelper empSH = new ErpHRServiceHelper();
			EmployeeMasterList empList = empSH.searchEmployeeMaster(empSearch);
			Map employeeFilterMap  = this.buildEmloyeeRuleMap(filterRule,empList);
			Map resultsMap = ruleUtil.runBackgroundFilter(employeeFilterMap,true);
			List filteredEmployees = (List)resultsMap.get("finalList");
			for (Iterator it = filteredEmployees.iterator(); it.hasNext();) {
				HashMap empDataMap = (HashMap) it.next();
				Long empId = (Long) empDataMap.get("addressNumber");
				EmployeeMaster emp = empList.findByAddressNumber(empId);
				if (!returnList.contains(emp)) {
					returnList.add(emp);
				}
			}
		}
		return returnList;
	}
	
	/** gets the rule that was selected on the plan cycle to construct data for the FilterStringRule object
	 * @param process
	 * @return Map
	 * @throws ApplicationException
	 */
	private Map buildEvalProcessFacilityRuleMap(CoreProcessConfigInfo process) throws ApplicationException{
		// a facility filter is required to start the process
		CoreProcessAttributeInfo facilityFilterATTR = 
			process.getConfigAttrList().findAttributeByCode(this.EVAL_CYCLE_FACILITY_FILTER);
		String facilityFilter;
		// Text made only of whitespace counts as not set, because trimToNull turns it into null.
		if (facilityFilterATTR == null || StringUtils.
				trimToNull(facilityFilterATTR.getTextValue()) == null) {
			throw new ApplicationException("This process cannot be started because the facility filter is not set: " + process.getDescription());
		} else {
			facilityFilter = facilityFilterATTR.getTextValue();
			return buildFacilityRuleMap(facilityFilter);
		}
		
	}
	
	/** gets the rule that was selected on the plan cycle to construct data for the FilterStringRule object
	 * @param process
	 * @param empList
	 * @return Map
	 * @throws ApplicationException
	 */
	private Map buildEvalProcessEmloyeeRuleMap(CoreProcessConfigInfo process, EmployeeMasterList empList) throws ApplicationException{
		// an employee filter is required to start the process
		CoreProcessAttributeInfo employeeFilterATTR = 
			process.getConfigAttrList().findAttributeByCode(this.EVAL_CYCLE_EMPLOYEE_FILTER);
		String employeeFilter;
		// The same blank check as for the facility filter; the employee list is passed through
		// unchanged to the map builder.
		if (employeeFilterATTR == null || StringUtils.
				trimToNull(employeeFilterATTR.getTextValue()) == null) {
			throw new ApplicationException("This process cannot be started because the employee filter is not set: " + process.getDescription());
		} else {
			employeeFilter = employeeFilterATTR.getTextValue();
			return buildEmloyeeRuleMap(employeeFilter, empList);
		}
		
	}
	
	/** takes the rule key string and employee list and turns it into a filter map to be used by the filter util
	 * @param ruleKey
	 * @param empList
	 * @return Map
	 */
	private Map buildEmloyeeRuleMap(String ruleKey, EmployeeMasterList empList){
		// Describes one filter run for FilterUtil. The list, config and export classes are given
		// by fully qualified name, and filterRuleName selects the saved rule. listParams.theList
		// hands over the employees to filter, so the rule sees only those candidates.
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName", "com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
		filterInfo.put("configClassName", "com.norvivo.core.erp.info.employee.EmployeeFilterConfig"); 
		filterInfo.put("exportExcelClassName", "com.norvivo.core.common.util.filterbuilder.FilterPrintUtil"); 
		filterInfo.put("filterRuleName", ruleKey);
		Map listParamsMap = new HashMap();
		listParamsMap.put("theList",empList);	
		filterInfo.put("listParams",listParamsMap);
		return filterInfo;
	}
	
	/** takes the rule key string and turns it into a facility filter map to be used by the filter util
	 * @param ruleKey
	 * @return Map
	 */
	private Map buildFacilityRuleMap(String ruleKey){
		// Has the same shape as the employee map but for facilities. listParams is present but
		// empty, so no candidate list is handed over.
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName", "com.norvivo.core.facility.info.facility.FacilityFilteredList");
		filterInfo.put("configClassName", "com.norvivo.core.facility.info.facility.FacilityFilterConfig"); 
		filterInfo.put("exportExcelClassName", "com.norvivo.core.common.util.filterbuilder.FilterPrintUtil"); 
		filterInfo.put("filterRuleName", ruleKey);
		Map listParamsMap = new HashMap();
		filterInfo.put("listParams",listParamsMap);
		return filterInfo;
	}
	
	/**
	 * iterates over participant competency ratings and gets the ones with a needs improvement score 
	 * @param list
	 * @return
	 */
	public EvaluationCompetencyList getDeficientCompetencies(EvaluationCompetencyList list) throws ApplicationException {
		// Returns null, not an empty list, for a null or empty input, when no active Needs
		// Improvement rating exists, or when no competency falls in its range. Only the first
		// matching rating is used, and its bounds are read through intValue. With bounds 1 to 2,
		// ratings 2 and 3 keep only the first.
		if(list != null && !list.isEmpty()) {
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper(); 
			CompetencyRatingsSearch search = new CompetencyRatingsSearch();
			search.setTitle("Needs Improvement");
			search.setStatus("ACTIVE");
			CompetencyRatingsList competencyRatingList = sh.search(search);
			
			//get the needs improvement rating range
			EvaluationCompetencyList niList = null;
			CompetencyRatingsInfo niRatingsInfo = null;
			if (competencyRatingList != null && !competencyRatingList.isEmpty()) {
				niRatingsInfo = (CompetencyRatingsInfo) competencyRatingList.get(0);
				double niHigh = niRatingsInfo.getRangeHigh().intValue();
				double niLow = niRatingsInfo.getRangeLow().intValue();
				EvaluationCompetencyInfo info = null;
				
				for(Object o: list) {
					info = (EvaluationCompetencyInfo)o;
					// Both bounds are inclusive: with a range of 1 to 3, ratings of 1, 2 and 3
					// count as needing improvement.
					if(info.getRating() >= niLow && info.getRating() <= niHigh) {
						if (niList == null) {
							niList = new EvaluationCompetencyList();
						}
						niList.add(info);
					}
				}				
				return niList;
			}
		}
		return null;
	}
	
	public EvaluationInteractionInfo saveEvaluationStatus(EvaluationInteractionInfo info, String status) throws ApplicationException {
		try {
			// ON HOLD is added as a suffix to the current status instead of replacing it, and any
			// earlier suffix in parentheses is cut first. IN REVIEW becomes IN REVIEW (ON HOLD),
			// and IN REVIEW (ON HOLD) stays the same rather than gaining a second suffix. The
			// current status must not be null on this path. Any other status replaces the whole
			// value, suffix included.
			if ("ON HOLD".equals(status)) {
				if (info.getInteractionStatus().contains(" (")) {
					info.setInteractionStatus(StringUtils.substringBefore(info.getInteractionStatus(), " ("));
				}
				info.setInteractionStatus(info.getInteractionStatus() + " (" + status + ")");
			} else {
				info.setInteractionStatus(status);
			}
			// The process phase is set to the new status. Both the interaction status and the
			// evaluation phase are written before the record is read back through get, which
			// returns it filled with names and goals.
			info.setProcessPhase(info.getInteractionStatus());
			InteractionSqlMapDao.updateInteractionStatus(info);
			EvaluationInteractionDao.updateEvaluationPhase(info);
			return get(info.getInteractionId());
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public EvaluationInteractionInfo saveEvaluationEmployeeComments(EvaluationInteractionInfo info) throws ApplicationException {
		try {
			// Writes only the employee comments, then returns a fresh copy from get instead of the
			// info passed in.
			EvaluationInteractionDao.updateEvaluationEmployeeComments(info);
			return get(info.getInteractionId());
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public EvaluationInteractionInfo saveEvaluationAssignments(EvaluationInteractionInfo info) throws ApplicationException {
		try {
			// Writes only the assignments, then returns a fresh copy from get, so the names of
			// newly assigned people are loaded into the result.
			EvaluationInteractionDao.updateEvaluationAssignments(info);
			return get(info.getInteractionId());
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	/** Search for the count of evaluations for given status
	 * @param search
	 * @return HashMap
	 * @throws ApplicationException
	 */
	public HashMap getCountByStatus(EvaluationInteractionSearch search) throws ApplicationException {
		try {
			// Returns the DAO's map of counts as is; errors are logged and wrapped like the other
			// DAO calls.
			return EvaluationInteractionDao.getEvaluationStatusCountMap(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
}
