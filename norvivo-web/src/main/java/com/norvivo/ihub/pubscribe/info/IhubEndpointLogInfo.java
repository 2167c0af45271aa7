package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Endpoint log entry; only the log status id is registered as a change with the base class.
 */
public class IhubEndpointLogInfo extends CoreInfo {

  //Public Members
  /** public constants */
  public static final Integer LOG_LEVEL_INFO = new Integer(1);
  public static final Integer LOG_LEVEL_ERROR = new Integer(2);


  /**
   * Sequence ID for this log
   */
  private Integer m_endpointLogId;

  /**
   * Endpoint ID
   */
  private Integer m_endpointId;

  /** Endpoint log message
   */
  private String m_endpointLogMessage;

  /** Holds value of property endpointLogStatusId.
   */
  private Integer m_endpointLogStatusId;
  
  /**
   * Level of the log
   */
  private Integer m_endpointLogLevel;
  
  /**
   * Set value of property endpointLogStatusId
   * @param endpointLogStatusId Value to set property to.
   */
  public void setEndpointLogStatusId(Integer endpointLogStatusId) {
    // Records the old and new value before the field is overwritten.
    registerChange("endpointLogStatusId", m_endpointLogStatusId, endpointLogStatusId);
    m_endpointLogStatusId = endpointLogStatusId;
  }

  /** 
   * Returns the value of property endpointLogStatusId.
   * @return return the value of the property
   */
  public Integer getEndpointLogStatusId() {
    return m_endpointLogStatusId;
  }

  /**
   * Return endpointLogStatus type.
   */
  public String getEndpointLogStatusDesc() {
    // A null or zero id is treated as no status and returns null without a lookup.
    if (getEndpointLogStatusId() == null || getEndpointLogStatusId().intValue() == 0)
      return null;
    // Resolves the id against the IHUB_ENDPOINT_LOG_STATUS lookup table.
    return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_ENDPOINT_LOG_STATUS", getEndpointLogStatusId());
  }

  /**
   * Set value of endpointLogStatus with description provided
   * @param desc endpointLogStatus description
   */
  public void setEndpointLogStatusDesc(String desc) {
    // Null or blank descriptions leave the existing status id untouched.
    if (desc != null && desc.trim().length() > 0) {
      // Goes through the setter so the status change is registered.
      setEndpointLogStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_ENDPOINT_LOG_STATUS", desc.trim()));
    }
  }

  /**
   * Return endpointLogStatus display type.
   */
  public String getEndpointLogStatusDisplayDesc() {
    // Same guard as getEndpointLogStatusDesc, returning the display form instead.
    if (getEndpointLogStatusId() == null || getEndpointLogStatusId().intValue() == 0)
      return null;
    return LookUpTables.getLookUpDisplayDescriptionUnfiltered("IHUB_ENDPOINT_LOG_STATUS", getEndpointLogStatusId());
  }

  /**
   * Getter for property endpointLogMessage.
   * @return Value of property endpointLogMessage.
   */
  public String getEndpointLogMessage() {
    return m_endpointLogMessage;
  }

  /**
   * Setter for property endpointLogMessage.
   * @param endpointLogMessage New value of property endpointLogMessage.
   */
  public void setEndpointLogMessage(String endpointLogMessage) {
    this.m_endpointLogMessage = endpointLogMessage;
  }


  /** Getter for property m_endpointId.
   * @return Value of property m_endpointId.
   */
  public Integer getEndpointId() {
    return m_endpointId;
  }

  /** Setter for property endpointId.
   * @param endpointId New value of property endpointId.
   */
  public void setEndpointId(Integer endpointId) {
    this.m_endpointId = endpointId;
  }

  /** Setter for property m_endpointLogId.
   * @param endpointLogId New value of property m_endpointLogId.
   */
  public void setEndpointLogId(Integer endpointLogId) {
    this.m_endpointLogId = endpointLogId;
  }

  /** Getter for property m_endpointLogId.
   * @return Value of property m_endpointLogId.
   */
  public Integer getEndpointLogId() {
    return m_endpointLogId;
  }

  /** Setter for property endpointLogLevel.
   * @param endpointLogLevel New value of property endpointLogLevel.
   */
  public void setEndpointLogLevel(Integer endpointLogLevel) {
    this.m_endpointLogLevel = endpointLogLevel;
  }

  /** Getter for property endpointLogLevel.
   * @return Value of property endpointLogLevel.
   */
  public Integer getEndpointLogLevel() {
    return m_endpointLogLevel;
  }

}
