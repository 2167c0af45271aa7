/*
 * Logs one info line for each class passed to the agentClass callback; the message marks that
 * class as hot-updated.
 */
package com.syralor.blcx.service.agent;

import org.norvivo.agent.AgentListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenterAgentListener implements AgentListener {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void agentClass(Class clazz) {
        logger.info("监听到class["+clazz+"]热更");
    }
}
