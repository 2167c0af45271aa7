/*
 * Tests the center's order HTTP routes end to end. The center is started once for the class. Each
 * test registers a fresh player and creates an order through /center/order/create with the shared
 * createOrder helper. It then reads the stored row back through OrderDao to check amount, owner,
 * status and pay time. Confirmation is tried first with a wrong amount, which must leave the order
 * unpaid, and then with the channel amount.
 */
package com.syralor.blcx.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.domain.model.center.order.Order;
import com.syralor.blcx.domain.model.center.order.dao.OrderDao;

import io.vertx.core.json.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class OrderRoutesTest {

    @BeforeClass
    public static void start() throws Exception {
        // Runs once before any test, so the routes and the database are up for every request
        // below.
        CenterTestSupport.startCenter();
    }

    /**
     * Creates an order for pay channel 2 (30 rmb in payChannel.json) and returns its code.
     */
    static String createOrder(String code, long roleId) throws Exception {
        // The query is built by plain string concatenation, so code must need no URL escaping;
        // payChannelId 2 decides the amount the order stores.
        JsonObject reply = new JsonObject(CenterTestSupport.get("/center/order/create?platform=0&code=" + code + "&roleId=" + roleId
                + "&payChannelId=2&fromType=gift&fromId=5"));
        // A false result, or an order not marked internal, fails the calling test here before any
        // order code is returned.
        assertTrue(reply.getBoolean("result"));
        assertTrue(reply.getBoolean("isInternal"));
        return reply.getString("orderCode");
    }

    @Test
    public void createStoresOrderWithChannelAmount() throws Exception {
        String code = CenterTestSupport.code("ord", 3);
        long roleId = CenterTestSupport.newPlayer(code).getLong("roleId");
        Order order = OrderDao.instance.selectByOrderCode(createOrder(code, roleId));
        // The request carries no amount, so the stored 30.0 must come from the pay channel; delta
        // 0 demands the exact value.
        assertEquals(30.0, order.getAmount(), 0);
        assertEquals(roleId, order.getRoleId());
        // Status 0 is the unpaid state; the confirm test relies on it staying 0 after a refused
        // confirmation.
        assertEquals(0, order.getStatus());
        // someone else's role id is refused
        JsonObject reply = new JsonObject(CenterTestSupport.get("/center/order/create?platform=0&code=" + code + "&roleId=" + (roleId + 1)
                + "&payChannelId=2&fromType=gift&fromId=5"));
        // The same account code with roleId + 1 names a role that is not this account's, so
        // creation must fail.
        assertFalse(reply.getBoolean("result"));
    }

    @Test
    public void confirmChecksAmountThenMarksPaid() throws Exception {
        String code = CenterTestSupport.code("pay", 5);
        long roleId = CenterTestSupport.newPlayer(code).getLong("roleId");
        String orderCode = createOrder(code, roleId);

        // 6 differs from the order's 30, so the route must refuse and leave the stored status at
        // 0.
        JsonObject wrong = new JsonObject(CenterTestSupport.get("/center/order/confirm/internal?orderCode=" + orderCode + "&amount=6"));
        assertFalse(wrong.getBoolean("result"));
        assertEquals(0, OrderDao.instance.selectByOrderCode(orderCode).getStatus());

        JsonObject ok = new JsonObject(CenterTestSupport.get("/center/order/confirm/internal?orderCode=" + orderCode + "&amount=30"));
        assertTrue(ok.getBoolean("result"));
        Order order = OrderDao.instance.selectByOrderCode(orderCode);
        // 2 = paid; the recharge poll may already have delivered it (4)
        assertTrue(order.getStatus() == 2 || order.getStatus() == 4);
        // A positive pay time shows that the accepted confirmation wrote the payment time.
        assertTrue(order.getPayTime() > 0);
    }
}
