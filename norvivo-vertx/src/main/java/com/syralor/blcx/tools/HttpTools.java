package com.syralor.blcx.tools;

import com.norvivo.core.service.httpclient.HttpClientHelper;

import java.util.LinkedHashMap;

public class HttpTools {
    public static void main(String[] args) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Sends fixed test credentials as query parameters to a local register endpoint on port
        // 9503.
        params.put("account", "2");
        params.put("password", "3");
        HttpClientHelper.doGet("127.0.0.1", 9503, "/center/account/register", params);
    }
}
