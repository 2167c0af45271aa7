/*
 * Posts a client error as an interactive card to a webhook url, sending it asynchronously and only
 * logging a failed post.
 */
package com.syralor.blcx.router.feishu;

import com.norvivo.core.service.httpclient.HttpClientHelper;
import com.syralor.blcx.client.ClientError;

import io.vertx.core.json.Json;

import java.net.URI;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 飞书机器人通知
 */
public class FeiShuNotice {
    private static final Logger logger = LoggerFactory.getLogger(FeiShuNotice.class);

    /**
     * 把客户端错误以卡片消息发到飞书机器人 webhook
     */
    public static void doNotice(String url, ClientError clientError) {
        FeiShuMessage message = new FeiShuMessage();
        message.setMsg_type("interactive");
        message.setCard(new FeiShuCard(clientError));
        URI uri = URI.create(url);
        boolean ssl = "https".equals(uri.getScheme());
        int port = uri.getPort() > -1 ? uri.getPort() : (ssl ? 443 : 80);
        LinkedHashMap<String, String> heads = new LinkedHashMap<>();
        heads.put("Content-Type", "application/json; charset=utf-8");
        // The call returns before the post completes, and the caller gets no result back.
        HttpClientHelper.doPost(uri.getHost(), port, uri.getRawPath(), ssl, Json.encode(message), heads)
                .onFailure(e -> logger.error("飞书通知失败", e));
    }
}
