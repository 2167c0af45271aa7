/*
 * Runs tasks with two pools: one tick thread scans a priority queue of ScheduleTask every
 * sesPeriod ms, and a pool of coreSize threads runs the tasks that are due. init must come before
 * start, addTask or execute, since it creates both pools, the queue and the timing map. Queued
 * tasks are taken off by JobTask when due and put back with a later run time until their repeat
 * count is used up; execute skips the queue. All access to the queue during a scan, an add or a
 * remove synchronizes on the queue object.
 */
package com.syralor.blcx.common.executor.impl;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.netty.util.concurrent.DefaultThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GameExecutor {

    private ScheduledExecutorService ses;
    private ExecutorService es;
    private PriorityQueue<ScheduleTask> taskQueue;
    private static Logger logger = LoggerFactory.getLogger(GameExecutor.class);
    private Map<String, Long> taskExecuteTime;
    private String name;
    private int coreSize;
    private int sesPeriod = 1000;

    public GameExecutor(String name, int coreSize, int sesPeriod) {
        this.name = name;
        this.coreSize = coreSize;
        this.sesPeriod = sesPeriod;
    }

    public GameExecutor(String name, int coreSize) {
        this(name, coreSize, 1000);
    }

    /**
     * execute初始化.
     */
    public void init() {
        // 养成预先设置线程池名字的好习惯。
        ses = new ScheduledThreadPoolExecutor(1, new DefaultThreadFactory(name + "_GameExecutorTick", true, Thread.MAX_PRIORITY));
        // Built as a ScheduledThreadPoolExecutor, which JobTask later casts to ThreadPoolExecutor
        // to read its backlog; its threads are daemons.
        es = new ScheduledThreadPoolExecutor(coreSize, new DefaultThreadFactory(name + "_GameExecutorTask", true, Thread.MAX_PRIORITY));
        this.taskExecuteTime = new ConcurrentHashMap<String, Long>();
        // The earliest nextRunTime sits at the head; equal times compare as 0, so their order is
        // unspecified.
        taskQueue = new PriorityQueue<ScheduleTask>(20, new Comparator<ScheduleTask>() {
            @Override
            public int compare(ScheduleTask task1, ScheduleTask task2) {
                if (task1.getNextRunTime() < task2.getNextRunTime()) {
                    return -1;
                } else if (task1.getNextRunTime() == task2.getNextRunTime()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * execute开启.
     */
    public void start() {
        ses.scheduleAtFixedRate(new JobTask(), 0, sesPeriod, TimeUnit.MILLISECONDS);
    }

    /**
     * execute关闭.
     */
    public boolean stop() {
        ses.shutdown();
        es.shutdown();
        // Queued tasks are dropped without running; only work already handed to the task pool can
        // still finish.
        taskQueue.clear();
        int count = 0;
        while (!es.isTerminated()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                logger.error("", e);
            }
            // Waits in 100 ms steps, up to 1200 of them or about 120 seconds, then returns false.
            if (++count > 6 * 200) {
                return false;
            }
        }
        return true;
    }

    /**
     * execute执行.
     *
     * @param task
     */
    protected void execute(ScheduleTask task) {
        if (task == null) {
            logger.error("Task must not be null");
            return;
        }
        try {
            // Runs at once on the task pool with no repeat bookkeeping; a rejected submission,
            // such as after stop, is logged, not thrown.
            es.execute(task);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 添加任务.
     *
     * @param task
     */
    protected void addTask(ScheduleTask task) {
        if (task == null) {
            logger.error("Task must not be null");
            return;
        }
        synchronized (taskQueue) {
            try {
                taskQueue.add(task);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 删除任务.
     *
     * @param task
     */
    public void removeTask(ScheduleTask task) {
        if (task == null) {
            logger.error("Task must not be null");
            return;
        }
        synchronized (taskQueue) {
            try {
                taskQueue.remove(task);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 轮询任务.
     */
    class JobTask implements Runnable {

        /**
         * Holds the tasks gathered in one scan and marks those already counted; it is cleared
         * after every scan.
         */
        private Set<ScheduleTask> toRunSet = new HashSet<ScheduleTask>();

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            synchronized (taskQueue) {
                while (taskQueue.size() > 0) {
                    ScheduleTask task = taskQueue.element();
                    long nextRunTime = task.getNextRunTime();
                    if (task != null && now >= nextRunTime) {
                        if (!toRunSet.contains(task)) {
                            // runCount rises once per scan, so a requeued task that is due again
                            // in the same scan is not counted twice.
                            task.setRunCount(task.getRunCount() + 1);
                        }
                        taskQueue.remove(task);
                        // Repeat -1 means forever; with repeat 3 the task is requeued after runs 1
                        // and 2, and run 3 still executes but is not requeued.
                        if (task.getRunCount() < task.getRepeat() || task.getRepeat() == -1) {
                            // A run time of 0 becomes the scan time; otherwise the period is added
                            // to the scheduled time, not to now. For example, a task due at 10000
                            // with period 3000, scanned at 10400, is next due at 13000, so late
                            // ticks do not shift the schedule.
                            task.setNextRunTime(nextRunTime == 0 ? now : (nextRunTime + task.getPeriod()));
                            taskQueue.add(task);
                        }
                        toRunSet.add(task);
                        // Ends the scan once every queued task has been gathered; for example, a
                        // single endless task with period 0 would otherwise be found due again and
                        // again.
                        if (toRunSet.size() == taskQueue.size()) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Submission happens outside the queue lock, and each gathered task runs once per scan
            // because the set holds no duplicates.
            for (ScheduleTask task : toRunSet) {
                try {
                    es.execute(task);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
            toRunSet.clear();
            ThreadPoolExecutor tpe = (ThreadPoolExecutor) es;
            int size = tpe.getQueue().size();
            if (size > 50) {
                logger.info(String.format("ThreadPoolExecutor还有【%s】条任务没有处理", size) + "，定时器： " + tpe.toString());
            }
        }
    }

    public Map<String, Long> getTaskExecuteTime() {
        return taskExecuteTime;
    }

    public String getName() {
        return name;
    }
}
