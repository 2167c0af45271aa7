/*
 * Base for runnable work units: run times the subclass's execute, logs any exception it throws,
 * and in the finally block reports the elapsed milliseconds to the shared executor's record of the
 * longest time per name. The key is the subclass's simple name, or the worker name for anonymous
 * classes, whose simple name is empty.
 */
package com.syralor.blcx.common.executor.impl;

import com.syralor.blcx.common.executor.AbsExecutorService;
import com.syralor.blcx.common.executor.AbstractWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class IGameWorker<T> implements Runnable, IWorker<T> {

    protected transient Logger logger = LoggerFactory.getLogger(getClass());

    protected String name;
    protected T content;

    public IGameWorker(String name) {
        // A null name falls back to the simple name. If that is empty, the first stack frame
        // outside IGameWorker, AbstractWorker and Thread gives the name: its file name without
        // .java, an underscore, then its method name.
        if (name == null) {
            name = this.getClass().getSimpleName();
            if (name.length() == 0) {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                for (StackTraceElement st : stackTrace) {
                    if (!(st.getClassName().equalsIgnoreCase(IGameWorker.class.getName()) || st.getClassName().equalsIgnoreCase(Thread.class.getName()) || st.getClassName().equalsIgnoreCase(AbstractWorker.class.getName()))) {
                        name = st.getFileName().substring(0, st.getFileName().length() - ".java".length()) + "_" + st.getMethodName();
                        break;
                    }
                }
            }
        }
        this.name = name;
    }

    @Override
    public void run() {
        long curTime = System.currentTimeMillis();
        try {
            execute();
        } catch (Exception e) {
            logger.error(getClass().getSimpleName() + "   " + e.getMessage(), e);
        } finally {
            AbsExecutorService.recordTaskExecuteTime("".equalsIgnoreCase(getClass().getSimpleName()) ? name : getClass().getSimpleName(), System.currentTimeMillis() - curTime);
        }
    }

    public Logger getLogger() {
        return logger;
    }

    public String getName() {
        return name;
    }

    public T getContent() {
        return content;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
