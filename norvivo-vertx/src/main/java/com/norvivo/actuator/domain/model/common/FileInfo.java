/*
 * Describes one directory entry as a name, a modification time and a numeric type code. It only
 * carries data and checks nothing, so a type code other than 1 or 2 is kept as given.
 */
package com.norvivo.actuator.domain.model.common;

/**
 * 文件信息: type 1 文件, 2 目录
 */
public class FileInfo {

    private String name;

    private long lastModified;

    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
