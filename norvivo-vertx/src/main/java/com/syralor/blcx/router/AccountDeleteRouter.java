/*
 * Deletes a player record for a channel account, but only after that channel's SDK re-verifies the
 * same code used to log in. The platform and code parameters select both the Player row and the
 * SDK. Verification runs inside the try, so an SDK exception becomes a failed response, and the
 * response body is written once at the end.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.sdk.SDK;
import com.syralor.blcx.sdk.SdkManager;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

/**
 * 删除登录账号: 与 /center/action/login 一样由渠道验证 code (内部渠道: 账号登录返回的 time、token)
 */
@RouterAnnotation(path = "/center/account/deleteRole")
public class AccountDeleteRouter extends HttpCommonRouter {
    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();
        // This is parsed before the try block, so a missing or non-numeric platform throws here
        // rather than producing an error response.
        int platform = Integer.valueOf(request.getParam("platform"));
        String code = request.getParam("code");
        logger.info("收到删除账号请求 code = " + code);
        Player player = PlayerDao.instance.select(platform, code);
        SDK sdk = SdkManager.getSDK(platform);
        try {
            // Deletion needs all three conditions. When no player matches, no branch runs and the
            // response keeps its default result and content.
            if(player != null && sdk != null && sdk.login(request, response, platform, code)) {
                boolean delete = PlayerDao.instance.delete(platform, code);
                logger.info("删除账号 code =" + code + "          result =" + delete);
            } else if(player != null) {
                msgResponse.setResult(false);
                msgResponse.setContent("验证登录失败");
            }
        } catch (Exception e) {
            logger.error("", e);
            msgResponse.setResult(false);
            msgResponse.setContent(e.getMessage());
        }
        response.end(msgResponse.toBuffer());
    }
}
