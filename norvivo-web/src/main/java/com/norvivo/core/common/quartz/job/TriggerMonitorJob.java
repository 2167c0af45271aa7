package com.norvivo.core.common.quartz.job;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.Date;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Trigger;

/**
 * Extends the scheduler monitor to one trigger identified by name and group, reporting paused,
 * error or overdue states in addition to the scheduler checks.
 */
public class TriggerMonitorJob extends ScheduleMonitorJob
{
    /**
     * Name of the trigger to monitor
     */
    public static final String PROP_TRIGGER_NAME = "TrigMonitor: Trigger Name";

    /**
     * Group of the trigger to monitor
     */
    public static final String PROP_TRIGGER_GROUP = "TrigMonitor: Trigger Group";

    /**
     * Notification flag indicating whether to send notification if the trigger is paused
     */
    public static final String PROP_NOTIFICATION_TRIG_PAUSED = "TrigMonitor: Notify if trigger state is paused (true/false)";

    /**
     * Notification flag indicating whether to send notification if the trigger is in error state
     */
    public static final String PROP_NOTIFICATION_TRIG_ERROR = "TrigMonitor: Notify if trigger state is error (true/false)";

    /**
     * Notification flag indicating whether to send notification if the trigger has been overdue based on it's next fire time
     */
    public static final String PROP_NOTIFICATION_TRIG_MISSED_FIRE_TIME = "TrigMonitor: Notify if trigger missed the next fire time (true/false)";

    public TriggerMonitorJob()
    {
        super();
        getDataMapKeys().add(PROP_TRIGGER_GROUP);
        getDataMapKeys().add(PROP_TRIGGER_NAME);
        getDataMapKeys().add(PROP_NOTIFICATION_TRIG_PAUSED);
        getDataMapKeys().add(PROP_NOTIFICATION_TRIG_ERROR);
        getDataMapKeys().add(PROP_NOTIFICATION_TRIG_MISSED_FIRE_TIME);
    }

    @Override
    protected void buildNotification(JobExecutionContext context) throws JobExecutionException
    {
        try
        {
            // Runs first because it sets the scheduler that getScheduler uses below and may
            // already enable sending.
            super.buildNotification(context);

            JobDataMap dataMap = context.getMergedJobDataMap();
            String triggerName = dataMap.getString(PROP_TRIGGER_NAME);
            String triggerGroup = dataMap.getString(PROP_TRIGGER_GROUP);
            boolean notificationPaused = Boolean.parseBoolean(dataMap.getString(PROP_NOTIFICATION_TRIG_PAUSED));
            boolean notificationError = Boolean.parseBoolean(dataMap.getString(PROP_NOTIFICATION_TRIG_ERROR));
            boolean notificationMissedNextFile = Boolean.parseBoolean(dataMap.getString(PROP_NOTIFICATION_TRIG_MISSED_FIRE_TIME));

            // If no trigger matches the name and group, trigger.toString below throws and the
            // failure is wrapped into a JobExecutionException.
            Trigger trigger = getScheduler().getTrigger(triggerName, triggerGroup);
            int triggerState = getScheduler().getTriggerState(triggerName, triggerGroup);

            addNotificationMessage("Trigger Summary: ");
            addNotificationMessage(trigger.toString());

            // Each matching condition adds its own line, so several problems can be listed in one
            // notification.
            if (notificationPaused &&
                    triggerState == Trigger.STATE_PAUSED)
            {
                setSendNotification(true);
                addNotificationMessage("The trigger's state is PAUSED!");
            }

            if (notificationError &&
                    triggerState == Trigger.STATE_ERROR)
            {
                setSendNotification(true);
                addNotificationMessage("The trigger's state is ERROR!");
            }

            // The trigger missed its next fire time when the current date is after it (dates only);
            // a trigger with no next fire time passes null into the StandardCalendar constructor.
            if (notificationMissedNextFile &&
                    StandardCalendar.isAfter(new StandardCalendar(), new StandardCalendar(trigger.getNextFireTime())))
            {
                setSendNotification(true);
                addNotificationMessage("The trigger missed it's Next Fire Time!");
            }

        }
        catch (Exception e)
        {
            // Any failure, including one from the scheduler checks in the superclass, is rethrown
            // as a JobExecutionException.
            throw new JobExecutionException(e);
        }
    }
}
