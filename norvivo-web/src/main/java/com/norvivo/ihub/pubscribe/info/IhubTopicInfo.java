/*
 * Plain holder for one topic's namespace, namespace location, reference, description and id.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreInfo;

public class IhubTopicInfo extends CoreInfo {

	private String m_topicNamespace;
	private String m_topicDescription;
	/**
	 * IhubTopicList.findById searches by this value, and IhubSubscriptionInfo.getTopic compares it
	 * with its own topic id to decide whether to fetch again.
	 */
	private Integer m_topicId;
	private String m_topicNamespaceLocation;
	private String m_topicReference;

	
	public IhubTopicInfo() {  }

	public String getTopicNamespace() {
		return m_topicNamespace;
	}

	public void setTopicNamespace(String topicNamespace) {
		m_topicNamespace = topicNamespace;
	}

	public String getTopicDescription() {
		return m_topicDescription;
	}

	public void setTopicDescription(String topicDescription) {
		m_topicDescription = topicDescription;
	}

	public Integer getTopicId() {
		return m_topicId;
	}

	public void setTopicId(Integer topicId) {
		m_topicId = topicId;
	}

	public String getTopicNamespaceLocation() {
		return m_topicNamespaceLocation;
	}

	public void setTopicNamespaceLocation(String topicNamespaceLocation) {
		m_topicNamespaceLocation = topicNamespaceLocation;
	}

	public String getTopicReference() {
		return m_topicReference;
	}

	public void setTopicReference(String topicReference) {
		m_topicReference = topicReference;
	}


}
