package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

/**
 * Event record holding a topic id, a lazily loaded topic and a message object.
 */
public class IhubEventInfo extends CoreInfo {

  /** Holds value of property eventId. */
  private Integer m_eventId;

  /** holds value of property eventStatusId. */
  private Integer m_eventStatusId;

  /** holds id of associated topic. */
  private Integer m_topicId;

  /** holds the associated topic. */
  private IhubTopicInfo m_topic;

  /** holds the event message. */
  private IhubMessageInfo message;
  
  /** Holds value of property parentEventId. */
  private Integer m_parentEventId;
  
  /** Creates a new instance of IhubEventInfo. */
  public IhubEventInfo() {
    // Creates an empty message up front so the event message accessors can delegate to it.
    initFields();
  }

  /** Initializes member dependencies. */
  private void initFields() {
    message = new IhubMessageInfo();
  }

  /** Getter for property m_eventId.
   * @return Value of property m_eventId.
   */
  public Integer getEventId() {
    return m_eventId;
  }

  /** Setter for property m_eventId.
   * @param eventId New value of property m_eventId.
   */
  public void setEventId(Integer eventId) {
    this.m_eventId = eventId;
  }

  /**
   * Set value of property eventStatusId
   * @param eventStatusId Value to set property to.
   */
  public void setEventStatusId(Integer eventStatusId) {
    // Registers the status change before the field is overwritten.
    registerChange("eventStatusId", m_eventStatusId, eventStatusId);
    m_eventStatusId = eventStatusId;
  }

  /** 
   * Returns the value of property eventStatusId.
   * @return return the value of the property
   */
  public Integer getEventStatusId() {
    return m_eventStatusId;
  }

  /**
   * Return eventStatus type.
   */
  public String getEventStatusDesc() {
    // A null or zero id is treated as no status.
    if (getEventStatusId() == null || getEventStatusId().intValue() == 0)
      return null;
    // Resolves the id against the IHUB_EVENT_STATUS lookup table.
    return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_EVENT_STATUS", getEventStatusId());
  }

  /**
   * Set value of eventStatus with description provided
   * @param desc eventStatus description
   */
  public void setEventStatusDesc(String desc) {
    // Null or blank text leaves the status unchanged.
    if (desc != null && desc.trim().length() > 0) {
      setEventStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_EVENT_STATUS", desc.trim()));
    }
  }

  /**
   * Return eventStatus display type.
   */
  public String getEventStatusDisplayDesc() {
    if (getEventStatusId() == null || getEventStatusId().intValue() == 0)
      return null;
    // Resolves the id to its display description in IHUB_EVENT_STATUS.
    return LookUpTables.getLookUpDisplayDescriptionUnfiltered("IHUB_EVENT_STATUS", getEventStatusId());
  }

  /**
   * Returns the value of property topicId.
   * @return Value of property m_topicId.
   */
  public Integer getTopicId() {
    return m_topicId;
  }

  /**
   * Setter for property m_topicId.
   * @param topicId New value of property topicId.
   */
  public void setTopicId(Integer topicId) {
    this.m_topicId = topicId;
  }

  /**
   * This function returns the topic associated with this event.
   */
  public IhubTopicInfo getTopic() {
    // reload the topic when none is cached or the topic id has changed
    if (m_topic == null || !m_topic.getTopicId().equals(getTopicId())) {
      // Any failure while loading the topic leaves it null, so callers must handle a null topic.
      try {
        IhubPubscribeServiceHelper pubscribeSH = new IhubPubscribeServiceHelper();
        // Fetched through the service helper on every id mismatch; setTopic with a different id is
        // replaced on the next call.
        m_topic = pubscribeSH.getIhubTopic(getTopicId());
      } catch (Exception e) {
        m_topic = null;
      }
    }
    return m_topic;
  }

  /**
   * Sets the topic associated with this event
   */
  public void setTopic(IhubTopicInfo topic) {
    m_topic = topic;
  }

  public String getEventMessage() {
    // Decodes the message bytes with the platform default charset; a null message or null bytes
    // throws.
    return new String(getMessage().getMessage());
  }

  public void setEventMessage(String eventMessage) {
    // Encodes with the platform default charset, matching getEventMessage; a null argument throws
    // NullPointerException.
    getMessage().setMessage(eventMessage.getBytes());
  }

  /**
   * Returns the value of property parentEventId.
   * @return Value of property parentEventId.
   */
  public Integer getParentEventId() {
    return m_parentEventId;
  }

  /**
   * Sets the value of property parentEventId.
   * @param parentEventId Value of property parentEventId.
   */
  public void setParentEventId(Integer parentEventId) {
    m_parentEventId = parentEventId;
  }

  /**
   * Passing null makes getEventMessage and setEventMessage throw.
   */
  public void setMessage(IhubMessageInfo message) {
    this.message = message;
  }

  public IhubMessageInfo getMessage() {
    return message;
  }
}
