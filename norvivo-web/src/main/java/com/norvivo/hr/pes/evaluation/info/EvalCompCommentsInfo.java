package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * This represents a evaluation person to competency rating comment  row in the database.
 */
public class EvalCompCommentsInfo extends CoreInfo {

    /**
     * This key ties the comment to the evalCompId of an EvaluationCompetencyInfo.
     */
    private Integer evalCompId;
    /**
     * Stored as given, with no length or null check.
     */
    private String comments;

    /**
     * Sets the evalCompId attribute.
     *
     * This method will set the evalCompId attribute.
     *
     * @param evalCompId The value to set this evalCompId to.
     */
    public void setEvalCompId(Integer evalCompId) {
        this.evalCompId = evalCompId;
    }

    /**
     * Retrieves the evalCompId attribute.
     *
     * This method will retrieve the evalCompId attribute.
     *
     * @return evalCompId  The evalCompId value.
     */
    public Integer getEvalCompId() {
        return evalCompId;
    }

    /**
     * Sets the comment attribute.
     *
     * This method will set the comment attribute.
     *
     * @param comments The value to set this comments to.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Retrieves the comments attribute.
     *
     * This method will retrieve the comments attribute.
     *
     * @return comments  The comments.
     */
    public String getComments() {
        return comments;
    }

}
