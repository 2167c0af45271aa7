/*
 * Command-line tool that asks for a table name on standard input and runs MysqlGenerator for it
 * against the platform database. main sets up the root path and logging, reads one line and calls
 * makeGameTable. makeGameTable trims the build output folder from the root path, builds the source
 * folder and package names under domain.model.platform, and sets DbConfig options. It then loads
 * db-platform.properties for the connection settings and calls generate.
 */
package com.syralor.blcx.tools;

import com.norvivo.core.config.Log4jConfig;
import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.mysql.MysqlGenerator;
import com.norvivo.core.model.db.generator.mysql.MysqlTableDao;
import com.syralor.blcx.config.CoreConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformDbTools {
    public static void main(String[] args) {
        // CoreConfig.rootPath is read by Log4jConfig.init and by makeGameTable, so initPath comes
        // first.
        CoreConfig.initPath();
        Log4jConfig.init(CoreConfig.rootPath);
        String tableName = null;
        Logger logger = LoggerFactory.getLogger(PlatformDbTools.class);
        if (tableName == null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
            logger.info("输入表名:");
            try {
                tableName = br.readLine().trim();
            } catch (IOException e) {
                e.printStackTrace();
            }
            makeGameTable(tableName);
        }
    }

    public static void makeGameTable(String tableName) {
        Logger logger = LoggerFactory.getLogger(PlatformDbTools.class);
        // 项目根目录
        String rootPath = CoreConfig.rootPath;
        // When run from the build output folder, strip the "target\classes\" (Windows) or "target/" suffix so
        // paths resolve against the project root.
        if (rootPath.endsWith("target\\classes\\")) {
            // For example, E:\dev\app\target\classes\ becomes E:\dev\app\, which gives dirPath
            // E:\dev\app\src/main/java.
            rootPath = rootPath.substring(0, rootPath.length() - "target\\classes\\".length());
        }
        // Elsewhere initPath already cut the path before "classes", leaving "target/".
        if (rootPath.endsWith("target/")) {
            // For example, /srv/app/target/ becomes /srv/app/.
            rootPath = rootPath.substring(0, rootPath.length() - "target/".length());
        }
        String dirPath = rootPath + "src/main/java";
        String dirPathSup = "com.syralor.blcx";
        // DbConfig.toLowerCase of the table name is the final package segment, and the dao package
        // sits one level below it.
        String entityPathSup = dirPathSup + ".domain.model.platform." + DbConfig.toLowerCase(tableName);
        String daoPathSup = entityPathSup + ".dao";
        // Fully qualified name of the platform common DAO, passed to the generator with the two
        // package names.
        String superDaoPath = dirPathSup + ".domain.db.PlatformCommonDao";

        // 根据tableName生产对应实体和dao层
        // 自增主键数据类型:0-Integer,1-Long
        DbConfig.setDateType(1);
        // 根据哪些字段创建查询接口
        DbConfig.byFields.add("roleId");
        // A failed read is only logged, and the four keys driverClassName, jdbcUrl, username and
        // password are read from this file below.
        Properties conf = new Properties();
        InputStream is = null;
        try {
            is = Files
                    .newInputStream(FileSystems.getDefault().getPath(rootPath, "src/main/resources/config/db-platform.properties"));
            conf.load(is);
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            // The finally block closes the stream even when load throws.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ee) {
                    logger.error("", ee);
                }
            }
        }
        MysqlTableDao metaDao = new MysqlTableDao(conf.get("driverClassName").toString(),
                conf.get("jdbcUrl").toString(), conf.get("username").toString(),
                conf.get("password").toString());
        MysqlGenerator mysqlGenerator = new MysqlGenerator(metaDao, dirPath, entityPathSup, daoPathSup,
                superDaoPath);
        // Generates output for the one table name read from standard input.
        mysqlGenerator.generate(tableName);
    }
}
