/*
 * Checks a Quartz scheduler's state and asks the parent monitor job to send mail when a watched
 * condition holds. buildNotification loads the scheduler named by a configuration file, appends
 * its name and metadata summary to the message, then compares three opt-in flags with the
 * scheduler's metadata. The scheduler is kept in a field so subclasses can query the same instance
 * through getScheduler once buildNotification has run; before that it is null unless setScheduler
 * was called.
 */
package com.norvivo.core.common.quartz.job;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

public class ScheduleMonitorJob extends CoreMonitorJob
{
    /**
     * Quartz scheduler configuration path
     */
    public static final String PROP_CONFIG_URI = "SchedMonitor: Config File URI";

    /**
     * Notification flag indicating whether to send notification if the scheduler is shut down
     */
    public static final String PROP_NOTIFICATION_SCHED_SHUTDOWN = "SchedMonitor: Notify if scheduler shutdown (true/false)";

    /**
     * Notification flag indicating whether to send notification if the scheduler is paused
     */
    public static final String PROP_NOTIFICATION_SCHED_PAUSED = "SchedMonitor: Notify if scheduler paused (true/false)";

    /**
     * Notification flag indicating whether to send notification if the scheduler has not been started
     */
    public static final String PROP_NOTIFICATION_SCHED_NOT_STARTED = "SchedMonitor: Notify if scheduler has not been started (true/false)";

    /**
     * Quartz scheduler object to capture scheduler information.
     */
    private Scheduler scheduler;

    /**
     * Adds the config path and the three notification flags to the keys inherited from the monitor
     * job.
     */
    public ScheduleMonitorJob()
    {
        super();
        getDataMapKeys().add(PROP_CONFIG_URI);
        getDataMapKeys().add(PROP_NOTIFICATION_SCHED_SHUTDOWN);
        getDataMapKeys().add(PROP_NOTIFICATION_SCHED_PAUSED);
        getDataMapKeys().add(PROP_NOTIFICATION_SCHED_NOT_STARTED);
    }

    @Override
    protected void buildNotification(JobExecutionContext context) throws JobExecutionException
    {
        try
        {
            JobDataMap dataMap = context.getMergedJobDataMap();
            String schedConfigURI = dataMap.getString(PROP_CONFIG_URI);
            // The scheduler is obtained through a factory built from the configured file, so which
            // scheduler is examined depends only on that file.
            StdSchedulerFactory schedFactory = new StdSchedulerFactory(schedConfigURI);
            scheduler = schedFactory.getScheduler();

            addNotificationMessage("Quartz Scheduler Notification for: " + scheduler.getMetaData().getSchedulerName());
            addNotificationMessage("Scheduler Summary: ");
            addNotificationMessage(getScheduler().getMetaData().getSummary());

            // parseBoolean is true only for "true" in any letter case; an absent key, "yes" or "1"
            // leaves that check off.
            boolean notificationShutdown = Boolean.parseBoolean(dataMap.getString(PROP_NOTIFICATION_SCHED_SHUTDOWN));
            boolean notificationPaused = Boolean.parseBoolean(dataMap.getString(PROP_NOTIFICATION_SCHED_PAUSED));
            boolean notificationNotStarted = Boolean.parseBoolean(dataMap.getString(PROP_NOTIFICATION_SCHED_NOT_STARTED));

            // Each check can only switch sending on and none switches it off, so one matching
            // condition is enough; no line says which condition matched, so the mail carries just
            // the summary.
            if (notificationShutdown &&
                    getScheduler().getMetaData().isShutdown())
            {
                setSendNotification(true);
            }

            if (notificationPaused &&
                    getScheduler().getMetaData().isPaused())
            {
                setSendNotification(true);
            }

            // runningSince is null when the scheduler has never been started.
            if (notificationNotStarted &&
                    getScheduler().getMetaData().runningSince() == null)
            {
                setSendNotification(true);
            }
        }

        catch (Exception e)
        {
            // Any failure, including loading the scheduler, becomes a JobExecutionException, which
            // doExecute then wraps again.
            throw new JobExecutionException(e);
        }
    }

    protected void setScheduler(Scheduler scheduler)
    {
        this.scheduler = scheduler;
    }

    protected Scheduler getScheduler()
    {
        return scheduler;
    }
}
