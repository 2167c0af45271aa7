/*
 * Keeps a list limited to PromotableConsiderationInfo items, rejecting anything else on add, and
 * picks the item with the highest promoId as the latest.
 */
package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PromotableConsiderationList extends CoreList {
	
	public boolean add(Object o) {
		if (!(o instanceof PromotableConsiderationInfo))
			throw new IllegalArgumentException("PromotionalConsiderationsList only deals with PromotionalConsiderationInfo objects");
		return super.add(o);
	}
	
	public PromotableConsiderationInfo getLatestInfo(){
		PromotableConsiderationInfo promoConsiderI = null;
		PromotableConsiderationInfo latestInfo = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			promoConsiderI = (PromotableConsiderationInfo) it.next();
			// The strict greater-than keeps the first of tied ids: promoIds 3, 7, 7 return the
			// first 7. An empty list returns null.
			if((latestInfo == null) || (promoConsiderI.getPromoId().intValue() > latestInfo.getPromoId().intValue())){
				latestInfo = promoConsiderI;
			}
		}	
		return latestInfo;
		
	}

}
