/*
 * Checks an account name and password against the stored account. On a match it returns the
 * account name with a timestamp and a token built from both. Stored passwords come in two forms:
 * salted PBKDF2 strings from AccountRegisterRouter.hashPassword, or older plain text. The stored
 * format decides how the submitted password is compared.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.domain.model.center.account.Account;
import com.syralor.blcx.domain.model.center.account.dao.AccountDao;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import java.util.HashMap;
import java.util.Map;

@RouterAnnotation(path = "/center/account/login")
public class AccountLoginRouter extends HttpCommonRouter {
    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();
        Account account = AccountDao.instance.selectByAccount(request.getParam("account").trim());
        if(account != null) {
            String password = request.getParam("password").trim();
            String stored = account.getPassword();
            // 注册时存的是 "盐:哈希" (AccountRegisterRouter.hashPassword); 之前注册的账号仍是明文
            boolean hashed = stored.length() == 61 && stored.charAt(16) == ':';
            // For hashed entries, the first 16 characters are reused as the salt, so rehashing a
            // correct password reproduces the whole stored string.
            if (hashed ? AccountRegisterRouter.hashPassword(password, stored.substring(0, 16)).equals(stored) : stored.equals(password)){
                long time = System.currentTimeMillis();
                String code = account.getAccount();
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("time", time);
                // The token encrypts the concatenation of code and time, e.g. code "abc" and time
                // 123 give "abc123", and it is returned alongside that same code and time.
                map.put("token",  VertxSystem.encrypt.encrypt(code + time));
                msgResponse.setContent(map);
            }else {
                msgResponse.setResult(false);
                msgResponse.setContent("请再好好想想~密码输入错误了哟~");
            }
        }else{
            msgResponse.setResult(false);
            msgResponse.setContent("您输入的账号不存在~请重新输入一下吧~");
        }
        response.end(msgResponse.toBuffer());
    }
}
