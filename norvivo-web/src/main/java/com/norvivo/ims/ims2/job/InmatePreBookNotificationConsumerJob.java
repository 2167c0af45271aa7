package com.norvivo.ims.ims2.job;

import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationList;
import com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob;
import com.norvivo.ims.ims2.inmate.bh.GJXDMTransformer;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.gjxdm.inmate.InmateType;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class describes an I-Hub consumer job responsible for reading pre-book notifications from I-Hub and processing
 * them accordingly.
 */
public class InmatePreBookNotificationConsumerJob extends IhubNotificationConsumerJob {

    /**
     * The Log object for writing log entries.
     */
    private static Log m_logger = LogFactory.getLog(InmatePreBookNotificationConsumerJob.class);

    /**
     * An indicator to dictate whether or not this job is running.
     */
    private static boolean RUNNING = false;

    /**
     * The service helper used to save the pre-book entry.
     */
    private InmateServiceHelper inmateSH;

    /**
     * A constructor for the object.
     */
    public InmatePreBookNotificationConsumerJob() {
        super();
        // Each batch takes one notification at a time.
        this.setMaxResults(1);
    }

    /**
     * The method that executes when the job starts
     * 
     * @param context The Context for the current job.
     * @throws JobExecutionException Thrown upon error.
     */
    public void doExecute(JobExecutionContext context) throws JobExecutionException {

        // Do not allow this job to run concurrently.
        if (InmatePreBookNotificationConsumerJob.RUNNING) {
            // This is the same unsynchronized static guard as in the producer job, and a skipped
            // run is dropped.
            return;
        }
        try {
            InmatePreBookNotificationConsumerJob.RUNNING = true;
            super.doExecute(context);

        }
        finally {
            InmatePreBookNotificationConsumerJob.RUNNING = false;
        }
    }

    /**
     * A method for consuming a batch of notifications from the Inmate Pre-book Queue, one notification at a time.
     * 
     * @param context The Context for the current job.
     * @param notifications The given batch of notification objects to iterate through.
     * @throws JobExecutionException Thrown upon error.
     * @see #consume(JobExecutionContext, IhubNotificationInfo)
     */
    public void consume(JobExecutionContext context, IhubNotificationList notifications) throws JobExecutionException {

        Iterator it = notifications.iterator();
        while (it.hasNext()) {
            IhubNotificationInfo notification = (IhubNotificationInfo) it.next();
            // The first failure aborts the rest of the batch.
            this.consume(context, notification);
        }

    }

    /**
     * A method for consuming an Inmate Pre-book Notification.
     * 
     * @param context The Context for the current job.
     * @param notification A notification.
     * @throws JobExecutionException Upon error.
     */
    public void consume(JobExecutionContext context, IhubNotificationInfo notification) throws JobExecutionException {

        try {
            // The notification is marked INPROCESS before parsing, so a crash partway through
            // leaves that status behind.
            this.setNotificationStatus(notification, "INPROCESS");

            InmateDocument inmateDoc = InmateDocument.Factory.parse(new ByteArrayInputStream(notification.getMessage().getMessage()));
            InmateType inmate = inmateDoc.getInmate();

            // A document with no inmate, or a transform that returns null, is still marked
            // COMPLETED without anything being saved.
            if (inmate != null) {
                GJXDMTransformer xformer = new GJXDMTransformer();
                PreBookInfo pbi = xformer.transformPreBook(inmate);

                if (pbi != null) {
                    // Names are cut to 20, 12 and 12 characters, so a 25-character last name keeps
                    // its first 20. StringUtils.left passes null through.
                    pbi.setLastName(StringUtils.left(pbi.getLastName(), 20));
                    pbi.setFirstName(StringUtils.left(pbi.getFirstName(), 12));
                    pbi.setMiddle(StringUtils.left(pbi.getMiddle(), 12));
                    // TODO reset middle and last name length parameters.

                    this.getInmateSH().savePreBook(pbi);
                }
            }
            // Reached only after the save succeeds.
            this.setNotificationStatus(notification, "COMPLETED");
        }
        catch (Exception e) {
            // TODO: determine whether it is worth trying to filter out only
            // certain types of errors here to throw the first on up
            // the food chain versus all exceptions.

            InmatePreBookNotificationConsumerJob.m_logger.error(e);
            try {
                // If setting the ERROR status also fails, that failure is thrown instead and the
                // original exception is only logged.
                this.setNotificationStatus(notification, "ERROR");
            }
            catch (Exception f) {
                throw new JobExecutionException(f);
            }
            throw new JobExecutionException(e);
        }

    }

    /**
     * Set the value of the inmate service helper.
     * 
     * @param inmateSH InmateServiceHelper to set.
     */
    public void setInmateSH(InmateServiceHelper inmateSH) {
        this.inmateSH = inmateSH;
    }

    /**
     * Gets the value of the service helper used for Inmate related transactions.
     * 
     * @return the value of the service helper used for Inmate related transactions.
     */
    public InmateServiceHelper getInmateSH() {
        // The helper is created lazily, so an injected helper takes precedence.
        if (this.inmateSH == null) {
            this.setInmateSH(new InmateServiceHelper());
        }
        return this.inmateSH;
    }
}
