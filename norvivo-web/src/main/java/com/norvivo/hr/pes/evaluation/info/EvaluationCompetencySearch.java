package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * These are query criteria for evaluation competencies; any field left null adds no filter.
 */
public class EvaluationCompetencySearch extends CoreInfo {

    private Integer evalCompId;

    /**
     * It is a Long here as well, to match EvaluationCompetencyInfo.
     */
    private Long interactionId;

    private Integer competencyId;

    /**
     * It is an Integer, so a search cannot express a fractional rating such as 2.5 from the info
     * class.
     */
    private Integer rating;

    /**
     * This filters on the behavior that is linked to a competency row.
     */
    private Integer competencyBehaviorId;

    /**
     * This filters on the rating definition that was chosen for a row.
     */
    private Integer competencyRatingId;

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
     * Sets the interactionId attribute.
     *
     * This method will set the interactionId attribute.
     *
     * @param interactionId The value to set this interactionId to.
     */
    public void setInteractionId(Long interactionId) {
        this.interactionId = interactionId;
    }

    /**
     * Retrieves the interactionId attribute.
     *
     * This method will retrieve the interactionId attribute.
     *
     * @return interactionId  The interaction id.
     */
    public Long getInteractionId() {
        return interactionId;
    }

    /**
     * Sets the competencyId attribute.
     *
     * This method will set the competencyId attribute.
     *
     * @param competencyId The value to set this competencyId to.
     */
    public void setCompetencyId(Integer competencyId) {
        this.competencyId = competencyId;
    }

    /**
     * Retrieves the competencyId attribute.
     *
     * This method will retrieve the competencyId attribute.
     *
     * @return competencyId  The competency id.
     */
    public Integer getCompetencyId() {
        return competencyId;
    }

    /**
     * Sets the rating attribute.
     *
     * This method will set the rating attribute on the structure.
     *
     * @param rating The value to set this rating to.
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     * Retrieves the rating attribute.
     *
     * This method will retrieve the rating attribute.
     *
     * @return rating  The rating value.
     */
    public Integer getRating() {
        return rating;
    }

    /**
     * Sets the competencyBehaviorId attribute.
     *
     * This method will set the competencyBehaviorId attribute.
     *
     * @param competencyBehaviorId The value to set this competencyBehaviorId to.
     */
    public void setCompetencyBehaviorId(Integer competencyBehaviorId) {
        this.competencyBehaviorId = competencyBehaviorId;
    }

    /**
     * Retrieves the competencyBehaviorId attribute.
     *
     * This method will retrieve the competencyBehaviorId attribute.
     *
     * @return competencyBehaviorId  The competencyBehavior id.
     */
    public Integer getCompetencyBehaviorId() {
        return competencyBehaviorId;
    }

    /**
     * Sets the competencyRatingId attribute.
     *
     * This method will set the competencyRatingId attribute.
     *
     * @param competencyRatingId The value to set this competencyRatingId to.
     */
    public void setCompetencyRatingId(Integer competencyRatingId) {
        this.competencyRatingId = competencyRatingId;
    }

    /**
     * Retrieves the competencyRatingId attribute.
     *
     * This method will retrieve the competencyRatingId attribute.
     *
     * @return competencyRatingId  The competencyRating id.
     */
    public Integer getCompetencyRatingId() {
        return competencyRatingId;
    }

}
