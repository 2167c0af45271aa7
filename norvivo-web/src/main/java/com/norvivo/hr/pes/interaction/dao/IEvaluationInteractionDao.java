/*
 * Declares data access for evaluation interactions and their competencies and competency comments,
 * and is implemented by EvaluationInteractionSqlMapDao. Besides whole-record get, save, delete and
 * search, it offers narrow updates that each write a single part of an evaluation, and read-only
 * lookups for facility ids and per-status counts. The interaction uses a Long id, while competency
 * and comment members use Integer ids.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsInfo;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsList;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsSearch;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencySearch;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.ibatis.dao.client.DaoException;

import java.util.HashMap;
import java.util.List;

public interface IEvaluationInteractionDao extends ICoreDao
{
    public EvaluationInteractionInfo get(Long evaluationId)
        throws DaoException, ApplicationException;

    /**
     * In the implementation, save inserts or updates the interaction, then writes its
     * competencies, comments and goals, and returns the re-read record.
     */
    public EvaluationInteractionInfo save(EvaluationInteractionInfo info)
        throws DaoException, ApplicationException;

    public void delete(Long evaluationId)
        throws DaoException;

    public EvaluationInteractionList search(EvaluationInteractionSearch search)
        throws DaoException, ApplicationException;

    /**
     * Retrieves facility Ids of Evaluations
     *
     * @param search
     * @throws DaoException
     * @throws ApplicationException
     */
    public List getEvaluationFacilityIds(EvaluationInteractionSearch search)
        throws DaoException, ApplicationException;

    /**
     * Each of these update members writes only its own part of an evaluation, so callers can
     * change one part without a full save.
     */
    public void updateEvaluationEmployeeComments(EvaluationInteractionInfo info)
        throws DaoException;

    
    public void updateEvaluationPhase(EvaluationInteractionInfo info)
        throws DaoException;
    
    
    public void updateEvaluationAssignments(EvaluationInteractionInfo info)
    	throws DaoException;
    
    /**
     * Retrieves number of evaluations by evaluation status
     *
     * @param search
     * @throws DaoException
     * @throws ApplicationException
     */
    public HashMap getEvaluationStatusCountMap(EvaluationInteractionSearch search)
        throws DaoException, ApplicationException;
    
    public EvaluationCompetencyInfo getEvaluationCompetency(Integer evalCompId)
        throws DaoException;

    /**
     * Can return null when a new competency duplicates one already stored for the same
     * interaction, so callers must check the result before using it.
     */
    public EvaluationCompetencyInfo saveEvaluationCompetency(EvaluationCompetencyInfo info)
        throws DaoException;

    public void deleteEvaluationCompetency(Integer evalCompId)
        throws DaoException;

    public EvaluationCompetencyList getEvaluationCompetencies(EvaluationCompetencySearch search)
        throws DaoException;

    public EvalCompCommentsInfo getEvalCompComment(Integer evalCompId)
        throws DaoException;

    /**
     * The implementation chooses between insert and update by looking up the comment's competency
     * id, and returns the stored row.
     */
    public EvalCompCommentsInfo saveEvalCompComment(EvalCompCommentsInfo info)
        throws DaoException;

    public void deleteEvalCompComment(Integer evalCompId)
        throws DaoException;

    public EvalCompCommentsList getEvalCompComments(EvalCompCommentsSearch search)
        throws DaoException;
} //~IEvaluationInteractionDao
