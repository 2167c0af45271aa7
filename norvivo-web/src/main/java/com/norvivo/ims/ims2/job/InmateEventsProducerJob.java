package com.norvivo.ims.ims2.job;

import com.norvivo.core.common.util.MailUtil;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ihub.pubscribe.job.IhubEventProducerJob;
import com.norvivo.ims.ims2.inmate.info.AuditSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventDocument;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Trigger;

/**
 * This class describes a job responsible for computing inmate booking, modification and release events and submitting
 * the same to The IMS2 Information Broker.
 */

public class InmateEventsProducerJob extends IhubEventProducerJob {

    /**
     * The Job Key (entry in the data map) for the starting mod date.
     */
    public final static String FROM_DATE_KEY = "Modified After Date";

    /**
     * The Job Key (entry in the data map) for the ending mod date.
     */
    public final static String TO_DATE_KEY = "Modified Before Date";

    /**
     * The Job Key (entry in the data map) to denote the number of audit rows to process before pushing back a new array
     * of records.
     */
    public final static String RECORD_LOOP_INTERVAL = "Record loop interval";

    /**
     * The Job key that contains the value for the maximum number of records allowed to process in a single batch run of
     * the job.
     */
    public final static String MAX_RECS_THRESHOLD_KEY = "Max records threshold";

    /**
     * The Job key that contains the value for the email addresses that should be mailed to in case the maximum number
     * of records threshold is exceeded.
     */
    public final static String MAX_RECS_EMAIL_RECIPS_KEY = "Max records mail recipients";

    /**
     * An indicator to dictate whether or not this job is running.
     */
    private static boolean RUNNING = false;

    /**
     * The default constructor for the object.
     */
    public InmateEventsProducerJob() {
        // Registers every data-map key this job reads, so each key can be supplied through the job
        // data map.
        super();
        this.getDataMapKeys().add(FROM_DATE_KEY);
        this.getDataMapKeys().add(TO_DATE_KEY);
        this.getDataMapKeys().add(RECORD_LOOP_INTERVAL);
        this.getDataMapKeys().add(MAX_RECS_THRESHOLD_KEY);
        this.getDataMapKeys().add(MAX_RECS_EMAIL_RECIPS_KEY);
    }

    /**
     * The method that executes when the job starts
     * 
     * @param context The Context for the current job.
     * @throws JobExecutionException Thrown upon error.
     */
    public void doExecute(JobExecutionContext context) throws JobExecutionException {

        // Do not allow this job to run concurrently.
        if (InmateEventsProducerJob.RUNNING) {
            // The guard is a plain static flag with no synchronization or volatile, so two threads
            // can still both pass the check. Any run that finds it set simply returns, and that
            // tick is lost.
            return;
        }
        try {
            InmateEventsProducerJob.RUNNING = true;
            super.doExecute(context);

        }
        finally {
            // Cleared in finally so an exception does not leave the job permanently locked out.
            InmateEventsProducerJob.RUNNING = false;
        }

    }

