package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.Comparator;

/**
 * This represents Evaluation Competencies in the database.
 */
public class EvaluationCompetencyInfo extends CoreInfo {

    /**
     * This is the key that comment rows refer to through EvalCompCommentsInfo.
     */
    private Integer evalCompId;

    /**
     * It is a Long here but an Integer in the search classes, so values have to be converted
     * between the two.
     */
    private Long interactionId;

    /**
     * It is a Double here, while EvaluationCompetencySearch filters on an Integer rating.
     */
    private Double rating;

    private Integer competencyId;

    private String competencyTitle;

    private String competencyDescription;

    private String colorLabel;

    private String colorRGBCode;

    /**
     * Stored as given; this class does no range check and no summing across competencies.
     */
    private Double percentageWeight;
    
    /**
     * It defaults to false when no value is set.
     */
    private boolean deficient;

    /**
     * It stays null until it is set; callers have to check before they iterate.
     */
    private EvalCompCommentsList commentList;

    private Integer competencyBehaviorId;

    private Integer competencyRatingId;

    private String ratingTitle;

    private String ratingDesc;

    private Integer competencyLevelId;

    private String competencyLevelTitle;

    private String competencyLevelDesc;

    private Integer associationId;
    
    private String jobcode;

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
    public void setRating(Double rating) {
        this.rating = rating;
    }

    /**
     * Retrieves the rating attribute.
     *
     * This method will retrieve the rating attribute.
     *
     * @return rating  The rating value.
     */
    public Double getRating() {
        return rating;
    }

    /**
     * Sets the percentageWeight attribute.
     *
     * This method will set the percentageWeight attribute on the structure.
     *
     * @param percentageWeight The value to set this percentageWeight to.
     */
    public void setPercentageWeight(Double percentageWeight) {
        this.percentageWeight = percentageWeight;
    }

    /**
     * Retrieves the percentageWeight attribute.
     *
     * This method will retrieve the percentageWeight attribute.
     *
     * @return percentageWeight  The percentageWeight value.
     */
    public Double getPercentageWeight() {
        return percentageWeight;
    }

    /**
     * Sets the commentList attribute.
     *
     * This method will set the commentList attribute.
     *
     * @param commentList The value to set this commentList to.
     */
    public void setCommentList(EvalCompCommentsList commentList) {
        this.commentList = commentList;
    }

    /**
     * Retrieves the commentList attribute.
     *
     * This method will retrieve the commentList attribute.
     *
     * @return commentList  The list of comments.
     */
    public EvalCompCommentsList getCommentList() {
        return commentList;
    }

    /**
     * Sets the colorLabel attribute.
     *
     * This method will set the colorLabel attribute.
     *
     * @param colorLabel The value to set this colorLabel to.
     */
    public void setColorLabel(String colorLabel) {
        this.colorLabel = colorLabel;
    }

    /**
     * Retrieves the colorLabel attribute.
     *
     * This method will retrieve the colorLabel attribute.
     *
     * @return colorLabel  The colorLabel value.
     */
    public String getColorLabel() {
        // A null label becomes the empty string and is saved back into the field, so after this
        // the field is never null.
        if (colorLabel == null) {
            colorLabel = "";
        }
        return colorLabel;
    }


    /**
     * Sets the competencyTitle attribute.
     *
     * This method will set the competencyTitle attribute.
     *
     * @param competencyTitle The value to set this competencyTitle to.
     */
    public void setCompetencyTitle(String competencyTitle) {
        this.competencyTitle = competencyTitle;
    }

    /**
     * Retrieves the competencyTitle attribute.
     *
     * This method will retrieve the competencyTitle attribute.
     *
     * @return competencyTitle  The competencyTitle value.
     */
    public String getCompetencyTitle() {
        return competencyTitle;
    }


   /**
     * Sets the deficient attribute.
     *
     * This represents if the competency is deficient in anyway.
     *
     * @param deficient The value to set this deficient flag to.
     */
    public void setDeficient(boolean deficient) {
        this.deficient = deficient;
    }

    /**
     * Retrieves the deficient attribute.
     *
     * This method will retrieve the deficient attribute.
     *
     * @return deficient  The deficient value.
     */
    public boolean isDeficient() {
        return deficient;
    }

    /**
     * Sets the colorRGBCode attribute.
     *
     * This method will set the colorRGBCode attribute.
     *
     * @param colorRGBCode The value to set this colorRGBCode to.
     */
    public void setColorRGBCode(String colorRGBCode) {
        this.colorRGBCode = colorRGBCode;
    }

