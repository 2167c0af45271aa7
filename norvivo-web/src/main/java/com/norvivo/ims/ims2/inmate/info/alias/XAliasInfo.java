package com.norvivo.ims.ims2.inmate.info.alias;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Alias information
 * 
 */
public class XAliasInfo extends CoreInfo {

	/**
	 * The id of the alias record
	 */
    private Integer sysId;
    /**
	 * The Last Name of the Alias
	 */
    private String lastName;
    
    /**
 	 * The First Name of the Alias
 	 */
	private String firstName;
	 
    /**
	 * The Middle Name of the Alias
	 */
    private String middle;
    
    /**
	 * The Birth Date of the Alias
	 */
    private StandardCalendar birthDate;
    
    /**
	 * Alias key
	 */
    private Integer XKey;
    
    /**
	 * Alias Lastname Sound
	 */
    private String LSound;
    
    /**
     * The Alias's social Security Number
     */
    private String ssNumber;
    
    
    
    /**
     * Set the Alias Last name
     * 
     * @param lastName  Alias Last name
     */
    public void setLastName(String lastName) {
        // Any of these fields may be null; the setters store what they are given without checking.
        this.lastName = lastName;
    }
    
    /**
	 * Get the Alias Last name 
	 * 
	 * @return  	Alias Last name
	 */
    public String getLastName() {
        return lastName;
    }
    
	/**
	 * Set the Alias First name
	 * 
	 * @param firstName  Alias First name
	 */
	public void setFirstName(String firstName) {
	    this.firstName = firstName;
	}
		
	/**
	 * Get the Alias first name 
	 * 
	 * @return  	Alias first name
	 */
	public String getFirstName() {
		return firstName;
	}
 
   
	   
    /**
     * Set the Alias middle name
     * 
     * @param middle  Alias middle name
     */
    public void setMiddle(String middle) {
        this.middle = middle;
    }
    
    /**
	 * Get the Alias middle name  
	 * 
	 * @return  	Alias middle name
	 */
    public String getMiddle() {
        return middle;
    }
    
    /**
     * Set the Alias birth date
     * 
     * @param birthDate 
     * 		  Alias birth date
     */
    public void setBirthDate(StandardCalendar birthDate) {
        this.birthDate = birthDate;
    }
    
    /**
	 * Get the Alias birth date  
	 * 
	 * @return  	Alias birth date
	 */
    public StandardCalendar getBirthDate() {
        return birthDate;
    }
    
    
    
    /**
     * Set the Alias XKey
     * 
     * @param XKey 
     * 		  Alias XKey
     */
    public void setXKey(Integer XKey) {
        // XKey is stored as given; nothing in this class relates it to sysId.
        this.XKey = XKey;
    }
    
    /**
	 * Get the Alias XKey
	 * 
	 * @return  	Alias XKey
	 */
    public Integer getXKey() {
        return XKey;
    }
    /**
     * Set the Alias LastName sound
     * 
     * @param LSound 
     * 		  Alias LastName sound
     */
    public void setLSound(String LSound) {
        // LSound is set separately from lastName; changing the last name does not update it.
        this.LSound = LSound;
    }
    
    /**
	 * Get the Alias lastname sound
	 * 
	 * @return  	Alias lastname sound
	 */
    public String getLSound() {
        return LSound;
    }
    /**
     * Set the Alias social security number
     * 
     * @param ssNumber 
     * 		  Alias social security number
     */
    public void setSsNumber(String ssNumber) {
        this.ssNumber = ssNumber;
    }
    
    /**
	 * Get the Alias social security number
	 * 
	 * @return  	Alias social security number
	 */
    public String getSsNumber() {
        return ssNumber;
    }
    
    
   
    
    /**
	 * 
	 * @see com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo#getSysId
	 */
	public void setSysId(Integer sysId) {
		// XAliasList.findById unboxes this value for every entry it visits. An alias in such a
		// list needs a non-null sysId before any lookup runs.
		this.sysId = sysId;
	}
	
	/**
     * For the given Alias record, get the SysId.
     * 
     * @return The AliasId.
     */
	public Integer getSysId() {
		// Returns null until setSysId is called with a value.
		return sysId;
	}
}
