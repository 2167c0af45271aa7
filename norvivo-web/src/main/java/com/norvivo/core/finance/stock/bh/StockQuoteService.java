package com.norvivo.core.finance.stock.bh;

import com.norvivo.core.finance.stock.info.Quote;
import com.norvivo.core.finance.stock.info.QuoteAttribute;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.html.HtmlWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Business delegate for calling stock quote service. 
 * There are potential multiple implementations of a stock quote service
 */

public abstract class StockQuoteService {
	
    //Web service constants for multiple stock quote services
	public static String STOCK_SVC_YAHOO = "Yahoo";
    public static String STOCK_SVC_GOOGLE = "Google";
    
    
	/**
	 * Return a list of quotes and their attributes
	 * @param symbolList
	 * @param fields
	 * @return
	 * @throws Exception
	 */
	public abstract ArrayList<Quote> GetQuoteList(ArrayList<String> symbolList, HashMap symbolNameOverrides, ArrayList<String> fields, HashMap fieldNameOverrides) throws Exception;
	
	
    /**
     *  Get an instance of a web service bean
     * @param serviceName
     * @return
     * @throws Exception
     */
    public static StockQuoteService getInstance(String serviceName) throws Exception{
    		    		
            // An unknown name gives a null class name, and Class.forName then throws. Each call
            // creates a new service instance.
            HashMap serviceMap = new HashMap();
            serviceMap.put(STOCK_SVC_YAHOO, YahooStockQuoteSVC.class.getName());
            serviceMap.put(STOCK_SVC_GOOGLE, GoogleStockQuoteSVC.class.getName());

            
            String svcClass = (String)serviceMap.get(serviceName);
            return (StockQuoteService)Class.forName(svcClass).newInstance();
    }
   
    
    /**
     * Build a simple HTML message from a list of stock Quotes
     * @param quoteList
     * @return
     */
    public String buildHTMLMessage(ArrayList<Quote> quoteList) {
        // Any exception stops the rest of the quotes from being written, but the output produced
        // up to that point is still returned.
        Font sectionHdrFont = FontFactory.getFont(FontFactory.HELVETICA, 13, Font.BOLD);
        Document document = new Document();
        ByteArrayOutputStream theByteArrayStream = new ByteArrayOutputStream();
        try {
            HtmlWriter.getInstance(document, theByteArrayStream);
            document.open();

            Quote aQuote;
            for (Iterator it = quoteList.iterator(); it.hasNext();) {
                aQuote = (Quote)it.next();

                aQuote.getSymbol();
                String name = aQuote.getName();
                
                Paragraph aParagraph = new Paragraph(name, sectionHdrFont);
                document.add(aParagraph);

                List list = new List(false, false, 50);
                QuoteAttribute aQuoteAttr;
                for (Iterator attrIT = aQuote.getAttrList().iterator(); attrIT.hasNext();) { 
                    aQuoteAttr = (QuoteAttribute)attrIT.next();
                    String attrValue = aQuoteAttr.getAttrStringValue();
                    String attrCode = aQuoteAttr.getAttrCode();
                    String attrLabel = aQuoteAttr.getAttrName();
                    boolean useValuePosNegFont = false;
                    //Name... don't display, this is used as a title for the quote
                    if ("n".equals(attrCode)) {
                        continue;
                        //Last Price... use formatting for USA numbers
                    }
                    else if ("l1".equals(attrCode)) {
                        // isNumeric rejects a decimal point, so values such as "12.34" are shown
                        // as they arrived; only whole-digit values get two decimals, e.g. "12"
                        // becomes "12.00".
                        if (StringUtils.isNumeric(attrValue)) {
                            NumberFormat nbrFormat = NumberFormat.getNumberInstance(Locale.US);
                            nbrFormat.setMinimumFractionDigits(2);
                            nbrFormat.setMaximumFractionDigits(2);
                            attrValue = nbrFormat.format(Double.parseDouble(attrValue));
                        }
                        //Percent change... skip it when the change value is present, it is merged there
                    }
                    else if ("p2".equals(attrCode) && aQuote.getAttrList().getAttrStringValueByCode("c1") != null) {
                        continue;
                        //Change... merge the two fields together
                    }
                    else if ("c1".equals(attrCode)) {
                        //Only use this if the % change value is also available.
                        String changePercent = aQuote.getAttrList().getAttrStringValueByCode("p2");
                        if (changePercent != null) {
                            //Clean up the percent value...
                            changePercent = StringUtils.replace(changePercent, "+", "");
                            changePercent = StringUtils.replace(changePercent, "-", "");
                            //Set format for change + percentage value
                            if (changePercent.indexOf("%") < 0) {
                                changePercent += "%";
                            }
                            list.add(this.getListItem(attrLabel, attrValue + " (" + changePercent + ")", true));
                            continue;
                        }
                    }
                    // Volume... format the attribute as a USA number
                    else if ("v".equals(attrCode)) {
                        //Format the value if is numeric... but don't format it if not numeric
                        if (StringUtils.isNumeric(attrValue)) {
                            // Only pure digit strings are grouped, e.g. "1234567" becomes
                            // "1,234,567".
                            attrValue = NumberFormat.getNumberInstance(Locale.US).format(Double.parseDouble(attrValue));
                        }
                    }

                    list.add(this.getListItem(attrLabel, attrValue, useValuePosNegFont));
                }

                document.add(list);
            }
        }
        catch (Exception de) {
            System.err.println(de.getMessage());
        }

        document.close();

        // Uses the platform's default charset.
        return new String(theByteArrayStream.toByteArray());
    }

    private ListItem getListItem(String label, String value, boolean useValuePosNegFont) {
        Font labelFont = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.NORMAL);
        Font valueFont = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.NORMAL);
        Font valuePositiveFont = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.BOLD, new Color(0x2CC42C));
        Font valueNegativeFont = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.BOLD, new Color(0xFF0000));

        ListItem aListItem = new ListItem(label + ": ", labelFont);
        if (!useValuePosNegFont) {
            aListItem.add(new Chunk(value, valueFont));
        }
        else if (StringUtils.contains(value, "+")) {
            aListItem.add(new Chunk(value, valuePositiveFont));
        }
        else if (StringUtils.contains(value, "-")) {
            aListItem.add(new Chunk(value, valueNegativeFont));
        }
        else {
            aListItem.add(new Chunk(value, valueFont));
        }
        return aListItem;
    }
    
}
