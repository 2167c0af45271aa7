/*
 * Parses the request body text as a decimal long; non-numeric or out-of-range text makes
 * Long.valueOf throw NumberFormatException.
 */
package com.norvivo.core.network.server.http.router.codec;

import io.vertx.core.buffer.Buffer;

/**
 * http long数据编译
 *
 */
public class LongRouterCodec extends RouterCodec<Long> {

    @Override
    public Long fromBuffer(Buffer buffer) {
        return Long.valueOf(buffer.toString());
    }
}
