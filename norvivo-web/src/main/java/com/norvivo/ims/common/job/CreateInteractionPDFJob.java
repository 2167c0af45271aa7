/*
 * Quartz job that turns interactions flagged for PDF generation into PDFs, in batches of
 * maxResults. doExecute reads an optional batch size from the merged job data, then
 * processInteractions searches for flagged interactions with their inmate loaded. For each one it
 * builds the helper class named in the type config by reflection, loads the interaction, saves it
 * as a PDF and clears its flag. A full batch triggers another search. On failure it mails host and
 * error details to the recipients, then rethrows.
 */
package com.norvivo.ims.common.job;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.interaction.IInmateInteractionHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CreateInteractionPDFJob extends CoreJob {

	/**
	 * Static, so it is shared by every instance of the job; while set, any further trigger returns
	 * at once without work.
	 */
	private static boolean RUNNING = false;
	private int maxResults;
	public String MAX_RESULTS;
	private String JOB_PARMS_EMAIL_RECIPTIENTS;
	InmateBusinessHandler inmateBH;
	InteractionTypeConfig typeConfig;
	String newline;
	StringBuffer message;

	/**
	 * Initialize fields.
	 *
	 */
	private void initFields()
	{
		// Default batch size, kept unless the job data holds a numeric value.
		maxResults = 10;
		// This and the next string are job data map keys; the constructor registers them and
		// doExecute and processInteractions look values up under the same strings.
		MAX_RESULTS = "CreateIntPDF: Max results to process";
		JOB_PARMS_EMAIL_RECIPTIENTS = "CreateIntPDF: Email Recipients";
		typeConfig = null;
		newline = System.getProperty("line.separator");
		message = new StringBuffer();
	}

	/**
	 * Default Constructor
	 */
	public CreateInteractionPDFJob() {

		super();
		initFields();
		// initFields must run first, otherwise these keys would still be null.
		getDataMapKeys().add(JOB_PARMS_EMAIL_RECIPTIENTS);
		getDataMapKeys().add(MAX_RESULTS);
	}

	/**
	 * Do interaction PDFs
	 * 
	 * @param context
	 * @throws JobExecutionException
	 */
	@Override
	public void doExecute(JobExecutionContext context) throws JobExecutionException {
		if (RUNNING) {
			return;
		}
		try {

			RUNNING = true;

			//Get max results parameter if supplied
			String maxRes = context.getMergedJobDataMap().getString(MAX_RESULTS);
			// isNumeric accepts digits only, so "-5" or "2.5" leave the default of 10; a digit
			// string too long for an int makes parseInt throw, which is wrapped below.
			if (StringUtils.trimToNull(maxRes) != null && StringUtils.isNumeric(maxRes)) {
				this.maxResults = Integer.parseInt(maxRes);
			}

			//Process
			processInteractions(context);

		} catch (Exception e1) {
			throw new JobExecutionException(e1);
		} finally {
			// Reset even after a failure so the next trigger is not blocked.
			RUNNING = false;
		}

	}

	/**
	 * Process records
	 * 
	 * @param context
	 * @throws JobExecutionException
	 */
	private void processInteractions(JobExecutionContext context) throws JobExecutionException {

		ArrayList<String> adminEmailList = null;
		String emailRecepients = context.getMergedJobDataMap()
										.getString(JOB_PARMS_EMAIL_RECIPTIENTS);
		try {

			InteractionSearch theSearch = new InteractionSearch();
			theSearch.setGenPDFOnly(true);
			theSearch.setLoadInmate(true);
			// For example, a batch size of 10 asks for at most ten flagged interactions per
			// search.
			theSearch.setMaxResults(new Integer(maxResults));

			InteractionList theList = getInmateBH().searchInteractions(theSearch);

			Iterator it = theList.iterator();

			while (it.hasNext()) {

				IInteraction theInt = (IInteraction) it.next();

				//Get type config and create int helper
				if (this.typeConfig == null
					|| !typeConfig.getInteractionTypeDesc().equals(theInt.getIntTypeDescription())) {
					typeConfig = getInmateBH().getInteractionTypeConfig(theInt.getIntTypeDescription());
				}
				IInmateInteractionHelper helper =
					(IInmateInteractionHelper) Class.forName(typeConfig.getInteractionHelperClassName()).newInstance();
				helper.setCurrentUser(null);
				helper.setInmate(theInt.getInmate());
				helper.setInteractionTypeConfig(typeConfig);
				helper.load(theInt.getInteractionId());
				helper.saveAsPDF();
				// Runs only after saveAsPDF returns, so an interaction whose save throws keeps its
				// flag.
				getInmateBH().updateInterationPDFFlag(theInt.getInteractionId(), null);
			}

			// A full batch means more may remain: with 10 returned and maxResults 10 another
			// search runs, while 7 returned ends the recursion.
			if (theList.size() == maxResults) {
				this.processInteractions(context);
			}

		} catch (Exception ex) {
			try {
				this.message.append("------- CCABatch Environment  ----------");
				this.message.append(this.newline);
				this.message.append(this.newline);
				this.message.append("Executed From Server: ");
				this.message.append(InetAddress.getLocalHost().getHostName());
				this.message.append(this.newline);
				this.message.append(this.newline);
				this.message.append("Served From Server instance: ");
				this.message.append(System.getProperty("com.sun.aas.instanceName"));
				this.message.append(this.newline);
				this.message.append(this.newline);
				// Falls back to the admin list in the config properties when the job data gives no
				// recipients.
				if (StringUtils.trimToNull(emailRecepients) == null) {
					emailRecepients = ConfigProperties.getPropAsString("CCANet.Admin.EmailList");
				}
				adminEmailList = new ArrayList<String>();
				adminEmailList.addAll(Arrays.asList(StringUtils.split(emailRecepients, ",")));
				CoreMailInfo mailInfo = new CoreMailInfo();
				mailInfo.setFrom("CCANET.CreateInteractionPDFJob");
				mailInfo.setToList(adminEmailList);
				mailInfo.setSubject("CCANet Inmate Interaction PDF - Error");
				this.message.append(ex.getMessage());
				mailInfo.setTextMessage(this.message.toString());
				mailInfo.sendMail();

			} catch (Exception ex2) {
				// If sending the mail fails, that exception is thrown instead of the original one.
				throw new JobExecutionException(ex2);
			}
			throw new JobExecutionException(ex);

		}
	}

	/**
	 * Lazy Loading for InmateBusinessHandler.
	 * 
	 * @return the inmateBH
	 */
	public InmateBusinessHandler getInmateBH() {
		// Created on first use and reused by later batches of the same run.
		if (inmateBH == null) {
			inmateBH = new InmateBusinessHandler();
		}
		return inmateBH;
	}
}
