/*
 * Implements the SDK hooks for the internal channel. login checks a time and a signature against
 * the account, and analyseParam turns the orderCode and amount parameters into a PaySdkResult.
 * confirmAction marks the result failed when no internal player owns the order's platform code,
 * then returns a map with result and tip.
 */
package com.syralor.blcx.sdk.internal;

import com.norvivo.core.network.server.VertxSystem;
import com.syralor.blcx.domain.model.center.account.dao.AccountDao;
import com.syralor.blcx.domain.model.center.order.Order;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.sdk.PaySdkResult;
import com.syralor.blcx.sdk.PlatformEnum;
import com.syralor.blcx.sdk.SDK;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 内部渠道：中心服自己的账号(/center/account/register, /center/account/login)，充值不走第三方
 */
public class InternalSDK extends SDK {

	/**
	 * 是否内部渠道的玩家
	 */
	public static boolean isInternal(Player player) {
		return player.getPlatform() == PlatformEnum.INTERNAL.getCode();
	}

	/**
	 * token 为账号，参数 time、token 为账号登录返回的值
	 */
	@Override
	public boolean login(HttpServerRequest request, HttpServerResponse response, int code, String token) {
		String time = request.getParam("time");
		String sign = request.getParam("token");
		// Here the request parameter token is the signature, while the method argument token is
		// the account name.
		if (time == null || sign == null || !AccountDao.instance.selectAccountExist(token)) {
			return false;
		}
		// Example: account a1 with time 100 passes only if encrypting the string a1100 equals the
		// sign parameter.
		return VertxSystem.encrypt.encrypt(token + time).equals(sign);
	}

	@Override
	public PlatformEnum getPlatform() {
		return PlatformEnum.INTERNAL;
	}

	/**
	 * 参数 orderCode、amount
	 */
	@Override
	public PaySdkResult analyseParam(HttpServerRequest request) {
		printParameters(request);
		String orderCode = request.getParam("orderCode");
		String amount = request.getParam("amount");
		if (orderCode == null || amount == null) {
			return null;
		}
		PaySdkResult result = new PaySdkResult();
		result.setOrderCode(orderCode);
		// A non-numeric amount throws NumberFormatException, while a missing parameter returns
		// null instead.
		result.setPayAmount(Double.parseDouble(amount));
		return result;
	}

	@Override
	public Object confirmAction(Order order, PaySdkResult result) {
		// An error that is already set is kept, and the player lookup is then skipped.
		if (result.getError() == null && PlayerDao.instance.select(PlatformEnum.INTERNAL.getCode(), order.getPlatformCode()) == null) {
			result.setError("不是内部渠道的订单");
		}
		Map<String, Object> map = new HashMap<>();
		map.put("result", result.getError() == null);
		map.put("tip", result.getError());
		return map;
	}
}
