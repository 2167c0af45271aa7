/*
 * Renames a channel by removing the old name from the shared collection and adding the new one. It
 * then rewrites the references on host and server nodes and saves each node list to SQLite only
 * when something in that list changed. Each step runs only if the one before it succeeded, and the
 * final flag carries the outcome of the last step attempted.
 */
package com.norvivo.actuator.router.channel;

import com.norvivo.actuator.domain.collection.ChannelCollection;
import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteHelper;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.List;

@RouterAnnotation(path = "/actuator/channel/update")
public class ChannelUpdateRouter extends AbstractActuatorRouter<ChannelUpdateRouter.Message> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        // Both names are trimmed to match the form the add route stores; a null field would throw
        // here.
        final String channel = message.channel.trim();
        final String newChannel = message.newChannel.trim();

        // If the old name is not present, nothing else happens and the reply is false; if adding
        // the new name then fails, the old name stays removed and no node is touched.
        boolean flag = ChannelCollection.removeChannel(channel);
        if (flag) {
            flag = ChannelCollection.addChannel(newChannel);
            if (flag) {
                boolean hostHas = false;
                final List<HostNode> hostNodes = HostCollection.getHostNodes();
                for (int i = 0, len = hostNodes.size(); i < len; i++) {
                    final HostNode hostNode = hostNodes.get(i);
                    // Hosts hold a channel collection, so removing the old name and adding the new
                    // one swaps it in place; hosts with no channel collection are skipped.
                    if (hostNode.getChannels() != null && hostNode.getChannels().remove(channel)) {
                        hostHas = true;
                        hostNode.getChannels().add(newChannel);
                    }
                }

                // The whole host list is written back, not only the nodes that changed.
                if (hostHas) {
                    SqliteHelper.updateData(HostNode.class, hostNodes);
                }

                boolean serverHas = false;
                final List<ServerNode> serverNodes = ServerCollection.getServerNodes(false);
                for (int i = 0, len = serverNodes.size(); i < len; i++) {
                    final ServerNode serverNode = serverNodes.get(i);
                    // Each server holds a single channel, so a plain equality test decides whether
                    // to rename it.
                    if (channel.equals(serverNode.getChannel())) {
                        serverHas = true;
                        serverNode.setChannel(newChannel);
                    }
                }

                if (serverHas) {
                    SqliteHelper.updateData(ServerNode.class, serverNodes);
                }
            }
        }

        context.response().end(MsgResponse.flag(flag));
    }

    public static class Message {
        public String channel;
        public String newChannel;
    }
}
