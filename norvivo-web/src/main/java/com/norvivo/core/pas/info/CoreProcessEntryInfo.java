/*
 * Holds one entry of a process as a plain bean. It carries its own id, ids tying it to a process
 * and one of that process's items, further reference ids, an owner string, and a status with its
 * description text. CoreProcessEntryList finds entries by procEntId and filters them by procId.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreProcessEntryInfo extends CoreInfo {

  /**
   * CoreProcessEntryList.findByProcEntId calls equals on this, so it must be non-null on every
   * element of a list searched by id.
   */
  private Integer procEntId;
  private Integer procId;
  private Integer procItemId;
  private Integer wfEntryId;
  /**
   * This field is a Long, while CoreProcessEntrySearch holds interactId as an Integer, so copying
   * between the two needs a conversion.
   */
  private Long interactId;
  private String owner;
  private Integer statusId;
  private Integer facilityId;
  private String statusIdDesc;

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

  public void setProcItemId(Integer procItemId) {
    this.procItemId = procItemId;
  }

  public Integer getProcItemId() {
    return procItemId;
  }

  public void setWfEntryId(Integer wfEntryId) {
    this.wfEntryId = wfEntryId;
  }

  public Integer getWfEntryId() {
    return wfEntryId;
  }

  public void setInteractId(Long interactId) {
    this.interactId = interactId;
  }

  public Long getInteractId() {
    return interactId;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getOwner() {
    return owner;
  }

  public void setStatusId(Integer statusId) {
    this.statusId = statusId;
  }

  public Integer getStatusId() {
    return statusId;
  }

  public void setStatusIdDesc(String statusIdDesc) {
    this.statusIdDesc = statusIdDesc;

  }

  public String getStatusIdDesc() {
    return statusIdDesc;
  }

  public void setFacilityId(Integer facilityId) {
    this.facilityId = facilityId;

  }

  public Integer getFacilityId() {
    return facilityId;
  }
}
