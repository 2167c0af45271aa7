/*
 * Holds one person as the access-control screens see them: a wrapped core person record plus
 * source system, identifier, number, an access flag and an assigned badge. getAddressDisplay and
 * getSuggestString both read through getCorePerson, so they show whatever record was last set
 * there. getSuggestString joins the name, birth date, driver's license, phone, identifier and
 * source system into one line for suggestion lists. Badge is a non-static inner class, so each
 * Badge instance belongs to an enclosing ACPerson.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.person.info.CorePersonInfo;

import org.apache.commons.lang.StringUtils;

public class ACPerson extends CoreInfo
{
	/**
	 * Starts as an empty record rather than null, so the display methods can dereference it before
	 * any setter runs; setCorePerson(null) would make both of them throw NullPointerException.
	 */
	private CorePersonInfo corePerson	= new CorePersonInfo();
	
	private String sourceSystem;
    private Long	personId;
    private String personNbr;
    
    /**
     * Defaults to granting access, so callers must clear it explicitly to deny.
     */
    private boolean accessGranted	= true;
    
    /**
     * Created eagerly, so getAssignedBadge returns a Badge even when setAssignedBadge was never
     * called.
     */
    private Badge assignedBadge 	= new Badge();
    
    public void setCorePerson(CorePersonInfo corePerson)
    {
    	this.corePerson = corePerson;
    }
    public CorePersonInfo getCorePerson()
    {
    	return this.corePerson;
    }
    
    public void setPersonNbr(String personNbr)
    {
        this.personNbr = personNbr;
    }
    public String getPersonNbr()
    {
        return personNbr;
    }
    
    public void setAccessGranted(boolean accessGranted)
    {
        this.accessGranted = accessGranted;
    }
    public boolean isAccessGranted()
    {
        return accessGranted;
    }
    
    public void setSourceSystem(String sourceSystem)
    {
        this.sourceSystem = sourceSystem;
    }
    public String getSourceSystem()
    {
        return sourceSystem;
    }
    
    public void setAssignedBadge(Badge assignedBadge)
    {
        this.assignedBadge = assignedBadge;
    }
    public Badge getAssignedBadge()
    {
        return assignedBadge;
    }

    public void setPersonId(Long personId)
    {
        this.personId = personId;
    }
    public Long getPersonId()
    {
        return personId;
    }
    
    public String getAddressDisplay()
    {
    	// Returns an empty string, not null, when there is no home address; otherwise it returns
    	// that address's full display text unchanged.
    	StringBuffer sb = new StringBuffer();
    	
    	CorePartyAddressInfo addrInfo = this.getCorePerson().getHomeAddress();
    	if(addrInfo != null)
    	{
    		sb.append(addrInfo.getFullAddressDisplay());
    	}
    	
    	return sb.toString();
    }
    
    public String getSuggestString()
    {
    	// Last and first name are trimmed and nulls become empty, so the ", " separator is always
    	// present. For example, last "Smith ", first "Ann", no middle name, a birth date, no
    	// license or phone, personId 7 and source "X" give "Smith, Ann ...[BDay=<date>]
    	// [ID=7][SYS=X]".
    	StringBuffer sb = new StringBuffer();

    	sb.append(StringUtils.trimToEmpty(this.getCorePerson().getLastName()));
    	sb.append(", ");
    	sb.append(StringUtils.trimToEmpty(this.getCorePerson().getFirstName()));
    	
    	// The middle name is added only when it is non-blank after trimming, so blank middle names
    	// leave no extra space.
    	if(StringUtils.trimToNull(this.getCorePerson().getMiddleName()) != null)
    	{
        	sb.append(" ");
        	sb.append(StringUtils.trimToEmpty(this.getCorePerson().getMiddleName()));
    	}
    	
    	sb.append(" ...");
    	
    	if(this.getCorePerson().getBirthDate() != null)
    	{
    		sb.append("[BDay=");
    		sb.append(this.getCorePerson().getBirthDate().getDateAsString());
    		sb.append("] ");
    	}
    	
    	// getDriverLicenseId and getHomePhone are dereferenced without a null check, so they must
    	// return objects; only the value inside is tested for blank, and it is appended untrimmed.
    	if(StringUtils.trimToNull(this.getCorePerson().getDriverLicenseId().getAltIdValue()) != null)
    	{
    		sb.append("[DL=");
    		sb.append(this.getCorePerson().getDriverLicenseId().getAltIdValue());
    		sb.append("] ");
    	}
    	
    	if(StringUtils.trimToNull(this.getCorePerson().getHomePhone().getNumber()) != null)
    	{
    		sb.append("[Phone=");
    		sb.append(this.getCorePerson().getHomePhone().getNumber());
    		sb.append("] ");
    	}
    	
    	if(this.getPersonId() != null)
    	{
    		sb.append("[ID=");
    		sb.append(this.getPersonId());
    		sb.append("]");
    	}
    	
    	// Uses the same personId condition as the ID tag, so a null source system is appended as
    	// the text null.
    	if(this.getPersonId() != null)
    	{
    		sb.append("[SYS=");
    		sb.append(this.getSourceSystem());
    		sb.append("]");
    	}
    	
    	return sb.toString();
    }
    
    /**
     * Plain holder for a person's badge; attribute1 to attribute3 are generic slots whose meaning
     * is not set by any code here.
     */
    public class Badge
    {
    	private String sourceSystem;
        private String badgeID;
        private String badgeNbr;
        private String badgeColor;
        
        private String attribute1;
        private String attribute2;
        private String attribute3;
        
        /**
         * @param sourceSystem The sourceSystem to set.
         */
        public void setSourceSystem(String sourceSystem) 
        {
            this.sourceSystem = sourceSystem;
        }
        /**
         * @return Returns the sourceSystem.
         */
        public String getSourceSystem() 
        {
            return sourceSystem;
        }
        
        public void setBadgeID(String badgeID)
        {
            this.badgeID = badgeID;
        }
        public String getBadgeID()
        {
            return badgeID;
        }
        public void setBadgeNbr(String badgeNbr)
        {
            this.badgeNbr = badgeNbr;
        }
        public String getBadgeNbr()
        {
            return badgeNbr;
        }
        
        public void setBadgeColor(String badgeColor) 
        {
            this.badgeColor = badgeColor;
        }
        
        public String getBadgeColor() 
        {
            return badgeColor;
        }
        
        public void setAttribute1(String attribute1) 
        {
            this.attribute1 = attribute1;
        }
        
        public String getAttribute1() 
        {
            return attribute1;
        }
        
        public void setAttribute2(String attribute2) 
        {
            this.attribute2 = attribute2;
        }
        
        public String getAttribute2() 
        {
            return attribute2;
        }
        
        public void setAttribute3(String attribute3) 
        {
            this.attribute3 = attribute3;
        }
        
        public String getAttribute3() 
        {
            return attribute3;
        }
        
    }
    
}
