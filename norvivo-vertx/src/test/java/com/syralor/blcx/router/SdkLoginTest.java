/*
 * Tests SDK-style login on the center. A first login through CenterTestSupport.newPlayer must
 * create a player whose role id maps to the server named in the reply, and a second login must
 * keep that role. A RemoteVerifySDK whose verification port has no listener must refuse the token.
 * A login with a forged token must fail without creating a player. UnreachableSDK fills in the
 * abstract SDK methods with inert answers, so only the remote check inside login decides its
 * result.
 */
package com.syralor.blcx.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.order.Order;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.sdk.PaySdkResult;
import com.syralor.blcx.sdk.PlatformEnum;
import com.syralor.blcx.sdk.RemoteVerifySDK;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import io.vertx.core.json.JsonObject;

import java.net.ServerSocket;
import java.util.LinkedHashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class SdkLoginTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    @Test
    public void firstLoginCreatesPlayerOnItsServer() throws Exception {
        String code = CenterTestSupport.code("sdk", 7);
        JsonObject content = CenterTestSupport.newPlayer(code);
        long roleId = content.getLong("roleId");
        // develop mode: the role id ends in the code's last digit
        assertEquals(7, roleId % 10);
        // The server id in the reply must be the one CenterCollection maps this role id to.
        assertEquals(CenterCollection.getServerId(roleId).intValue(), content.getJsonObject("serverAddress").getInteger("id").intValue());

        // Platform 0 and the account code together find the player row that the login wrote.
        Player player = PlayerDao.instance.select(0, code);
        assertEquals(roleId, player.getRoleId());
        assertEquals(1001, player.getRoleImg()); // gameConfig defaultHeadIcon
        // The default name is a fixed prefix followed by the role id.
        assertEquals("修真者:" + roleId, player.getRoleName());

        // a second login keeps the role
        assertEquals(roleId, CenterTestSupport.newPlayer(code).getLong("roleId").longValue());
    }

    /** A remote-verifying SDK whose verification server does not answer (nothing listens on its port). */
    static class UnreachableSDK extends RemoteVerifySDK {
        UnreachableSDK() throws Exception {
            // Binding port 0 lets the operating system pick a free port; the socket closes when
            // the try block ends, so nothing listens there when login connects.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            host = "127.0.0.1";
            requestURI = "/verify";
        }
        public LinkedHashMap<String, String> getLoginParams(HttpServerRequest request, HttpServerResponse response, int code, String token) {
            return new LinkedHashMap<>();
        }
        /**
         * Any non-null reply would count as verified; the test expects no reply to arrive from the
         * closed port.
         */
        public boolean loginResult(int code, String token, String result) {
            return result != null;
        }
        public LinkedHashMap<String, String> getAdvanceParams(HttpServerRequest request, HttpServerResponse response, int code, String token) {
            return new LinkedHashMap<>();
        }
        /**
         * Always false; advance verification is not part of these tests.
         */
        public boolean advanceResult(int code, String token, String result) {
            return false;
        }
        public PlatformEnum getPlatform() {
            // The platform and pay methods return null because the pay side of the SDK is not used
            // here.
            return null;
        }
        public PaySdkResult analyseParam(HttpServerRequest request) {
            return null;
        }
        public Object confirmAction(Order order, PaySdkResult result) {
            return null;
        }
    }

    @Test
    public void unverifiedTokenIsRefused() throws Exception {
        // Null request and response are passed because getLoginParams above ignores them; the
        // nanoTime suffix makes each token new.
        assertFalse(new UnreachableSDK().login(null, null, 0, "unverified" + System.nanoTime()));
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        String code = CenterTestSupport.code("bad", 2);
        // Registers the account directly, then logs in below with a made-up token instead of one
        // issued for it.
        CenterTestSupport.get("/center/account/register?account=" + code + "&password=pw");
        JsonObject reply = new JsonObject(CenterTestSupport.get("/center/action/login?platform=0&code=" + code + "&time=1&token=forged"));
        assertFalse(reply.getBoolean("result"));
        // A refused login must not leave a player row behind.
        assertTrue(PlayerDao.instance.select(0, code) == null);
    }
}
