package com.syralor.blcx.domain.model.center.account;

/**
 * 账户
 */
public class Account extends AccountImpl {

}
