/*
 * Fetches quotes one symbol at a time from Google's finance info feed and turns each JSON-like
 * reply into a Quote. GetQuoteList first maps the requested codes to feed keys, then reads each
 * whole reply into one string and hands it to getStockAttributes, which asks getFieldValue for
 * every code. getFieldValue finds values by text matching rather than parsing, and builds range
 * and time fields from other keys, using utcConverter for UTC timestamps. The attrLookup field,
 * set in the constructor, names each code.
 */
package com.norvivo.core.finance.stock.bh;

import com.norvivo.core.finance.stock.info.GoogleStockServiceAttributeJSON;
import com.norvivo.core.finance.stock.info.Quote;
import com.norvivo.core.finance.stock.info.QuoteAttribute;
import com.norvivo.core.finance.stock.info.StockServiceAttribute;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class GoogleStockQuoteSVC extends StockQuoteService {
    /**
     * Must exist before any quote is built, since getStockAttributes reads it for every attribute;
     * the constructor sets it.
     */
    private StockServiceAttribute attrLookup;

    private void initAttrLookup() {
        attrLookup = new StockServiceAttribute();
    }

    @Override
    public ArrayList<Quote> GetQuoteList(
            ArrayList<String> symbols,
            HashMap symbolNameOverrides,
            ArrayList<String> fields,
            HashMap fieldNameOverrides) throws Exception {
        ArrayList<Quote> returnList = new ArrayList<Quote>();
        // Built once and shared by all symbols, so every Quote carries the same codes in the
        // caller's order.
        LinkedHashMap attrList = getGoogleFields(fields);

        String sym;
        // One request per symbol; a reply that cannot be opened or read does not stop the loop.
        for (Iterator it = symbols.iterator(); it.hasNext();) {
            sym = (String)it.next();
            StringBuffer serverURL = new StringBuffer("http://www.google.com/finance/info?infotype=infoquoteall&q=");
            serverURL.append(sym);
            URL theURL = new URL(serverURL.toString());
            String xml = "";
            String inputLine;
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(theURL.openStream()));
                while ((inputLine = br.readLine()) != null) {
                    xml += inputLine;
                }

            }
            catch (Exception e) {
                //Send fake xml to handle error on symbol quote
                xml = "t:Symbol Error";
            }
            // After a failed read the error text holds no quoted keys, so lookups for that symbol
            // find nothing, yet a Quote is still added and the result stays aligned with the
            // symbols list.
            returnList.add(getStockAttributes(sym, xml, attrList, symbolNameOverrides));
        }
        return returnList;

    }

    /**
     * Keeps request order in a LinkedHashMap. A known code whose mapping is null is dropped, an
     * unknown code maps to the marker N/A, and a null fields list yields an empty map, so each
     * quote then carries only its symbol.
     */
    private LinkedHashMap getGoogleFields(ArrayList<String> fields) {
        LinkedHashMap returnMap = new LinkedHashMap();
        if (fields != null) {
            GoogleStockServiceAttributeJSON googAttr = new GoogleStockServiceAttributeJSON();
            HashMap attrMap = googAttr.getAttributeMap();

            String val;
            for (Iterator it = fields.iterator(); it.hasNext();) {
                String f = (String)it.next();
                if (attrMap.containsKey(f)) {
                    val = (String)attrMap.get(f);
                    if (val != null) {
                        returnMap.put(f, val);
                    }
                }
                else {
                    //Unmapped fields put N/A values as default
                    returnMap.put(f, "N/A");
                }
            }
        }
        return returnMap;
    }

    private Quote getStockAttributes(String symbol, String xml, LinkedHashMap fields, HashMap symbolNameOverrides) {
        Quote aQuote = new Quote();
        aQuote.setSymbol(symbol);
        for (Iterator itr = fields.keySet().iterator(); itr.hasNext();) {
            String f = (String)itr.next();
            //Set the 'n' attribute
            if (f.equals("n")) {
                //Grab the name from the JSON, then apply any override
                aQuote.setName(getFieldValue(xml, (String)fields.get(f)));
                // An override wins for the Quote name, while the attribute added below still
                // records the feed's own value.
                if ((symbolNameOverrides != null) && (symbolNameOverrides.containsKey(symbol))) {
                    aQuote.setName((String)symbolNameOverrides.get(symbol));
                }

            }
            QuoteAttribute aQuoteAttr = new QuoteAttribute();
            aQuoteAttr.setAttrCode(f);
            aQuoteAttr.setAttrName(attrLookup.getDescription(f));
            aQuoteAttr.setAttrStringValue(getFieldValue(xml, (String)fields.get(f)));
            aQuote.getAttrList().add(aQuoteAttr);
        }
        return aQuote;
    }

    private String getFieldValue(String xml, String field) {
        String val = "N/A";
        xml = xml.replaceAll("\\s+", ""); //strip out blank spaces to help locate brackets
        if (field != "N/A") {
            // Takes the text between "key":" and the next quote mark, e.g. a reply containing
            // "x":"12.50" gives 12.50 for key x; a missing key leaves null.
            val = StringUtils.substringBetween(xml, "\"" + field + "\":\"", "\"");
            if (field.equals("trade_time_utc")) {
                String tradeDate = StringUtils.substringBetween(xml, "\"trade_date_utc\":\"", "\"");
                // With a trade date present the digits are joined into one yyyyMMddHHmmss string
                // and parsed whole; otherwise the time alone is parsed, which places it on the
                // epoch day and so converts with that day's Eastern offset.
                val = (tradeDate != null && val != null)
                        ? utcConverter("yyyyMMddHHmmss", "hh:mm", tradeDate + val, "t")
                        : utcConverter("HHmmss", "hh:mm", val, "t");
            }
            if (field.equals("trade_date_utc")) {
                val = utcConverter("yyyyMMdd", "MM/dd/yyyy", val, "d");
            }

            // construct field values not mapped directly via dictionary
            if (field.equals("m")) {
                // When the feed key is m, the range is built from two recursive lookups, e.g. lo
                // 10.1 and hi 10.9 give 10.1-10.9; w does the same with the 52-week keys.
                val = getFieldValue(xml, "lo") + "-" + getFieldValue(xml, "hi");
            }

            if (field.equals("w")) {
                val = getFieldValue(xml, "lo52") + "-" + getFieldValue(xml, "hi52");
            }
        }
        return val;
    }

    // converts any date/time string with UTC Format in-> out
    // supported outputs include US Eastern time for time only
    private String utcConverter(String in, String out, String val, String t) {
        // "t" selects time output in US Eastern time (daylight saving aware); any other value keeps
        // UTC. For example, 20240105143000 UTC formats as "09:30", while date 20240105 formats as
        // "01/05/2024".
        String outTimeZone = "UTC";
        if (t.equals("t")) {
            outTimeZone = "America/New_York";
        }
        // Input is always read as UTC; a null or unparseable value makes parse throw, and the
        // caller gets the text Invalid Date Conversion instead.
        SimpleDateFormat utcParser = new SimpleDateFormat(in);
        utcParser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date UTCDate = utcParser.parse(val);
            SimpleDateFormat dateFormat = new SimpleDateFormat(out);
            dateFormat.setTimeZone(TimeZone.getTimeZone(outTimeZone));
            val = dateFormat.format(UTCDate);
        }
        catch (Exception e) {
            val = "Invalid Date Conversion";
        }

        return val;
    }

    public GoogleStockQuoteSVC() {
        initAttrLookup();
    }
}
