/*
 * Converts the request body into a Vert.x JsonArray by delegating to Buffer.toJsonArray, which
 * throws when the body is not a valid JSON array.
 */
package com.norvivo.core.network.server.http.router.codec;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonArray;

/**
 * http Json数组数据编译
 *
 */
public class JsonArrayRouterCodec extends RouterCodec<JsonArray> {

    @Override
    public JsonArray fromBuffer(Buffer buffer) {
        return buffer.toJsonArray();
    }
}
