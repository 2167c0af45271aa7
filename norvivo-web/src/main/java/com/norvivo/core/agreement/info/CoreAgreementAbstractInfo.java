/*
 * Base state for an agreement: id, number, name, a status id and a CorePartyRelationshipInfo that
 * carries the two parties and the date range. Consumer accessors map to the relationship's
 * from-role and supplier accessors to its to-role, while the begin and termination accessors read
 * and write the relationship's dates, so all of them share the one object returned by
 * getPartyRelationship. Status is a lookup id translated through the COR_AGREEMENT_STATUS table,
 * and toString builds "party: begin - end (status )" text.
 */
package com.norvivo.core.agreement.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.info.CorePartyRelationshipInfo;

/**
* CoreAgreementAbstractInfo
*/

public abstract class CoreAgreementAbstractInfo extends CoreInfo
{
    /**
     * These strings are matched against the lookup description of the status, as
     * CoreAgreementList.getActiveOnlyString does for Active.
     */
    public static String AGREEMENT_STATUS_Active = "Active";
    public static String AGREEMENT_STATUS_OnHold = "OnHold";
    public static String AGREEMENT_STATUS_Cancelled = "Cancelled";
    
    private Integer m_agreementId;
    private String m_agreementNumber;
    private String m_agreementName;
    /**
     * Created eagerly so that the delegating accessors work on a new object; replacing it through
     * setPartyRelationship redirects all of them, which the DAO does with the saved relationship.
     */
    private CorePartyRelationshipInfo m_partyRelationship = new CorePartyRelationshipInfo();
    private Integer         m_statusId;



    public void setAgreementId(Integer agreementId)
    {
    	registerChange("agreementId", m_agreementId, agreementId);
    	m_agreementId = agreementId;
    }
    
    public Integer getAgreementId()
    {
    	return m_agreementId;
    }



    public void setAgreementNumber(String agreementNumber)
    {
    	registerChange("agreementNumber", m_agreementNumber, agreementNumber);
    	m_agreementNumber = agreementNumber;
    }
    
    public String getAgreementNumber()
    {
    	return m_agreementNumber;
    }



    public void setAgreementName(String agreementName)
    {
    	registerChange("agreementName", m_agreementName, agreementName);
    	m_agreementName = agreementName;
    }
    
    public String getAgreementName()
    {
    	return m_agreementName;
    }



    public void setPartyRelationship(CorePartyRelationshipInfo partyRelationship) 
    {
	// The assignment is not passed to registerChange, unlike the id, number and name setters;
	// setStatusId works the same way.
	m_partyRelationship = partyRelationship;
    }

    public CorePartyRelationshipInfo getPartyRelationship()
    {
	return m_partyRelationship;
    }



    public void setStatusId(Integer statusId)
    {
    	m_statusId = statusId;
    }
    
    public Integer getStatusId()
    {
    	return m_statusId;
    }



    public String getStatusDesc()
    {
	// A null or zero status means none, and null is returned without a lookup.
	if (getStatusId() == null || getStatusId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDescriptionUnfiltered("COR_AGREEMENT_STATUS", getStatusId());
    }

    public void setStatusDesc(String statusDesc) 
    {
	// Null or blank text keeps the current status id.
	if (statusDesc == null || statusDesc.trim().length() <= 0) { return; }
	setStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_AGREEMENT_STATUS", statusDesc.trim()));
    }

    public String getStatusDisplayDesc()
    {
	if (getStatusId() == null || getStatusId().intValue() == 0) { return null; }
	return LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_AGREEMENT_STATUS", getStatusId());
    }



    /**
    * This method determines if the current object is equal to the supplied object.
    * This is a natural key comparison, so only the objects' keys are compared.
    */
    public boolean equals(Object other) {
	if (null == other) {
		return false;
	}
	if (!(getClass().isAssignableFrom(other.getClass()))) {
		return false;
	}
	CoreAgreementInfo otherInfo = (CoreAgreementInfo) other;
	boolean isEqual = true;

	// Only agreementId is compared, so two agreements that both have null ids are equal.
	isEqual &= (null == getAgreementId())?((null == otherInfo.getAgreementId())?true:false):(getAgreementId().equals(otherInfo.getAgreementId()));

	return isEqual;
}



    public String getDisplayDescNoStatus()
    {
	// For example, with a begin date set and no end date the result is "<party>: <begin> - No
	// end".
	StringBuffer buf = new StringBuffer();

	//Organization name
	buf.append(getPartyRelationship().getFromRole().getPartyName());
	
	//Agreement Role Begin Date
	if (getPartyRelationship().getBeginDate() != null)
	{ buf.append(": " + getPartyRelationship().getBeginDate()); } 
	else { buf.append(": No begin"); }

	//Agreement Role End Date
	if (getPartyRelationship().getEndDate() != null)
	{ buf.append(" - " + getPartyRelationship().getEndDate()); } 
	else { buf.append(" - No end"); }

	return buf.toString();
    }
    
    
    /**
    * This method returns a string representation of the object
    */
    public String toString() 
    {
        // The status part is added whenever a status id is set; a zero id still appends it, giving
        // " (null )" because getStatusDisplayDesc returns null for zero.
        StringBuffer buf = new StringBuffer(getDisplayDescNoStatus());

	//Status
	if (getStatusId() != null)
	{ buf.append(" ("); buf.append(getStatusDisplayDesc()); buf.append(" )"); } 
        
	return buf.toString();
    }



    //Convenience accessors delegating to the party relationship
    public void setConsumerPartyRoleId(Integer partyRoleId)
    {
	// The consumer is the from-role, which the DAO marks as customer on new agreements.
	getPartyRelationship().getFromRole().setPartyRoleId(partyRoleId);
    }

    public Integer getConsumerPartyRoleId()
    {
	return getPartyRelationship().getFromRole().getPartyRoleId();
    }

    public String getConsumerPartyName()
    {
	return getPartyRelationship().getFromRole().getPartyName();
    }

    public void setConsumerPartyName(String name)
    {
	getPartyRelationship().getFromRole().setPartyName(name);
    }

    public void setSupplierPartyRoleId(Integer partyRoleId)
    {
	// The supplier is the to-role; for a new agreement the DAO swaps in the supplier role passed
	// to saveAgreement, so a value set here is not the one saved.
	getPartyRelationship().getToRole().setPartyRoleId(partyRoleId);
    }

    public Integer getSupplierPartyRoleId()
    {
	return getPartyRelationship().getToRole().getPartyRoleId();
    }

    public String getSupplierPartyName()
    {
	return getPartyRelationship().getToRole().getPartyName();
    }

    public void setSupplierPartyName(String name)
    {
	getPartyRelationship().getToRole().setPartyName(name);
    }

    public void setBeginDate(StandardCalendar beginDate)
    {
	getPartyRelationship().setBeginDate(beginDate);
    }

    public StandardCalendar getBeginDate()
    {
	return getPartyRelationship().getBeginDate();
    }

    public void setTerminationDate(StandardCalendar endDate)
    {
	// The termination date is stored as the relationship's end date.
	getPartyRelationship().setEndDate(endDate);
    }

    public StandardCalendar getTerminationDate()
    {
	return getPartyRelationship().getEndDate();
    }
}
