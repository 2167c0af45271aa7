/*
 * Groups this list's attributes by incident id into a map from each id to a new
 * IncidentAttributeList, keeping list order within each group.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.attr.info.CoreAttributeList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IncidentAttributeList extends CoreAttributeList {

	public Map getIncidentIdAttrMap() {
		Map returnMap = new HashMap();
		for (Iterator it = this.iterator(); it.hasNext();) {
			// Every element must be an IncidentAttribute, or this cast fails.
			IncidentAttribute attr = (IncidentAttribute)it.next();
			IncidentAttributeList attrList = 
				(IncidentAttributeList)returnMap.get(attr.getIncidentId());
			if (attrList == null) {
				attrList = new IncidentAttributeList();
			}
			attrList.add(attr);
			// Putting an existing group back is harmless, and a null incident id forms its own
			// group because HashMap allows a null key.
			returnMap.put(attr.getIncidentId(), attrList);
		}
		return returnMap;
	}	
}
