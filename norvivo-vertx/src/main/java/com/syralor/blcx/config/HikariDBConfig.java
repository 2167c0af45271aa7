/*
 * Owns one static Hikari pool for the center database. init(configPath, file) loads a properties
 * file resolved under configPath and builds the pool from it. Any failure is logged, and the pool
 * is then left as it was. getCenterConnection and close both use the pool, so a successful init
 * must come first.
 */
package com.syralor.blcx.config;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.slf4j.LoggerFactory;

/**
 * mysql连接池配置
 */
public class HikariDBConfig {
    //中央服务器的连接池
    private static HikariDataSource centerDataSource;


    /**
     * Uses the default file config/db-center.properties, resolved relative to configPath.
     */
    public static void init(String configPath){
        init(configPath, "config/db-center.properties");
    }
    public static void init(String configPath, String centerConfigFile){
        InputStream is = null;
        try {
            // Joins configPath and centerConfigFile as path segments with the platform separator.
            Path path = FileSystems.getDefault().getPath(configPath, centerConfigFile);
            is = Files.newInputStream(path);
            Properties propertie = new Properties();
            propertie.load(is);
            // HikariConfig reads its pool and JDBC settings straight from the property keys in the
            // file.
            HikariConfig hikariConfig = new HikariConfig(propertie);
            centerDataSource = new HikariDataSource(hikariConfig);
        } catch (Exception e) {
            LoggerFactory.getLogger(HikariDBConfig.class).error("", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LoggerFactory.getLogger(HikariDBConfig.class).error("", e);
                }
            }
        }
    }

    public static void init() {
        HikariConfig hikariConfig = new HikariConfig();
        hikariConfig.setDataSourceClassName("com.mysql.cj.jdbc.Driver");
        hikariConfig.setJdbcUrl("jdbc:mysql://localhost:3306/crm?characterEncoding=UTF-8");
        hikariConfig.setUsername("root");
        hikariConfig.setPassword("PASSWORD");
        hikariConfig.setMaximumPoolSize(100);
        hikariConfig.setMinimumIdle(10);
    }

    /**
     * Borrows a pooled connection; the caller must close it to return it to the pool.
     */
    public static Connection getCenterConnection() throws SQLException {
        return centerDataSource.getConnection();
    }

    /**
     * 资源关闭
     */
    public static void close(){
        // Shuts down the pool and its connections; connections cannot be borrowed afterwards.
        centerDataSource.close();
    }
}
