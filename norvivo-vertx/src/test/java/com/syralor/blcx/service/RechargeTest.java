/*
 * Starts the center and GameServerStandIn, then creates and confirms an order on pay channel 1 for
 * a new player. It then waits for the recharge loop to send the order to the role's game server
 * and mark it status 4.
 */
package com.syralor.blcx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.GameServerStandIn;
import com.syralor.blcx.domain.model.center.order.dao.OrderDao;

import io.vertx.core.json.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RechargeCollection: paid orders are sent to the role's game server, and marked delivered (4) on
 * its true reply.
 */
public class RechargeTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
        GameServerStandIn.start();
    }

    @Test
    public void paidOrderIsDeliveredByGameServer() throws Exception {
        String code = CenterTestSupport.code("rch", 8);
        long roleId = CenterTestSupport.newPlayer(code).getLong("roleId");
        JsonObject created = new JsonObject(CenterTestSupport.get("/center/order/create?platform=0&code=" + code + "&roleId=" + roleId
                + "&payChannelId=1&fromType=gift&fromId=1"));
        String orderCode = created.getString("orderCode");
        // The confirm reply is not checked; the wait below fails the test if the order is never
        // delivered.
        CenterTestSupport.get("/center/order/confirm/internal?orderCode=" + orderCode + "&amount=6");

        // Polls up to 50 times at 200 ms, about ten seconds, because delivery runs on its own
        // schedule rather than inside the confirm request.
        for (int i = 0; i < 50 && OrderDao.instance.selectByOrderCode(orderCode).getStatus() != 4; i++) {
            Thread.sleep(200);
        }
        assertEquals(4, OrderDao.instance.selectByOrderCode(orderCode).getStatus());
        // The order code must also have reached the game server's delivered set.
        assertTrue(GameServerStandIn.delivered.contains(orderCode));
    }
}
