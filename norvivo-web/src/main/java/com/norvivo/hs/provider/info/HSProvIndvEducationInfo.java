package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.info.CorePartyRelationshipInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;

/**
 * HSProvIndvEducationInfo.
 */
public class HSProvIndvEducationInfo extends CoreInfo {

	private Integer m_educationId;
	private Integer m_providerId;
	private CorePartyRelationshipInfo m_partyRelationship;
	private Integer m_levelId;
	private String m_degree;
	private String m_specialty;
	private Integer m_credReviewId;
	private Integer partyRelationshipId;

	private void initFields() {
		m_partyRelationship = new CorePartyRelationshipInfo();
	}

	public HSProvIndvEducationInfo () {
		super();
		initFields();
	}

    /**
     * Set the educationId.
     *
     * @param value The educationId to set.
     */
    public void setEducationId(Integer value) {
        m_educationId =  value;
    }

    /**
     * Get the educationId.
     *
     * @return The educationId.
     */
    public Integer getEducationId() {
		return m_educationId;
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
     * Set the partyRelationship.
     *
     * @param value The partyRelationship to set.
     */
    public void setPartyRelationship(CorePartyRelationshipInfo value) {
        m_partyRelationship =  value;
        if (value != null) {
            partyRelationshipId = value.getPartyRelationshipId();
        }
    }

    /**
     * Get the partyRelationship.
     *
     * @return The partyRelationship.
     */
    public CorePartyRelationshipInfo getPartyRelationship() {
		// The relationship is fetched lazily whenever the held id differs from the cached object's
		// id. A failure is passed on to the caller; the id is kept so a later call retries.
		if (getPartyRelationshipId() != null) {
			if (!getPartyRelationshipId().equals(m_partyRelationship.getPartyRelationshipId())) {
				try {
					PartyServiceHelper partySH = new PartyServiceHelper();
					m_partyRelationship = partySH.getPartyRelationship(getPartyRelationshipId());
				} catch (Exception e) {
					throw new IllegalStateException("Unable to load party relationship " + getPartyRelationshipId(), e);
				}	    			    			
			}
		}
		return m_partyRelationship;
    }

    /**
     * Set the levelId.
     *
     * @param value The levelId to set.
     */
    public void setLevelId(Integer value) {
        m_levelId =  value;
    }

    /**
     * Get the levelId.
     *
     * @return The levelId.
     */
    public Integer getLevelId() {
		return m_levelId;
    }

    /**
     * Get the level description.
     *
     * @return The level description.
     */
    public String getLevelDesc() {
		// Both null and 0 count as "no level" and give a null description without a lookup.
		if (getLevelId() != null && getLevelId().intValue() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("HS_PROV_INDV_EDU_LEVEL", 
				getLevelId());
		} else {
			return null;
		}
	}
	
	/**
	 * Set the level description.
	 *
	 * @param value The new level description to set.
	 */
    public void setLevelDesc(String value) {
    	// A blank or null description leaves the current level id unchanged instead of clearing
    	// it.
    	if (value != null && value.trim().length() > 0) {
			setLevelId(LookUpTables.getIntegerLookUpIdUnfiltered("HS_PROV_INDV_EDU_LEVEL", 
				value.trim()));
		}
	}

    /**
     * Set the degree.
     *
     * @param value The degree to set.
     */
    public void setDegree(String value) {
    	m_degree = value;
    }

    /**
     * Get the degree.
     *
     * @return The degree.
     */
    public String getDegree() {
		return m_degree;
    }

    /**
     * Set the specialty.
     *
     * @param value The specialty to set.
     */
    public void setSpecialty(String value) {
    	m_specialty = value;
    }

    /**
     * Get the specialty.
     *
     * @return The specialty.
     */
    public String getSpecialty() {
		return m_specialty;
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

		HSProvIndvEducationInfo otherInfo = (HSProvIndvEducationInfo)other;
		
		boolean isEqual = true;

		// Data fields
		isEqual &= (getEducationId() == null)
			? otherInfo.getEducationId() == null
			: getEducationId().equals(otherInfo.getEducationId());

		return isEqual;
	}

    /**
     * Build a description string for this object.
     *
     * @return The description.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (getEducationId() != null)
        	buf.append(getEducationId());

        return (buf.toString());
    }
    
	/**
	 * These delegate to getPartyRelationship(), so they can trigger the lazy fetch and overwrite
	 * values set on a relationship that was replaced.
	 */
	public void setToPartyRoleId(Integer value) {
		getPartyRelationship().getToRole().setPartyRoleId(value);
	}

	public Integer getToPartyRoleId() {
		return getPartyRelationship().getToRole().getPartyRoleId();
	}
    
	public void setFromDate(StandardCalendar value) {
		getPartyRelationship().setBeginDate(value);
	}

	public StandardCalendar getFromDate() {
		return getPartyRelationship().getBeginDate();
	}
	
	public void setToDate(StandardCalendar value) {
		getPartyRelationship().setEndDate(value);
	}

	public StandardCalendar getToDate() {
		return getPartyRelationship().getEndDate();
	}

	public void setPartyRelationshipId(Integer partyRelationshipId) {
		this.partyRelationshipId = partyRelationshipId;
	}

	public Integer getPartyRelationshipId() {
		return partyRelationshipId;
	}
}
