/*
 * Tracks one deployment run: its name, start time, a free-form options map, a status code and a
 * growing list of log lines.
 */
package com.norvivo.actuator.domain.model.deployment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 部署任务: 参数、状态及日志
 */
public class DeploymentTask {

    private String name;

    private long startTime;

    /**
     * Null until setOptions is called, so readers of a fresh task must handle a missing map.
     */
    private Map<String, Object> options;

    private int status;

    /**
     * Starts as an empty list so addLog works on a fresh task. setLogs replaces the whole list,
     * and passing null would make the next addLog throw NullPointerException.
     */
    private List<String> logs = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getLogs() {
        return logs;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    public void addLog(String log) {
        logs.add(log);
    }
}
