/*
 * Sends one JSON POST and delivers the response body through a Future, either as raw text or
 * decoded by the Vert.x Json codec into tClass. Each call creates its own Vert.x instance and a
 * WebClient without keep-alive, and closes that instance once the promise is settled, on every
 * path.
 */
package com.norvivo.core.service.util;

import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.Json;
import io.vertx.ext.web.client.WebClient;
import io.vertx.ext.web.client.WebClientOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientUtils {

    /**
     * @param url 请求路径
     * @param param
     * @return
     */
    public static <T> Future<T> post(int port, String host, String url, Object param, Class<T> tClass) {
        Promise<T> promise = Promise.promise();
        Vertx vertx = Vertx.vertx(new VertxOptions());
        WebClientOptions options = new WebClientOptions();
        options.setKeepAlive(false);
        WebClient client = WebClient.create(vertx, options);
        client.post(port, host, url)
                .sendJson(param)
                .onSuccess(res -> {
                    // Non-2xx responses also arrive here, since WebClient does not fail on status;
                    // their body is returned or decoded like any other.
                    if (tClass.equals(String.class)) {
                        promise.complete((T) res.bodyAsString());
                    } else {
                        Buffer buffer = res.bodyAsBuffer();
                        T t;
                        try {
                            t = Json.CODEC.fromBuffer(buffer, tClass);
                        } catch (RuntimeException e) {
                            // A decoding error fails the promise and closes the instance before
                            // returning, so the complete call below is skipped.
                            promise.fail(e);
                            vertx.close();
                            return;
                        }
                        promise.complete(t);
                    }
                    vertx.close();
                })
                .onFailure(res -> {
                    Logger logger = LoggerFactory.getLogger(HttpClientUtils.class);
                    logger.info("post[" + url + "] 发送错误 : ", res);
                    // The promise fails with the cause of the reported error, not the error
                    // itself.
                    promise.fail(res.getCause());
                    vertx.close();
                });

        return promise.future();
    }
}
