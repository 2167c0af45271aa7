package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreInfo;

import org.apache.commons.lang.StringUtils;

/**
 * ERM Item Workflow Step Configuration domain object.
 * 
 */
public class ItemWFStepConfig extends CoreInfo {

  
  /**
   * The ID of the related item.
   */
  private Integer itemId;
  /**
   * The name of the workflow
   */
  private String wfName;
  /**
   * The step that this WF step configuration belongs to.
   */
  private Integer wfStepId;
  /**
   * The name of the step that this WF step configuration belongs to.
   */
  private String wfStepName;
  /**
   * The id of the dynamic group that belongs to this step.
   */
  private String stepOwnersDynaGroupId;

  /**
   * @return the itemId
   */
  public Integer getItemId() {
    return itemId;
  }

  
  /**
   * @param itemId the itemId to set
   */
  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  
  /**
   * @return the wfName
   */
  public String getWfName() {
    return wfName;
  }

  
  /**
   * @param wfName the wfName to set
   */
  public void setWfName(String wfName) {
    this.wfName = wfName;
  }

  
  /**
   * @return the wfStepId
   */
  public Integer getWfStepId() {
    return wfStepId;
  }

  
  /**
   * @param wfStepId the wfStepId to set
   */
  public void setWfStepId(Integer wfStepId) {
    this.wfStepId = wfStepId;
  }

  
  /**
   * @return the stepOwnersDynaGroupId
   */
  public String getStepOwnersDynaGroupId() {
    return stepOwnersDynaGroupId;
  }

  
  /**
   * @param stepOwnersDynaGroupId the stepOwnersDynaGroupId to set
   */
  public void setStepOwnersDynaGroupId(String stepOwnersDynaGroupId) {
    // Blank group ids are stored as null.
    this.stepOwnersDynaGroupId = StringUtils.trimToNull(stepOwnersDynaGroupId);
  }
  
  /**
   * Two ItemWFStepConfig objects are equal,if the itemId,wfName and wfStepId  
   * are equal.
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other == null) {
      return false;
    }
    // Accepts other when it is of this class or a subclass, so a subclass instance may compare
    // equal to a base instance but not the other way round.
    if (!this.getClass().isAssignableFrom(other.getClass())) {
      return false;
    } 
    ItemWFStepConfig otherInfo = (ItemWFStepConfig)other;

    boolean isEqual = true;
    // A null itemId, wfName or wfStepId makes the result false, unless compared with the object
    // itself, so such configs never match any other config. hashCode is overridden to match.
    isEqual = ((getItemId() != null) &&
               (getItemId().equals(otherInfo.getItemId())) &&
               (getWfName() != null) &&
               (getWfName().equals(otherInfo.getWfName())) &&
               (getWfStepId() != null) &&
               (getWfStepId().equals(otherInfo.getWfStepId())));

    return isEqual;
  }

  /**
   * Hash code based on itemId, wfName and wfStepId, consistent with equals.
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    int result = (getItemId() == null) ? 0 : getItemId().hashCode();
    result = 31 * result + ((getWfName() == null) ? 0 : getWfName().hashCode());
    result = 31 * result + ((getWfStepId() == null) ? 0 : getWfStepId().hashCode());
    return result;
  }


  /**
   * @param wfStepName the wfStepName to set
   */
  public void setWfStepName(String wfStepName) {
    this.wfStepName = wfStepName;
  }


  /**
   * @return the wfStepName
   */
  public String getWfStepName() {
    return wfStepName;
  }

}
