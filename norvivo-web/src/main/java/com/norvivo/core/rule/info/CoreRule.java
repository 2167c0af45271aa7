/*
 * Holds one rule's data as a plain bean on top of CoreInfo: an id and key, a type-description id,
 * effective and expiration times, a narrative, the rule body as raw bytes and a status id. Every
 * getter returns its field as stored and every setter replaces it without checks, so any field may
 * be null until set.
 */
package com.norvivo.core.rule.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CoreRule extends CoreInfo 
{
  /* ------------------------------------
   *  Private Members
   * ------------------------------------*/
  private Integer ruleId;
  private String ruleKey;
  private Integer ruleTypeDescriptionId;
  /**
   * The effective and expiration times are stored independently; nothing in this class checks that
   * expiration falls after the effective time.
   */
  private StandardCalendar effectiveDateTime;
  private StandardCalendar expirationDateTime;
  private String ruleNarrative;
  /**
   * The rule body is kept as a byte array; the setter stores the caller's array reference and the
   * getter returns that same reference, so later changes to the array by either side show through.
   */
  private byte[] ruleText;
  private Integer statusId;
  
  /* ------------------------------------
   *  Public Methods
   * ------------------------------------*/
  public CoreRule()
  {
	  super();
  }

  public Integer getRuleId() 
  {
      return this.ruleId;
  }

  public void setRuleId(Integer ruleId) 
  {
      this.ruleId = ruleId;
  }

  public String getRuleKey() 
  {
      return this.ruleKey;
  }

  public void setRuleKey(String ruleKey) 
  {
      this.ruleKey = ruleKey;
  }

  public Integer getRuleTypeDescriptionId() 
  {
      return this.ruleTypeDescriptionId;
  }

  public void setRuleTypeDescriptionId(Integer ruleTypeDescriptionId) 
  {
      this.ruleTypeDescriptionId = ruleTypeDescriptionId;
  }

  public StandardCalendar getEffectiveDateTime() 
  {
      return this.effectiveDateTime;
  }

  public void setEffectiveDateTime(StandardCalendar effectiveDateTime) 
  {
      this.effectiveDateTime = effectiveDateTime;
  }

  public StandardCalendar getExpirationDateTime() 
  {
      return this.expirationDateTime;
  }

  public void setExpirationDateTime(StandardCalendar expirationDateTime) 
  {
      this.expirationDateTime = expirationDateTime;
  }

  public String getRuleNarrative() 
  {
      return this.ruleNarrative;
  }

  public void setRuleNarrative(String ruleNarrative) 
  {
      this.ruleNarrative = ruleNarrative;
  }

  public void setStatusId(Integer statusId)
  {
	  this.statusId = statusId;
  }
  
  public Integer getStatusId()
  {
	  return(statusId);
  }
  
  public void setRuleText( byte[] newRuleText )
  {
	  ruleText = newRuleText;
  }
  
  public byte[] getRuleText()
  {
	  return ruleText;
  }
}
