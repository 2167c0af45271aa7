/*
 * Holds topic search criteria with the same fields as IhubTopicInfo; isSearchCriteria reports
 * whether any of them is set, and IhubSubscriptionSearch consults that answer.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class IhubTopicSearch extends CoreSearchInfo {

	private String m_topicNamespace;
	private String m_topicDescription;
	private Integer m_topicId;
	private String m_topicNamespaceLocation;
	private String m_topicReference;
	
	public IhubTopicSearch() {
	}

	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;
		// Each string counts only when it is non-blank after trimming, and topicId counts when it
		// is non-null. For example, a namespace of " " with every other field null gives false.
		isSearchCriteria = (this.getTopicNamespace() != null && this.getTopicNamespace().trim().length() > 0)
			|| (this.getTopicDescription() != null && this.getTopicDescription().trim().length() > 0)
			|| this.getTopicId() != null
			|| (this.getTopicNamespaceLocation() != null && this.getTopicNamespaceLocation().trim().length() > 0)
			|| (this.getTopicReference() != null && this.getTopicReference().trim().length() > 0)
		;
		return new Boolean(isSearchCriteria);		
	}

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
