/*
 * Business layer for succession planning cases: it wraps the case DAO for cases, case notes,
 * roles, status history and promotable considerations, and most public methods log any exception
 * and rethrow it as ApplicationException. Saving a case first saves its base Interaction through
 * the shared interaction DAO, then saves the case record with the interaction id it got back.
 * Creating a case from an employee builds a pending CaseInteraction and saves it twice, because
 * the interaction reference needs the case id that only the first save supplies. Nomination calls
 * are passed to a NominationInteractionBusinessHandler created on first use, and case search can
 * attach each case's nominations and released evaluations. Saving a promotable consideration first
 * deactivates the case's existing ones, then stores the new one as active.
 */
package com.norvivo.hr.spm.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.interaction.bh.InteractionBusinessHandler;
import com.norvivo.core.erp.hr.interaction.dao.IInteractionDao;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.spm.info.CaseRolesInfo;
import com.norvivo.hr.spm.info.CaseRolesList;
import com.norvivo.hr.spm.info.CaseRolesSearch;
import com.norvivo.hr.spm.info.CaseStatusInfo;
import com.norvivo.hr.spm.info.CaseStatusList;
import com.norvivo.hr.spm.info.CaseStatusSearch;
import com.norvivo.hr.spm.info.PromotableConsiderationInfo;
import com.norvivo.hr.spm.info.PromotableConsiderationList;
import com.norvivo.hr.spm.info.PromotableConsiderationSearch;
import com.norvivo.hr.spm.interaction.dao.ISuccessionPlanningCaseSqlMapDao;
import com.norvivo.hr.spm.interaction.info.CaseInteraction;
import com.norvivo.hr.spm.interaction.info.CaseInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseInteractionSearch;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteraction;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionSearch;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationInteractionSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SuccessionPlanningCaseBusinessHandler extends InteractionBusinessHandler {

    private static Log m_logger = LogFactory.getLog(SuccessionPlanningCaseBusinessHandler.class);

    /**
     * Set by initDaoManager in the constructor; both DAO fields are fetched from it and it is not
     * read again afterwards.
     */
    private DaoManager daoManager;

    private ISuccessionPlanningCaseSqlMapDao successionPlanningCaseSqlMapDao;
    
    private IInteractionDao interactionSqlMapDao;
    
    private NominationInteractionBusinessHandler nominationInteractionBusinessHandler;

    /**
     * Must run before the DAO lookups; with a null manager the getDao calls would throw inside the
     * constructor's try and surface as ApplicationException.
     */
    private void initDaoManager() {
        daoManager = CoreDaoConfig.getDaomanager();
    }

    /**
     * A failed DAO lookup is logged and rethrown, so no handler is returned to the caller when
     * either lookup throws.
     */
    public SuccessionPlanningCaseBusinessHandler() throws ApplicationException {
        super();
        initDaoManager();
        try {
        	interactionSqlMapDao = (IInteractionDao) daoManager.getDao(IInteractionDao.class);
            successionPlanningCaseSqlMapDao = (ISuccessionPlanningCaseSqlMapDao) daoManager.getDao(ISuccessionPlanningCaseSqlMapDao.class);
        } catch (Exception e) {
            m_logger.error("Error initializing SuccessionPlanningCaseSqlMapDao DAO. ", e);
            throw new ApplicationException(e);
        }
    }

    /**
     * The same pattern of a direct DAO call whose exception is logged and wrapped repeats in the
     * simple get, save, search and delete methods below.
     */
    public CaseInteraction getCaseInteraction(Integer caseId) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.getCaseInteraction(caseId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * The case row depends on the base interaction row, so the interaction is saved first and its
     * id is copied onto the case before the case-specific save.
     */
    public CaseInteraction saveCaseInteraction(CaseInteraction info) throws ApplicationException {
        CaseInteraction saveCaseInteraction = null;
        try {
        	//first save the main Interaction record to get the interaction id
        	Interaction interaction = (Interaction)info;
        	// The case object itself goes to the generic interaction DAO, viewed as its base
        	// Interaction.
        	Interaction rInfo = (Interaction)interactionSqlMapDao.save(interaction);
        	// If the interaction save returns null, the interaction id on info is left unchanged
        	// and the case save still runs with whatever id it already had.
        	if (rInfo != null){
        		info.setInteractionId(rInfo.getInteractionId());
        	} 
            
            // initializeCase relies on this returned object to read the newly assigned case id.
            saveCaseInteraction = successionPlanningCaseSqlMapDao.saveCaseInteraction(info);
            return saveCaseInteraction;
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * A null or empty result is returned untouched; otherwise each case is enriched in place
     * according to the search flags.
     */
    public CaseInteractionList searchCaseInteraction(CaseInteractionSearch search) throws ApplicationException {
        
    	try {
    		CaseInteractionList returnList = successionPlanningCaseSqlMapDao.searchCaseInteraction(search);
    		
    		if (returnList != null && returnList.size() > 0 ){
    			// The inherited loadEmployeeProps runs once on the whole list before the per-case
    			// loop.
    			loadEmployeeProps(returnList);
    			
					Long nominationId = null;
					Integer caseId = null;
					CaseInteraction ci = null;
					Iterator it = returnList.iterator();
					while (it.hasNext() ){
						ci = (CaseInteraction)it.next();
						// Nominations are found by parent interaction id, using the case's
						// interaction id, which matches the id createNominationInteraction passes
						// to a new nomination.
						if (search.isLoadEmpNominations()){
							
							nominationId = ci.getInteractionId();
							NominationInteractionSearch ns = new NominationInteractionSearch();
							ns.setParentInteractionId(nominationId);
								NominationInteractionList nlist = searchNominationInteraction(ns);
								
							
							ci.setNominations(nlist);
						}
						
						// Only RELEASED evaluations for the case's employee are attached; every
						// case runs its own search, so 10 cases with both flags set cost 20 extra
						// searches.
						if (search.isLoadEmpEvaluations() ){
							
							EvaluationInteractionSearch eis = new EvaluationInteractionSearch();
							eis.setEmployeeId(ci.getEmployeeId());
							eis.setInteractionStatus("RELEASED");
							
							ci.setEvaluations(getEvaluations(eis));
					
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

    /**
     * A new service helper is created for every call, so one is built per case in
     * searchCaseInteraction.
     */
    private EvaluationInteractionList getEvaluations(EvaluationInteractionSearch search) throws ApplicationException {
    	EvaluationInteractionServiceHelper esh = new EvaluationInteractionServiceHelper();
		EvaluationInteractionList evals = esh.search(search);
			
		return evals;
	}

	public void deleteCaseInteraction(Integer caseId) throws ApplicationException {
        try {
            successionPlanningCaseSqlMapDao.deleteCaseInteraction(caseId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseNoteInteraction getCaseNotes(Integer noteId) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.getCaseNotes(noteId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseNoteInteraction saveCaseNotes(CaseNoteInteraction info) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.saveCaseNotes(info);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseNoteInteractionList searchCaseNotes(CaseNoteInteractionSearch search) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.searchCaseNotes(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public void deleteCaseNotes(Integer noteId) throws ApplicationException {
        try {
            successionPlanningCaseSqlMapDao.deleteCaseNotes(noteId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseRolesInfo getCaseRoles(Integer roleId) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.getCaseRoles(roleId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseRolesInfo saveCaseRoles(CaseRolesInfo info) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.saveCaseRoles(info);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseRolesList searchCaseRoles(CaseRolesSearch search) throws ApplicationException {
        try {
        	if (search.getRoleTypeIdDescription() != null){
        	}
            return successionPlanningCaseSqlMapDao.searchCaseRoles(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public void deleteCaseRoles(Integer roleId) throws ApplicationException {
        try {
            successionPlanningCaseSqlMapDao.deleteCaseRoles(roleId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * The nomination methods delegate to the lazily created nomination handler and wrap its
     * exceptions again.
     */
    public NominationInteraction getNominationInteraction(Integer nominationId) throws ApplicationException {
        try {
             return getNominationInteractionBusinessHandler().getNominationInteraction(nominationId); 
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public NominationInteraction saveNominationInteraction(NominationInteraction info) throws ApplicationException {
        try {
            return getNominationInteractionBusinessHandler().saveNominationInteraction(info);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Also used by searchCaseInteraction to fill each case's nominations.
     */
    public NominationInteractionList searchNominationInteraction(NominationInteractionSearch search) throws ApplicationException {
        try {
            return getNominationInteractionBusinessHandler().searchNominationInteractions(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public void deleteNominationInteraction(Integer nominationId) throws ApplicationException {
        try {
            getNominationInteractionBusinessHandler().deleteNominationInteraction(nominationId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
 
    
    public CaseStatusInfo getCaseStatus(Integer historyId) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.getCaseStatus(historyId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseStatusInfo saveCaseStatus(CaseStatusInfo info) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.saveCaseStatus(info);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CaseStatusList searchCaseStatus(CaseStatusSearch search) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.searchCaseStatus(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Promotable considerations are stored through the DAO's promotion-status methods.
     */
    public PromotableConsiderationInfo getPromotableConsideration(Integer promoId) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.getPromotionStatus(promoId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Expiry must come first: saving the new record before it would put that record among the
     * case's records found by the expire search, and it would be marked inactive too.
     */
    public PromotableConsiderationInfo savePromotableConsideration(PromotableConsiderationInfo info) throws ApplicationException {
        try {
            Integer caseId = info.getCaseId();
            expirePromotableConsiderations(caseId, info.getEffectiveDate());
            // The status id is cleared and only the active description is set, the same pairing
            // expirePromotableConsiderations uses for the inactive state.
            info.setStatusId(null);
            info.setStatusIdDescription("SPM.PromatabilityInstanceStatusActive");
            
            return successionPlanningCaseSqlMapDao.savePromotionStatus(info);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    

    /**
     * Every record found for the case is marked inactive and its expiry date is capped at
     * newEffDt. Example with day numbers: new effective day 15, an expiry on day 20 becomes 15, an
     * expiry on day 10 stays 10, and a missing expiry becomes 15.
     */
    public void expirePromotableConsiderations(Integer caseId, StandardCalendar newEffDt) throws ApplicationException {
        try {
            PromotableConsiderationSearch search = new PromotableConsiderationSearch();
            search.setCaseId(caseId);
            
            // The empty list created here is replaced straight away by the search result; a null
            // result would fail at iterator() and surface as ApplicationException.
            PromotableConsiderationList promoList = new PromotableConsiderationList();
            promoList = getPromotableConsiderations(search);
            PromotableConsiderationInfo promoInfo;
            Iterator it = promoList.iterator();
            while (it.hasNext()) {
                promoInfo = (PromotableConsiderationInfo)it.next();
                promoInfo.setStatusIdDescription("SPM.PromatabilityInstanceStatusInActive");
                promoInfo.setStatusId(null);
                // A null expiry means open-ended, so it is closed at the new effective date.
                if (promoInfo.getExpiresDate() == null){
                	promoInfo.setExpiresDate(newEffDt);
                }  else
					if (promoInfo.getExpiresDate().compareTo(newEffDt) > 0 ){
						promoInfo.setExpiresDate(newEffDt);
					} 	
                           
                // Records are saved one at a time and this method starts no transaction, so a
                // failure partway leaves the earlier saves already issued.
                successionPlanningCaseSqlMapDao.savePromotionStatus(promoInfo);
            }  
                
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public PromotableConsiderationList getPromotableConsiderations(PromotableConsiderationSearch search) throws ApplicationException {
        try {
            return successionPlanningCaseSqlMapDao.searchPromotionStatus(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    /**
    * Create the base Case record and persist to database
    * @param emp
    * @return  CaseInteraction object
     * @throws ApplicationException 
    */
   public CaseInteraction createCaseInteraction(EmployeeMaster emp) throws ApplicationException{
        
        // initializeCase does the work, including both database saves, so the returned case
        // already has its ids.
        CaseInteraction ci = null;
        ci = initializeCase(emp);
             
        return ci;
   }
   
   /**
    * Create the base Nomination record
    * @param theCase
    * @return NominationInteraction object
    */
   public  NominationInteraction createNominationInteraction(CaseInteraction theCase) {
       // Returns null when no case is given; otherwise the nomination is linked to the case
       // through the case's interaction id.
       NominationInteraction ni = null;
       
       if (theCase != null){
       	ni = new NominationInteraction(theCase.getInteractionId());
       }
       
       return ni;
   }
   
   public CaseNoteInteraction createCaseNote(CaseInteraction theCase) throws ApplicationException {
       
       CaseNoteInteraction ni = null;
       
       // Returns null for a null case; the note has the fixed type SPMCaseNote and is linked by
       // case id, unlike nominations, which use the interaction id.
       if (theCase != null) {
       	String noteType = "SPMCaseNote";
       	Integer caseId = theCase.getCaseId();
       	ni = new CaseNoteInteraction(noteType, caseId);
       	try{
       		ni.initializeCaseNote(theCase);
       	} catch (Exception e){
       		// Failures from initializeCaseNote are wrapped but not logged, unlike the other
       		// methods.
       		throw new ApplicationException(e);
       	}
       }
       
       return ni;
   }
   
   private CaseInteraction initializeCase(EmployeeMaster emp)
		throws ApplicationException
	{
		CaseInteraction ci = new CaseInteraction();

		//sensibly initialize properties for this new Case
		ci.setInteractionName("SPM Case For: " + emp.getFormattedName());
		ci.setStructureId(null);
	    
	    try {
			// get the interactionTypeId from the lookup
			Integer lookupTypeid = ci
					.getInteractionTypeId("SPMCaseInteraction");
			// set the interactionTypeId
			ci.setInteractionTypeId(lookupTypeid);
			ci.setInteractionTypeDescription(ci
					.getInteractionTypeDescription(lookupTypeid));
		} catch (SystemException e) {
			throw new ApplicationException(e);
		}
		//set the defaults
		//SPMCasePending status
		ci.setInteractionStatus("SPMCasePending");
		//setting date to today
		ci.setInteractionDate(new StandardCalendar().removeTimeStamp());

		//set employee information - assumes, that we already have valid value objects
		ci.setEmployeeId(new Integer(emp.getAddressNumber().intValue()));
		ci.setEmployeeAlphaName(emp.getFormattedName());
		ci.setDivisionCode(emp.getHomeCostCenterDivisionUDC());
		ci.setFacilityId(new Integer(emp.getHomeCostCenterAddrNbr().intValue()));
		//must set the jobcode id
		ci.setJobCodeId(emp.getJobCode());
		ci.setDepartmentId(new Integer(emp.getHomeCostCenter()));
			
		//save the Case Interaction
		ci = saveCaseInteraction(ci);

		//construct an Interaction Reference
		ErpHRServiceHelper empSH = new ErpHRServiceHelper();
		// The reference is the employee reference followed by SPMCase_ and the case id; for case
		// id 42 it ends in SPMCase_42.
		String empRef = empSH.generateEmployeeReference(emp.getAddressNumber()
				.toString());
		StringBuffer intRef = new StringBuffer(empRef);
		intRef.append("SPMCase_");
		intRef.append(ci.getCaseId());
		//set the Interaction Reference
		ci.setInteractionReference(intRef.toString());
		
		//save the interaction a second time
		saveCaseInteraction(ci);
		

		return ci;
	}   
   
	/**
	 * Created on first use and then reused by every nomination call on this handler instance.
	 */
	public NominationInteractionBusinessHandler getNominationInteractionBusinessHandler() throws ApplicationException {
		if (nominationInteractionBusinessHandler == null) {
			nominationInteractionBusinessHandler = new NominationInteractionBusinessHandler();
		}
		return nominationInteractionBusinessHandler;
	}   

}
