/*
 * Concrete ServerNodeDeployment whose deployment and databaseUpdate do no work and return false
 * for every argument.
 */
package com.norvivo.actuator.domain.model.server;

public class CommonServerNodeDeployment extends ServerNodeDeployment {


    @Override
    public boolean deployment(int id, String channel, String rootPath, String host, int port, String eventBus) {
        return false;
    }

    @Override
    public boolean databaseUpdate(int id) {
        return false;
    }
}
