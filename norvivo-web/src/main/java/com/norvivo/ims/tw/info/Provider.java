package com.norvivo.ims.tw.info;

/**
 * Provider holds all data for a provider
 */
public class Provider extends Person {
	
	private String credEntryCode;
	private String credEntryName;
	private String entryCode;
	private String DEANumber;
	private Integer resourceDE;
	private String userName;

	/**
	* @param credEntryCode The credEntryCode to set.
	*/
	public void setCredEntryCode(String credEntryCode) {
		this.credEntryCode = credEntryCode;
	}
	
	/**
	* @return Returns the credEntryCode.
	*/
	public String getCredEntryCode() {
		return this.credEntryCode;
	}	
	
	/**
	* @param credEntryName The credEntryName to set.
	*/
	public void setCredEntryName(String credEntryName) {
		this.credEntryName = credEntryName;
	}
	
	/**
	* @return Returns the credEntryName.
	*/
	public String getCredEntryName() {
		return this.credEntryName;
	}	
	
	/**
	* @param entryCode The entryCode to set.
	*/
	public void setEntryCode(String entryCode) {
		this.entryCode = entryCode;
	}
	
	/**
	* @return Returns the entryCode.
	*/
	public String getEntryCode() {
		return this.entryCode;
	}	
	
	/**
	* @param dEANumber The dEANumber to set.
	*/
	public void setDEANumber(String dEANumber) {
		DEANumber = dEANumber;
	}
	
	/**
	* @return Returns the dEANumber.
	*/
	public String getDEANumber() {
		return this.DEANumber;
	}	
	
	/**
	 * @return Returns the display name.
	 */
	public String getDisplayName() {
		StringBuffer dispName = new StringBuffer(); 
        dispName.append(getLastName()); 
    	dispName.append(", "); 
    	dispName.append(getFirstName());

    	if (getMiddleName() != null && getMiddleName().trim().length() > 0) {
    			dispName.append(" ");
    			dispName.append(getMiddleName()); 
    	}    	
			
	    // The credential code is appended with a comma only when it has text other than
	    // whitespace, for example "SMITH, JANE A, MD".
	    if (getCredEntryCode() != null && getCredEntryCode().trim().length() > 0) {
            dispName.append(", "); 
        	dispName.append(getCredEntryCode());
	    }        	

		
		// Trimming removes edge whitespace only; a null last or first name still shows as "null".
		return dispName.toString().trim();
	}


	/**
	 * @param resourceDE The resourceDE to set.
	 */
    public void setResourceDE(Integer resourceDE) {
        this.resourceDE = resourceDE;
    }
	
	/**
	 * @return Returns the resourceDE.
	 */
    public Integer getResourceDE() {
        return this.resourceDE;
    }
    
	/**
	* @param userName The userName to set.
	*/
	public void setUserName(String userName) {
	    this.userName = userName;
	}
	
	/**
	* @return Returns the userName.
	*/
	public String getUserName() {
	    return this.userName;
	}


}
