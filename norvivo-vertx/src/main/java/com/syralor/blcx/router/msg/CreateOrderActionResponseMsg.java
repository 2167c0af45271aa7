/*
 * Mutable bean reporting the outcome of an order-creation action: a success flag, the order code,
 * a tip message and an internal flag, each read and written through a plain getter and setter.
 */
package com.syralor.blcx.router.msg;

public class CreateOrderActionResponseMsg {
	
	private boolean result;
	
	private String orderCode;
	
	private String tip;
	
	private boolean isInternal;


	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public boolean getIsInternal() {
		return isInternal;
	}

	public void setIsInternal(boolean isInternal) {
		this.isInternal = isInternal;
	}

}
