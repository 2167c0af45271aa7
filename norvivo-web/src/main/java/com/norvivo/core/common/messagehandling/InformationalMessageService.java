/*
 * Looks up informational templates: the constructor passes config keys naming the bundle file and
 * key prefix, and getMessage returns the bare template for an id.
 */
package com.norvivo.core.common.messagehandling;

public class InformationalMessageService extends MessageService
{
  public static final String INFO_FILE_NAME = "INFO_FILE_NAME";
  public static final String INFO_MESSAGE_PREFIX = "INFO_MESSAGE_PREFIX";


  public InformationalMessageService()
  {
    super(INFO_FILE_NAME, INFO_MESSAGE_PREFIX);
  }

  public String getMessage(int id)
  {
    if (m_this == null)
    {
      m_this = new InformationalMessageService();
    }
    return m_this.getMessageProtected(id);
  }

}
