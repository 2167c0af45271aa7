package com.norvivo.core.common.messagehandling;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used to build a list of String objects.
 *
 */

public class MessageList implements Serializable
{
  protected Vector m_messages;

  private void initFields()
  {
    m_messages = new Vector();
  }

  public MessageList()
  {
    initFields();
  }

  /**
   * Returns the live Vector, so callers that change it change this list.
   */
  public Vector getMessages()
  {
    return m_messages;
  }

  /**
   * Replaces the storage; the Vector must hold only Message objects or the index getters fail on
   * the cast.
   */
  public void setMessages(Vector messages)
  {
    m_messages = messages;
  }

  /**
   * Returns the number of messages stored in the list
   */
  public int getMessageCount()
  {
    return m_messages.size();
  }

  /**
   * Returns the message id at the requested index
   */
  public int getMessageId(int index)
  {
    return ((Message)m_messages.elementAt(index)).m_id;
  }
  /**
   * Returns the message string at the requested index
   */
  public String getMessageString(int index)
  {
    return ((Message)m_messages.elementAt(index)).m_message;
  }

  /**
   * Returns an enumeration of the message strings
   */
  public Enumeration getEnumerationOfMessages()
  {
    // Copies the texts into a new Vector so the enumeration shows no later additions.
    Vector vv = new Vector();
    for (int ii = 0; ii < getMessageCount(); ii++)
    {
      vv.addElement(getMessageString(ii));
    }
    return vv.elements();
  }

  /**
   * This method is used to add a new message to the Vector of
   * String objects.  The message is looked up in the appropriate
   * message file using the message ID.  The substitution strings
   * (vector replacements) is searched for certain string sequences
   * (%%) to be replaced.  Each sequence is replaced with the
   * substitute value in the same order as the substitute values
   * are stored in the vector.
   */
  public void addMessage(int messageId, Vector replacements)
  {
    MessageService msgService = new MessageService();
    String template = msgService.getMessage(messageId);
    String message = translateString(template, replacements);
    m_messages.addElement(new Message(messageId, message));
  }

  /**
   * This method is used to add a new message to the Vector of
   * String objects. The messages has already been translated so
   * no substitution takes place on it.
   */
  public void addPreviouslyTranslatedMessage(int messageId, String message)
  {
    m_messages.addElement(new Message(messageId, message));
  }

  /**
   * This method is used to add an already created MessageList to
   * this MessageList.
   */
  public void addList(MessageList list)
  {
    // Copies each entry into a new Message, so later edits to the fields of the other list do not
    // reach this one.
    for (int counter = 0; counter < list.getMessageCount(); counter++)
    {
      m_messages.addElement(new Message(list.getMessageId(counter),
                                        list.getMessageString(counter)));
    }
  }

  /**
   * This method is used to look through a string and translate any
   * %% strings using values from the replacements vector.
   */
  protected String translateString(String template, Vector replacements)
  {
    // A null template gives an empty string rather than null.
    String returnString = new String();
    int indexBegin = 0;
    int indexEnd = 0;
    int counter = 0;
    if (template != null)
    {
      // Markers are filled left to right; "a%%b%%c" with ["1","2"] gives "a1b2c".
      while ((indexEnd = template.indexOf("%%", indexBegin)) != -1)
      {
        returnString = returnString + template.substring(indexBegin, indexEnd);
        // A marker with no matching replacement is dropped, so "a%%b" with no replacements gives
        // "ab".
        if (replacements != null && counter < replacements.size())
        {
          returnString = returnString + replacements.elementAt(counter);
        }
        // Skips both marker characters; extra replacements beyond the marker count are ignored.
        indexBegin = indexEnd + 2;
        counter++;
      }
      // Adds the text after the last marker, if any.
      if (indexBegin < template.length())
      {
        returnString = returnString + template.substring(indexBegin, template.length());
      }
      return returnString;
    }
    else
    {
      return returnString;
    }
  }

  /**********************************************************************************
   * Returns a listing of all messages (readable format)
   ***********************************************************************************
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("MESSAGELIST: ");
    Enumeration enumer = getEnumerationOfMessages();
    while (enumer.hasMoreElements())
    {
      sb.append("  >>" + (String)enumer.nextElement());
    }
    return sb.toString();
  }

}
