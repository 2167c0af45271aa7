/*
 * Runs a monitoring check and, when the check asks for it, mails the gathered text through a
 * CoreSendMailJob. doExecute first writes a header line naming the job plus any configured
 * instructions, then calls buildNotification, which subclasses override to append lines and set
 * the send flag. The flag starts false and only setSendNotification changes it, so with the empty
 * base buildNotification this class alone never sends mail.
 */
package com.norvivo.core.common.quartz.job;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CoreMonitorJob extends CoreJob
{
    /**
     * Data map key for the Monitor Notification Instruction data
     */
    public static final String PROP_NOTIFICATION_INSTRUCT = "Monitor: Notification Instructions";

    /**
     * Whether or not to send the notification
     */
    private boolean sendNotification;

    /**
     * Holder of the notification information
     */
    private StringBuffer notificationMessage;

    private void initFields()
    {
        sendNotification = false;
        notificationMessage = new StringBuffer();
    }

    /**
     * The mail host, recipients and sender keys are listed because the embedded mail job rejects a
     * run without them; subject and message are left out since doExecute writes those itself.
     */
    public CoreMonitorJob()
    {
        initFields();
        getDataMapKeys().add(CoreSendMailJob.PROP_SMTP_HOST);
        getDataMapKeys().add(CoreSendMailJob.PROP_RECIPIENTS);
        getDataMapKeys().add(CoreSendMailJob.PROP_SENDER);
        getDataMapKeys().add(PROP_NOTIFICATION_INSTRUCT);
    }

    @Override
    public void doExecute(JobExecutionContext context) throws JobExecutionException
    {
        CoreSendMailJob sendMailJob = new CoreSendMailJob();

        try
        {
            JobDataMap dataMap = context.getMergedJobDataMap();

            addNotificationMessage("Notification sent by job: " + getJobName());

            String instructions = dataMap.getString(PROP_NOTIFICATION_INSTRUCT);
            if (instructions != null)
            {
                addNotificationMessage("Instructions: " + instructions);
            }

            buildNotification(context);

            if (isSendNotification())
            {
                // Subject and body are written into the job detail's own data map, the one the
                // CoreSendMailJob reaches through the same context; any subject or message already
                // stored there is overwritten.
                context.getJobDetail().getJobDataMap().put(CoreSendMailJob.PROP_SUBJECT, "Quartz Scheduler Notification sent by: " + getJobName());
                context.getJobDetail().getJobDataMap().put(CoreSendMailJob.PROP_TEXT_MESSAGE, getNotificationMessage());
                sendMailJob.execute(context);
            }
        }
        catch (Exception ex)
        {
            // Any failure, even one already thrown as a JobExecutionException by buildNotification
            // or the mail job, is wrapped once more here.
            throw new JobExecutionException(ex);
        }
    }

    /**
     * Subclass hook; it runs after the header lines exist and before the send flag is read.
     */
    protected void buildNotification(JobExecutionContext context) throws JobExecutionException
    {
    }

    protected void setSendNotification(boolean sendNotification)
    {
        this.sendNotification = sendNotification;
    }

    protected boolean isSendNotification()
    {
        return sendNotification;
    }

    /**
     * Each call adds one newline-terminated line, so adding "a" then "b" gives "a", newline, "b",
     * newline.
     */
    protected void addNotificationMessage(String notificationMessage)
    {
        this.notificationMessage.append(notificationMessage);
        this.notificationMessage.append("\n");
    }

    protected String getNotificationMessage()
    {
        return notificationMessage.toString();
    }
}
