package com.norvivo.core.common.messagehandling;

import com.norvivo.core.common.properties.ConfigProperties;

import java.util.PropertyResourceBundle;

/**
 * This class is responsible for taking a message id and returning
 * the appropriate message string from the resource file.
 *
 */

public class MessageService
{
  /**
   * Helper instance used by getMessage to look up the template.
   */
  MessageService m_this;
  PropertyResourceBundle inputFile;
  String m_messageFile;
  String m_messagePrefix;

  private void initFields()
  {
    m_this = null;
    inputFile = null;
    m_messageFile = null;
    m_messagePrefix = null;
  }

  public MessageService()
  {
    initFields();
    try
    {
      // This constructor leaves m_messageFile null, so the lookup of the stream fails and the
      // error is only printed; inputFile stays null.
      inputFile = new PropertyResourceBundle(Thread.currentThread().getContextClassLoader().getResourceAsStream(m_messageFile));
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
    }
  }

  public MessageService(String msgFile, String msgPrefix)
  {
    initFields();
    try
    {
      ConfigProperties prop = new ConfigProperties();
      m_messageFile = prop.getPropAsString(msgFile);
      m_messagePrefix = prop.getPropAsString(msgPrefix);
      // Any failure here, including a missing file or key, is only printed, leaving inputFile
      // null.
      inputFile = new PropertyResourceBundle(Thread.currentThread().getContextClassLoader().getResourceAsStream(m_messageFile));
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
    }
  }


  public String getMessageFile()
  {
    return m_messageFile;
  }

  public void setMessageFile(String msgFile)
  {
    m_messageFile = msgFile;
  }

  /*****************************************************************************
  *
  * Return a <b><i>String</i></b> object matching the id passed in from the
  * message resource bundle.
  *
  * @param id
  *
  * @return
  * A String matching the passed id
  ******************************************************************************
  */
  public String getMessage(int id)
  {
    if (m_this == null)
    {
      m_this = this;
    }
    // The result has the form "prefix id:  text", using this object's prefix with the helper's
    // template.
    return m_messagePrefix + " " + id + ":  " + m_this.getMessageProtected(id);
  }

  protected String getMessageProtected(int id)
  {
    String returnString = new String();
    try
    {
      // Keys in the file are the prefix followed directly by the id, e.g. prefix "ERR" and id 12
      // give "ERR12".
      returnString = inputFile.getString(m_messagePrefix + id);
    }
    catch (Exception exc)
    {
      // Any failure, including a null inputFile, yields this fixed text instead of an exception.
      returnString = "No Valid Template Was Found!";
    }
    return returnString;
  }

  public static void main(String[] argv)
  {

  }

}
