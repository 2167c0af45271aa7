package com.norvivo.core.network.server;

/**
 * 服务器关闭
 *
 */
public interface VertxShutdown {

    /**
     * 服务器关闭之前
     *
     * @return boolean
     */
    boolean shutdownBefore();

    /**
     * 服务器关闭之后
     *
     * @return boolean
     */
    boolean shutdownAfter();

}
