/*
 * Broadcasts a hot update of uploaded class files to game server hosts. The x-upload-param header
 * holds a JSON object whose "id" array lists server ids. Each id that resolves to a ServerNode
 * gets a HostHotUpdateEventHandler message, sent over the event bus to its host's address. The
 * upload is read lazily, once, when the first known server is found, and that single map of class
 * path to bytes is shared by every message. The request ends with MsgResponse.ok whether or not
 * any id matched.
 */
package com.norvivo.actuator.router.hotUpdate;

import com.norvivo.actuator.ActuatorSystem;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.event.host.HostHotUpdateEventHandler;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.session.http.AbstractHttpSession;
import com.norvivo.core.service.util.ClassFileAnalysis;
import com.norvivo.core.service.util.FileUtils;

import io.vertx.core.json.Json;
import io.vertx.core.json.JsonObject;
import io.vertx.core.json.jackson.DatabindCodec;
import io.vertx.ext.web.FileUpload;
import io.vertx.ext.web.RoutingContext;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 热更新上传服务器接口
 */
@RouterAnnotation(path = "/actuator/hotUpdate/upload")
public class ActuatorHotUpdateRouter extends AbstractActuatorRouter<ActuatorHotUpdateRouter.Message> {
    /**
     * Working directory plus separator, used as the root for each upload's uploadedFileName.
     */
    private final String basePath = System.getProperty("user.dir") + File.separator;
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        // The header must be JSON object text, or the cast to JsonObject fails.
        JsonObject param = (JsonObject) ((DatabindCodec) Json.CODEC).fromString(context.request().getHeader("x-upload-param"));
        HashMap<String, byte[]> fileBytesMap = null;
        for (Object idObj : param.getJsonArray("id").getList()) {
            // Each element must decode as an Integer to pass this cast, so a fractional number
            // makes the request throw here.
            int id = (int) idObj;
            //加载配置
            ServerNode serverNode = ServerCollection.getServerNode(id);
            // Unknown ids are skipped silently and are not reported to the caller.
            if(serverNode == null) {
                continue;
            }
            //加载所有文件，上传的文件只处理一次
            if (fileBytesMap == null) {
                // If no id resolves, the uploads are never renamed or read.
                List<FileUpload> fileUploads = context.fileUploads();
                fileBytesMap = getFileBytesMap(fileUploads);
            }
            //创建消息
            HostHotUpdateEventHandler.Message hostUpdateMessage = new HostHotUpdateEventHandler.Message();
            hostUpdateMessage.serverRootPath = serverNode.getRootPath();
            // Every message gets the same map instance, not a copy.
            hostUpdateMessage.fileBytesMap = fileBytesMap;

            int eventHandlerCode = VertxSystem.getEventHandlerCode(HostHotUpdateEventHandler.class);
            // The address depends only on the host, so two servers on one host produce two
            // messages to the same address, each with its own root path.
            EventRouter eventRouter = new EventRouter(ActuatorSystem.getHostEventBusAddress(serverNode.getHost()), eventHandlerCode);
            VertxServer.getEventBusServer().send(eventRouter, hostUpdateMessage);
        }

        context.end(MsgResponse.ok);
    }

    /**
     * Renames each temp upload to carry the client's extension, then keys each .class file by the
     * class path that ClassFileAnalysis reads from it. Other extensions are renamed but left out
     * of the map. Two uploads with the same class path leave only the later one's bytes.
     */
    private HashMap<String, byte[]> getFileBytesMap(List<FileUpload> fileUploads) {
        HashMap<String, byte[]> fileBytesMap = new HashMap<>();
        //修正所有文件后缀名
        for (FileUpload fileUpload : fileUploads) {
            int beginIndex = fileUpload.fileName().lastIndexOf(".");
            // Requiring a dot past position 0 skips names without an extension and names like
            // ".class" that start with the dot.
            if (beginIndex > 0) {
                String suffix = fileUpload.fileName().substring(beginIndex);
                String filePath = basePath + File.separator + fileUpload.uploadedFileName();

                logger.info(filePath);
                logger.info("fileName = " + fileUpload.fileName() + ";..............name = " + fileUpload.name() + ";..............uploadedFileName = " + fileUpload.uploadedFileName());

                // For client name "Foo.class", dest is the temp path plus ".class". Any file
                // already there is deleted first so the rename has a free target.
                File dest = new File(filePath + suffix);
                if (dest.exists()) {
                    dest.delete();
                }
                new File(filePath).renameTo(dest);

                // The suffix test ignores case, so "Foo.CLASS" is analysed too.
                if (suffix.equalsIgnoreCase(".class")) {
                    ClassFileAnalysis classFileAnalysis = new ClassFileAnalysis();
                    classFileAnalysis.analysis(filePath + suffix);
                    fileBytesMap.put(classFileAnalysis.getClassPath(), FileUtils.readFileByte(filePath + suffix));
                }
            }
        }
        return fileBytesMap;
    }

    /**
     * Request body type. updateVersion is not read by this router.
     */
    public static class Message{
        public boolean updateVersion;


    }
}
