/*
 * Maps each data file the actuator reads or writes to its bare file name on disk. Callers get the
 * name through fileName() and join it to a directory path themselves, as DeploymentCollection does
 * with the required deployment scripts.
 */
package com.norvivo.actuator.config.path;

/**
 * 数据文件常量管理
 */
public enum FileManager {

    /**
     * 配置信息
     */
    configs("configs.json"),

    /**
     * 频道
     */
    channels("channels.json"),

    /**
     * 本机服器节点
     */
    hosts("hosts.json"),

    /**
     * 服务器节点
     */
    servers("servers.json"),

    /**
     * 启动脚本
     */
    startup("startup.sh"),

    /**
     * 终止脚本
     */
    shutdown("shutdown.sh"),

    /**
     * 判断启动是否完成脚本
     */
    judgeStart("judegStart.sh"),

    /**
     * 部署必须的文件
     */
    deploy("deploy.sh"),

    /**
     * 本地sqlite数据库
     */
    actuatorDb("actuator.db");

    private final String fileName;

    public String fileName() {
        return this.fileName;
    }

    private FileManager(String fileName) {
        this.fileName = fileName;
    }

}
