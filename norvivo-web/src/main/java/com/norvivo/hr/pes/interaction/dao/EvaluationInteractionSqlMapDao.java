/*
 * Stores performance evaluation interactions through iBATIS mapped statements in the
 * ERPInteraction namespace, together with their competencies, competency comments and individual
 * goals. save reads the interaction first to choose between insert and update. It then calls
 * saveList, which cascades through saveEvaluationCompetencies, saveEvaluationCompetencyComment and
 * saveIndividualGoalsList, and finally re-reads the interaction. Each child is stamped with its
 * parent's id before it is written, so a parent is always saved before its children. Goals,
 * methods and notes are written through IndividualGoalServiceHelper rather than through this
 * class's own statements.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsInfo;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsList;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsSearch;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencySearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EvaluationInteractionSqlMapDao extends CoreSqlMapDao
    implements IEvaluationInteractionDao
{
    public EvaluationInteractionSqlMapDao(DaoManager daoManager)
    {
        super(daoManager);
    } //~constructor

    /**
     * Runs the same getEvaluationInteraction statement that search uses, narrowed to one id.
     * queryForObject yields null when no row matches, and save relies on that null to decide on an
     * insert.
     */
    public EvaluationInteractionInfo get(Long interactionId)
        throws DaoException, ApplicationException
    {
        EvaluationInteractionSearch search = new EvaluationInteractionSearch();
        search.setInteractionId(interactionId);

        EvaluationInteractionInfo info = (EvaluationInteractionInfo) queryForObject(
            "ERPInteraction.getEvaluationInteraction", search);

        return info;
    } //~get

    public EvaluationInteractionInfo save(EvaluationInteractionInfo info)
        throws DaoException, ApplicationException
    {
        Long interactionId = info.getInteractionId();
        // A null result means the interaction is not stored yet, so it is inserted. Both branches
        // then save the child lists, because those are linked through the interaction id.
        if (get(interactionId) == null)
        {
            insert("ERPInteraction.insertEvaluationInteraction", info);
            saveList(info); //saving list for interactions for first time
        }
        else
        {
            update("ERPInteraction.updateEvaluationInteraction", info);
            saveList(info);
        }

        // Re-reads after the writes, so the caller gets the stored state rather than the object it
        // passed in.
        return get(interactionId);
    } //~save

    /**
     * Updates only comments for Employees
     */
    public void updateEvaluationEmployeeComments(EvaluationInteractionInfo info)
        throws DaoException
    {
        update("ERPInteraction.updateEvaluationEmployeeComments", info);
    } //~updateEvaluationEmployeeComments

    /**
     * Updates only Assignments for an evaluation
     */
    public void updateEvaluationAssignments(EvaluationInteractionInfo info)
        throws DaoException
    {
        update("ERPInteraction.updateEvaluationAssignments", info);
    } //~updateEvaluationAssignments

    /**
     * Updates only phase for an evaluation
     */
    public void updateEvaluationPhase(EvaluationInteractionInfo info)
        throws DaoException
    {
        update("ERPInteraction.updateEvaluationPhase", info);
    } //~updateEvaluationPhase

    public void delete(Long interactionId)
        throws DaoException
    {
        // Only the id is set on the object handed to the delete statement.
        EvaluationInteractionInfo info = new EvaluationInteractionInfo();
        info.setInteractionId(interactionId);
        delete("ERPInteraction.deleteEvaluationInteraction", info);
    } //~delete

    public EvaluationInteractionList search(EvaluationInteractionSearch search)
        throws DaoException, ApplicationException
    {
        EvaluationInteractionList list = new EvaluationInteractionList();
        // Wraps the raw rows in the typed list class. No matches give an empty list, not null.
        list.addAll(queryForList("ERPInteraction.getEvaluationInteraction",
            search));

        return list;
    } //~search

    /**
     * Retrieves only evaluation Facility Ids
     */
    public List getEvaluationFacilityIds(EvaluationInteractionSearch search)
        throws DaoException, ApplicationException
    {
        List returnList = new ArrayList();
        returnList.addAll(queryForList(
                "ERPInteraction.getEvaluationFacilityIds", search));

        return returnList;
    } //~getEvaluationFacilityIds
    
    /**
     * Retrieves number of evaluations by evaluation status
     *
     * @param search
     * @throws DaoException
     * @throws ApplicationException
     */
    public HashMap getEvaluationStatusCountMap(EvaluationInteractionSearch search)
        throws DaoException, ApplicationException
    {
        // Turns each result row into one map entry, keyed by its STATUS column with its COUNT
        // column as the value. For example, rows (OPEN, 3) and (CLOSED, 5) become {OPEN=3,
        // CLOSED=5}.
        return (HashMap) queryForMap("ERPInteraction.getEvaluationStatusCountMap", 
                search, "STATUS", "COUNT");
    } //~getEvaluationStatusCountMap
    

    public EvaluationCompetencyInfo getEvaluationCompetency(Integer evalCompId)
        throws DaoException
    {
        EvaluationCompetencySearch search = new EvaluationCompetencySearch();
        search.setEvalCompId(evalCompId);

        return (EvaluationCompetencyInfo) queryForObject(
            "ERPInteraction.getEvaluationCompetency", search);
    } //~getEvaluationCompetency

    /**
     * Returns null when the competency is new but already exists for the interaction.
     * @param info
     * @return EvaluationCompetencyInfo
     */
    public EvaluationCompetencyInfo saveEvaluationCompetency(
        EvaluationCompetencyInfo info)
        throws DaoException
    {
        Integer evalCompId = info.getEvalCompId();
        EvalCompCommentsList evalCompCommentsList = null;
        if (info != null && info.getCommentList() != null)
        {
            evalCompCommentsList = info.getCommentList();
        }
        // A null id, or an id with no stored row, is treated as a new competency. Before
        // inserting, the competencies already stored for the same interaction and competency pair
        // are looked up. Any match makes the method return null without writing, so through this
        // path a competency is stored at most once per interaction.
        if ((evalCompId == null) || (getEvaluationCompetency(evalCompId) == null))
        {
            EvaluationCompetencySearch compSearch = new EvaluationCompetencySearch();
            compSearch.setInteractionId(info.getInteractionId());
            compSearch.setCompetencyId(info.getCompetencyId());
            EvaluationCompetencyList comList = getEvaluationCompetencies(compSearch);
            if (comList != null && comList.size()>0)
            {
                return null;
            }
            
            
            // insert returns the generated key, which is cast to Integer and used for the final
            // re-read.
            evalCompId = (Integer) insert(
                "ERPInteraction.insertEvaluationCompetency", info);
        }
        else
        {
            update("ERPInteraction.updateEvaluationCompetency", info);
        }
        // Comment saving can throw ApplicationException. It is caught and dropped below, so this
        // method keeps its DaoException-only signature, and the competency write above stays in
        // place even if the comments fail.
        if(evalCompCommentsList != null)
        {
            try{
                saveEvaluationCompetencyComment(evalCompCommentsList, info.getEvalCompId());
            }catch(ApplicationException e)
            {
                //we are not handling this exception
            }
        }    
        // Returns the stored record as re-read by id, not the argument.
        return getEvaluationCompetency(evalCompId);
    } //~saveEvaluationCompetency

    /**
     * @param evalCompId
     */
    public void deleteEvaluationCompetency(Integer evalCompId)
        throws DaoException
    {
        EvaluationCompetencyInfo info = new EvaluationCompetencyInfo();
        info.setEvalCompId(evalCompId);
        delete("ERPInteraction.deleteEvaluationCompetency", info);
    } //~deleteEvaluationCompetency

    public EvaluationCompetencyList getEvaluationCompetencies(
        EvaluationCompetencySearch search)
        throws DaoException
    {
        EvaluationCompetencyList list = new EvaluationCompetencyList();
        list.addAll(queryForList("ERPInteraction.getEvaluationCompetency",
            search));

        return list;
    } //~getEvaluationCompetencies

    public EvalCompCommentsInfo getEvalCompComment(Integer evalCompId)
        throws DaoException
    {
        EvalCompCommentsSearch search = new EvalCompCommentsSearch();
        search.setEvalCompId(evalCompId);

        return (EvalCompCommentsInfo) queryForObject(
            "ERPInteraction.getEvaluationCompComments", search);
    } //~getEvalCompComment

    /**
     * @param info
     * @return EvalCompCommentsInfo
     */
    public EvalCompCommentsInfo saveEvalCompComment(EvalCompCommentsInfo info)
        throws DaoException
    {
        Integer evalCompId = info.getEvalCompId();
        // Existence is checked by competency id alone. For several comments under one competency,
        // the first call inserts when nothing is stored yet, and later calls with that id find a
        // row and take the update path.
        if (getEvalCompComment(evalCompId) == null)
        {
            insert("ERPInteraction.insertEvaluationCompComments", info);
        }
        else
        {
            update("ERPInteraction.updateEvaluationCompComments", info);
        }

        // Re-reads by the same competency id, so the result reflects whichever branch ran.
        return getEvalCompComment(evalCompId);
    } //~saveEvalCompComment

    /**
     * @param evalCompId
     */
    public void deleteEvalCompComment(Integer evalCompId)
        throws DaoException
    {
        EvalCompCommentsInfo info = new EvalCompCommentsInfo();
        info.setEvalCompId(evalCompId);
        delete("ERPInteraction.deleteEvaluationCompComments", info);
    } //~deleteEvalCompComment

    public EvalCompCommentsList getEvalCompComments(
        EvalCompCommentsSearch search)
        throws DaoException
    {
        EvalCompCommentsList list = new EvalCompCommentsList();
        list.addAll(queryForList("ERPInteraction.getEvaluationCompComments",
            search));

        return list;
    } //~getEvalCompComments

    public void saveList(EvaluationInteractionInfo info)
        throws ApplicationException
    {
        // Competencies go through even when their list is null, because saveEvaluationCompetencies
        // checks for null itself. Goals are guarded here instead. Competencies are always written
        // before goals.
        Long interactionId = info.getInteractionId();
        IndividualGoalsList goalList = info.getGoalList();        
        EvaluationCompetencyList evalCompList = info.getCompetencyList();
        
        saveEvaluationCompetencies(evalCompList, interactionId);
             
        if(goalList!= null)
            saveIndividualGoalsList(goalList, interactionId);

        
    } //~saveList

    /**
     * Saves each competency of the interaction together with its comments.
     *
     * @param evalCompList
     * @param interactionId
     */
    private void saveEvaluationCompetencies(EvaluationCompetencyList evalCompList, 
    								Long interactionId) 
    	throws ApplicationException 
    {
        if (evalCompList != null)
        {
            for (Iterator iterator = evalCompList.iterator();
                iterator.hasNext();)
            {
                EvaluationCompetencyInfo compInfo = (EvaluationCompetencyInfo) iterator.next();
                // The comment list is taken from the incoming object, because the call below
                // replaces compInfo with the record the save returns.
                EvalCompCommentsList commentsList = compInfo.getCommentList();
                // Stamps the parent id, so a new competency links to this interaction and the
                // duplicate check in saveEvaluationCompetency compares against it.
                compInfo.setInteractionId(interactionId);
                compInfo = saveEvaluationCompetency(compInfo);
                // A null return, as in the duplicate case of saveEvaluationCompetency, skips the
                // comments for that competency.
                if (compInfo != null && commentsList != null)
                {
                    // Uses the id from the returned record, which for a new competency is the
                    // generated key.
                    saveEvaluationCompetencyComment(commentsList, compInfo.getEvalCompId());
                }
            }
        }
    } //~saveEvaluationCompetencies
    
    /**
     * Saves each comment under the given competency id.
     *
     * @param commentsList
     * @param evalCompId
     */
    private void saveEvaluationCompetencyComment(EvalCompCommentsList commentsList, 
      Integer evalCompId) throws ApplicationException {
    
      if (commentsList != null)
        {
            for(Iterator commentIite = commentsList.iterator();commentIite.hasNext();)
            {
                EvalCompCommentsInfo commentInfo = (EvalCompCommentsInfo) commentIite.next();
                // Every comment is assigned the given competency id, overwriting any id it already
                // carried.
                commentInfo.setEvalCompId(evalCompId);
                commentInfo = saveEvalCompComment(commentInfo);
            }
        }
    }
    
    private void saveIndividualGoalsList(IndividualGoalsList goalList, 
    								Long interactionId) 
    	throws ApplicationException 
    {
            if (goalList != null)
        {
            // One helper instance serves every goal, method and note in the list.
            IndividualGoalServiceHelper goalSH =
                new IndividualGoalServiceHelper();

            for (Iterator iterator = goalList.iterator();
                iterator.hasNext();)
            {
                IndividualGoalsInfo goalInfo = (IndividualGoalsInfo) iterator.next();
                // The notes are read from the incoming goal before the save below replaces
                // goalInfo.
                IndividualGoalNotesList notesList = goalInfo.getNotesList();                

                goalInfo.setInteractionId(interactionId);
                // The helper's return value replaces goalInfo. Its goal id is what the notes and
                // methods below are linked to.
                goalInfo = goalSH.saveIndividualGoal(goalInfo);
                // Note order restarts for each goal. With three notes the counter goes from 0 to
                // 1, 2 and 3, and each note is saved with that position, so list order becomes
                // stored order.
                int order = 0;
                if (notesList != null)
                {
                    for (Iterator noteIt = notesList.iterator();
                        noteIt.hasNext();)
                    {
                        IndividualGoalNotesInfo note = (IndividualGoalNotesInfo) noteIt.next();

                        note.setIndividualGoalId(goalInfo.getIndividualGoalId());
                        order++;
                        note.setNoteOrder(order);
                        note = goalSH.saveIndividualGoalNote(note);
                    }
                }

                // Methods are read from the goal object the helper returned, not from the one in
                // the incoming list.
                IndividualGoalMethodsList methodList = goalInfo.getGoalMethods();

                if (methodList != null)
                {
                    for (Iterator mIterator = methodList.iterator();
                        mIterator.hasNext();)
                    {
                        IndividualGoalMethodsInfo method = (IndividualGoalMethodsInfo) mIterator.next();
                        IndividualGoalNotesList methodNoteList = method.getNotesList();

                        method.setIndividualGoalId(goalInfo.getIndividualGoalId());
                        // The returned method supplies the method id that this method's notes are
                        // linked to below.
                        method = goalSH.saveIndividualGoalMethod(method);

                        if (methodNoteList != null)
                        {
                            // The shared counter is reset for each method that has notes, so those
                            // notes are numbered from 1, independently of the goal's notes. A
                            // method without notes leaves the counter untouched.
                            order = 0;

                            Iterator methodIt = methodNoteList.iterator();
                            IndividualGoalNotesInfo methodNote = null;

                            while (methodIt.hasNext())
                            {
                                methodNote = (IndividualGoalNotesInfo) methodIt.next();

                                // Method notes carry both the goal id and the id of the method
                                // just saved, whereas the goal-level notes above get only the goal
                                // id.
                                methodNote.setIndividualGoalId(goalInfo.getIndividualGoalId());
                                methodNote.setMethodId(method.getMethodId());
                                order++;
                                methodNote.setNoteOrder(order);
                                methodNote = goalSH.saveIndividualGoalNote(methodNote);
                            }
                        }
                    }
                }
            }
        }
    }    
}
