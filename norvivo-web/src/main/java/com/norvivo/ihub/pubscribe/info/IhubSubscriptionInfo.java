/*
 * Holds one subscription: ids, version, status id, consumer endpoint id, topic id, notify flag,
 * XPath filter and purge factor. The topic and consumer endpoint are loaded on demand through a
 * service helper that is created once and shared. Each loaded object stays cached until the
 * matching id field changes. Status descriptions map to ids and back through the
 * IHUB_SUBSCRIPTION_STATUS lookup table. IhubNotificationInfo.getSubscription loads objects of
 * this class and compares their getSubscriptionId with its own id.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

public class IhubSubscriptionInfo extends CoreInfo {

	private Integer m_subscriptionId;
	private Integer m_subscriptionVersion;
	private Integer m_subscriptionStatusId;
	private Integer m_consumerEndpointId;
	private IhubEndpointInfo m_consumerEndpoint;
	private Integer m_topicId;
	private IhubTopicInfo m_topic;
	private String m_useNotifyFlag;
	private String m_xpathFilter;
	private Integer m_purgeFactor;


	/**
	 * Created by the first getPubscribeSH call and reused by getTopic and getConsumerEndpoint.
	 */
	private IhubPubscribeServiceHelper pubscribeSH;
	
	public IhubSubscriptionInfo() {  }

	public void setSubscriptionStatusId(Integer subscriptionStatusId) {
		// The old value reaches registerChange before the field is overwritten.
		registerChange("subscriptionStatusId", m_subscriptionStatusId, subscriptionStatusId);
		m_subscriptionStatusId = subscriptionStatusId;
	}

	public Integer getSubscriptionStatusId() {
		return m_subscriptionStatusId;
	}

	public String getSubscriptionStatusDesc() {
		// Null and 0 mean no status and yield null; checking null first avoids unboxing a null
		// Integer.
		if (getSubscriptionStatusId() != null && getSubscriptionStatusId() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_SUBSCRIPTION_STATUS", this.getSubscriptionStatusId());
		} else {
			return null;
		}
	}

	public void setSubscriptionStatusDesc(String desc) {
		// Blank or null text leaves the status id unchanged; trimmed text is looked up and set
		// through setSubscriptionStatusId, so the change is registered.
		if (desc != null && desc.trim().length() > 0) {
			setSubscriptionStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_SUBSCRIPTION_STATUS", desc.trim()));
		}
	}

	public String getSubscriptionStatusDisplayDesc() {
		if (getSubscriptionStatusId() != null && getSubscriptionStatusId() != 0) {
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("IHUB_SUBSCRIPTION_STATUS", this.getSubscriptionStatusId());
		} else {
			return null;
		}
	}

	public String getUseNotifyFlag() {
		return m_useNotifyFlag;
	}

	public void setUseNotifyFlag(String useNotifyFlag) {
		m_useNotifyFlag = useNotifyFlag;
	}

	public Integer getSubscriptionId() {
		return m_subscriptionId;
	}

	public void setSubscriptionId(Integer subscriptionId) {
		m_subscriptionId = subscriptionId;
	}

	public String getXpathFilter() {
		return m_xpathFilter;
	}

	public void setXpathFilter(String xpathFilter) {
		m_xpathFilter = xpathFilter;
	}

	public Integer getSubscriptionVersion() {
		return m_subscriptionVersion;
	}

	public void setSubscriptionVersion(Integer subscriptionVersion) {
		m_subscriptionVersion = subscriptionVersion;
	}

	public Integer getTopicId() {
		return m_topicId;
	}

	public void setTopicId(Integer topicId) {
		m_topicId = topicId;
	}

	public IhubTopicInfo getTopic() {
		// Fetches again when nothing is cached or the cached topic's id differs from m_topicId.
		// For example, with topic 3 cached and setTopicId(4) called, the next call loads topic 4.
		// A failed fetch gives null and is retried on the next call.
		if (m_topic == null || !(m_topic.getTopicId().equals(this.getTopicId()))) {
			try {
				m_topic = getPubscribeSH().getIhubTopic(getTopicId());
		    }catch(Exception e){
				m_topic = null;		    
		    }		
		}
		return m_topic;
	}

	public void setTopic(IhubTopicInfo topic) {
		m_topic = topic;
	}

	public Integer getConsumerEndpointId() {
		return m_consumerEndpointId;
	}

	public void setConsumerEndpointId(Integer consumerEndpointId) {
		m_consumerEndpointId = consumerEndpointId;
	}

	public IhubEndpointInfo getConsumerEndpoint() {
		// Same rule as getTopic, comparing the endpoint's getEndpointId with m_consumerEndpointId.
		if(m_consumerEndpoint == null || !(m_consumerEndpoint.getEndpointId().equals(this.getConsumerEndpointId()))){
		    try{
		        m_consumerEndpoint = getPubscribeSH().getIhubEndpoint(getConsumerEndpointId());
		    }catch(Exception e){
		        m_consumerEndpoint = null;		    
		    }
		}
		return m_consumerEndpoint;
	}

	/**
	 * Puts the given endpoint in the cache; the no-argument getConsumerEndpoint keeps it only
	 * while its endpoint id equals m_consumerEndpointId.
	 */
	public void getConsumerEndpoint(IhubEndpointInfo consumerEndpoint) {
		m_consumerEndpoint = consumerEndpoint;
	}

	private IhubPubscribeServiceHelper getPubscribeSH(){
		
		if (pubscribeSH == null){
			this.pubscribeSH = new IhubPubscribeServiceHelper();
		}
		return pubscribeSH;
	}

    /**
     * @param m_purgeFactor The m_purgeFactor to set.
     */
    public void setPurgeFactor(Integer m_purgeFactor) {
        this.m_purgeFactor = m_purgeFactor;
    }

    /**
     * @return Returns the m_purgeFactor.
     */
    public Integer getPurgeFactor() {
        return m_purgeFactor;
    }

}
