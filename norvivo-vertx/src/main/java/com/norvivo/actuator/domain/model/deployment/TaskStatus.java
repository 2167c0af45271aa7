/*
 * Deployment task states, each carrying the int code sent with deployment log messages; ERROR uses
 * -1, outside the documented 0–2 range.
 */
package com.norvivo.actuator.domain.model.deployment;

public enum TaskStatus {
    /**
     * 0 未运行
     * 1 正在运行
     * 2 完成
     */
    NO_RUN(0), RUNNING(1), FINISH(2), ERROR(-1);

    private final int status;

    TaskStatus(int status) {
        this.status = status;
    }

    public int status() {
        return status;
    }
}
