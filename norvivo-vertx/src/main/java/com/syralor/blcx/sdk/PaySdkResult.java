/*
 * A mutable order code, paid amount and error text; a new instance starts with error null and
 * amount 0.0, and InternalSDK.confirmAction treats a null error as success.
 */
package com.syralor.blcx.sdk;

/**
 * SDK充值回调解析结果，error 为 null 表示成功
 */
public class PaySdkResult {

	private String error;

	private String orderCode;

	private double payAmount;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}
}
