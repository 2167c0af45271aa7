/*
 * Decodes the whole request body as UTF-8 text, whatever charset the request declares.
 */
package com.norvivo.core.network.server.http.router.codec;

import io.vertx.core.buffer.Buffer;

import java.nio.charset.StandardCharsets;

/**
 * 字符串数据编译,utf-8
 *
 */
public class StringRouterCodec extends RouterCodec<String> {

    @Override
    public String fromBuffer(Buffer buffer) {
        return new String(buffer.getBytes(), StandardCharsets.UTF_8);
    }
}
