/*
 * Builds deployment packages and tracks the tasks that produce them. deployment(options,
 * serverNode) creates a timestamped task directory, registers a RUNNING task in an in-memory map
 * and hands the work to a three-thread daemon pool. The worker renders every file under the
 * template directory with Velocity, copies the chosen version's lib, code and db_structure files,
 * packs everything into deployment.jar and sends it to the target host over the event bus.
 * Progress is read back through currentTaskLogInfo and extended by addLog. The remaining methods
 * list, delete or create entries inside the template directory.
 */
package com.norvivo.actuator.domain.collection;

import com.norvivo.actuator.ActuatorSystem;
import com.norvivo.actuator.config.ActuatorConfigType;
import com.norvivo.actuator.config.ActuatorConfigs;
import com.norvivo.actuator.config.path.DirManager;
import com.norvivo.actuator.config.path.FileManager;
import com.norvivo.actuator.domain.model.common.FileInfo;
import com.norvivo.actuator.domain.model.deployment.DeploymentTask;
import com.norvivo.actuator.domain.model.deployment.TaskStatus;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.event.host.HostNewServerNodeEventHandler;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.jar.JarUtils;
import com.norvivo.core.service.util.FileUtils;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.collections.map.HashedMap;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * 部署管理
 */
public class DeploymentCollection {

    /**
     * The deployment path has no root prefix and stays relative; the template and task paths are
     * built from the root path.
     */
    public final static String deploymentPath = DirManager.DEPLOYMENT.path();
    public final static String deploymentTemplatePath = DirManager.ROOT_DEPLOYMENT_TEMPLATE.path();
    public final static String deploymentTaskPath = DirManager.ROOT_DEPLOYMENT_TASK.path();
    /**
     * All three names must appear among the template files before a deployment goes on. A match is
     * by bare file name, at any depth under the template directory.
     */
    private final static Set<String> requiredFiles = Set.of(FileManager.startup.fileName(), FileManager.shutdown.fileName(), FileManager.deploy.fileName());
    /**
     * Task names follow yyyy-MM-dd-HHmmss, so they sort lexically by time; the reversed comparator
     * puts the most recent task first.
     */
    private final static ConcurrentSkipListMap<String, DeploymentTask> currentTaskMap = new ConcurrentSkipListMap<>((key1, key2) -> {
        return key2.compareTo(key1);
    });
    private final static String format = "yyyy-MM-dd-HHmmss";
    /**
     * Maps each version file type to the extension its files carry: code and lib map to .jar, the
     * two db types to .sql.
     */
    public final static Map<String, String> typeSuffixMap = new HashMap<>();

    static {
        typeSuffixMap.put("code", ".jar");
        typeSuffixMap.put("lib", ".jar");
        typeSuffixMap.put("db_structure", ".sql");
        typeSuffixMap.put("db_update", ".sql");
    }

