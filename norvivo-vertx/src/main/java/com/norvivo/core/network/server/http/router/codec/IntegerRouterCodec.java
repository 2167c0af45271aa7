/*
 * Parses the request body text as a decimal int; text that is not a number or is out of int range
 * makes Integer.valueOf throw NumberFormatException.
 */
package com.norvivo.core.network.server.http.router.codec;

import io.vertx.core.buffer.Buffer;

/**
 * http integer数据编译
 *
 */
public class IntegerRouterCodec extends RouterCodec<Integer> {

    @Override
    public Integer fromBuffer(Buffer buffer) {
        return Integer.valueOf(buffer.toString());
    }
}
