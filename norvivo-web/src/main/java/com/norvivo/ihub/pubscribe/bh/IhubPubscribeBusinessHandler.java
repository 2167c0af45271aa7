/*
 * Exposes the publish/subscribe store through one DAO. Each get, search, save, update and purge
 * method passes its argument straight to IIhubPubscribeDao and turns any exception into a logged
 * ApplicationException. submitEvent and logEndpointError first look a record up by reference
 * through these wrappers, then save a new record built from it. publishOpenEvents reads the OPEN
 * events and ACTIVE subscriptions once, then hands each event to publishEvent, which filters the
 * subscriptions with shouldPublish before saving notifications and the event. The transform
 * methods copy info objects field by field into the generated XML types, skipping null fields.
 */
package com.norvivo.ihub.pubscribe.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ihub.pubscribe.dao.IIhubPubscribeDao;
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
import com.ibatis.dao.client.DaoManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Handler for the iHub publish/subscribe business: topics, endpoints and their logs, events,
 * subscriptions and notifications. An event is submitted OPEN on a topic; publishing it creates
 * one OPEN notification for every ACTIVE subscription of that topic whose XPath filter the event
 * message passes, and marks the event PUBLISHED. Consumers fetch their notifications and move them
 * through INPROCESS to COMPLETED or ERROR.
 */
public class IhubPubscribeBusinessHandler {

	/**
	 * Statuses are stored and searched as these strings. The event and notification OPEN values
	 * are equal but kept as separate constants, so either can change without the other.
	 */
	public static final String EVENT_STATUS_OPEN = "OPEN";
	public static final String EVENT_STATUS_PUBLISHED = "PUBLISHED";
	public static final String NOTIFICATION_STATUS_OPEN = "OPEN";
	/**
	 * publishOpenEvents asks the DAO only for subscriptions with this status, so other
	 * subscriptions get no notifications.
	 */
	public static final String SUBSCRIPTION_STATUS_ACTIVE = "ACTIVE";

	private static Log m_logger = LogFactory.getLog(IhubPubscribeBusinessHandler.class);

	/**
	 * Set once by a constructor and never reassigned; every method below goes through it.
	 */
	private IIhubPubscribeDao pubscribeDao;

