/*
 * Declares the remote EJB client view of the ihub publish/subscribe service. Clients get it from
 * IhubServiceHome.create(), and each call runs in IhubServiceBean, which hands it to
 * IhubPubscribeBusinessHandler. It covers lookup, saving and searching of events and topics,
 * publishing open events, checking a message against a filter, and submitting an event.
 */
package com.norvivo.ihub.ejb;

import com.norvivo.core.common.services.IService;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.info.IhubEventList;
import com.norvivo.ihub.pubscribe.info.IhubEventSearch;
import com.norvivo.ihub.pubscribe.info.IhubTopicInfo;
import com.norvivo.ihub.pubscribe.info.IhubTopicList;
import com.norvivo.ihub.pubscribe.info.IhubTopicSearch;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;

public interface IhubService extends IService, EJBObject{
  /**
   * Returns nothing, so a client learns of a failure only through the EJBException the bean
   * throws.
   */
  public void publishOpenEvents(String publishedBy) throws RemoteException, EJBException;
   /**
    * Answers with the handler's result for an XML message tested against an XPath filter, and a
    * handler failure reaches the client as an EJBException.
    */
   public Boolean shouldPublish(String xmlMessage, String xpathFilter) throws RemoteException, EJBException;
   public IhubEventInfo getIhubEvent(Integer eventId) throws RemoteException, EJBException;
   public IhubTopicInfo getIhubTopic(Integer topicId) throws RemoteException, EJBException;
   public IhubEventInfo saveIhubEvent(IhubEventInfo info) throws RemoteException, EJBException;
   public IhubTopicInfo saveIhubTopic(IhubTopicInfo info) throws RemoteException, EJBException;
   public IhubEventList searchIhubEvent(IhubEventSearch search) throws RemoteException, EJBException;
   public IhubTopicList searchIhubTopic(IhubTopicSearch search) throws RemoteException, EJBException;
   /**
    * Unlike the other methods this declares ApplicationException and SystemException; the bean
    * passes ApplicationException through and wraps every other failure in EJBException.
    */
   public IhubEventInfo submitEvent(String topicName, byte[] eventPayload, Integer parentEventId, String createdBy) throws RemoteException, ApplicationException, SystemException;
}
