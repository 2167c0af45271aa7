/*
 * Returns CoreConfig.startDate directly, with no JSON wrapping, unlike the other handlers. The
 * empty Message argument is ignored.
 */
package com.syralor.blcx.event.system;

import com.norvivo.core.network.event.EventHandler;
import com.syralor.blcx.config.CoreConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartDateEvent extends EventHandler<StartDateEvent.Message> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 游戏服开服日期
     */
    @Override
    public Object handle(Message message) {
        return CoreConfig.startDate;
    }

    public static class Message {
    }
}
