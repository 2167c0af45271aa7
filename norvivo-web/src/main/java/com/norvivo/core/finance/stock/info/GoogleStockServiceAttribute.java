/*
 * Maps short quote codes to lower-case field names such as "symbol" or "last". The constructor
 * fills the map, and getAttributeMap hands it out.
 */
package com.norvivo.core.finance.stock.info;

import java.util.HashMap;

public class GoogleStockServiceAttribute extends QuoteAttribute {
	
	private HashMap attributeMap = new HashMap();
	
	/**
	 * Default constructor for GoogleStockServiceAttribute
	 *
	 */
	public GoogleStockServiceAttribute() {
		// Codes "c" and "p2" share "perc_change", and "d1" and "d2" share "trade_date_utc". The
		// second put of "c1" changes nothing.
		attributeMap.put("s", "symbol");
		attributeMap.put("n", "company");
		attributeMap.put("x", "exchange");
		attributeMap.put("a2", "avg_volume");
		attributeMap.put("c", "perc_change");
		attributeMap.put("c1", "change");
		attributeMap.put("d2", "trade_date_utc");
		attributeMap.put("g", "low");
		attributeMap.put("h", "high");
		attributeMap.put("j1", "market_cap");
		attributeMap.put("t1", "trade_time_utc");
		attributeMap.put("d1", "trade_date_utc");
		attributeMap.put("v", "volume");
		attributeMap.put("l1", "last");
		attributeMap.put("c1", "change");
		attributeMap.put("p2", "perc_change");
		attributeMap.put("p", "y_close");
		attributeMap.put("o", "open");
	}

	/**
	 * Get the attribute map
	 * @return HashMap
	 */
	public HashMap getAttributeMap() {
		// Returns the live map, so changes a caller makes persist.
		return attributeMap;
	}
}
