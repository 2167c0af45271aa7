/*
 * Holds process-wide settings as static fields that the rest of the server reads directly. init
 * delegates file loading to ConfigImpl. initPath works out rootPath from where the classpath root
 * sits on disk. initStartDate reads the startDate row through SysConfigDao and stores it as epoch
 * milliseconds.
 */
package com.syralor.blcx.config;

import com.norvivo.core.config.properties.ConfigImpl;
import com.syralor.blcx.domain.model.center.sysConfig.dao.SysConfigDao;

import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.LoggerFactory;

public class CoreConfig extends ConfigImpl {
    public static String platform;
    public static String domain;

    public static int port;

    public static String appKey;

    public static String rootPath;

    public static boolean develop;

    public static boolean rechargeCheck;

    public static String game;

    /**
     * Epoch milliseconds of startDate; it keeps its previous value, 0 by default, if the stored
     * text fails to parse.
     */
    public static long startDate;

    /** 客户端报错通知的飞书 webhook，不配置时用 ClientLogRouter 中的地址 */
    public static String feiShuNoticeUrl;

    @Override
    public String init(String file) {
        // Only delegates, and returns whatever the superclass returns.
        return super.init(file);
    }

    public static void initPath(){
        URL url = CoreConfig.class.getResource("/");
        if (url != null){
            File path = new File(url.getFile());
            rootPath = path.getPath() + File.separator;
            String dirName = "classes";
            // Locates the build output directory "classes" inside the resolved classpath root.
            int dirIndexOf = rootPath.indexOf(dirName);
            // Only adjusts when "classes" appears after the first character; otherwise the
            // classpath root itself is kept.
            if (dirIndexOf > 0) {
                String property = System.getProperties().getProperty("os.name");
                if (property.startsWith("Windows")){
                    // On Windows the classpath root is kept when it contains "target"; otherwise
                    // the working directory is used instead.
                    if (rootPath.indexOf("target") == -1) {
                        rootPath = System.getProperty("user.dir") + File.separator;
                    }
                } else {
                    // Cuts the path just before "classes"; for example, /app/target/classes/
                    // becomes /app/target/.
                    rootPath = rootPath.substring(0, dirIndexOf);
                }
            }
        } else {
            //找不到类路径根目录时，使用当前工作目录
            rootPath = System.getProperty("user.dir") + File.separator;
        }

    }

    public static void initStartDate(){
        String date = SysConfigDao.instance.selectByKey("startDate").getValue();
        // Parsed with the JVM default time zone, so the stored value is read as local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date df = null;
        try {
            df = simpleDateFormat.parse(date);
            startDate = df.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Logs both the raw text and the parsed millis, so a failed parse shows up as a mismatch
        // between them.
        LoggerFactory.getLogger(CoreConfig.class).info("开服时间[" + date + "] startDate[" + startDate + "]");
    }
}
