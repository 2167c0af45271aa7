package com.syralor.blcx.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;

import io.vertx.core.json.JsonObject;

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
        assertEquals(CenterCollection.getServerId(roleId).intValue(), content.getJsonObject("serverAddress").getInteger("id").intValue());

        Player player = PlayerDao.instance.select(0, code);
        assertEquals(roleId, player.getRoleId());
        assertEquals(1001, player.getRoleImg()); // gameConfig defaultHeadIcon
        assertEquals("修真者:" + roleId, player.getRoleName());

        // a second login keeps the role
        assertEquals(roleId, CenterTestSupport.newPlayer(code).getLong("roleId").longValue());
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        String code = CenterTestSupport.code("bad", 2);
        CenterTestSupport.get("/center/account/register?account=" + code + "&password=pw");
        JsonObject reply = new JsonObject(CenterTestSupport.get("/center/action/login?platform=0&code=" + code + "&time=1&token=forged"));
        assertFalse(reply.getBoolean("result"));
        assertTrue(PlayerDao.instance.select(0, code) == null);
    }
}
