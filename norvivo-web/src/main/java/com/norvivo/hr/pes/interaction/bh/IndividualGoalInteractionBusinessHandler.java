/*
 * Implements the individual goal interface as a thin layer over IIndividualGoalInteractionDao,
 * which the constructor fetches once from the shared iBATIS DaoManager. Every method forwards to
 * the DAO, logs any exception and rethrows it wrapped in ApplicationException. Reads of goals and
 * methods then fill in display fields: lookup descriptions through findLookUpDesc and, for goals,
 * the employee's alpha name through setIndividualGoal. getIndividualGoalMethodsNotes combines the
 * get and search methods to assemble a goal with its notes, its methods and each method's notes.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.lookup.bh.LookUpBusinessHandler;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.pas.sh.EmployeeServiceHelper;
import com.norvivo.hr.pes.interaction.dao.IIndividualGoalInteractionDao;
import com.norvivo.hr.pes.interaction.info.IndividualGoalInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalInteractionList;
import com.norvivo.hr.pes.interaction.info.IndividualGoalInteractionSearch;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsInteractionList;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsInteractionSearch;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsNoteInteractionSearch;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteractionList;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteractionSearch;
import com.norvivo.hr.pes.interaction.vo.GoalMethodNotesVO;
import com.norvivo.hr.pes.interaction.vo.IndividualGoalMethodsNotesVO;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IndividualGoalInteractionBusinessHandler
	implements IIndividualGoalInteractionBusinessHandler
{
    private static Log m_logger=LogFactory.getLog(IndividualGoalInteractionBusinessHandler.class);
    /**
     * Java runs field initialisers before the constructor body, so this is already set when the
     * constructor asks it for the DAO.
     */
    private DaoManager daoManager = CoreDaoConfig.getDaomanager();
    private IIndividualGoalInteractionDao individualGoalsDao;

    /**
     * If the DAO lookup fails, the error is logged and wrapped, so construction throws
     * ApplicationException instead of producing a handler with a null DAO.
     */
    public IndividualGoalInteractionBusinessHandler() throws ApplicationException
    {
	try
	{

	    this.individualGoalsDao = (IIndividualGoalInteractionDao) daoManager.getDao(IIndividualGoalInteractionDao.class);
	}
	catch(Exception e)
	{
	    m_logger.error("Error initializing IndividualGoal DAO. ",e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalMethodsInteraction saveIndividualGoalMethod(IndividualGoalMethodsInteraction info) throws ApplicationException {
	IndividualGoalMethodsInteraction methodsInfo = null;
	try{
	    methodsInfo = individualGoalsDao.saveIndividualGoalMethod(info);
	    return(methodsInfo);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    /**
     * The returned value is the DAO's read of the id after the delete. The read goes straight to
     * the DAO, not through getIndividualGoalMethod, so no description lookup runs and a null
     * result is returned as it is.
     */
    public IndividualGoalMethodsInteraction deleteIndividualGoalMethod(Integer methodId) throws ApplicationException {
	IndividualGoalMethodsInteraction methodsInfo = null;
	try{
	    individualGoalsDao.deleteIndividualGoalMethod(methodId);
	    // The read runs after the delete, so its result depends on what the DAO still returns for
	    // this id; a deleted method gives null.
	    methodsInfo = individualGoalsDao.getIndividualGoalMethod(methodId);
	    return(methodsInfo);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalMethodsInteraction getIndividualGoalMethod(Integer methodId) throws ApplicationException {
	IndividualGoalMethodsInteraction info = null;
	try{
	    info = individualGoalsDao.getIndividualGoalMethod(methodId);
	    // The DAO result is used without a null check, so an id with no record throws
	    // NullPointerException, which the catch wraps in ApplicationException.
	    info.setMethodTypeIdDesc(findLookUpDesc(info.getMethodTypeId()));
	    return(info);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalMethodsInteractionList searchForIndividualGoalMethods(IndividualGoalMethodsInteractionSearch search) throws ApplicationException {
	IndividualGoalMethodsInteractionList updatedList = new IndividualGoalMethodsInteractionList();
	try
	{
	    IndividualGoalMethodsInteractionList returnList = individualGoalsDao.getIndividualGoalMethods(search);
	    // Each DAO entry is cast, given its description in place and added to a new list. An empty
	    // result gives an empty list, and one failed lookup fails the whole search.
	    for(Object obj:returnList){
		IndividualGoalMethodsInteraction info = (IndividualGoalMethodsInteraction)obj;
		info.setMethodTypeIdDesc(findLookUpDesc(info.getMethodTypeId()));
		updatedList.add(info);
	    }
	    return(updatedList);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalNoteInteraction saveIndividualGoalNote(IndividualGoalNoteInteraction info) throws ApplicationException {
	IndividualGoalNoteInteraction noteInfo = null;
	try{
	    noteInfo = individualGoalsDao.saveIndividualGoalNote(info);
	    return(noteInfo);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalNoteInteraction deleteIndividualGoalNote(Integer noteId) throws ApplicationException {
	IndividualGoalNoteInteraction noteInfo = null;
	try{
	    individualGoalsDao.deleteIndividualGoalNote(noteId);
	    // Reads the note back through this class's getIndividualGoalNote after deleting it, so the
	    // caller gets whatever the DAO returns for the removed id.
	    noteInfo = getIndividualGoalNote(noteId);
	    return(noteInfo);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalNoteInteraction getIndividualGoalNote(Integer noteId) throws ApplicationException {
	IndividualGoalNoteInteraction info = null;
	try{
	    info = individualGoalsDao.getIndividualGoalNote(noteId);
	    return(info);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalNoteInteractionList searchForIndividualGoalNotes(IndividualGoalNoteInteractionSearch search) throws ApplicationException {
	try
	{
	    // Unlike the goal and method searches, notes come straight from the DAO with no
	    // description lookups.
	    return individualGoalsDao.getIndividualGoalNotes(search);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalInteraction saveIndividualGoal(IndividualGoalInteraction info) throws ApplicationException {
	IndividualGoalInteraction indGoalInfo = null;
	try{
	    indGoalInfo = individualGoalsDao.saveIndividualGoal(info);
	    return(indGoalInfo);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public void deleteIndividualGoal(Integer individualGoalId) throws ApplicationException {
	try{
	    individualGoalsDao.deleteIndividualGoal(individualGoalId);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalInteraction getIndividualGoal(Integer individualGoalId) throws ApplicationException {
	IndividualGoalInteraction info = null;
	try{
	    info = individualGoalsDao.getIndividualGoal(individualGoalId);
	    // setIndividualGoal dereferences the goal, so an id with no record ends in a wrapped
	    // NullPointerException rather than a null return.
	    info = setIndividualGoal(info);
	    return(info);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalInteractionList searchForIndividualGoals(IndividualGoalInteractionSearch search) throws ApplicationException {
	try
	{
	    IndividualGoalInteractionList updatedList = new IndividualGoalInteractionList();
	    IndividualGoalInteractionList returnList = individualGoalsDao.getIndividualGoals(search);
	    // Each goal is enriched in place and added to a fresh list, which costs one employee
	    // lookup plus up to two description lookups per goal.
	    for(Object indGoalInfo:returnList){
		IndividualGoalInteraction info = (IndividualGoalInteraction)indGoalInfo;
		info = setIndividualGoal(info);
		updatedList.add(info);
	    }
	    return(updatedList);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    public IndividualGoalMethodsNotesVO getIndividualGoalMethodsNotes(Integer individualGoalId) throws ApplicationException {
	try
	{
	    IndividualGoalMethodsNotesVO indGoalMethodsNotes = new IndividualGoalMethodsNotesVO();
	    IndividualGoalNoteInteractionSearch notesSearch = new IndividualGoalNoteInteractionSearch();
	    IndividualGoalMethodsNoteInteractionSearch methodNotesSearch = new IndividualGoalMethodsNoteInteractionSearch();
	    IndividualGoalMethodsInteractionSearch methodsSearch = new IndividualGoalMethodsInteractionSearch();

	    IndividualGoalInteraction goalInfo = new IndividualGoalInteraction();
	    // The searches below use goalInfo.getGoalId() from this fetched record rather than the id
	    // passed in.
	    goalInfo = getIndividualGoal(individualGoalId);
	    //Set the goal info
	    indGoalMethodsNotes.setGoal(goalInfo);

	    //Get the goal Notes
	    IndividualGoalNoteInteractionList notesList = new IndividualGoalNoteInteractionList();
	    notesSearch.setGoalId(goalInfo.getGoalId());
	    notesList = searchForIndividualGoalNotes(notesSearch);
	    indGoalMethodsNotes.setNotes(notesList);

	    //Get the goal Methods
	    IndividualGoalMethodsInteractionList goalMethodsList = new IndividualGoalMethodsInteractionList();
	    methodsSearch.setGoalId(goalInfo.getGoalId());
	    goalMethodsList = searchForIndividualGoalMethods(methodsSearch);

	    //Loop through each method and get the notes for that method.
	    ArrayList<GoalMethodNotesVO> goalMethodNotesList = new ArrayList<GoalMethodNotesVO>();
	    GoalMethodNotesVO goalMethodNotes = new GoalMethodNotesVO();
	    // For example, a goal with two methods runs one goal read, one goal-notes search, one
	    // methods search and two method-notes searches, and ends with two GoalMethodNotesVO
	    // entries.
	    for(Object list:goalMethodsList){
		IndividualGoalMethodsInteraction info = (IndividualGoalMethodsInteraction)list;
		goalMethodNotes.setGoalMethod(info);
		//Get the notes for this method
		notesList = new IndividualGoalNoteInteractionList();
		methodNotesSearch = new IndividualGoalMethodsNoteInteractionSearch();
		methodNotesSearch.setMethodId(info.getMethodId());
		// This compiles only because IndividualGoalMethodsNoteInteractionSearch is a subtype of
		// IndividualGoalNoteInteractionSearch, so method notes come from the same notes query
		// filtered by method id. A fresh search object per method carries nothing over from the
		// previous method.
		notesList = searchForIndividualGoalNotes(methodNotesSearch);
		goalMethodNotes.setMethodNotes(notesList);
		goalMethodNotesList.add(goalMethodNotes);
		// A new holder is created after each add; reusing one would put the same object in the
		// list repeatedly, and every entry would show the last method.
		goalMethodNotes = new GoalMethodNotesVO();
	    }
	    indGoalMethodsNotes.setMethods(goalMethodNotesList);
	    return indGoalMethodsNotes;
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    /**
     * Fills display fields on the given goal and returns that same object. Each part is skipped
     * when its id is null, and the employee name also stays unset when no EmployeeMaster is found.
     */
    public IndividualGoalInteraction setIndividualGoal(IndividualGoalInteraction info) throws ApplicationException {
	try{
	    // A new helper is built on every call, so a search creates one for each goal.
	    EmployeeServiceHelper esh = new EmployeeServiceHelper();

	    if(info.getEmployeeId()!=null){
		//Set the Employee Name
		EmployeeMaster empMaster = esh.getEmployeeMasterByAddrNbr(info.getEmployeeId().longValue());
		if(empMaster != null) {
		info.setEmployeeAlphaName(empMaster.getAlphaName());
		}
	    }

	    //Set the reason description
	    if(info.getReasonId() != null){
		info.setReasonIdDesc(findLookUpDesc(info.getReasonId()));
	    }

	    //Set the Goal Category description
	    if(info.getCategoryId() != null){
		info.setCategoryIdDesc(findLookUpDesc(info.getCategoryId()));
	    }

	    return(info);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }

    //Looks up the display description for a lookup id.
    public String findLookUpDesc(Integer id) throws ApplicationException {
	String desc = null;
	try
	{
	    // A new lookup handler is built for each id, so a search that returns N methods makes N
	    // handlers and N lookups.
	    LookUpBusinessHandler lookupBH = new LookUpBusinessHandler();
	    LookUp lookupInfo = lookupBH.getLookUpById(id);
	    // A null LookUp here throws NullPointerException, which the catch wraps, so an unknown id
	    // fails the calling get or search as a whole.
	    desc = lookupInfo.getDisplayDescription();
	    return(desc);
	}catch(Exception e){
	    m_logger.error(e);
	    throw new ApplicationException(e);
	}
    }
}
