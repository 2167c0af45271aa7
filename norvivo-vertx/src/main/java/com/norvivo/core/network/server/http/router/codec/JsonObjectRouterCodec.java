/*
 * Converts the request body into a Vert.x JsonObject through Buffer.toJsonObject, which throws
 * when the body is not a valid JSON object.
 */
package com.norvivo.core.network.server.http.router.codec;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonObject;

/**
 * http Json数据编译
 *
 */
public class JsonObjectRouterCodec extends RouterCodec<JsonObject> {

    @Override
    public JsonObject fromBuffer(Buffer buffer) {
        return buffer.toJsonObject();
    }
}
