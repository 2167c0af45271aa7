package com.norvivo.ims.ims2.inmate.info.property;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for clothing by sysId and clothingId; a null field stays null, and nothing here
 * reads it as a wildcard.
 */
public class InmateClothingSearch extends CoreSearchInfo {
   private Integer sysId;
   private Integer clothingId;
	
	  /**
	  * @param pSysId The SysId to set.
	  */
	public void setSysId(final Integer pSysId) {
		this.sysId = pSysId;
	}
	
	/**
	 * @return Returns the SysId.
	 */
	public Integer getSysId() {
		return this.sysId;
	}
	
	  /**
	  * @param pClothingId The ClothingId to set.
	  */
	public void setClothingId(final Integer pClothingId) {
		this.clothingId = pClothingId;
	}
	
	/**
	 * @return Returns the ClothingId.
	 */
	public Integer getClothingId() {
		return this.clothingId;
	}
}
