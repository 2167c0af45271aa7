/*
 * Declares the data access contract for the records of a topic-based subscription system:
 * endpoints, endpoint logs, events, notifications, subscriptions and topics. Each of these six
 * kinds has a lookup by integer id, a search that takes a criteria object and returns a typed
 * list, and a save that returns the record as stored. A few extra operations count events and
 * notifications, change the status of many notifications at once, and purge data selected by
 * subscription criteria. Every method reports data layer failures with iBATIS DaoException, and
 * IhubPubscribeSqlMapDao in the same package implements the contract with SQL map statements.
 */
package com.norvivo.ihub.pubscribe.dao;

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

import java.util.ArrayList;

public interface IIhubPubscribeDao {

	public IhubEndpointInfo getIhubEndpoint(Integer endpointId)	throws DaoException;
	public IhubEndpointList searchIhubEndpoint(IhubEndpointSearch ihubEndpointSearch) throws DaoException;
	/**
	 * A null id on the argument means insert. In IhubPubscribeSqlMapDao the new id is written back
	 * onto the argument, and the returned object is the record re-read from storage, not the
	 * argument itself.
	 */
	public IhubEndpointInfo saveIhubEndpoint(IhubEndpointInfo ihubEndpointInfo) throws DaoException;
	
	public IhubEndpointLogInfo getIhubEndpointLog(Integer endpointLogId) throws DaoException;
	public IhubEndpointLogList searchIhubEndpointLog(IhubEndpointLogSearch ihubEndpointLogSearch) throws DaoException;
	public IhubEndpointLogInfo saveIhubEndpointLog(IhubEndpointLogInfo ihubEndpointLogInfo) throws DaoException;
	
	public IhubEventInfo getIhubEvent(Integer eventId) throws DaoException;
	public IhubEventList searchIhubEvent(IhubEventSearch ihubEventSearch) throws DaoException;
	public IhubEventInfo saveIhubEvent(IhubEventInfo ihubEventInfo) throws DaoException;
	
	public IhubNotificationInfo getIhubNotification(Integer notificationId) throws DaoException;
	public IhubNotificationList searchIhubNotification(IhubNotificationSearch ihubNotificationSearch) throws DaoException;
	public IhubNotificationInfo saveIhubNotification(IhubNotificationInfo ihubNotificationInfo) throws DaoException;

	public IhubSubscriptionInfo getIhubSubscription(Integer subscriptionId) throws DaoException;
	/**
	 * The no-argument form runs the single-subscription statement with no parameter object and
	 * returns the rows it yields as a list.
	 */
	public IhubSubscriptionList getIhubSubscription() throws DaoException;
	public IhubSubscriptionList searchIhubSubscription(IhubSubscriptionSearch ihubSubscriptionSearch) throws DaoException;
	public IhubSubscriptionInfo saveIhubSubscription(IhubSubscriptionInfo ihubSubscriptionInfo) throws DaoException;

	public IhubTopicInfo getIhubTopic(Integer topicId) throws DaoException;
	public IhubTopicList searchIhubTopic(IhubTopicSearch ihubTopicSearch)throws DaoException;
	public IhubTopicInfo saveIhubTopic(IhubTopicInfo ihubTopicInfo) throws DaoException;
	
	public Integer getPeriodIhubEventCount() throws DaoException;
	public Integer getPeriodIhubNotificationCount() throws DaoException;
	/**
	 * newStatus is a status description, not an id. The implementation converts it and applies one
	 * update to all given notification ids, recording updatedBy.
	 */
	public Integer updateIhubNotificationStatus(ArrayList ids, String newStatus, String updatedBy) throws DaoException;

	public void purgeIhubAll(IhubSubscriptionSearch ihubSubscriptionSearch) throws DaoException;

}
