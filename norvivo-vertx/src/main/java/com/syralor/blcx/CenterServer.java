/*
 * Boots the center server: it loads logging, properties, database and resource data, then prepares
 * player, rank and executor state before building the HTTP server. The server is given a router
 * package, an event handler package, the app key and a shutdown hook, then started on the
 * configured port. The returned future completes when listening succeeds, and recharge checking
 * starts only after that and only when configured. CoreConfig.appKey, port and rechargeCheck are
 * read only after the properties file has been passed to CoreConfig.init.
 */
package com.syralor.blcx;

import com.norvivo.core.config.Log4jConfig;
import com.norvivo.core.network.server.VertxShutdown;
import com.norvivo.core.network.server.http.HttpVertxServer;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.config.HikariDBConfig;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.collection.RechargeCollection;
import com.syralor.blcx.domain.res.ResLoaderManager;
import com.syralor.blcx.executor.CenterExecutorService;
import com.syralor.blcx.sdk.SdkManager;
import com.syralor.blcx.service.player.PlayerService;
import com.syralor.blcx.service.rank.RankService;

import io.vertx.core.Future;

/**
 * 中心服启动
 */
public class CenterServer {
    /** 中心服的消息总线地址 */
    public static final String EVENT_BUS_ADDRESS = "BLCX_CENTER";

    public static void main(String[] args) {
        // Callers of start other than main must set CoreConfig.rootPath themselves, since every
        // path in start is built from it.
        CoreConfig.initPath();
        start();
    }

    /**
     * 按 CoreConfig.rootPath 下的 config/、res/ 启动
     */
    public static Future<Void> start() {
        Log4jConfig.init(CoreConfig.rootPath);
        new CoreConfig().init(CoreConfig.rootPath + "config/center.properties");
        HikariDBConfig.init(CoreConfig.rootPath);
        CoreConfig.initStartDate();
        ResLoaderManager.loadAll(false);
        SdkManager.init();
        CenterCollection.init();
        PlayerService.getInstance().initSuggestFriend();
        RankService.getInstance().initAllRank();
        CenterExecutorService.getInstance().init("center");
        CenterExecutorService.getInstance().start();

        HttpVertxServer server = new HttpVertxServer(EVENT_BUS_ADDRESS);
        server.setRouterBasePath("com.syralor.blcx.router");
        server.addEventHandler("com.syralor.blcx.event");
        server.setAppKey(CoreConfig.appKey);
        server.setShutdownHook(new VertxShutdown() {
            @Override
            public boolean shutdownBefore() {
                // Recharge handling stops before the executor shuts down, and the executor's
                // result becomes this hook's return value.
                RechargeCollection.shutdown();
                return CenterExecutorService.getInstance().shutdown();
            }

            @Override
            public boolean shutdownAfter() {
                HikariDBConfig.close();
                return true;
            }
        });
        // 充值检查要用消息总线，服务启动后再开始
        return server.start(CoreConfig.port).future().onSuccess(v -> {
            if (CoreConfig.rechargeCheck) {
                RechargeCollection.init();
            }
        });
    }
}
