/*
 * Turns an inmate evaluation into report rows, one per sub-question of the first question in the
 * first section. next() walks an index over the sub-questions, loading the current sub-question
 * and looking up its answer in the evaluation's result by the sub-question's variable name.
 * getFieldValue then reads from that current pair, while the form title comes from the
 * questionnaire on every row.
 */
package com.norvivo.ims.bp.report;

import com.correctionscorp.core.questionnaire.QuestionnaireDocument;
import com.correctionscorp.core.questionnaire.QuestionnaireResultType;
import com.correctionscorp.ims.inmate.evaluation.InmateEvaluationDocument;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

/**
 * Report data source with one record per sub-question of the first question
 * of an inmate evaluation's questionnaire.
 */
public class TCUFormDatasource implements JRRewindableDataSource 
{
	/**
	 * Index of the next sub-question to load; after next() returns true it points one past the
	 * current row.
	 */
	private int iSubQue;
    private int recordCount;
    
    // A handle for a questionnaire document
    InmateEvaluationDocument theEvalDoc;
    QuestionnaireDocument.Questionnaire.Section.Question que;
    QuestionnaireDocument.Questionnaire.Section.Question.SubQuestion subQue;
    QuestionnaireResultType.QuestionResult queResult;

    private void initFields() 
    {
        iSubQue = 0;
        recordCount = 0;
    }

    public TCUFormDatasource(InmateEvaluationDocument eval){
        this.initFields();
        theEvalDoc = eval;
        // Only section 0, question 0 is read, and the record count is fixed here from its
        // sub-question count.
        que = eval.getInmateEvaluation().getInstrument().getQuestionnaire().getSectionArray(0).getQuestionArray(0);
        recordCount = que.sizeOfSubQuestionArray();
    }

    /**
     * Linear scan that returns the first result whose question ID equals the given variable name,
     * or null when none matches.
     */
    private QuestionnaireResultType.QuestionResult findQuestionResult(String questionId){
    	
    	QuestionnaireResultType queResType = theEvalDoc.getInmateEvaluation().getResult().getQuestionnaireResult();
    	for (int i = 0; i< queResType.sizeOfQuestionResultArray(); i++){
    		QuestionnaireResultType.QuestionResult queResult = queResType.getQuestionResultArray(i);
    		if (questionId.equals(queResult.getQuestionId())){
    			return queResult;
    		}
    	}
    	return null;
    }
	
	public int getRecordCount() {
        return recordCount;
    }

	public void moveFirst() {
		iSubQue = 0;
		// Loads the first sub-question unconditionally, which presumes at least one exists.
		subQue = que.getSubQuestionArray(iSubQue);
		queResult = findQuestionResult(subQue.getVarName());
	}

	public boolean next() {
		boolean hasNext = false;

		// Example: with 3 sub-questions, calls return true for indexes 0, 1 and 2 and false on the
		// fourth.
		if (iSubQue < que.sizeOfSubQuestionArray()) {
			hasNext = true;
    		subQue = que.getSubQuestionArray(iSubQue);
    		queResult = findQuestionResult(subQue.getVarName());
		}
		if (hasNext) {
			iSubQue++;
		}
		return hasNext;
	}

	public Object getFieldValue(JRField field) throws JRException {
		try {
			if (field.getDescription().equals("formTitle")){
				return theEvalDoc.getInmateEvaluation().getInstrument().getQuestionnaire().getTitle();
			}else if (field.getDescription().equals("questionText"))
				return subQue.getText().getStringValue();
			else if (field.getDescription().equals("responseAnswer"))
				return queResult.getAnswer();
			else if (field.getDescription().equals("responseScaleScore")){
				// Maps the five answer texts to scores 1 to 5, so Agree gives 4, and any other
				// answer yields null. When no result matched, queResult is null, so this field and
				// responseAnswer throw and surface as a JRException.
				Map sc = new HashMap();
				sc.put("Disagree Strongly", "1");
				sc.put("Disagree", "2");
				sc.put("Uncertain", "3");
				sc.put("Agree", "4");
				sc.put("Agree Strongly","5");
				return sc.get(queResult.getAnswer());
			}
			else
				return "";
		}
		catch (Exception exc) {
			throw new JRException(exc);
		}
	}

}
