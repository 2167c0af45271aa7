package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * ACBadge Info 
 * 
 */
public class ACBadge extends CoreInfo {

	private java.lang.Long badgeId; 
	private java.lang.Long configurationId;
	private ACConfiguration configuration;
	private String badgeNbr;
	private String badgeColor;
	private ACLogEntryList assignedToLogEntryList;
	
	/**
	 * @return the badgeId
	 */
	public java.lang.Long getBadgeId() {
		return badgeId;
	}

	/**
	 * @param badgeId the badgeId to set
	 */
	public void setBadgeId(java.lang.Long badgeId) {
		this.badgeId = badgeId;
	}
	/**
	 * @return String badgeNbr.
	 */
	public String getBadgeNbr(){
		return this.badgeNbr;
	}
	
	/**
	 * Sets String badgeNbr.
	 * @param  badgeNbr - String value
	 */
	public void setBadgeNbr(String badgeNbr){
		// Stored upper-cased so number lookups match whatever case the input used; null stays
		// null.
		this.badgeNbr = StringUtils.upperCase(badgeNbr);
	}

	/**
	 * Sets Long Badge ConfigurationId
	 * @param configurationId configuration id
	 */
	public void setConfigurationId(java.lang.Long configurationId){
		this.configurationId = configurationId;
	}

	/**
	 * Returns Long configuration Id
	 */
	public java.lang.Long getConfigurationId(){
		return this.configurationId;
	}
	
	/**
	 * @param badgeColor the badgeColor to set
	 */
	public void setBadgeColor(String badgeColor) {
		this.badgeColor = badgeColor;
	}

	/**
	 * @return the badgeColor
	 */
	public String getBadgeColor() {
		return badgeColor;
	}
	
	/**
	 * Builds one block per person: a person's name line is written only when it differs from the
	 * previous entry's, so entries must arrive grouped by person to avoid repeated names. Any
	 * exception ends the loop and its message is appended to whatever text was already built.
	 */
	public String getCurrentlyAssignedToHtml() {
		//if not assigned return empty string
		//loop through assigned person list, return long string description
		
		StringBuffer sb = new StringBuffer();
		try {
			if (isCurrentlyAssigned()) {
				ACLogEntry logEntry = null;
				String personSuggestString = null;
				
				Iterator it = this.getAssignedToLogEntryList().iterator();
				while(it.hasNext()) {
					logEntry = (ACLogEntry)it.next();
					// Compares against the previous person's text; on the first pass that is null,
					// so the first entry always writes its name.
					if (!logEntry.getPerson().getSuggestString().equals(personSuggestString)) {
						personSuggestString = logEntry.getPerson().getSuggestString();
						sb.append(personSuggestString);
						sb.append("\n");
					}
					
					sb.append(" ...Checked in to ");
					sb.append(logEntry.getLocationDisplayDesc());
					sb.append(" @ ");
					sb.append(logEntry.getTimestampInClient().toString());
					sb.append("\n");
				}
			}
		} catch (Exception e) {
			sb.append(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Tests 2 objects for equality
	 * @param other - object to compare to this object
	 * @return true if objects are equal, false otherwise
	 */
	@Override
	public boolean equals(Object other){
		if ( other == null){
			return false;
		}else{
			// Accepts any subclass of this object's class, so a subclass instance may equal a base
			// instance but not the reverse.
			if ( !this.getClass().isAssignableFrom(other.getClass())){
				return false;
			}
		}
		ACBadge otherInfo = (ACBadge) other;
		boolean isEqual = true;
		// Equality rests on badgeId alone; two unsaved badges with null ids compare equal.
		isEqual &= (this.getBadgeId() == null ? otherInfo.getBadgeId() == null : this.getBadgeId().equals(otherInfo.getBadgeId()));
		return isEqual;
	}

	public void setAssignedToLogEntryList(ACLogEntryList assignedToLogEntryList) {
		this.assignedToLogEntryList = assignedToLogEntryList;
	}

	public ACLogEntryList getAssignedToLogEntryList() throws ApplicationException {
		return assignedToLogEntryList;
	}
	
	/**
	 * Null and empty lists both mean not assigned.
	 */
	public boolean isCurrentlyAssigned() throws ApplicationException {
		if (this.getAssignedToLogEntryList()==null || this.getAssignedToLogEntryList().size() == 0) {
			return false;
		} else {
			return true;
		}
	}
	

}
