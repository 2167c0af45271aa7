/*
 * Pairs a version name with the names of the item directories found under it. The TreeSet keeps
 * those names sorted and free of duplicates, so lib, code, db_structure and db_update always
 * iterate as code, db_structure, db_update, lib.
 */
package com.norvivo.actuator.domain.model.version;

import java.util.TreeSet;

/**
 * 版本: 版本目录名及其下已有的文件类型目录(lib, code, db_structure, db_update)
 */
public class VersionNode {

    private String version;

    private TreeSet<String> items = new TreeSet<>();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public TreeSet<String> getItems() {
        return items;
    }

    public void setItems(TreeSet<String> items) {
        this.items = items;
    }
}
