/*
 * Contract for code that acts on a given ServerNode through a single shape call.
 */
package com.norvivo.actuator.domain.model.server;

public abstract class ServerNodeShape {

    public abstract void shape(ServerNode serverNode);
}
