package com.norvivo.core.common.messagehandling;

import java.io.Serializable;

/**
 * This object is used to represent a message and a message id.
 *
 */

public class Message implements Serializable
{
  public int m_id;
  public String m_message;

  private void initFields()
  {
    m_id = 0;
    m_message = null;
  }

  public Message()
  {
    initFields();
  }

  /**
   * Fields are public and read directly by MessageList; id 0 with a null text is the empty state.
   */
  public Message(int id, String message)
  {
    initFields();
    m_id = id;
    m_message = message;
  }
}
