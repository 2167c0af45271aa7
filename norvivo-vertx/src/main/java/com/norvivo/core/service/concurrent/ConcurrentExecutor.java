/*
 * Routes each submitted task to one of a fixed set of single-thread queue workers, chosen by key,
 * so all tasks for one key run in submission order on one thread. init starts the worker threads
 * and a daemon scheduler; execute looks up or assigns the key's worker through a lock-guarded map.
 * A periodic sweep drops keys idle longer than the expiry, and the next task for a dropped key may
 * land on a different worker. init must run before execute or shutdown, since both index the
 * executors array.
 */
package com.norvivo.core.service.concurrent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 并发处理类，确保针对同一个key的处理都是在同一个线程上按顺序执行，同一个线程不同时处理两个动作
 */
public class ConcurrentExecutor {

    /**
     * 用户线程绑定超时时间，默认30分钟
     */
    private static final long expireTime = 30 * 60 * 1000;

    /**
     * Round-robin cursor, advanced before use, so the first new key after init goes to worker 1
     * rather than 0.
     */
    private static int index;

    private static int size;

    private static QueueExecutor[] executors;

    /**
     * Key to its assigned worker index and last-use time; guarded by lock because both getIndex
     * and the scheduler thread read and change it.
     */
    private static Map<Object, ExecutorKeyTime> map = new HashMap<>();

    private static ReentrantLock lock = new ReentrantLock();

    private static ScheduledExecutorService scheduledExecutorService;

    public static void init(int size) {
        // Only the first call initializes; later calls, whatever their size, do nothing.
        if (executors == null) {
            // Zero or negative size falls back to twice the processor count plus one, e.g. 4 cores
            // gives 9 workers.
            size = size > 0 ? size : Runtime.getRuntime().availableProcessors() * 2 + 1;
            ConcurrentExecutor.size = size;
            index = 0;
            executors = new QueueExecutor[size];
            for (int i = 0; i < size; i++) {
                QueueExecutor queueExecutor = new QueueExecutor();
                new Thread(queueExecutor, "VertxExecutor_" + i).start();
                executors[i] = queueExecutor;
            }
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r);
                t.setDaemon(true);
                return t;
            });
            // The sweep runs every 10 minutes, a third of the 30-minute expiry, so a key can stay
            // bound up to about 40 minutes after its last use.
            long timeout = expireTime / 3;
            scheduledExecutorService.scheduleWithFixedDelay(() -> checkExpire(), timeout, timeout, TimeUnit.MILLISECONDS);
        }
    }

    public static void execute(Object key, Runnable runnable) {
        int index = getIndex(key);
        executors[index].offer(runnable);
    }

    /**
     * 关闭队列，收到关闭指令后，会添加一个空运行包，用来唤醒可能处于阻塞的队列，使之往下走，执行到判断执行停止并完成的步骤，否则队列会一直保持存活状态
     *
     * @param immediately 是否立刻停止，true 则执行完当前任务后立即停止，不再执行尚未执行的任务，false 则执行完全部任务，再进行停止
     */
    public static void shutdown(boolean immediately) {
        for (int i = 0; i < size; i++) {
            executors[i].shutdown(immediately);
        }
    }

    private static int getIndex(Object key) {
        int result = 0;
        lock.lock();
        try {
            ExecutorKeyTime executorKeyTime = map.get(key);
            if (executorKeyTime != null) {
                result = executorKeyTime.index;
                // Refreshing the time on each use keeps a busy key bound to the same worker.
                executorKeyTime.time = System.currentTimeMillis();
            } else {
                // With size 3, successive new keys get workers 1, 2, 0, 1 and so on.
                index ++;
                if (index >= size) {
                    index = 0;
                }
                result = index;
                executorKeyTime = new ExecutorKeyTime();
                executorKeyTime.time = System.currentTimeMillis();
                executorKeyTime.key = key;
                executorKeyTime.index = result;
                map.put(key, executorKeyTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return result;
    }

    private static void checkExpire() {
        long now = System.currentTimeMillis();
        lock.lock();
        try {
            Iterator<Object> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                ExecutorKeyTime executorKeyTime = map.get(iterator.next());
                if (now - executorKeyTime.time > expireTime) {
                    // Removing through the key-set iterator also drops the map entry without a
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }
}
