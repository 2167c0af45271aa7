/*
 * Data holder for a server node's id, event-bus address, process id and root path;
 * ActuatorHostEventHandler passes a list of these to ServerCollection.updateServerNode.
 */
package com.norvivo.actuator.domain.model.server;

public class SimpleServerNode {

    private int id;
    private String eventBus;
    /**
     * A primitive int, so an unset pid reads as 0.
     */
    private int pid;
    private String rootPath;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventBus() {
        return eventBus;
    }

    public void setEventBus(String eventBus) {
        this.eventBus = eventBus;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }
}
