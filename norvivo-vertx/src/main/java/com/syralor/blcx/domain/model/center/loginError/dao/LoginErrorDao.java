/*
 * Holds one shared instance of LoginError table access and adds nothing.
 */
package com.syralor.blcx.domain.model.center.loginError.dao;

public class LoginErrorDao extends LoginErrorDaoImpl {
    public static final LoginErrorDao instance=new LoginErrorDao();
    LoginErrorDao(){}

}
