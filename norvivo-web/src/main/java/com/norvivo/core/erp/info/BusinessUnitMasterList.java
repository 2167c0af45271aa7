/*
 * Collects BusinessUnitMaster records on top of CoreList and offers lookups over them. add rejects
 * every other type with an IllegalArgumentException, which lets the finder and projection methods
 * cast elements without checking. Each method walks the list in iteration order, reading the cost
 * center or address number of every record.
 */
package com.norvivo.core.erp.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusinessUnitMasterList extends CoreList {

	public BusinessUnitMasterList() {
		super();
	}
	
	public BusinessUnitMasterList(BusinessUnitMasterList list) {
		super(list);
	}
	
	/**
	 * null also fails the instanceof test, so it is rejected the same way.
	 */
	public boolean add(Object object) {
		if (object instanceof BusinessUnitMaster) {
			return super.add(object);
		} else {
			throw new IllegalArgumentException("BusinessUnitMasterList only deals with BusinessUnitMaster objects");
		}
	}	
	
	/**
	 * Returns the first record in iteration order whose cost center equals the argument, or null
	 * when none matches. The comparison is exact, so the argument should be trimmed like the
	 * stored values.
	 */
	public BusinessUnitMaster findByCostCenter(String costCenter) {
		Iterator it = this.iterator();
		while(it.hasNext()) {
			BusinessUnitMaster info = (BusinessUnitMaster)it.next();
			if(info.getCostCenter().equals(costCenter)) {
				return info;
			}
		}
		return null;
	}
	
	/**
	 * Keeps every cost center in list order, duplicates and nulls included.
	 */
	public List getCostCenterList() {
		List returnList = new ArrayList();
		Iterator it = this.iterator();
		while(it.hasNext()) {
			BusinessUnitMaster info = (BusinessUnitMaster)it.next();
			returnList.add(info.getCostCenter());
		}
		return returnList;	
	}
	
	/**
	 * Drops repeats with a linear indexOf check and keeps first-seen order: numbers 100, 200, 100
	 * give [100, 200]. A null address number is kept once.
	 */
	public List getAddressNumberList() {
		List returnList = new ArrayList();
		Iterator it = this.iterator();
		while(it.hasNext()) {
			BusinessUnitMaster info = (BusinessUnitMaster)it.next();
			if (returnList.indexOf(info.getAddressNumber()) < 0) {
				returnList.add(info.getAddressNumber());
			}
		}
		return returnList;	
	}
	
	/**
	 * Numbers entries from 1 and puts an HTML line break after each, using each element's own
	 * toString; an empty list gives an empty string.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		BusinessUnitMaster info = null;
		int i = 1;
		Iterator it = this.iterator();
		while(it.hasNext()) {
			info = (BusinessUnitMaster)it.next();
			buf.append((i++) + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}
}
