package com.norvivo.core.doc.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.correctionscorp.core.questionnaire.QuestionnaireResultType;

/**
 * Manages server side interface for generating a questionnaire 
 */
public interface IQuestionnaire {

	/**
	 * Get the context of this questionnaire.  This would be the id on the appropriate object
	 */
	public String getQuestionnaireContext();

	/**
	 * Get the questionnaire result. This can throw ApplicationException, so callers must handle
	 * failure here as they do for setQuestionnaireResult and save.
	 */
	public QuestionnaireResultType getQuestionnaireResult() throws ApplicationException;

    /**
     * Set the questionnaire result
     * @param questionnaireResult
     * @throws ApplicationException
     */
    public void setQuestionnaireResult(QuestionnaireResultType questionnaireResult) throws ApplicationException;

	/**
	 * Save the changes to the document  
	 */
	public void save() throws ApplicationException;

}//end IQuestionnaire
