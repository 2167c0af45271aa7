/*
 * A list that accepts only Housing entries. Its queries feed a cascading choice: distinct jlocats,
 * then distinct sections for a jlocat, then distinct blocks for a jlocat and section, plus lookups
 * of the first matching entry. The distinct lists keep first-seen order and find duplicates with a
 * linear contains check.
 */
package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;

public class HousingList extends CoreList {
	public HousingList(){
		super();
	}
	
	public HousingList(HousingList list){
		super(list);
	}	
	
	/**
	 * A null argument also fails the instanceof test and is rejected with
	 * IllegalArgumentException.
	 */
	public boolean add(Object object){
		if (!(object instanceof Housing)) {
			throw new IllegalArgumentException("HousingList only deals with Housing objects");
		} else {
			return super.add(object);
		}
	}

	/**
	 * Numbers entries from 1 and ends each with "<BR>". Housing does not override toString, so
	 * each entry prints Object's default text.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		Housing info = null;
		int i = 1;
		Iterator it = iterator();
		while(it.hasNext()){
			info = (Housing)it.next();
			buf.append(i++ + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}
	
	public ArrayList getDistinctJlocats(){
		ArrayList returnList = new ArrayList();
		Housing info = null;
		Iterator it = iterator();
		while(it.hasNext()){
			info = (Housing)it.next();
			if(!returnList.contains(info.getJlocat()))
				returnList.add(info.getJlocat());
		}
		return returnList;
	}

	/**
	 * jlocat must be non-null because equals is called on it.
	 */
	public ArrayList getDistinctSectionsForJlocat(String jlocat){
		ArrayList returnList = new ArrayList();
		Housing info = null;
		Iterator it = iterator();
		while(it.hasNext()){
			info = (Housing)it.next();
			if(jlocat.equals(info.getJlocat()) && !returnList.contains(info.getSection()))
				returnList.add(info.getSection());
		}
		return returnList;
	}

	public ArrayList getDistinctBlocksForJlocatSection(String jlocat,String section){
		ArrayList returnList = new ArrayList();
		// A null or blank section returns an empty list without scanning.
		if(section == null || section.trim().length() == 0){
			return returnList;
		}else{
			Housing info = null;
			Iterator it = iterator();
			while(it.hasNext()){
				info = (Housing)it.next();
				if(jlocat.equals(info.getJlocat()) && section.equals(info.getSection()) && !returnList.contains(info.getBlock()))
					returnList.add(info.getBlock());
			}
			return returnList;
		}
	}

	/**
	 * Returns the first entry matching both values, or null if none does; both arguments must be
	 * non-null.
	 */
	public Housing find(String jlocat,String section){
		Housing info = null;
		Iterator it = iterator();
		while(it.hasNext()){
			info = (Housing)it.next();
			if(jlocat.equals(info.getJlocat()) && section.equals(info.getSection()))
				return info;
		}
		return null;
	}

	public Housing find(String jlocat,String section,String block){
		Housing info = null;
		Iterator it = iterator();
		while(it.hasNext()){
			info = (Housing)it.next();
			// Block is compared the same way, so it must be non-null too.
			if(jlocat.equals(info.getJlocat()) && section.equals(info.getSection()) && block.equals(info.getBlock()))
				return info;
		}
		return null;
	}
}
