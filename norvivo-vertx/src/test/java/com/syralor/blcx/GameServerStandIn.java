/*
 * Registers one event-bus consumer per address BLCX_SERVER_0 through BLCX_SERVER_19 on the running
 * Vert.x instance. Each consumer records the orderCode of every RECHARGE message and replies true.
 * Tests read delivered to see which orders reached a server.
 */
package com.syralor.blcx;

import com.norvivo.core.network.event.message.EventBusObjectMessage;
import com.norvivo.core.network.server.VertxServer;

import io.vertx.core.eventbus.MessageConsumer;
import io.vertx.core.json.Json;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Stand-in for the game servers (outside this tree): listens on BLCX_SERVER_0..19 and confirms
 * every recharge event (code 2142189842, see BlcxServerEventRouter) with true.
 */
public class GameServerStandIn {
    /**
     * Compared with EventBusObjectMessage.getCode(). Messages with any other code get no reply, so
     * their requester waits until it times out.
     */
    public static final int RECHARGE = 2142189842;
    /** order codes delivered */
    public static final Set<String> delivered = new ConcurrentSkipListSet<>();
    /**
     * A non-empty list marks start() as done. Together with the static synchronized lock, this
     * means repeated or concurrent calls register the 20 consumers only once.
     */
    private static final List<MessageConsumer<Object>> consumers = new ArrayList<>();

    public static synchronized void start() {
        if (!consumers.isEmpty()) {
            return;
        }
        for (int point = 0; point < 20; point++) {
            consumers.add(VertxServer.getVerticle().getVertx().eventBus().consumer("BLCX_SERVER_" + point, msg -> {
                EventBusObjectMessage body = (EventBusObjectMessage) msg.body();
                if (body.getCode() == RECHARGE) {
                    // The content is encoded with Json.CODEC and parsed back, so any content the
                    // codec can serialise works as long as it has an orderCode field.
                    JsonObject order = new JsonObject(Json.CODEC.toBuffer(body.getContent()));
                    delivered.add(order.getString("orderCode"));
                    msg.reply(true);
                }
            }));
        }
    }
}
