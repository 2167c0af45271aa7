package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * HSProvIndvPeerReviewAbstractInfo.
 */
public abstract class HSProvIndvPeerReviewAbstractInfo extends CoreInfo {

	private Integer m_providerId;
	private Integer m_peerReviewId;
	private Integer m_peerReviewTypeId;
	private Integer m_peerReviewReasonId;
	private Integer m_peerReviewResultId;
	private String m_peerReviewNote;
	private StandardCalendar m_peerReviewCompletedDate;
	private Integer m_reviewByProviderId;
	private String m_reviewByProviderName;
	private Integer m_URProviderId;
	private String m_URProviderName;
	

	public HSProvIndvPeerReviewAbstractInfo () {
		super();
	}

    /**
     * Set the providerId.
     *
     * @param value The providerId to set.
     */
    public void setProviderId(Integer value) {
        m_providerId =  value;
    }

    /**
     * Get the providerId.
     *
     * @return The providerId.
     */
    public Integer getProviderId() {
		return m_providerId;
    }

    /**
     * Set the peerReviewId.
     *
     * @param value The peerReviewId to set.
     */
    public void setPeerReviewId(Integer value) {
        m_peerReviewId =  value;
    }

    /**
     * Get the peerReviewId.
     *
     * @return The peerReviewId.
     */
    public Integer getPeerReviewId() {
		return m_peerReviewId;
    }

    /**
     * Set the peerReviewTypeId.
     *
     * @param value The peerReviewTypeId to set.
     */
    public void setPeerReviewTypeId(Integer value) {
        m_peerReviewTypeId =  value;
    }

    /**
     * Get the peerReviewTypeId.
     *
     * @return The peerReviewTypeId.
     */
    public Integer getPeerReviewTypeId() {
		return m_peerReviewTypeId;
    }

    /**
     * Get the peerReviewType description.
     *
     * @return The peerReviewType description.
     */
    public String getPeerReviewTypeDesc() {
		if (getPeerReviewTypeId() != null && getPeerReviewTypeId().intValue() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("HS_PROV_INDV_PEERRVW_TYPE", 
				getPeerReviewTypeId());
		} else {
			return null;
		}
	}
	
