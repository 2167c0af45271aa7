/*
 * Builds an HTML stock quote message from the job's settings and sends it by running a mail job.
 * The constructor registers the job-data keys this job reads through the list exposed by CoreJob.
 * doExecute reads symbols, name overrides and the service name from the merged job data map. It
 * then gets a StockQuoteService, fetches quotes for a fixed attribute list and renders them as
 * HTML. The HTML is put into the job detail's data map before the same context is handed to
 * CoreSendMailJob.execute.
 */
package com.norvivo.core.finance.stock.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.quartz.job.CoreSendMailJob;
import com.norvivo.core.finance.stock.bh.StockQuoteService;
import com.norvivo.core.finance.stock.info.Quote;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job that looks up stock quotes and mails them as an HTML message.
 */

public class StockQuoteEmailJob extends CoreJob {

	/*
	 * Job Properties
	 */
	public static final String PROP_STOCK_SYMBOLS = "StockQuote: Symbol List";

	/**
	 * Entries are comma separated, and each entry is split at its first "|" into symbol and
	 * display name.
	 */
	public static final String PROP_STOCK_SYMBOL_NAMES = "StockQuote: Symbol Names Override List (AAA|A Symbol Name)";

	/**
	 * A missing value selects Yahoo; any other text is passed to StockQuoteService.getInstance as
	 * given.
	 */
	public static final String PROP_STOCK_SERVICE = "StockQuote: Stock Service";

    /**
     *
     * Ctor
     */
    public StockQuoteEmailJob()
    {
        // The three quote keys and the four "Mail:" keys are added to the CoreJob key list, so the
        // settings for both the quote step and the mail step are registered on this job.
        super();
        this.getDataMapKeys().add(PROP_STOCK_SYMBOLS);
        this.getDataMapKeys().add(PROP_STOCK_SYMBOL_NAMES);
        this.getDataMapKeys().add(PROP_STOCK_SERVICE);
        this.getDataMapKeys().add("Mail:smtp_host");
        this.getDataMapKeys().add("Mail:recipients");
        this.getDataMapKeys().add("Mail:sender");
        this.getDataMapKeys().add("Mail:subject");
    }

    /**
     * Executes the work attached to the Quartz Job interface.
     * @param context context
     * @throws JobExecutionException e
     */
    @Override
    public void doExecute(JobExecutionContext context)
        throws JobExecutionException {

		// A fresh mail job is created on each run and is used only after the HTML message has been
		// stored in the context.
		CoreSendMailJob sendMailJob = new CoreSendMailJob();
		
		
		try {

			
			// GET THE VALUES FROM THE JOB DETAIL
			final JobDataMap dataMap = context.getMergedJobDataMap();
			final String symbolList = (String) dataMap.get(PROP_STOCK_SYMBOLS);
			final String symbolNameList = (String) dataMap
					.get(PROP_STOCK_SYMBOL_NAMES);
			String stockSVC = (String) dataMap
					.get(PROP_STOCK_SERVICE);
			

			// SYMBOLS
			ArrayList<String> symbols = new ArrayList<String>();
			// StringUtils.split treats adjacent commas as one separator, so "IBM,,MSFT" yields the
			// two symbols IBM and MSFT.
			CollectionUtils.addAll(symbols, StringUtils.split(symbolList, ","));

			// SYMBOL NAMES
			HashMap<String, String> symbolNameOverrides = new HashMap<String, String>();
			// A missing or blank override list leaves the map empty rather than adding an entry
			// with an empty key.
			if (StringUtils.trimToNull(symbolNameList) != null) {
				String[] symbolNames = StringUtils.split(symbolNameList, ",");

				for (int i = 0; i < symbolNames.length; i++) {
					// "IBM|Big Blue" maps IBM to "Big Blue". An entry with no "|" maps the whole
					// entry to "". A repeated symbol keeps the last name given.
					symbolNameOverrides.put(StringUtils.substringBefore(
							symbolNames[i], "|"), StringUtils.substringAfter(
							symbolNames[i], "|"));
				}
			}

			// ATTRIBUTES
			ArrayList<String> attibutes = new ArrayList<String>();
			// These attribute codes are fixed for the job and go to GetQuoteList unchanged, in
			// this order.
			attibutes.add("n");
			attibutes.add("l1");
			attibutes.add("c1");
			attibutes.add("p2");
			attibutes.add("p");
			attibutes.add("m");
			attibutes.add("w");
			attibutes.add("v");

			// ATTRIBUTES NAME OVERRIDES
			HashMap<String, String> fieldNameOverrides = new HashMap<String, String>();
			// Only "l1" gets a display label, and no other code has an entry.
			fieldNameOverrides.put("l1", "Last Trade");

			// GET THE STOCK SERVICE
			if ((stockSVC == null) || stockSVC.equals(StockQuoteService.STOCK_SVC_YAHOO)) {
				stockSVC = StockQuoteService.STOCK_SVC_YAHOO;
			}
			if (stockSVC.equals(StockQuoteService.STOCK_SVC_GOOGLE)) {
				stockSVC = StockQuoteService.STOCK_SVC_GOOGLE;
			}
			StockQuoteService stockService = StockQuoteService
					.getInstance(stockSVC);

			// GET THE LIST OF QUOTES
			ArrayList<Quote> theQuoteList = stockService.GetQuoteList(symbols,
					symbolNameOverrides, attibutes, fieldNameOverrides);

			// CREATE AN HTML MESSAGE
			String theHTMLMessage = stockService
					.buildHTMLMessage(theQuoteList);

			// The HTML is written to the job detail's map, not the merged map read above. It must
			// be stored before execute so that it travels with the context.
			context.getJobDetail().getJobDataMap().put(CoreSendMailJob.PROP_HTML_MESSAGE, theHTMLMessage);
			
			// TRANSMIT THE MESSAGE
			sendMailJob.execute(context);

		} catch (Exception ex) {
		
			// Every failure, including one from the mail step, reaches Quartz as a
			// JobExecutionException.
			throw new JobExecutionException(ex);
		}
    }
    
 }
