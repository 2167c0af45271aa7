/*
 * Maps the sqlite table channel to a single String column, which is both the stored field and the
 * row key, with a plain getter and setter.
 */
package com.norvivo.actuator.domain.model.channel;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteField;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteKey;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteTable;

@SqliteTable(tableName = "channel")
public class Channel {

    @SqliteKey
    @SqliteField
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
