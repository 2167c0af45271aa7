/*
 * Quartz job that runs a wrapped CoreSendMailJob and then mails a popcount administrator the names
 * of facilities that have not submitted their count. The constructor declares the delegate's
 * data-map keys plus the administrator key as this job's keys. doExecute writes mail settings into
 * the job detail's data map before each delegate call. The facility list comes from
 * PopcountServiceHelper and is cached in an instance field once loaded.
 */
package com.norvivo.ims.popcount.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.quartz.job.CoreSendMailJob;
import com.norvivo.ims.popcount.info.PopcountInfo;
import com.norvivo.ims.popcount.info.PopcountList;
import com.norvivo.ims.popcount.sh.PopcountServiceHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;

public class SendReminderEmail extends CoreJob

{
	/**
	 * Delegate that sends the mail, reading its settings from the context's job data map.
	 */
	private CoreSendMailJob coreSendMailJob;
	private static Log m_logger = LogFactory.getLog(SendReminderEmail.class);
	/**
	 * Job data key whose value is used as both recipient and cc of the administrator mail.
	 */
	public static final String POPCOUNT_ADMINISTRATOR = "Popcount Administrator Email";
	private PopcountServiceHelper helper;
	private PopcountList slackerFacilities;

	public SendReminderEmail()

	{
		initFields();

		coreSendMailJob = new CoreSendMailJob();

		this.getDataMapKeys().addAll(coreSendMailJob.getDataMapKeys());

		this.getDataMapKeys().add(POPCOUNT_ADMINISTRATOR);

	}

	private void initFields() {
		helper = new PopcountServiceHelper();
		slackerFacilities = null;
	}

	private String getEmailList() {

		// No reminder recipient list is configured; always returns null.
		return null;
	}

	/**
	 * Joins the names of the facilities to be reminded with newline characters, so facilities A
	 * and B give "A\nB". Null entries are skipped. The list is fetched only while the cached field
	 * is null, and a failed fetch is logged, leaving the result null. It returns null when there
	 * are no names, and the caller then sends nothing.
	 */
	private String getSlackerFacililtiesNames() {

		String facilities = null; 
		String facilityName = null;
		PopcountInfo info = null;
		try {
			if (slackerFacilities == null) {
				slackerFacilities = helper.getFacilitiesTobeReminded();
			}

		} catch (Exception e) {
			m_logger.error(e);
		}

		for (int i = 0; slackerFacilities != null && i < slackerFacilities.size(); i++) {

			info = (PopcountInfo) slackerFacilities.get(i);
		
			if (info != null)
			{
				if (facilities == null)
				{
					facilities = info.getFacilityName();
				}
				else
				{
					facilities = facilities + "\n" + info.getFacilityName();
				}	
				
			}

		}
	
		return facilities;
	}

	private PopcountList getFacilitiesToBeReminded() {
		try {
			slackerFacilities = helper.getFacilitiesTobeReminded();

		} catch (Exception e) {
			m_logger.error(e);
		}
		return slackerFacilities;
	}

	private void sendEmailToPopcountAdmin(JobExecutionContext context) {

		// get the popcount email
		String popcountAdmin = context.getMergedJobDataMap().getString(
				POPCOUNT_ADMINISTRATOR);

		String slackerFacilitiliesNames = getSlackerFacililtiesNames();
		if (slackerFacilitiliesNames == null) {
			return;
		}
		String message = "Following facilities have not submitted their popcount \n "
				+ slackerFacilitiliesNames;

		JobDataMap data = context.getJobDetail().getJobDataMap();

		// These entries go into the job detail's data map, which the delegate reads through the
		// same context.
		data.put("Mail:recipients", popcountAdmin);
		data.put("Mail:cc_recipients", popcountAdmin);
		data.put(CoreSendMailJob.PROP_TEXT_MESSAGE, message);
		data.put("Mail:subject", "Popcount");
		
		try {
			coreSendMailJob.execute(context);
		} catch (Exception e) {
			m_logger.error(e);
		}
	}

	@Override
	public void doExecute(JobExecutionContext context)

	{

		// get the input data related to the email
		JobDataMap data = context.getJobDetail().getJobDataMap();

		// get the popcount email
		String popcountAdmin = context.getMergedJobDataMap().getString(
				POPCOUNT_ADMINISTRATOR);

		// get the email list
		String sendEmailTo = null;
		// getEmailList returns null, so the reminder settings below are not written, and the
		// delegate sends with whatever the data map already holds.
		sendEmailTo = getEmailList();

		if (sendEmailTo != null && !sendEmailTo.equals("")) {

			data.put("Mail:recipients", sendEmailTo);

			data.put(CoreSendMailJob.PROP_TEXT_MESSAGE, "Please submit your popcount");
			data.put("Mail:subject", "Reminder for population count");
		}

		// A failure of this send is only logged, so the administrator mail is still attempted.
		try {
			coreSendMailJob.execute(context);

		} catch (Exception e) {
			m_logger.error(e);
		}

		sendEmailToPopcountAdmin(context);

	}

}
