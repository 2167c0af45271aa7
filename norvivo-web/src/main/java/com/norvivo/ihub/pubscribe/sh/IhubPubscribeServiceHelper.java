package com.norvivo.ihub.pubscribe.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.services.util.ServiceFactory;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ihub.ejb.IhubService;
import com.norvivo.ihub.pubscribe.bh.IhubPubscribeBusinessHandler;
import com.norvivo.ihub.pubscribe.info.IhubEndpointInfo;
import com.norvivo.ihub.pubscribe.info.IhubEndpointList;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogInfo;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogList;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogSearch;
import com.norvivo.ihub.pubscribe.info.IhubEndpointSearch;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.info.IhubEventList;
import com.norvivo.ihub.pubscribe.info.IhubEventSearch;
import com.norvivo.ihub.pubscribe.info.IhubMessageInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationList;
import com.norvivo.ihub.pubscribe.info.IhubNotificationSearch;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionInfo;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionList;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionSearch;
import com.norvivo.ihub.pubscribe.info.IhubTopicInfo;
import com.norvivo.ihub.pubscribe.info.IhubTopicList;
import com.norvivo.ihub.pubscribe.info.IhubTopicSearch;
import com.correctionscorp.ihub.pubscribe.IhubEventType;
import com.correctionscorp.ihub.pubscribe.IhubMessageType;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;
import com.correctionscorp.ihub.pubscribe.IhubTopicType;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service helper class for iHub publish/subscribe operations.
 *
 */
public class IhubPubscribeServiceHelper {
	
	/**
	 * Shared by all instances; no method in this class writes to it.
	 */
	private static Log m_logger = LogFactory.getLog(IhubPubscribeServiceHelper.class);
	/**
	 * Created on first use by getIhubPubscribeBH and then reused for the life of this helper.
	 */
	private IhubPubscribeBusinessHandler m_pubscribeBusinessHandler;
	
    /**
     * Get the IhubPubscribeBH
     */
    private IhubPubscribeBusinessHandler getIhubPubscribeBH() throws SystemException, ApplicationException {
        // Lazy creation with no locking; two threads sharing one helper could each build a
        // handler, and only the last assignment is kept.
        if( m_pubscribeBusinessHandler == null ) {
            m_pubscribeBusinessHandler = new IhubPubscribeBusinessHandler();
        }
        return m_pubscribeBusinessHandler;
    }


	////////////////////////////////////////////////////////////////
	// IhubEndpoint
	/////////////////////////////////////////////////////////////
	/**
	 * Get an IhubEndpoint object for the PK.
	 *
	 * @param id
	 * @return IhubEndpointInfo object populated with the specified id primary key.
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public IhubEndpointInfo getIhubEndpoint( Integer id) throws SystemException, ApplicationException {
		// Endpoint, endpoint log, notification, subscription and transform calls all go through
		// the business handler; event, topic and publishing calls go to the "IHub" service
		// instead.
		return getIhubPubscribeBH().getIhubEndpoint(id);
	}
	
	/**
	 * Search for and return a list of ihub endpoints based on the specified search criteria.
	 *
	 * @param criteria search criteria.
	 * @return The filtered list of ihub endpoints.
	 * @throws SystemException.
	 * @throws ApplicationException.
	 */
	public IhubEndpointList searchIhubEndpoint( IhubEndpointSearch criteria ) throws SystemException, ApplicationException {
		return getIhubPubscribeBH().searchIhubEndpoint(criteria);
	}

	/**
	 * Returns whatever the business handler returns, which may differ from the instance passed in.
	 */
	public IhubEndpointInfo saveIhubEndpoint(IhubEndpointInfo info)throws SystemException, ApplicationException{
		return getIhubPubscribeBH().saveIhubEndpoint(info);
	}
	
	/**
	 * Checked exceptions from the handler pass through unchanged, unlike the service-backed
	 * methods, which wrap every failure.
	 */
	public void logEndpointError(String endpointReference, Integer endpointLogLevel, String message, String createdBy)throws SystemException, ApplicationException{
		getIhubPubscribeBH().logEndpointError(endpointReference, endpointLogLevel, message, createdBy);
	}

