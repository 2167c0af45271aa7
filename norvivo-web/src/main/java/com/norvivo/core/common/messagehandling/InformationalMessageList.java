package com.norvivo.core.common.messagehandling;

import java.util.Vector;

/**
 * This class is used to build a list of String objects that describe informational
 * messages.
 *
 */
public class InformationalMessageList extends MessageList
{
  /**
   * Looks up the template in the informational message file, fills its %% markers and appends it.
   */
  public void addMessage(int messageId, Vector replacements)
  {
    MessageService infoMsgService = new InformationalMessageService();
    String template = infoMsgService.getMessage(messageId);
    String message = translateString(template, replacements);
    m_messages.addElement(new Message(messageId, message));
  }

}
