/*
 * Relays a host-info request to HostSystem.sendHostInfo, passing the event-bus address format and
 * the id list as received, and replies true.
 */
package com.norvivo.actuator.event.host;

import com.norvivo.actuator.HostSystem;
import com.norvivo.core.network.event.EventHandler;

import java.util.List;

public class HostInfoPushEventHandler extends EventHandler<HostInfoPushEventHandler.Message> {

    @Override
    public Object handle(Message message) {
        HostSystem.sendHostInfo(message.eventBusAddressFormat, message.ids);
        return true;
    }

    public static class Message {
        public String eventBusAddressFormat;
        public List<Integer> ids;
    }
}
