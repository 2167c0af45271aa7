/*
 * Defines the actuator's data directories as enum constants whose paths are fixed when the class
 * initializes. The static block runs after all constants are built and rewrites each path:
 * {root_path} becomes RootPathConfig.rootPath and '/' becomes the platform separator. DEPLOYMENT
 * and VERSION carry no placeholder, so they stay relative, for example actuator\version\ on
 * Windows.
 */
package com.norvivo.actuator.config.path;

import com.norvivo.core.config.RootPathConfig;

import java.io.File;

/**
 * 数据目录常量管理
 */
public enum DirManager {

    /**
     * 本机数据目录
     */
    ROOT_ACTUATOR("{root_path}actuator/"),
    /**
     * 本机配置文件目录
     */
    ROOT_ACTUATOR_CONFIG("{root_path}actuator/config/"),
    /**
     * 本机数据目录
     */
    ROOT_DATA("{root_path}actuator/data/"),
    /**
     * 相对部署根目录
     */
    DEPLOYMENT("actuator/deployment/"),
    /**
     * 本机部署模板目录
     */
    ROOT_DEPLOYMENT_TEMPLATE("{root_path}actuator/deployment/template/"),
    /**
     * 本机部署任务临时目录
     */
    ROOT_DEPLOYMENT_TASK("{root_path}actuator/deployment/task/"),
    /**
     * 相对代码版本根目录
     */
    VERSION("actuator/version/"),
    /**
     * 本机代码版本根目录
     */
    ROOT_VERSION("{root_path}actuator/version/");

    private String path;

    static {
        int len = values().length;
        for (int i = 0; i < len; i++) {
            values()[i].path = values()[i].path.replace("{root_path}", RootPathConfig.rootPath);
            values()[i].path = values()[i].path.replace("/", File.separator);
        }
    }

    DirManager(String path) {
        this.path = path;
    }

    public String path() {
        return this.path;
    }

}
