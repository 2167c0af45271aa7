/*
 * Holds one work assignment (responsible party, category, area, position, crew, group code, phone
 * number and the inmate in the position) as a mutable bean with plain getters and setters. Each
 * time one is constructed, it makes sure CoreConvertUtils has a CoreConverter registered for
 * InmateWorkInfo[]. InmateWorkList collects these records and looks them up by category, group
 * code or area.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class InmateWorkInfo {

	private String responsibleParty;
	private String category;
	private String area;
	/**
	 * A double, so a position value is numeric and its text formatting is not preserved.
	 */
	private double position;
	private String workCrew;
	private String groupCode;
	/**
	 * Stored as a double, so dashes and leading zeros of a phone number cannot be kept: 0123 is
	 * held as 123.0.
	 */
	private double phoneNumber;
	private String inmateInPosition;

	public InmateWorkInfo() {
		register();
	}

	public String getResponsibleParty() {
		return responsibleParty;
	}

	public void setResponsibleParty(String responsibleParty) {
		this.responsibleParty = responsibleParty;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public String getWorkCrew() {
		return workCrew;
	}

	public void setWorkCrew(String workCrew) {
		this.workCrew = workCrew;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public double getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(double phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getInmateInPosition() {
		return inmateInPosition;
	}

	public void setInmateInPosition(String inmateInPosition) {
		this.inmateInPosition = inmateInPosition;
	}

	/**
	 * Adds the converter only when lookup finds none, so repeated constructions do not register it
	 * again.
	 */
	private void register() {
		if(CoreConvertUtils.lookup(InmateWorkInfo[].class) == null)
			CoreConvertUtils.register(new CoreConverter(), InmateWorkInfo[].class);
	}
}
