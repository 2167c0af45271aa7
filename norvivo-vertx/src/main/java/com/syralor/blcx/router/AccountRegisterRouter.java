/*
 * Registers a new account when the name is not already taken. It stores a salted PBKDF2 hash
 * instead of the password, then answers with the same code, time and token shape as the login
 * router. Request parameters are logged first, with the password value masked. The static
 * hashPassword is also called by login with the stored salt to verify passwords, so its output
 * format and parameters must stay in step with that check.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.domain.model.center.account.Account;
import com.syralor.blcx.domain.model.center.account.dao.AccountDao;

import io.vertx.core.MultiMap;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

@RouterAnnotation(path = "/center/account/register")
public class AccountRegisterRouter extends HttpCommonRouter {
    /**
     * Shared by all requests to draw per-account salts.
     */
    private static final SecureRandom random = new SecureRandom();

    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        logger.info("run..........................AccountRegisterRouter");
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();
        MultiMap params = request.params();
        List<Map.Entry<String, String>> entries = params.entries();
        for (Map.Entry<String, String> e : entries) {
            // 密码不写入日志
            logger.info("key[" + e.getKey() + "] = " + ("password".equals(e.getKey()) ? "******" : e.getValue()));
        }
        String accountName = request.getParam("account").trim();
        if (!AccountDao.instance.selectAccountExist(accountName)) {
            long time = System.currentTimeMillis();
            Account account = new Account();
            account.setAccount(accountName);
            // 12 bytes encode to exactly 16 Base64 characters with no padding, which is the salt
            // length login cuts from the stored string.
            byte[] salt = new byte[12];
            random.nextBytes(salt);
            account.setPassword(hashPassword(request.getParam("password").trim(), Base64.getEncoder().encodeToString(salt)));
            account.setRegisterTime(time);
            account.setLastLoginTime(time);
            boolean flag = AccountDao.instance.insertGeneratedKeys(account);
            if (flag) {
                String code = account.getAccount();
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("time", time);
                map.put("token", VertxSystem.encrypt.encrypt(code + time));
                msgResponse.setContent(map);
            }else{
                msgResponse.setResult(false);
                msgResponse.setContent("注册失败了~请再试试吧~");
            }
        } else {
            msgResponse.setResult(false);
            msgResponse.setContent("注册失败了~账号已经存在了~");
        }
        response.end(msgResponse.toBuffer());
    }

    /**
     * 密码不存明文: 存 "盐:PBKDF2 值" (Base64, 16 + 1 + 44 = 61 字符)
     */
    public static String hashPassword(String password, String salt) {
        try {
            // The Base64 salt is decoded back to raw bytes. 10000 iterations and a 256-bit key
            // give 32 bytes, which encode to the 44 hash characters.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            return salt + ":" + Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException e) {
            // This is reached if the PBKDF2 algorithm is unavailable or the key spec is rejected.
            // Wrapping it unchecked keeps both routers free of checked-exception handling.
            throw new RuntimeException(e);
        }
    }
}
