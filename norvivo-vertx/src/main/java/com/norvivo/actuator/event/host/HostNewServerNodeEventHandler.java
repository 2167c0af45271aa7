/*
 * Deploys a new server node on this host from a jar carried in the message and reports progress to
 * the actuator as it goes. handle starts a daemon thread and replies at once. That thread creates
 * the server directory, writes and unpacks the jar, runs deploy.sh, then runs each SQL file found
 * under db_structure against the database URI. Each stage publishes a RUNNING log when it
 * succeeds; the first failure publishes an ERROR log and stops the run. FINISH is published only
 * after all stages pass.
 */
package com.norvivo.actuator.event.host;

import com.norvivo.actuator.domain.db.MySqlQuery;
import com.norvivo.actuator.domain.model.deployment.TaskStatus;
import com.norvivo.actuator.event.actuator.DeploymentLogEventHandler;
import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.shell.ShellExecutor;
import com.norvivo.core.service.util.FileUtils;
import com.hazelcast.cluster.Member;

import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.RowSet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * HOST服务器部署
 */
public class HostNewServerNodeEventHandler extends EventHandler<HostNewServerNodeEventHandler.Message> {
    public static final int code = -4;

    @Override
    public Object handle(Message message) {
        // The deployment blocks on file IO, shell commands and the SQL latch, so it runs off the
        // calling thread; as a daemon thread it does not keep the JVM alive.
        Thread thread = new Thread(() -> deployment(message));
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    public static class Message {
        public String taskId;

        //serverId
        public int serverId;

        // 服务器文件存放根路径
        public String serverRootPath;

        //服务器文件夹命名格式
        public String serverFormat;

        //数据库uri
        public String dbUri;

        // 服务器压缩包
        public byte[] deploymentJarFileData;
    }

    private void deployment(Message message) {
        Member localMember = VertxServer.getLocalMember();
        // Prefix on each stage log, naming this host by its cluster member address.
        String node = "HOST节点[" + localMember.getAddress().getHost() + "], ";
        //成功接到serverId[{1}]部署信息
        addLog(message.taskId, node + "成功接到serverId[" + message.serverId + "]部署信息", TaskStatus.RUNNING.status());
        // Replaces the ${serverId} placeholder with the id; for example, root /data, format
        // game_${serverId} and id 7 give /data/game_7, using the platform separator.
        String serverPath = message.serverRootPath + File.separator + message.serverFormat.replace("${serverId}", String.valueOf(message.serverId));
        File serverDir = new File(serverPath);
        // An existing directory ends the run with ERROR instead of deploying over it; the
        // directory must be removed before a retry.
        if(serverDir.exists()){
            //目录{1}已经存在，如果想继续部署在此目录下，请删除该目录后再执行
            addLog(message.taskId, node + "目录[" + serverPath + "]已经存在，如果想继续部署在此目录下，请删除该目录后再执行", TaskStatus.ERROR.status());
            return;
        }else {
            serverDir.mkdirs();
        }

        // The jar is saved inside the server directory and then unpacked into that same directory.
        String deploymentJarPath = serverPath + File.separator + "deployment.jar";
        try {
            FileUtils.writeFile(deploymentJarPath, message.deploymentJarFileData);
            //{1}保存成功
            addLog(message.taskId, node + deploymentJarPath + " 保存成功", TaskStatus.RUNNING.status());
        } catch (Exception e){
            addLog(message.taskId, node + e.getMessage(), TaskStatus.ERROR.status());
            return;
        }

        try {
            // Any IO failure while opening or extracting the jar reaches this catch and is
            // published as ERROR with the exception message.
            deploymentRelease(serverPath, deploymentJarPath);
            //{1} 解压成功
            addLog(message.taskId, node + deploymentJarPath + " 解压成功", TaskStatus.RUNNING.status());
        } catch (Exception e){
            addLog(message.taskId, node + e.getMessage(), TaskStatus.ERROR.status());
            return;
        }

        try {
            // This stage is logged as successful whenever ShellExecutor.execute returns without
            // throwing.
            deploySh(serverPath);
            //执行部署脚本sh deploy.sh 成功
            addLog(message.taskId, node + " 执行部署脚本sh deploy.sh 成功", TaskStatus.RUNNING.status());
        } catch (Exception e){
            addLog(message.taskId, node + e.getMessage(), TaskStatus.ERROR.status());
            return;
        }

        try {
            // Each SQL file blocks until its query completes; a failed query throws here and marks
            // the task ERROR, leaving any databases already created in place.
            db(message.taskId, message.serverId, serverPath, message.dbUri);
            //数据SQL执行成功
            addLog(message.taskId, node + " 数据SQL执行成功", TaskStatus.RUNNING.status());
        } catch (Exception e){
            addLog(message.taskId, node + e.getMessage(), TaskStatus.ERROR.status());
            return;
        }

        //部署完成
        addLog(message.taskId, node + " 部署完成", TaskStatus.FINISH.status());
    }

    /**
     * Opens the saved jar and recreates its entries under serverPath in the jar's own order:
     * directory entries with mkdir and file entries through writeFile. Both catch blocks rethrow
     * unchanged, so the caller sees the original exception.
     */
    private boolean deploymentRelease(String serverPath, String deploymentJarPath) throws Exception {
        JarFile jarFile;
        try {
            File deploymentJarFile = new File(deploymentJarPath);
            File tmpFile = deploymentJarFile.getParentFile();
            if(!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            jarFile = new JarFile(deploymentJarFile);
        } catch (IOException e) {
            throw e;
        }

        Enumeration<JarEntry> deploymentJarEntries = jarFile.entries();
        try {
            while (deploymentJarEntries.hasMoreElements()) {
                JarEntry jarEntry = deploymentJarEntries.nextElement();
                if(jarEntry.isDirectory()) {
                    // mkdir creates only the last level; writeFile creates any missing parents for
                    // file entries.
                    new File(serverPath + File.separator + jarEntry.getName()).mkdir();
                } else {
                    writeFile(jarFile, jarEntry, serverPath);
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return true;
    }

    /**
     * Copies one jar entry to serverPath plus the entry name in 2048-byte chunks, creating parent
     * directories first. Both streams are closed in finally even when the copy fails; closing the
     * buffered stream flushes it and also closes the FileOutputStream underneath.
     */
    private void writeFile(JarFile jarFile, JarEntry jarEntry, String serverPath) throws Exception {
        InputStream is = null;
        FileOutputStream fo = null;
        OutputStream os = null;

        String path = serverPath + File.separator + jarEntry.getName();
        try {
            is = jarFile.getInputStream(jarEntry);
            File tmpFile = new File(path);
            File tmp = tmpFile.getParentFile();
            if(!tmp.exists()) {
                tmp.mkdirs();
            }
            fo = new FileOutputStream(tmpFile);
            os = new BufferedOutputStream(fo);
            int len;
            byte[] bytes = new byte[2048];
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (is != null){
                is.close();
            }
            if (os != null){
                os.close();
            }
        }
    }


    /**
     * Runs three commands in sequence: cd into the quoted server path, make the three scripts
     * executable, then run deploy.sh with the argument yes.
     */
    private boolean deploySh(String serverPath) {
        List<String> logs = new ArrayList<>();
        ShellExecutor.execute(new String[]{"cd " + shellQuote(serverPath), "chmod 777 startup.sh shutdown.sh deploy.sh", "sh deploy.sh yes"}, logs);
        return true;
    }

    /**
     * Same quoting as in ServerOperateType: the value goes in single quotes, and each embedded
     * quote becomes '\''.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }


    /**
     * Each file in db_structure whose name contains a dot becomes one database, named by the text
     * before the last dot plus _serverId. For example, game.sql for server 7 gives game_7, which
     * replaces ${database} in that file's SQL before it runs. Files with no dot are skipped, and a
     * missing directory means no SQL runs. Files are processed in the order listFiles returns,
     * which is not guaranteed.
     */
    private void db(String taskId, int serverId, String serverPath, String dbUri) throws Exception {
        String dbStructurePath = serverPath + File.separator + "db_structure";
        File dbStructureDir = new File(dbStructurePath);
        if(dbStructureDir.exists()) {
            File[] files = dbStructureDir.listFiles();
            int len = files.length;
            for(int i = 0; i < len; i++) {
                File file = files[i];
                int index = file.getName().lastIndexOf(".");
                if(index > -1) {
                    String database = (file.getName().substring(0, file.getName().lastIndexOf(".")) + "_" + serverId);
                    String sql = FileUtils.readFile(file);
                    sql = sql.replace("${database}", database);
                    sql(taskId, database, dbUri, sql);
                }
            }
        }
    }

    /**
     * Runs one SQL script and blocks until its future completes, logging the outcome. A failed
     * query is logged and then rethrown as a RuntimeException so the deployment stops. A query
     * that succeeds with a row count of 0 is logged as failed but does not stop the deployment.
     */
    private void sql(String taskId, String database, String dbUri, String sql) {
        Promise<RowSet<Row>> promise = new MySqlQuery().query(dbUri, sql);
        Future<RowSet<Row>> future = promise.future();
        future.onSuccess(rowSet -> {
            addLog(taskId, "数据库[" + database + "]创建" + (rowSet.rowCount() > 0 ? "成功!" : "失败.....................") , TaskStatus.RUNNING.status());
        }).onFailure(throwable -> {
            addLog(taskId, "数据库[" + database + "]创建失败 : " + throwable.getMessage() , TaskStatus.RUNNING.status());
        });
        // The latch turns the asynchronous result into a blocking wait, which is acceptable only
        // because this code runs on the deployment's own thread rather than a Vert.x event loop.
        CountDownLatch latch = new CountDownLatch(1);
        future.onComplete(ar -> latch.countDown());
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting to an unchecked exception, so code up
            // the stack can still see the interrupt.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        if (future.failed()) {
            throw new RuntimeException("数据库[" + database + "]创建失败 : " + future.cause().getMessage(), future.cause());
        }
    }

    /**
     * Builds one DeploymentLogEventHandler message with the task id, text and status code. It then
     * publishes the message through a new EventRouter for the ACTUATOR route and that handler's
     * registered code. The method is public and static, so other host-side code can report
     * progress in the same way.
     */
    public static void addLog(String taskId, String log, int status) {
        DeploymentLogEventHandler.Message message = new DeploymentLogEventHandler.Message();
        message.id = taskId;
        message.log = log;
        message.status = status;
        EventRouter eventRouter = new EventRouter("ACTUATOR", VertxSystem.getEventHandlerCode(DeploymentLogEventHandler.class));
        VertxServer.getEventBusServer().publish(eventRouter, message);
    }
}
