/*
 * Bean with two filter fields, processId and processTypeId, each null until set.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Search criteria for configured processes.
 * 
 */
public class CoreProcessConfigSearch extends CoreInfo {

  private Integer processId;
  private Integer processTypeId;


  public void setProcessId(Integer processId) {
    this.processId = processId;
  }

  public Integer getProcessId() {
    return processId;
  }

  /**
   * The parameter is named procedureId, but it sets processTypeId.
   */
  public void setProcessTypeId(Integer procedureId) {
    this.processTypeId = procedureId;
  }

  public Integer getProcessTypeId() {
    return processTypeId;
  }

}
