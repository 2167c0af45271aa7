/*
 * Describes one bed by its place (institute, area, unit, wing and bed), plus its type, memo and
 * occupied value, all kept as strings. Constructing an instance makes sure a CoreConverter is
 * registered with CoreConvertUtils for CotInventoryInfo arrays.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class CotInventoryInfo {
	private String institute;
	private String area;
	private String unit;
	private String wing;
	private String bed;
	private String bedType;
	private String bedMemo;
	/**
	 * Occupied is free text, not a boolean; nothing here restricts its values.
	 */
	private String occupied;
	
	public CotInventoryInfo() {
		register();
	}
	
	public void setInstitute(String institute) {
		this.institute = institute;
	}
	public String getInstitute() {
		return this.institute;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getArea() {
		return this.area;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return this.unit;
	}
	public void setWing(String wing) {
		this.wing = wing;
	}
	public String getWing() {
		return this.wing;
	}
	public void setBed(String bed) {
		this.bed = bed;
	}
	public String getBed() {
		return this.bed;
	}
	public void setBedType(String bedType) {
		this.bedType = bedType;
	}
	public String getBedType() {
		return this.bedType;
	}
	public void setBedMemo(String bedMemo) {
		this.bedMemo = bedMemo;
	}
	public String getBedMemo() {
		return this.bedMemo;
	}
	public void setOccupied(String occupied) {
		this.occupied = occupied;
	}
	public String getOccupied() {
		return this.occupied;
	}	
	
	/**
	 * Registers only when lookup finds nothing, so later instances reuse the first converter
	 * rather than adding another.
	 */
	private void register() {
		if (CoreConvertUtils.lookup(CotInventoryInfo[].class) == null) {
			CoreConverter converter = new CoreConverter();
			CoreConvertUtils.register(converter, CotInventoryInfo[].class);
		}
	}	
}
