/*
 * Records a host's process id when the host reports coming online, updating both the HostNode held
 * by HostCollection and its sqlite row. Offline messages and hosts that HostCollection does not
 * know change nothing. The handler replies true in every case.
 */
package com.norvivo.actuator.event.actuator;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteHelper;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.core.network.event.EventHandler;

import java.util.List;

public class HostNodeMessageEventHandler extends EventHandler<HostNodeMessageEventHandler.Message> {

    @Override
    public Object handle(Message message) {
        if(message.online) {
            HostNode hostNode = HostCollection.getHostNode(message.host);
            if (hostNode != null) {
                hostNode.setPid(message.pid);
                // Writes the same instance that was just changed, so the stored row matches the
                // in-memory node.
                SqliteHelper.updateData(HostNode.class, List.of(hostNode));
            }
        }
        return true;
    }

    public static class Message {
        public boolean online;
        public String host;
        public Long pid;
    }
}
