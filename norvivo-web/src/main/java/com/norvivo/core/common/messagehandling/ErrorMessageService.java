/*
 * Looks up error templates: the constructor passes config keys naming the bundle file and key
 * prefix, and getMessage returns the bare template for an id.
 */
package com.norvivo.core.common.messagehandling;

public class ErrorMessageService extends MessageService
{
  public static final String ERROR_FILE_NAME = "ERROR_FILE_NAME";
  public static final String ERROR_MESSAGE_PREFIX = "ERROR_MESSAGE_PREFIX";

  public ErrorMessageService()
  {
    super(ERROR_FILE_NAME, ERROR_MESSAGE_PREFIX);
  }

  public String getMessage(int id)
  {
    if (m_this == null)
    {
      m_this = new ErrorMessageService();
    }
    return m_this.getMessageProtected(id);
  }
}
