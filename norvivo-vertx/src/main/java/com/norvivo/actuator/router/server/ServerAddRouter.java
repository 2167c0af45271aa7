/*
 * Creates a game server node from a JSON body and deploys its package. The body must hold every
 * key in mustSet, or the request ends with an error naming the missing keys. The id comes from
 * ServerCollection.getMaxId(), and the root path and event bus name come from config templates
 * with that id filled in. The node is registered before DeploymentCollection.deployment runs, and
 * the deployment's string result is the response.
 */
package com.norvivo.actuator.router.server;

import com.norvivo.actuator.config.ActuatorConfigType;
import com.norvivo.actuator.config.ActuatorConfigs;
import com.norvivo.actuator.domain.collection.DeploymentCollection;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 添加游戏服务器节点
 */
@RouterAnnotation(path = "/actuator/server/add")
public class ServerAddRouter extends AbstractActuatorRouter<JsonObject> {
    //必填参数
    private Set<String> mustSet = new HashSet<>(Arrays.asList("channel", "version","host","Xmx","Xms","Xmn","Xss"));
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, JsonObject message) {
        //检查
        Set<String> set = new HashSet<>(mustSet);
        // Only key presence is checked, so a key sent with a null value passes. A body lacking Xmn
        // and Xss ends with both listed.
        Map<String, Object> map = message.getMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            set.remove(entry.getKey());
        }
        if(!set.isEmpty()){
            endError(context, "缺少参数 :" + set);
            return;
        }

        int serverId = ServerCollection.getMaxId();
        final String serverRootPath = ActuatorConfigs.getConfigStrValue(ActuatorConfigType.serverRootPath);
        final String serverFormat = ActuatorConfigs.getConfigStrValue(ActuatorConfigType.serverFormat);
        // With root "/data", format "game_${serverId}" and id 5, rootPath is "/data" + separator +
        // "game_5".
        String rootPath = (serverRootPath + File.separator + serverFormat).replace("${serverId}", String.valueOf(serverId));

        ServerNode serverNode = new ServerNode();
        serverNode.setId(serverId);
        // These values are cast to String, so a non-string JSON value for channel, version or host
        // throws ClassCastException.
        serverNode.setChannel((String)map.get("channel"));
        serverNode.setVersion((String)map.get("version"));
        serverNode.setHost((String)map.get("host"));
        serverNode.setRootPath(new File(rootPath).getPath());
        // With the default template "server_${id}" and id 5, the event bus name is "server_5".
        serverNode.setEventBus(ActuatorConfigs.getConfigStrValue(ActuatorConfigType.eventBusAddressFormat, "server_${id}").replace("${id}", String.valueOf(serverId)));

        ServerCollection.addServerNode(serverNode);
        //部署游戏包
        map.put("serverId", serverId);
        map.put("serverPort", serverId+10000);
        String deployment = DeploymentCollection.deployment(map,serverNode);
        end(context, deployment);
    }
}
