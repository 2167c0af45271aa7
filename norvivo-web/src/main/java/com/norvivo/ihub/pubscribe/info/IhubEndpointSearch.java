package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Search criteria for endpoints; it has no address or WSDL location fields, so those cannot be
 * searched.
 */
public class IhubEndpointSearch extends CoreSearchInfo {

  /** Holds value of property endpointId. */
  private Integer m_endpointId;

  /**
   * Reference to endpoint.
   */
  private String m_endpointReference;
  private String m_endpointDescription;
  private Integer m_endpointStatusId;
  private String m_endpointServiceName;
  private String m_endpointPortName;
  private String m_endpointPortType;

private String m_notificationConsumerFlag;
private String m_notificationProducerFlag;
  /** Creates a new instance of IhubEndpointSearch. */
  public IhubEndpointSearch() {}



  /**
   * Method that will determine if this search object has any search criteria.
   * @return Boolean - true will have search criteria.
   */
  public Boolean isSearchCriteria() {
    boolean isSearchCriteria = false;

    // Integer fields count when non-null; string fields count only when non-blank after trimming,
    // so "  " is no criterion.
    isSearchCriteria =
      (getEndpointId() != null) ||
      ((getEndpointReference() != null) &&
      (getEndpointReference().trim().length() > 0)) ||
      ((getEndpointDescription() != null) &&
        (getEndpointDescription().trim().length() > 0)) ||
        (getEndpointStatusId() != null) ||
        ((getEndpointServiceName() != null) &&
        (getEndpointServiceName().trim().length() > 0)) ||
        	((getEndpointPortName() != null) &&
			(getEndpointPortName().trim().length() > 0)) ||
			((getEndpointPortType() != null) &&
			(getEndpointPortType().trim().length() > 0)) ||
				((getNotificationConsumerFlag() != null) &&
				  (getNotificationConsumerFlag().trim().length() > 0)) ||
				  ((getNotificationProducerFlag() != null) &&
				    (getNotificationProducerFlag().trim().length() > 0));

    return new Boolean(isSearchCriteria);
  }

  /**
   * Getter for property endpointDescription.
   * @return Value of property endpointDescription.
   */
  public String getEndpointDescription() {
    return m_endpointDescription;
  }

  /**
   * Setter for property endpointDescription.
   * @param endpointDescription New value of property endpointDescription.
   */
  public void setEndpointDescription(String endpointDescription) {
    this.m_endpointDescription = endpointDescription;
  }

  /**
   * Set value of property endpointStatusId
   * @param endpointStatusId Value to set property to.
   */
  public void setEndpointStatusId(Integer endpointStatusId) {
    // Stored without registering a change, unlike IhubEndpointInfo.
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
    // A null or zero id means no status and returns null.
    if (getEndpointStatusId() == null || getEndpointStatusId().intValue() == 0)
      return null;
    // Resolves the id against the IHUB_ENDPOINT_STATUS lookup table.
    return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_ENDPOINT_STATUS", getEndpointStatusId());
  }

  /**
   * Set value of endpointStatus with description provided
   * @param desc endpointStatus description
   */
  public void setEndpointStatusDesc(String desc) {
    // Null or blank descriptions leave the status criterion as it was.
    if (desc != null && desc.trim().length() > 0) {
      // The description is trimmed before its id is looked up.
      setEndpointStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_ENDPOINT_STATUS", desc.trim()));
    }
  }

  /**
   * Return endpointStatus display type.
   */
  public String getEndpointStatusDisplayDesc() {
    // Same guard as getEndpointStatusDesc, but for the display text.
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

}
