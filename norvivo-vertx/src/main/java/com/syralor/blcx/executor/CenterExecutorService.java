/*
 * A process-wide executor created lazily by the holder class on the first getInstance call. Its
 * init registers the hourly friend and rank refresh job.
 */
package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbsExecutorService;

public class CenterExecutorService extends AbsExecutorService {
    private static class ServiceHolder {
        private static final CenterExecutorService instance = new CenterExecutorService();
    }

    public static CenterExecutorService getInstance() {
        return ServiceHolder.instance;
    }

    @Override
    public boolean init(String name) {
        // Base init must run first, since it sets up the workerExecutorService that the task is
        // added to.
        super.init(name);
        workerExecutorService.createHourMinuteTask(new PerHourTenWorker(), 0);
        return true;
    }

}
