/*
 * Handles a login request: the SDK for the given platform verifies the code, then the player keyed
 * by platform and code is loaded or created in the database and answered with a role id, a token
 * and a server address. A new player gets a fresh role id, server id -1, a generated role name and
 * the default head icon and frame from game config; an existing player with a role id below 1 is
 * given a new one, otherwise only the last login time is saved. A failed check or an exception
 * yields result false with a message.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.common.utils.RoleUtils;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.router.msg.InfoMsg;
import com.syralor.blcx.sdk.SDK;
import com.syralor.blcx.sdk.SdkManager;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

@RouterAnnotation(path = "/center/action/login")
public class LoginRouter extends HttpCommonRouter {
    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        int platform = Integer.valueOf(request.getParam("platform"));
        String code = request.getParam("code");
        SDK sdk = SdkManager.getSDK(platform);
        logger.info("登录请求, platform:" + platform + " code:" + code + "    sdk=" + sdk);
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();
        try {
            // sdk.login runs only when an SDK is registered for the platform; a missing SDK falls
            // to the failure branch.
            if (sdk != null && sdk.login(request, response, platform, code)) {
                long time = System.currentTimeMillis();
                Player player = PlayerDao.instance.select(platform, code);
                if (player == null) {
                    // 没有账号 立即创建
                    player = new Player();
                    player.setPlatform(platform);
                    player.setCode(code);
                    player.setRegisterTime(time);
                    player.setLastLoginTime(time);
                    player.setLastOfflineTime(time);
                    // 分配角色id
                    player.setRoleId(CenterCollection.createRoleId(code));
                    player.setServerId(-1);
                    player.setRoleName(RoleUtils.buildRoleName(CoreConfig.game, player.getRoleId()));
                    // Both defaults are read from gameConfigMap values converted through their
                    // string form to Long.
                    Long imgId =  Long.valueOf(ResCollection.gameConfigMap.get("defaultHeadIcon").getValue().toString());
                    Long headFrameId =  Long.valueOf(ResCollection.gameConfigMap.get("defaultHeadFrameIcon").getValue().toString());
                    player.setRoleImg(imgId);
                    player.setHeadFrame(headFrameId);
                    // 创建
                    PlayerDao.instance.insert(player);
                } else {
                    // 账号更新登陆的最后时间
                    if (player.getRoleId() < 1) {
                        player.setRoleId(CenterCollection.createRoleId(code));
                        player.setLastLoginTime(time);
                        PlayerDao.instance.update(platform, code, player.getRoleId(), time);
                    } else {
                        player.setLastLoginTime(time);
                        PlayerDao.instance.updateLastLoginTime(platform, code, time);
                    }
                }

                // A takeOverRoleId of 0 means the player logs in as its own role; any other value
                // is used instead.
                long loginRoleId =  player.getTakeOverRoleId() == 0 ? player.getRoleId() : player.getTakeOverRoleId();
                InfoMsg msg = new InfoMsg();
                msg.time = time;
                msg.roleId = loginRoleId;
                // The token hashes the plain concatenation of code, platform, role id and time;
                // for code abc, platform 2, role 1001 and time 5000 the input is abc210015000.
                msg.token = VertxSystem.encrypt.md5(code + platform + loginRoleId + time);
                msg.serverAddress = CenterCollection.getServerNode(player);
                msgResponse.setContent(msg);
            } else {
                msgResponse.setResult(false);
                msgResponse.setContent("验证登录失败");
                logger.error("登录失败 ,platform:" + platform + " code:" + code + " sdk=" + sdk );
            }
        } catch (Exception e) {
            logger.error("", e);
            msgResponse.setResult(false);
            msgResponse.setContent(e.getMessage());
        }
        // Reached on every path inside the try, so each request that gets past the parameter
        // parsing receives exactly one reply.
        response.end(msgResponse.toBuffer());
    }
}
