package com.syralor.blcx.domain.model.center.loginError;

/**
 * 登录错误
 */
public class LoginError extends LoginErrorImpl {
}