	/**
	 * Set the peerReviewType description.
	 *
	 * @param value The new peerReviewType description to set.
	 */
    public void setPeerReviewTypeDesc(String value) {
    	if (value != null && value.trim().length() > 0) {
			setPeerReviewTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("HS_PROV_INDV_PEERRVW_TYPE", 
				value.trim()));
		}
	}

    /**
     * Get the peerReviewType display description.
     *
     * @return The peerReviewType display description.
     */
    public String getPeerReviewTypeDisplayDesc() {
		if (getPeerReviewTypeId() != null && getPeerReviewTypeId().intValue() != 0) {
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("HS_PROV_INDV_PEERRVW_TYPE", 
				getPeerReviewTypeId());
		} else {
			return null;
		}
	}
	

    /**
     * Set the peerReviewReasonId.
     *
     * @param value The peerReviewReasonId to set.
     */
    public void setPeerReviewReasonId(Integer value) {
        m_peerReviewReasonId =  value;
    }

    /**
     * Get the peerReviewReasonId.
     *
     * @return The peerReviewReasonId.
     */
    public Integer getPeerReviewReasonId() {
		return m_peerReviewReasonId;
    }

    /**
     * Get the peerReviewReason description.
     *
     * @return The peerReviewReason description.
     */
    public String getPeerReviewReasonDesc() {
		if (getPeerReviewReasonId() != null && getPeerReviewReasonId().intValue() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("HS_PROV_INDV_PEERRVW_RSN", 
				getPeerReviewReasonId());
		} else {
			return null;
		}
	}
	
	/**
	 * Set the peerReviewReason description.
	 *
	 * @param value The new peerReviewReason description to set.
	 */
    public void setPeerReviewReasonDesc(String value) {
    	if (value != null && value.trim().length() > 0) {
			setPeerReviewReasonId(LookUpTables.getIntegerLookUpIdUnfiltered("HS_PROV_INDV_PEERRVW_RSN", 
				value.trim()));
		}
	}

    /**
     * Get the peerReviewReason display description.
     *
     * @return The peerReviewReason display description.
     */
    public String getPeerReviewReasonDisplayDesc() {
		if (getPeerReviewReasonId() != null && getPeerReviewReasonId().intValue() != 0) {
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("HS_PROV_INDV_PEERRVW_RSN", 
				getPeerReviewReasonId());
		} else {
			return null;
		}
	}
	

    /**
     * Set the peerReviewResultId.
     *
     * @param value The peerReviewResultId to set.
     */
    public void setPeerReviewResultId(Integer value) {
        m_peerReviewResultId =  value;
    }

    /**
     * Get the peerReviewResultId.
     *
     * @return The peerReviewResultId.
     */
    public Integer getPeerReviewResultId() {
		return m_peerReviewResultId;
    }

    /**
     * Get the peerReviewResult description.
     *
     * @return The peerReviewResult description.
     */
    public String getPeerReviewResultDesc() {
		if (getPeerReviewResultId() != null && getPeerReviewResultId().intValue() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("HS_PROV_INDV_PEERRVW_RSLT", 
				getPeerReviewResultId());
		} else {
			return null;
		}
	}
	
	/**
	 * Set the peerReviewResult description.
	 *
	 * @param value The new peerReviewResult description to set.
	 */
    public void setPeerReviewResultDesc(String value) {
    	if (value != null && value.trim().length() > 0) {
			setPeerReviewResultId(LookUpTables.getIntegerLookUpIdUnfiltered("HS_PROV_INDV_PEERRVW_RSLT", 
				value.trim()));
		}
	}

    /**
     * Get the peerReviewResult display description.
     *
     * @return The peerReviewResult display description.
     */
    public String getPeerReviewResultDisplayDesc() {
		if (getPeerReviewResultId() != null && getPeerReviewResultId().intValue() != 0) {
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("HS_PROV_INDV_PEERRVW_RSLT", 
				getPeerReviewResultId());
		} else {
			return null;
		}
	}
	

    /**
     * Set the reviewByProviderId.
     *
     * @param value The reviewByProviderId to set.
     */
    public void setReviewByProviderId(Integer value) {
		m_reviewByProviderId = value;
		// Clearing the id also clears the name, so a name never outlives its provider id.
		if (m_reviewByProviderId == null) {
			m_reviewByProviderName = null;
		}
	}

    /**
     * Get the reviewByProviderId.
     *
     * @return The reviewByProviderId.
     */
    public Integer getReviewByProviderId() {
		return m_reviewByProviderId;
    }

    /**
     * Set the reviewByProviderName.
     *
     * @param value The reviewByProviderName to set.
     */
    public void setReviewByProviderName(String value) {
                	
    	// Trimming comes before registerChange, so whitespace-only differences are not recorded as
    	// changes.
    	boolean isNullBeforeChange = (m_reviewByProviderName == null);
    	
    	if (value != null) {
    		value = value.trim();
    	}
    	
		registerChange("reviewByProviderName", m_reviewByProviderName, value);
		m_reviewByProviderName = value;

		// Changing a name that was already set drops the linked id; the new name is kept.
		if (!isNullBeforeChange && isChanged("reviewByProviderName")) {
			m_reviewByProviderId = null;
		}	

		// A null name always clears the id, even when the name was already null.
		if (value == null) {
			m_reviewByProviderId = null;
		}	
    }

    /**
     * Get the reviewByProviderName.
     *
     * @return The reviewByProviderName.
     */
    public String getReviewByProviderName() {
		return m_reviewByProviderName;
    }

    /**
     * Set the URProviderId.
     *
     * @param value The URProviderId to set.
     */
    public void setURProviderId(Integer value) {
		// Same pairing rule as the review-by provider: a null id clears the name.
		m_URProviderId = value;
		if (m_URProviderId == null) {
			m_URProviderName = null;
		}
	}

    /**
     * Get the URProviderId.
     *
     * @return The URProviderId.
     */
    public Integer getURProviderId() {
		return m_URProviderId;
    }

    /**
     * Set the URProviderName.
     *
     * @param value The URProviderName to set.
     */
    public void setURProviderName(String value) {
                	
    	boolean isNullBeforeChange = (m_URProviderName == null);
    	
    	if (value != null) {
    		value = value.trim();
    	}
    	
		registerChange("URProviderName", m_URProviderName, value);
		m_URProviderName = value;

		// Changing an already-set name clears the id; the new name is kept.
		if (!isNullBeforeChange && isChanged("URProviderName")) {
			m_URProviderId = null;
		}	

		if (value == null) {
			m_URProviderId = null;
		}	
    }

    /**
     * Get the URProviderName.
     *
     * @return The URProviderName.
     */
    public String getURProviderName() {
		return m_URProviderName;
    }

    /**
     * Set the peerReviewNote.
     *
     * @param value The peerReviewNote to set.
     */
    public void setPeerReviewNote(String value) {
    	m_peerReviewNote = value;
    }

    /**
     * Get the peerReviewNote.
     *
     * @return The peerReviewNote.
     */
    public String getPeerReviewNote() {
		return m_peerReviewNote;
    }

    /**
     * Set the peerReviewCompletedDate.
     *
     * @param value The peerReviewCompletedDate to set.
     */
    public void setPeerReviewCompletedDate(StandardCalendar value) {
        m_peerReviewCompletedDate =  value;
    }

    /**
     * Get the peerReviewCompletedDate.
     *
     * @return The peerReviewCompletedDate.
     */
    public StandardCalendar getPeerReviewCompletedDate() {
		return m_peerReviewCompletedDate;
    }
}
