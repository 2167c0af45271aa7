/*
 * Base for channel SDKs that verify a token by calling a remote HTTP endpoint and block the
 * calling thread until the reply arrives or the timeout passes. Subclasses set host, port, URI and
 * method, build the request parameters and interpret the raw reply. The final methods login and
 * advance share one request-and-wait sequence and differ in which hooks they call and in login's
 * error bookkeeping.
 */
package com.syralor.blcx.sdk;

import com.norvivo.core.service.httpclient.HttpClientHelper;
import com.syralor.blcx.domain.model.center.loginError.LoginError;
import com.syralor.blcx.domain.model.center.loginError.dao.LoginErrorDao;

import io.vertx.core.Future;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import java.util.LinkedHashMap;

/**
 * 远程请求验证
 */
public abstract class RemoteVerifySDK extends SDK {
	
	/**
	 * Longest wait in milliseconds; once it expires, the method goes on with whatever state the
	 * future is in.
	 */
	private static final long timeout = 10000L;
	
	/** 远程服务器主机号或域名 */
	protected String host;
	
	/** 远程服务器端口号 */
	protected int port;
	
	/** 登陆验证URI */
	protected String requestURI;
	
	public static final int METHOD_GET = 1;
 	public static final int METHOD_POST = 2;
	
	/** 登陆验证方法 */
	protected int loginMethod = METHOD_POST;
	
	@Override
	public final boolean login(HttpServerRequest request, HttpServerResponse response, int code, String token) {
		// A stored error record for this token changes the steps below: a failure is recorded only
		// when no record exists, and when one exists the reply goes to loginResult even if the
		// request did not succeed.
		LoginError loginError = LoginErrorDao.instance.selectByKey(token);
 		LinkedHashMap<String, String> params = getLoginParams(request, response, code, token);
 		Future<String> future = (loginMethod == METHOD_POST) ? HttpClientHelper.doPost(host, port, requestURI, params) : HttpClientHelper.doGet(host, port, requestURI, params);
 		if (loginError == null) {
 			future.onFailure(event -> {
				logger.error("SDK远程请求登录验证失败", event);
				LoginError le = new LoginError();
				le.setKey(token);
				le.setTime(System.currentTimeMillis());
				LoginErrorDao.instance.insert(le);
			});
 		}
 		future.onSuccess(event -> {
 			synchronized (future) {
				future.notify();
			} 				
 		});
 		future.onFailure(event -> {
 			synchronized (future) {
				future.notify();
			} 				
 		});
  		// The completion check runs under the same lock the callbacks notify on, so a reply that
  		// came before this block is seen here and not waited for.
  		synchronized (future) {
			if (!future.isComplete() && !future.failed()) {
				try {
					future.wait(timeout);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
  		
  		if (loginError == null && !future.succeeded()) {
  			return false;
  		}
  		// future.result() is null when the request failed or has not finished.
  		return loginResult(code, token, future.result());
	}
	
	public final boolean advance(HttpServerRequest request, HttpServerResponse response, int code, String token) {
		LinkedHashMap<String, String> params = getAdvanceParams(request, response, code, token);
		Future<String> future = (loginMethod == METHOD_POST) ? HttpClientHelper.doPost(host, port, requestURI, params) : HttpClientHelper.doGet(host, port, requestURI, params);
		future.onSuccess(event -> {
			synchronized (future) {
				future.notify();
			} 				
		});
		future.onFailure(event -> {
			synchronized (future) {
				future.notify();
			} 				
		});
		synchronized (future) {
			if (!future.isComplete() && !future.failed()) {
				try {
					future.wait(timeout);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
  		
  		return advanceResult(code, token, future.result());
	}
	
	public abstract LinkedHashMap<String, String> getLoginParams(HttpServerRequest request, HttpServerResponse response, int code, String token);
	
	public abstract boolean loginResult(int code, String token, String result);
	
	public abstract LinkedHashMap<String, String> getAdvanceParams(HttpServerRequest request, HttpServerResponse response, int code, String token);
	
	public abstract boolean advanceResult(int code, String token, String result);
	
}
