/*
 * Starts the center through CenterTestSupport, then sends event-bus requests to
 * CenterServer.EVENT_BUS_ADDRESS the way a game server would, each routed by its handler class's
 * code. Players are created over HTTP with newPlayer. Tests call PlayerService and RankService
 * directly to rebuild caches before querying, and read rows back through PlayerDao. All tests
 * share one running center and database. Most therefore assert on their own fresh players, while
 * serverInfo and rank check fixed map sizes.
 */
package com.syralor.blcx.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.event.message.EventBusObjectMessage;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.syralor.blcx.CenterServer;
import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.common.event.player.PlayerUpdateRequestData;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.event.friend.GetSuggestFriendEvent;
import com.syralor.blcx.event.player.PlayerUpdateEvent;
import com.syralor.blcx.event.rank.GetRankEvent;
import com.syralor.blcx.event.system.ServerInfoEvent;
import com.syralor.blcx.event.system.StartDateEvent;
import com.syralor.blcx.service.player.PlayerService;
import com.syralor.blcx.service.rank.RankService;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The center's event-bus handlers, requested on its address the way a game server does.
 */
public class CenterEventsTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    private static Object request(Class<? extends EventHandler> type, Object message) throws Exception {
        // The router carries the center's address plus the code VertxSystem gives the handler
        // class, which selects the EventHandler that runs.
        EventRouter router = new EventRouter(CenterServer.EVENT_BUS_ADDRESS, VertxSystem.getEventHandlerCode(type));
        // Blocks the test thread for up to 10 seconds. A handler that never replies makes get
        // throw TimeoutException.
        return VertxServer.getEventBusServer().request(router, message).toCompletionStage().toCompletableFuture()
                .get(10, TimeUnit.SECONDS).body();
    }

    /** A new player of server {@code server} (roleId % 20), its code ending in server % 10. */
    private static Player rolePlayer(int server) throws Exception {
        // The role id, not the code, decides the server, so players with codes ending in server %
        // 10 are created until getServerId maps the role to the wanted server. For 13, every code
        // ends in 3, and the loop repeats while the role lands on any server other than 13. The
        // loop has no retry limit.
        while (true) {
            String code = CenterTestSupport.code("ev", server % 10);
            long roleId = CenterTestSupport.newPlayer(code).getLong("roleId");
            if (CenterCollection.getServerId(roleId) == server) {
                // Reads the player back by platform 0 and the same code newPlayer used.
                return PlayerDao.instance.select(0, code);
            }
        }
    }

    @Test
    public void serverInfo() throws Exception {
        // The reply arrives as a JSON string, not a JsonObject.
        JsonObject reply = new JsonObject((String) request(ServerInfoEvent.class, Collections.emptyMap()));
        assertEquals(20, reply.getJsonObject("serverMap").size());
    }

    @Test
    public void startDate() throws Exception {
        // Goes through Number because the reply is compared as a long whatever boxed type the bus
        // delivers.
        assertEquals(CoreConfig.startDate, ((Number) request(StartDateEvent.class, Collections.emptyMap())).longValue());
    }

    @Test
    public void playerUpdateIsStored() throws Exception {
        Player player = rolePlayer(13);
        PlayerBase base = PlayerService.playerToPlayerBase(player);
        // These values differ from what newPlayer leaves, so matching stored values can only come
        // from this update. The offline time is one minute after the last login.
        base.setPower(987654321L);
        base.setRoleName("renamed");
        base.setLastOfflineTime(player.getLastLoginTime() + 60000L);
        PlayerUpdateRequestData data = new PlayerUpdateRequestData();
        // 13 matches the server rolePlayer picked above.
        data.setServerId(13);
        data.setPlayerBases(Collections.singletonList(base));
        assertEquals(Boolean.TRUE, request(PlayerUpdateEvent.class, data));

        Player stored = PlayerDao.instance.select(0, player.getCode());
        assertEquals(987654321L, stored.getPower());
        assertEquals("renamed", stored.getRoleName());
        assertEquals(player.getLastLoginTime() + 60000L, stored.getLastOfflineTime());
    }

    @Test
    public void suggestFriends() throws Exception {
        Player player = rolePlayer(1);
        // Rebuilds the suggestion cache directly so that the new player is in it before the
        // request.
        PlayerService.getInstance().updateSuggestFriendCache();
        String reply = (String) request(GetSuggestFriendEvent.class, 1L);
        // Looks for the serialised roleId key in the raw reply string instead of parsing it.
        assertTrue(reply.contains("\"roleId\":" + player.getRoleId()));
    }

    /** Players of servers 4 and 14 (Player14 is a view of Player4): updated by role id, ranked and suggested once each. */
    @Test
    public void rankAndSuggestFriendsHoldEachPlayerOnce() throws Exception {
        List<PlayerBase> bases = new ArrayList<>();
        for (int server : new int[] {4, 14}) {
            PlayerBase base = PlayerService.playerToPlayerBase(rolePlayer(server));
            // Power is the current time in ms multiplied by 1000, and the offline time is now.
            base.setPower(System.currentTimeMillis() * 1000);
            base.setLastOfflineTime(System.currentTimeMillis());
            bases.add(base);
        }
        PlayerUpdateRequestData data = new PlayerUpdateRequestData();
        data.setServerId(4);
        data.setPlayerBases(bases);
        // Both bases go in one request marked serverId 4, although one player belongs to server
        // 14.
        request(PlayerUpdateEvent.class, data);
        // Rank and suggestion caches are rebuilt after the update so both reflect the new rows
        // before they are queried.
        RankService.getInstance().initRank(RankType.SERVER_POWER_RANK);
        PlayerService.getInstance().updateSuggestFriendCache();

        JsonArray rank = new JsonObject((String) request(GetRankEvent.class, 1L)).getJsonObject("rankMap").getJsonArray("SERVER_POWER_RANK");
        String friends = (String) request(GetSuggestFriendEvent.class, 1L);
        for (PlayerBase base : bases) {
            // Each role must appear in exactly one entry of the SERVER_POWER_RANK list.
            assertEquals(1, rank.stream().filter(p -> ((JsonObject) p).getLong("roleId") == base.getRoleId()).count());
            // split with limit -1 keeps trailing empty parts, so n matches give n + 1 parts and
            // the result 1 means exactly one match. The trailing comma keeps roleId 12 from
            // matching inside 123.
            assertEquals(1, friends.split("\"roleId\":" + base.getRoleId() + ",", -1).length - 1);
        }
    }

    /** A handler that answers with a domain object, which the event bus has no codec for. */
    public static class PlayerBaseEvent extends EventHandler<Long> {
        /**
         * Returns a PlayerBase with only roleId set.
         */
        @Override
        public Object handle(Long roleId) {
            PlayerBase base = new PlayerBase();
            base.setRoleId(roleId);
            return base;
        }
    }

    @Test
    public void domainObjectReplyReachesTheRequester() throws Exception {
        // Registers the handler under its code. putIfAbsent keeps the existing entry if the test
        // runs again in the same JVM.
        VertxSystem.eventMap.putIfAbsent(VertxSystem.getEventHandlerCode(PlayerBaseEvent.class), new PlayerBaseEvent());
        // The reply arrives wrapped as an EventBusObjectMessage with the PlayerBase as its
        // content.
        EventBusObjectMessage reply = (EventBusObjectMessage) request(PlayerBaseEvent.class, 5L);
        // mapFrom converts the content to JSON, so the check does not depend on the content's
        // concrete class.
        assertEquals(5L, JsonObject.mapFrom(reply.getContent()).getLong("roleId").longValue());
    }

    @Test
    public void rank() throws Exception {
        JsonObject reply = new JsonObject((String) request(GetRankEvent.class, 1L));
        // rankMap must hold three rank types.
        assertEquals(3, reply.getJsonObject("rankMap").size());
    }
}
