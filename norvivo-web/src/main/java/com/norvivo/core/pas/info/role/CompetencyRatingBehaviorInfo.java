package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 *
 * Type: CompetencyRatingBehaviorInfo
 *
 */
public class CompetencyRatingBehaviorInfo extends CoreInfo {
  private Integer competencyId;

  private Integer competencyLevelId;

  private Integer competencyRatingId;

  private String ratingTitle;

  private Integer competencyBehaviorId;

  private String behavior;

  /**
   * The date fields hold StandardCalendar, so filter configs reach their millisecond value through
   * the ".time" lookup path.
   */
  private StandardCalendar effectiveDate;

  private StandardCalendar expirationDate;


  /**
   * Constructor.
   */
  public CompetencyRatingBehaviorInfo() {
    // Nothing is set here, so every getter returns null until its setter is called.
    super();
  }

  /**
   *
   * @param competencyId
   *          The competencyId to set.
   */
  public void setCompetencyId(Integer competencyId) {
    this.competencyId = competencyId;
  }

  /**
   *
   * @return Returns the competencyId.
   */
  public Integer getCompetencyId() {
    return this.competencyId;
  }

  /**
   *
   * @param competencyLevelId
   *          The competencyLevelId to set.
   */
  public void setCompetencyLevelId(Integer competencyLevelId) {
    this.competencyLevelId = competencyLevelId;
  }

  /**
   *
   * @return Returns the competencyLevelId.
   */
  public Integer getCompetencyLevelId() {
    return this.competencyLevelId;
  }

  /**
   *
   * @param competencyRatingId
   *          The competencyRatingId to set.
   */
  public void setCompetencyRatingId(Integer competencyRatingId) {
    this.competencyRatingId = competencyRatingId;
  }

  /**
   *
   * @return Returns the competencyRatingId.
   */
  public Integer getCompetencyRatingId() {
    return this.competencyRatingId;
  }

  /**
   *
   * @param ratingTitle
   *          The ratingTitle to set.
   */
  public void setRatingTitle(String ratingTitle) {
    this.ratingTitle = ratingTitle;
  }

  /**
   *
   * @return Returns the ratingTitle.
   */
  public String getRatingTitle() {
    return this.ratingTitle;
  }

  /**
   *
   * @param competencyBehaviorId
   *          The competencyBehaviorId to set.
   */
  public void setCompetencyBehaviorId(Integer competencyBehaviorId) {
    this.competencyBehaviorId = competencyBehaviorId;
  }

  /**
   *
   * @return Returns the competencyBehaviorId.
   */
  public Integer getCompetencyBehaviorId() {
    return this.competencyBehaviorId;
  }

  /**
   *
   * @param behavior
   *          The behavior to set.
   */
  public void setBehavior(String behavior) {
    this.behavior = behavior;
  }

  /**
   *
   * @return Returns the behavior.
   */
  public String getBehavior() {
    return this.behavior;
  }

  /**
   *
   * @param effectiveDate
   *          The effectiveDate to set.
   */
  public void setEffectiveDate(StandardCalendar effectiveDate) {
    this.effectiveDate = effectiveDate;
  }

  /**
   * 
   * @return Returns the effectiveDate.
   */
  public StandardCalendar getEffectiveDate() {
    return this.effectiveDate;
  }

  /**
   * 
   * @param expirationDate
   *          The expirationDate to set.
   */
  public void setExpirationDate(StandardCalendar expirationDate) {
    this.expirationDate = expirationDate;
  }

  /**
   * 
   * @return Returns the expirationDate.
   */
  public StandardCalendar getExpirationDate() {
    return this.expirationDate;
  }

}
