/*
 * Abstract base for the Quartz jobs. The scheduler calls the final execute method, which stamps
 * jobName with the trigger's full name and the start time, then hands control to the subclass's
 * doExecute. Any exception is logged under that name and rethrown. Subclasses read their settings
 * through mergeJobDataMaps or the from/to date helpers, which derive a reporting window from the
 * fire times.
 */
package com.norvivo.core.common.quartz.job;

import com.norvivo.core.common.util.DateConverter;
import com.norvivo.core.common.util.StandardCalendar;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class CoreJob implements Job {
	/**
	 * Names of the data-map keys a job reads; subclasses such as CoreJSPCompilerJob add theirs in
	 * their constructors.
	 */
	protected ArrayList m_dataMapKeys = new ArrayList();
	
	/**
	 * Performs the job's actual work; implemented by each sub-class.
	 *
	 */
	public abstract void doExecute(JobExecutionContext context) 
		throws JobExecutionException;
	

	/**
	 * Final so that every job gets the same name stamping and error logging; only doExecute
	 * varies.
	 */
	public final void execute(JobExecutionContext context)
			throws JobExecutionException {
		try {
            String sformat="yyyy-MM-dd'T'HH:mm:ss.SSSZ";
            SimpleDateFormat formatter = new SimpleDateFormat(sformat);
            String today = formatter.format(new Date());
            // jobName is overwritten on each run, so the value from setJobName lasts only until
            // the next execution.
            this.jobName = context.getTrigger().getFullName();
            this.jobName += " (" + today + ")";

			doExecute(context);
		} catch (Exception e) {
			// Even a JobExecutionException from doExecute is logged with the job name and then
			// wrapped in a new JobExecutionException.
			Log m_logger = LogFactory.getLog(CoreJob.class);
			m_logger.error("The following error occured while executing job - " + getJobName() + " :");
			m_logger.error(e);
			throw new JobExecutionException(e);
		}
		
	}
	
	public ArrayList getDataMapKeys() {
		return m_dataMapKeys;
	}
	public void setDataMapKeys(ArrayList dataMapKeys) {
		m_dataMapKeys = dataMapKeys;
	}

    private String jobName;

	public void setJobName(String jobName)
	{
		this.jobName = jobName;
	}

	public String getJobName()
	{
		return jobName;
	}

	/**
	 * Reads the scheduler's merged map, where trigger values override job detail values, not the
	 * map from mergeJobDataMaps, where non-blank job detail values win.
	 */
	protected StandardCalendar getFromDate(JobExecutionContext context, String contextKey) {
		String fromDateString = (String) context.getMergedJobDataMap().get(contextKey);
		DateConverter dc = new DateConverter();
		Date fromDate;
		if (fromDateString != null && fromDateString.trim().length() > 0) {
			fromDate = (Date) dc.convert(java.util.Date.class, fromDateString);
		} else {
			//no date given: use the previous fire time, or else go back one trigger period from the scheduled fire time
			long fromFireTime;
			if (context.getPreviousFireTime() != null) {
				long previousFireTime = context.getPreviousFireTime().getTime();
				fromFireTime = previousFireTime;
			} else {
				long nextFireTime = context.getNextFireTime().getTime();
				long scheduledFireTime = context.getScheduledFireTime().getTime();
				// On the first run there is no previous fire time, so the window reaches back one
				// trigger period: scheduled 1000 ms and next 1600 ms give a from time of 400 ms.
				fromFireTime = scheduledFireTime - (nextFireTime-scheduledFireTime);
			}
			fromDate = new Date(fromFireTime);
		}
		return StandardCalendar.getInstance(fromDate);
	}
	
	protected StandardCalendar getToDate(JobExecutionContext context, String contextKey) {
		String toDateString = (String) context.getMergedJobDataMap().get(contextKey);
		DateConverter dc = new DateConverter();
		Date toDate;
		if (toDateString != null && toDateString.trim().length() > 0) {
			toDate = (Date) dc.convert(java.util.Date.class, toDateString);
			// A given to-date earlier than the scheduled fire time is raised to it: a to-date of
			// 500 ms and a scheduled time of 900 ms give 900 ms.
			if (context.getScheduledFireTime().getTime() > toDate.getTime()) {
				toDate = context.getScheduledFireTime();
			}
		} else {
			toDate = context.getScheduledFireTime();
		}
		return StandardCalendar.getInstance(toDate);
	}
	

	/**
	 * Trigger values are copied first; a job detail value then overwrites one only when it is a
	 * non-blank string, so blank or null job detail entries leave the trigger's value in place.
	 */
	public JobDataMap mergeJobDataMaps(JobExecutionContext context) {
		JobDataMap data = new JobDataMap();
		data.putAll(context.getTrigger().getJobDataMap());
		String key = null;
		String value = null;
		Iterator jobKeyIT = context.getJobDetail().getJobDataMap().keySet().iterator();
		while (jobKeyIT.hasNext()) {
			key = (String) jobKeyIT.next();
			value = context.getJobDetail().getJobDataMap().getString(key);
			if (value != null && value.trim().length() > 0) {
				data.put(key, value);
			}
		}
		return data;
	}
	
	
	/**
	 * Any exception, such as a failed host name lookup, yields an empty string; an unset instance
	 * property appends the text null.
	 */
	public String getSupportEmailMessage() {
		try {

	      String newline = System.getProperty("line.separator"); 
	      StringBuffer message = new StringBuffer();
	      message.append("------- CCABatch Environment  ----------");
	      message.append(newline).append(newline);
	      message.append("Executed From Server: ");
	      message.append(InetAddress.getLocalHost().getHostName());
	      message.append(newline).append(newline);
	      message.append("Served From Server instance: ");
	      message.append(System.getProperty("com.sun.aas.instanceName"));
	      message.append(newline).append(newline);
	      return message.toString();
			
		} catch (Exception e) {
			return "";
		}

	}
}
