/*
 * Runs queued Runnables one at a time in insertion order on whichever thread calls run;
 * ConcurrentExecutor gives each instance its own thread. offer appends without blocking. shutdown
 * sets a status flag and enqueues a logging no-op so a thread blocked in take wakes up and reaches
 * the status check after that task.
 */
package com.norvivo.core.service.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.LoggerFactory;

/**
 * 不安全的先进先出执行队列，只负责按入列顺序执行，执行线程池的并发由{@link ConcurrentExecutor}进行控制
 */
public class QueueExecutor implements Runnable {

    private BlockingQueue<Runnable> taskQueue;

    /**
     * 0 keeps running, 1 stops once the queue is empty, 2 stops after the current task; written by
     * shutdown, read by the worker after each task.
     */
    private int status;

    public QueueExecutor() {
        taskQueue = new LinkedBlockingQueue<>();
        status = 0;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Runnable task = taskQueue.take();
                // A RuntimeException thrown by a task is not caught here, so it leaves run and
                // ends this worker thread.
                task.run();
            } catch (InterruptedException e) {
                LoggerFactory.getLogger(getClass()).error("", e);
            }
            switch (status) {
                case 1: {
                    LoggerFactory.getLogger(getClass()).info("\u5173\u95ed\u7ebf\u7a0b QueueExecutor[" + Thread.currentThread().getName() + "] status[" + status + "] taskQueue.isEmpty()[" + taskQueue.isEmpty() + "]");
                    // In mode 1, tasks offered after shutdown still run as long as the queue has
                    // not yet emptied.
                    if (taskQueue.isEmpty()) {
                        LoggerFactory.getLogger(getClass()).info("\u5173\u95ed\u7ebf\u7a0b QueueExecutor[" + Thread.currentThread().getName() + "] break");
                        return;
                    }
                    continue;
                }
                case 2: {
                    LoggerFactory.getLogger(getClass()).info("\u7acb\u523b\u5173\u95ed\u7ebf\u7a0b QueueExecutor[" + Thread.currentThread().getName() + "] status[" + status + "] taskQueue.isEmpty()[" + taskQueue.isEmpty() + "]");
                    return;
                }
            }
        }
    }

    public void offer(Runnable runnable) {
        taskQueue.offer(runnable);
    }

    /**
     * 关闭队列，收到关闭指令后，会添加一个空运行包，用来唤醒可能处于阻塞的队列，使之往下走，执行到判断执行停止并完成的步骤，否则队列会一直保持存活状态
     *
     * @param immediately 是否立刻停止，true 则执行完当前任务后立即停止，不再执行尚未执行的任务，false 则执行完全部任务，再进行停止
     */
    public void shutdown(boolean immediately) {
        // Only the first call acts, so a single wake-up task is queued and a stop mode, once
        // chosen, cannot change.
        if (status == 0) {
            status = immediately ? 2 : 1;
            try {
                // The queue is unbounded, so put does not block here.
                taskQueue.put(() -> LoggerFactory.getLogger(getClass()).info("\u5173\u95ed\u7ebf\u7a0b QueueExecutor[" + Thread.currentThread().getName() + "] \u63d2\u5165\u4e00\u4e2a\u7a7a\u8fd0\u884c\uff0c\u5524\u9192\u961f\u5217\uff0c\u4f7f\u4e4b\u5f80\u4e0b\u6267\u884c>>>>>>>>>>>>>"));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
