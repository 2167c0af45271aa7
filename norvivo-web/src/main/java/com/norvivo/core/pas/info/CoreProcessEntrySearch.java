/*
 * Search criteria for process entries, as a bean of filter values that mirror the ids and status
 * of CoreProcessEntryInfo. Each value is null until set, and the class has no logic of its own.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreProcessEntrySearch extends CoreInfo {

    private Integer procEntId;
    private Integer procId;
    private Integer procItemId;
    private Integer wfEntryId;
    private Integer facilityId;
    /**
     * Declared as an Integer although CoreProcessEntryInfo.interactId is a Long, so a value above
     * Integer.MAX_VALUE, 2147483647, cannot be carried here.
     */
    private Integer interactId;
    private Integer statusId;
    

  public void setProcEntId(Integer procEntId) {
      this.procEntId = procEntId;
  }
  
  public Integer getProcEntId() {
      return procEntId;
  }
  
  public void setProcId(Integer procId) {
      this.procId = procId;
  }
  
  public Integer getProcId() {
      return procId;
  }
  
  /**
   * The parameter is named entryId, but it sets wfEntryId.
   */
  public void setWfEntryId(Integer entryId) {
      this.wfEntryId = entryId;
  }
  
  public Integer getWfEntryId() {
      return wfEntryId;
  }
  
  public void setFacilityId(Integer facilityId) {
      this.facilityId = facilityId;
  }
  
  public Integer getFacilityId() {
      return facilityId;
  }

  public void setInteractId(Integer interactId) {
      this.interactId = interactId;
  }
  
  public Integer getInteractId() {
      return interactId;
  }

  public void setProcItemId(Integer procItemId) {
      this.procItemId = procItemId;
  }
  
  public Integer getProcItemId() {
      return procItemId;
  }

  public void setStatusId(Integer statusId) {
      this.statusId = statusId;
  }
  
  public Integer getStatusId() {
      return statusId;
  }
  
}
