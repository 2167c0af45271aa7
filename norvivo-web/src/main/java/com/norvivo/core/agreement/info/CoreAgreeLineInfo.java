/*
 * Holds one agreement line: a resource type, a rate with its unit, a minimum/maximum limit range
 * with its unit, and effective and expiration dates, tied to an agreement by id. Every setter
 * passes the old and new value to registerChange before assigning, so the CoreInfo base sees each
 * field edit. The three lookup-backed ids (resource type, rate unit, limit unit) also offer
 * description and display-description views that are translated through LookUpTables. Equality
 * rests on the line id alone, and toString renders an HTML fragment for display.
 */
package com.norvivo.core.agreement.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

/**
* CoreAgreeLineInfo - Extends CoreInfo
*/

public class CoreAgreeLineInfo extends CoreInfo
{
    /**
     * Line key; equals compares only this field, and the DAO treats null or non-positive as
     * unsaved and inserts the line.
     */
    private Integer         m_agreementLineId;
    /**
     * Owning agreement's key; the DAO fills it in on new lines just before inserting them.
     */
    private Integer         m_agreementId;
    private Integer         m_resourceTypeId;
    /**
     * Printed by toString only when the rate unit id is also set.
     */
    private Double		    m_rate;
    private Integer		    m_rateUOMTypeId;
    /**
     * The two limit bounds are printed only when both are set and the limit unit id is present.
     */
    private Double		    m_minimumLimit;
    private Double		    m_maximumLimit;
    private Integer		    m_limitUOMTypeId;
    private StandardCalendar m_effectiveDate;
    private StandardCalendar m_expirationDate;

    
    
    public void setAgreementLineId(Integer agreementLineId)
    {
    	// registerChange receives the old value, so it has to run before the field is overwritten;
    	// every setter here keeps that order.
    	registerChange("agreementLineId", m_agreementLineId, agreementLineId);
    	m_agreementLineId = agreementLineId;
    }
    
    public Integer getAgreementLineId()
    {
    	return m_agreementLineId;
    }



    public void setAgreementId(Integer agreementId)
    {
    	registerChange("agreementId", m_agreementId, agreementId);
    	m_agreementId = agreementId;
    }
    
    public Integer getAgreementId()
    {
    	return m_agreementId;
    }



    public void setResourceTypeId(Integer resourceTypeId)
    {
    	registerChange("resourceTypeId", m_resourceTypeId, resourceTypeId);
    	m_resourceTypeId = resourceTypeId;
    }
    
    public Integer getResourceTypeId()
    {
    	return m_resourceTypeId;
    }