	/**
	 * Any failure to obtain the IIhubPubscribeDao is logged and rethrown as SystemException, so a
	 * constructed handler always holds its DAO.
	 */
	public IhubPubscribeBusinessHandler() throws SystemException {
		try {
			DaoManager daoManager = CoreDaoConfig.getDaomanager();
			// If the registered DAO is of another type, the cast throws ClassCastException; the
			// catch below turns that, like any other failure, into SystemException.
			this.pubscribeDao = (IIhubPubscribeDao) daoManager.getDao(IIhubPubscribeDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing IIhubPubscribeDao. ", e);
			throw new SystemException(e);
		}
	}

	/**
	 * Works on the given DAO instead of the configured one.
	 */
	public IhubPubscribeBusinessHandler(IIhubPubscribeDao pubscribeDao) {
		// A null DAO is accepted here; it fails only on the first call, where the resulting
		// NullPointerException is wrapped as ApplicationException.
		this.pubscribeDao = pubscribeDao;
	}

	////////////////////////////////////////////////////////////////
	// IhubEndpoint
	/////////////////////////////////////////////////////////////
	public IhubEndpointInfo getIhubEndpoint(Integer id) throws ApplicationException {
		// This wrapper shape repeats for every DAO call below. Any Exception, checked or not, is
		// logged through m_logger.error and rethrown wrapped in ApplicationException, so callers
		// see one exception type.
		try {
			return pubscribeDao.getIhubEndpoint(id);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubEndpointList searchIhubEndpoint(IhubEndpointSearch criteria) throws ApplicationException {
		try {
			return pubscribeDao.searchIhubEndpoint(criteria);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubEndpointInfo saveIhubEndpoint(IhubEndpointInfo info) throws ApplicationException {
		try {
			return pubscribeDao.saveIhubEndpoint(info);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	/**
	 * Adds a log entry of the given level to the endpoint with the given reference. An unknown
	 * reference is an ApplicationException.
	 */
	public void logEndpointError(String endpointReference, Integer endpointLogLevel, String message, String createdBy)
			throws ApplicationException {
		IhubEndpointSearch search = new IhubEndpointSearch();
		search.setEndpointReference(endpointReference);
		IhubEndpointList endpoints = searchIhubEndpoint(search);
		// A null list and an empty one both count as an unknown reference.
		if (endpoints == null || endpoints.size() == 0) {
			throw new ApplicationException("No iHub endpoint with reference " + endpointReference);
		}
		// When several endpoints share the reference, only the first one in the DAO's list gets
		// the log entry.
		IhubEndpointInfo endpoint = (IhubEndpointInfo) endpoints.get(0);

		IhubEndpointLogInfo log = new IhubEndpointLogInfo();
		log.setEndpointId(endpoint.getEndpointId());
		log.setEndpointLogLevel(endpointLogLevel);
		log.setEndpointLogMessage(message);
		log.setCreatedBy(createdBy);
		log.setEditedBy(createdBy);
		// The saved log that saveIhubEndpointLog returns is discarded; this method returns
		// nothing.
		saveIhubEndpointLog(log);
	}

	////////////////////////////////////////////////////////////////
	// IhubEndpointLog
	/////////////////////////////////////////////////////////////
	public IhubEndpointLogInfo getIhubEndpointLog(Integer id) throws ApplicationException {
		try {
			return pubscribeDao.getIhubEndpointLog(id);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubEndpointLogList searchIhubEndpointLog(IhubEndpointLogSearch criteria) throws ApplicationException {
		try {
			return pubscribeDao.searchIhubEndpointLog(criteria);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubEndpointLogInfo saveIhubEndpointLog(IhubEndpointLogInfo info) throws ApplicationException {
		try {
			return pubscribeDao.saveIhubEndpointLog(info);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	////////////////////////////////////////////////////////////////
	// IhubEvent
	/////////////////////////////////////////////////////////////
	public IhubEventInfo getIhubEvent(Integer id) throws ApplicationException {
		try {
			return pubscribeDao.getIhubEvent(id);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubEventList searchIhubEvent(IhubEventSearch criteria) throws ApplicationException {
		try {
			return pubscribeDao.searchIhubEvent(criteria);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubEventInfo saveIhubEvent(IhubEventInfo info) throws ApplicationException {
		try {
			return pubscribeDao.saveIhubEvent(info);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	////////////////////////////////////////////////////////////////
	// IhubNotification
	/////////////////////////////////////////////////////////////
	public IhubNotificationInfo getIhubNotification(Integer id) throws ApplicationException {
		try {
			return pubscribeDao.getIhubNotification(id);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubNotificationList searchIhubNotification(IhubNotificationSearch criteria) throws ApplicationException {
		try {
			return pubscribeDao.searchIhubNotification(criteria);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubNotificationInfo saveIhubNotification(IhubNotificationInfo info) throws ApplicationException {
		try {
			return pubscribeDao.saveIhubNotification(info);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	/**
	 * Sets the status with the given description on every notification in ids; returns the
	 * number of notifications updated.
	 */
	public Integer updateIhubNotificationStatus(ArrayList ids, String newStatus, String editedBy) throws ApplicationException {
		try {
			return pubscribeDao.updateIhubNotificationStatus(ids, newStatus, editedBy);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	////////////////////////////////////////////////////////////////
	// IhubSubscription
	/////////////////////////////////////////////////////////////
	public IhubSubscriptionInfo getIhubSubscription(Integer id) throws ApplicationException {
		try {
			return pubscribeDao.getIhubSubscription(id);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	/**
	 * This no-argument overload returns a whole list from the DAO, where the Integer overload
	 * returns a single subscription by id.
	 */
	public IhubSubscriptionList getIhubSubscription() throws ApplicationException {
		try {
			return pubscribeDao.getIhubSubscription();
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubSubscriptionList searchIhubSubscription(IhubSubscriptionSearch criteria) throws ApplicationException {
		try {
			return pubscribeDao.searchIhubSubscription(criteria);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubSubscriptionInfo saveIhubSubscription(IhubSubscriptionInfo info) throws ApplicationException {
		try {
			return pubscribeDao.saveIhubSubscription(info);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	/**
	 * Deletes the data of the subscription the search names that is older than its purge factor.
	 */
	public void purgeIhubAll(IhubSubscriptionSearch search) throws ApplicationException {
		try {
			pubscribeDao.purgeIhubAll(search);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	////////////////////////////////////////////////////////////////
	// IhubTopic
	/////////////////////////////////////////////////////////////
	public IhubTopicInfo getIhubTopic(Integer id) throws ApplicationException {
		try {
			return pubscribeDao.getIhubTopic(id);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubTopicList searchIhubTopic(IhubTopicSearch criteria) throws ApplicationException {
		try {
			return pubscribeDao.searchIhubTopic(criteria);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	public IhubTopicInfo saveIhubTopic(IhubTopicInfo info) throws ApplicationException {
		try {
			return pubscribeDao.saveIhubTopic(info);
		} catch (Exception ex) {
			m_logger.error(ex);
			throw new ApplicationException(ex);
		}
	}

	////////////////////////////////////////////////////////////////
	// Publish / subscribe
	/////////////////////////////////////////////////////////////
	/**
	 * Stores a new OPEN event with the given message on the topic with the given reference. An
	 * unknown topic is an ApplicationException. Returns the stored event.
	 */
	public IhubEventInfo submitEvent(String topicReference, byte[] eventMessage, Integer parentEventId, String createdBy)
			throws ApplicationException {
		IhubTopicSearch search = new IhubTopicSearch();
		search.setTopicReference(topicReference);
		// The lookup goes through searchIhubTopic, so a DAO failure surfaces as
		// ApplicationException before the unknown-topic check runs.
		IhubTopicList topics = searchIhubTopic(search);
		if (topics == null || topics.size() == 0) {
			throw new ApplicationException("No iHub topic with reference " + topicReference);
		}
		// When several topics share one reference, the event is tied to the first one returned.
		IhubTopicInfo topic = (IhubTopicInfo) topics.get(0);

		IhubEventInfo event = new IhubEventInfo();
		event.setTopicId(topic.getTopicId());
		// publishEvent matches subscriptions on the stored topic id, not on the topic object set
		// here.
		event.setTopic(topic);
		event.setParentEventId(parentEventId);
		// This relies on a fresh IhubEventInfo already holding a message object; the byte array,
		// null included, is stored in it unchanged.
		event.getMessage().setMessage(eventMessage);
		event.setEventStatusDesc(EVENT_STATUS_OPEN);
		event.setCreatedBy(createdBy);
		event.setEditedBy(createdBy);
		// Returns the event the DAO gives back from the save, not the local object.
		return saveIhubEvent(event);
	}

	/**
	 * Publishes every OPEN event: each ACTIVE subscription of the event's topic whose filter the
	 * message passes gets an OPEN notification carrying the event message, and the event is then
	 * marked PUBLISHED. An event that fails is logged and stays OPEN for the next run.
	 */
	public void publishOpenEvents(String publishedBy) throws ApplicationException {
		IhubEventSearch eventSearch = new IhubEventSearch();
		eventSearch.setEventStatusDesc(EVENT_STATUS_OPEN);
		IhubEventList events = searchIhubEvent(eventSearch);
		// Returning early when there are no OPEN events skips the subscription query altogether.
		if (events == null || events.size() == 0) {
			return;
		}

		IhubSubscriptionSearch subscriptionSearch = new IhubSubscriptionSearch();
		subscriptionSearch.setSubscriptionStatusDesc(SUBSCRIPTION_STATUS_ACTIVE);
		// Subscriptions are read once and shared by every event of the run, so a subscription
		// saved after this read counts only from the next run. A null list makes each event fail
		// inside publishEvent and stay OPEN.
		IhubSubscriptionList subscriptions = searchIhubSubscription(subscriptionSearch);

		for (Iterator it = events.iterator(); it.hasNext();) {
			IhubEventInfo event = (IhubEventInfo) it.next();
			// Catching per event lets the loop go on with the remaining events; only the two
			// searches above can make the whole method throw.
			try {
				publishEvent(event, subscriptions, publishedBy);
			} catch (Exception e) {
				m_logger.error("Error publishing iHub event " + event.getEventId(), e);
			}
		}
	}

	/**
	 * Works in two passes. It first collects the subscriptions on the event's topic whose filter
	 * passes, then saves a notification for each, and only after all of them saves the event as
	 * PUBLISHED. Because all matching ends before any save, a filter that throws stops the event
	 * before any notification is written.
	 */
	private void publishEvent(IhubEventInfo event, IhubSubscriptionList subscriptions, String publishedBy)
			throws ApplicationException {
		// getEventMessage() is called only when the message object holds bytes. With no bytes, the
		// message is null and shouldPublish rejects every subscription that has a non-blank
		// filter.
		String message = event.getMessage().getMessage() == null ? null : event.getEventMessage();
		ArrayList matched = new ArrayList();
		for (Iterator it = subscriptions.iterator(); it.hasNext();) {
			IhubSubscriptionInfo subscription = (IhubSubscriptionInfo) it.next();
			// A subscription without a topic id never matches; equals compares the Integer values,
			// not object identity.
			if (subscription.getTopicId() == null || !subscription.getTopicId().equals(event.getTopicId())) {
				continue;
			}
			// Example: the filter /order[@type='rush'] passes the message <order type='rush'/> and
			// rejects <order type='bulk'/>, while a blank filter passes even a null message.
			if (!shouldPublish(message, subscription.getXpathFilter()).booleanValue()) {
				continue;
			}
			matched.add(subscription);
		}
		for (Iterator it = matched.iterator(); it.hasNext();) {
			IhubSubscriptionInfo subscription = (IhubSubscriptionInfo) it.next();
			IhubNotificationInfo notification = new IhubNotificationInfo();
			notification.setSubscriptionId(subscription.getSubscriptionId());
			notification.setEventId(event.getEventId());
			// The notification points at the message already stored for the event.
			notification.setMessage(event.getMessage());
			notification.setNotificationStatusDesc(NOTIFICATION_STATUS_OPEN);
			notification.setCreatedBy(publishedBy);
			notification.setEditedBy(publishedBy);
			// Each notification is saved on its own, so a failure part way leaves the earlier ones
			// saved and the event still OPEN.
			saveIhubNotification(notification);
		}
		// The status changes on the event object that came from the search, which is then saved
		// back whole with the new editor.
		event.setEventStatusDesc(EVENT_STATUS_PUBLISHED);
		event.setEditedBy(publishedBy);
		saveIhubEvent(event);
	}

	/**
	 * True when the subscription filter lets the message through: a blank filter passes every
	 * message; otherwise the XPath expression is evaluated as a boolean on the message document
	 * (a path passes when it selects any node). Prefixes in the filter resolve to the namespaces
	 * declared on the message's root element. A message that is not XML is an
	 * ApplicationException.
	 */
	public Boolean shouldPublish(String xmlMessage, String xpathFilter) throws ApplicationException {
		if (xpathFilter == null || xpathFilter.trim().length() == 0) {
			return Boolean.TRUE;
		}
		// A null message with a non-blank filter is rejected rather than treated as an error.
		if (xmlMessage == null) {
			return Boolean.FALSE;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness lets prefixed names in the filter match elements by namespace
			// URI through the context set below.
			factory.setNamespaceAware(true);
			// These settings turn off DTD loading, XInclude and external entity expansion, so
			// parsing reads nothing beyond the message string itself.
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			// Declared final because the anonymous NamespaceContext below reads it.
			final Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xmlMessage)));
			XPath xpath = XPathFactory.newInstance().newXPath();
			xpath.setNamespaceContext(new NamespaceContext() {
				public String getNamespaceURI(String prefix) {
					// An empty prefix is passed to lookupNamespaceURI as null, which DOM takes to
					// mean the default namespace.
					return doc.getDocumentElement().lookupNamespaceURI(prefix.length() == 0 ? null : prefix);
				}
				public String getPrefix(String namespaceURI) {
					return doc.getDocumentElement().lookupPrefix(namespaceURI);
				}
				public Iterator getPrefixes(String namespaceURI) {
					// Yields at most one prefix: the one lookupPrefix finds on the root element.
					ArrayList prefixes = new ArrayList();
					String prefix = getPrefix(namespaceURI);
					if (prefix != null) {
						prefixes.add(prefix);
					}
					return prefixes.iterator();
				}
			});
			// XPathConstants.BOOLEAN applies XPath's boolean() conversion: a number is true unless
			// it is zero or NaN, and a string is true when non-empty. Example: count(/a/b) > 1
			// passes <a><b/><b/></a> and rejects <a><b/></a>.
			return (Boolean) xpath.evaluate(xpathFilter.trim(), doc, XPathConstants.BOOLEAN);
		} catch (Exception ex) {
			// Parse errors and invalid XPath expressions both end here, logged with the filter
			// text.
			m_logger.error("Error applying filter " + xpathFilter, ex);
			throw new ApplicationException(ex);
		}
	}

	////////////////////////////////////////////////////////////////
	// XML transforms
	/////////////////////////////////////////////////////////////
	public IhubNotificationType transformNotificationToXML(IhubNotificationInfo info) throws ApplicationException {
		// Only non-null Integer fields are copied, unboxed with intValue(); a null id leaves the
		// XML field untouched rather than setting 0.
		IhubNotificationType type = IhubNotificationType.Factory.newInstance();
		if (info.getNotificationId() != null) {
			type.setNotificationId(info.getNotificationId().intValue());
		}
		if (info.getSubscriptionId() != null) {
			type.setSubscriptionId(info.getSubscriptionId().intValue());
		}
		if (info.getEventId() != null) {
			type.setEventId(info.getEventId().intValue());
		}
		if (info.getNotificationStatusDesc() != null) {
			type.setNotificationStatusDesc(info.getNotificationStatusDesc());
		}
		// The message is converted without a null check, so the notification must hold a message
		// object.
		type.setMessage(transformMessageToXML(info.getMessage()));
		return type;
	}

	public IhubEventType transformEventToXML(IhubEventInfo info) throws ApplicationException {
		IhubEventType type = IhubEventType.Factory.newInstance();
		if (info.getEventId() != null) {
			type.setEventId(info.getEventId().intValue());
		}
		if (info.getParentEventId() != null) {
			type.setParentEventId(info.getParentEventId().intValue());
		}
		if (info.getEventStatusDesc() != null) {
			type.setEventStatusDesc(info.getEventStatusDesc());
		}
		if (info.getTopicId() != null) {
			// The topic is reloaded by id through getIhubTopic rather than taken from the event's
			// topic field. A DAO failure here therefore makes the whole transform throw
			// ApplicationException, and a topic the DAO does not find is left out of the result.
			IhubTopicInfo topic = getIhubTopic(info.getTopicId());
			if (topic != null) {
				type.setTopic(transformTopicToXML(topic));
			}
		}
		type.setMessage(transformMessageToXML(info.getMessage()));
		return type;
	}

	public IhubMessageType transformMessageToXML(IhubMessageInfo info) throws ApplicationException {
		IhubMessageType type = IhubMessageType.Factory.newInstance();
		if (info.getMessageId() != null) {
			type.setMessageId(info.getMessageId().intValue());
		}
		if (info.getMessage() != null) {
			// A null byte array is skipped, leaving the XML message field unset.
			type.setMessage(info.getMessage());
		}
		return type;
	}

	public IhubTopicType transformTopicToXML(IhubTopicInfo info) throws ApplicationException {
		IhubTopicType type = IhubTopicType.Factory.newInstance();
		if (info.getTopicId() != null) {
			type.setTopicId(info.getTopicId().intValue());
		}
		if (info.getTopicReference() != null) {
			type.setTopicReference(info.getTopicReference());
		}
		if (info.getTopicNamespace() != null) {
			type.setTopicNamespace(info.getTopicNamespace());
		}
		if (info.getTopicNamespaceLocation() != null) {
			type.setTopicNamespaceLocation(info.getTopicNamespaceLocation());
		}
		if (info.getTopicDescription() != null) {
			type.setTopicDescription(info.getTopicDescription());
		}
		return type;
	}
}
