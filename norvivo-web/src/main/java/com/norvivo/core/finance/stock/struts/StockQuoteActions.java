/*
 * Struts dispatch action that answers a request with an HTML quote table written straight to the
 * response. getQuoteHTML reads the symbols, name overrides, attribute codes and service name from
 * the request parameters named by the fields below. It resolves the service, fetches the quotes
 * and renders them with StockQuoteService, then writes the bytes itself. It returns no forward.
 */
package com.norvivo.core.finance.stock.struts;

import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.finance.stock.bh.StockQuoteService;
import com.norvivo.core.finance.stock.info.Quote;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockQuoteActions  extends CoreDispatchAction{

	// PARAMETERS
	
	public String PROP_STOCK_SYMBOLS = "symList";
	/**
	 * The parameter value uses the "SYMBOL|Name" entries, separated by commas, that are parsed
	 * below.
	 */
	public String PROP_STOCK_SYMBOL_NAMES = "symName";
	/**
	 * Holds comma separated attribute codes. Unlike the other lists, this parameter must be
	 * present: split returns null for a missing value, and reading its length would then throw.
	 */
	public String PROP_STOCK_SYMBOL_FIELDS = "symFields";
	public String PROP_STOCK_SVC = "stockService";
    
	
	// ACTION METHODS
	
    public ActionForward getQuoteHTML(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		
		// GET THE VALUES FROM THE REQUEST 
		final String symbolList = request.getParameter(PROP_STOCK_SYMBOLS);
		final String symbolNameList = request
				.getParameter(PROP_STOCK_SYMBOL_NAMES);
		final String symbolFieldList = request
		.getParameter(PROP_STOCK_SYMBOL_FIELDS);
		final String stockSVC = request
				.getParameter(PROP_STOCK_SVC);
		
		// GET THE STOCK SERVICE (unknown names are passed through as given)
		String stockService = stockSVC;
		// A missing parameter selects Yahoo.
		if ((stockSVC == null) || stockSVC.equals(StockQuoteService.STOCK_SVC_YAHOO)) {
			stockService = StockQuoteService.STOCK_SVC_YAHOO;
		} else if (stockSVC.equals(StockQuoteService.STOCK_SVC_GOOGLE)){
			stockService = StockQuoteService.STOCK_SVC_GOOGLE;
		}

		// SYMBOLS
		ArrayList<String> symbols = new ArrayList<String>();
		CollectionUtils.addAll(symbols, StringUtils.split(symbolList, ","));

		// SYMBOL NAMES
		HashMap<String, String> symbolNameOverrides = new HashMap<String, String>();
		if (StringUtils.trimToNull(symbolNameList) != null) {
			String[] symbolNames = StringUtils.split(symbolNameList, ",");

			for (int i = 0; i < symbolNames.length; i++) {
				// "IBM|Big Blue" maps IBM to "Big Blue", and an entry without "|" maps the symbol
				// to "". Duplicates keep the last entry.
				symbolNameOverrides.put(StringUtils.substringBefore(
						symbolNames[i], "|"), StringUtils.substringAfter(
						symbolNames[i], "|"));
			}
		}

		// ATTRIBUTES
		ArrayList<String> attibutes = new ArrayList<String>();
		// Codes keep the order the client sent, and empty tokens from adjacent commas are dropped.
		String[] symbolFileds = StringUtils.split(symbolFieldList, ",");

		for (int i = 0; i < symbolFileds.length; i++) {
			attibutes.add(symbolFileds[i]);
		}

		// ATTRIBUTES NAME OVERRIDES
		HashMap<String, String> fieldNameOverrides = new HashMap<String, String>();
		// The label override is fixed here regardless of which codes were requested.
		fieldNameOverrides.put("l1", "Last Trade");

		StockQuoteService stockServiceObj = StockQuoteService
				.getInstance(stockService);

		// GET THE LIST OF QUOTES
		ArrayList<Quote> theQuoteList = stockServiceObj.GetQuoteList(symbols,
				symbolNameOverrides, attibutes, fieldNameOverrides);

		// CREATE AN HTML MESSAGE
		String theHTMLMessage = stockServiceObj.buildHTMLMessage(theQuoteList);

		// The HTML is encoded with the platform default charset, and no content type is set in
		// this method.
		response.getOutputStream().write(theHTMLMessage.getBytes());
		response.getOutputStream().flush();

		
		// Returning null tells Struts the response is already complete, so no forward is rendered.
		return null;
		
	}
}
