/*
 * Server node lifecycle states with int codes: 0–2 for the documented states, and negative codes
 * for merged and deprecated nodes.
 */
package com.norvivo.actuator.domain.model.server;

public enum ServerNodeStatus {
    /**
     * 0 未部署
     * 1 服务器正常
     * 2 关服
     */
    NOT_DEPLOY(0),
    NORMAL(1),
    CLOSE(2),

    /**
     * Negative codes sit outside the documented range.
     */
    ALREADY_MERGE_SERVER(-1),
    DEPRECATE(-2);

    private final int status;

    ServerNodeStatus(int status) {
        this.status = status;
    }

    public int status() {
        return status;
    }
}
