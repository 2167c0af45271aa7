/*
 * Contract for deploying a server node by id and updating its database, each reporting success as
 * a boolean.
 */
package com.norvivo.actuator.domain.model.server;

public abstract class ServerNodeDeployment {
    public abstract boolean deployment(int id, String channel, String rootPath, String host, int port, String eventBus);
    public abstract boolean databaseUpdate(int id);
}
