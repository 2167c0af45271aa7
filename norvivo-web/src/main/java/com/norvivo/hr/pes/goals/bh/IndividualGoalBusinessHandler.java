/*
 * Serves individual goals, their methods and their notes by passing each call to one
 * IIndividualGoalsDao, taken from the shared DaoManager when the handler is built. Goal and method
 * reads are then enriched: lookup ids become display text through findLookUpDesc, and goals also
 * get the employee's name and the linked organizational goal's label, title and description
 * through setIndividualGoalsInfo. Every public method logs any exception and rethrows it wrapped
 * in ApplicationException, so an ApplicationException from a nested call arrives wrapped once
 * more. getIndividualGoalMethodsNotes chains the other reads to assemble a goal with its notes and
 * methods.
 */
package com.norvivo.hr.pes.goals.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.lookup.bh.LookUpBusinessHandler;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.pas.sh.EmployeeServiceHelper;
import com.norvivo.hr.pes.config.bh.OrganizationalGoalsBusinessHandler;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.goals.dao.IIndividualGoalsDao;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsSearch;
import com.norvivo.hr.pes.vo.GoalMethodNotesVO;
import com.norvivo.hr.pes.vo.IndividualGoalMethodsNotesVO;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IndividualGoalBusinessHandler implements IIndividualGoalBusinessHandler {

	/**
	 * Commons-Logging instantiation
	 */
	private static Log m_logger = LogFactory
			.getLog(IndividualGoalBusinessHandler.class);
	// ---- DAO filed -----//
	private DaoManager daoManager = CoreDaoConfig.getDaomanager();;
	/**
	 * Set once in the constructor and used by every data method. If getDao throws, construction
	 * fails rather than leaving a handler without its DAO.
	 */
	private IIndividualGoalsDao IndividualGoalsDao;

	/**
	 * Default Constructor
	 * 
	 */
	public IndividualGoalBusinessHandler() throws ApplicationException {

		try {
			this.IndividualGoalsDao = (IIndividualGoalsDao) daoManager
					.getDao(IIndividualGoalsDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing IndividualGoal DAO. ", e);
			throw new ApplicationException(e);
		}
	}

	@Override
	public IndividualGoalMethodsInfo saveIndividualGoalMethod(
			IndividualGoalMethodsInfo IndividualGoalMethod)
			throws ApplicationException {
		try {
			// Saves go straight to the DAO with no description fill-in, so the returned record
			// carries only what the DAO sets.
			return this.IndividualGoalsDao.saveIndividualGoalMethod(IndividualGoalMethod);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public IndividualGoalMethodsInfo deleteIndividualGoalMethod(Integer methodId) throws ApplicationException
	{
		try
		{
			// Deletes the method, then reads the same id back straight from the DAO rather than
			// through getIndividualGoalMethod. The result therefore carries no method type
			// description and is not checked for null.
			this.IndividualGoalsDao.deleteIndividualGoalMethod(methodId);
			return this.IndividualGoalsDao.getIndividualGoalMethod(methodId);
		}
		catch(Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public IndividualGoalMethodsInfo getIndividualGoalMethod(Integer methodId) throws ApplicationException
	{
		IndividualGoalMethodsInfo individualGoalmethodInfo = null;
		
		try
		{
			individualGoalmethodInfo = this.IndividualGoalsDao.getIndividualGoalMethod(methodId);
			// If the DAO finds no record for methodId, dereferencing it here throws, and the
			// caller receives that as ApplicationException.
			individualGoalmethodInfo.setMethodTypeIdDesc(findLookUpDesc(individualGoalmethodInfo.getMethodTypeId()));
		}
		catch(Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		
		return individualGoalmethodInfo;
	}

	public IndividualGoalMethodsList searchForIndividualGoalMethods(IndividualGoalMethodsSearch search) throws ApplicationException
	{
		// Fills a new list rather than returning the DAO's, setting each method's type
		// description. One failed lookup aborts the whole search instead of skipping that entry.
		IndividualGoalMethodsList updatedList = new IndividualGoalMethodsList();
		try
		{
			IndividualGoalMethodsList returnList  = this.IndividualGoalsDao.getIndividualGoalMethods(search);
			for(Object obj : returnList)
			{
				IndividualGoalMethodsInfo info = (IndividualGoalMethodsInfo)obj;
				info.setMethodTypeIdDesc(findLookUpDesc(info.getMethodTypeId()));
				updatedList.add(info);
			}
			
			return updatedList;
		}
		catch(Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	@Override
	public IndividualGoalNotesInfo saveIndividualGoalNote(IndividualGoalNotesInfo IndividualGoalNote) throws ApplicationException
	{
		try
		{
			return this.IndividualGoalsDao.saveIndividualGoalNote(IndividualGoalNote);
		}		
		catch (Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	@Override
	public IndividualGoalNotesInfo deleteIndividualGoalNote(Integer noteId)
			throws ApplicationException {
		try
		{
			this.IndividualGoalsDao.deleteIndividualGoalNote(noteId);
			// Reads back through this handler's own getIndividualGoalNote, so whatever the DAO
			// returns for the deleted id comes back unchanged. Notes get no descriptions filled
			// in.
			return getIndividualGoalNote(noteId);
		}
		catch(Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	@Override
	public IndividualGoalNotesInfo getIndividualGoalNote(Integer noteId) throws ApplicationException
	{
		IndividualGoalNotesInfo individualGoalnoteInfo = null;
		try
		{
			individualGoalnoteInfo = this.IndividualGoalsDao.getIndividualGoalNote(noteId);
		}
		catch(Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return individualGoalnoteInfo;
	}

	@Override
	public IndividualGoalNotesList searchForIndividualGoalNotes(IndividualGoalNotesSearch search) throws ApplicationException
	{
		try
		{
			// Returned as the DAO gives it, unlike the goal and method searches.
			return this.IndividualGoalsDao.getIndividualGoalNoteList(search);
		}
		catch(Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	@Override
	public IndividualGoalsInfo saveIndividualGoal(
			IndividualGoalsInfo IndividualGoal) throws ApplicationException {
		try {
			return this.IndividualGoalsDao.saveIndividualGoal(IndividualGoal);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	@Override
	public void deleteIndividualGoal(Integer IndividualGoalId)
	throws ApplicationException {
		try {
			this.IndividualGoalsDao.deleteIndividualGoal(IndividualGoalId);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	@Override
	public IndividualGoalsInfo getIndividualGoal(Integer ordergoalId) throws ApplicationException
	{
		IndividualGoalsInfo individualGoalInfo = null;
		try 
		{
			individualGoalInfo = this.IndividualGoalsDao.getIndividualGoal(ordergoalId);	
			// If the DAO returns null for the id, setIndividualGoalsInfo fails on its first
			// dereference, and the error reaches the caller wrapped twice.
			individualGoalInfo = setIndividualGoalsInfo(individualGoalInfo);
		} 
		catch (Exception e) 
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return individualGoalInfo;
	}

	public IndividualGoalsList searchForIndividualGoals(IndividualGoalsSearch search)
	throws ApplicationException {
		try {
			IndividualGoalsList updatedList = new IndividualGoalsList();
			
			IndividualGoalsList returnList =  this.IndividualGoalsDao.getIndividualGoals(search);	
			
			// Each goal is enriched separately, with one employee read, two lookups and one
			// organizational goal read when all four ids are set. A search returning 20 such goals
			// therefore makes 80 further calls.
			for(Object indGoalInfo : returnList)
			{
				IndividualGoalsInfo info = (IndividualGoalsInfo)indGoalInfo;
				info = setIndividualGoalsInfo(info);
				updatedList.add(info);
			}
			return updatedList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public IndividualGoalMethodsNotesVO getIndividualGoalMethodsNotes(Integer individualGoalId) throws ApplicationException
	{
		try
		{
			IndividualGoalMethodsNotesVO indGoalMethodsNotes = new IndividualGoalMethodsNotesVO();
			IndividualGoalNotesSearch notesSearch = new IndividualGoalNotesSearch();
			IndividualGoalMethodsSearch methodsSearch = new IndividualGoalMethodsSearch();

			IndividualGoalsInfo goalInfo = new IndividualGoalsInfo();

			
			// Goes through getIndividualGoal so the goal is enriched. A missing goal ends the
			// whole call here, before any notes or methods are read.
			goalInfo = getIndividualGoal(individualGoalId);
			indGoalMethodsNotes.setGoalInfo(goalInfo);
			
			//Notes for that goal ID.
			IndividualGoalNotesList notesList = new IndividualGoalNotesList();
			notesSearch.setIndividualGoalId(goalInfo.getIndividualGoalId());
			notesList =  searchForIndividualGoalNotes(notesSearch);
			indGoalMethodsNotes.setNotesList(notesList);

			
			IndividualGoalMethodsList goalMethodsList = new IndividualGoalMethodsList();
			methodsSearch.setIndividualGoalId(goalInfo.getIndividualGoalId());
			goalMethodsList = searchForIndividualGoalMethods(methodsSearch);
			
			ArrayList<GoalMethodNotesVO> goalMethodNotesList = new ArrayList<GoalMethodNotesVO>();
			GoalMethodNotesVO goalMethodNotes = new GoalMethodNotesVO();
			
			for(Object list: goalMethodsList)
			{
				IndividualGoalMethodsInfo info = (IndividualGoalMethodsInfo)list;
				
				goalMethodNotes.setGoalMethod(info);
				
				//Method Notes for that method ID.
				notesList = new IndividualGoalNotesList();
				// A fresh search object carries only the method id, so the goal id set on the
				// first notes search is not sent along with the per-method query.
				notesSearch = new IndividualGoalNotesSearch();
				notesSearch.setMethodId(info.getMethodId());
				
				notesList =  searchForIndividualGoalNotes(notesSearch);
				goalMethodNotes.setMethodNotesList(notesList);

				goalMethodNotesList.add(goalMethodNotes);
				// A new holder is made after each add so that every list entry is a separate
				// object; reusing one would fill the list with references to the last method. With
				// 3 methods the call makes 6 DAO reads: the goal, its notes, its methods and one
				// notes search per method, plus the lookups from enrichment.
				goalMethodNotes = new GoalMethodNotesVO();
			}
			
			indGoalMethodsNotes.setMethodsList(goalMethodNotesList);
			
			return indGoalMethodsNotes;
		}
			
		catch (Exception e) 
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	
	/**
	 * Fills the description fields on the given record in place and returns the same instance.
	 * Each source is read only when its id is non-null, and an employee that is not found leaves
	 * the name unset rather than failing.
	 */
	public IndividualGoalsInfo setIndividualGoalsInfo(IndividualGoalsInfo info) throws ApplicationException
	{
		try
		{
			EmployeeServiceHelper esh = new EmployeeServiceHelper();
			if(info.getEmployeeId() != null)
			{
				EmployeeMaster empMaster = esh.getEmployeeMasterByAddrNbr(info.getEmployeeId().longValue());
				if(empMaster != null)
				{
					info.setEmployeeIdDesc(empMaster.getAlphaName());
				}
			}
			
			if(info.getReasonId()!=null)
			{
				info.setReasonIdDesc(findLookUpDesc(info.getReasonId()));
			}
			
			if(info.getCategoryId()!=null)
			{
				info.setCategoryIdDesc(findLookUpDesc(info.getCategoryId()));
			}
			if(info.getOrgGoalId()!=null)
			{				
				// A new OrganizationalGoalsBusinessHandler is built on every call. If it returns
				// no goal for the id, reading its label throws and the enrichment fails.
				OrganizationalGoalsBusinessHandler bh = new OrganizationalGoalsBusinessHandler();
				OrganizationalGoalsInfo orgGoalInfo = new OrganizationalGoalsInfo();
				orgGoalInfo = bh.getOrganizationalGoal(info.getOrgGoalId());
				info.setGoalOrderLabel(orgGoalInfo.getGoalOrderLabel());
				info.setOrgGoalTitle(orgGoalInfo.getTitle());
				info.setOrgGoalDesc(orgGoalInfo.getDescription());
			}
			return info;
		}
		catch (Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Builds a new LookUpBusinessHandler for every id and returns that lookup's display
	 * description. A lookup that returns null makes this call throw instead of returning null.
	 */
	public String findLookUpDesc(Integer id) throws ApplicationException
	{
		String desc = null;
		try
		{
			LookUpBusinessHandler lookupBH = new LookUpBusinessHandler();
			LookUp lookupInfo = lookupBH.getLookUpById(id);
			desc = lookupInfo.getDisplayDescription();
			return desc;
		}
		catch(Exception e)
		{
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
}