    /**
     * Retrieves the colorRGBCode attribute.
     *
     * This method will retrieve the colorRGBCode attribute.
     *
     * @return colorRGBCode  The colorRGBCode value.
     */
    public String getColorRGBCode() {
        // With no colour set, white ("#FFFFFF") is returned and stored from then on.
        if (colorRGBCode == null) {
            colorRGBCode = "#FFFFFF";
        }
        return colorRGBCode;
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

    /**
     * Sets the ratingDesc attribute.
     *
     * This method will set the ratingDesc attribute.
     *
     * @param ratingDesc The value to set this ratingDesc to.
     */
    public void setRatingDesc(String ratingDesc) {
        this.ratingDesc = ratingDesc;
    }

    /**
     * Retrieves the ratingDesc attribute.
     *
     * This method will retrieve the ratingDesc attribute.
     *
     * @return ratingDesc  The ratingDesc value.
     */
    public String getRatingDesc() {
        return ratingDesc;
    }

    /**
     * Sets the ratingTitle attribute.
     *
     * This method will set the ratingTitle attribute.
     *
     * @param ratingTitle The value to set this ratingTitle to.
     */
    public void setRatingTitle(String ratingTitle) {
        this.ratingTitle = ratingTitle;
    }

    /**
     * Retrieves the ratingTitle attribute.
     *
     * This method will retrieve the ratingTitle attribute.
     *
     * @return ratingTitle  The ratingTitle value.
     */
    public String getRatingTitle() {
        return ratingTitle;
    }

    /**
     * Sets the competencyLevelId attribute.
     *
     * This method will set the competencyLevelId attribute.
     *
     * @param competencyLevelId The value to set this competencyLevelId to.
     */
    public void setCompetencyLevelId(Integer competencyLevelId) {
        this.competencyLevelId = competencyLevelId;
    }

    /**
     * Retrieves the competencyLevelId attribute.
     *
     * This method will retrieve the competencyLevelId attribute.
     *
     * @return competencyLevelId  The competencyLevel id.
     */
    public Integer getCompetencyLevelId() {
        return competencyLevelId;
    }

    /**
     * Sets the competencyLevelTitle attribute.
     *
     * This method will set the competencyLevelTitle attribute.
     *
     * @param competencyLevelTitle The value to set this competencyLevelTitle to.
     */
    public void setCompetencyLevelTitle(String competencyLevelTitle) {
        this.competencyLevelTitle = competencyLevelTitle;
    }

    /**
     * Retrieves the competencyLevelTitle attribute.
     *
     * This method will retrieve the competencyLevelTitle attribute.
     *
     * @return competencyLevelTitle  The competencyLevelTitle value.
     */
    public String getCompetencyLevelTitle() {
        return competencyLevelTitle;
    }

    /**
     * Sets the competencyLevelDesc attribute.
     *
     * This method will set the competencyLevelDesc attribute.
     *
     * @param competencyLevelDesc The value to set this competencyLevelDesc to.
     */
    public void setCompetencyLevelDesc(String competencyLevelDesc) {
        this.competencyLevelDesc = competencyLevelDesc;
    }

    /**
     * Retrieves the competencyLevelDesc attribute.
     *
     * This method will retrieve the competencyLevelDesc attribute.
     *
     * @return competencyLevelDesc  The competencyLevelDesc value.
     */
    public String getCompetencyLevelDesc() {
        return competencyLevelDesc;
    }

   /**
     * Sets the competencyDescription attribute.
     *
     * This method will set the competencyDescription attribute.
     *
     * @param competencyDescription The value to set this competencyDescription to.
     */
    public void setCompetencyDescription(String competencyDescription) {
        this.competencyDescription = competencyDescription;
    }

    /**
     * Retrieves the competencyDescription attribute.
     *
     * This method will retrieve the competencyDescription attribute.
     *
     * @return competencyDescription  The competencyDescription value.
     */
    public String getCompetencyDescription() {
        return competencyDescription;
    }

    /**
     * Sets the associationId attribute.
     *
     * This method will set the associationId attribute.
     *
     * @param associationId The value to set this associationId to.
     */
    public void setAssociationId(Integer associationId) {
        this.associationId = associationId;
    }

    /**
     * Retrieves the associationId attribute.
     *
     * This method will retrieve the associationId attribute.
     *
     * @return associationId  The association id.
     */
    public Integer getAssociationId() {
        return associationId;
    }

    /**
     * Sets the jobcode attribute.
     *
     * This method will set the jobcode attribute.
     *
     * @param jobcode The value to set this job code to.
     */
    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    /**
     * Retrieves the jobcode attribute.
     *
     * This method will retrieve the jobcode attribute.
     *
     * @return jobcode  The job code.
     */
    public String getJobcode() {
        return jobcode;
    }

    /**
     * A comparator to sort objects of EvaluationCompetencyInfo based on the competency title field.
     *
     */
    public static class EvaluationCompetencyTitleSort implements Comparator<EvaluationCompetencyInfo>{
       /**
        * Compares two EvaluationCompetencyInfo objects based on the comptency title field, ignoring case.
        *
        * This method compares two objects of type EvaluationCompetencyInfo.
        *
        * @param first The object that is the first in the comparison argument.
        * @param second The object that is the second in the comparison argument.
        * @return return a int that is negative, zero, or positive as the first title sorts before, equal to, or after the second.
        */
        public int compare( EvaluationCompetencyInfo first, EvaluationCompetencyInfo second ) {
            // Case is ignored, so "Teamwork" and "teamwork" compare as equal and their order after
            // a sort is left as it was. A null title sorts first.
            if (first.getCompetencyTitle() == null || second.getCompetencyTitle() == null) {
                return (first.getCompetencyTitle() == null ? 0 : 1) - (second.getCompetencyTitle() == null ? 0 : 1);
            }
            int diff = first.getCompetencyTitle().compareToIgnoreCase(second.getCompetencyTitle());
            return diff;
        }
    }
}
