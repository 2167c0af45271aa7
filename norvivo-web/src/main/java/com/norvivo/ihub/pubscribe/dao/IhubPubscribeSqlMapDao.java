/*
 * Implements the hub data access contract with iBATIS SQL map statements named by namespaced ids.
 * Every search runs in two steps: a private helper queries the matching ids, then the entity's get
 * statement is reused with that id list to load full records, and this second step is skipped when
 * no id matched. Nested topic, endpoint or subscription criteria are first resolved to id lists by
 * the same helpers, and an empty list ends the outer search early. Saves insert when the id is
 * null, taking a new id from a sequence statement, and otherwise update; either way they then
 * re-read the row, and event and notification inserts store their message body first.
 */
package com.norvivo.ihub.pubscribe.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.pubscribe.info.IhubEndpointInfo;
import com.norvivo.ihub.pubscribe.info.IhubEndpointList;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogInfo;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogList;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogSearch;
import com.norvivo.ihub.pubscribe.info.IhubEndpointSearch;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.info.IhubEventList;
import com.norvivo.ihub.pubscribe.info.IhubEventSearch;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationList;
import com.norvivo.ihub.pubscribe.info.IhubNotificationSearch;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionInfo;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionList;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionSearch;
import com.norvivo.ihub.pubscribe.info.IhubTopicInfo;
import com.norvivo.ihub.pubscribe.info.IhubTopicList;
import com.norvivo.ihub.pubscribe.info.IhubTopicSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own. All database access goes through the queryForObject, queryForList,
 * insert, update and delete helpers inherited from CoreSqlMapDao, each given a mapped statement
 * name and a parameter object.
 */
