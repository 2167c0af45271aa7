/*
 * Implements the session bean behind IhubService. Each business method matches a remote method's
 * signature and passes its arguments to one IhubPubscribeBusinessHandler, which is created on
 * first use and kept in a field for later calls on the same bean instance. Results go back to the
 * client unchanged. Failures become EJBException, except that submitEvent lets
 * ApplicationException through. The lifecycle callbacks do nothing beyond storing the session
 * context.
 */
package com.norvivo.ihub.ejb;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ihub.pubscribe.bh.IhubPubscribeBusinessHandler;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.info.IhubEventList;
import com.norvivo.ihub.pubscribe.info.IhubEventSearch;
import com.norvivo.ihub.pubscribe.info.IhubTopicInfo;
import com.norvivo.ihub.pubscribe.info.IhubTopicList;
import com.norvivo.ihub.pubscribe.info.IhubTopicSearch;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class IhubServiceBean implements SessionBean{


   private SessionContext sessionContext;
   /**
    * Stays null until the first business call, when getIhubPubscribeBH fills it; after that the
    * same handler object serves every later call on this instance.
    */
   private IhubPubscribeBusinessHandler pubscribeBusinessHandler;

  /**
   * Runs from the constructor, and the container supplies the real context afterwards through
   * setSessionContext.
   */
  private void init(){ sessionContext = null;  }

   /**
    * Pairs with IhubServiceHome.create(). Nothing is prepared here because the handler is built
    * lazily on the first business call.
    */
   public void ejbCreate(){}

  public void ejbActivate(){}

  public void ejbPassivate(){}

  public void ejbRemove(){}

  public void setSessionContext(SessionContext ctx){ this.sessionContext = ctx; }

   /**
    * Any exception from the handler constructor is wrapped in EJBException. Every caller wraps
    * again, so the client then sees an EJBException whose cause is this EJBException.
    */
   private IhubPubscribeBusinessHandler getIhubPubscribeBH()throws EJBException, RemoteException {
    try{
      if (pubscribeBusinessHandler ==null){
        pubscribeBusinessHandler = new IhubPubscribeBusinessHandler();
      }
      return pubscribeBusinessHandler;
    } catch (Exception e){

      throw new EJBException(e);

      
   }
  }
/**
 * All business methods except submitEvent follow one pattern: delegate to the handler and rethrow
 * any exception as EJBException, which the container treats as a system failure.
 */
public void publishOpenEvents(String publishedBy) throws EJBException{
 try{
        this.getIhubPubscribeBH().publishOpenEvents(publishedBy);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }
      return;

}//end publishOpenEvents

public Boolean shouldPublish(String xmlMessage, String xpathFilter) throws EJBException{
  try{
        // The handler's Boolean, including null, is returned as is.
        return this.getIhubPubscribeBH().shouldPublish(xmlMessage, xpathFilter);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }

  
 }//end shouldPublish

public IhubTopicInfo getIhubTopic(Integer topicId) throws EJBException{
    try{
        return this.getIhubPubscribeBH().getIhubTopic(topicId);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }
}//end getIhubTopic

public IhubTopicList searchIhubTopic(IhubTopicSearch search) throws EJBException{
  try{
        return this.getIhubPubscribeBH().searchIhubTopic(search);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }

}//end searchIhubTopic

public IhubTopicInfo saveIhubTopic(IhubTopicInfo info) throws EJBException{
  try{
        return this.getIhubPubscribeBH().saveIhubTopic(info);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }

}//end saveIhubTopic

public IhubEventInfo getIhubEvent(Integer eventId) throws EJBException{
  try{
        return this.getIhubPubscribeBH().getIhubEvent(eventId);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }

}//end getIhubEvent

public IhubEventList searchIhubEvent(IhubEventSearch search) throws EJBException{
  try{
        return this.getIhubPubscribeBH().searchIhubEvent(search);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }
}//end searchIhubEvent

public IhubEventInfo saveIhubEvent(IhubEventInfo info) throws EJBException{
  try{
        return this.getIhubPubscribeBH().saveIhubEvent(info);
      } catch (Exception e){
        
            throw new EJBException(e);
        
      }
}//end saveIhubEvent

/**
 * ApplicationException is passed through to the client; every other exception is wrapped in
 * EJBException.
 */
public IhubEventInfo submitEvent (String topicName, byte[] eventPayload, Integer parentEventId, String createdBy) throws ApplicationException, SystemException {
    try{
        return this.getIhubPubscribeBH().submitEvent(topicName, eventPayload, parentEventId, createdBy);
      } catch (Exception e){
            // This test must come before the generic wrap because the single catch of Exception
            // also takes ApplicationException. Wrapping first would hide the application error
            // from the client.
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
        
            // A SystemException from the handler also ends up here, so it reaches the client
            // inside EJBException rather than as itself.
            throw new EJBException(e);
        
      }
}//end submitEvent

/**
 * The container creates the bean through this no-argument constructor, then calls
 * setSessionContext and ejbCreate.
 */
public  IhubServiceBean(){ init(); }

}