    public String getResourceTypeDesc()
    {
	// A null or zero id both mean no resource type, and null is returned without a lookup.
	if (getResourceTypeId() == null || getResourceTypeId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_TYPE", getResourceTypeId());
    }

    public void setResourceTypeDesc(String resourceTypeDesc) 
    {
	// Null or blank text leaves the current id untouched rather than clearing it; surrounding
	// spaces are trimmed before the lookup.
	if (resourceTypeDesc == null || resourceTypeDesc.trim().length() <= 0) { return; }
	// The id goes through setResourceTypeId, so the change is still registered.
	setResourceTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_RES_TYPE", resourceTypeDesc.trim()));
    }

    public String getResourceTypeDisplayDesc()
    {
	if (getResourceTypeId() == null || getResourceTypeId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_RES_TYPE", getResourceTypeId());
    }



    public void setRate(Double rate)
    {
    	registerChange("rate", m_rate, rate);
    	m_rate = rate;
    }
    
    public Double getRate()
    {
    	return m_rate;
    }



    public void setRateUOMTypeId(Integer rateUOMTypeId)
    {
    	registerChange("rateUOMTypeId", m_rateUOMTypeId, rateUOMTypeId);
    	m_rateUOMTypeId = rateUOMTypeId;
    }
    
    public Integer getRateUOMTypeId()
    {
    	return m_rateUOMTypeId;
    }



    public String getRateUOMTypeDesc()
    {
	// Rate units and limit units are resolved from the same COR_RES_UOM_TYPE table.
	if (getRateUOMTypeId() == null || getRateUOMTypeId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_UOM_TYPE", getRateUOMTypeId());
    }

    public void setRateUOMTypeDesc(String rateUOMTypeDesc) 
    {
	if (rateUOMTypeDesc == null || rateUOMTypeDesc.trim().length() <= 0) { return; }
	setRateUOMTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_RES_UOM_TYPE", rateUOMTypeDesc.trim()));
    }

    public String getRateUOMTypeDisplayDesc()
    {
	if (getRateUOMTypeId() == null || getRateUOMTypeId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_RES_UOM_TYPE", getRateUOMTypeId());
    }



    public void setMinimumLimit(Double minimumLimit)
    {
    	registerChange("minimumLimit", m_minimumLimit, minimumLimit);
    	m_minimumLimit = minimumLimit;
    }
    
    public Double getMinimumLimit()
    {
    	return m_minimumLimit;
    }



    public void setMaximumLimit(Double maximumLimit)
    {
    	registerChange("maximumLimit", m_maximumLimit, maximumLimit);
    	m_maximumLimit = maximumLimit;
    }
    
    public Double getMaximumLimit()
    {
    	return m_maximumLimit;
    }



    public void setLimitUOMTypeId(Integer limitUOMTypeId)
    {
    	registerChange("limitUOMTypeId", m_limitUOMTypeId, limitUOMTypeId);
    	m_limitUOMTypeId = limitUOMTypeId;
    }
    
    public Integer getLimitUOMTypeId()
    {
    	return m_limitUOMTypeId;
    }



    public String getLimitUOMTypeDesc()
    {
	if (getLimitUOMTypeId() == null || getLimitUOMTypeId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_UOM_TYPE", getLimitUOMTypeId());
    }

    public void setLimitUOMTypeDesc(String limitUOMTypeDesc) 
    {
	if (limitUOMTypeDesc == null || limitUOMTypeDesc.trim().length() <= 0) { return; }
	setLimitUOMTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_RES_UOM_TYPE", limitUOMTypeDesc.trim()));
    }

    public String getLimitUOMTypeDisplayDesc()
    {
	if (getLimitUOMTypeId() == null || getLimitUOMTypeId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_RES_UOM_TYPE", getLimitUOMTypeId());
    }



    public void setEffectiveDate(StandardCalendar effectiveDate)
    {
    	registerChange("effectiveDate", m_effectiveDate, effectiveDate);
    	m_effectiveDate = effectiveDate;
    }
    
    public StandardCalendar getEffectiveDate()
    {
    	return m_effectiveDate;
    }



    public void setExpirationDate(StandardCalendar expirationDate)
    {
    	registerChange("expirationDate", m_expirationDate, expirationDate);
    	m_expirationDate = expirationDate;
    }
    
    public StandardCalendar getExpirationDate()
    {
    	return m_expirationDate;
    }



    /**
    * This method determines if the current object is equal to the supplied object.
    * This is a natural key comparison, so only the objects' keys are compared.
    */
    public boolean equals(Object other) {
	if (null == other) {
		return false;
	}
	// other must be of this object's class or a subclass of it.
	if (!(getClass().isAssignableFrom(other.getClass()))) {
		return false;
	}
	CoreAgreeLineInfo otherInfo = (CoreAgreeLineInfo) other;
	boolean isEqual = true;

	// Two null ids count as equal, so any two unsaved lines compare equal.
	isEqual &= (null == getAgreementLineId())?((null == otherInfo.getAgreementLineId())?true:false):(getAgreementLineId().equals(otherInfo.getAgreementLineId()));

	return isEqual;
}



    /**
    * This method returns a string representation of the object
    */
    public String toString() 
    {
        StringBuffer buf = new StringBuffer();

        // A missing resource type prints as the text "null", since StringBuffer appends a null
        // String that way.
        buf.append(getResourceTypeDisplayDesc());
	buf.append(":");

	if (getRate() != null && getRateUOMTypeId() != null)
	{
	    // For example, rate 12.5 with a unit displayed as u gives "<BR> Rate: $12.5/u".
	    buf.append("<BR> Rate: $" + getRate());
	    buf.append("/" + getRateUOMTypeDisplayDesc());
	}

	if (getMinimumLimit() != null && getMaximumLimit() != null && getLimitUOMTypeId() != null)
	{
	    // Both bounds share the limit unit, so 1.0 to 5.0 with unit u yields "<BR> Limits: From
	    // 1.0/u To 5.0/u".
	    buf.append("<BR> Limits: From " + getMinimumLimit());
	    buf.append("/" + getLimitUOMTypeDisplayDesc());
	    buf.append(" To " + getMaximumLimit());
	    buf.append("/" + getLimitUOMTypeDisplayDesc());
	}

        return buf.toString();
    }
}
