package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * HSProvIndvLiabilityInsInfo.
 */
public class HSProvIndvLiabilityInsInfo extends CoreInfo {

	private Integer m_providerId;
	private Integer m_libInsId;
	private Integer m_policyTypeId;
	private StandardCalendar m_libInsEffectiveDate;
	private StandardCalendar m_libInsExpirationDate;
	private String m_libInCoverageText;
	private Integer m_credReviewId;

	public HSProvIndvLiabilityInsInfo () {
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
     * Set the libInsId.
     *
     * @param value The libInsId to set.
     */
    public void setLibInsId(Integer value) {
        m_libInsId =  value;
    }

    /**
     * Get the libInsId.
     *
     * @return The libInsId.
     */
    public Integer getLibInsId() {
		return m_libInsId;
    }

    /**
     * Set the policyTypeId.
     *
     * @param value The policyTypeId to set.
     */
    public void setPolicyTypeId(Integer value) {
        m_policyTypeId =  value;
    }

    /**
     * Get the policyTypeId.
     *
     * @return The policyTypeId.
     */
    public Integer getPolicyTypeId() {
		return m_policyTypeId;
    }

    /**
     * Get the policy type description.
     *
     * @return The policy type description.
     */
    public String getPolicyTypeDesc() {
		// Both null and 0 count as "no policy type" and give a null description.
		if (getPolicyTypeId() != null && getPolicyTypeId().intValue() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("HS_PROV_INS_POLICY_TYP", 
				getPolicyTypeId());
		} else {
			return null;
		}
	}
	
	/**
	 * Set the policy type description.
	 *
	 * @param value The new policy type description to set.
	 */
    public void setPolicyTypeDesc(String value) {
    	// A blank or null description leaves the current policy type id unchanged.
    	if (value != null && value.trim().length() > 0) {
			setPolicyTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("HS_PROV_INS_POLICY_TYP", 
				value.trim()));
		}
	}

    /**
     * Set the libInsEffectiveDate.
     *
     * @param value The libInsEffectiveDate to set.
     */
    public void setLibInsEffectiveDate(StandardCalendar value) {
        m_libInsEffectiveDate =  value;
    }

    /**
     * Get the libInsEffectiveDate.
     *
     * @return The libInsEffectiveDate.
     */
    public StandardCalendar getLibInsEffectiveDate() {
		return m_libInsEffectiveDate;
    }

    /**
     * Set the libInsExpirationDate.
     *
     * @param value The libInsExpirationDate to set.
     */
    public void setLibInsExpirationDate(StandardCalendar value) {
        m_libInsExpirationDate =  value;
    }

    /**
     * Get the libInsExpirationDate.
     *
     * @return The libInsExpirationDate.
     */
    public StandardCalendar getLibInsExpirationDate() {
		return m_libInsExpirationDate;
    }

    /**
     * Set the libInCoverageText.
     *
     * @param value The libInCoverageText to set.
     */
    public void setLibInCoverageText(String value) {
    	m_libInCoverageText = value;
    }

    /**
     * Get the libInCoverageText.
     *
     * @return The libInCoverageText.
     */
    public String getLibInCoverageText() {
		return m_libInCoverageText;
    }

    /**
     * Set the credReviewId.
     *
     * @param value The credReviewId to set.
     */
    public void setCredReviewId(Integer value) {
        m_credReviewId =  value;
    }

    /**
     * Get the credReviewId.
     *
     * @return The credReviewId.
     */
    public Integer getCredReviewId() {
		return m_credReviewId;
    }

	/**
	 * Determines if the info's properties are equivalent to those of another.
	 * 
	 * @param other the other object against which to check equivalence. 
	 *		May be any type of <code>Object</code> or <code>null</code>.
	 * @return <code>true</code> if the object's properties are equivalent to those of the
	 * 		other object; otherwise, <code>false</code>.
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		}

		HSProvIndvLiabilityInsInfo otherInfo = (HSProvIndvLiabilityInsInfo)other;
		
		boolean isEqual = true;

		// Data fields
		isEqual &= (getLibInsId() == null)
			? otherInfo.getLibInsId() == null
			: getLibInsId().equals(otherInfo.getLibInsId());

		return isEqual;
	}

    /**
     * Build a description string for this object.
     *
     * @return The description.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // A null coverage text is appended as "null". A missing effective date drops the ": date"
        // part, but a missing expiration always shows " - No end".
        buf.append(getLibInCoverageText());
        
   
 		if (getLibInsEffectiveDate() != null) {
            buf.append(": " + getLibInsEffectiveDate());
        }

        if (getLibInsExpirationDate() != null) {
            buf.append(" - " + getLibInsExpirationDate());
        } else {
            buf.append(" - No end");
        }

        return (buf.toString());
    }
}
