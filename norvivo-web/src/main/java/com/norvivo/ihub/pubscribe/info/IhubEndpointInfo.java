/*
 * Holds one endpoint's properties as a CoreInfo bean: its id, reference, description, status,
 * address and WSDL locations, service namespace, service name, port name and type, and two
 * notification flags. Most setters only assign their field. Status setting is different:
 * setEndpointStatusId reports the change through registerChange before storing the new id, and
 * setEndpointStatusDesc passes through that same setter. The status description getters turn the
 * stored id into text from the IHUB_ENDPOINT_STATUS lookup table.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

public class IhubEndpointInfo extends CoreInfo {

  /** Holds value of property endpointId. */
  private Integer m_endpointId;

  /**
   * Reference to endpoint.
   */
  private String m_endpointReference;
  private String m_endpointDescription;
  /**
   * Only this field's setter calls registerChange; every other setter in the class assigns its
   * field directly.
   */
  private Integer m_endpointStatusId;
  private String m_endpointAddressLocation;
  private String m_endpointWSDLLocation;
  private String m_endpointServiceNameSpace;
  private String m_endpointServiceName;
  private String m_endpointPortName;
  private String m_endpointPortType;
/**
 * Both notification flags are kept as plain strings, with no check on their values.
 */
private String m_notificationConsumerFlag;
private String m_notificationProducerFlag;  

    
    
public String getEndpointDescription() {
    return m_endpointDescription;
}

public void setEndpointDescription(String endpointDescription) {
    m_endpointDescription = endpointDescription;
}

public String getEndpointAddressLocation() {
    return m_endpointAddressLocation;
}

public void setEndpointAddressLocation(String endpointAddressLocation) {
    m_endpointAddressLocation = endpointAddressLocation;
}

public String getEndpointWSDLLocation() {
    return m_endpointWSDLLocation;
}

public void setEndpointWSDLLocation(String endpointWSDLLocation) {
    m_endpointWSDLLocation = endpointWSDLLocation;
}

  /**
   * Set value of property endpointStatusId
   * @param endpointStatusId Value to set property to.
   */
  public void setEndpointStatusId( Integer endpointStatusId ) {
    // The old value is read here before the assignment below. If the two lines were swapped, the
    // new id would be reported as both the old and the new value.
    registerChange("endpointStatusId", m_endpointStatusId, endpointStatusId);
    m_endpointStatusId = endpointStatusId;
  }

  /** 
   * Returns the value of property endpointStatusId.
   * @return return the value of the property
   */
  public Integer getEndpointStatusId() {
    return m_endpointStatusId;
  }

  /**
   * Return endpointStatus type.
   */
  public String getEndpointStatusDesc() {
    // A null or zero id means no status, so null is returned without touching the lookup table;
    // for example, an id of 0 gives null.
    if (getEndpointStatusId() == null || getEndpointStatusId().intValue() == 0)
      return null;
    // Any other id is resolved against the IHUB_ENDPOINT_STATUS table.
    return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_ENDPOINT_STATUS", getEndpointStatusId());
  }

  /**
   * Set value of endpointStatus with description provided
   * @param desc endpointStatus description
   */
  public void setEndpointStatusDesc(String desc) {
    // Null, empty or whitespace-only text leaves the current status id unchanged; for example, "
    // " trims to length 0 and nothing is set.
    if (desc != null && desc.trim().length() > 0) {
      // The trimmed text is looked up as an id, and going through setEndpointStatusId means the
      // change is registered just as with a direct id set.
      setEndpointStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_ENDPOINT_STATUS", desc.trim()));
    }
  }

  /**
   * Return endpointStatus display type.
   */
  public String getEndpointStatusDisplayDesc() {
    // The same null-or-zero rule applies here, but the text comes from the display description of
    // the same lookup table.
    if (getEndpointStatusId() == null || getEndpointStatusId().intValue() == 0)
      return null;
    return LookUpTables.getLookUpDisplayDescriptionUnfiltered("IHUB_ENDPOINT_STATUS", getEndpointStatusId());
  }


  /**
   * Get the value of property notificationConsumerFlag
   */
public String getNotificationConsumerFlag() {
    return m_notificationConsumerFlag;
}

public void setNotificationConsumerFlag(String notificationConsumerFlag) {
    m_notificationConsumerFlag = notificationConsumerFlag;
}


  /**
   * Get the value of property endpointReference
   */
public String getEndpointReference() {
    return m_endpointReference;
}

public void setEndpointReference(String endpointReference) {
    m_endpointReference = endpointReference;
}


public String getEndpointPortName() {
    return m_endpointPortName;
}

public void setEndpointPortName(String endpointPortName) {
    m_endpointPortName = endpointPortName;
}

public String getEndpointPortType() {
    return m_endpointPortType;
}

public void setEndpointPortType(String endpointPortType) {
    m_endpointPortType = endpointPortType;
}

public String getNotificationProducerFlag() {
    return m_notificationProducerFlag;
}

public void setNotificationProducerFlag(String notificationProducerFlag) {
    m_notificationProducerFlag = notificationProducerFlag;
}

/** Getter for property m_endpointId.
 * @return Value of property m_endpointId.
 */
public Integer getEndpointId() {
    return m_endpointId;
}

/** Setter for property m_endpointId.
 * @param endpointId New value of property m_endpointId.
 */
public void setEndpointId(Integer endpointId) {
    this.m_endpointId = endpointId;
}

public String getEndpointServiceName() {
    return m_endpointServiceName;
}

public void setEndpointServiceName(String endpointServiceName) {
    m_endpointServiceName = endpointServiceName;
}


public void setEndpointServiceNameSpace(String endpointServiceNameSpace) {
    m_endpointServiceNameSpace = endpointServiceNameSpace;
}

public String getEndpointServiceNameSpace() {
    return m_endpointServiceNameSpace;
}


}
