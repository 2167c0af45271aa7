/*
 * Holds one housing assignment (institute, area, unit, wing, bed and bed details) as a mutable
 * bean whose setters store each string as given. Each time one is constructed, it makes sure
 * CoreConvertUtils has a CoreConverter registered for InmateStayInfo[], so that array type can be
 * converted. InmateStayList collects these records and looks them up by institute or area.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class InmateStayInfo {

	private String institute;
	private String area;
	private String unit;
	private String wing;
	private String bed;
	private String bedType;
	private String bedMemo;
	private String occupied;

	/**
	 * Runs the registration check on every construction, so the first InmateStayInfo made sets it
	 * up without any separate setup call.
	 */
	public InmateStayInfo() {
		register();
	}

	public void setInstitute(String aValue) {
		institute = aValue;
	}

	public String getInstitute() {
		return institute;
	}

	public void setArea(String aValue) {
		area = aValue;
	}

	public String getArea() {
		return area;
	}

	public void setUnit(String aValue) {
		unit = aValue;
	}

	public String getUnit() {
		return unit;
	}

	public void setWing(String aValue) {
		wing = aValue;
	}

	public String getWing() {
		return wing;
	}

	public void setBed(String aValue) {
		bed = aValue;
	}

	public String getBed() {
		return bed;
	}

	public void setBedType(String aValue) {
		bedType = aValue;
	}

	public String getBedType() {
		return bedType;
	}

	public void setBedMemo(String aValue) {
		bedMemo = aValue;
	}

	public String getBedMemo() {
		return bedMemo;
	}

	public void setOccupied(String aValue) {
		occupied = aValue;
	}

	public String getOccupied() {
		return occupied;
	}

	/**
	 * Registers only when lookup returns null, so later constructions leave an existing converter
	 * in place instead of replacing it.
	 */
	private void register() {
		if(CoreConvertUtils.lookup(InmateStayInfo[].class) == null)
			CoreConvertUtils.register(new CoreConverter(), InmateStayInfo[].class);
	}
}
