/*
 * Keeps a per-instance map from each quote attribute code to a readable description, filled with
 * defaults by the no-argument constructor. The Map constructor runs those defaults first and then
 * lays caller overrides on top. getDescription and setDescription read and write single entries.
 * getAttributeMap exposes the same live map, so changes made through it, through setDescription or
 * through overrides all reach later getDescription calls.
 */
package com.norvivo.core.finance.stock.info;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StockServiceAttribute implements IStockServiceAttribute {

	/**
	 * A raw HashMap keyed by code. getDescription casts values to String, so a non-String value
	 * put here makes that call throw ClassCastException.
	 */
	private HashMap attributeMap = new HashMap();
	
	/**
	 * Default constructor for StockServiceAttribute
	 *
	 */
	public StockServiceAttribute() {
		// Keys follow the values of the IStockServiceAttribute constants, one description per
		// code. A constant added there needs a matching put here, or getDescription returns null
		// for it.
		attributeMap.put("a", "Ask");
		attributeMap.put("a2", "Average Daily Volume");
		attributeMap.put("a5", "Ask Size");
		attributeMap.put("b", "Bid");
		attributeMap.put("b2", "Ask (Real-time)");
		attributeMap.put("b3", "Bid (Real-time)");
		attributeMap.put("b4", "Book Value");
		attributeMap.put("b6", "Bid Size");
		attributeMap.put("c", "Percent Change");
		attributeMap.put("c1", "Change");
		attributeMap.put("c3", "Commission");
		attributeMap.put("c6", "Change (Real-time)");
		attributeMap.put("c8", "After Hours Change (Real-time)");
		attributeMap.put("d", "Dividend/Share");
		attributeMap.put("d1", "Last Trade Date");
		attributeMap.put("d2", "Trade Date");
		attributeMap.put("e", "Earnings/Share");
		attributeMap.put("e1", "Error Indication (returned for symbol changed / invalid)");
		attributeMap.put("e7", "EPS Estimate Current Year");
		attributeMap.put("e8", "EPS Estimate Next Year");
		attributeMap.put("e9", "EPS Estimate Next Quarter");
		attributeMap.put("f6", "Float Shares");
		attributeMap.put("g", "Day's Low");
		attributeMap.put("g1", "Holdings Gain Percent");
		attributeMap.put("g3", "Annualized Gain");
		attributeMap.put("g4", "Holdings Gain");
		attributeMap.put("g5", "Holdings Gain Percent (Real-time)");
		attributeMap.put("g6", "Holdings Gain (Real-time)");
		attributeMap.put("h", "Day's High");
		attributeMap.put("i", "More Info");
		attributeMap.put("i5", "Order Book (Real-time)");
		attributeMap.put("j", "52-week Low");
		attributeMap.put("j1", "Market Capitalization");
		attributeMap.put("j3", "Market Cap (Real-time)");
		attributeMap.put("j4", "EBITDA");
		attributeMap.put("j5", "Change From 52-week Low");
		attributeMap.put("j6", "Percent Change From 52-week Low");
		attributeMap.put("k", "52-week High");
		attributeMap.put("k1", "Last Trade (Real-time) With Time");
		attributeMap.put("k2", "Change Percent (Real-time)");
		attributeMap.put("k3", "Last Trade Size");
		attributeMap.put("k4", "Change From 52-week High");
		attributeMap.put("k5", "Percebt Change From 52-week High");
		attributeMap.put("l", "Last Trade (With Time)");
		attributeMap.put("l1", "Last Trade");
		attributeMap.put("l2", "High Limit");
		attributeMap.put("l3", "Low Limit");
		attributeMap.put("m", "Day's Range");
		attributeMap.put("m2", "Day's Range (Real-time)");
		attributeMap.put("m3", "50-day Moving Average");
		attributeMap.put("m4", "200-day Moving Average");
		attributeMap.put("m5", "Change From 200-day Moving Average");
		attributeMap.put("m6", "Percent Change From 200-day Moving Average");
		attributeMap.put("m7", "Change From 50-day Moving Average");
		attributeMap.put("m8", "Percent Change From 50-day Moving Average");
		attributeMap.put("n", "Name");
		attributeMap.put("n4", "Notes");
		attributeMap.put("o", "Open");
		attributeMap.put("p", "Previous Close");
		attributeMap.put("p1", "Price Paid");
		attributeMap.put("p2", "Change in Percent");
		attributeMap.put("p5", "Price/Sales");
		attributeMap.put("p6", "Price/Book");
		attributeMap.put("q", "Ex-Dividend Date");
		attributeMap.put("r", "P/E Ratio");
		attributeMap.put("r1", "Dividend Pay Date");
		attributeMap.put("r2", "P/E Ratio (Real-time)");
		attributeMap.put("r5", "PEG Ratio");
		attributeMap.put("r6", "Price/EPS Estimate Current Year");
		attributeMap.put("r7", "Price/EPS Estimate Next Year");
		attributeMap.put("s", "Symbol");
		attributeMap.put("s1", "Shares Owned");
		attributeMap.put("s7", "Short Ratio");
		attributeMap.put("t1", "Last Trade Time");
		attributeMap.put("t6", "Trade Links");
		attributeMap.put("t7", "Ticker Trend");
		attributeMap.put("t8", "1 yr Target Price");
		attributeMap.put("v", "Volume");
		attributeMap.put("v1", "Holdings Value");
		attributeMap.put("v7", "Holdings Value (Real-time)");
		attributeMap.put("w", "52-week Range");
		attributeMap.put("w1", "Day's Value Change");
		attributeMap.put("w4", "Day's Value Change (Real-time)");
		attributeMap.put("x", "Stock Exchange");
		attributeMap.put("y", "Dividend Yield");
	}

	/**
	 * Alternate Constructor that accepts a map of values to override default names.
	 * @param overrides Map containing name-value pairs to override default values
	 */
	public StockServiceAttribute(Map overrides) {
		// The defaults must exist before the loop so that an override replaces an existing entry
		// rather than being replaced by it. An override under a new code adds an entry. For
		// example, overrides {"n" -> "Company"} make getDescription("n") return "Company", while
		// "o" still gives "Open".
		this(); //calling default constructor first 
		if (overrides != null) {
			Iterator it = overrides.keySet().iterator(); //iterate over the map
			String key;
			while(it.hasNext()) {
				// Keys and values are cast to String, so any other key or value type makes the
				// constructor throw ClassCastException. A null value is stored as it is.
				key = (String) it.next();
				getAttributeMap().put(key, (String) overrides.get(key)); //and setting the descriptions and codes in turn
			}
		}
		else return; //setting nothing is the same as using default constructor
	}	

	/**
	 * Returns the description for the given attribute code, or null if there is none.
	 * @param code the attribute code whose description is sought
	 */
	public String getDescription(String code) {
		String retval = null;
	    // A missing code and a code mapped to null both give null, so callers cannot tell them
	    // apart. For example, getDescription("zz") returns null.
	    if (getAttributeMap().get(code) != null) retval = (String) getAttributeMap().get(code);
		return retval;
	}
	
	public void setDescription(String code, String descp){
		// A null code is ignored, and an existing description is replaced. A null description is
		// stored, after which getDescription returns null for that code.
		if (code != null) getAttributeMap().put(code, descp);
	}

	public HashMap getAttributeMap() {
		// Returns the field itself, not a copy.
		return attributeMap;
	}
}
