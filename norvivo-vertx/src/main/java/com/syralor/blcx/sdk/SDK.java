/*
 * Abstract contract for one channel integration: token login, optional registration, the platform
 * served, parsing of payment callback parameters and a follow-up confirmation against a stored
 * order. SdkManager stores each concrete subclass under getPlatform().getCode(), so a duplicate
 * code replaces an earlier SDK.
 */
package com.syralor.blcx.sdk;

import com.syralor.blcx.domain.model.center.order.Order;

import io.vertx.core.MultiMap;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SDK {
	
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * token登录验证
	 */
	public abstract boolean login(HttpServerRequest request, HttpServerResponse response, int code, String token) throws Exception;
	
	/**
	 * SDK的注册
	 */
	public boolean register(HttpServerRequest request, HttpServerResponse response, int code, String token, String smallChannelPack, String version) throws Exception {
		// Default for channels without registration: reports failure.
		return false;
  	}
	
	public Object getToken(HttpServerRequest request) {
		return null;
	}
	
	/**
	 * 获取渠道编号
	 */
	public abstract PlatformEnum getPlatform();
	
	/**
	 * 解析请求参数
	 */
	public abstract PaySdkResult analyseParam(HttpServerRequest request);
	
	/**
	 * 后续验证
	 */
	public abstract Object confirmAction(Order order, PaySdkResult result);
	
	/**
	 * Logs every request parameter, one line per key and value, repeated keys included.
	 */
	protected void printParameters(HttpServerRequest request) {
		MultiMap parameters = request.params();
		List<Map.Entry<String, String>> entries = parameters.entries();
		for (int i = 0, len = entries.size(); i < len; i++) {
			Map.Entry<String, String> entry = entries.get(i);
			this.logger.info("key[" + entry.getKey() + "] = " + entry.getValue());
		}
	}
}
