package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * A privilege target whose equality rests on its name, unlike the other info classes, which
 * compare ids.
 */
public class TargetInfo extends CoreInfo {
	
	private Integer targetId; 
	private String targetName;
	private Integer targetTypeId;
	
	public static String getSessionKey(){
		return TargetInfo.class.getName();
	}
	
	/**
	 * @param targetId representing the targetId 
	 */
	public void setTargetId(Integer targetId){
		this.targetId = targetId;
	}
  
	/**
	 * @return Integer representing the targetId 
	 */
	public Integer getTargetId(){
		return this.targetId;
	}

	/**
	 * @param targetName representing the targetName 
	 */
	public void setTargetName(String targetName){
		this.targetName = targetName;
	}
  
	/**
	 * @return String representing the targetName 
	 */
	public String getTargetName(){
		return this.targetName;
	}
	
	/**
	 * 
	 * @param targetTypeId - the target type id
	 */
	public void setTargetTypeId(Integer targetTypeId){
		this.targetTypeId = targetTypeId;
	}
	
	/**
	 * 
	 * @return the target type
	 */
	public Integer getTargetTypeId(){
		return targetTypeId;
	}
	
	/**
	 * 
	 * @return the target desc
	 */
	public String getTargetTypeDesc(){
		// Ids of null or 0 both give null without a lookup.
		if (getTargetTypeId() != null && getTargetTypeId().intValue() != 0)
  			return 	LookUpTables.getLookUpDescriptionUnfiltered("SEC_TARGET_TYPE", getTargetTypeId()); 
  		else
  			return null; 
	}
	
	/**
  	 * 
  	 * @param typeDesc - the type desc to be looked up
  	 */
  	public void setTargetTypeDesc(String typeDesc) {
  		// Null or blank input leaves the target type id unchanged; lookup exceptions propagate.
  		if (typeDesc != null && typeDesc.trim().length() > 0)
  			setTargetTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("SEC_TARGET_TYPE", typeDesc.trim())); 
  	}

	/**
	 * equals tests.
	 * @param other
	 * @return true if the target names match
	 */
	public boolean equals(Object other) {
		if (other == null)
			return false;
		if (!getClass().isAssignableFrom(other.getClass()))
			return false;		
			
		TargetInfo otherInfo = (TargetInfo)other;
		boolean isEqual = true;			
			
		// The name comparison is case-sensitive, while TargetList.find by name ignores case.
		isEqual &= (getTargetName() == null)?otherInfo.getTargetName() == null : getTargetName().equals(otherInfo.getTargetName());
		
		return isEqual;
	}

}
