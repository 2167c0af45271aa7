/*
 * Adds the submission helpers on top of GameExecutor. Each AbstractWorker is wrapped in an
 * anonymous ScheduleTask whose run calls the worker, then either queued for the tick thread or run
 * at once. The Calendar helpers find the next clock boundary in the JVM default time zone and
 * queue a task that repeats forever at a fixed period. Both constructors call init themselves, so
 * only start is left before queued tasks fire. recordTaskExecuteTime keeps the longest time seen
 * per name.
 */
package com.syralor.blcx.common.executor.impl;

import com.syralor.blcx.common.executor.AbstractWorker;
import com.syralor.blcx.common.utils.DateConvertUtils;

import java.util.Calendar;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkerExecutorService extends GameExecutor {
    private Logger logger = LoggerFactory.getLogger(getClass());
    //是否输出定时任务信息
    private boolean print;

    /**
     * Threshold in milliseconds at or above which one run is logged.
     */
    private static final int execute_time = 1000;

    public WorkerExecutorService(String name, int coreSize, int sesPeriod, boolean print) {
        super(name, coreSize, sesPeriod);
        this.print = print;
        // 避免还是忘了调init
        init();
    }

    public WorkerExecutorService(String name, int coreSize, boolean print) {
        super(name, coreSize);
        this.print = print;
        init();
    }

    /**
     * 关闭当前执行实例所有任务
     *
     * @return boolean.
     */
    public boolean shutdown() {
        return stop();
    }

    /**
     * executor执行任务.
     */
    @Override
    public void start() {
        super.start();
    }

    /**
     * 删除任务.
     *
     * @param task
     */
    @Override
    public void removeTask(ScheduleTask task) {
        super.removeTask(task);
    }

    /**
     * 记录线程执行时间.
     *
     * @param name
     * @param time
     */
    public void recordTaskExecuteTime(String name, long time) {
        Map<String, Long> taskExecuteTime = getTaskExecuteTime();
        Long executeTime = taskExecuteTime.get(name);
        // Keeps the larger of the stored maximum and this run: with 300 stored, time 120 keeps 300
        // and time 450 stores 450.
        executeTime = executeTime != null && time <= executeTime ? executeTime : time;
        taskExecuteTime.put(name, executeTime);
        if (time >= execute_time) {
            logger.info(String.format("线程任务【%s】今次执行时间【%s】毫秒，最久一次执行时间【%s】毫秒，在线人数【%s】,请注意!!!!!!!!!!!",
                    name, time, executeTime, 0));
        }
    }

    /**
     * 提交任务，定时执行.
     *
     * @param task
     * @param startRunTime
     * @param period
     * @param repeat
     * @param otherParam   定时任务名
     * @return schedule Task.
     */
    public ScheduleTask submitTask(final AbstractWorker task, long startRunTime, long period, long repeat, String... otherParam) {
        try {
            // The wrapper calls the worker's run, so timing and error logging happen in
            // IGameWorker.run.
            ScheduleTask scheduleTask = new ScheduleTask(startRunTime, period, repeat, otherParam) {
                @Override
                public void run() {
                    task.run();
                }
            };
            // The worker takes the schedule name, which is null when no otherParam is given.
            task.setName(scheduleTask.getName());
            this.addTask(scheduleTask);
            return scheduleTask;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Any failure while building or queueing the task returns null instead of throwing.
            return null;
        }
    }

    /**
     * 执行新任务.
     *
     * @param task
     * @return schedule Task.
     */
    public ScheduleTask executeTask(final AbstractWorker task) {
        try {
            String className = task.getClass().getSimpleName();
            // An anonymous worker's simple name is empty, so the first stack frame whose class
            // name does not contain WorkerExecutorService gives the name: its file name without
            // .java, an underscore, its line number and L.
            if (className == null || className.equals("")) {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                for (StackTraceElement se : stackTrace) {
                    if (!se.getClassName().contains(WorkerExecutorService.class.getSimpleName())) {
                        className = se.getFileName().substring(0, se.getFileName().length() - ".java".length()) + "_" + se.getLineNumber() + "L";
                        task.setName(className);
                        break;
                    }
                }
            }
            // Start time now, period 0 and repeat 0 only fill the fields, because execute hands
            // the task straight to the pool: it runs once and never enters the queue.
            ScheduleTask scheduleTask = new ScheduleTask(System.currentTimeMillis(), 0, 0, className) {
                @Override
                public void run() {
                    task.run();
                }
            };
            // IGameWorker uses this name as the timing key for anonymous worker classes.
            task.setName(scheduleTask.getName());
            this.execute(scheduleTask);
            return scheduleTask;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 创建每小时整点定时器.
     *
     * @param task
     * @return schedule Task.
     */
    public ScheduleTask createWholeHourTask(final AbstractWorker task) {
        // Minute 0 gives a run at the top of every hour.
        return createHourMinuteTask(task, 0);
    }

    /**
     * 创建每小时某个时间点定时器.
     *
     * @param task
     * @param minuteofHour
     */
    public ScheduleTask createHourMinuteTask(final AbstractWorker task, int minuteofHour) {
        Calendar now = Calendar.getInstance();
        int curMinute = now.get(Calendar.MINUTE);
        // Moves to the next hour only when more than 2 minutes past the target. With target 0,
        // 10:02 keeps 10:00, which has already passed, so the next tick runs it at once and then
        // moves it to 11:00; 10:05 gives 11:00.
        if (curMinute > minuteofHour && (curMinute - minuteofHour) > 2) {
            now.add(Calendar.HOUR_OF_DAY, 1);
        }
        now.set(Calendar.MINUTE, minuteofHour);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long nextRunTime = now.getTimeInMillis();
        if (print) {
            logger.info("下一次执行每小时" + task.getClass().getSimpleName() + "任务时间：" + DateConvertUtils.format(nextRunTime));
        }
        // Period of one hour, repeat -1 so it never stops, named after the worker's simple name.
        return this.submitTask(task, nextRunTime, 3600 * 1000L, -1, task.getClass().getSimpleName());
    }

    /**
     * 创建重复任务定时器.
     *
     * @param delay  延迟
     * @param period
     * @param task
     * @return schedule Task.
     */
    public ScheduleTask createRepeatTask(long delay, long period, final AbstractWorker task) {
        // Periods of zero or less are logged and return null; the logged period is in whole
        // seconds, so 500 ms shows as 0.
        if (period <= 0) {
            logger.error(String.format("定时任务器[%s]执行周期[%s]秒,执行周期不能小于0>>>>>>>>>>>>>>>>>>>>>>>>>", task.getClass().getSimpleName(), period / 1000),
                    new RuntimeException());
            return null;
        }
        long now = System.currentTimeMillis();
        if (print) {
            logger.info(String.format("定时任务器执行周期[%s]任务下次执行时间[%s],周期[%s]秒", task.getClass().getSimpleName(), DateConvertUtils.format(now + delay), period / 1000));
        }
        return this.submitTask(task, now + delay, period, -1, task.getClass().getSimpleName());
    }

    /**
     * 创建半小时执行一次的任务.
     *
     * @param task
     * @return schedule Task.
     */
    public ScheduleTask createHalfOfHourTask(final AbstractWorker task) {
        Calendar cal = Calendar.getInstance();
        int cMinute = cal.get(Calendar.MINUTE);
        int cSecond = cal.get(Calendar.SECOND);
        int period = 30; // 一个区间的分钟
        // pleft counts the whole 30-minute blocks already passed. At 10:47:05, pleft is 1, so
        // minute becomes 60, which the lenient Calendar rolls over to 11:00:00.
        int pleft = cMinute / period;
        int ppass = cMinute % period;
        long nextRunTime = 0;
        int minute = 0;
        // Only an exact boundary second keeps the current minute: 10:30:00 gives 10:30:00, while
        // 10:30:01 moves to 11:00.
        if (ppass == 0 && cSecond == 0) {    // 刚好在执行点
            minute = cMinute;
        } else {
            minute = period * (pleft + 1);
        }
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        nextRunTime = cal.getTimeInMillis();
        logger.info("下次执行30分钟时间：" + DateConvertUtils.format(nextRunTime));
        return this.submitTask(task, nextRunTime, period * 60 * 1000L, -1, task.getClass().getSimpleName());
    }

    /**
     * 创建一个10分钟执行的任务.
     *
     * @param task
     * @return schedule Task.
     */
    public ScheduleTask createTenMinuteOfHourTaks(final AbstractWorker task) {
        Calendar cal = Calendar.getInstance();
        int cMinute = cal.get(Calendar.MINUTE);
        int cSecond = cal.get(Calendar.SECOND);
        int period = 10; // 一个区间的分钟
        // Same block arithmetic with 10-minute blocks: at 10:57, pleft is 5, so minute becomes 60,
        // which Calendar rolls over to 11:00.
        int pleft = cMinute / period;
        int ppass = cMinute % period;
        long nextRunTime = 0;
        int minute = 0;
        if (ppass == 0 && cSecond == 0) {    // 刚好在执行点
            minute = cMinute;
        } else {
            minute = period * (pleft + 1);
        }
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        nextRunTime = cal.getTimeInMillis();
        logger.info("下次执行10分钟时间：" + DateConvertUtils.format(nextRunTime));
        return this.submitTask(task, nextRunTime, period * 60 * 1000L, -1, task.getClass().getSimpleName());
    }

}
