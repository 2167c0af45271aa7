/*
 * Resolves the message's operation code to a ServerOperateType and runs it on the server root
 * path; an unknown code returns false without running anything, and any other code returns true
 * once operate returns.
 */
package com.norvivo.actuator.event.host;

import com.norvivo.actuator.domain.model.server.ServerOperateType;
import com.norvivo.core.network.event.EventHandler;

public class HostOperateServerEventHandler extends EventHandler<HostOperateServerEventHandler.Message> {
    @Override
    public Object handle(Message message) {
        ServerOperateType serverOperateType = ServerOperateType.getByType(message.operateType);
        if(serverOperateType == null){
            return false;
        }
        serverOperateType.operate(message.serverRootPath);
        return true;
    }

    public static class Message {
        //服务器根路径
        public String serverRootPath;

        // 操作类型
        public int operateType;
    }
}
