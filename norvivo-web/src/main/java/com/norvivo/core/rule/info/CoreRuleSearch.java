/*
 * Carries search criteria for rules on top of CoreSearchInfo: an as-of date, rule id, key,
 * type-description id, status id and narrative. Each setter stores its argument as given and each
 * getter returns it, so a criterion never set stays null.
 */
package com.norvivo.core.rule.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CoreRuleSearch extends CoreSearchInfo
{
  /* ------------------------------------
   *  Private Members
   * ------------------------------------*/
  private StandardCalendar effectiveAsOfDate;
  /**
   * These mirror the matching CoreRule fields; this class holds no matching logic, so how each
   * criterion narrows a search is decided by whatever runs it.
   */
  private Integer ruleId;
  private String ruleKey;
  private Integer ruleTypeDescriptionId;
  private Integer statusId;
  private String ruleNarrative;
  
  /* ------------------------------------
   *  Public Methods
   * ------------------------------------*/
  public void setEffectiveAsOfDate( StandardCalendar effectiveAsOfDate )
  {
    // A single as-of date stands in for CoreRule's pair of effective and expiration times.
    this.effectiveAsOfDate = effectiveAsOfDate;
  }
  
  public StandardCalendar getEffectiveAsOfDate()
  {
    return this.effectiveAsOfDate;
  }

  public Integer getRuleId() 
  {
      return this.ruleId;
  }

  public void setRuleId(Integer ruleId) 
  {
      this.ruleId = ruleId;
  }

  public void setRuleKey( String newRuleKey )
  {
    ruleKey = newRuleKey;
  }
  
  public String getRuleKey()
  {
    return( ruleKey );
  }
  
  public void setRuleNarrative( String newRuleNarrative )
  {
    ruleNarrative = newRuleNarrative;
  }
  
  public String getRuleNarrative()
  {
    return( ruleNarrative );
  }
  
  public void setRuleTypeDescriptionId( Integer newRuleTypeDescId )
  {
    ruleTypeDescriptionId = newRuleTypeDescId;
  }
  
  public Integer getRuleTypeDescriptionId()
  {
    return( ruleTypeDescriptionId );
  }

  public void setStatusId( Integer newStatusId )
  {
    statusId = newStatusId;
  }

  public Integer getStatusId()
  {
    return( statusId );
  }
}
