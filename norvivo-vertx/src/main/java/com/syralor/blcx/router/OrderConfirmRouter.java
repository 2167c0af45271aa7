/*
 * Handles payment confirmation callbacks whose last path segment names the platform. The matching
 * SDK parses the request into a PaySdkResult, the order it names is loaded and its amount checked,
 * and the SDK's confirmAction builds the reply. Only when no error was recorded is the order
 * marked paid in the database; an unknown platform gets the fixed NO_SDK reply.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.domain.model.center.order.Order;
import com.syralor.blcx.domain.model.center.order.dao.OrderDao;
import com.syralor.blcx.sdk.PaySdkResult;
import com.syralor.blcx.sdk.PlatformEnum;
import com.syralor.blcx.sdk.SDK;
import com.syralor.blcx.sdk.SdkManager;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通知充值请求
 */
@RouterAnnotation(path = "/center/order/confirm/*")
public class OrderConfirmRouter extends HttpCommonRouter {
    private final Logger logger = LoggerFactory.getLogger(OrderConfirmRouter.class);
    private static final Buffer NO_SDK = Json.CODEC.toBuffer(Json.CODEC.fromString("{\"result\": false, \"tip\": \"SDK 不存在\"}", Map.class));

    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        String uri = request.uri();
        int index = uri.lastIndexOf("/");
        int length = uri.length();
        PlatformEnum platformEnum = null;
        // The segment after the last slash is taken up to any query: for
        // /center/order/confirm/abc?x=1 it is abc; a URI ending in a slash leaves platformEnum
        // null.
        if (index > -1 && index < (length - 1)) {
            int end = uri.indexOf("?", index);
            end = end > index ? end : length;
            String platform = uri.substring(index + 1, end);
            platformEnum = PlatformEnum.get(platform);
        }
        SDK sdk = platformEnum != null ? SdkManager.getSDK(platformEnum.getCode()) : null;
        if (sdk != null) {
            PaySdkResult paySdkResult = sdk.analyseParam(request);
            Order order = null;
            if (paySdkResult != null) {
                if (paySdkResult.getError() == null) {
                    order = OrderDao.instance.selectByOrderCode(paySdkResult.getOrderCode());
                    if (order != null) {
                        // check payAmount
                        if (paySdkResult.getPayAmount() != order.getAmount()) {
                            paySdkResult.setError("充值金额不对");
                        }
                    } else {
                        logger.error("订单[" + paySdkResult.getOrderCode() + "]不存在");
                        paySdkResult.setError("订单不存在");
                    }
                }
            } else {
                paySdkResult = new PaySdkResult();
                paySdkResult.setError("参数解析错误");
            }
            // confirmAction is called on every path, with a null order when parsing failed, the
            // result carried an error, or the order was not found.
            Object confirmAction = sdk.confirmAction(order, paySdkResult);
            if (paySdkResult.getError() == null) {
                // update pay status in db
                order.setStatus(2);
                order.setPayTime(System.currentTimeMillis());
                boolean flag = OrderDao.instance.updatePayStatus(order.getId(), order.getStatus(), order.getPayTime());
                if (!flag) {
                    paySdkResult.setError("状态修改失败");
                }
            }

            // A String from the SDK is written as is; any other object is encoded as JSON.
            if (confirmAction instanceof String) {
                response.end((String) confirmAction);
            } else {
                response.end(Json.CODEC.toBuffer(confirmAction));
            }
        } else {
            logger.error("url[" + uri + "], SDK 不存在");
            response.end(NO_SDK);
        }
    }
}