    /**
     * Builds the Event Message to be placed onto the topic.
     * 
     * @param context The context for this job's execution.
     * @return byte[] an array containing the bytes of the Event Message.
     * @throws JobExecutionException Thrown upon error.
     */
    protected byte[] buildEventMessage(JobExecutionContext context) throws JobExecutionException {

        // Defaults to 1000. Long.decode also accepts hex and octal forms, so "0x10" gives 16 and
        // "010" gives 8. A malformed value throws NumberFormatException before the try block runs.
        long maxRecsThreshold = 1000;
        String maxRecsNbrString = (String) context.getMergedJobDataMap().get(MAX_RECS_THRESHOLD_KEY);
        if (maxRecsNbrString != null) {
            maxRecsThreshold = Long.decode(maxRecsNbrString).longValue();
        }

        // who to email in case the max records threshold is exceeded
        String maxRecsEmailRecipients = (String) context.getMergedJobDataMap().get(MAX_RECS_EMAIL_RECIPS_KEY);

        String recLoopInterval = (String) context.getMergedJobDataMap().get(RECORD_LOOP_INTERVAL);

        // Page size defaults to 500. isNumeric rejects signs and decimals, so "-5" keeps 500. A
        // value too large for an int still throws on parse.
        int recLoopInt = 500;
        if ((recLoopInterval != null) && (!recLoopInterval.equals("")) && (StringUtils.isNumeric(recLoopInterval))) {
            recLoopInt = Integer.parseInt(recLoopInterval);
        }
        Integer maxResults = new Integer(recLoopInt);

        // a list of booking/inmate sys ids that are newly booked bookings
        List bookedSysIdList = new ArrayList();

        // a list of inmates sys ids whose booking has been edited
        List changedSysIdList = new ArrayList();

        // pull the inmate events list
        Long nbrAuditRecs = null;
        InmateServiceHelper inmateSH = new InmateServiceHelper();

        // determine the from and to date ranges to derive the list
        StandardCalendar fromDate = this.getFromDate(context, InmateEventsProducerJob.FROM_DATE_KEY);
        StandardCalendar toDate = this.getToDate(context, InmateEventsProducerJob.TO_DATE_KEY);
        boolean windowFailed = false;

        try {

            // get a list of all bookings created between the from and to dates
            BookingInfo booking = null;

            // get the list of new booking's sysids
            AuditSearch search = null;
            search = new AuditSearch();
            search.setTableName("BOOKING");
            search.setCreatedDateAfter(fromDate);
            search.setCreatedDateBefore(toDate);
            // Pages are keyed by the last processed sys id, so the first page starts after id 0.
            search.setLastSysId(new Integer(0));
            search.setMaxResults(maxResults);

            // do not let the max number of audit records exceed
            // a certain threshold
            nbrAuditRecs = inmateSH.countAuditSysIds(search);

            // If the count is over the threshold, a mail is sent and the run returns null. FROM_DATE
            // is then left as it was, so that window is retried.
            if ((nbrAuditRecs != null) && (nbrAuditRecs.longValue() > maxRecsThreshold)) {
                (this).sendThresholdExceededEmail(maxRecsEmailRecipients, maxRecsThreshold, nbrAuditRecs.longValue(), fromDate, toDate);
                windowFailed = true;
                return null;
            }
            bookedSysIdList = inmateSH.getAuditSysIds(search);

            // some logic to decide whether there is still another set in Audit
            // table for this LAST_TABLE_SYS_ID
            boolean bookedLastSetReceived = false;
            // A short page means nothing remains. For example, with size 500, 320 ids is the last
            // set, while exactly 500 needs another fetch.
            if (search.getMaxResults().intValue() > bookedSysIdList.size()) {
                bookedLastSetReceived = true;
            }

            while (true) {
                // The loop stops without processing when a page is neither full nor marked as the
                // last one.
                if ((search.getMaxResults().intValue() != bookedSysIdList.size()) && !bookedLastSetReceived) {
                    break;
                }

                Iterator it = bookedSysIdList.iterator();
                while (it.hasNext()) {
                    Integer sysId = (Integer) it.next();
                    // A null id leaves booking unchanged, so the previous booking can be submitted
                    // again.
                    if (sysId != null) {
                        // Updating lastSysId while iterating makes the next getAuditSysIds call
                        // continue after this id.
                        search.setLastSysId(sysId);
                        booking = inmateSH.getBooking(sysId);
                    }

                    // submit a message into the AQ topic pertaining to a
                    // newly booked inmate.
                    if (booking != null) {
                        this.submitEvent(context, this.createEventMessage("BOOKED", booking));
                    }
                }
                if (bookedLastSetReceived) {
                    break;
                }
                bookedSysIdList = inmateSH.getAuditSysIds(search);
                if (search.getMaxResults().intValue() > bookedSysIdList.size()) {
                    bookedLastSetReceived = true;
                }
            }

            // get a list of all inmates whose booking records have been
            // modified between the from and to dates
            search = new AuditSearch();
            search.setTableName("BOOKING");
            search.setEditedDateAfter(fromDate);
            search.setEditedDateBefore(toDate);

            search.setMaxResults(maxResults);

            // do not let the max number of audit records exceed
            // a certain threshold
            nbrAuditRecs = inmateSH.countAuditSysIds(search);

            if ((nbrAuditRecs != null) && (nbrAuditRecs.longValue() > maxRecsThreshold)) {
                (this).sendThresholdExceededEmail(maxRecsEmailRecipients, maxRecsThreshold, nbrAuditRecs.longValue(), fromDate, toDate);
                windowFailed = true;
                return null;
            }

            changedSysIdList = inmateSH.getAuditSysIds(search);

            // some logic to decide whether there is still another set in Audit
            // table for this LAST_TABLE_SYS_ID
            boolean changedLastSetReceived = false;
            if (search.getMaxResults().intValue() > changedSysIdList.size()) {
                changedLastSetReceived = true;
            }

            while (true) {
                if ((search.getMaxResults().intValue() != changedSysIdList.size()) && !changedLastSetReceived) {
                    break;
                }
                Iterator it = changedSysIdList.iterator();
                while (it.hasNext()) {
                    Integer sysId = (Integer) it.next();
                    search.setLastSysId(sysId);
                    booking = inmateSH.getBooking(sysId);

                    // only supply the bookings that were found
                    if (booking != null) {
                        this.submitEvent(context, this.createEventMessage("MODIFIED", booking));

                        // determine whether a release of custody event should
                        // be submitted for this inmate.
                        booking.getReleasedDate();
                        booking.getTempReleasedDate();

                        // the inmate was released if there is a released date
                        // and there is no temp release date.
                        if ((booking.getReleasedDate() != null) && (booking.getTempReleasedDate() == null)) {

                            this.submitEvent(context, this.createEventMessage("RELEASED", booking));
                        }
                    }

                }
                if (changedLastSetReceived) {
                    break;
                }
                changedSysIdList = inmateSH.getAuditSysIds(search);
                if (search.getMaxResults().intValue() > changedSysIdList.size()) {
                    changedLastSetReceived = true;
                }
            }

        }
        catch (Exception e) {
            // Only the message is kept here, so the cause and stack trace of the original
            // exception are dropped.
            windowFailed = true;
            throw new JobExecutionException(e.getMessage());
        }
        finally {

            // clean up the allocated resources
            bookedSysIdList = null;
            changedSysIdList = null;
            try {
                Trigger thisTrigger = context.getTrigger();
                JobDataMap datamap = this.mergeJobDataMaps(context);

                // reset the from after date to the most recently processed
                // toDate to purge through audit records that were processed
                // previously; a window that failed keeps its from date
                datamap.put(InmateEventsProducerJob.FROM_DATE_KEY, (windowFailed ? fromDate : toDate).getDateTimeAsString("EEE MMM d H:mm:ss z yyyy"));
                thisTrigger.setJobDataMap(datamap);
                // The trigger is rescheduled under its own name and group so that the updated data
                // map is persisted; it starts at its next fire time, as Quartz fires a rescheduled
                // trigger first at the first fire time after its start time.
                thisTrigger.setStartTime(thisTrigger.getNextFireTime());
                context.getScheduler().rescheduleJob(thisTrigger.getName(), thisTrigger.getGroup(), thisTrigger);
            }
            catch (Exception e1) {
                throw new JobExecutionException(e1);
            }
        }

        // Events are submitted one by one above, so no combined message is returned.
        return null;
    }

