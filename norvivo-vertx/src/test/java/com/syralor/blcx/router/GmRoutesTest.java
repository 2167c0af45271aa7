/*
 * Covers the GM command route and two GM services against the running center. The first test posts
 * a Base64 JSON command without a signature header and then with an invalid one, and both must be
 * refused. The second creates a player and an order, then calls GmService from a local HTTP
 * server's handler so that it writes to a real HttpServerResponse. It checks the log reply and the
 * stored take-over role id.
 */
package com.syralor.blcx.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.network.server.VertxServer;
import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.order.dao.OrderDao;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.service.gm.GmService;

import io.vertx.core.http.HttpServer;
import io.vertx.core.json.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class GmRoutesTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    @Test
    public void unsignedOrBadlySignedCommandsAreRefused() throws Exception {
        // The command body is Base64 of UTF-8 JSON. Without an X-Mgip-sign header the route
        // refuses it.
        String body = Base64.getEncoder().encodeToString("{\"common\":{\"command\":\"RECHARGE_LOG\"}}".getBytes("UTF-8"));
        assertFalse(new JsonObject(CenterTestSupport.post("/center/gm/command", body)).getBoolean("result"));
        // An arbitrary 128-byte value sent as the signature, so the request reaches signature
        // checking and is refused there.
        String badSign = Base64.getEncoder().encodeToString(new byte[128]);
        String reply = CenterTestSupport.post("/center/gm/command", body, "X-Mgip-sign", badSign);
        assertFalse(new JsonObject(reply).getBoolean("result"));
        // Checks the reply's message text as well as the result flag.
        assertTrue(reply.contains("签名失败"));
    }

    /**
     * The RECHARGE_LOG and ROLE_TAKE_OVER commands, called as GmRouter calls them once the signature
     * holds (the signing key is the GM backend's).
     */
    @Test
    public void rechargeLogAndRoleTakeOver() throws Exception {
        String code = CenterTestSupport.code("gm", 6);
        long roleId = CenterTestSupport.newPlayer(code).getLong("roleId");
        // The code's last digit picks the table, but the role must also map to server 6, so
        // players are created until getServerId returns 6.
        while (CenterCollection.getServerId(roleId) != 6) {
            // Player6 holds the row; role queries read table roleId % 20
            code = CenterTestSupport.code("gm", 6);
            roleId = CenterTestSupport.newPlayer(code).getLong("roleId");
        }
        // Creates an order for this role over HTTP. Its orderCode keys the lookups below.
        String orderCode = new JsonObject(CenterTestSupport.get("/center/order/create?platform=0&code=" + code + "&roleId=" + roleId
                + "&payChannelId=3&fromType=gift&fromId=9")).getString("orderCode");
        // Sets pay status 2 and the current time directly through OrderDao, without going through
        // any payment route.
        OrderDao.instance.updatePayStatus(OrderDao.instance.selectByOrderCode(orderCode).getId(), 2, System.currentTimeMillis());

        // roleId is reassigned in the loop, so the lambda needs this effectively final copy.
        long target = roleId;
        // GmService writes to an HttpServerResponse, so a local server on a free port supplies
        // one. The path /log runs queryOrderLog and any other path runs updateRoleTakeOver.
        HttpServer gm = VertxServer.getVerticle().getVertx().createHttpServer().requestHandler(req -> {
            if (req.path().equals("/log")) {
                GmService.getInstance().queryOrderLog(req.response(), 10, orderCode);
            } else {
                GmService.getInstance().updateRoleTakeOver(req.response(), target, 12345L);
            }
        }).listen(0).toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS);
        HttpClient client = HttpClient.newHttpClient();
        String log = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + gm.actualPort() + "/log")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // Passing log as the message shows the whole reply if the assertion fails.
        assertTrue(log, log.contains(orderCode));
        // result_code 0 under common is the success value this reply must carry.
        assertEquals(0, new JsonObject(log).getJsonObject("common").getInteger("result_code").intValue());

        // The reply is ignored; the effect is checked on the Player row.
        client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + gm.actualPort() + "/takeOver")).build(), HttpResponse.BodyHandlers.ofString());
        // Platform 0 with this code finds the row updateRoleTakeOver changed, now holding 12345.
        assertEquals(12345L, PlayerDao.instance.select(0, code).getTakeOverRoleId());
        gm.close();
    }
}
