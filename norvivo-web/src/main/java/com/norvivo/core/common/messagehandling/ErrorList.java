package com.norvivo.core.common.messagehandling;

import java.util.Vector;

/**
 * This class is used to build a list of String objects that describe error
 * conditions.
 *
 */
public class ErrorList extends MessageList
{
  /**
   * Looks up the template in the error message file, fills its %% markers and appends the result
   * with its id.
   */
  public void addMessage(int messageId, Vector replacements)
  {
    MessageService errMsgService = new ErrorMessageService();
    String template = errMsgService.getMessage(messageId);
    String message = translateString(template, replacements);
    m_messages.addElement(new Message(messageId, message));
  }

}
