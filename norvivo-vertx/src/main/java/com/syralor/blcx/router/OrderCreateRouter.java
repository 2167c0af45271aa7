/*
 * Handles order creation. It parses six query parameters into a request message and checks that
 * the platform and code resolve to a player whose role id matches the request. It then builds and
 * inserts an Order priced from the configured pay channel. Every outcome ends the response with a
 * JSON-encoded response message. A parse failure or role mismatch returns early with result false
 * and a tip, before any database write. createOrder returns null when either the pay-channel
 * lookup or the insert fails, and response reports that as an order-creation error.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.domain.model.center.order.Order;
import com.syralor.blcx.domain.model.center.order.dao.OrderDao;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.domain.res.PayChannel;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.router.msg.CreateOrderActionRequestMsg;
import com.syralor.blcx.router.msg.CreateOrderActionResponseMsg;
import com.syralor.blcx.sdk.internal.InternalSDK;
import com.syralor.blcx.service.unionid.JdkGenerate;

import io.vertx.core.MultiMap;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RouterAnnotation(path = "/center/order/create")
public class OrderCreateRouter extends HttpCommonRouter {
    private Logger logger = LoggerFactory.getLogger(OrderCreateRouter.class);
    /**
     * One generator held by this router instance and used by every request it handles; it supplies
     * each new order's code, which also becomes the platform order code.
     */
    private JdkGenerate generate = new JdkGenerate();

    public OrderCreateRouter() {
    }

    @Override
    public void response(HttpServerRequest routingContext, HttpServerResponse response) {

        CreateOrderActionRequestMsg createOrderActionRequest = new CreateOrderActionRequestMsg();
        CreateOrderActionResponseMsg createOrderActionResponse = new CreateOrderActionResponseMsg();

        // A missing parameter gives null from getParam, so Integer.valueOf or Long.valueOf throws;
        // so does a non-numeric value such as platform=abc. The catch turns either case into the
        // parameter-error reply. code and fromType are plain strings and are stored as given, even
        // when null.
        try {
            createOrderActionRequest.setPlatform(Integer.valueOf(routingContext.getParam("platform")));
            createOrderActionRequest.setCode(routingContext.getParam("code"));
            createOrderActionRequest.setRoleId(Long.valueOf(routingContext.getParam("roleId")));
            createOrderActionRequest.setPayChannelId(Integer.valueOf(routingContext.getParam("payChannelId")));
            createOrderActionRequest.setFromType(routingContext.getParam("fromType"));
            createOrderActionRequest.setFromId(Integer.valueOf(routingContext.getParam("fromId")));
        } catch (Exception e) {
            // Logs every parameter actually received, so a failed parse can be traced to the
            // offending value.
            printParameter(routingContext);
            createOrderActionResponse.setResult(false);
            createOrderActionResponse.setTip("参数错误");
            logger.error("参数错误", e);
            response.end(Json.CODEC.toBuffer(createOrderActionResponse));
            return;
        }

        Player player = PlayerDao.instance.select(createOrderActionRequest.getPlatform(), createOrderActionRequest.getCode());
        // Rejects an unknown platform/code pair and a roleId that differs from the stored
        // player's. An order is only raised for the role bound to that account.
        if (player == null || player.getRoleId() != createOrderActionRequest.getRoleId()) {
            createOrderActionResponse.setResult(false);
            createOrderActionResponse.setTip("角色错误");
            response.end(Json.CODEC.toBuffer(createOrderActionResponse));
            return;
        }


        Order order = this.createOrder(routingContext, createOrderActionRequest, player);
        if (order != null) {
            createOrderActionResponse.setOrderCode(order.getOrderCode());
            // Whether the player counts as internal is decided by InternalSDK and returned
            // alongside the order code.
            createOrderActionResponse.setIsInternal(InternalSDK.isInternal(player));
            createOrderActionResponse.setResult(true);
        } else {
            createOrderActionResponse.setResult(false);
            createOrderActionResponse.setTip("创建订单错误");
        }

        logger.info("创建订单成功", createOrderActionResponse.getOrderCode());
        response.end(Json.CODEC.toBuffer(createOrderActionResponse));
    }

    private Order createOrder(HttpServerRequest routingContext, CreateOrderActionRequestMsg createOrderActionRequest, Player player) {
        // An unknown payChannelId finds no channel, so createOrder returns null.
        PayChannel payChannel = ResCollection.payChannelMap.get(createOrderActionRequest.getPayChannelId());
        if (payChannel != null) {
            Order order = new Order();
            order.setOrderCode(this.generate.strUnionId());
            order.setPlatformOrderCode(order.getOrderCode());
            // The request carries no amount: the price comes from the channel's rmb value, and the
            // channel id, status and channel fields are fixed here rather than taken from input.
            order.setChannelId(0);
            order.setPayChannelId(payChannel.getId());
            order.setFromType(createOrderActionRequest.getFromType());
            order.setFromId(createOrderActionRequest.getFromId());
            order.setPlatformCode(player.getCode());
            order.setRoleId(player.getRoleId());
            order.setAmount(payChannel.getRmb());
            order.setStatus(0);
            order.setIp("");
            order.setCreateTime(System.currentTimeMillis());
            // The order is returned only when the insert reports success; otherwise control falls
            // through to null.
            if (OrderDao.instance.insertGeneratedKeys(order)) {
                return order;
            }
        }

        return null;
    }

    /**
     * Static, so it needs no router instance; it logs one line per entry as key[name] = value,
     * including repeated keys.
     */
    public static void printParameter(HttpServerRequest request) {
        Logger logger = LoggerFactory.getLogger(OrderCreateRouter.class);
        MultiMap params = request.params();
        List<Map.Entry<String, String>> entries = params.entries();

        for (Map.Entry<String, String> entry : entries) {
            logger.info("key[" + entry.getKey() + "] = " + entry.getValue());
        }

    }
}
