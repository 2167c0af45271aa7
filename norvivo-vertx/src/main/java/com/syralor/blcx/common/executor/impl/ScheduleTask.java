/*
 * Scheduling state for one queued task: GameExecutor orders tasks by nextRunTime, counts runs in
 * runCount and reschedules until runCount reaches repeat, or forever when repeat is -1. Subclasses
 * supply run, which does the work on the task pool.
 */
package com.syralor.blcx.common.executor.impl;

/**
 * @Description: 定时任务.
 */
public abstract class ScheduleTask implements Runnable {
    //定时任务name
    private String name;
    //多久执行一次,单位:毫秒
    private long period;
    //重复次数
    private long repeat;
    //执行了多少次了
    private long runCount;
    //下次执行时间
    private long nextRunTime;

    /**
     * startRunTime is an absolute millisecond time; only the first extra string is used, as the
     * name, and the name stays null when none is given.
     */
    public ScheduleTask(long startRunTime, long period, long repeat, String... otherParam) {
        this.period = period;
        this.repeat = repeat;
        this.nextRunTime = startRunTime;
        if (otherParam != null && otherParam.length > 0) {
            name = otherParam[0];
        }
    }

    public String getName() {
        return name;
    }

    public long getPeriod() {
        return period;
    }

    public long getRepeat() {
        return repeat;
    }

    public long getRunCount() {
        return runCount;
    }

    public long getNextRunTime() {
        return nextRunTime;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPeriod(final long period) {
        this.period = period;
    }

    public void setRepeat(final long repeat) {
        this.repeat = repeat;
    }

    public void setRunCount(final long runCount) {
        this.runCount = runCount;
    }

    public void setNextRunTime(final long nextRunTime) {
        this.nextRunTime = nextRunTime;
    }
}
