/*
 * Maps the quote codes used as IStockServiceAttribute constant values to the field keys of a JSON
 * quote, such as "t" for the symbol or "l" for the last price. The public constants name those
 * JSON keys. The constructor builds the code-to-key map from them, and getAttributeMap returns
 * that map.
 */
package com.norvivo.core.finance.stock.info;

import java.util.HashMap;

public class GoogleStockServiceAttributeJSON {
	
	private HashMap attributeMap = new HashMap();
	/**
	 * These constants share names with IStockServiceAttribute but not values. SYMBOL is "t" here
	 * and "s" there, so qualify the type when both are in scope.
	 */
	public static final String SYMBOL = "t";
	public static final String NAME = "name";
	public static final String STOCK_EXCHANGE = "e";
	public static final String AVERAGE_DAILY_VOLUME = "avvo";
	public static final String PERCENT_CHANGE = "cp";
	public static final String CHANGE = "c";
	public static final String TRADE_DATE = "lt";
	public static final String DAYS_LOW = "lo";
	public static final String DAYS_HIGH = "hi";
	public static final String MARKET_CAP = "mc";
	public static final String LAST_TRADE_TIME = "ltt";
	/**
	 * This has the same value as TRADE_DATE, so codes "d1" and "d2" both resolve to the JSON key
	 * "lt".
	 */
	public static final String LAST_TRADE_DATE = "lt";
	public static final String VOLUME = "v";
	public static final String LAST_TRADE_PRICE = "l";
	public static final String PREVIOUS_CLOSE = "pcls_fix";
	public static final String OPEN = "op";
	public static final String CHANGE_52_WEEK_HIGH = "hi52";
	public static final String CHANGE_52_WEEK_LOW = "lo52";
	public static final String EARNINGS_SHARE = "eps";
	public static final String RANGE_52_WEEK = "w";
	public static final String DAYS_RANGE = "m";

	/**
	 * Default constructor for GoogleStockServiceAttributeJSON
	 *
	 */
	public GoogleStockServiceAttributeJSON() {
		attributeMap.put("s", SYMBOL);
		attributeMap.put("n", NAME);
		attributeMap.put("x", STOCK_EXCHANGE);
		attributeMap.put("a2", AVERAGE_DAILY_VOLUME);
		attributeMap.put("c", PERCENT_CHANGE);
		attributeMap.put("c1", CHANGE);
		attributeMap.put("d2", TRADE_DATE);
		attributeMap.put("g", DAYS_LOW);
		attributeMap.put("h", DAYS_HIGH);
		attributeMap.put("j1", MARKET_CAP);
		attributeMap.put("t1", LAST_TRADE_TIME);
		attributeMap.put("d1", LAST_TRADE_DATE);
		// Code "v" is mapped to the literal "vo" rather than to the VOLUME constant.
		attributeMap.put("v", "vo");
		attributeMap.put("l1", LAST_TRADE_PRICE);
		attributeMap.put("c1", CHANGE);
		attributeMap.put("p2", PERCENT_CHANGE);
		attributeMap.put("p", PREVIOUS_CLOSE);
		attributeMap.put("o", OPEN);
		attributeMap.put("m", DAYS_RANGE);
		attributeMap.put("k4", CHANGE_52_WEEK_HIGH);
		attributeMap.put("j5", CHANGE_52_WEEK_LOW);
		// Both "e" and "e7" resolve to "eps", so a reverse lookup from key to code has no single
		// answer.
		attributeMap.put("e", EARNINGS_SHARE);
		attributeMap.put("e7", EARNINGS_SHARE);
		attributeMap.put("w", RANGE_52_WEEK);
	}

	/**
	 * Get the attribute map
	 * @return HashMap
	 */
	public HashMap getAttributeMap() {
		return attributeMap;
	}
}
