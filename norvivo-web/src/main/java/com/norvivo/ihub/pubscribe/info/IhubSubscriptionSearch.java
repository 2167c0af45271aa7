/*
 * Collects the criteria for a subscription search, including nested endpoint and topic searches.
 * isSearchCriteria combines this object's own fields with the answers of both nested searches.
 * Status descriptions map to ids and back through the IHUB_SUBSCRIPTION_STATUS lookup table.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.lookup.util.LookUpTables;

public class IhubSubscriptionSearch extends CoreSearchInfo {

	private Integer m_subscriptionId;
	private Integer m_subscriptionVersion;
	private Integer m_subscriptionStatusId;
	private IhubEndpointSearch m_consumerEndpointSearch;
	private IhubTopicSearch m_topicSearch;
	private String m_useNotifyFlag;
	private String m_xpathFilter;
    private Integer purgeFactor;

	public IhubSubscriptionSearch() {
		initFields();
	}

	private void initFields() {
		// Both nested searches are created here because isSearchCriteria calls them without null
		// checks; setting either one to null would make that call throw.
		m_consumerEndpointSearch = new IhubEndpointSearch();
		m_topicSearch = new IhubTopicSearch();
	}

	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;
		// Integer fields count when non-null, so 0 counts too. Strings count only if they are
		// non-blank after trimming, so an XPath filter of "  " adds nothing. purgeFactor is never
		// consulted.
		isSearchCriteria = this.getConsumerEndpointSearch().isSearchCriteria()
			|| this.getTopicSearch().isSearchCriteria()
			|| this.getSubscriptionId() != null
			|| this.getSubscriptionVersion() != null
			|| this.getSubscriptionStatusId() != null
			|| (this.getUseNotifyFlag() != null && this.getUseNotifyFlag().trim().length() > 0)
			|| (this.getXpathFilter() != null && this.getXpathFilter().trim().length() > 0)			
		;
		return new Boolean(isSearchCriteria);		
	}

	public void setSubscriptionStatusId(Integer subscriptionStatusId) {
		m_subscriptionStatusId = subscriptionStatusId;
	}

	public Integer getSubscriptionStatusId() {
		return m_subscriptionStatusId;
	}

	public String getSubscriptionStatusDesc() {
		// Null and 0 yield null; the null check guards the unboxing comparison with 0.
		if (getSubscriptionStatusId() != null && getSubscriptionStatusId() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_SUBSCRIPTION_STATUS", this.getSubscriptionStatusId());
		} else {
			return null;
		}
	}

	public void setSubscriptionStatusDesc(String desc) {
		// Blank or null text keeps the current status id; otherwise the trimmed text is looked up.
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

	public void setTopicSearch(IhubTopicSearch topicSearch) {
		m_topicSearch = topicSearch;
	}

	public IhubTopicSearch getTopicSearch() {
		return m_topicSearch;
	}

	public void setConsumerEndpointSearch(IhubEndpointSearch consumerEndpointSearch) {
		m_consumerEndpointSearch = consumerEndpointSearch;
	}

	public IhubEndpointSearch getConsumerEndpointSearch() {
		return m_consumerEndpointSearch;
	}

    /**
     * @param purgeFactor The purgeFactor to set.
     */
    public void setPurgeFactor(Integer purgeFactor) {
        this.purgeFactor = purgeFactor;
    }

    /**
     * @return Returns the purgeFactor.
     */
    public Integer getPurgeFactor() {
        return purgeFactor;
    }

}
