/*
 * Purges stored data for every subscription on a schedule: purgeIhub loads all subscriptions and,
 * one at a time, passes a search holding the subscription id and a purge factor to the service
 * helper. The factor is the subscription's own when it is positive, else the job data map's
 * default. Any failure is rethrown from doExecute as a JobExecutionException carrying only the
 * message.
 */
package com.norvivo.ihub.pubscribe.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionInfo;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionList;
import com.norvivo.ihub.pubscribe.info.IhubSubscriptionSearch;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class represents the purge job that can be executed on a schedule.
 *
 */
public class IhubPurgeJob extends CoreJob {
	public static final String TOPIC_REFERENCE_KEY = "topicReference";
	public static final String EDITED_BEFORE = "editedBefore";
	public static final String CREATED_BEFORE = "createdBefore";
	public static final String DELETE_EVENTS = "deleteEvents";
	public static final String DEFAULT_PURGE_FACTOR = "defaultPurgeFactor";

	private static Log m_logger = LogFactory.getLog(IhubPurgeJob.class);

	public IhubPurgeJob() {
		super();
		// Only the default purge factor is registered as a data map key for this job.
		getDataMapKeys().add(DEFAULT_PURGE_FACTOR);
	}

	/**
	 * Purges the ihub data.
	 */
	@Override
	public void doExecute(JobExecutionContext context) throws JobExecutionException {
		try {
			purgeIhub(context);
		} catch (Exception e) {
			throw new JobExecutionException(e.getMessage());
		}
	}

	/**
	 * Delete the events
	 * @param context
	 * @throws JobExecutionException
	 */
	protected void deleteEvents(JobExecutionContext context) throws JobExecutionException {
		try {
			String topicReference = context.getMergedJobDataMap().getString(TOPIC_REFERENCE_KEY);
			IhubPubscribeServiceHelper pubscribeSH = new IhubPubscribeServiceHelper();
		} catch (Exception e) {
			throw new JobExecutionException(e.getMessage());
		}
	}

	/**
	 * Purges each subscription using its own purge factor, or the default one if it has none.
	 * @param context
	 * @throws JobExecutionException
	 */
	protected void purgeIhub(JobExecutionContext context) throws JobExecutionException {
		try {
			String defaultPurgeFactor = context.getMergedJobDataMap().getString(DEFAULT_PURGE_FACTOR);
			IhubPubscribeServiceHelper pubscribeSH = new IhubPubscribeServiceHelper();
			IhubSubscriptionList list = pubscribeSH.getIhubSubscription();
			IhubSubscriptionInfo info = null;
			// One search object is reused for every subscription; both fields are set on each pass
			// before the purge call, so no values carry over between subscriptions.
			IhubSubscriptionSearch search = new IhubSubscriptionSearch();
			for(int i=0;i<list.size(); i++){
				info = (IhubSubscriptionInfo)list.get(i);
				Integer purgrFactor = info.getPurgeFactor();
				// A null, zero or negative factor falls back to the default, e.g. factor 0 with
				// default "30" purges with 30.
				if((purgrFactor != null) && (purgrFactor.intValue() > 0)) {
					search.setPurgeFactor(purgrFactor);
				}else{
					// A missing or non-numeric default throws here, which stops the loop, so later
					// subscriptions are not purged on this run.
					search.setPurgeFactor(new Integer(defaultPurgeFactor));
				}
				search.setSubscriptionId(info.getSubscriptionId());
				pubscribeSH.purgeIhubAll(search);
			}
		} catch (Exception e) {
			throw new JobExecutionException(e.getMessage());
		}
	}

}