    /**
     * This method builds an Inmate Event Message for submission to I-Hub.
     * 
     * @param eventType The Event Type to create.
     * @param booking The booking for which the message contents should be derived.
     * @return byte[] The array of bytes that make up the message.
     */
    private byte[] createEventMessage(String eventType, BookingInfo booking) {

        IMS2InmateEventDocument inmateEventDoc = IMS2InmateEventDocument.Factory.newInstance();
        IMS2InmateEventType inmateEvent = inmateEventDoc.addNewIMS2InmateEvent();
        inmateEvent.setEvent(eventType);

        inmateEvent.setBookingId(booking.getBookingId());
        // A null JLocat throws a NullPointerException here. Agency id, by contrast, becomes null
        // when blank.
        inmateEvent.setFacilityCode(booking.getJLocat().trim());
        inmateEvent.setAgencyId(StringUtils.trimToNull(booking.getAgencyId()));

        return inmateEventDoc.xmlText().getBytes();
    }

    /**
     * This method will send an email that indicates that the max records threshold was exceeded.
     * 
     * @param mailToList The list of addresses to send the notification to.
     * @param maxAllowed The max number of allowed rows.
     * @param nbrRecords The number of audit records that were to be processed by the job.
     * @param fromTime The start of the audit table time window.
     * @param toTime The end of the audit table time window.
     * @throws Exception Thrown upon error.
     */
    private void sendThresholdExceededEmail(String mailToList, long maxAllowed, long nbrRecords, StandardCalendar fromTime, StandardCalendar toTime) throws Exception {

        StringBuffer message = new StringBuffer();
        message.append("From CCABATCH job: ");
        message.append(this.getJobName());
        message.append(". ");
        message.append("The number of OMS audit records to process (");
        message.append(nbrRecords);
        message.append(") exceeds the threshold of ");
        message.append(maxAllowed);
        message.append(". ");
        message.append(" The audit records timeframe being selected is from ");
        message.append(fromTime);
        message.append(" to ");
        message.append(toTime);
        message.append(".");

        // The mail is sent even when the recipient list is null. What then happens depends on
        // MailUtil.
        MailUtil.sendMail(null, "CCABATCH.InmatesEventProducerJob", mailToList, null, null, "Too many OMS Audit records to process.", message.toString(), null, null);
    }

}
