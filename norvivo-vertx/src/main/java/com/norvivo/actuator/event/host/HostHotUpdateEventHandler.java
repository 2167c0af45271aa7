/*
 * Writes hot-update files into a server's classes directory, one map entry at a time. Each key is
 * a path relative to that directory and each value holds the file's bytes. Entries whose canonical
 * path falls outside the directory are skipped. A failure on one entry is printed and the loop
 * moves on, so the handler replies true however many files were written.
 */
package com.norvivo.actuator.event.host;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.service.util.FileUtils;

import io.netty.util.internal.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * 热更新
 */
public class HostHotUpdateEventHandler extends EventHandler<HostHotUpdateEventHandler.Message> {

    public static final int code = -4;

    @Override
    public Object handle(HostHotUpdateEventHandler.Message message) {
        for (Map.Entry<String, byte[]> byteEntry : message.fileBytesMap.entrySet()) {
            try {
                String filePath = message.serverRootPath + File.separator + "classes" + File.separator;
                LoggerFactory.getLogger(HostHotUpdateEventHandler.class).info("热更游戏目录" + filePath);
                // A null or empty key leaves filePath as the classes directory itself, ending in a
                // separator.
                filePath = StringUtil.isNullOrEmpty(byteEntry.getKey()) ? filePath : filePath + byteEntry.getKey();
                LoggerFactory.getLogger(HostHotUpdateEventHandler.class).info("热更文件目录" + filePath);
                // Canonical paths resolve .. segments and links, so a key such as ../x resolves
                // outside and is skipped. The trailing separator stops a sibling such as classes2
                // from passing the prefix check.
                String classesRoot = new File(message.serverRootPath + File.separator + "classes").getCanonicalPath() + File.separator;
                if (!new File(filePath).getCanonicalPath().startsWith(classesRoot)) {
                    continue;
                }
                // Creates missing intermediate directories for nested keys such as a/b/C.class.
                new File(filePath).getParentFile().mkdirs();
                FileUtils.writeFile(filePath, byteEntry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static class Message {
        //服务器根路径
        public String serverRootPath;

        // 文件map<文件名称，文件bytes>
        public HashMap<String, byte[]> fileBytesMap;
    }
}
