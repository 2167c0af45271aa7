/*
 * Value holder for an association between a competency at a given level and a job code, valid from
 * an effective date to an expiry date. It also carries the competency and level titles and a list
 * of rating details. Every field starts null, and setters keep the reference they receive without
 * validating it.
 */
package com.norvivo.hr.pes.vo;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

public class CompetencyJobcdAssnsVO
{
  /*
   * Association 
   */
  private Integer associationId;
  private Integer competencyId;
  private String competencyTitle;
  private Integer competencyLevelId;
  private String jobcode;
  private StandardCalendar effDate;
  private StandardCalendar expDate;
  private String competencyLevelTitle;
  /**
   * Raw List: the element type is not fixed here, so readers must cast each element.
   */
  private List ratingInfoList;

  
  /**
   * Leaves every field null, ratingInfoList included, so callers check for null before iterating.
   */
  public CompetencyJobcdAssnsVO()
  {
  }

  public void setAssociationId(Integer associationId) {
    this.associationId = associationId;
  }

  public Integer getAssociationId() {
    return associationId;
  }

  public void setCompetencyId(Integer competencyId) {
    this.competencyId = competencyId;
  }

  public Integer getCompetencyId() {
    return competencyId;
  }


  public void setCompetencyTitle(String competencyTitle) {
    this.competencyTitle = competencyTitle;
  }

  public String getCompetencyTitle() {
    return competencyTitle;
  }

  public void setCompetencyLevelId(Integer competencyLevelId) {
    this.competencyLevelId = competencyLevelId;
  }

  public Integer getCompetencyLevelId() {
    return competencyLevelId;
  }

  public void setJobcode(String jobcode) {
    this.jobcode = jobcode;
  }

  public String getJobcode() {
    return jobcode;
  }

  public void setEffDate(StandardCalendar effdate) {
    this.effDate = effdate;
  }

  public StandardCalendar getEffDate() {
    return effDate;
  }


  public void setExpDate(StandardCalendar expDate) {
    this.expDate = expDate;
  }

  public StandardCalendar getExpDate() {
    return expDate;
  }

  public void setCompetencyLevelTitle(String competencyLevelTitle) {
    this.competencyLevelTitle = competencyLevelTitle;
  }

  public String getCompetencyLevelTitle() {
    return competencyLevelTitle;
  }

  public void setRatingInfoList(List ratingInfoList) {
    this.ratingInfoList = ratingInfoList;
  }

  public List getRatingInfoList() {
    return ratingInfoList;
  }

}