public class IhubPubscribeSqlMapDao extends CoreSqlMapDao implements IIhubPubscribeDao {
	public IhubPubscribeSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}
	
	/**
	 * The map key must match the statement's parameter name. searchIhubEndpoint reuses the same
	 * statement with an endpointIdList key instead, so one statement serves both single and list
	 * lookups.
	 */
	public IhubEndpointInfo getIhubEndpoint(Integer endpointId) throws DaoException {
		Map parms = new HashMap();
		parms.put("endpointId", endpointId);
		
		return (IhubEndpointInfo) queryForObject("IhubEndpoint.getIhubEndpoint", parms);
	}
	public IhubEndpointList searchIhubEndpoint(IhubEndpointSearch ihubEndpointSearch) throws DaoException {
		IhubEndpointList returnList = new IhubEndpointList();
		
		// Step one finds the matching ids. For example, criteria matching endpoints 4 and 9 yield
		// [4, 9], and step two then loads exactly those two records.
		List endpointIdList = searchIhubEndpointIds(ihubEndpointSearch);
		
		// With no matching id the second query is never run and an empty list is returned.
		if (endpointIdList.size() > 0) {
			Map parms = new HashMap();
			parms.put("endpointIdList", endpointIdList);

			returnList.addAll(queryForList("IhubEndpoint.getIhubEndpoint", parms));
		}
		
		return returnList;
	}

	/**
	 * Unlike the other id helpers, this passes the search object itself, so the statement reads
	 * its properties directly. The log and subscription searches call it for their nested endpoint
	 * criteria.
	 */
	private List searchIhubEndpointIds(IhubEndpointSearch ihubEndpointSearch) throws DaoException {
		return queryForList("IhubEndpoint.searchIhubEndpointIds", ihubEndpointSearch);
	}
	
	public IhubEndpointInfo saveIhubEndpoint(IhubEndpointInfo ihubEndpointInfo) throws DaoException {
		
		// The insert branch writes the new id onto the argument, which is why the re-read below
		// works for both branches. The caller gets a freshly loaded object, not the one passed in.
		if (ihubEndpointInfo.getEndpointId() == null) {
			insertIhubEndpoint(ihubEndpointInfo);
		}
		else {
			updateIhubEndpoint(ihubEndpointInfo);
		}
		
		return getIhubEndpoint(ihubEndpointInfo.getEndpointId());
	}
	private void insertIhubEndpoint(IhubEndpointInfo ihubEndpointInfo) throws DaoException {
		// The id is taken from a sequence statement and set before the insert runs. If the insert
		// throws, the argument keeps that id, so a later save of the same object takes the update
		// branch.
		Integer endpointId = (Integer) queryForObject("IhubEndpoint.getIhubEndpointSeq", null);
		ihubEndpointInfo.setEndpointId(endpointId);
		
		insert("IhubEndpoint.insertIhubEndpoint", ihubEndpointInfo);
	}
	private void updateIhubEndpoint(IhubEndpointInfo ihubEndpointInfo) throws DaoException {
		update("IhubEndpoint.updateIhubEndpoint", ihubEndpointInfo);
	}
	
	public IhubEndpointLogInfo getIhubEndpointLog(Integer endpointLogId) throws DaoException {
		Map parms = new HashMap();
		parms.put("endpointLogId", endpointLogId);
		
		return (IhubEndpointLogInfo) queryForObject("IhubEndpoint.getIhubEndpointLog", parms);
	}
	public IhubEndpointLogList searchIhubEndpointLog(IhubEndpointLogSearch ihubEndpointLogSearch) throws DaoException {
		IhubEndpointLogList returnList = new IhubEndpointLogList();
		
		List endpointLogIdList = searchIhubEndpointLogIds(ihubEndpointLogSearch);
		
		if (endpointLogIdList.size() > 0) {
			Map parms = new HashMap();
			parms.put("endpointLogIdList", endpointLogIdList);

			returnList.addAll(queryForList("IhubEndpoint.getIhubEndpointLog", parms));
		}
		
		return returnList;
	}

	private List searchIhubEndpointLogIds(IhubEndpointLogSearch ihubEndpointLogSearch) throws DaoException {
		
		Map parms = new HashMap();
		// Every criterion key is put even when its value is null. The nested endpoint search is
		// dereferenced below without a null check, so it must be present even when it holds no
		// criteria.
		parms.put("endpointLogId", ihubEndpointLogSearch.getEndpointLogId());
		parms.put("endpointLogLevel", ihubEndpointLogSearch.getEndpointLogLevel());		
		parms.put("endpointLogStatusId", ihubEndpointLogSearch.getEndpointLogStatusId());

		// The nested endpoint criteria narrow the log search to the endpoints they match. If they
		// match none, no log can match and an empty list is returned.
		if (ihubEndpointLogSearch.getEndpointSearch().isSearchCriteria()) {
			List endpointIdList = searchIhubEndpointIds(ihubEndpointLogSearch.getEndpointSearch());
			
			if (endpointIdList.size() > 0) {
				parms.put("endpointIdList", endpointIdList);
			}
			else {
				return new ArrayList();
			}
		}

		// endpointIdList is in the map only when nested endpoint criteria were set and matched at
		// least one endpoint; otherwise that key is absent.
		return queryForList("IhubEndpoint.searchIhubEndpointLogIds", parms);
	}
	
	public IhubEndpointLogInfo saveIhubEndpointLog(IhubEndpointLogInfo ihubEndpointLogInfo) throws DaoException {
		
		if (ihubEndpointLogInfo.getEndpointLogId() == null) {
			insertIhubEndpointLog(ihubEndpointLogInfo);
		}
		else {
			updateIhubEndpointLog(ihubEndpointLogInfo);
		}
		
		return getIhubEndpointLog(ihubEndpointLogInfo.getEndpointLogId());
	}
	private void insertIhubEndpointLog(IhubEndpointLogInfo ihubEndpointLogInfo) throws DaoException {
		
		Integer endpointLogId = (Integer) queryForObject("IhubEndpoint.getIhubEndpointLogSeq", null);
		ihubEndpointLogInfo.setEndpointLogId(endpointLogId);
		
		insert("IhubEndpoint.insertIhubEndpointLog", ihubEndpointLogInfo);
	}
	private void updateIhubEndpointLog(IhubEndpointLogInfo ihubEndpointLogInfo) throws DaoException {
		
		update("IhubEndpoint.updateIhubEndpointLog", ihubEndpointLogInfo);
	}
	
	public IhubEventInfo getIhubEvent(Integer eventId) throws DaoException {
		Map parms = new HashMap();
		parms.put("eventId", eventId);
		
		return (IhubEventInfo) queryForObject("IhubEvent.getIhubEvent", parms);
	}
	public IhubEventList searchIhubEvent(IhubEventSearch ihubEventSearch) throws DaoException {
		IhubEventList returnList = new IhubEventList();
		Map parms = new HashMap();
		
		List eventIdList = searchIhubEventIds(ihubEventSearch);
		
		if (eventIdList.size() > 0) {
			parms.put("eventIdList", eventIdList);

			returnList.addAll(queryForList("IhubEvent.getIhubEvent", parms));
		}
		
		return returnList;
	}

	private List searchIhubEventIds(IhubEventSearch ihubEventSearch) throws DaoException {
		Map parms = new HashMap();
		// The topic search is dereferenced below without a null check, so an event search must
		// always carry one, even with no criteria set.
		parms.put("eventId", ihubEventSearch.getEventId());
		parms.put("eventStatusId", ihubEventSearch.getEventStatusId());

		// If the topic criteria match no topic, no event can match and an empty list is returned.
		if (ihubEventSearch.getTopicSearch().isSearchCriteria()) {
			List topicIdList = searchIhubTopicIds(ihubEventSearch.getTopicSearch());
			
			if (topicIdList.size() > 0) {
				parms.put("topicIdList", topicIdList);
			}
			else {
				return new ArrayList();
			}
		}

		// topicIdList is present only when topic criteria were given and matched at least one
		// topic.
		return queryForList("IhubEvent.searchIhubEventIds", parms);
	}
	
	public IhubEventInfo saveIhubEvent(IhubEventInfo ihubEventInfo) throws DaoException {
		
		// An insert also stores the event's message body when the message has no id yet; an update
		// leaves the message alone.
		if (ihubEventInfo.getEventId() == null) {
			insertIhubEvent(ihubEventInfo);
		}
		else {
			updateIhubEvent(ihubEventInfo);
		}
		
		return getIhubEvent(ihubEventInfo.getEventId());
	}
	private void insertIhubEvent(IhubEventInfo ihubEventInfo) throws DaoException {
		
		// Order matters here. The event id is reserved first, the parent id is normalised, and the
		// message row is created so its id can go into the event row; only then is the event
		// inserted.
		Integer eventId = (Integer) queryForObject("IhubEvent.getIhubEventSeq", null);
		ihubEventInfo.setEventId(eventId);
 
		// Zero or negative parent ids mean no parent and become null, so 0 or -1 is stored as null
		// while 7 is kept. A null parent is left as it is.
		if (ihubEventInfo.getParentEventId() != null && ihubEventInfo.getParentEventId().intValue() <= 0) {
			ihubEventInfo.setParentEventId(null);
		}
 	
		// getMessage() must be non-null. A message that already has an id is reused as is, and its
		// body is not written again.
		if (ihubEventInfo.getMessage().getMessageId() == null) {
			Integer messageId = insertIhubMessage(ihubEventInfo.getMessage().getMessage());
			ihubEventInfo.getMessage().setMessageId(messageId);
		}		

		insert("IhubEvent.insertIhubEvent", ihubEventInfo);
	}
	private void updateIhubEvent(IhubEventInfo ihubEventInfo) throws DaoException {
		// This applies the same parent normalisation as the insert, so a parent id of 0 never
		// reaches the update statement. The message row is not touched on update.
		if (ihubEventInfo.getParentEventId() != null && ihubEventInfo.getParentEventId().intValue() <= 0) {
			ihubEventInfo.setParentEventId(null);
		}
		
		update("IhubEvent.updateIhubEvent", ihubEventInfo);
	}
	
	public IhubNotificationInfo getIhubNotification(Integer notificationId) throws DaoException {
		Map parms = new HashMap();
		parms.put("notificationId", notificationId);
		
		return (IhubNotificationInfo) queryForObject("IhubNotification.getIhubNotification", parms);
	}
	public IhubNotificationList searchIhubNotification(IhubNotificationSearch ihubNotificationSearch) throws DaoException {
		IhubNotificationList returnList = new IhubNotificationList();
		Map parms = new HashMap();
		
		List notificationIdList = searchIhubNotificationIds(ihubNotificationSearch);
		
		if (notificationIdList.size() > 0) {
			parms.put("notificationIdList", notificationIdList);

			returnList.addAll(queryForList("IhubNotification.getIhubNotification", parms));
		}
		
		return returnList;
	}

	private List searchIhubNotificationIds(IhubNotificationSearch ihubNotificationSearch) throws DaoException {
		Map parms = new HashMap();
		parms.put("notificationId", ihubNotificationSearch.getNotificationId());
		parms.put("notificationStatusId", ihubNotificationSearch.getNotificationStatusId());
		// Only a positive limit is passed on: 50 stays 50, while null, 0 or a negative value all
		// become a null maxResults.
		if (ihubNotificationSearch.getMaxResults() != null && ihubNotificationSearch.getMaxResults().intValue() > 0) {
			parms.put("maxResults", ihubNotificationSearch.getMaxResults());
		}
		else {
			parms.put("maxResults", null);
		}
		parms.put("createdBefore", ihubNotificationSearch.getCreatedDateBefore());
		parms.put("createdAfter", ihubNotificationSearch.getCreatedDateAfter());

		// Subscription criteria that match no subscription yield an empty list.
		if (ihubNotificationSearch.getSubscriptionSearch().isSearchCriteria()) {
			// The nested subscription search is fully resolved first, including its own topic and
			// consumer endpoint criteria. It must not be null, because it is dereferenced without
			// a check.
			List subscriptionIdList = searchIhubSubscriptionIds(ihubNotificationSearch.getSubscriptionSearch());
			
			if (subscriptionIdList.size() > 0) {
				parms.put("subscriptionIdList", subscriptionIdList);
			}
			else {
				return new ArrayList();
			}
		}
		
		return queryForList("IhubNotification.searchIhubNotificationIds", parms);
	}	

	public IhubNotificationInfo saveIhubNotification(IhubNotificationInfo ihubNotificationInfo) throws DaoException {
		
		if (ihubNotificationInfo.getNotificationId() == null) {
			insertIhubNotification(ihubNotificationInfo);
		}
		else {
			updateIhubNotification(ihubNotificationInfo);
		}
		
		return getIhubNotification(ihubNotificationInfo.getNotificationId());
	}
	private void insertIhubNotification(IhubNotificationInfo ihubNotificationInfo) throws DaoException {
		// Order: the notification id comes from its sequence, then the message row is created if
		// needed, then the notification row is inserted with the message id now set on its
		// message.
		Integer notificationId = (Integer) queryForObject("IhubNotification.getIhubNotificationSeq", null);
		ihubNotificationInfo.setNotificationId(notificationId);
		
		if (ihubNotificationInfo.getMessage().getMessageId() == null) {
			Integer messageId = insertIhubMessage(ihubNotificationInfo.getMessage().getMessage());
			ihubNotificationInfo.getMessage().setMessageId(messageId);
		}		

		insert("IhubNotification.insertIhubNotification", ihubNotificationInfo);
	}
	private void updateIhubNotification(IhubNotificationInfo ihubNotificationInfo) throws DaoException {
			
		// Only the notification row is updated; its message body is not rewritten.
		update("IhubNotification.updateIhubNotification", ihubNotificationInfo);
	}

	public IhubSubscriptionInfo getIhubSubscription(Integer subscriptionId) throws DaoException {
		Map parms = new HashMap();
		parms.put("subscriptionId", subscriptionId);
		
		return (IhubSubscriptionInfo) queryForObject("IhubSubscription.getIhubSubscription", parms);
	}
	/**
	 * Runs the single-subscription statement with a null parameter object, so neither
	 * subscriptionId nor subscriptionIdList is set, and returns whatever rows that yields.
	 */
	public IhubSubscriptionList getIhubSubscription() throws DaoException {
		IhubSubscriptionList list = new IhubSubscriptionList();
		
			list.addAll(queryForList("IhubSubscription.getIhubSubscription", null));
		return list;
	}
	
	public IhubSubscriptionList searchIhubSubscription(IhubSubscriptionSearch ihubSubscriptionSearch) throws DaoException {
		IhubSubscriptionList returnList = new IhubSubscriptionList();
		Map parms = new HashMap();
		
		List subscriptionIdList = searchIhubSubscriptionIds(ihubSubscriptionSearch);
		if (subscriptionIdList.size() > 0) {
			parms.put("subscriptionIdList", subscriptionIdList);
			returnList.addAll(queryForList("IhubSubscription.getIhubSubscription", parms));
		}
		
		return returnList;
	}

	private List searchIhubSubscriptionIds(IhubSubscriptionSearch ihubSubscriptionSearch) throws DaoException {
		Map parms = new HashMap();
		// Every criterion key is put even when null. The topic and consumer endpoint search
		// objects read below must both be present.
		parms.put("subscriptionId", ihubSubscriptionSearch.getSubscriptionId());
		parms.put("subscriptionStatusId", ihubSubscriptionSearch.getSubscriptionStatusId());
		parms.put("subscriptionVersion", ihubSubscriptionSearch.getSubscriptionVersion());
		parms.put("useNotifyFlag", ihubSubscriptionSearch.getUseNotifyFlag());
		parms.put("xpathFilter", ihubSubscriptionSearch.getXpathFilter());

		// The topic and consumer endpoint filters are each added when their own criteria are set.
		// A search that finds nothing yields an empty list.
		if (ihubSubscriptionSearch.getTopicSearch().isSearchCriteria()) {
			List topicIdList = searchIhubTopicIds(ihubSubscriptionSearch.getTopicSearch());
			
			if (topicIdList.size() > 0) {
				parms.put("topicIdList", topicIdList);
			}
			else {
				return new ArrayList();
			}
		}

		// This is checked after the topic filter, so an empty topic match returns before the
		// endpoint query runs. When both filters are set, both id lists go into the same parameter
		// map.
		if (ihubSubscriptionSearch.getConsumerEndpointSearch().isSearchCriteria()) {
			List consumerEndpointIdList = searchIhubEndpointIds(ihubSubscriptionSearch.getConsumerEndpointSearch());
			
			if (consumerEndpointIdList.size() > 0) {
				parms.put("consumerEndpointIdList", consumerEndpointIdList);
			}
			else {
				return new ArrayList();
			}
		}

		return queryForList("IhubSubscription.searchIhubSubscriptionIds", parms);
	}

	public IhubSubscriptionInfo saveIhubSubscription(IhubSubscriptionInfo ihubSubscriptionInfo) throws DaoException {
		
		if (ihubSubscriptionInfo.getSubscriptionId() == null) {
			insertIhubSubscription(ihubSubscriptionInfo);
		}
		else {
			updateIhubSubscription(ihubSubscriptionInfo);
		}
		
		return getIhubSubscription(ihubSubscriptionInfo.getSubscriptionId());
	}
	private void insertIhubSubscription(IhubSubscriptionInfo ihubSubscriptionInfo) throws DaoException {
		Integer subscriptionId = (Integer) queryForObject("IhubSubscription.getIhubSubscriptionSeq", null);
		ihubSubscriptionInfo.setSubscriptionId(subscriptionId);
		
		insert("IhubSubscription.insertIhubSubscription", ihubSubscriptionInfo);
	}
	private void updateIhubSubscription(IhubSubscriptionInfo ihubSubscriptionInfo) throws DaoException {
		update("IhubSubscription.updateIhubSubscription", ihubSubscriptionInfo);
	}	
	
	public IhubTopicInfo getIhubTopic(Integer topicId) throws DaoException {
		Map parms = new HashMap();
		parms.put("topicId", topicId);
		
		return (IhubTopicInfo) queryForObject("IhubTopic.getIhubTopic", parms);
	}
	public IhubTopicList searchIhubTopic(IhubTopicSearch ihubTopicSearch) throws DaoException {
		IhubTopicList returnList = new IhubTopicList();
		Map parms = new HashMap();
		
		List topicIdList = searchIhubTopicIds(ihubTopicSearch);
		
		if (topicIdList.size() > 0) {
			parms.put("topicIdList", topicIdList);

			returnList.addAll(queryForList("IhubTopic.getIhubTopic", parms));
		}
		
		return returnList;
	}

	/**
	 * Topic criteria have no nested searches, so this is a single query. The event and
	 * subscription searches call it to resolve their topic criteria.
	 */
	private List searchIhubTopicIds(IhubTopicSearch ihubTopicSearch) throws DaoException {
		Map parms = new HashMap();
		parms.put("topicId", ihubTopicSearch.getTopicId());
		parms.put("topicNamespace", ihubTopicSearch.getTopicNamespace());
		parms.put("topicNamespaceLocation", ihubTopicSearch.getTopicNamespaceLocation());
		parms.put("topicReference", ihubTopicSearch.getTopicReference());

		return queryForList("IhubTopic.searchIhubTopicIds", parms);
	}
	
	public IhubTopicInfo saveIhubTopic(IhubTopicInfo ihubTopicInfo) throws DaoException {
		
		if (ihubTopicInfo.getTopicId() == null) {
			insertIhubTopic(ihubTopicInfo);
		}
		else {
			updateIhubTopic(ihubTopicInfo);
		}
		
		return getIhubTopic(ihubTopicInfo.getTopicId());
	}
	private void insertIhubTopic(IhubTopicInfo ihubTopicInfo) throws DaoException {
		Integer topicId = (Integer) queryForObject("IhubTopic.getIhubTopicSeq", null);
		ihubTopicInfo.setTopicId(topicId);
		
		insert("IhubTopic.insertIhubTopic", ihubTopicInfo);
	}
	private void updateIhubTopic(IhubTopicInfo ihubTopicInfo) throws DaoException {
		update("IhubTopic.updateIhubTopic", ihubTopicInfo);
	}

	/**
	 * Stores a message body and returns its new id. The row is first inserted with an empty
	 * message, then updated with the text. Calling this outside a transaction may leave an empty
	 * message row if a later step fails.
	 */
	private Integer insertIhubMessage(byte[] bMessage) throws DaoException {
		
		// The message sequence, insert and update statements sit under the IhubTopic namespace,
		// although events and notifications are the callers.
		Integer messageId = (Integer) queryForObject("IhubTopic.getIhubMessageSeq", null);
				
		Map parms = new HashMap();
		// The same map is reused for the later update, so messageId carries through and only the
		// message value changes.
		parms.put("messageId", messageId);
		parms.put("message",  "");

		// A null bMessage throws NullPointerException only after this insert has run, when the
		// text is built from the bytes.
		insert("IhubTopic.insertIhubMessage", parms);
	
		// The database keeps the body as text (PostgreSQL), so the bytes are written as a string,
		// decoded with the platform default charset; the stored text depends on the JVM's default
		// encoding.
		parms.put("message", new String(bMessage));

		update("IhubTopic.updateIhubMessage", parms);

		return messageId;
	}
	
	/**
	 * Looked up by its bare statement name, with no namespace prefix and no parameter; which
	 * period is counted is up to that statement. DaoException is unchecked in iBATIS, so leaving
	 * it off the signature does not stop it propagating.
	 */
	public Integer getPeriodIhubEventCount() {
		
		return (Integer) queryForObject("getPeriodIhubEventCount", null);
		
	}
	
	/**
	 * Same bare-name, no-parameter lookup as the event count.
	 */
	public Integer getPeriodIhubNotificationCount() {
		
		return (Integer) queryForObject("getPeriodIhubNotificationCount", null);
		
	}
	
	/**
	 * The whole search object is handed to one delete statement. Which rows are removed, and
	 * whether its nested criteria are used, is decided by that statement, not resolved to id lists
	 * here.
	 */
	public void purgeIhubAll(IhubSubscriptionSearch ihubSubscriptionSearch) {
		
		delete("IhubSubscription.purgeIhubAll", ihubSubscriptionSearch);
		
	}
	
	public Integer updateIhubNotificationStatus(ArrayList ids, String newStatus, String updatedBy) throws DaoException {
		

		Map parms = new HashMap();
		
		// A throwaway IhubNotificationSearch turns the description into a status id: the
		// description is set and the id is read back, so the mapping lives in that class.
		IhubNotificationSearch notfSearch = new IhubNotificationSearch();
		notfSearch.setNotificationStatusDesc(newStatus);

		parms.put("notificationStatusId", notfSearch.getNotificationStatusId());
		parms.put("updatedBy", updatedBy);
		// The id list goes in as given, without the empty-list check the searches make. One
		// statement updates all listed notifications, and the result of update is returned as is.
		parms.put("notificationIdList", ids);
	
		return update("IhubNotification.updateIhubNotificationStatuses", parms);
	
	}

}
