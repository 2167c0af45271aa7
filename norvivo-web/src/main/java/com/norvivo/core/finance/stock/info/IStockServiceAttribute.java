/*
 * Declares the catalogue of one- and two-character quote attribute codes as String constants,
 * which are implicitly public static final. Implementers such as StockServiceAttribute can use
 * them unqualified. The same strings are written as literal keys in the StockServiceAttribute
 * description map and in both Google attribute maps. Changing a value here does not change those
 * keys, so they would no longer match.
 */
package com.norvivo.core.finance.stock.info;

public interface IStockServiceAttribute {

	String ASK = "a";
	String AVERAGE_DAILY_VOLUME = "a2";
	String ASK_SIZE = "a5";
	String BID = "b";
	String ASK_REAL_TIME = "b2";
	String BID_REAL_TIME = "b3";
	String BOOK_VALUE = "b4";
	String BID_SIZE = "b6";
	/**
	 * "c" (PERCENT_CHANGE) and "p2" (CHANGE_IN_PERCENT) are distinct codes, yet both Google maps
	 * send them to the same percent-change field.
	 */
	String PERCENT_CHANGE = "c";
	String CHANGE = "c1";
	String COMMISSION = "c3";
	String CHANGE_REAL_TIME = "c6";
	String AFTER_HOURS_CHANGE_RT = "c8";
	String DIVIDEND_SHARE = "d";
	/**
	 * LAST_TRADE_DATE ("d1") and TRADE_DATE ("d2") likewise resolve to a single field in the
	 * Google maps.
	 */
	String LAST_TRADE_DATE = "d1";
	String TRADE_DATE = "d2";
	String EARNINGS_SHARE = "e";
	String ERROR_INDICATION = "e1";
	String EPS_ESTIMATE_CURRENT_YEAR = "e7";
	String EPS_ESTIMATE_NEXT_YEAR = "e8";
	String EPS_ESTIMATE_NEXT_QUARTER = "e9";
	String FLOAT_SHARES = "f6";
	String DAYS_LOW = "g";
	String HOLDINGS_GAIN_PERCENT = "g1";
	String ANNUALIZED_GAIN = "g3";
	String HOLDINGS_GAIN = "g4";
	String HOLDINGS_GAIN_PERCENT_RT = "g5";
	String HOLDINGS_GAIN_RT = "g6";
	String DAYS_HIGH = "h";
	String MORE_INFO = "i";
	String ORDER_BOOK_RT = "i5";
	String WEEK_LOW_52 = "j";
	String MARKET_CAP = "j1";
	String MARKET_CAP_RT = "j3";
	String EBITDA = "j4";
	String CHANGE_52_WEEK_LOW = "j5";
	String PERCENT_CHANGE_52_WEEK_LOW = "j6";
	String WEEK_HIGH_52 = "k";
	String LAST_TRADE_RT_W_TIME = "k1";
	String CHANGE_PERCENT_RT = "k2";
	String LAST_TRADE_SIZE = "k3";
	String CHANGE_52_WEEK_HIGH = "k4";
	String PERCENT_CHANGE_52_WEEK_HIGH = "k5";
	/**
	 * LAST_TRADE_W_TIME is "l" while LAST_TRADE_PRICE_ONLY is "l1", and only "l1" is a key in the
	 * Google maps.
	 */
	String LAST_TRADE_W_TIME = "l";
	String LAST_TRADE_PRICE_ONLY = "l1";
	String HIGH_LIMIT = "l2";
	String LOW_LIMIT = "l3";
	String DAYS_RANGE = "m";
	String DAYS_RANGE_RT = "m2";
	String DAY_MOVING_AVERAGE_50 = "m3";
	String DAY_MOVING_AVERAGE_200 = "m4";
	String CHANGE_200_DMA = "m5";
	String PERCENT_CHANGE_200_DMA = "m6";
	String CHANGE_50_DMA = "m7";
	String PERCENT_CHANGE_50_DMA = "m8";
	String NAME = "n";
	String NOTES = "n4";
	String OPEN = "o";
	String PREVIOUS_CLOSE = "p";
	String PRICE_PAID = "p1";
	String CHANGE_IN_PERCENT = "p2";
	String PRICE_SALES = "p5";
	String PRICE_BOOK = "p6";
	String EX_DIVIDEND_DATE = "q";
	String PE_RATIO = "r";
	String DIVIDEND_PAY_DATE = "r1";
	String PE_RATIO_RT = "r2";
	String PEG_RATIO = "r5";
	String PRICE_EPS_ESTIMATE_CURRENT_YEAR = "r6";
	String PRICE_EPS_ESTIMATE_NEXT_YEAR = "r7";
	String SYMBOL = "s";
	String SHARES_OWNED = "s1";
	String SHORT_RATIO = "s7";
	String LAST_TRADE_TIME = "t1";
	String TRADE_LINKS = "t6";
	String TICKER_TREND = "t7";
	String TARGET_PRICE_1_YEAR = "t8";
	String VOLUME = "v";
	String HOLDINGS_VALUE = "v1";
	String HOLDINGS_VALUE_RT = "v7";
	String RANGE_52_WEEK = "w";
	String DAYS_VALUE_CHANGE = "w1";
	String DAYS_VALUE_CHANGE_RT = "w4";
	String STOCK_EXCHANGE = "x";
	String DIVIDEND_YIELD = "y";
}
