/*
 * Holds one evaluation competency record as plain mutable state. It keeps the rating row keyed by
 * its own id and its interaction, the competency and level ids it points to, the validity dates,
 * and the display text for the competency and level. The fifteen-argument constructor fills every
 * field at once, and each field can be changed later through a matching setter. No method here
 * checks or derives anything, so values come back exactly as stored, null included.
 */
package com.norvivo.hr.pes.interaction.vo;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsList;

/**
 * This class is used to transport and hold data for an Evaluation Competency record.
 */ 

public class EvaluationCompetencyVO
{
  
  /*The unique identifier*/
  private Integer evalCompId;
  /*  One to one relationship with interaction */
  private Long interactionId;
  /*Amount that the Evaluator is reporting as the Employee's 
      rating for the Competency*/
  private Double rating;
  /**
   * Stored as given; this class enforces no range on the value and no sum across competencies.
   */
  private Double percentageWeight;
  /**
   * Held by reference, so changes made through the list returned by getCommentList also show up in
   * this object.
   */
  private EvalCompCommentsList commentList;
  private Integer associationId;
  private String jobcode;
  private Integer competencyId;
  private Integer competencyLevelId;
  /**
   * The effective and expiration dates are independent, and nothing here keeps the effective date
   * before the expiration date.
   */
  private StandardCalendar effectiveDate;
  private StandardCalendar expirationDate;
  /**
   * These four strings are stored separately from the ids, and this class never fills them from
   * competencyId or competencyLevelId.
   */
  private String competencyTitle;
  private String competencyDescription;
  private String competencyLevelTitle;
  private String competencyLevelDescription;

  /**
   * Arguments are positional and many share a type: four Integers, five Strings, two Doubles and
   * two calendars. Swapping competencyId and competencyLevelId, for example, still compiles and
   * silently stores the wrong values.
   */
  public EvaluationCompetencyVO(  Integer evalCompId,
                                  Long interactionId,
                                  Double rating,
                                  Double percentageWeight,
                                  EvalCompCommentsList commentList,
                                  Integer associationId,
                                  String jobcode,
                                  Integer competencyId,
                                  Integer competencyLevelId,
                                  StandardCalendar effectiveDate,
                                  StandardCalendar expirationDate,
                                  String competencyTitle,
                                  String competencyDescription,
                                  String competencyLevelTitle,
                                  String competencyLevelDescription)
  {
    this.evalCompId = evalCompId;
    this.interactionId = interactionId;
    this.rating = rating;
    this.percentageWeight = percentageWeight;
    this.commentList = commentList;
    this.associationId = associationId;
    this.jobcode = jobcode;
    this.competencyId = competencyId;
    this.competencyLevelId = competencyLevelId;
    this.effectiveDate = effectiveDate;
    this.expirationDate = expirationDate;
    this.competencyTitle = competencyTitle;
    this.competencyDescription = competencyDescription;
    this.competencyLevelTitle = competencyLevelTitle;
    this.competencyLevelDescription = competencyLevelDescription;
  }
    
  public void setEvalCompId(Integer evalCompId)
  {
        this.evalCompId = evalCompId;
  }
  public Integer getEvalCompId()
  {
        return this.evalCompId;
  }
  /**
   * Takes a Long to match the interaction id type, so an int value must be given as a long, e.g.
   * 7L.
   */
  public void setInteractionId(Long interactionId)
  {
        this.interactionId = interactionId;
  }
  public Long getInteractionId()
  {
        return this.interactionId;
  }
  /**
   * Accepts null, which clears the rating, and checks no bounds.
   */
  public void setRating(Double rating)
  {
        this.rating = rating;
  }
  public Double getRating()
  {
        return this.rating;
  }
  public void setPercentageWeight(Double percentageWeight)
  {
        this.percentageWeight = percentageWeight;
  }
  public Double getPercentageWeight()
  {
        return this.percentageWeight;
  }
  public void setCommentList(EvalCompCommentsList commentList)
  {
        this.commentList = commentList;
  }
  public EvalCompCommentsList getCommentList()
  {
        return this.commentList;
  }
  public void setAssociationId(Integer associationId)
  {
        this.associationId = associationId;
  }
  public Integer getAssociationId()
  {
        return this.associationId;
  }
  public void setJobcode(String jobcode)
  {
        this.jobcode = jobcode;
  }
  public String getJobcode()
  {
        return this.jobcode;
  }
  public void setCompetencyId(Integer competencyId)
  {
        this.competencyId = competencyId;
  }
  public Integer getCompetencyId()
  {
        return this.competencyId;
  }
  public void setCompetencyLevelId(Integer competencyLevelId)
  {
        this.competencyLevelId = competencyLevelId;
  }
  public Integer getCompetencyLevelId()
  {
        return this.competencyLevelId;
  }
  /**
   * Stores the caller's calendar reference rather than a copy.
   */
  public void setEffectiveDate(StandardCalendar effectiveDate)
  {
        this.effectiveDate = effectiveDate;
  }
  public StandardCalendar getEffectiveDate()
  {
        return this.effectiveDate;
  }
  public void setExpirationDate(StandardCalendar expirationDate)
  {
        this.expirationDate = expirationDate;
  }
  public StandardCalendar getExpirationDate()
  {
        return this.expirationDate;
  }
  public void setCompetencyTitle(String competencyTitle)
  {
        this.competencyTitle = competencyTitle;
  }
  public String getCompetencyTitle()
  {
    return competencyTitle;
  }
                  public void setCompetencyDescription(String competencyDescription)
 {
    this.competencyDescription = competencyDescription;
  }
  public String getCompetencyDescription()
  {
        return competencyDescription;
  }
  public void setCompetencyLevelTitle(String competencyLevelTitle)
  {
        this.competencyLevelTitle = competencyLevelTitle;
  }
  public String getCompetencyLevelTitle()
  {
        return competencyLevelTitle;
  }
  public void setCompetencyLevelDescription(String competencyLevelDescription)
  {
        this.competencyLevelDescription = competencyLevelDescription;
  }
  /**
   * Like every getter here, returns the field directly and yields null when the constructor or
   * setter received null.
   */
  public String getCompetencyLevelDescription()
  {
        return competencyLevelDescription;
  }
}
