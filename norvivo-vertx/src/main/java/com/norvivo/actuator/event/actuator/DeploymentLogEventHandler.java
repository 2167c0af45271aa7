/*
 * Receives deployment log entries published by host nodes and stores each one in
 * DeploymentCollection with its task id and status code, always replying true.
 */
package com.norvivo.actuator.event.actuator;

import com.norvivo.actuator.domain.collection.DeploymentCollection;
import com.norvivo.core.network.event.EventHandler;

public class DeploymentLogEventHandler extends EventHandler<DeploymentLogEventHandler.Message> {

    @Override
    public Object handle(Message message) {
        DeploymentCollection.addLog(message.id, message.log, message.status);
        return true;
    }

    public static class Message {
        public String id;
        public String log;
        public int status;
    }
}
