/*
 * Declares the operations on evaluation interactions, on the competencies of an evaluation and on
 * the comments about those competencies. Each of the three groups has get by id, save, search with
 * a criteria object and delete. Only competencies also have a batch save that takes a list.
 * Evaluation interactions use Long ids, while competencies and comments use Integer ids, and every
 * operation throws ApplicationException.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.services.IBusinessHandler;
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

public interface IEvaluationInteractionBusinessHandler  extends IBusinessHandler{
    public abstract EvaluationInteractionInfo get(Long evaluationInteractionId)
    throws ApplicationException;


    public abstract EvaluationInteractionInfo save(EvaluationInteractionInfo evaluationInteraction)
    throws ApplicationException;

    public abstract EvaluationInteractionList search(EvaluationInteractionSearch evaluationInteractionSearch)
    throws ApplicationException;

    /**
     * Every delete in this interface returns nothing, so a caller that still needs the record must
     * read it before deleting.
     */
    public abstract void delete(Long evaluationInteractionId)
        throws ApplicationException;

    public EvaluationCompetencyInfo getEvaluationCompetency(Integer evalCompetencyId)
      throws ApplicationException;

    public EvaluationCompetencyInfo saveEvaluationCompetency(EvaluationCompetencyInfo evaluationCompetencyInfo)
      throws ApplicationException;

    /**
     * The batch save returns an EvaluationCompetencyList rather than void, in the same way that
     * the single save returns the saved info object.
     */
    public EvaluationCompetencyList saveEvaluationCompetencies(EvaluationCompetencyList evaluationCompetencyInfos)
      throws ApplicationException;

    public EvaluationCompetencyList searchForEvaluationCompetencies(EvaluationCompetencySearch searchInfo)
      throws ApplicationException;

    public void deleteEvaluationCompetency(Integer evalCompetencyId)
      throws ApplicationException;

    public EvalCompCommentsInfo getEvalCompComment(Integer evalCompCommentsId)
      throws ApplicationException;

    public EvalCompCommentsInfo saveEvalCompComment(EvalCompCommentsInfo evalCompCommentsInfo)
      throws ApplicationException;

    public EvalCompCommentsList searchForEvalCompComments(EvalCompCommentsSearch searchInfo)
      throws ApplicationException;

    public void deleteEvalCompComment(Integer evalCompCommentsId)
      throws ApplicationException;
}
