/*
 * Holds only TargetInfo entries and finds the first one by target id or by target name, or returns
 * null.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class TargetList extends CoreList {
	
	public TargetList() {
		super();
	}
	
	public TargetList(TargetList targetList) {
		super(targetList);
	}
	
	public boolean add(Object object) {
		if (!(object instanceof TargetInfo))
			throw new IllegalArgumentException("TargetList only deals with TargetInfo objects");
		return super.add(object);		
	}

	public TargetInfo find(Integer id) {
		TargetInfo per = null;
		for (Iterator it = this.iterator(); it.hasNext();) {
			per = (TargetInfo)it.next();
			// Int values are compared; a null id in an element or as the argument throws
			// NullPointerException.
			if (per.getTargetId().intValue() == id.intValue())
				return per;
		}
		return null;
	}

	public TargetInfo find(String targetName) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			TargetInfo per = (TargetInfo)it.next();
			// Case is ignored; a null targetName never matches.
			if (per.getTargetName().equalsIgnoreCase(targetName)){
				return per;
			}
		}
		return null;
	}

}
