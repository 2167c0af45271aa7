/*
 * Holds criteria for searching action plans: a title, a plan type id and a reason type id, added
 * to the inherited interaction search fields, each set and read as a plain bean property; unset
 * criteria stay null.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

/**
 * The ActionPlanInteractionSearch is responsible for holding search criteria. 
 **/
public class ActionPlanInteractionSearch
             extends InteractionSearch {
             
  private String title;
  private Integer planTypeId;
  private Integer reasonTypeId;


  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setPlanTypeId(Integer planTypeId) {
    this.planTypeId = planTypeId;
  }

  public Integer getPlanTypeId() {
    return planTypeId;
  }

  /**
   * The parameter is named planReasonId, but it is stored as the reasonTypeId property.
   */
  public void setReasonTypeId(Integer planReasonId) {
    this.reasonTypeId = planReasonId;
  }

  public Integer getReasonTypeId() {
    return reasonTypeId;
  }

}
