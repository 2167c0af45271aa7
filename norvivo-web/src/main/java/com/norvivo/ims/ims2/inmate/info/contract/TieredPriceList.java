/*
 * Keeps TieredPriceInfo objects in a typed list and renders them as a numbered summary, with
 * either a line separator or "<br/>" after each tier. Contract embeds the HTML form in its
 * summaries.
 */
package com.norvivo.ims.ims2.inmate.info.contract;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class TieredPriceList extends CoreList {
	
	
	public TieredPriceList() {
	}
	
	public TieredPriceList(TieredPriceList tpList) {
		super(tpList);
	}
	
	public boolean add(Object o) {
		
		if(!(o instanceof TieredPriceInfo)) {
			throw new IllegalArgumentException("TieredPriceList only deals with TieredPrice objects");
		}
		return super.add(o);
	}

	public String getTieredPricingSummary() {
		
        StringBuffer buf = new StringBuffer();
		// Numbering starts at 1 and follows iteration order, so three tiers produce "1.", "2." and
		// "3."; an empty list yields an empty string.
		int i = 1;
		Iterator iter = this.iterator();
		TieredPriceInfo pInfo = null;
		while (iter.hasNext()) {
			pInfo = (TieredPriceInfo)iter.next();
			buf.append(i++ + "." + pInfo.getTierPriceSummary() + System.getProperty("line.separator"));
		}		
	 return buf.toString();
	}
	
	public String getTieredPricingSummaryHTML() {
		
        StringBuffer buf = new StringBuffer();
		int i = 1;
		Iterator iter = this.iterator();
		TieredPriceInfo pInfo = null;
		while (iter.hasNext()) {
			pInfo = (TieredPriceInfo)iter.next();
			buf.append(i++ + "." + pInfo.getTierPriceSummary() + "<br/>");
		}		
	 return buf.toString();
	}

		
}
