/*
 * Fetches quotes for all symbols in one request to a configurable CSV endpoint and builds a Quote
 * from each reply line. GetQuoteList joins symbols and field codes into the query, then pairs each
 * line with the symbol at the same position, and transformRecord splits that line with a lazily
 * created CSVSplitter and matches its columns to the field codes in order. Display names come from
 * a StockServiceAttribute built with the caller's field name overrides.
 */
package com.norvivo.core.finance.stock.bh;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.util.CSVSplitter;
import com.norvivo.core.finance.stock.info.Quote;
import com.norvivo.core.finance.stock.info.QuoteAttribute;
import com.norvivo.core.finance.stock.info.StockServiceAttribute;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Use the stock quote service located at Yahoo
 */

public class YahooStockQuoteSVC extends StockQuoteService {
    private CSVSplitter csvSplitter; 
    
    /**
     * Created on first use and then reused for every record handled by this instance.
     */
    private CSVSplitter getCSVSplitter(){
    		if (csvSplitter == null){
    			csvSplitter = new CSVSplitter();
    		}
    		return csvSplitter;
    }
    
    /* (non-Javadoc)
     * @see com.norvivo.core.finance.stock.bh.StockQuoteService#GetQuoteList(java.util.ArrayList, java.util.HashMap, java.util.ArrayList, java.util.HashMap)
     */
    public ArrayList<Quote> GetQuoteList(
            ArrayList<String> symbols,
            HashMap symbolNameOverrides,
            ArrayList<String> fields,
            HashMap fieldNameOverrides) throws Exception {

        ArrayList<Quote> returnList = new ArrayList<Quote>();
        //Change the ArrayList of symbols into a comma delimited string
        String symbolString = null;
        symbolString = StringUtils.join(symbols.iterator(), ",");

        String fieldString = null;
        // Field codes are run together with no separator, e.g. s, l1 and c1 become sl1c1, while
        // symbols are comma-joined, e.g. AAA,BBB.
        fieldString = StringUtils.join(fields.iterator(), "");

        // The quote source is a setting (STOCK_QUOTE_URL.YAHOO), the Yahoo CSV service by default.
        StringBuffer serverURL = new StringBuffer(ConfigProperties.getPropAsString("STOCK_QUOTE_URL.YAHOO", "http://download.finance.yahoo.com/d/quotes.csv?e=.csv"));
        serverURL.append("&f=");
        serverURL.append(fieldString);
        serverURL.append("&s=");
        serverURL.append(symbolString);
        StockServiceAttribute attrs = new StockServiceAttribute(fieldNameOverrides);
        //Call the URL

        URL theURL = new URL(serverURL.toString());
        BufferedReader br = new BufferedReader(new InputStreamReader(theURL.openStream()));
        String s;
        int symbolIdx = 0;
        // Lines are paired with symbols purely by position, so the reply must hold one line per
        // symbol in request order; a line beyond the last symbol has no symbol to read.
        while ((s = br.readLine()) != null) {
            String symbol = symbols.get(symbolIdx);
            Quote aQoute = this.transformRecord(symbol, s, symbolNameOverrides, fields, attrs);
            returnList.add(aQoute);
            symbolIdx++;
        }
        br.close();
        return returnList;
    }

    /**
     * Build a quote from one CSV record
     * @param record
     * @return
     */
    private Quote transformRecord(String symbol, String record, HashMap symbolNameOverrides, List<String> fields, StockServiceAttribute attrs) throws Exception {
        Quote aQuote = new Quote();
        aQuote.setSymbol(symbol);
        //Split up quotes and commas 
        String[] attributes = this.getCSVSplitter().split(record);
        // Columns are matched to fields by index, so each record needs at least as many columns as
        // fields requested.
        int attrIdx = 0;
        for (Iterator it = fields.iterator(); it.hasNext();) {
            String field = (String)it.next();
            String fieldName = attrs.getDescription(field);
            String value = attributes[attrIdx];
            //Apply the symbol name if requested
            if (field.equals("n")) {
                aQuote.setName(value);
                // An override replaces the name on the Quote only; the n attribute added below
                // keeps the value from the CSV.
                if (symbolNameOverrides != null && symbolNameOverrides.containsKey(symbol)) {
                    aQuote.setName((String)symbolNameOverrides.get(symbol));
                }
            }
            //Build attribute for this quote
            QuoteAttribute aQuoteAttr = new QuoteAttribute();
            aQuoteAttr.setAttrCode(field);
            aQuoteAttr.setAttrName(fieldName);
            aQuoteAttr.setAttrStringValue(value);
            aQuote.getAttrList().add(aQuoteAttr);
            attrIdx++;
        }
        return aQuote;
    }
}
