/*
 * Parses the request body text with Boolean.valueOf, so only "true" in any letter case gives true
 * and any other text, including an empty body, gives false.
 */
package com.norvivo.core.network.server.http.router.codec;

import io.vertx.core.buffer.Buffer;

/**
 * http boolean数据编译
 *
 */
public class BooleanRouterCodec extends RouterCodec<Boolean> {

    @Override
    public Boolean fromBuffer(Buffer buffer) {
        return Boolean.valueOf(buffer.toString());
    }
}