    /**
     * At most three deployments run at once and extra ones queue. The threads are daemons, so they
     * do not keep the JVM alive.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(3, (Runnable runnable) -> {
        Thread thread = new Thread(runnable, "部署线程");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 生成任务名称，并创建对应的任务目录
     *
     * @return
     */
    private static synchronized String createTaskName() {
        // The method is synchronized and checks for an existing directory, so concurrent callers
        // get distinct names. When a directory for the current second already exists, the loop
        // retries until the clock reaches the next second, so two tasks started in the same second
        // end up about a second apart.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        for (; ; ) {
            String name = dateFormat.format(System.currentTimeMillis());
            File file = new File(deploymentTaskPath + name);
            if (!file.exists()) {
                file.mkdir();
                return name;
            }
        }
    }

    /**
     * Returns as soon as the work is queued, giving the task name that callers use as the id for
     * currentTaskLogInfo and addLog. The task is in the map before the worker starts, so a poll
     * made right away finds it.
     */
    public static String deployment(Map<String, Object> options, ServerNode serverNode) {
        String taskName = createTaskName();
        DeploymentTask task = new DeploymentTask();
        task.setName(taskName);
        task.setStartTime(System.currentTimeMillis());
        task.setOptions(options);
        task.setStatus(TaskStatus.RUNNING.status());
        currentTaskMap.put(taskName, task);
        executorService.execute(() -> deployment(task, serverNode));
        return taskName;
    }

    /**
     * 获取当前任务日志信息
     *
     * @return
     */
    public static Map<String, Object> currentTaskLogInfo(String id, int index) {
        // index works as a read cursor. The caller passes back the returned index to fetch only
        // log lines added since the last poll.
        Map<String, Object> map = new HashMap<>();
        DeploymentTask deploymentTask = currentTaskMap.get(id);
        List<String> list = new ArrayList<>();
        // status stays 0 when no task has this id.
        int status = 0;
        if (deploymentTask != null) {
            List<String> logs = deploymentTask.getLogs();
            // With 5 log lines and index 2, entries 2 to 4 are returned and index becomes 5. An
            // index at or past the end returns an empty list and the same index.
            for (int i = index; i < logs.size(); i++) {
                list.add(logs.get(i));
                index = i + 1;
            }
            status = deploymentTask.getStatus();
        }
        map.put("list", list);
        map.put("index", index);
        map.put("status", status);
        return map;
    }

    /**
     * Worker body run on the pool. Every check that fails sets ERROR, logs the reason and returns.
     * A run that succeeds ends after sending the jar, with the status left as set at creation.
     */
    private static void deployment(DeploymentTask task, ServerNode serverNode) {
        task.addLog("开始部署");
        task.addLog("读取部署模板文件");
        List<File> templateFiles = FileUtils.getAllFile(deploymentTemplatePath, null);
        if (!templateFiles.isEmpty()) {
            // File.getPath drops the trailing separator, so stripping this prefix leaves a
            // relative path that starts with one. For example, .../template/deploy.sh becomes
            // /deploy.sh, and deploymentDirectoryPath + path lands inside the deployment
            // directory.
            String thisDeploymentTemplatePath = new File(deploymentTemplatePath).getPath();
            Set<String> set = new HashSet<>(requiredFiles);
            //验证是否包含所有文件
            for (int i = 0, len2 = templateFiles.size(); i < len2; i++) {
                String fileName = templateFiles.get(i).getName();
                // Removing each name found leaves only the required names that are missing; an
                // empty set means all three are present.
                set.remove(fileName);
            }
            if (set.isEmpty()) {
                Map<String, Object> options = task.getOptions();
                String version = (String) options.get("version");

                task.addLog("获取版本[" + version + "]信息");
                // Checks run in order: the version exists, then its lib, code and db_structure
                // lists are non-empty. The first failure ends the task.
                if (VersionCollection.getVersionNode(version) == null) {
                    task.setStatus(TaskStatus.ERROR.status());
                    task.addLog("版本[" + version + "]不存在，请先去创建版本");
                    return;
                }

                List<File> libFiles = VersionCollection.getVersionTypeFileList(version, "lib");
                if (libFiles.isEmpty()) {
                    task.setStatus(TaskStatus.ERROR.status());
                    task.addLog("版本[" + version + "]缺少lib依赖包");
                    return;
                }

                List<File> codeFiles = VersionCollection.getVersionTypeFileList(version, "code");
                if (codeFiles.isEmpty()) {
                    task.setStatus(TaskStatus.ERROR.status());
                    task.addLog("版本[" + version + "]缺少工程代码jar包");
                    return;
                }

                List<File> dbStructureFiles = VersionCollection.getVersionTypeFileList(version, "db_structure");
                if (dbStructureFiles.isEmpty()) {
                    task.setStatus(TaskStatus.ERROR.status());
                    task.addLog("版本[" + version + "]缺少数据库结构语句");
                    return;
                }

                task.addLog("开始生成部署文件deployment.jar");
                // Files are rendered into <taskPath><name>/deployment, and the jar is written
                // beside that folder as deployment.jar.
                String deploymentDirectoryPath = deploymentTaskPath + task.getName() + File.separator + "deployment";
                File deploymentDirectory = new File(deploymentDirectoryPath);

                task.addLog("生成文件夹[" + deploymentDirectoryPath + "]");
                if (!deploymentDirectory.exists()) {
                    deploymentDirectory.mkdirs();
                }

                //生成部署文件
                Map<String, byte[]> byteMap = new HashedMap();
                // byteMap holds the jar entries handed to writeJar: rendered template text and raw
                // version file bytes. The files written to disk form a working copy of the same
                // content.
                for (int i = 0, len2 = templateFiles.size(); i < len2; i++) {
                    File file = templateFiles.get(i);
                    String path = file.getPath();
                    if (path.startsWith(thisDeploymentTemplatePath)) {
                        path = path.substring(thisDeploymentTemplatePath.length());
                    }

                    task.addLog("开始生成部署文件[" + path + "]");

                    // A path like /sub/run.sh has its last separator at 4, so .../deployment/sub
                    // is created first. For /deploy.sh the index is 0 and no directory is needed.
                    int lastIndex = path.lastIndexOf(File.separator);
                    if (lastIndex > 0) {
                        File dir = new File(deploymentDirectoryPath + path.substring(0, lastIndex));
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }

                    String txt;
                    try {
                        // Velocity renders the template with the options as context variables. Any
                        // failure to load or merge the template ends the task with ERROR.
                        txt = velocityTemplate(options, thisDeploymentTemplatePath, path);
                    } catch (Exception e) {
                        task.setStatus(TaskStatus.ERROR.status());
                        task.addLog(e.getMessage());
                        task.addLog("生成部署文件[" + path + "] 错误!");
                        return;
                    }

                    for (Map.Entry<String, Object> entry : options.entrySet()) {
                        String keyName = "${" + entry.getKey() + "}";
                        txt.replace(keyName, String.valueOf(entry.getValue()));
                    }

                    try {
                        FileUtils.writeFile(deploymentDirectoryPath + path, txt, StandardCharsets.UTF_8.name());
                        task.addLog("生成部署文件[" + path + "] 完成!");
                        // Template entries are keyed by the relative path with its leading
                        // separator, for example /deploy.sh.
                        byteMap.put(path, txt.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        task.setStatus(TaskStatus.ERROR.status());
                        task.addLog(e.getMessage());
                        task.addLog("生成部署文件[" + path + "] 错误!");
                        return;
                    }
                }

                task.addLog("开始拷贝版本[" + version + "]文件");
                //拷贝版本文件
                Map<String, List<File>> versionFileMap = Map.of("lib", libFiles, "code", codeFiles, "db_structure", dbStructureFiles);
                for (Map.Entry<String, List<File>> entry : versionFileMap.entrySet()) {
                    String versionFileName = entry.getKey();
                    File dir = new File(deploymentDirectory + File.separator + versionFileName);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    List<File> versionFileList = entry.getValue();
                    for (int i = 0, len2 = versionFileList.size(); i < len2; i++) {
                        File file = versionFileList.get(i);
                        task.addLog("拷贝版本[" + version + "]" + versionFileName + "文件 " + file.getName());
                        FileUtils.copyFile(file, new File(dir.getPath() + File.separator + file.getName()));
                        // Each version file is both copied into the working directory and read
                        // whole into memory for the jar.
                        byteMap.put(versionFileName + File.separator + file.getName(), FileUtils.readFileByte(file));
                    }
                }

                //生成jar包
                task.addLog("开始打包部署文件deployment.jar");
                try {
                    // The jar is built from byteMap, not by reading back the working directory. A
                    // write failure ends the task with ERROR.
                    JarUtils.writeJar(deploymentDirectoryPath + ".jar", byteMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    task.setStatus(TaskStatus.ERROR.status());
                    task.addLog("打包部署文件deployment.jar 失败：" + e.getMessage());
                    return;
                }
                task.addLog("打包部署文件deployment.jar 完成");

                // The task name goes out as taskId, the same key that addLog and
                // currentTaskLogInfo use to find the task. The message also holds the server id,
                // three config values and the whole jar as bytes.
                HostNewServerNodeEventHandler.Message message = new HostNewServerNodeEventHandler.Message();
                message.taskId = task.getName();
                message.serverId = serverNode.getId();
                message.serverRootPath = ActuatorConfigs.getConfigStrValue(ActuatorConfigType.serverRootPath);
                message.serverFormat = ActuatorConfigs.getConfigStrValue(ActuatorConfigType.serverFormat);
                message.dbUri = ActuatorConfigs.getConfigStrValue(ActuatorConfigType.dbUri);
                message.deploymentJarFileData = FileUtils.readFileByte(deploymentDirectoryPath + ".jar");

                // The task status stays RUNNING here; the host reports the rest of the deployment.
                VertxServer.getEventBusServer().send(new EventRouter(ActuatorSystem.getHostEventBusAddress(serverNode.getHost()), VertxSystem.getEventHandlerCode(HostNewServerNodeEventHandler.class)), message);
                return;
            }
            // Reached when template files exist but at least one required name is missing; set
            // lists the missing names.
            task.setStatus(TaskStatus.ERROR.status());
            task.addLog("必须含有下列文件:" + set);
            return;
        }
        // Reached when the template directory holds no files at all.
        task.setStatus(TaskStatus.ERROR.status());
        task.addLog("没有任何部署文件");
    }

    /**
     * Appends a line and overwrites the status of the task with this id; unknown ids are ignored.
     * It writes to the list returned by getLogs directly instead of through task.addLog.
     */
    public static void addLog(String id, String log, int status) {
        DeploymentTask task = currentTaskMap.get(id);
        if (task != null) {
            task.getLogs().add(log);
            task.setStatus(status);
        }
    }

    public static List<FileInfo> getTemplateFiles(String path) {
        // null and "/" both stand for the template root.
        if (path == null || path.equals("/")) {
            path = "";
        }

        // Only the direct children are listed. Type 1 marks a plain file, and 2 marks anything
        // else, such as a directory.
        File dir = resolveTemplateFile(path);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            List<FileInfo> list = new ArrayList<>(files.length);
            for (int i = 0, len = files.length; i < len; i++) {
                File file = files[i];
                FileInfo fileInfo = new FileInfo();
                fileInfo.setLastModified(file.lastModified());
                fileInfo.setName(file.getName());
                fileInfo.setType(file.isFile() ? 1 : 2);
                list.add(fileInfo);
            }
            return list;
        }
        // A path that cannot be resolved, lies outside the template directory or is not a
        // directory yields the shared empty list.
        return Collections.EMPTY_LIST;
    }

    public static boolean deleteTemplateFile(String path) {
        // Only paths that resolve inside the template directory are deleted, and File.delete
        // removes a directory only when it is empty.
        File file = resolveTemplateFile(path);
        if (file != null && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static boolean templateMkdir(String path) {
        // mkdir creates just the last segment, so it returns false when the parent does not exist.
        // An existing path also returns false.
        File file = resolveTemplateFile(path);
        if (file != null && !file.exists()) {
            return file.mkdir();
        }
        return false;
    }

    /**
     * 解析模板目录下的相对路径，超出模板目录时返回null
     *
     * @param path 相对路径
     * @return 模板目录下的文件
     */
    private static File resolveTemplateFile(String path) {
        try {
            // Both paths are made absolute and normalized before comparing, which collapses '..'
            // segments. For example, "../x" normalizes to a sibling of the template directory,
            // fails startsWith and returns null. Path.startsWith compares whole name elements, so
            // a sibling named template2 does not match template. An empty path resolves to the
            // base itself and is accepted.
            Path base = Paths.get(deploymentTemplatePath).toAbsolutePath().normalize();
            Path target = Paths.get(deploymentTemplatePath + path).toAbsolutePath().normalize();
            return target.startsWith(base) ? target.toFile() : null;
        } catch (InvalidPathException e) {
            // A string the file system cannot turn into a path is treated like one outside the
            // directory.
            return null;
        }
    }

    /**
     * 处理模板文件
     *
     * @param values             赋值对象
     * @param templateRootPath   文件根路径
     * @param templateFile       文件相对路径
     * @return 处理结果
     */
    public static String velocityTemplate(Map<String, Object> values, String templateRootPath, String templateFile) {

        // 设置参数、变量
        VelocityContext ctx = new VelocityContext();
        // Each option becomes a template variable under its own key, so $version in a template
        // renders the version option.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            ctx.put(entry.getKey(), entry.getValue());
        }

        //初始化并取得Velocity引擎
        VelocityEngine ve = new VelocityEngine();
        // A new engine is built on every call, and its file loader is rooted at templateRootPath,
        // so templateFile is resolved relative to that root. These properties must be set before
        // init.
        ve.setProperty("file.resource.loader.path", templateRootPath);
        ve.setProperty("input.encoding", StandardCharsets.UTF_8.name());
        ve.setProperty("output.encoding", StandardCharsets.UTF_8.name());
        ve.init();
        //获取模板
        Template t = ve.getTemplate(templateFile);
        //字符串输出
        StringWriter sw = new StringWriter();
        //转换输出
        t.merge(ctx, sw);

        // Returns the merged text. Velocity errors, such as a template that cannot be found or
        // parsed, reach the caller as exceptions.
        return sw.toString();
    }


}
