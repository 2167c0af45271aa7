/*
 * Posts a client error report to /center/clientLog and follows it to two places: the notice sent
 * to CoreConfig.feiShuNoticeUrl and the log searched by /center/clientSelect. A local Vert.x HTTP
 * server receives the notice and completes a future with its JSON body.
 */
package com.syralor.blcx.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.network.server.VertxServer;
import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.config.CoreConfig;

import io.vertx.core.http.HttpServer;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientLogRoutesTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    @Test
    public void clientErrorIsLoggedNotifiedAndFound() throws Exception {
        // a local webhook stands in for the Feishu robot
        CompletableFuture<JsonObject> notice = new CompletableFuture<>();
        // listen(0) takes a free port, and actualPort below reads it back.
        HttpServer hook = VertxServer.getVerticle().getVertx().createHttpServer()
                .requestHandler(req -> req.body(b -> {
                    // Completes the future with the first notice body. The reply of {} lets the
                    // sender's request finish.
                    notice.complete(b.result().toJsonObject());
                    req.response().end("{}");
                }))
                .listen(0).toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS);
        // CoreConfig.feiShuNoticeUrl is static, so the change applies to the whole center process
        // for the rest of the run.
        CoreConfig.feiShuNoticeUrl = "http://127.0.0.1:" + hook.actualPort() + "/hook";

        // nanoTime makes errorId and hash unique, so the search below can match only this report.
        String errorId = "E" + System.nanoTime();
        String body = "{\"errorId\":\"" + errorId + "\",\"content\":[{\"hash\":" + System.nanoTime() + "}]}";
        assertTrue(new JsonObject(CenterTestSupport.post("/center/clientLog", body)).getBoolean("result"));

        JsonObject card = notice.get(10, TimeUnit.SECONDS);
        assertEquals("interactive", card.getString("msg_type"));
        assertTrue(card.encode().contains(errorId));

        // ClientLogRouter logger writes clientLog/log.log asynchronously; the select reads it back
        JsonArray data = null;
        // Polls at most 50 times, 100 ms apart, which is about five seconds, until the search
        // returns a data array.
        for (int i = 0; i < 50 && data == null; i++) {
            Thread.sleep(100);
            JsonObject reply = new JsonObject(CenterTestSupport.get("/center/clientSelect?errorId=" + errorId + "&days=1"));
            data = reply.getJsonObject("content").getJsonObject("command_response").getJsonArray("data");
        }
        // Exactly one hit, because errorId is unique to this run.
        assertEquals(1, data.size());
        assertTrue(data.encode().contains(errorId));
        hook.close();
    }
}
