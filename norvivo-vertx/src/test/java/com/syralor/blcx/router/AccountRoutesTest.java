/*
 * Calls the center's account routes over HTTP: the test route, register and login, and deleteRole.
 * Each test builds a fresh account or code with CenterTestSupport.code, so earlier runs' rows do
 * not interfere. Stored state is checked through AccountDao and PlayerDao.
 */
package com.syralor.blcx.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.network.server.VertxSystem;
import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.domain.model.center.account.dao.AccountDao;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;

import io.vertx.core.json.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class AccountRoutesTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    @Test
    public void testRouteAnswersYes() throws Exception {
        // The body is a JSON string, hence the escaped quotes.
        assertEquals("\"yes\"", CenterTestSupport.get("/center/action/test"));
    }

    @Test
    public void registerThenLogin() throws Exception {
        String account = CenterTestSupport.code("acc", 1);
        JsonObject register = new JsonObject(CenterTestSupport.get("/center/account/register?account=" + account + "&password=secret"));
        assertTrue(register.getBoolean("result"));
        JsonObject content = register.getJsonObject("content");
        // The token is VertxSystem.encrypt over the account followed by the returned time, which
        // is how newPlayer later presents time and token.
        assertEquals(VertxSystem.encrypt.encrypt(account + content.getLong("time")), content.getString("token"));
        // the same account cannot be registered twice
        assertFalse(new JsonObject(CenterTestSupport.get("/center/account/register?account=" + account + "&password=x")).getBoolean("result"));

        // the password is not stored as given
        assertNotEquals("secret", AccountDao.instance.selectByAccount(account).getPassword());
        // Login checks the given password against the stored form, so the registered password
        // passes and a wrong one fails.
        assertTrue(new JsonObject(CenterTestSupport.get("/center/account/login?account=" + account + "&password=secret")).getBoolean("result"));
        assertFalse(new JsonObject(CenterTestSupport.get("/center/account/login?account=" + account + "&password=wrong")).getBoolean("result"));
    }

    @Test
    public void deleteRoleRemovesPlayer() throws Exception {
        // The last digit 4 chooses the Player table, as described at code().
        String code = CenterTestSupport.code("del", 4);
        CenterTestSupport.newPlayer(code);
        assertNotNull(PlayerDao.instance.select(0, code));
        // another platform's player with the same code
        Player other = new Player();
        // Same code on platform 1, so the delete below must leave this row alone.
        other.setPlatform(1);
        other.setCode(code);
        assertTrue(PlayerDao.instance.insert(other));
        // without the account login's time and token nothing is deleted
        assertFalse(new JsonObject(CenterTestSupport.get("/center/account/deleteRole?platform=0&code=" + code)).getBoolean("result"));
        assertNotNull(PlayerDao.instance.select(0, code));

        JsonObject login = new JsonObject(CenterTestSupport.get("/center/account/login?account=" + code + "&password=pw")).getJsonObject("content");
        // The account login's time and token allow the delete. The reply is not checked; the rows
        // are.
        CenterTestSupport.get("/center/account/deleteRole?platform=0&code=" + code + "&time=" + login.getLong("time") + "&token=" + login.getString("token"));
        assertNull(PlayerDao.instance.select(0, code));
        // The platform 1 row survives, so deleteRole matches platform and code together.
        assertNotNull(PlayerDao.instance.select(1, code));
    }
}
