/*
 * Loads JSON config tables from the res/json folder under CoreConfig.rootPath into the static
 * fields of ResCollection, either every table or only a named subset. Both load methods share the
 * jsonLoading flag and one ReentrantLock. A call made while the flag is set returns false at once
 * instead of waiting, and otherwise the lock makes concurrent reloads run one at a time. Each load
 * uses a new GeneralJsonLoader, logs how long it took, and returns false if an exception is
 * thrown.
 */
package com.syralor.blcx.domain.res;

import com.norvivo.core.service.json.loader.GeneralJsonLoader;
import com.norvivo.core.service.json.loader.JsonDataManager;
import com.syralor.blcx.config.CoreConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResLoaderManager {
    static Logger logger = LoggerFactory.getLogger(ResLoaderManager.class);

    public static boolean jsonLoading = false;
    /**
     * 更新JSON配置表的锁，保证只有一个更新线程在做事
     */
    public static ReentrantLock loadingJsonLock = new ReentrantLock();

    public static String getJsonFullPath() {
        // rootPath is joined with no separator added, so it must end with one: rootPath
        // "/srv/game/" gives "/srv/game/res/json/" on Unix.
        return CoreConfig.rootPath + getJsonPath();
    }

    public static String getJsonPath() {
        return "res" + File.separator + "json" + File.separator;
    }

    public static GeneralJsonLoader getJsonLoader() {
        return new GeneralJsonLoader(true);
    }

    /**
     * 加载全部JSON数据
     *
     * @return 加载是否成功
     */
    public static boolean loadAll(boolean refresh) {
        boolean result = false;
        long startTime = System.currentTimeMillis();
        // The flag is read before taking the lock, so a caller that arrives during a reload gets
        // false without blocking.
        if (jsonLoading) {
            return result;
        }
        loadingJsonLock.lock();
        try {
            jsonLoading = true;
            logger.info("加载JSON=============");
            result = JsonDataManager.loadAll(ResCollection.class, getJsonFullPath(), getJsonLoader());
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            // Runs in finally, so the lock is released and the flag cleared even when the load
            // throws; result then stays false.
            loadingJsonLock.unlock();
            jsonLoading = false;
            logger.info(String.format("加载JSON需要【%s】毫秒=============", System.currentTimeMillis() - startTime));
        }
        return result;
    }

    public static boolean loadItems(List<String> jsonFiles) {
        boolean result = false;
        long startTime = System.currentTimeMillis();
        if (jsonLoading) {
            return result;
        }

        int len = jsonFiles.size();
        List<Field> fields = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // Each requested name is resolved to a field of ResCollection, and names that resolve
            // to null are dropped, so unknown table names are ignored.
            Field filed = JsonDataManager.getFiled(ResCollection.class, jsonFiles.get(i));
            if (filed != null) {
                fields.add(filed);
            }
        }
        // If no name matched any field, the method returns false without locking or logging a
        // load.
        if (fields.isEmpty()) {
            return result;
        }
        loadingJsonLock.lock();
        try {
            jsonLoading = true;
            logger.info("加载JSON=============");
            // Only the resolved fields are reloaded; other tables keep their current data.
            result = JsonDataManager.load(fields, getJsonFullPath(), getJsonLoader());
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            loadingJsonLock.unlock();
            jsonLoading = false;
            logger.info(String.format("加载JSON需要【%s】毫秒=============", System.currentTimeMillis() - startTime));
        }
        return result;
    }
}
