/*
 * Maps integer operation codes to start, stop and restart actions. Each action runs the startup or
 * shutdown script from a server directory through ShellExecutor. A static table keyed by each
 * constant's code lets callers resolve a code with getByType and then call operate with the server
 * root path. Restart runs shutdown, then startup, on the same path.
 */
package com.norvivo.actuator.domain.model.server;

import com.norvivo.actuator.config.path.FileManager;
import com.norvivo.core.service.shell.ShellExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * 服务器操作类型
 */
public enum ServerOperateType {
    /**
     * 启动服务器
     */
    STARTUP_SERVER(0){
        @Override
        public void operate(String workPath) {
            List<String> nohup = new ArrayList<>();
            String startupName = FileManager.startup.fileName();
            // The quoted path keeps spaces or quotes in workPath as one cd argument. The script is
            // made executable before sh runs it, and the list passed to ShellExecutor is logged
            // afterwards.
            ShellExecutor.execute(new String[]{"cd " + shellQuote(workPath), "chmod 777 " + startupName, "sh " + startupName}, nohup);
            LoggerFactory.getLogger(ServerOperateType.class).info(nohup.toString());
        }
    },
    /**
     * 关闭服务器
     */
    SHUTDOWN_SERVER(1){
        @Override
        public void operate(String workPath) {
            List<String> nohup = new ArrayList<>();
            String shutdownName = FileManager.shutdown.fileName();
            ShellExecutor.execute(new String[]{"cd " + shellQuote(workPath), "chmod 777 " + shutdownName, "sh " + shutdownName}, nohup);
        }
    },
    /**
     * 重启服务器
     */
    RESTART_SERVER(2){
        @Override
        public void operate(String workPath) {
            // Calls shutdown and then startup in that order on the same directory.
            SHUTDOWN_SERVER.operate(workPath);
            STARTUP_SERVER.operate(workPath);
        }
    };

    private final int type;

    /**
     * Built once from values(), keyed by each constant's code; for example, getByType(2) returns
     * RESTART_SERVER, and an unknown code such as 5 returns null.
     */
    private static final Map<Integer, ServerOperateType> serverOperateTypeMap;
    static {
        serverOperateTypeMap = new HashMap<>();
        for (ServerOperateType serverOperateType : ServerOperateType.values()) {
            serverOperateTypeMap.put(serverOperateType.type, serverOperateType);
        }
    }

    ServerOperateType(int type) {
        this.type = type;
    }

    /**
     * The default does nothing; each constant overrides it with its own action.
     */
    public void operate(String workPath){}

    public static ServerOperateType getByType(int type) {
        return serverOperateTypeMap.get(type);
    }

    /**
     * Wraps the value in single quotes and writes each embedded quote as '\'' so the shell reads
     * it literally; for example, a'b becomes 'a'\''b'. A null value becomes the quoted text null.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }
}