	////////////////////////////////////////////////////////////////
	// IhubEndpointLog
	/////////////////////////////////////////////////////////////
	/**
	 * Get an IhubEndpointLog object for the PK.
	 *
	 * @param id
	 * @return IhubEndpointLogInfo object populated with the specified id primary key.
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public IhubEndpointLogInfo getIhubEndpointLog( Integer id) throws SystemException, ApplicationException {
		return getIhubPubscribeBH().getIhubEndpointLog(id);
	}
	
	/**
	 * Search for and return a list of ihub endpoint logs based on the specified search criteria.
	 *
	 * @param criteria search criteria.
	 * @return The filtered list of ihub endpoint logs.
	 * @throws SystemException.
	 * @throws ApplicationException.
	 */
	public IhubEndpointLogList searchIhubEndpointLog( IhubEndpointLogSearch criteria ) throws SystemException, ApplicationException {
		return getIhubPubscribeBH().searchIhubEndpointLog(criteria);
	}

	public IhubEndpointLogInfo saveIhubEndpointLog(IhubEndpointLogInfo info)throws SystemException, ApplicationException{
		return getIhubPubscribeBH().saveIhubEndpointLog(info);
	}
	
	
	////////////////////////////////////////////////////////////////
	// IhubEvent
	/////////////////////////////////////////////////////////////
	/**
	 * Get an IhubEvent object for the PK.
	 *
	 * @param id
	 * @return IhubEventInfo object populated with the specified id primary key.
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public IhubEventInfo getIhubEvent( Integer id) throws SystemException, ApplicationException {
		// Looks up the "IHub" service again on each call; nothing is cached.
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.getIhubEvent(id);
		} catch (Exception aException) {
			// Every failure, including a SystemException or an ApplicationException from the
			// service, becomes a new ApplicationException, so callers never see a SystemException
			// from this method.
			throw new ApplicationException(aException);
		}
	}
	
	/**
	 * Search for and return a list of ihub events based on the specified search criteria.
	 *
	 * @param criteria search criteria.
	 * @return The filtered list of ihub events.
	 * @throws SystemException.
	 * @throws ApplicationException.
	 */
	public IhubEventList searchIhubEvent( IhubEventSearch criteria ) throws SystemException, ApplicationException {
		// Same lookup-and-wrap pattern as getIhubEvent.
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.searchIhubEvent(criteria);
		} catch (Exception aException) {
			// Wrapping here means a SystemException from the service reaches callers as an
			// ApplicationException.
			throw new ApplicationException(aException);
		}
		
	}

	/**
	 * A failed lookup or save is reported only as an ApplicationException.
	 */
	public IhubEventInfo saveIhubEvent(IhubEventInfo info)throws SystemException, ApplicationException{
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.saveIhubEvent(info);
		} catch (Exception aException) {
			throw new ApplicationException(aException);
		}		
	}
	
	////////////////////////////////////////////////////////////////
	// IhubNotification
	/////////////////////////////////////////////////////////////
	/**
	 * Get an IhubNotification object for the PK.
	 *
	 * @param id
	 * @return IhubNotificationInfo object populated with the specified id primary key.
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public IhubNotificationInfo getIhubNotification( Integer id) throws SystemException, ApplicationException {
		return getIhubPubscribeBH().getIhubNotification(id);
	}
	
	/**
	 * Search for and return a list of ihub notifications based on the specified search criteria.
	 *
	 * @param criteria search criteria.
	 * @return The filtered list of ihub notifications.
	 * @throws SystemException.
	 * @throws ApplicationException.
	 */
	public IhubNotificationList searchIhubNotification( IhubNotificationSearch criteria ) throws SystemException, ApplicationException {
		return getIhubPubscribeBH().searchIhubNotification(criteria);
	}
	
	/**
	 * Shorthand that applies no date limits.
	 */
	public IhubNotificationList getIhubNotifications(String consumerEnpointRef, 
			String topicRef,
			String statusDesc,
			Integer maxResults
	)throws SystemException, ApplicationException{
		return getIhubNotifications(consumerEnpointRef, topicRef, statusDesc, maxResults, null, null);
	}
	
	/**
	 * Applies only an upper date limit; createdAfter is passed as null.
	 */
	public IhubNotificationList getIhubNotifications(String consumerEnpointRef, 
			String topicRef,
			String statusDesc,
			Integer maxResults,
			StandardCalendar createdBefore
	)throws SystemException, ApplicationException{
		return getIhubNotifications(consumerEnpointRef, topicRef, statusDesc, maxResults, 
				createdBefore, null);
	}
	
	/**
	 * Builds the search with every value as given, nulls included; how a null field filters is up
	 * to the search handler.
	 */
	public IhubNotificationList getIhubNotifications(
			String consumerEnpointRef, 
			String topicRef,
			String statusDesc,
			Integer maxResults,
			StandardCalendar createdBefore,
			StandardCalendar createdAfter
	)throws SystemException, ApplicationException{
        
		IhubNotificationSearch search = new IhubNotificationSearch();		
		// Assumes getSubscriptionSearch and getConsumerEndpointSearch return non-null nested
		// searches on a new IhubNotificationSearch.
		search.getSubscriptionSearch().getConsumerEndpointSearch().setEndpointReference(consumerEnpointRef);
		search.getSubscriptionSearch().getTopicSearch().setTopicReference(topicRef);
		search.setNotificationStatusDesc(statusDesc);
		search.setMaxResults(maxResults);
		search.setCreatedDateBefore(createdBefore);
		search.setCreatedDateAfter(createdAfter);
		IhubNotificationList notificationList;
		// Calls this class's own search method, so it uses the same business handler as the other
		// notification calls.
		notificationList = searchIhubNotification(search);
		return notificationList;
	}
	
	
	public IhubNotificationInfo saveIhubNotification(IhubNotificationInfo info)throws SystemException, ApplicationException{
		return getIhubPubscribeBH().saveIhubNotification(info);
	}
	
	/**
	 * Wraps the single id in a list so the bulk update is the only write path, then reads the
	 * notification back to return its stored state.
	 */
	public IhubNotificationInfo updateIhubNotificationStatus(Integer id, String status, String updatedBy) throws SystemException, ApplicationException{
		ArrayList ids = new ArrayList();
		ids.add(id);
		// The count of updated rows is ignored; if the id matched nothing, the re-read below
		// decides what is returned.
		updateIhubNotificationStatus(ids, status, updatedBy);
		// This is a second call made after the update, so the result reflects any change made
		// between the two calls.
		return getIhubNotification(id);
	}
	
	/**
	 * ids is a raw list; each element is handed to the handler as is. The returned Integer comes
	 * straight from the handler.
	 */
	public Integer updateIhubNotificationStatus(ArrayList ids, String newStatus, String editedBy)throws SystemException, ApplicationException{
		return getIhubPubscribeBH().updateIhubNotificationStatus(ids, newStatus, editedBy);
	}
	
    ////////////////////////////////////////////////////////////////
    // IhubSubscription
    /////////////////////////////////////////////////////////////
    /**
     * Get an IhubSubscription object for the PK.
     *
     * @param id
     * @return IhubSubscriptionInfo object populated with the specified id primary key.
     * @throws SystemException
     * @throws ApplicationException
     */
    public IhubSubscriptionInfo getIhubSubscription( Integer id) throws SystemException, ApplicationException {
    	return getIhubPubscribeBH().getIhubSubscription(id);
    }
    
    /**
     * Get all of the subscriptions.
     * 
     * @return All of the subscriptions.
     * @throws SystemException
     * @throws ApplicationException
     */
    public IhubSubscriptionList getIhubSubscription() throws SystemException, ApplicationException{
    	// Overload with no arguments that returns every subscription, unlike the search method.
    	return getIhubPubscribeBH().getIhubSubscription();
    }
    
    /**
     * Search for and return a list of ihub subscriptions based on the specified search criteria.
     *
     * @param criteria search criteria.
     * @return The filtered list of ihub subsriptions.
     * @throws SystemException.
     * @throws ApplicationException.
     */
    public IhubSubscriptionList searchIhubSubscription( IhubSubscriptionSearch criteria ) throws SystemException, ApplicationException {
    	return getIhubPubscribeBH().searchIhubSubscription(criteria);
    }
    
    public IhubSubscriptionInfo saveIhubSubscription(IhubSubscriptionInfo info)throws SystemException, ApplicationException{
    	return getIhubPubscribeBH().saveIhubSubscription(info);
    }
	
	////////////////////////////////////////////////////////////////
	// IhubTopic
	/////////////////////////////////////////////////////////////
	/**
	 * Get an IhubTopic object for the PK.
	 *
	 * @param id
	 * @return IhubTopicInfo object populated with the specified id primary key.
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public IhubTopicInfo getIhubTopic( Integer id) throws SystemException, ApplicationException {
		// Topic calls use the "IHub" service, not the business handler.
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.getIhubTopic(id);
		} catch (Exception aException) {
			throw new ApplicationException(aException);
		}
	}
	
	/**
	 * Search for and return a list of ihub topic based on the specified search criteria.
	 *
	 * @param criteria search criteria.
	 * @return The filtered list of ihub topics.
	 * @throws SystemException.
	 * @throws ApplicationException.
	 */
	public IhubTopicList searchIhubTopic( IhubTopicSearch criteria ) throws SystemException, ApplicationException {
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.searchIhubTopic(criteria);
		} catch (Exception aException) {
			throw new ApplicationException(aException);
		}		
	}
	
	/**
	 * Every failure is wrapped as an ApplicationException.
	 */
	public IhubTopicInfo saveIhubTopic(IhubTopicInfo info)throws SystemException, ApplicationException{
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.saveIhubTopic(info);
		} catch (Exception aException) {
			throw new ApplicationException(aException);
		}				
	}

	////////////////////////////////////////////////////////////////
	// IhubService specific actions.
	/////////////////////////////////////////////////////////////
	/**
	 * Ask the IHub service to publish the open events.
	 * @param publishedBy
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public void publishOpenEvents(String publishedBy)throws SystemException, ApplicationException{
		// Publishing runs in the service; this method only forwards publishedBy and wraps any
		// failure.
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			ihubSvc.publishOpenEvents(publishedBy);
		} catch (Exception aException) {
			throw new ApplicationException(aException);
		}				
	}
	
	/**
	 * The message and XPath filter go to the service unchanged; the Boolean result is returned as
	 * the service gives it.
	 */
	public Boolean shouldPublish(String message, String xpathFilter) throws SystemException, ApplicationException{
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.shouldPublish(message, xpathFilter);
		} catch (Exception aException) {
			throw new ApplicationException(aException);
		}			
	}

	/**
	 * The event bytes and parentEventId are passed through as given.
	 */
	public IhubEventInfo submitEvent(String topicReference, byte[] eventMessage, Integer parentEventId, String createdBy) 
		throws SystemException, ApplicationException{
		try{
			IhubService ihubSvc = (IhubService) ServiceFactory.getInstance().getService("IHub");
			return ihubSvc.submitEvent(topicReference, eventMessage, parentEventId, createdBy);
		} catch (Exception aException) {
			throw new ApplicationException(aException);
		}
	}

	public IhubNotificationType transformNotificationToXML(IhubNotificationInfo info)throws SystemException, ApplicationException {
		return getIhubPubscribeBH().transformNotificationToXML(info);
	}

	public IhubEventType transformEventToXML(IhubEventInfo info)throws SystemException, ApplicationException{
		return getIhubPubscribeBH().transformEventToXML(info);
	}
	
	public IhubMessageType transformMessageToXML(IhubMessageInfo info)throws SystemException, ApplicationException {
		return getIhubPubscribeBH().transformMessageToXML(info);
	}
	
	public IhubTopicType transformTopicToXML(IhubTopicInfo info)throws SystemException, ApplicationException {
		return getIhubPubscribeBH().transformTopicToXML(info);
	}
	
	/**
	 * The whole search is handed to the handler; nothing is checked here.
	 */
	public void purgeIhubAll(IhubSubscriptionSearch search)throws SystemException, ApplicationException{
		getIhubPubscribeBH().purgeIhubAll(search);
	}
}
