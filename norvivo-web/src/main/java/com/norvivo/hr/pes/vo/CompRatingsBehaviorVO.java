/*
 * Flat value holder combining a competency rating with one competency behavior. The rating part
 * holds an id, title, colour label and RGB value, and a low-to-high range. The rest holds the
 * competency and category ids and the behavior's text, id, and effective and expiry dates. Each
 * accessor stores or returns its field as given, with no validation or defaults, so every field
 * declared here starts null.
 */
package com.norvivo.hr.pes.vo;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CompRatingsBehaviorVO extends CoreInfo {
    /**
     * Runs CoreInfo's constructor; the fields declared here remain null until set.
     */
    public CompRatingsBehaviorVO() {
        super();
    }

  private Integer competencyRatingId;
  private String title;
 
  private String colorLabel;
  private String colorRGBValue;
  /**
   * Nothing here checks that both bounds are set or that rangeLow is at most rangeHigh; callers
   * supply a consistent pair.
   */
  private Integer rangeLow;
  private Integer rangeHigh;
 
 private Integer competenciesId;

  private Integer competencyCategoriesId;
  
  /**
   * Competency Behavior
   */
 
  private String behavior;
  private Integer competencyBehaviorId;
  /**
   * The effective and expiry dates are kept as given; no order between them is enforced.
   */
  private StandardCalendar behaviorEffDate;
  private StandardCalendar behaviorExpDate;

  public void setCompetencyRatingId(Integer competencyRatingId) {
    this.competencyRatingId = competencyRatingId;
  }
  
  public Integer getCompetencyRatingId() {
    return competencyRatingId;
  }
  
  
  public void setTitle(String title) {
    this.title = title;
  }
  
  public String getTitle() {
    return title;
  }
  
  public void setCompetenciesId(Integer competenciesId) {
    this.competenciesId = competenciesId;
  }
  
  public Integer getCompetenciesId() {
    return competenciesId;
  }
  
  public void setCompetencyCategoriesId(Integer competencyCategoriesId) {
    this.competencyCategoriesId = competencyCategoriesId;
  }
  
  public Integer getCompetencyCategoriesId() {
    return competencyCategoriesId;
  }
  
  public void setBehavior (String behavior){
    this.behavior = behavior;
  }
  
  public String getBehavior(){
    return behavior;
  }

  public void setCompetencyBehaviorId(Integer competencyBehaviorId) {
    this.competencyBehaviorId = competencyBehaviorId;
  }
  
  public Integer getCompetencyBehaviorId() {
    return competencyBehaviorId;
  }
  
  public void setBehaviorEffDate (StandardCalendar behaviorEffDate){
    this.behaviorEffDate = behaviorEffDate;
  }
  
  public StandardCalendar getBehaviorEffDate(){
    return behaviorEffDate;
  }
  
  public void setBehaviorExpDate (StandardCalendar behaviorExpDate){
    this.behaviorExpDate = behaviorExpDate;
  }
  
  public StandardCalendar getBehaviorExpDate(){
    return behaviorExpDate;
  }
  
  public void setColorLabel(String colorLabel) {
    this.colorLabel = colorLabel;
  }
  public String getColorLabel() {
    return colorLabel;
  }
  public void setColorRGBValue(String colorRGBValue) {
    this.colorRGBValue = colorRGBValue;
  }
  public String getColorRGBValue() {
    return colorRGBValue;
  }
  public void setRangeLow(Integer rangeLow) {
    this.rangeLow = rangeLow;
  }
  public Integer getRangeLow() {
    return rangeLow;
  }
  public void setRangeHigh(Integer rangeHigh) {
    this.rangeHigh = rangeHigh;
  }
  public Integer getRangeHigh() {
    return rangeHigh;
  }
}
