/*
 * Business handler for contribution requests and the contributions attached to them; it turns
 * every DAO failure into a logged ApplicationException. The constructors fetch the shared
 * DaoManager and look up a contribution request DAO and the common Interaction DAO.
 * saveContributionRequest writes the parent Interaction row, then the request row, then the nested
 * contribution keyed by the request id. createContributionRequest builds a request from an
 * evaluation and saves it twice, so that its reference can include the new interaction id. It then
 * starts a "PES_Contribution" workflow entry under that reference if none exists.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.dao.IInteractionDao;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.hr.pes.interaction.dao.IContributionRequestDao;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContributionBusinessHandler
		implements IContributionBusinessHandler {
	private static Log m_logger = LogFactory
			.getLog(ContributionBusinessHandler.class);
	private DaoManager daoManager;
	/**
	 * Handles both request records and contribution records; every get, save, delete and search
	 * goes through it except the parent Interaction save.
	 */
	private IContributionRequestDao ContributionRequestDao;
	private IInteractionDao InteractionSqlMapDao;
	
	/**
	 * Has to run before the DAO lookups in both constructors, which read daoManager straight after
	 * it.
	 */
	private void initDaoManager(){
		// Use the DaoManager to get the Dao implementation classes
		daoManager = CoreDaoConfig.getDaomanager();
	}

	public ContributionBusinessHandler() throws ApplicationException{
		initDaoManager();
		// A lookup failure is logged and rethrown as ApplicationException, so no handler is
		// returned after a failed lookup.
		try {
			this.ContributionRequestDao = (IContributionRequestDao) daoManager.getDao(IContributionRequestDao.class);
			this.InteractionSqlMapDao = (IInteractionDao) daoManager.getDao(IInteractionDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing ContributionsDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	public ContributionBusinessHandler(String context) throws ApplicationException{
		initDaoManager();
		try {
			this.ContributionRequestDao = (IContributionRequestDao) daoManager.getDao(IContributionRequestDao.class);
			this.InteractionSqlMapDao = (IInteractionDao) daoManager.getDao(IInteractionDao.class,context);
		} catch (Exception e) {
			m_logger.error("Error initializing ContributionRequestDao. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#getContribution(java.lang.Integer)
	 */
	public ContributionInfo getContribution(Integer requestId)
		throws ApplicationException {
		ContributionInfo info = null;
		try {
			// Contributions are fetched by the request id, not by an id of their own.
			info = ContributionRequestDao.getContribution(requestId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;
	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#saveContribution(com.norvivo.hr.pes.interaction.info.ContributionInfo)
	 */
	public ContributionInfo saveContribution(ContributionInfo info)
		throws ApplicationException {
		try{
			return ContributionRequestDao.saveContribution(info);
		}
		catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#getContributionRequest(java.lang.Integer)
	 */
	public ContributionRequestInteractionInfo getContributionRequest(Integer requestId)
		throws ApplicationException {
		ContributionRequestInteractionInfo info = null;
		try {
			info = ContributionRequestDao.get(requestId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return info;		
	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#getContributionRequests(com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch)
	 */
	 
	public ContributionRequestInteractionList getContributionRequests(
		ContributionRequestInteractionSearch search)
		throws ApplicationException {
		ContributionRequestInteractionList list = null;
		try {
			list =  ContributionRequestDao.search(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return list;
	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#saveContributionRequests(com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList)
	 */
	 
	public ContributionRequestInteractionList saveContributionRequests(
		ContributionRequestInteractionList infos)
		throws ApplicationException {
		// The result list holds the DAO's return value for each input, in input order. Each item
		// goes straight to the request DAO, so unlike saveContributionRequest this neither writes
		// the parent Interaction row nor saves the nested contribution. The first failure ends the
		// loop and is wrapped; earlier items stay saved.
		ContributionRequestInteractionList list = new ContributionRequestInteractionList();
		try {
			for (Iterator i = infos.iterator(); i.hasNext();){
				ContributionRequestInteractionInfo info = (ContributionRequestInteractionInfo)i.next();
				list.add(ContributionRequestDao.save(info));
			}
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return list;	
	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#saveContributionRequest(com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo)
	 */
	 
	 public ContributionRequestInteractionInfo saveContributionRequest(
		ContributionRequestInteractionInfo info)
		throws ApplicationException {
		try{
			
			/* Make sure the parent Interaction record is updated first.
			*/
			Interaction interaction = (Interaction)info;
			Interaction rInfo = (Interaction)InteractionSqlMapDao.save(interaction);
			
			// The contribution is held aside and set back after the request save. Whatever that
			// save does to the object's contribution field, the one the caller supplied is the one
			// saved below.
			ContributionInfo contribution = info.getContribution();
			ContributionRequestDao.save(info);
			info.setContribution(contribution);
			
			// The contribution is saved only when it exists and info has a positive requestId,
			// read from info itself after the request save. A null or 0 id leaves it unsaved; an
			// id of 57 is copied onto the contribution as its requestId before the contribution is
			// saved.
			if ( info != null 
				&& info.getContribution() != null
				&& info.getRequestId() != null
				&& info.getRequestId().intValue() > 0){
				contribution.setRequestId(info.getRequestId());
				contribution = ContributionRequestDao.saveContribution(contribution);
			}
			// Returns the same object that was passed in, not a reloaded copy.
			return info;
		}
		catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		finally
		{
		}
	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#deleteContributionRequest(java.lang.Integer)
	 */
	 
	public ContributionRequestInteractionInfo deleteContributionRequest(Integer requestId)
		throws ApplicationException {
		try{
			// Deletes by id, then looks the request up again and returns that lookup's result.
			ContributionRequestDao.delete(requestId);
			return getContributionRequest(requestId);
		}
		catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}

	}

	/**
	 * @see com.norvivo.hr.pes.interaction.bh.IContributionBusinessHandler#deleteContributionRequests(com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList)
	 */
	 
	public ContributionRequestInteractionList deleteContributionRequests(
		ContributionRequestInteractionList infos)
		throws ApplicationException {
		// Adds one entry per input item, each the return of deleteContributionRequest for that
		// item's requestId. The first failure stops the loop after wrapping, and earlier deletes
		// stay in place.
		ContributionRequestInteractionList list = new ContributionRequestInteractionList();
		try {
			for (Iterator i = infos.iterator(); i.hasNext();){
				ContributionRequestInteractionInfo info = (ContributionRequestInteractionInfo)i.next();
				list.add(deleteContributionRequest(info.getRequestId()));
			}
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return list;	
	}
	
	/**
	 * @param evaluationInterationId id of the evaluation for which this contribution is requested.
	 * @param contribReasonId Id of the contribution request reason.
	 * @param contributorId EmployeeId of the contributor
	 * @return ContributionRequestInteractionInfo
	 */
	 
	public ContributionRequestInteractionInfo createContributionRequest(
		Long evaluationInterationId,
		Integer contribReasonId,Integer contributorId)
		throws ApplicationException
	{
		//Need to create the Contribution Request and initialise the workflow in one go.
		
		//Get the evaluation object.
		EvaluationInteractionBusinessHandler evalBH = new EvaluationInteractionBusinessHandler();
		// This call and every step after it run outside any try/catch in this method, so
		// exceptions from the evaluation handler, the security helper or the workflow wrapper
		// reach the caller as thrown.
		EvaluationInteractionInfo eval = evalBH.get(evaluationInterationId);
		
		// A missing evaluation stops the method before anything is saved or any workflow is
		// touched.
		if (eval == null ){
			throw new ApplicationException("Evaluation not found for ID: " + evaluationInterationId);
		}
		
		//Get the security context...
		SecurityServiceHelper secureSH = new SecurityServiceHelper();
		// The workflow calls below run as the user profile looked up under the name "PUBLIC".
		UserProfileInfo user = secureSH.getUserProfile("PUBLIC",null);
		WorkflowWrapper workflowWrapper = new WorkflowWrapper(user,"");
		
		//Need the interaction reference;
		StringBuffer intRef = new StringBuffer(eval.getInteractionReference());
		intRef.append("/ContribRequest");
		
		// The employee, department and facility are copied from the evaluation, and the evaluator
		// becomes the requester. The request hangs under the evaluation through
		// parentInteractionId.
		ContributionRequestInteractionInfo info = new ContributionRequestInteractionInfo();
		
		//Populate the record;
		info.setParentInteractionId(evaluationInterationId);
		info.setInteractionName("Contribution Request");
		// The interaction date keeps the StandardCalendar as built, while the request date is
		// passed through removeTimeStamp.
		info.setInteractionDate(new StandardCalendar());
		info.setInteractionReference(intRef.toString());
		info.setInteractionStatus("REQUESTED");
		info.setEmployeeId(eval.getEmployeeId());
		info.setDepartmentId(eval.getDepartmentId());
		info.setFacilityId(eval.getFacilityId());
		// These fixed literal ids are the same for every request this method creates.
		info.setInteractionTypeId(new Integer(195));
		info.setStructureId(new Integer(192));
		info.setRequestDate(new StandardCalendar().removeTimeStamp());
		info.setReasonId(contribReasonId);
		info.setRequesterId(eval.getEvaluatorId());
		info.setContributorId(contributorId);	
		
		//Save this record so we can get the ID for the reference.
		info = this.saveContributionRequest(info);
		
		// With an evaluation reference of "EV-12" and an interaction id of 345, the reference
		// becomes "EV-12/ContribRequest345". The second save then writes it back.
		intRef.append(info.getInteractionId());
		info.setInteractionReference(intRef.toString());
		
		//Need to save the record again now that we have the reference.
		info = this.saveContributionRequest(info);
		
		//Contribution Request record saved, now init the workflow if
		//it hasn't already been done.
		if ( workflowWrapper.getCoreWorkflowEntryByRef(info.getInteractionReference()) == null )
			workflowWrapper.initializeEntryWithRef(info.getInteractionReference(),"PES_Contribution",null);
			
		// Returns a fresh load by requestId rather than the object just saved.
		return getContributionRequest(info.getRequestId());
		
	}
}
