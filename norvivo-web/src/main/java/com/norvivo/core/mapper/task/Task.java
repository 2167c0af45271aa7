/*
 * Base for record-transforming tasks: subclasses implement execute, and target selects either ALL
 * keys or a comma-separated list.
 */
package com.norvivo.core.mapper.task;

import com.norvivo.core.mapper.MapperRecord;

public abstract class Task {
    public static String ALL = "ALL";
    public String target = ALL;

    public abstract MapperRecord execute(MapperRecord record);

    public void setTarget(String target) {
        this.target = target;
    }

    public Task() {
    }
}
