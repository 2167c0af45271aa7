/*
 * Tracks versions, where each version is a directory under versionBasePath, in a map keyed by
 * directory name. At class load, a static block creates the base directory if it is missing. It
 * then fills the map from the directory listing, and each node's items are the names of the
 * entries inside its directory. update, remove and add change both the disk and the map. Paging,
 * contains and total read only the map. Caller-supplied names in update, fileDelete, remove, add
 * and the two file-listing methods pass through resolveInBase, which rejects any path that
 * normalizes outside the base or onto the base itself.
 */
package com.norvivo.actuator.domain.collection;

import com.norvivo.actuator.config.path.DirManager;
import com.norvivo.actuator.domain.model.common.FileInfo;
import com.norvivo.actuator.domain.model.version.VersionNode;
import com.norvivo.core.service.util.FileUtils;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class VersionCollection {

    public static final String versionPath = DirManager.VERSION.path();

    public static final String versionBasePath = DirManager.ROOT_VERSION.path();

    //有序队列，便于查询最新
    private static final ConcurrentSkipListMap<String, VersionNode> map = new ConcurrentSkipListMap<>((o1, o2) -> o2.compareTo(o1));

    static {
        //如果版本目录不存在，则创建
        File file = new File(versionBasePath);
        // This must happen before readVersions, because listing a directory that does not exist
        // gives null instead of an array.
        if(!file.exists()) {
            file.mkdirs();
        }
        //装填数据
        List<VersionNode> versions = readVersions();
        for(int i=0,len=versions.size();i<len;i++) {
            VersionNode versionNode = versions.get(i);
            map.put(versionNode.getVersion(), versionNode);
        }
    }

    /**
     * Paging works as in ServerCollection: index counts from 1, the offset is size*(index-1) with
     * a floor of 0, and the map order puts the highest-sorting version first.
     */
    public static List<VersionNode> getPageList(int index, int size) {
        //跳过的数量
        int number = size * (index - 1);
        //得到偏移因子
        number = number > 0 ? number : 0;
        //分页逻辑
        if(map.size() > number) {
            // 得到截取的firstKey
            String toKey = null;
            // 偏移量不为0
            if (number != 0) {
                Iterator<Map.Entry<String, VersionNode>> iterator = map.entrySet().iterator();
                Map.Entry<String, VersionNode> entry;
                while(iterator.hasNext()) {
                    entry = iterator.next();
                    // The decrement happens before the test, so with an offset of 5 the sixth
                    // entry becomes the start key.
                    if(--number == -1) {
                        toKey = entry.getKey();
                        break;
                    }
                }
            } else { //偏移量为0
                toKey = map.firstKey();
            }

            //最后得到截取后的map
            ConcurrentNavigableMap<String, VersionNode> tailMap = map.tailMap(toKey, true);
            List<VersionNode> list = new ArrayList<>(size);
            for (Map.Entry<String, VersionNode> entry : tailMap.entrySet()) {
                list.add(entry.getValue());
                if(--size == 0) {
                    break;
                }
            }
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    public static int total() {
        return map.size();
    }

    public static boolean contains(String version) {
        return map.containsKey(version);
    }

    public static boolean update(String version, String newVersion) {
        boolean flag = false;
        File file = resolveInBase(version);
        File target = resolveInBase(newVersion);
        // Both names must resolve inside the base, and the old directory must exist. The map is
        // re-keyed only when the rename succeeds, and the same node object is kept under the new
        // name.
        if(file != null && target != null && file.exists()){
            flag = file.renameTo(target);
        }
        if(flag) {
            VersionNode versionNode = map.remove(version);
            versionNode.setVersion(newVersion);
            map.put(newVersion, versionNode);
        }
        return flag;
    }

    /**
     * File.delete removes only a file or an empty directory, and its result is ignored, so this
     * returns true even when nothing was deleted.
     */
    public static boolean fileDelete(String path) {
        File file = resolveInBase(path);
        if(file != null && file.exists()){
            file.delete();
        }
        return true;
    }

    public static boolean remove(String version) {
        boolean flag = false;
        File file = resolveInBase(version);
        // Only a listed version is removed. Its directory goes with everything under it, so the
        // version does not come back when the directories are read at the next start.
        if(file != null && map.containsKey(version)) {
            flag = delete(file);
        }
        if(flag) {
            map.remove(version);
        }
        return flag;
    }

    /**
     * Deletes depth first, children before their parent, because File.delete fails on a directory
     * that still has content. Only the result for the top entry is returned.
     */
    private static boolean delete(File file) {
        File[] files = file.listFiles();
        if(files != null) {
            for(int i=0,len=files.length;i<len;i++) {
                delete(files[i]);
            }
        }
        return file.delete();
    }

    public static VersionNode getVersionNode(String version) {
        return map.get(version);
    }

    /**
     * With isCopyLib, versions are searched in map order for the first one whose items include lib
     * and whose lib directory exists and has entries. That directory's entries are copied into
     * this version's lib, and lib is added to its items only when something was copied.
     */
    public static boolean add(VersionNode versionNode, boolean isCopyLib) {
        File file = resolveInBase(versionNode.getVersion());
        if(file == null) {
            return false;
        }
        if(!file.exists()) {
            file.mkdir();
        }
        if(isCopyLib) {
            final String libName = "lib";
            File[] files = null;
            for(Map.Entry<String, VersionNode> entry : map.entrySet()) {
                TreeSet<String> items = entry.getValue().getItems();
                if (items != null && !items.isEmpty() && items.contains(libName)) {
                    File libFile = new File(versionBasePath + entry.getKey() + File.separator + libName);
                    if(!libFile.exists()) continue;
                    files = libFile.listFiles();
                    if(files.length > 0) break;
                }
            }
            if(files != null && files.length > 0) {
                for(int i=0,len=files.length;i<len;i++) {
                    FileUtils.copyFile(files[i], new File(versionBasePath + versionNode.getVersion() + File.separator + libName + File.separator + files[i].getName()));
                }
                versionNode.getItems().add(libName);
            }
        }
        // Any existing node with the same version name is replaced, even when its directory
        // already existed.
        map.put(versionNode.getVersion(), versionNode);
        return true;
    }

    /**
     * 读取所有版本信息，版本信息由目录结构决定
     */
    private static List<VersionNode> readVersions() {
        File dir = new File(versionBasePath);
        File[] files = dir.listFiles();
        List<VersionNode> list = new ArrayList<>(files.length);
        // Only directories become versions, and plain files in the base are ignored. Items hold
        // only the names of each directory's immediate children.
        for (int i = 0, len=files.length; i < len; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                VersionNode versionNode = new VersionNode();
                versionNode.setVersion(file.getName());
                File[] files2 = file.listFiles();
                for (int j=0,len2=files2.length; j < len2; j++) {
                    versionNode.getItems().add(files2[j].getName());
                }
                list.add(versionNode);
            }
        }
        return list;
    }

    /**
     * 获取版本类别文件详情
     */
    public static List<FileInfo> getVersionTypeFileInfoList(String version, String type) {
        File dir = resolveInBase(version + File.separator + type);
        if(dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            List<FileInfo> list = new ArrayList<>(files.length);
            for(int i=0,len=files.length;i<len;i++) {
                File file = files[i];
                FileInfo fileInfo = new FileInfo();
                fileInfo.setLastModified(file.lastModified());
                fileInfo.setName(file.getName());
                // 1 marks a regular file, and 2 marks anything else, such as a directory.
                fileInfo.setType(file.isFile() ? 1 : 2);
                list.add(fileInfo);
            }
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    public static List<File> getVersionTypeFileList(String version, String type) {
        File dir = resolveInBase(version + File.separator + type);
        if(dir != null && dir.exists()) {
            // Wrapped in an ArrayList, so callers get a list they can change.
            return new ArrayList<>(Arrays.asList(dir.listFiles()));
        }
        return Collections.EMPTY_LIST;
    }

    public static String getVersionPath(String version) {
        // The name is added straight after the base path, with no normalizing.
        return versionBasePath + version;
    }

    /**
     * 解析版本目录下的相对路径，超出版本目录时返回null
     */
    private static File resolveInBase(String relative) {
        if (relative == null) {
            return null;
        }
        // Both paths are made absolute and normalized before comparing. Path.startsWith matches
        // whole name elements, so "../x" resolves beside the base and is rejected. "." resolves to
        // the base itself and is also rejected. The returned File keeps the unnormalized form.
        Path base = new File(versionBasePath).toPath().toAbsolutePath().normalize();
        File file = new File(versionBasePath + relative);
        Path target = file.toPath().toAbsolutePath().normalize();
        if (!target.startsWith(base) || target.equals(base)) {
            return null;
        }
        return file;
    }

}
