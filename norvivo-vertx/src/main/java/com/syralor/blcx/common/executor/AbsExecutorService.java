/*
 * Base for services that run work on one WorkerExecutorService kept in a static field, so every
 * subclass instance shares whichever pool the latest init created. init must run before start, the
 * submit and execute calls, or recordTaskExecuteTime, since they use the field directly; only
 * shutdown checks it for null. The Consumer overloads wrap the consumer in an anonymous
 * AbstractWorker that calls accept and logs any exception. The wrapped worker then goes to the
 * pool either for immediate execution or as a queued task, with start time, period and repeat
 * count passed straight through.
 */
package com.syralor.blcx.common.executor;

import com.syralor.blcx.common.executor.impl.ScheduleTask;
import com.syralor.blcx.common.executor.impl.WorkerExecutorService;

import java.util.function.Consumer;

public abstract class AbsExecutorService {

    protected static WorkerExecutorService workerExecutorService;

    private static final int GAME_TASK_SES_PERIOD = 1000;

    /**
     * 执行实例初始化.
     *
     * @param name.
     * @return boolean.
     */
    public boolean init(String name) {
        int cpuCore = Runtime.getRuntime().availableProcessors();
        // Pool size is twice the processor count, so 8 cores give 16 task threads; the queue is
        // scanned every 1000 ms and scheduling info is printed.
        workerExecutorService = new WorkerExecutorService(name, cpuCore * 2, GAME_TASK_SES_PERIOD, true);
        return true;
    }

    public static void recordTaskExecuteTime(String name, long time) {
        workerExecutorService.recordTaskExecuteTime(name, time);
    }

    public void start() {
        workerExecutorService.start();
    }

    /**
     * 关闭执行实例.
     *
     * @return boolean.
     */
    public boolean shutdown() {
        if (workerExecutorService != null) {
            return workerExecutorService.shutdown();
        }
        return false;
    }

    /**
     * 提交定时任务.
     *
     * @param executeTime
     * @param task
     */
    public void submitTask(final long executeTime, final AbstractWorker task) {
        // Repeat 1 with period 0 gives a single run at executeTime, an absolute millisecond time
        // that the tick compares with System.currentTimeMillis.
        workerExecutorService.submitTask(task, executeTime, 1, 0);
    }

    /**
     * 执行新任务.
     *
     * @param task
     */
    public void executeTask(final AbstractWorker task) {
        workerExecutorService.executeTask(task);
    }

    /**
     * 提交定时任务.
     *
     * @param executeTime
     * @param consumer
     */
    public void submitTask(final long executeTime, Consumer<Long> consumer) {
        workerExecutorService.submitTask(new AbstractWorker(consumer.toString()) {
            @Override
            public void execute() {
                try {
                    // The consumer always receives null, so it must not unbox or rely on its
                    // argument.
                    consumer.accept(null);
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }, executeTime, 1, 0);
    }

    /**
     * 执行新任务.
     *
     * @param consumer
     */
    public void executeTask(Consumer<Long> consumer) {
        // The consumer's toString becomes the worker name, which IGameWorker uses as the timing
        // key because this anonymous worker class has an empty simple name.
        executeTask(consumer.toString(), consumer);
    }

    /**
     * 执行新任务.
     *
     * @param name
     * @param consumer
     */
    public void executeTask(String name, Consumer<Long> consumer) {
        workerExecutorService.executeTask(new AbstractWorker(name) {
            @Override
            public void execute() {
                try {
                    consumer.accept(null);
                } catch (Exception e) {
                    logger.error("" + consumer.toString(), e);
                }
            }
        });
    }

    /**
     * 提交定时任务.
     *
     * @param executeTime.
     * @param period.
     * @param repeat.
     */
    public ScheduleTask submitPeriodTask(final long executeTime, long period, long repeat, Consumer<Long> consumer) {
        return workerExecutorService.submitTask(new AbstractWorker(consumer.toString()) {
            @Override
            public void execute() {
                try {
                    consumer.accept(null);
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }, executeTime, period, repeat);
    }

    public static WorkerExecutorService getWorkerExecutorService() {
        return workerExecutorService;
    }


}
