package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

/**
 * 删除登录账号
 */
@RouterAnnotation(path = "/center/account/deleteRole")
public class AccountDeleteRouter extends HttpCommonRouter {
    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();
        // A missing or non-numeric platform throws here before any response is written.
        int platform = Integer.valueOf(request.getParam("platform"));
        String code = request.getParam("code");
        logger.info("收到删除账号请求 code = " + code);
        Player player = PlayerDao.instance.select(platform, code);
        if(player != null) {
            // The response is the same empty success whether or not a player was found.
            boolean delete = PlayerDao.instance.delete(code);
            logger.info("删除账号 code =" + code + "          result =" + delete);
        }
        response.end(msgResponse.toBuffer());
    }
}
